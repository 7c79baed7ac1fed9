package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.bytedance.live.common.business.ActivityLifeCycleHandler;
import com.bytedance.live.common.interfaces.SimpleActivityLifeCycleCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joins a room view to the activity that shows it: the view registers for the activity's
 * lifecycle and extra callbacks here, and the activity forwards those callbacks through it.
 */
public class ActivityRoomViewBridge {

    private final Activity activity;

    private final ActivityLifeCycleHandler lifeCycleHandler;

    private final CopyOnWriteArrayList<ActivityExtraActionListener> extraActionListeners = new CopyOnWriteArrayList<>();

    public ActivityRoomViewBridge(Activity activity) {
        this.activity = activity;
        lifeCycleHandler = new ActivityLifeCycleHandler(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public void addExtraActionListener(ActivityExtraActionListener listener) {
        if (!extraActionListeners.contains(listener)) {
            extraActionListeners.add(listener);
        }
    }

    public void removeExtraActionListener(ActivityExtraActionListener listener) {
        extraActionListeners.remove(listener);
    }

    public void addActivityLifeCycleCallback(SimpleActivityLifeCycleCallback callback) {
        lifeCycleHandler.registerCallBack(callback);
    }

    public void removeActivityLifeCycleCallback(SimpleActivityLifeCycleCallback callback) {
        lifeCycleHandler.unRegisterCallBack(callback);
    }

    /**
     * The intent that reopens this room (from the float window): the room's extras, aimed at the
     * activity that hosts the view.
     */
    public Intent processEnterRoomIntent(Intent intent) {
        return new Intent(intent).setClass(activity, activity.getClass());
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (ActivityExtraActionListener listener : extraActionListeners) {
            listener.onWindowFocusChanged(activity, hasFocus);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityExtraActionListener listener : extraActionListeners) {
            listener.onConfigurationChanged(activity, newConfig);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (ActivityExtraActionListener listener : extraActionListeners) {
            if (listener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}
