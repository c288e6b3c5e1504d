/*
 * Exercises the alarm editor as reached from the alarm list on a fixed 400 by 1000 dp screen. Each
 * test starts AlarmManagerActivity, clicks through to AlarmCreationActivity, and builds each
 * follow-on screen (ringtone picker result, shake or math editor) by hand from the intents
 * Robolectric recorded. Editor results go back through receiveResult, and the saved alarm is read
 * back from AlarmManager and the shadow system alarm. The list seeds one sample alarm on first
 * launch, so the first alarm a test saves sits at index 1 and counts start at 2.
 */
package com.lanvetra.allarm.screen_alarm_creation;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.screen_alarm_manager.AlarmManagerActivity;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.lanvetra.allarm.screen_offmethods_editor.MathEditorActivity;
import com.lanvetra.allarm.screen_offmethods_editor.ShakeEditorActivity;
import com.lanvetra.allarm.utils.AlarmManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, editing and duplicating alarms from the alarm list, with the label dialog and editors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AlarmCreationActivityTest {

    /**
     * Made the default alarm sound in setUp and registered as playable media.
     */
    private static final String TONE = "content://media/internal/audio/media/7";
    private Application app;
    private ActivityController<AlarmManagerActivity> manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Makes TONE the device's default alarm sound and gives it media info so a MediaPlayer can
        // prepare it.
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, TONE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(TONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup takes the list through create, start and resume; this first launch seeds the
        // sample alarm.
        manager = Robolectric.buildActivity(AlarmManagerActivity.class).setup();
        idle();
    }

    @After
    public void tearDown() {
        // Takes the list screen through pause, stop and destroy after each test.
        manager.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click as the user makes it; Butter Knife ignores a second click before the looper runs. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the wheel row showing item index. */
    private static void pick(Activity activity, int wheelId, int index) {
        // The wheel's first child holds the rows, and child index + 1 is tapped. Traced below:
        // pvHour index 5 saves hour 6, pvMinute index 45 saves minute 45, pvAM index 1 saves a PM
        // alarm.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(wheelId)).getChildAt(0);
        rows.getChildAt(index + 1).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The most recent dialog, cast to AlertDialog; any other dialog type would fail the cast.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(int which) {
        ListView list = dialog().getListView();
        // Position and id are both set to which, matching a click on that row.
        list.performItemClick(list.getChildAt(which), which, which);
        idle();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void enterLabel(AlarmCreationActivity creation, String label) {
        click(creation, R.id.ln1);
        // The label dialog fragment is registered under an empty tag.
        DialogFragment labelDialog = (DialogFragment) creation.getSupportFragmentManager().findFragmentByTag("");
        EditText field = (EditText) labelDialog.getDialog().findViewById(R.id.editText);
        field.setText(label);
        ((AlertDialog) labelDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Builds the activity an intent started, as the system would. */
    private static <T extends Activity> T open(Intent started, Class<T> type) {
        // Checks the intent targets the expected screen before building it.
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return activity;
    }

    /** Hands an editor's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // Hands the code and data the editor set with setResult to the starter, keyed by the
        // original intent so the request code matches.
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    private AlarmCreationActivity openFromList(Intent started) {
        return open(started, AlarmCreationActivity.class);
    }

    /**
     * The list receives RESULT_CANCELED with no data whatever the editor did, so the checks that
     * follow rely on the alarm already being stored.
     */
    private void backToList(AlarmCreationActivity creation, Intent started) {
        assertTrue(creation.isFinishing());
        shadowOf(manager.get()).receiveResult(started, Activity.RESULT_CANCELED, null);
        idle();
    }

    @Test
    public void addNewSavesSchedulesAndListsIt() {
        AlarmManagerActivity list = manager.get();
        click(list, R.id.tvAddNew);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        AlarmCreationActivity creation = openFromList(started);
        assertEquals("Press to enter name", text(creation, R.id.tvAlarmName));

        // Hour index 5 is hour 6 and minute index 45 is minute 45; AM wheel index 1 makes isAm
        // false.
        pick(creation, R.id.pvHour, 5);
        pick(creation, R.id.pvMinute, 45);
        pick(creation, R.id.pvAM, 1);
        // Monday and Friday toggle on; Saturday toggles on and off again, giving the Sunday-first
        // array {F, T, F, F, F, T, F} checked below.
        click(creation, R.id.tvM);
        click(creation, R.id.tvF);
        click(creation, R.id.tvSa);
        click(creation, R.id.tvSa);
        // An empty label keeps the placeholder on screen and stores "".
        enterLabel(creation, "");
        assertEquals("Press to enter name", text(creation, R.id.tvAlarmName));
        // ln4 turns vibration off, which saved.isVibrate() confirms below.
        click(creation, R.id.ln4);

        // ln2 starts the system ringtone picker for a result with request code 999.
        click(creation, R.id.ln2);
        ShadowActivity.IntentForResult picker = shadowOf(creation).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        assertEquals(999, picker.requestCode);
        Uri tone = Uri.parse("content://media/internal/audio/media/9");
        // A tone the device can play, as the picker only offers those.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The picker's answer arrives as RESULT_OK with the chosen uri in
        // EXTRA_RINGTONE_PICKED_URI.
        shadowOf(creation).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

        // Shake: the editor opens on its default count, its OK reopens the choice with the count.
        click(creation, R.id.ln3);
        // Item 1 of the off-method choice is shake, which starts the shake editor for a result.
        choose(1);
        Intent shakeStarted = shadowOf(creation).getNextStartedActivityForResult().intent;
        ShakeEditorActivity shake = open(shakeStarted, ShakeEditorActivity.class);
        assertEquals(1, ((com.lanvetra.allarm.datas.WheelView) shake.findViewById(R.id.wheelView)).getSelectedIndex());
        // Wheel index 3 is saved as 20 shakes.
        pick(shake, R.id.wheelView, 3);
        click(shake, R.id.tvOK);
        returnResult(shake, creation, shakeStarted);
        // After the editor's OK the choice dialog reopens with shake checked; its positive button
        // applies it.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(new ShakeMethod(20).toString(), text(creation, R.id.tvOffMethod));

        // tvOK1 saves the alarm and finishes the editor.
        click(creation, R.id.tvOK1);
        backToList(creation, started);

        List<Alarm> alarms = AlarmManager.getAllAlarms();
        // The seeded sample plus the new alarm.
        assertEquals(2, alarms.size());
        Alarm saved = alarms.get(1);
        assertEquals(6, saved.getHour());
        assertEquals(45, saved.getMinute());
        assertFalse(saved.isAm());
        assertArrayEquals(new boolean[]{false, true, false, false, false, true, false}, saved.getRepeatedDays());
        assertEquals("", saved.getLabel());
        assertFalse(saved.isVibrate());
        assertTrue(saved.isActive());
        assertEquals(tone.toString(), saved.getRingtoneUri());
        assertEquals(20, ((ShakeMethod) saved.getOffMethod(0)).getMShakeTimes());
        android.app.AlarmManager system = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        // The next scheduled system alarm carries the new alarm's id in its alarmId extra.
        assertEquals(saved.getId(), shadowOf(shadowOf(system).getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("alarmId", -1));
        // The list shows a row for each stored alarm.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerListAlarm)).getAdapter().getItemCount());
    }

    @Test
    public void editAndDuplicateThroughTheSameScreen() {
        // Stored directly at 9:05 AM with difficulty 2 and four problems, so the list must refresh
        // to show it.
        Alarm math = AlarmManager.createNewAlarm(app, 9, 5, true, new boolean[7], true, "", false, TONE, true,
                new ArrayList<>(Arrays.<com.lanvetra.allarm.datas.model.OffMethod>asList(new MathMethod(2, 4))));
        AlarmManagerActivity list = manager.get();
        list.refreshUI();
        idle();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerListAlarm);
        // Row 1, past the sample, opens the editor in update mode.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ListAlarmAdapter.MODE_UPDATE, started.getIntExtra("mode", 0));
        AlarmCreationActivity creation = openFromList(started);
        // Alarm.toString pads a one-digit hour with a leading space.
        assertEquals(" 9:05 AM", ((Alarm) started.getSerializableExtra("alarm")).toString());
        assertEquals(new MathMethod(2, 4).toString(), text(creation, R.id.tvOffMethod));

        // Minute index 50 is minute 50.
        pick(creation, R.id.pvMinute, 50);
        enterLabel(creation, "Run");
        // OK on the unchanged choice keeps the alarm's method, whatever an earlier dialog chose.
        click(creation, R.id.ln3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(new MathMethod(2, 4).toString(), text(creation, R.id.tvOffMethod));
        // Math: the editor opens on the alarm's values; leaving it with cancel keeps them.
        click(creation, R.id.ln3);
        // Item 2 is math; its editor intent carries the alarm's difficulty and problem count.
        choose(2);
        Intent mathStarted = shadowOf(creation).getNextStartedActivityForResult().intent;
        assertEquals(2, mathStarted.getIntExtra("difficult", 0));
        assertEquals(4, mathStarted.getIntExtra("math_num", 0));
        MathEditorActivity mathEditor = open(mathStarted, MathEditorActivity.class);
        click(mathEditor, R.id.tvCancel);
        returnResult(mathEditor, creation, mathStarted);
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        // The negative button on the reopened choice dialog keeps the alarm's math method.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(new MathMethod(2, 4).toString(), text(creation, R.id.tvOffMethod));
        // Again with OK: difficulty 6, the hardest createMath handles, and 3 problems.
        click(creation, R.id.ln3);
        choose(2);
        mathStarted = shadowOf(creation).getNextStartedActivityForResult().intent;
        mathEditor = open(mathStarted, MathEditorActivity.class);
        // Difficulty index 5 is 6 and problems index 2 is 3.
        pick(mathEditor, R.id.wheelDifficulty, 5);
        pick(mathEditor, R.id.wheelProblems, 2);
        click(mathEditor, R.id.tvOK);
        returnResult(mathEditor, creation, mathStarted);
        press(DialogInterface.BUTTON_POSITIVE);
        click(creation, R.id.tvOK1);
        backToList(creation, started);

        Alarm edited = AlarmManager.find(math.getId());
        // Still two alarms: update mode rewrote the alarm in place.
        assertEquals(2, AlarmManager.getAllAlarms().size());
        assertEquals(50, edited.getMinute());
        assertEquals("Run", edited.getLabel());
        MathMethod method = (MathMethod) edited.getExistedOffMethods().get(0);
        assertEquals(6, method.getMDifficulty());
        assertEquals(3, method.getMNumberProblems());

        // Duplicate from the row menu saves a copy next to it.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMenu).performClick();
        idle();
        // The row menu is a popup whose content is a ListView; item 0 starts the editor in
        // duplicate mode.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ListAlarmAdapter.MODE_DUPLICATE, started.getIntExtra("mode", 0));
        creation = openFromList(started);
        // OK with no changes saves the copy as a new alarm.
        click(creation, R.id.tvOK1);
        backToList(creation, started);
        List<Alarm> alarms = AlarmManager.getAllAlarms();
        assertEquals(3, alarms.size());
        // The copy comes third and keeps the edited minute, label and difficulty.
        Alarm copy = alarms.get(2);
        assertEquals(" 9:50 AM", copy.toString());
        assertEquals("Run", copy.getLabel());
        assertEquals(6, ((MathMethod) copy.getOffMethod(0)).getMDifficulty());
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void backAsksAndLeavesWithoutSaving() {
        click(manager.get(), R.id.tvAddNew);
        AlarmCreationActivity creation = openFromList(shadowOf(manager.get()).getNextStartedActivityForResult().intent);
        // A change is made, then back asks first: the negative button stays on the screen, the
        // positive one leaves it.
        pick(creation, R.id.pvHour, 0);
        creation.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(creation.isFinishing());
        creation.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(creation.isFinishing());
        // Only the seeded sample is stored, so leaving saved nothing.
        assertEquals(1, AlarmManager.getAllAlarms().size());
    }
}
