/*
 * Shows a notification's title, message and optional image in a dialog with OK and Cancel buttons.
 * OK opens the Play Store when the action is PLAYSTORE with action data, and both buttons then
 * dismiss. newInstance stores the data. onCreateView binds views through ButterKnife and then
 * fills them in populateViews, reading the data back from the arguments when the instance field is
 * empty after recreation. onCreateDialog removes the window's title bar.
 */
package com.lanvetra.allarm.libs.notifications;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvetra.allarm.R;
import com.lanvetra.allarm.libs.utils.PlayStoreUtils;

public class NotificationDlg extends DialogFragment {

    @BindView(R.id.notification_title)
    TextView mTitleTv;

    @BindView(R.id.notification_message)
    TextView mMsgTv;

    @BindView(R.id.notification_image)
    ImageView mIv;

    private NotificationData data;

    /**
     * data is kept on the instance and in the arguments, which a recreated dialog reads it from.
     */
    public static NotificationDlg newInstance(NotificationData data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        NotificationDlg fragment = new NotificationDlg();
        fragment.data = data;
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_dlg, container, false);

        // Must run before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, view);

        populateViews();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature has to come before the window's content is set, so it is done
                // here as the dialog is created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return dialog;
    }

    @OnClick(R.id.notification_ok)
    public void onOkClicked() {

        final String actionData = data.getMActionData();
        // find returns null for an empty or unknown action, and then OK only dismisses.
        final NotificationAction action = NotificationAction.find(data.getMAction());

        if (action != null) {
            switch (action) {

                case PLAYSTORE:
                    // PLAYSTORE with empty actionData has nothing to open, so the dialog just
                    // closes.
                    if (!TextUtils.isEmpty(actionData)) {
                        PlayStoreUtils.openPlayStore(actionData, getContext());
                    }
                    break;

                case OPEN_APP:
                default:
                    break;
            }
        }


        dismiss();
    }

    @OnClick(R.id.notification_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    private void populateViews() {
        if (data == null) {
            // After the system recreates the fragment, the field set in newInstance is gone but
            // the Serializable copy in the arguments survives.
            data = (NotificationData) getArguments().getSerializable("data");
        }

        mTitleTv.setText(data.getMTitle());
        mMsgTv.setText(data.getMMessage());

        // The cast assumes the image view sits in a RelativeLayout.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
        final String imageUrl = data.getMImageUrl();
        // With no image the top margin is zeroed so no gap is left. With an image, a spacingL
        // margin separates it and Glide loads it asynchronously into the view.
        if (TextUtils.isEmpty(imageUrl)) {
            layoutParams.topMargin = 0;
        } else {
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.spacingL);
            layoutParams.topMargin = topMargin;
            Glide.with(this).load(imageUrl).into(mIv);
        }
        // Applies the changed margin.
        mIv.requestLayout();
    }
}
