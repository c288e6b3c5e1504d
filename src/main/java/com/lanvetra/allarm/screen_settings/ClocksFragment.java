/*
 * Hosts the clock style list. It inflates the fragment layout, binds the RecyclerView and gives it
 * a vertical linear layout with a ClockStyleAdapter over the built-in style list.
 */
package com.lanvetra.allarm.screen_settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvetra.allarm.R;

public class ClocksFragment extends Fragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clocks, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter receives the RecyclerView itself so that rows can look up their own
        // positions. A blank Container serves only to build the data list.
        ClockStyleAdapter adapter = new ClockStyleAdapter(recyclerView, getContext(), new Container().createData());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }
    
}
