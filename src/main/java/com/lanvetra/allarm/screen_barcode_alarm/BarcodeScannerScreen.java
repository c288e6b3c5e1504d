/*
 * Runs the camera barcode scanner used to dismiss an alarm. With a "code" extra the screen is in
 * match mode: the OK and cancel icons are hidden, and handleResult compares each scan with the
 * expected code, ignoring case, then returns RESULT_OK two seconds after a match. Without extras
 * it shows each scan, and OK returns the last one under "code". The camera starts in onResume and
 * stops in onPause. The screen finishes if camera access is refused, either in the explanatory
 * dialog or in the system prompt.
 */
package com.lanvetra.allarm.screen_barcode_alarm;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseActivity;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerScreen extends BaseActivity implements ZXingScannerView.ResultHandler {

    private String scannedCode;
    private String expectedCode;
    private Intent resultIntent;
    private Bundle extras;

    @BindView(R.id.tvScannedCode)
    TextView mScannedCodeTv;

    @BindView(R.id.tvRequiringBarcode)
    TextView mSampleCodeTv;

    @BindView(R.id.scannerView)
    ZXingScannerView mScannerView;

    @BindView(R.id.tvOK)
    ImageView mOkBtn;

    @BindView(R.id.tvCancel)
    ImageView mCancelBtn;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.screen_barcode_scanner);
        // Runs before binding. The dialog appears only when the camera permission is missing.
        requestCameraPermission();
        ButterKnife.bind(this);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        extras = getIntent().getExtras();
        // An empty expected code means no match mode, and handleResult then only displays the
        // scan.
        expectedCode = "";

        if (extras != null) {
            expectedCode = extras.getString("code");
            mSampleCodeTv.setText("Require: " + expectedCode);

            // With both icons hidden, a matching scan is the screen's own way to return a result.
            mOkBtn.setVisibility(View.INVISIBLE);
            mCancelBtn.setVisibility(View.INVISIBLE);
        } else {
            mSampleCodeTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks for camera access if it has not been granted yet.
     */
    private void requestCameraPermission() {
        // The permission is checked on every version, but the system prompt below is requested
        // only on API 23 and later, where runtime permissions exist.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            String name = getString(R.string.app_name);
            // The app name fills both placeholders, and the text is parsed as HTML so its markup
            // shows in the dialog.
            Spanned cameraPermissionText = Html.fromHtml(getString(R.string.camera_permission_barcode, name, name));

            new AlertDialog.Builder(this)
                    .setMessage(cameraPermissionText)
                    .setPositiveButton(R.string.c_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Request code 1001 ties the user's answer to
                                // onRequestPermissionsResult.
                                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1001);
                            }
                        }
                    }).setNegativeButton(R.string.c_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // No result is set, so the caller receives RESULT_CANCELED and the alarm is
                    // not stopped.
                    BarcodeScannerScreen.this.finish();                }
            }).show();
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvOK})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                // A scan counts as present unless the label still reads "Scanned: N/A", compared
                // ignoring case. handleResult always replaces the label with "Scanned:" followed
                // by a newline and the code.
                if (!mScannedCodeTv.getText().toString().equalsIgnoreCase("Scanned: N/A")){
                    resultIntent = new Intent();
                    resultIntent.putExtra("code", scannedCode);
                    setResult(RESULT_OK, resultIntent);
                    // The camera is stopped before finishing. The returned extra carries the most
                    // recent scan, not necessarily a matching one.
                    mScannerView.stopCamera();
                    finish();
                }else{
                    new AlertDialog.Builder(mOkBtn.getContext())
                            .setMessage("Scan a barcode first")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked because one permission is requested. An empty
        // array, as from a cancelled request, is not treated as a denial.
        boolean denied = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
        if ((requestCode == 1001) && denied) {
            BarcodeScannerScreen.this.finish();
        }
    }

    @Override
    public void handleResult(Result rawResult) {

        scannedCode = rawResult.getText();
        mScannedCodeTv.setText("Scanned:\n" + scannedCode);

        // On a match, the result is set and the screen finishes after 2000 ms so that the toast is
        // visible. Meanwhile the preview below is resumed and scanning continues.
        if (!expectedCode.isEmpty()){
            if (expectedCode.equalsIgnoreCase(scannedCode)) {
                Toast.makeText(this, "MATCH !", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BarcodeScannerScreen.this.setResult(RESULT_OK);
                        finish();
                    }}, 2000);
            } else {
                Toast.makeText(this, "MISMATCH, TRY AGAIN PLEASE !", Toast.LENGTH_SHORT).show();
            }
        }

        // The preview is resumed after every result, matched or not, so that the next scan is
        // delivered.
        mScannerView.resumeCameraPreview(this);
    }
}
