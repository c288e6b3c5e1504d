/*
 * Runs the alarm screen that is dismissed by scanning a barcode. onCreate takes the expected code
 * from the alarm's first off method and displays it. The scan button opens BarcodeScannerScreen
 * with that code under the "code" extra and request code 1. A RESULT_OK reply stops the alarm and
 * closes this screen. The inherited mDismissed flag drives onStop: while it is still true, leaving
 * the screen snoozes the alarm with a value of 3, so every deliberate exit clears the flag first.
 */
package com.lanvetra.allarm.screen_barcode_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.base_alarm.BaseAlarmActivity;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.google.android.gms.ads.AdView;

public class BarcodeAlarmActivity extends BaseAlarmActivity {

    @BindView(R.id.tvRequiringBarcode)
    TextView mBarcodeTv;

    @BindView(R.id.tvTime)
    TextView mTimeTv;

    @BindView(R.id.tvEX)
    TextView mExitTv;

    @BindView(R.id.adView)
    AdView mAdView;

    private Intent scanIntent;
    private String barcodeValue;
    private BarcodeMethod barcodeMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_barcode_alarm);
        ButterKnife.bind(this);

        if(mAdRequest!=null) {
            mAdView.loadAd(mAdRequest);
        }

        // The cast assumes the first off method is a BarcodeMethod; its data is the code the
        // scanner must match.
        barcodeMethod = (BarcodeMethod) mAlarm.getOffMethod(0);
        barcodeValue = barcodeMethod.getMData();

        // Only preview mode shows the exit label, which gives a way out without scanning.
        if (mode == ListAlarmAdapter.MODE_PREVIEW) {
            mExitTv.setVisibility(View.VISIBLE);
        }

        mBarcodeTv.setText(barcodeValue);
    }

    @OnClick(R.id.tvScanBarcode)
    void onScan() {
        // The flag is cleared before launching because onStop runs once the scanner covers this
        // screen, and it would otherwise snooze the alarm.
        mDismissed = false;
        scanIntent = new Intent(BarcodeAlarmActivity.this, BarcodeScannerScreen.class);
        scanIntent.putExtra("code", barcodeValue);
        startActivityForResult(scanIntent,1);
    }

    @OnClick(R.id.tvSnooze)
    void doSnooze() {
        snoozeAlarm(ALARM_BARCODE);
    }

    @OnClick(R.id.tvEX)
    void onEX() {
        finish();
        stopALL();
        mDismissed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCurrtentTime(mTimeTv);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDismissed) {
            doSnoozeFor(ALARM_BARCODE, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 1 matches onScan, and the scanner's extra data is not read. Any other
        // result, including a cancelled scan, does nothing here.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            stopALL();finish();
            mDismissed=false;
        }
    }
}
