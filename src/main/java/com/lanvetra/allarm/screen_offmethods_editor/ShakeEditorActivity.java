package com.lanvetra.allarm.screen_offmethods_editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.datas.WheelView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks how many shakes turn off the alarm. It is opened for result by the alarm editor with the
 * current count under "shakecount1" (absent when the alarm is not a shake alarm). OK returns the
 * picked count under "shakecount"; Cancel or back returns RESULT_CANCELED.
 */
public class ShakeEditorActivity extends BaseConfigRotationActivity {

    /** Opens on this count when no count is passed in. */
    private static final int DEFAULT_SHAKES = 10;

    @BindView(R.id.wheelView)
    WheelView mWheelView;

    // 5, 10, ... 50 shakes
    List<String> shakeItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_editor);
        ButterKnife.bind(this);

        for (int i = 5; i <= 50; i += 5) {
            shakeItems.add(i + "");
        }
        mWheelView.setItems(this, shakeItems);
        mWheelView.setTextColor("#FFFFFF");
        int shakes = getIntent().getIntExtra("shakecount1", DEFAULT_SHAKES);
        // A count not on the wheel opens on the default.
        int index = shakeItems.indexOf(shakes + "");
        mWheelView.setSelection(index >= 0 ? index : shakeItems.indexOf(DEFAULT_SHAKES + ""));
    }

    @Override
    protected AdView getAdView() {
        return null;
    }

    @OnClick({R.id.tvOK, R.id.tvCancel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                Intent result = new Intent();
                result.putExtra("shakecount", Integer.parseInt(shakeItems.get(mWheelView.getSelectedIndex())));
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
