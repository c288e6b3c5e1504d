/*
 * Covers the barcode off method. The alarm screen shows the required code, and its scan button
 * opens BarcodeScannerScreen for a result that decides whether the alarm screen finishes. scan,
 * openScanner and backTo replay by hand the lifecycle moves around startActivityForResult: the
 * ringing screen is left, the scanner is built, and the screen restarts with the result. Time
 * moves with RingingBase's later, so the tests can check that a covered alarm screen is not
 * started again.
 */
package com.lanvetra.allarm.ringing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeAlarmActivity;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeScannerScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The barcode screen shows the code; a matching scan dismisses; the scanner registers a code. */
public class BarcodeAlarmTest extends RingingBase {

    @Before
    public void grantCamera() {
        // Granted before each test, so the scanner finds the camera permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void onlyTheMatchingCodeDismisses() throws Exception {
        Alarm alarm = create(new BarcodeMethod(true, "ABC-123"));
        BarcodeAlarmActivity screen = open(fire(alarm));
        assertEquals("ABC-123", ((TextView) screen.findViewById(R.id.tvRequiringBarcode)).getText().toString());
        DefaultAlarmTest.assertShowsTime((TextView) screen.findViewById(R.id.tvTime));

        // A different code: the scanner stays; back on the alarm screen it rings again.
        BarcodeScannerScreen scanner = scan(screen);
        // The scanner shows the required code it received from the alarm screen, prefixed with
        // Require:.
        assertEquals("Require: ABC-123", ((TextView) scanner.findViewById(R.id.tvRequiringBarcode)).getText().toString());
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.tvOK).getVisibility());
        // handleResult is fed a decoded result directly, as a camera scan would deliver it.
        scanner.handleResult(new Result("XYZ-999", null, null, BarcodeFormat.QR_CODE));
        assertEquals("MISMATCH, TRY AGAIN PLEASE !", ShadowToast.getTextOfLatestToast());
        // Three seconds after a mismatch the scanner is still open and nothing has been started.
        later(3);
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        scanner.finish();
        // Closing the scanner without a match returns RESULT_CANCELED, which leaves the alarm
        // screen open and ringing.
        backTo(screen, alarm, Activity.RESULT_CANCELED);
        assertFalse(screen.isFinishing());
        assertTrue(ringing());

        scanner = scan(screen);
        // Lower-case abc-123 still matches ABC-123, so the comparison ignores case.
        scanner.handleResult(new Result("abc-123", null, null, BarcodeFormat.QR_CODE));
        assertEquals("MATCH !", ShadowToast.getTextOfLatestToast());
        // Two seconds after a match the scanner has closed itself with RESULT_OK.
        later(2);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        backTo(screen, alarm, Activity.RESULT_OK);
        assertTrue(screen.isFinishing());
        leave(screen);
        assertFalse(ringing());
        // Ten seconds on, the dismissed alarm has started nothing again.
        later(10);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void scannerOpenedFromAlarmCreationReturnsTheScannedCode() {
        BarcodeScannerScreen scanner = openScanner(new Intent(app, BarcodeScannerScreen.class));
        // Before any scan, the scanned code reads N/A.
        assertEquals("Scanned: N/A", ((TextView) scanner.findViewById(R.id.tvScannedCode)).getText().toString());
        // Pressing OK with nothing scanned shows a dialog and keeps the scanner open.
        click(scanner, R.id.tvOK);
        assertFalse(scanner.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        scanner.handleResult(new Result("4006381333931", null, null, BarcodeFormat.EAN_13));
        click(scanner, R.id.tvOK);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanned code comes back in the code extra of the result.
        assertEquals("4006381333931", shadowOf(scanner).getResultIntent().getStringExtra("code"));
    }

    /** Taps scan: the scanner covers the alarm screen, which stops without bringing itself back. */
    private BarcodeScannerScreen scan(BarcodeAlarmActivity screen) {
        click(screen, R.id.tvScanBarcode);
        // The request recorded on the alarm screen must target the scanner.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerScreen.class.getName(), request.intent.getComponent().getClassName());
        // The same intent is also taken off the application's started list, so later relaunch
        // checks see only new starts.
        assertEquals(request.intent, shadowOf(app).getNextStartedActivity());
        BarcodeScannerScreen scanner = openScanner(request.intent);
        // The scanner covers the alarm screen, which stops ringing once it is left.
        leave(screen);
        assertFalse(ringing());
        // After three seconds, the delay after which leaving the default screen brings it back, no
        // alarm screen has been started.
        later(3);
        assertNull(shadowOf(app).getNextStartedActivity());
        return scanner;
    }

    private BarcodeScannerScreen openScanner(Intent intent) {
        ActivityController<BarcodeScannerScreen> controller = Robolectric.buildActivity(BarcodeScannerScreen.class, intent).setup();
        // Kept in the base's opened list along with the other controllers the tests build.
        opened.add(controller);
        return controller.get();
    }

    /** The scanner is gone: the alarm screen starts again (a new service), gets the result, resumes. */
    private void backTo(BarcodeAlarmActivity screen, Alarm alarm, int resultCode) {
        // A new ringing service is started for the alarm before the screen restarts.
        newService(alarm);
        controllerOf(screen).restart();
        // receiveResult delivers the code to onActivityResult with no data Intent.
        shadowOf(screen).receiveResult(new Intent(app, BarcodeScannerScreen.class), resultCode, null);
        // The framework does not resume an activity that finished in onActivityResult.
        if (!screen.isFinishing()) controllerOf(screen).resume();
        // Runs the work posted while the screen restarted and resumed.
        idle();
    }
}
