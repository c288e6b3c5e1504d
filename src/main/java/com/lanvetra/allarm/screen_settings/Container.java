/*
 * Holds one clock style's preview image and display name, and builds the fixed list of styles that
 * the adapter shows.
 */
package com.lanvetra.allarm.screen_settings;

import com.lanvetra.allarm.R;

import java.util.ArrayList;

public class Container {

    /**
     * Drawable resource id, read by the adapter as the row image; the adapter shows mName in its
     * selection toast.
     */
    protected int mImageRes;
    protected String mName;

    public Container() {
    }

    public Container(int imageRes, String name) {
        mImageRes = imageRes;
        mName = name;
    }

    /**
     * Returns a new list on each call, in row order, so indexes 0 to 4 here line up with positions
     * 0 to 4 in the adapter's style switch.
     */
    public ArrayList<Container> createData() {
        ArrayList<Container> list = new ArrayList<>();

        // Add items in list
        list.add(new Container(R.drawable.red, "Digital Red"));
        list.add(new Container(R.drawable.green, "Digital Green"));
        list.add(new Container(R.drawable.blue, "Digital Blue"));
        list.add(new Container(R.drawable.yellow, "Digital Yellow"));
        list.add(new Container(R.drawable.white, "Digital White"));

        return list;
    }
}
