/*
 * Locks every subclassing screen to portrait in onCreate, after the parent has prepared its ad
 * request.
 */
package com.lanvetra.allarm.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Base activity for the screens that keep portrait orientation
 */

public abstract class BaseConfigRotationActivity extends BaseAdmodActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
