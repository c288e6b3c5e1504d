package com.lanvetra.allarm.screen_offmethods_editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.datas.WheelView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the difficulty and the number of problems of a math alarm. It is opened for result by the
 * alarm editor with the current values under "difficult" and "math_num" (absent when the alarm is
 * not a math alarm). OK returns the picked values under the same keys; Cancel or back returns
 * RESULT_CANCELED.
 */
public class MathEditorActivity extends BaseConfigRotationActivity implements View.OnClickListener {

    WheelView mDifficultyWheel;
    WheelView mProblemsWheel;

    // Difficulties 1 to 6, the levels MathAlarmActivity.createMath handles.
    List<String> difficultyItems = new ArrayList<>();
    // 1 to 10 problems
    List<String> problemItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_editor);
        mDifficultyWheel = (WheelView) findViewById(R.id.wheelDifficulty);
        mProblemsWheel = (WheelView) findViewById(R.id.wheelProblems);
        findViewById(R.id.tvOK).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        for (int i = 1; i <= 6; i++) {
            difficultyItems.add(i + "");
        }
        for (int i = 1; i <= 10; i++) {
            problemItems.add(i + "");
        }
        mDifficultyWheel.setItems(this, difficultyItems);
        mProblemsWheel.setItems(this, problemItems);
        mDifficultyWheel.setTextColor("#FFFFFF");
        mProblemsWheel.setTextColor("#FFFFFF");

        // The same defaults the alarm editor applies when a result omits them: difficulty 1 and
        // 2 problems. Values off the wheels fall back to them.
        int difficult = getIntent().getIntExtra("difficult", 1);
        int numberProblems = getIntent().getIntExtra("math_num", 2);
        int difficultIndex = difficultyItems.indexOf(difficult + "");
        int problemIndex = problemItems.indexOf(numberProblems + "");
        mDifficultyWheel.setSelection(difficultIndex >= 0 ? difficultIndex : 0);
        mProblemsWheel.setSelection(problemIndex >= 0 ? problemIndex : 1);
    }

    @Override
    protected AdView getAdView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                Intent result = new Intent();
                result.putExtra("difficult", Integer.parseInt(difficultyItems.get(mDifficultyWheel.getSelectedIndex())));
                result.putExtra("math_num", Integer.parseInt(problemItems.get(mProblemsWheel.getSelectedIndex())));
                setResult(RESULT_OK, result);
                finish();
                break;
            case R.id.tvCancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
