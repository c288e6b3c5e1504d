package com.lanvetra.allarm.datas;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing three rows, the middle one being the selected item. Scrolling or
 * flinging settles on the row nearest the centre, and tapping a row selects it. The selected index
 * is kept in a field, so setSelection and getSelectedIndex agree even before the view is laid out.
 */
public class WheelView extends ScrollView {

    /** Blank rows above the first item and below the last, so both can reach the centre. */
    private static final int OFFSET = 1;

    private final LinearLayout container;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private int textColor = Color.BLACK;
    private int lastScrollY = -1;

    /** Checks every 50 ms whether the scroll has stopped, then snaps to the nearest row. */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            int nearest = Math.round((float) y / itemHeight);
            setSelection(Math.max(0, Math.min(nearest, items.size() - 1)));
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(Context context, List<String> list) {
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = -OFFSET; i < items.size() + OFFSET; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            if (i >= 0 && i < items.size()) {
                row.setText(items.get(i));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelection(index);
                    }
                });
            }
            container.addView(row);
        }
        setSelection(0);
    }

    /** Takes a colour string such as "#FFFFFF"; the selected row shows it fully, the others faded. */
    public void setTextColor(String color) {
        textColor = Color.parseColor(color);
        refreshRows();
    }

    public void setSelection(int index) {
        selectedIndex = index;
        refreshRows();
        if (getHeight() > 0) {
            smoothScrollTo(0, index * itemHeight);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void refreshRows() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView row = (TextView) container.getChildAt(i);
            row.setTextColor(textColor);
            row.setAlpha(i - OFFSET == selectedIndex ? 1f : 0.4f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always exactly three rows tall, whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (2 * OFFSET + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A selection made before layout could not scroll yet, so it is applied here.
        scrollTo(0, selectedIndex * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settleCheck);
            lastScrollY = -1;
            post(settleCheck);
        }
        return handled;
    }
}
