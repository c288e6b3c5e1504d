/*
 * Shows an area painted with the color stored by RememberHelper.setCurrentColor, white when none
 * is stored, and reports a tap on it to the callback passed to newInstance. onCreateView inflates
 * the layout, binds mRootV through ButterKnife and only then sets its background, since mRootV is
 * null until bound. The bound click handler onRootClicked forwards to
 * FlashColorPanelCallback.onClosePanelCallback.
 */
package com.lanvetra.allarm.flash_screen_color;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;

public class FlashColorPanel extends Fragment {
    private FlashColorPanelCallback callback;

    @BindView(R.id.flash_color_root)
    View mRootV;

    public FlashColorPanel() {
        super();
    }

    public static FlashColorPanel newInstance(FlashColorPanelCallback callback) {
        final FlashColorPanel panel = new FlashColorPanel();
        // The callback lives only in this field, so an instance created through the public
        // constructor has none and its taps do nothing.
        panel.callback = callback;
        return panel;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.flash_color_panel, container, false);
        ButterKnife.bind(this, view);
        mRootV.setBackgroundColor(RememberHelper.getCurrentColor());
        return view;
    }

    @OnClick(R.id.flash_color_root)
    public void onRootClicked() {
        if (callback != null) {
            callback.onClosePanelCallback();
        }
    }

    public interface FlashColorPanelCallback {
        void onClosePanelCallback();
    }
}
