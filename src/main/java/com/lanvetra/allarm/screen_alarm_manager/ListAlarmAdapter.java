/*
 * Feeds a RecyclerView with one row per stored alarm, showing its time, repeat days, AM/PM, label
 * or skip notice, repeat icon, active switch and off-method icon. Tapping a row opens the creation
 * screen in update mode, and each row's menu offers duplicate, preview, skip next and delete. The
 * alarm list is shared by every row. It is replaced from AlarmManager.getAllAlarms() on a row
 * click and after a delete, and a delete also installs a new adapter. The context must be an
 * AlarmManagerActivity, because it is cast to one to start the creation screen for a result.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.screen_alarm_creation.AlarmCreationActivity;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeAlarmActivity;
import com.lanvetra.allarm.screen_default_alarm.DefaultAlarmActivity;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;
import com.lanvetra.allarm.screen_shake_alarm.ShakeAlarmActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ListAlarmAdapter extends RecyclerView.Adapter<ListAlarmAdapter.ViewHolder> {

    /**
     * Sent under the "mode" extra so the opened screen knows whether to copy, edit or only preview
     * the alarm.
     */
    public static final int MODE_DUPLICATE = 1;
    public static final int MODE_UPDATE = 2;
    public static final int MODE_PREVIEW = 3;

    /**
     * Rows are read from this list by position; it is swapped for a fresh list from AlarmManager,
     * never edited in place.
     */
    private List<Alarm> alarms;
    private Context context;
    /**
     * Held to map a clicked row view back to its position and to install a fresh adapter after a
     * delete.
     */
    private RecyclerView recyclerView;

    public ListAlarmAdapter(Context context, RecyclerView recyclerView, List<Alarm> alarms) {
        this.alarms = alarms;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing the
        // parent still gives the row correct layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm, parent, false);
        // The click listener is attached once per created view, not on every bind, so it must not
        // capture a position or an alarm.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read at click time because views are recycled; the layout
                // position stays known after a full refresh, before the list lays out again. The
                // list is then reloaded, so the alarm opened is the saved one, which assumes the
                // reloaded order matches the rows shown.
                int itemPosition = recyclerView.getChildLayoutPosition(view);
                alarms = AlarmManager.getAllAlarms();
                Alarm alarm = alarms.get(itemPosition);
                Bundle b = new Bundle();
                b.putSerializable("alarm", alarm);
                Intent intent = new Intent(context, AlarmCreationActivity.class);
                intent.putExtra("alarm", alarm);
                intent.putExtra("mode", MODE_UPDATE);
                ((AlarmManagerActivity) context).startActivityForResult(intent, 0);
            }
        });
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Alarm alarm = alarms.get(position);

        int minute = alarm.getMinute();
        // Only minutes are padded: hour 7 and minute 5 give "7:05", and hour 12 and minute 30 give
        // "12:30".
        holder.mAlarmTimeTv.setText(alarm.getHour() + ":" + (minute > 9 ? minute : ("0" + minute)));
        holder.mAlarmDayTv.setText(alarm.getRepeatDays());

        // This runs on every bind so a recycled row loses the strike-through and skip label of the
        // alarm it showed before.
        updateUIifSkipped(alarm, holder);
        // INVISIBLE keeps the icon's space, so the rest of the row does not shift between
        // repeating and one-time alarms.
        holder.mRepeatTv.setVisibility(alarm.isRepeated() ? View.VISIBLE : View.INVISIBLE);
        // A recycled row still holds the previous alarm's listener; it is dropped before the
        // state is set, so setting it writes to no alarm.
        holder.mToggleSw.setOnCheckedChangeListener(null);
        holder.mToggleSw.setChecked(alarm.isActive());
        // Inactive alarms are drawn at half opacity; the listener below keeps this in step when
        // the switch is toggled.
        holder.mMainLayoutPr.setAlpha(alarm.isActive() ? 1f : 0.5f);

        holder.mAmTv.setText(alarm.isAm()?"AM":"PM");
        // The listener captures this row's alarm and holder, so a toggle saves that alarm's active
        // state and changes the row's opacity without a rebind.
        holder.mToggleSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmManager.updateAlarm(context, alarm, isChecked);
                holder.mMainLayoutPr.setAlpha(isChecked ? 1f : 0.5f);
            }
        });

        //image offmethod
        switch (alarm.getOffMethod(0).toInt()) {
            case OffMethod.OFF_METHOD_DEFAULT:
                holder.mOffmethodImv.setImageResource(R.drawable.alarm_default);
                break;
            case OffMethod.OFF_METHOD_SHAKE:
                holder.mOffmethodImv.setImageResource(R.drawable.shake);
                break;
            case OffMethod.OFF_METHOD_MATH:
                holder.mOffmethodImv.setImageResource(R.drawable.calculator);
                break;
            case OffMethod.OFF_METHOD_BARCODE:
                holder.mOffmethodImv.setImageResource(R.drawable.barcode);
                break;
        }

        holder.mMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(context,
                        view);
                //Inflating the Popup using xml file
                final Alarm updatedAlarm = AlarmManager.findAlarm(alarm);
                popup.getMenuInflater()
                        .inflate(R.menu.menu_alarm, popup.getMenu());
                //get the skip next alarm button
                MenuItem skipNextItem = popup.getMenu().getItem(2);
                // Skipping is offered only for repeating alarms that are active in storage at the
                // moment the menu opens.
                skipNextItem.setEnabled(alarm.isRepeated() && AlarmManager.findAlarm(alarm).isActive());
                skipNextItem.setTitle(updatedAlarm.isSkipped() ? "Undo skip next" : "Skip next");
                //setforce popup to display icons in menu
                try {
                    // PopupMenu hides item icons by default, so its private mPopup helper is read
                    // by reflection to force them on; if the field is missing or inaccessible the
                    // error is printed and the menu opens without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper popupHelper = (MenuPopupHelper) field.get(popup);
                    popupHelper.setForceShowIcon(true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Bundle b = new Bundle();
                        b.putSerializable("alarm", alarm);
                        // Menu ids map to actions: option0 duplicates through the creation screen,
                        // option1 previews, option2 toggles skip next, and option3 deletes.
                        switch (item.getItemId()) {
                            case R.id.option0:
                                Intent intent = new Intent(context, AlarmCreationActivity.class);
                                intent.putExtra("alarm", alarm);
                                intent.putExtra("mode", MODE_DUPLICATE);
                                ((AlarmManagerActivity) context).startActivityForResult(intent, 0);
                                return true;
                            case R.id.option1:
                                previewAlarm(alarm);
                                return true;
                            case R.id.option2:
                                // Only this row is redrawn from the alarm that
                                // updateAlarmIsSkipped returns; the other rows and the adapter
                                // list stay as they are.
                                Alarm updateAlarm = AlarmManager.updateAlarmIsSkipped(context, alarm);
                                updateUIifSkipped(updateAlarm, holder);
                                return true;
                            case R.id.option3:
                                AlarmManager.deleteAlarm(context, alarm);
                                alarms = AlarmManager.getAllAlarms();
                                // A new adapter over the reloaded list replaces this one, so every
                                // row is rebound without the deleted alarm.
                                recyclerView.setAdapter(new ListAlarmAdapter(context, recyclerView, alarms));
                                return true;
                            default:
                                // Returning false for any other id leaves the click unhandled by
                                // this listener.
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * A skipped alarm has its day, AM/PM and time struck through and its label replaced by a fixed
     * notice; otherwise the label comes back. setPaintFlags replaces the whole flag set, so
     * passing ANTI_ALIAS_FLAG is what removes an earlier strike-through.
     */
    public void updateUIifSkipped(Alarm alarm, ViewHolder holder) {
        boolean isSkipped = alarm.isSkipped();

        holder.mAlarmDayTv.setPaintFlags(isSkipped ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG);
        holder.mAmTv.setPaintFlags(isSkipped ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG);
        holder.mAlarmTimeTv.setPaintFlags(isSkipped ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG);
        String skippedLabel = "will be skipped next";
        holder.mLabelTv.setText(isSkipped ? skippedLabel : alarm.getLabel());
    }

    /**
     * Turns on item icons for the given popup the same way as the inline code in the row menu, but
     * finds mPopup by scanning the field names and calls setForceShowIcon by reflection. Any
     * Throwable is printed and ignored, so the popup still works, only without icons.
     */
    public void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the alarm screen that matches the first off method and starts it in preview mode
     * with the alarm attached. FLAG_ACTIVITY_NO_HISTORY keeps the preview screen out of the back
     * stack once the user leaves it.
     */
    public void previewAlarm(Alarm alarm){

        Intent intent = null;
        switch (alarm.getOffMethod(0).toInt()) {
            case OffMethod.OFF_METHOD_DEFAULT:
                intent = new Intent(context, DefaultAlarmActivity.class);
                break;
            case OffMethod.OFF_METHOD_SHAKE:
                intent = new Intent(context, ShakeAlarmActivity.class);
                break;
            case OffMethod.OFF_METHOD_MATH:
                intent = new Intent(context, MathAlarmActivity.class);
                break;
            case OffMethod.OFF_METHOD_BARCODE:
                intent = new Intent(context, BarcodeAlarmActivity.class);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("alarm", alarm);
        intent.putExtra("mode", MODE_PREVIEW);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, including one reloaded by a row click.
        return alarms.size();
    }

    /**
     * Holds a row's views; ButterKnife.bind fills the annotated fields from the row view, and
     * onBindViewHolder and updateUIifSkipped then write to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAlarmTime)
        TextView mAlarmTimeTv;

        @BindView(R.id.tvAlarmDay)
        TextView mAlarmDayTv;

        @BindView(R.id.tvLabel)
        TextView mLabelTv;

        @BindView(R.id.tvRepeat)
        ImageView mRepeatTv;

        @BindView(R.id.toggleButton)
        SwitchButton mToggleSw;

        @BindView(R.id.tvAlarmAM)
        TextView mAmTv;

        @BindView(R.id.tvMenu)
        TextView mMenuTv;

        @BindView(R.id.mainLayout)
        RelativeLayout mMainLayoutPr;

        @BindView(R.id.imvOffMethod)
        ImageView mOffmethodImv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
