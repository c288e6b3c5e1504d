/*
 * Lets the user build a new alarm, or edit one passed in the launching intent, and saves it
 * through AlarmManager when OK is pressed. The wheels, the seven repeat-day flags, the vibrate
 * switch, the label dialog and the off-method dialog all write into one static Alarm. OK copies
 * the wheel positions into that alarm, then creates it, duplicates it or updates it. The
 * off-method choice runs as a loop: the single-choice dialog starts an editor activity, and
 * onActivityResult builds the method and reopens the dialog with it preselected. The chosen index
 * passes between these steps through Remember under "offmethod", and pendingDialog plus the saved
 * state reopen the off-method dialog after the activity is recreated.
 */
package com.lanvetra.allarm.screen_alarm_creation;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.datas.WheelView;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.dialogs.LabelNameDialogFragment;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeScannerScreen;
import com.lanvetra.allarm.screen_offmethods_editor.MathEditorActivity;
import com.lanvetra.allarm.screen_offmethods_editor.ShakeEditorActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements onCompleteListener so LabelNameDialogFragment can hand the typed label back through
 * onCompleteName.
 */
public class AlarmCreationActivity extends BaseConfigRotationActivity implements LabelNameDialogFragment.onCompleteListener {

    @BindView(R.id.adView2)
    AdView mAdView;
    @BindView(R.id.tvF)
    TextView mFTv;
    @BindView(R.id.tvT)
    TextView mTTv;
    @BindView(R.id.tvM)
    TextView mMTv;
    @BindView(R.id.tvS)
    TextView mSTv;
    @BindView(R.id.tvW)
    TextView mWTv;
    @BindView(R.id.tvTh)
    TextView mThTv;
    @BindView(R.id.tvSa)
    TextView mSaTv;
    @BindView(R.id.toolbar2)
    Toolbar mToolbar;
    @BindView(R.id.tvSoundType)
    TextView mSoundTypeTv;
    @BindView(R.id.tvAlarmName)
    TextView mAlarmNameTv;
    @BindView(R.id.tvOffMethod)
    TextView mOffmethodTv;
    @BindView(R.id.tvOK1)
    TextView mOkTv;
    @BindView(R.id.pvHour)
    WheelView mHourCpv;
    @BindView(R.id.pvMinute)
    WheelView mMinuteCpv;
    @BindView(R.id.pvAM)
    WheelView mAmCpv;
    @BindView(R.id.cbVibrate)
    SwitchButton mVibrateCb;

    /**
     * Holds "1" to "12", so wheel index i means hour i + 1; for example, index 6 is "7".
     */
    List<String> hourItems = new ArrayList<String>();
    /**
     * Holds "0" to "59", so the wheel index equals the minute.
     */
    List<String> minuteItems = new ArrayList<String>();
    /**
     * Index 0 is AM and index 1 is PM, which matches the selectedIndex == 0 checks used for setAm.
     */
    List<String> amPmItems = new ArrayList<>(Arrays.asList("AM", "PM"));

    /**
     * Static, so a recreated instance of this activity sees the same object until initNewAlarm or
     * initExistedAlarm replaces it.
     */
    private static Alarm alarm;
    /**
     * Null means a new alarm; the OK handler uses this to choose between the create path and the
     * mode-based edit path.
     */
    private Bundle extras;
    /**
     * The int code of offMethod, passed to showOffmethodDialog as the preselected item index and
     * saved under "pos".
     */
    private int offMethodType;
    private AlertDialog exitDialog;
    private AlertDialog offMethodDialog;
    private OffMethod offMethod;
    private AlertDialog.Builder offMethodDialogBuilder;
    /**
     * Set to -1 for no dialog, 0 while the label dialog is open and 1 while the off-method dialog
     * is open; it is saved under "dialog" so a recreated screen can reopen the off-method dialog.
     */
    private int pendingDialog = -1;

    /**
     * These flags mirror the alarm's repeat array by index, from 0 for Sunday to 6 for Saturday,
     * and they are the values written when OK is pressed; repeatFriday starts false by Java
     * default.
     */
    private boolean repeatSunday = false;
    private boolean repeatMonday = false;
    private boolean repeatWednesday = false;
    private boolean repeatTuesday = false;
    private boolean repeatThursday = false;
    private boolean repeatSaturday = false;
    private boolean repeatFriday;

    private EditText nameEditText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_creation);
        ButterKnife.bind(this);
        Log.d("checking", "onCreate: ");

        // mAdRequest comes from the base class; when it is null, no ad is loaded.
        if (mAdRequest != null) {
            mAdView.loadAd(mAdRequest);
        }

        //Toolbar initialization
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle("Alarm Manager");
        // Runs before either init method, so the wheels already hold items when setSelection is
        // called on them.
        initWheels();

        extras = getIntent().getExtras();
        // Any extras at all count as editing, and the alarm is then read from the "alarm" key.
        if (extras != null)
            initExistedAlarm("alarm", extras);
        else
            initNewAlarm();

        // initNewAlarm installs a one-item list, so index 0 exists for new alarms; an edited alarm
        // relies on its serialized list.
        offMethodType = alarm.getOffMethod(0).toInt();
        offMethod = alarm.getOffMethod(0);
        // Keeps the alarm's vibrate flag in step with the switch, including when the switch is set
        // from code.
        mVibrateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                alarm.setVibrate(isChecked);
            }
        });


        // Built once and shown by both the toolbar click and the back button; OK closes the screen
        // without saving anything.
        exitDialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to continue ?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AlarmCreationActivity.this.finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
    }


    /**
     * The hour wheel lists 1 to 12, not 0 to 11, so every index-to-hour conversion adds or
     * subtracts 1.
     */
    private void initWheels() {

        for (int i = 1; i < 13; i++) {
            hourItems.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            minuteItems.add(i + "");
        }
        mMinuteCpv.setItems(this, minuteItems);
        mHourCpv.setItems(this, hourItems);
        mAmCpv.setItems(this, amPmItems);

        // The colour resource is read as a string and then passed to each wheel's setTextColor.
        String colorSelected = getResources().getString(R.color.wheelView_selected_text);
        mAmCpv.setTextColor(colorSelected);
        mHourCpv.setTextColor(colorSelected);
        mMinuteCpv.setTextColor(colorSelected);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    /**
     * Flips the day at index (0 Sunday to 6 Saturday) from its state flag, draws or clears its
     * circle, writes the new state into the alarm and returns it. Callers must store the result
     * back into their repeat field.
     */
    public boolean toggleRepeatDay(int index, boolean flag, TextView view) {
        boolean repeated;
        if (!flag) {
            repeated = true;
            view.setBackgroundResource(R.drawable.circular_shape);
        } else {
            repeated = false;
            view.setBackgroundResource(0);
        }
        alarm.setRepeat(index, repeated);
        return repeated;
    }

    /**
     * Draws the circle only when flag is true and returns flag unchanged, so one call both paints
     * the day and sets its repeat field; it does not touch the alarm.
     */
    public boolean setDayBackground(boolean flag, TextView view) {
        if (flag) {
            view.setBackgroundResource(R.drawable.circular_shape);
            return true;
        } else {
            view.setBackgroundResource(0);
            return false;
        }
    }

    /**
     * Defaults come out as 7:30 AM: hour index 6 is "7", minute index 30 is 30, and AM index 0 is
     * AM. The repeat flags keep their false values.
     */
    public void initNewAlarm() {
        alarm = new Alarm();

        // The ringtone uri must be set before getRingtoneName reads it a few lines below.
        alarm.setRingtoneUri(getDefaultRingtoneURI());
        mHourCpv.setSelection(6);
        mMinuteCpv.setSelection(30);
        mAmCpv.setSelection(0);

        mSoundTypeTv.setText(alarm.getRingtoneName(this));
        mVibrateCb.setChecked(true);
        List<OffMethod> offMethods = new ArrayList<>();
        offMethods.add(new OffMethod());
        alarm.setOffMethods(offMethods);

        alarm.setVibrate(true);
        alarm.setLabel("");
        alarm.setSkipped(false);
    }

    /**
     * Used both for intent extras (key "alarm") and for restored state (key "savedAlarm"). For
     * example, a stored hour of 12 selects wheel index 11.
     */
    public void initExistedAlarm(String key, Bundle extras) {
        alarm = (Alarm) extras.getSerializable(key);
        mHourCpv.setSelection(alarm.getHour() - 1);
        mMinuteCpv.setSelection(alarm.getMinute());
        if (alarm.isAm())
            mAmCpv.setSelection(0);
        else
            mAmCpv.setSelection(1);
        //init repeat days
        repeatSunday = setDayBackground(alarm.isRepeated(0), mSTv);
        repeatMonday = setDayBackground(alarm.isRepeated(1), mMTv);
        repeatTuesday = setDayBackground(alarm.isRepeated(2), mTTv);
        repeatWednesday = setDayBackground(alarm.isRepeated(3), mWTv);
        repeatThursday = setDayBackground(alarm.isRepeated(4), mThTv);
        repeatFriday = setDayBackground(alarm.isRepeated(5), mFTv);
        repeatSaturday = setDayBackground(alarm.isRepeated(6), mSaTv);

        // A null or empty label shows the placeholder text, and other methods compare against that
        // same text to mean that no label is set.
        String name = alarm.getLabel() == null ? "" : alarm.getLabel();
        mAlarmNameTv.setText(name.equals("") ? "Press to enter name" : name);

        mSoundTypeTv.setText(alarm.getRingtoneName(this));
        mVibrateCb.setChecked(alarm.isVibrate());
        // Shows the first off method's text, or "null" when the alarm has no list.
        String offmethodString = alarm.getExistedOffMethods() == null ? "null" : alarm.getExistedOffMethods().get(0).toString();
        mOffmethodTv.setText(offmethodString);
    }

    /**
     * ButterKnife sends clicks on every listed view to this method, which branches on the view id.
     */
    @OnClick({R.id.ln1, R.id.ln2, R.id.ln3, R.id.ln4, R.id.toolbar2, R.id.tvS, R.id.tvM, R.id.tvT, R.id.tvF, R.id.tvW, R.id.tvTh, R.id.tvSa, R.id.tvOK1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvS:
                repeatSunday = toggleRepeatDay(0, repeatSunday, mSTv);
                break;
            case R.id.tvM:
                repeatMonday = toggleRepeatDay(1, repeatMonday, mMTv);
                break;
            case R.id.tvT:
                repeatTuesday = toggleRepeatDay(2, repeatTuesday, mTTv);
                break;
            case R.id.tvW:
                repeatWednesday = toggleRepeatDay(3, repeatWednesday, mWTv);
                break;
            case R.id.tvTh:
                repeatThursday = toggleRepeatDay(4, repeatThursday, mThTv);
                break;
            case R.id.tvF:
                repeatFriday = toggleRepeatDay(5, repeatFriday, mFTv);
                break;
            case R.id.tvSa:
                repeatSaturday = toggleRepeatDay(6, repeatSaturday, mSaTv);
                break;

            case R.id.ln2:
                // Opens the system alarm-tone picker with the current uri preselected and the
                // silent option hidden; the result returns under request code 999.
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(alarm.getRingtoneUri()));
                startActivityForResult(intent, 999);
                break;
            case R.id.ln3:
                // Preselects the alarm's current method, so OK without any change keeps it.
                showOffmethodDialog(alarm.getOffMethod(0).toInt(), alarm.getOffMethod(0));
                break;
            case R.id.ln4:
                // Flips the switch and the alarm together; the switch listener also writes the
                // same value, so both stay equal.
                if (mVibrateCb.isChecked()) {
                    mVibrateCb.setChecked(false);
                    alarm.setVibrate(false);
                } else {
                    mVibrateCb.setChecked(true);
                    alarm.setVibrate(true);
                }
                break;
            case R.id.tvOK1:
                // New-alarm path: hour index 0 becomes hour 1, and a fresh array holds the repeat
                // flags before the alarm object itself is passed to createNewAlarm.
                if (extras == null) {
                    alarm.setHour(mHourCpv.getSelectedIndex() + 1);
                    alarm.setMinute(mMinuteCpv.getSelectedIndex());
                    alarm.setAm(mAmCpv.getSelectedIndex() == 0);
                    alarm.setActive(true);
                    alarm.setSkipped(false);
                    boolean[] repeatedDays = {repeatSunday, repeatMonday, repeatTuesday, repeatWednesday, repeatThursday, repeatFriday, repeatSaturday};//another array to avoid a same object
                    alarm.setRepeatedDays(repeatedDays);
                    AlarmManager.createNewAlarm(this, alarm);
                    finish();
                    break;
                }
                // Edit path: the wheel values are written into the alarm first because both calls
                // below read them back from it.
                alarm.setHour(mHourCpv.getSelectedIndex() + 1);
                alarm.setMinute(mMinuteCpv.getSelectedIndex());
                alarm.setAm(mAmCpv.getSelectedIndex() == 0);
                alarm.setActive(true);
                // Duplicate saves a copy as a new alarm. Update changes the stored alarm by its id.
                // Any other mode closes the screen without saving.
                switch (extras.getInt("mode")) {
                    case ListAlarmAdapter.MODE_DUPLICATE:
                        AlarmManager.createNewAlarm(this, alarm.getHour(), alarm.getMinute(), alarm.isAm()
                                , new boolean[]{repeatSunday, repeatMonday, repeatTuesday, repeatWednesday, repeatThursday, repeatFriday, repeatSaturday}
                                , alarm.isVibrate(), alarm.getLabel(), alarm.isSkipped(), alarm.getRingtoneUri()
                                , alarm.isActive(), alarm.getOffMethods());
                        break;
                    case ListAlarmAdapter.MODE_UPDATE:
                        // Uses the id carried by the deserialized alarm so the stored record with
                        // that id is changed.
                        AlarmManager.updateAlarm(this, alarm.getId(), alarm.getHour(), alarm.getMinute(), alarm.isAm()
                                , new boolean[]{repeatSunday, repeatMonday, repeatTuesday, repeatWednesday, repeatThursday, repeatFriday, repeatSaturday}
                                , alarm.isVibrate(), alarm.getLabel(), alarm.isSkipped(), alarm.getRingtoneUri()
                                , alarm.isActive(), alarm.getOffMethods());
                        break;
                    default:
                        break;
                }

                // Reached in every mode, including unknown ones.
                finish();
                break;
            case R.id.toolbar2:
                exitDialog.show();
                break;
            case R.id.ln1:
                // The label comes back later through onCompleteName.
                showLabelDialog();
                break;

        }
    }

    /**
     * Sets pendingDialog to 0 and passes an empty string instead of the placeholder text, so the
     * dialog opens blank for unnamed alarms.
     */
    public void showLabelDialog() {
        pendingDialog = 0;
        String label = mAlarmNameTv.getText().toString();
        final LabelNameDialogFragment editNameDialogFragment = LabelNameDialogFragment.newInstance(label.equalsIgnoreCase("Press to enter name") ? "" : label);
        editNameDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * pos is the item shown as selected, and selectedMethod is what OK stores when the stored
     * choice is not 0. Each call builds a new builder and a new list.
     */
    public void showOffmethodDialog(final int pos, final OffMethod selectedMethod) {

        pendingDialog = 1;
        // OK reads the stored choice, so it starts as the preselected one, not an earlier dialog's.
        Remember.putInt("offmethod", pos);
        int offmethod = alarm.getOffMethods().get(0).toInt();
        // Filled with exactly one method by OK and then installed as the alarm's whole list.
        final List<OffMethod> offMethods = new ArrayList<OffMethod>();
        final CharSequence[] offMethodItems = {"Default", "Shake", "Math problem", "Barcode/QR-code"};
        offMethodDialogBuilder = new AlertDialog.Builder(this);
        offMethodDialogBuilder.setTitle("Choose Offmethod").setCancelable(false)
                .setSingleChoiceItems(offMethodItems, pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Item 0 resets to a default method at once, items 1 and 2 dismiss the
                        // dialog and start an editor, and item 3 starts the scanner;
                        // onActivityResult closes any dialog still showing.
                        switch (which) {
                            case 0:
                                Remember.putInt("offmethod", 0);
                                offMethodType = OffMethod.OFF_METHOD_DEFAULT;
                                offMethod = new OffMethod();
                                break;
                            case 1:
                                Remember.putInt("offmethod", 1);
                                Intent shakeIntent = new Intent(getApplicationContext(),
                                        ShakeEditorActivity.class);
                                // The current settings are passed only when offMethod is already a
                                // shake method, which keeps the cast valid; otherwise the editor
                                // starts without them.
                                if (offMethod.toInt() == OffMethod.OFF_METHOD_SHAKE) {
                                    shakeIntent.putExtra("shakecount1", ((ShakeMethod) offMethod).getMShakeTimes());
                                }
                                dialog.dismiss();
                                startActivityForResult(shakeIntent, 222);
                                break;
                            case 2:
                                Remember.putInt("offmethod", 2);
                                Intent mathIntent = new Intent(getApplicationContext(),
                                        MathEditorActivity.class);
                                if (offMethod.toInt() == OffMethod.OFF_METHOD_MATH) {
                                    mathIntent.putExtra("difficult", ((MathMethod) offMethod).getMDifficulty());
                                    mathIntent.putExtra("math_num", ((MathMethod) offMethod).getMNumberProblems());
                                }
                                dialog.dismiss();
                                startActivityForResult(mathIntent, 333);
                                break;
                            case 3:
                                Remember.putInt("offmethod", 3);
                                Intent barcodeIntent = new Intent(getApplicationContext(),
                                        BarcodeScannerScreen.class);
                                startActivityForResult(barcodeIntent, 444);

                                break;
                            default:
                                break;
                        }
                    }
                }).setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel puts the alarm's current method code back into Remember and leaves
                    // the alarm unchanged.
                    public void onClick(DialogInterface dialog, int id) {

                        pendingDialog = -1;
                        Remember.putInt("offmethod", alarm.getOffMethod(0).toInt());
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the shake editor returns 5, for example, the dialog is reopened
                        // with ShakeMethod(5) as selectedMethod and a stored choice of 1, so OK
                        // installs that shake method.
                        int choice = Remember.getInt("offmethod", 0);
                        if (choice == 0) {
                            OffMethod defaultMethod = new OffMethod();
                            offMethods.add(defaultMethod);
                            mOffmethodTv.setText(defaultMethod.toString());
                        } else {
                            offMethods.add(selectedMethod);
                            mOffmethodTv.setText(selectedMethod.toString());
                        }
                        alarm.setOffMethods(offMethods);
                        pendingDialog = -1;
                        dialog.dismiss();
                    }
                });

        offMethodDialog = offMethodDialogBuilder.create();
        offMethodDialog.show();
    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    public String getRingtoneName(String uri) {
        return RingtoneManager.getRingtone(this, Uri.parse(uri)).getTitle(this);

    }

    public String getDefaultRingtoneURI() {
        // Reads the alarm sound the user has set on the device.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
        // With no default alarm sound set, the system's default alarm sound uri stands in.
        if (uri == null) uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        return uri.toString();
    }

    public int getHour() {
        // Maps the wheel index to its text; for example, index 6 gives 7.
        return Integer.parseInt(hourItems.get(mHourCpv.getSelectedIndex()));
    }

    public int getMinute() {
        return Integer.parseInt(minuteItems.get(mMinuteCpv.getSelectedIndex()));
    }

    public boolean isAm() {
        // Index 0 gives true and index 1 gives false.
        return amPmItems.get(mAmCpv.getSelectedIndex()).equals("AM");
    }

    public boolean isVibrate() {
        return true;
    }

    public boolean isSkipped() {
        return false;
    }

    //0-6 : Mon-Sun
    public boolean[] getRepeatedDay() {
        return new boolean[]{repeatMonday, repeatTuesday, repeatWednesday, repeatThursday
                , repeatFriday, repeatSaturday, repeatSunday};
    }

    public String getLabel() {
        CharSequence label = mAlarmNameTv.getText();
        // Empty or null text gives an empty string.
        return TextUtils.isEmpty(label) ? "" : label.toString();
    }

    public String getRingtoneUri() {
        return "URI";
    }

    public boolean isActive() {
        return true;
    }

    public List<OffMethod> getOffMethods() {
        return new ArrayList<>();
    }

    /**
     * Only the off-method dialog is dismissed, and only while it is showing.
     */
    public void closeDialogIfOpening() {
        if (offMethodDialog != null && offMethodDialog.isShowing())
            offMethodDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pendingDialog stays 1 here, so the saved state can still reopen the dialog.
        closeDialogIfOpening();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first closes any open off-method dialog, because each editor result below
        // opens a new one.
        closeDialogIfOpening();
        Log.d("checking", "resultcode: " + resultCode);
        // Ringtone result: null data is ignored, and a missing uri shows a toast and returns
        // before the switch below.
        if (requestCode == 999 && resultCode == RESULT_OK) {

            if (data != null) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri == null) {
                    Toast.makeText(this, "Failed to save ringtone, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = RingtoneManager.getRingtone(this, uri).getTitle(this);
                mSoundTypeTv.setText(name);
                alarm.setRingtoneUri(uri.toString());
            }
        }
        // On OK, each editor result builds the new method, using the extra's default when the
        // extra is missing: shake count -1, difficulty 1 and two problems. On cancel, the dialog
        // reopens with the previous method; any other result code leaves it closed.
        switch (requestCode) {
            case 222:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK, data is read without a null check.
                    int shakeTimes = data.getIntExtra("shakecount", -1);
                    offMethodType = OffMethod.OFF_METHOD_SHAKE;
                    offMethod = new ShakeMethod(shakeTimes);
                    showOffmethodDialog(offMethodType, offMethod);
                } else if (resultCode == RESULT_CANCELED) {
                    showOffmethodDialog(offMethodType, offMethod);
                }
                break;
            case 333:
                if (resultCode == RESULT_OK) {
                    int difficult = data.getIntExtra("difficult", 1);
                    int numberProblems = data.getIntExtra("math_num", 2);
                    offMethodType = OffMethod.OFF_METHOD_MATH;
                    offMethod = new MathMethod(difficult, numberProblems);
                    showOffmethodDialog(offMethodType, offMethod);
                } else if (resultCode == RESULT_CANCELED) {
                    showOffmethodDialog(offMethodType, offMethod);
                }
                break;
            case 444:
                if (resultCode == RESULT_OK) {
                    String code = data.getStringExtra("code");
                    offMethodType = OffMethod.OFF_METHOD_BARCODE;
                    // The scanned text is stored in the new barcode method.
                    offMethod = new BarcodeMethod(true, code);
                    showOffmethodDialog(offMethodType, offMethod);
                } else if (resultCode == RESULT_CANCELED) {
                    showOffmethodDialog(offMethodType, offMethod);
                }
                break;
        }
    }

    // In case of screen orientation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wheels and the label reach the alarm only on OK, so they are copied into it here so
        // the saved alarm matches the screen.
        super.onSaveInstanceState(outState);
        alarm.setHour(mHourCpv.getSelectedIndex() + 1);
        alarm.setMinute(mMinuteCpv.getSelectedIndex());
        alarm.setAm(mAmCpv.getSelectedIndex() == 0);
        String name = mAlarmNameTv.getText().toString();
        // The placeholder text is saved as an empty label.
        alarm.setLabel(name.equals("Press to enter name") ? "" : name);
        outState.putSerializable("savedAlarm", alarm);
        outState.putInt("dialog", pendingDialog);
        outState.putInt("pos", offMethodType);
        outState.putSerializable("offmethod", offMethod);
        Log.d("checking", "onSaveInstanceState: ");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and replaces the alarm set there with the saved one, including its
        // repeat days and views.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            initExistedAlarm("savedAlarm", savedInstanceState);

            offMethod = (OffMethod) savedInstanceState.getSerializable("offmethod");
            offMethodType = savedInstanceState.getInt("pos");
            // Reopens the off-method dialog only if it was open; a stored choice of 0 reopens it
            // with Default preselected, and any other choice uses the saved type and method.
            if (savedInstanceState.getInt("dialog") == 1) {
                if (Remember.getInt("offmethod", 0) == 0)
                    showOffmethodDialog(0, new OffMethod());
                else
                    showOffmethodDialog(offMethodType, offMethod);
            }
        }
        Log.e("checking", "onRestoreInstanceState: ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only passes the change to the base class.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCompleteName(String name) {
        // An empty name shows the placeholder, while the alarm stores the name as given;
        // pendingDialog is cleared because the label dialog is done.
        String labelName = "".equalsIgnoreCase(name) ? "Press to enter name" : name;
        mAlarmNameTv.setText(labelName);
        alarm.setLabel(name);
        pendingDialog = -1;
    }
}
