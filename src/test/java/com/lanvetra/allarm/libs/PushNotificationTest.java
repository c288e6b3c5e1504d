/*
 * Drives the OneSignal received and opened handlers that the application registered on the SDK's
 * init builder; setUp pulls them out by reflection. notification and openResult build payloads
 * whose additionalData carries a title, message, action, actionData and imageUrl. Received pushes
 * are checked through the NotificationDlg that appears on a WeatherSettingsActivity in front,
 * found by its class-name tag. Opened pushes are checked through the activity the application
 * starts. The main looper is idled after each handler call or click, so posted work has run before
 * the checks.
 */
package com.lanvetra.allarm.libs;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.libs.notifications.NotificationDlg;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.screen_settings.WeatherSettingsActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push handlers MainApp gives the OneSignal SDK, fed notifications as the SDK builds them. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application app;
    /**
     * Both handlers are called directly by the tests, as the SDK would call them.
     */
    private OneSignal.NotificationReceivedHandler received;
    private OneSignal.NotificationOpenedHandler opened;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The handlers MainApp registered on the SDK's init builder.
        OneSignal.Builder builder = OneSignal.getCurrentOrNewInitBuilder();
        // The names must match the builder's private fields exactly; if they differ,
        // getDeclaredField throws NoSuchFieldException.
        received = (OneSignal.NotificationReceivedHandler) field(builder, "mNotificationReceivedHandler");
        opened = (OneSignal.NotificationOpenedHandler) field(builder, "mNotificationOpenedHandler");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        // The fields are not public, so without this get throws IllegalAccessException.
        f.setAccessible(true);
        return f.get(owner);
    }

    private static OSNotification notification(String action, String actionData, String imageUrl) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        // A null action leaves additionalData null, the case of a push with no extra data; any
        // non-null action builds all five keys.
        notification.payload.additionalData = action == null ? null : new JSONObject()
                .put("title", "New app").put("message", "Try it").put("action", action)
                .put("actionData", actionData).put("imageUrl", imageUrl);
        return notification;
    }

    private static OSNotificationOpenResult openResult(String action, String actionData) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        // Opened results always use an empty image URL; only the action and the package vary.
        result.notification = notification(action, actionData, "");
        result.action = new OSNotificationAction();
        // Every result is a plain open, not a press on an action button.
        result.action.type = OSNotificationAction.ActionType.Opened;
        return result;
    }

    private static void idle() {
        // Runs everything queued on the main looper, including posted dialog and click work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen in front, a push received: the dialog it shows, or null. */
    private NotificationDlg receiveOn(AppCompatActivity front, OSNotification notification) {
        received.notificationReceived(notification);
        idle();
        // The dialog is looked up only after idling, since the handler's effect on the screen
        // shows up only once the main looper has run.
        Fragment dlg = front.getSupportFragmentManager().findFragmentByTag(NotificationDlg.class.getName());
        // A missing fragment casts to null, which is how a dropped push shows up.
        return (NotificationDlg) dlg;
    }

    @Test
    public void receivedPlayStorePushShowsDialogWhoseOkOpensTheStore() throws Exception {
        ActivityController<WeatherSettingsActivity> screen = Robolectric.buildActivity(WeatherSettingsActivity.class).setup();
        receiveOn(screen.get(), notification("PLAYSTORE", "com.example.game", "http://127.0.0.1:9/banner.png"));
        // Turning the device rebuilds the screen and the dialog, which shows the same push.
        AppCompatActivity front = screen.recreate().get();
        // The recreated screen gets the dialog back only once the looper has run.
        idle();
        // The dialog is fetched from the new screen's fragment manager, not from the destroyed
        // one.
        NotificationDlg dlg = (NotificationDlg) front.getSupportFragmentManager().findFragmentByTag(NotificationDlg.class.getName());

        assertTrue(dlg.getDialog().isShowing());
        assertEquals("New app", ((TextView) dlg.getView().findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Try it", ((TextView) dlg.getView().findViewById(R.id.notification_message)).getText().toString());
        // An image spaces itself from the title; the unreachable address just leaves it empty.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dlg.getView().findViewById(R.id.notification_image).getLayoutParams();
        // A non-empty image URL gives the image a top margin of spacingL; the next test shows that
        // an empty one leaves the margin at 0.
        assertEquals((int) app.getResources().getDimension(R.dimen.spacingL), params.topMargin);

        dlg.getView().findViewById(R.id.notification_ok).performClick();
        idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        // OK on a PLAYSTORE push starts a market details URI built from actionData and then
        // removes the dialog.
        assertEquals("market://details?id=com.example.game", store.getDataString());
        assertNull(front.getSupportFragmentManager().findFragmentByTag(NotificationDlg.class.getName()));
    }

    @Test
    public void receivedDialogOkForOpenAppAndCancelOnlyClose() throws Exception {
        AppCompatActivity front = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        // Each row holds the action, the actionData and the resource name of the button to press.
        String[][] cases = {{"OPEN_APP", "", "notification_ok"}, {"PLAYSTORE", "com.example.game", "notification_cancel"}};
        for (String[] c : cases) {
            NotificationDlg dlg = receiveOn(front, notification(c[0], c[1], ""));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dlg.getView().findViewById(R.id.notification_image).getLayoutParams();
            assertEquals(0, params.topMargin);
            // getIdentifier turns the button name into its id at run time, so one loop covers both
            // the OK and the cancel button.
            dlg.getView().findViewById(app.getResources().getIdentifier(c[2], "id", app.getPackageName())).performClick();
            idle();
            // The action is the failure message, naming the case that failed.
            assertNull(c[0], front.getSupportFragmentManager().findFragmentByTag(NotificationDlg.class.getName()));
            // Neither case starts anything: OK on OPEN_APP and cancel on PLAYSTORE only close the
            // dialog.
            assertNull(c[0], shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void receivedPushWithoutUsableActionIsDropped() throws Exception {
        AppCompatActivity front = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        // Unknown action, missing action, a store push with no package, no additional data.
        OSNotification[] dropped = {notification("SURVEY", "com.example.game", ""), notification("", "com.example.game", ""),
                notification("PLAYSTORE", "", ""), notification(null, null, null)};
        // All cases share one front screen, so a dialog left by an earlier case would also fail
        // this null check.
        for (OSNotification n : dropped) {
            assertNull(receiveOn(front, n));
        }
    }

    @Test
    public void openedPushOpensNightClockOrStore() throws Exception {
        // OPEN_APP ignores the package it carries and starts the night clock.
        opened.notificationOpened(openResult("OPEN_APP", "com.example.game"));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(NightClockActivity.class.getName(), launch.getComponent().getClassName());
        // The flags must be exactly these three together, compared as one int.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, launch.getFlags());

        opened.notificationOpened(openResult("PLAYSTORE", "com.example.game"));
        // getNextStartedActivity removes what it returns, so each check sees only the start made
        // by the call before it.
        assertEquals("market://details?id=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());

        // Any other action with a package also goes to the store; without a package, to the app.
        opened.notificationOpened(openResult("SURVEY", "com.example.other"));
        assertEquals("market://details?id=com.example.other", shadowOf(app).getNextStartedActivity().getDataString());
        opened.notificationOpened(openResult("PLAYSTORE", ""));
        assertEquals(NightClockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A push with no additional data starts nothing.
        opened.notificationOpened(openResult(null, null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
