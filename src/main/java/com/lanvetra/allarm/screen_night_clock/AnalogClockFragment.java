package com.lanvetra.allarm.screen_night_clock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvetra.allarm.R;

/**
 * Shows the analog clock; CustomAnalogClock redraws itself, so the fragment only inflates it.
 */
public class AnalogClockFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analog_clock, container, false);
    }
}
