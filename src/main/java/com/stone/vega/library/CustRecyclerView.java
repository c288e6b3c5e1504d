/*
 * A RecyclerView that cuts vertical fling speed by a factor of 1000 and passes horizontal speed
 * through unchanged; its constructors only forward to the base class.
 */
package com.stone.vega.library;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustRecyclerView extends RecyclerView {

    public CustRecyclerView(Context context) {
        super(context);
    }

    public CustRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Vertical fling velocity is scaled down so flings barely carry on
        int flingVelocity = velocityY / 1000;
        // Integer division truncates toward zero, so a velocityY of 2500 becomes 2, and any speed
        // under 1000 either way becomes 0.
        return super.fling(velocityX, flingVelocity);
    }
}
