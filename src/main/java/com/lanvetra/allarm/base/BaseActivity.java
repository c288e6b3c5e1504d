package com.lanvetra.allarm.base;

import android.support.v7.app.AppCompatActivity;

import com.lanvetra.allarm.events.AppForegroundEvent;
import com.lanvetra.allarm.libs.notifications.NotificationDlg;
import com.lanvetra.allarm.libs.notifications.NotificationReceiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity: joins every screen to the event bus while it is shown
 */

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The flash service releases the camera once no screen of the app is in front.
        EventBus.getDefault().post(new AppForegroundEvent(true));
    }

    /**
     * A push notification received while the app is open
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationReceived(NotificationReceiveEvent event) {
        NotificationDlg.newInstance(event.getData())
                .show(getSupportFragmentManager(), NotificationDlg.class.getName());
    }
}
