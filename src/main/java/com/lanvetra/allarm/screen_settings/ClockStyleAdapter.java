/*
 * Lists clock styles in a RecyclerView with one row per Container, and tracks the chosen row
 * through SettingDisplay's stored clock id. Binding draws the chosen row with the selected
 * drawable and every other row with a plain color. Tapping a row saves a style and color for its
 * position and stores that position as the new clock id. It then refreshes every row, so the old
 * highlight is replaced on the next bind.
 */
package com.lanvetra.allarm.screen_settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.ColorsUtils;
import com.lanvetra.allarm.utils.SettingDisplay;

import java.util.List;

public class ClockStyleAdapter extends RecyclerView.Adapter<ClockStyleAdapter.ViewHolder> {

    /**
     * Kept so that a row's click handler can ask which layout position its view holds.
     */
    private RecyclerView recyclerView;
    private Context context;
    private List<Container> containers;

    public ClockStyleAdapter(RecyclerView recyclerView, Context context, List<Container> containers) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.containers = containers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_clocks, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ClockStyleAdapter.ViewHolder holder, int position) {
        holder.imageView.setImageResource(containers.get(position).mImageRes);

        // The stored clock id is compared with the adapter position, so it stays right only while
        // the list order matches the order it was saved against. Both branches set a background,
        // because recycled rows otherwise keep the previous row's background.
        if(SettingDisplay.getClockId() != position) {
            holder.mContainerRl.setBackgroundColor(ColorsUtils.getColor(R.color.colorMadison, context));
        } else {
            holder.mContainerRl.setBackgroundResource(R.drawable.selected_item);
        }

    }

    @Override
    public int getItemCount() {
        return containers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView) ImageView imageView;
        @BindView(R.id.rlContainer1) RelativeLayout mContainerRl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener is added, because mContainerRl is null until
            // then.
            ButterKnife.bind(this, itemView);

            mContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows are recycled. The layout position stays known after
                    // the full refresh below, before the list lays out again.
                    int position = recyclerView.getChildLayoutPosition(v);
                    // Highlights the tapped row at once; the refresh below rebinds it with the
                    // same drawable.
                    v.setBackgroundResource(R.drawable.selected_item);
                    Toast.makeText(context, "Style selected: " + containers.get(position).mName, Toast.LENGTH_SHORT).show();
                    // Positions 0 to 4 keep style 0 and differ only in color, while 5 and 6 select
                    // styles 1 and 2 in white. Any other position leaves style and color as they
                    // were but still becomes the clock id.
                    switch (position) {
                        case 0:
                            SettingDisplay.setClockStyle(0);
                            SettingDisplay.setClockColor(R.color.colorStrongRed);
                            break;
                        case 1:
                            SettingDisplay.setClockStyle(0);
                            SettingDisplay.setClockColor(R.color.colorGreen);
                            break;
                        case 2:
                            SettingDisplay.setClockStyle(0);
                            SettingDisplay.setClockColor(R.color.colorLightBlue);
                            break;
                        case 3:
                            SettingDisplay.setClockStyle(0);
                            SettingDisplay.setClockColor(R.color.colorYellow);
                            break;
                        case 4:
                            SettingDisplay.setClockStyle(0);
                            SettingDisplay.setClockColor(R.color.colorWhite);
                            break;
                        case 5:
                            SettingDisplay.setClockStyle(1);
                            SettingDisplay.setClockColor(R.color.colorWhite);
                            break;
                        case 6:
                            SettingDisplay.setClockStyle(2);
                            SettingDisplay.setClockColor(R.color.colorWhite);
                            break;
                    }
                    SettingDisplay.setClockId(position);
                    // A full refresh is used because the previously chosen row can be anywhere in
                    // the list, and rebinding gives it the plain color again.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
