/*
 * Tests the alarm list screen on the app's real storage and on Robolectric's shadow system alarm
 * service. launch rebuilds the activity, destroying any earlier one first, and counts as a new app
 * launch for sample seeding and the nag dialog. Alarms are stored through AlarmManager and the
 * list is refreshed or relaunched to show them; rows and their popup menu are reached through the
 * RecyclerView and the latest popup window. The next-alarm line is read after a real wait because
 * a separate thread updates it. Other tests cover the toolbar, the nag dialog with its purchase
 * path, and the quick alarm dialog.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseIapActivity;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.iap.IabResult;
import com.lanvetra.allarm.iap.IapHelper;
import com.lanvetra.allarm.iap.Purchase;
import com.lanvetra.allarm.screen_alarm_creation.AlarmCreationActivity;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.screen_settings.SettingsActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.tumblr.remember.Remember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm list screen and the jobs started from it, on the real database and system alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AlarmManagerActivityTest {

    /**
     * Written as the default alarm sound in setUp and given to every alarm stored.
     */
    static final String TONE = "content://media/internal/audio/media/7";
    private Application app;
    /**
     * Null until launch, so tearDown checks before destroying.
     */
    private ActivityController<AlarmManagerActivity> controller;
    private AlarmManagerActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric has no default alarm tone, which a device always has.
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, TONE);
    }

    @After
    public void tearDown() {
        // Pausing ends the countdown thread.
        if (controller != null) controller.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() {
        // Pausing and destroying the earlier screen first ends its countdown thread before the new
        // screen starts its own.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(AlarmManagerActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recyclerListAlarm);
    }

    private View row(int position) {
        // Idles first so pending binds and layout run; findViewHolderForAdapterPosition returns
        // null for a row not laid out, and itemView would then throw.
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the countdown thread's next round and returns the next-alarm line. */
    private String nextAlarmLine() throws InterruptedException {
        // Waits 700 ms of real time for the countdown thread to post, then runs the looper so the
        // post reaches the view.
        Thread.sleep(700);
        idle();
        return text(activity.getWindow().getDecorView(), R.id.tvNextAlarm);
    }

    private int scheduledAlarmId() {
        android.app.AlarmManager system = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarmId extra of the next scheduled system alarm's PendingIntent, or -1 if it has
        // none.
        return shadowOf(shadowOf(system).getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("alarmId", -1);
    }

    /** Opens the row menu and returns its entries (item index 2 is skip next). */
    private ListAdapter openMenu(int position) {
        // tvMenu opens the row's popup menu.
        row(position).findViewById(R.id.tvMenu).performClick();
        idle();
        return ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).getAdapter();
    }

    private void clickMenu(int position, int index) {
        openMenu(position);
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Position and id are both set to index, matching a click on that entry.
        menu.performItemClick(menu.getChildAt(index), index, index);
        idle();
    }

    /** An active alarm minutesAhead from now through the data layer, as the editor saves one. */
    static Alarm stored(int minutesAhead, boolean[] days, OffMethod offMethod) {
        // Converts the 24-hour clock to the stored 12-hour form: 0 becomes 12 AM, 12 becomes 12
        // PM, 13 becomes 1 PM.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesAhead);
        int hour24 = at.get(Calendar.HOUR_OF_DAY);
        return AlarmManager.createNewAlarm(RuntimeEnvironment.getApplication(), hour24 % 12 == 0 ? 12 : hour24 % 12,
                at.get(Calendar.MINUTE), hour24 < 12, days, true, "Gym", false, TONE, true,
                new ArrayList<>(Arrays.asList(offMethod)));
    }

    @Test
    public void listSeedsSampleShowsRowsCountdownAndPlaceholder() throws Exception {
        launch();
        List<Alarm> alarms = AlarmManager.getAllAlarms();
        // A first launch seeds one sample alarm.
        assertEquals(1, alarms.size());
        View sample = row(0);
        // The sample is 7:30 AM on every day and switched off.
        assertEquals("7:30", text(sample, R.id.tvAlarmTime));
        assertEquals("AM", text(sample, R.id.tvAlarmAM));
        assertEquals("Everyday", text(sample, R.id.tvAlarmDay));
        assertFalse(((CompoundButton) sample.findViewById(R.id.toggleButton)).isChecked());
        // imageView2 is the empty-list placeholder, hidden while a row exists.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageView2).getVisibility());
        assertEquals("Version 1.0", text(activity.getWindow().getDecorView(), R.id.tvVersionTag));
        // The sample is off, so nothing is next.
        assertEquals("No Alarm\nTime remaining: N/A", nextAlarmLine());

        // A second alarm, stored while the screen shows, appears in the line within a round.
        Alarm gym = stored(90, new boolean[7], new OffMethod());
        // 90 minutes ahead reads as one hour and some minutes remaining.
        assertTrue(nextAlarmLine().startsWith("Next Alarm: " + gym.toString() + "\nTime remaining: 1 hour "));

        // No second sample on the next launch; with every alarm deleted the placeholder shows.
        launch();
        // The relaunch keeps both alarms and adds no second sample.
        assertEquals(2, list().getAdapter().getItemCount());
        AlarmManager.deleteAlarm(activity, alarms.get(0));
        AlarmManager.deleteAlarm(activity, gym);
        // Called only to wait a round so the screen notices the empty list.
        nextAlarmLine();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView2).getVisibility());
    }

    @Test
    public void switchStoresAndSchedulesAndRecycledRowKeepsOtherAlarm() throws Exception {
        launch();
        // Gym is active 30 minutes ahead while the sample starts off.
        Alarm gym = stored(30, new boolean[7], new OffMethod());
        Alarm sample = AlarmManager.getAllAlarms().get(0);
        activity.refreshUI();
        CompoundButton sampleSwitch = (CompoundButton) row(0).findViewById(R.id.toggleButton);
        // Turning the sample on stores it active.
        sampleSwitch.performClick();
        assertTrue(AlarmManager.find(sample.getId()).isActive());
        ((CompoundButton) row(1).findViewById(R.id.toggleButton)).performClick();
        assertFalse(AlarmManager.find(gym.getId()).isActive());
        assertEquals(sample.getId(), scheduledAlarmId());
        assertTrue(nextAlarmLine().startsWith("Next Alarm:  7:30 AM"));

        // A row's holder bound again to the other alarm must not write its state to the first.
        activity.refreshUI();
        RecyclerView.Adapter adapter = list().getAdapter();
        // One holder is bound to row 0 and then to row 1, so the switch state set for Gym passes
        // through a holder that first showed the sample.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertTrue(AlarmManager.find(sample.getId()).isActive());
        assertFalse(AlarmManager.find(gym.getId()).isActive());
    }

    @Test
    public void rowMenuSkipsUndoesPreviewsAndDeletes() throws Exception {
        launch();
        // Monday to Friday, with Sunday at index 0.
        boolean[] weekdays = {false, true, true, true, true, true, false};
        Alarm weekly = stored(60, weekdays, new MathMethod(3, 4));
        Alarm once = stored(120, new boolean[7], new OffMethod());
        activity.refreshUI();

        // Skip next is offered only for an active repeating alarm.
        assertFalse(((android.view.MenuItem) openMenu(0).getItem(2)).isEnabled());
        assertFalse(((android.view.MenuItem) openMenu(2).getItem(2)).isEnabled());
        // Row 1 is the weekly alarm; menu item 2 marks it skipped.
        clickMenu(1, 2);
        assertTrue(AlarmManager.find(weekly.getId()).isSkipped());
        assertEquals("will be skipped next", text(row(1), R.id.tvLabel));
        // A skipped alarm's time is drawn struck through.
        assertTrue((((TextView) row(1).findViewById(R.id.tvAlarmTime)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Undo skip next", ((android.view.MenuItem) openMenu(1).getItem(2)).getTitle().toString());
        // The same entry, now titled undo, clears the skip and restores the label.
        clickMenu(1, 2);
        assertFalse(AlarmManager.find(weekly.getId()).isSkipped());
        assertEquals("Gym", text(row(1), R.id.tvLabel));

        // Preview opens the math screen of that alarm, kept out of the back stack.
        clickMenu(1, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MathAlarmActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ListAlarmAdapter.MODE_PREVIEW, preview.getIntExtra("mode", 0));
        assertEquals(weekly.getId(), ((Alarm) preview.getSerializableExtra("alarm")).getId());
        // FLAG_ACTIVITY_NO_HISTORY keeps the preview out of the back stack.
        assertTrue((preview.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        // Delete from the menu, then by a swipe; the system alarm follows the one left.
        clickMenu(1, 3);
        assertNull(AlarmManager.find(weekly.getId()));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(once.getId(), scheduledAlarmId());
        // The swipe handler is attached as item decoration 0; its callback is read through the
        // private mCallback field and fired as a left swipe on row 1, now the one-off alarm.
        ItemTouchHelper swiper = (ItemTouchHelper) list().getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(swiper)).onSwiped(list().findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        idle();
        assertNull(AlarmManager.find(once.getId()));
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void toolbarOpensNightClockAndSettings() {
        launch();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar2);
        // Clicks every ImageButton child of the toolbar, one of which opens the night clock.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(NightClockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nagShowsEveryFifthLaunchUntilNeverShowAndOkAsksToBuy() {
        // A launch that finds the counter at 4 stays quiet and leaves it at 5, so the next launch
        // shows the nag.
        Remember.putInt("nagUseTime", 4);
        launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NagDialog.class.getName()));
        launch();
        DialogFragment nag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NagDialog.class.getName());
        assertTrue(nag.getDialog().isShowing());
        assertEquals(activity.getString(R.string.nag_title), text(nag.getDialog().getWindow().getDecorView(), R.id.nag_title));

        // OK starts the purchase; the billing stand-in answers unpaid, so the ads stay.
        nag.getDialog().findViewById(R.id.nag_ok).performClick();
        idle();
        // Once OK is tapped the nag fragment is gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NagDialog.class.getName()));
        assertFalse(RememberHelper.isPurchasedAdMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // A paid answer (made here by the test) stores the purchase and hides the ads.
        new BaseIapActivity.PurchaseFinishListener(activity, new IapHelper(app, ""))
                .onIabPurchaseFinished(new IabResult(true), new Purchase("com.lanvetra.xtreme.ads"));
        assertTrue(RememberHelper.isPurchasedAdMode());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // Clears the stored purchase so the rest of this test starts with ads again.
        RememberHelper.setPurchaseAdMode(false);

        // After "never show" the fifth launch stays quiet.
        Remember.putInt("nagUseTime", 5);
        launch();
        nag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NagDialog.class.getName());
        ((CompoundButton) nag.getDialog().findViewById(R.id.nag_never_show)).performClick();
        nag.getDialog().findViewById(R.id.nag_cancel).performClick();
        Remember.putInt("nagUseTime", 5);
        launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NagDialog.class.getName()));
    }

    @Test
    public void withNoDefaultAlarmSoundTheSampleQuickAndNewAlarmsTakeTheSystemOne() {
        // No default alarm sound is set.
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, null);
        launch();
        // A quick alarm at +5 minutes.
        activity.findViewById(R.id.tvShortCut).performClick();
        idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getView();
        dialog.findViewById(R.id.tv5m).performClick();
        idle();
        dialog.findViewById(R.id.tvOK).performClick();
        idle();
        // Built with no intent, this editor saves a new alarm on OK.
        AlarmCreationActivity creation = Robolectric.buildActivity(AlarmCreationActivity.class).setup().get();
        creation.findViewById(R.id.tvOK1).performClick();
        idle();

        List<Alarm> alarms = AlarmManager.getAllAlarms();
        // The seeded sample, the quick alarm and the editor's alarm, each given the system default
        // alarm uri.
        assertEquals(3, alarms.size());
        for (Alarm alarm : alarms) {
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), alarm.getRingtoneUri());
        }
    }

    @Test
    public void quickAlarmAddsOffsetFromNow() throws Exception {
        launch();
        activity.findViewById(R.id.tvShortCut).performClick();
        idle();
        DialogFragment shortcut = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        View dialog = shortcut.getView();
        // OK at +00:00 makes no alarm.
        dialog.findViewById(R.id.tvOK).performClick();
        idle();
        assertEquals("Did not set up an alarm", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AlarmManager.getAllAlarms().size());

        activity.findViewById(R.id.tvShortCut).performClick();
        idle();
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getView();
        // tv60m then tvReset brings the offset back to zero; 1 + 5 + 10 + 15 + 30 + 60 = 121
        // minutes gives +02:01, and tvVibrate turns vibration off.
        for (int id : new int[]{R.id.tv60m, R.id.tvReset, R.id.tv1m, R.id.tv5m, R.id.tv10m, R.id.tv15m, R.id.tv30m, R.id.tv60m, R.id.tvVibrate}) {
            dialog.findViewById(id).performClick();
            idle();
        }
        assertEquals("+02:01", text(dialog, R.id.tvTime));
        Calendar expected = Calendar.getInstance();
        // Now plus 121 minutes, computed just before OK, is the time the quick alarm must get.
        expected.add(Calendar.MINUTE, 121);
        dialog.findViewById(R.id.tvOK).performClick();
        idle();

        List<Alarm> alarms = AlarmManager.getAllAlarms();
        assertEquals(2, alarms.size());
        Alarm quick = alarms.get(1);
        int hour24 = expected.get(Calendar.HOUR_OF_DAY);
        // The same 24-to-12-hour conversion as stored.
        assertEquals(hour24 % 12 == 0 ? 12 : hour24 % 12, quick.getHour());
        assertEquals(expected.get(Calendar.MINUTE), quick.getMinute());
        assertEquals(hour24 < 12, quick.isAm());
        assertFalse(quick.isVibrate());
        // The sample is off, so the quick alarm is the one scheduled.
        assertEquals(quick.getId(), scheduledAlarmId());
        assertEquals(2, list().getAdapter().getItemCount());
    }
}
