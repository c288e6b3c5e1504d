/*
 * Shows a dialog only on every fifth creation, and only while the user has not asked never to see
 * it again. Both the creation counter and the opt-out are kept in Remember storage, so they
 * persist across launches. The title, message resource id and button texts come from the fragment
 * arguments set by newInstance. OK dismisses the dialog and then notifies the listener, while
 * Cancel only dismisses.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.utils.SpannedUtils;
import com.tumblr.remember.Remember;

public class NagDialog extends DialogFragment {

    /**
     * message is a string resource id, not text; onCreateView resolves it with getString and
     * renders it as HTML.
     */
    public static NagDialog newInstance(String title, int message, String cancelText, String okText,
                                        NagScreenListener listener) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("message", message);
        args.putString("cancel", cancelText);
        args.putString("ok", okText);
        NagDialog fragment = new NagDialog();
        // The listener is kept in a field, not in the arguments, so only the instance built here
        // has it.
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.nag_title) TextView mTitleTv;
    @BindView(R.id.nag_message) TextView mMsgTv;
    @BindView(R.id.nag_cancel) Button mCancelBtn;
    @BindView(R.id.nag_ok) Button mOkBtn;
    private NagScreenListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps cannot close the dialog, so only the two buttons (or the counter
        // check below) dismiss it.
        setCancelable(false);
        // A dialog the system recreates was already counted and shown.
        if (savedInstanceState != null) return;
        // get current number of times that this dialog has been created
        int nagTimes = Remember.getInt("nagUseTime", 1);
        Log.d("alarmdev","nag time"+nagTimes);
        // set the current next value to remember
        int nextTimes;
        // The counter cycles 1 to 5: with no stored value it reads 1 and stores 2, and the read
        // that returns 5 stores 1 again.
        if(nagTimes==5){
            nextTimes=1;
        }else {
            nextTimes=nagTimes+1;
        }
        Remember.putInt("nagUseTime", nextTimes);
        Log.d("alarmdev","nag next time"+nextTimes);
        boolean canShow = Remember.getBoolean("nagCanShow", true);
        Log.d("alarmdev","nag showtrue");
        // The dialog stays only when the value read was 5 and opt-out is off, for example on the
        // fifth creation after a fresh install.
        if (!canShow || nagTimes != 5) {
            dismiss();
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nag_screen, container, false);
        ButterKnife.bind(this, v);

        Bundle args = getArguments();
        if (args != null) {
            mTitleTv.setText(args.getString("title", ""));
            // SpannedUtils.fromHtml turns markup in the resource string into styled text.
            mMsgTv.setText(SpannedUtils.fromHtml(getString(args.getInt("message", -1))));
            mCancelBtn.setText(args.getString("cancel", ""));
            mOkBtn.setText(args.getString("ok", ""));
        }

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed on the new dialog's window, before the fragment puts its
        // content in, because a window feature can only be requested before content is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @OnClick(R.id.nag_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.nag_ok)
    public void onOkClicked() {
        dismiss();
        // No listener is set when the fragment was not built by newInstance, and then OK only
        // dismisses.
        if (listener != null) {
            listener.onOkClicked();
        }
    }

    @OnCheckedChanged(R.id.nag_never_show)
    public void onNeverShowCheckedChange(boolean isChecked) {
        // Checking the box stores false for nagCanShow, which onCreate reads the next time the
        // dialog is created.
        Remember.putBoolean("nagCanShow", !isChecked);
    }

    public interface NagScreenListener {
        void onOkClicked();
    }
}
