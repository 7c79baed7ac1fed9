package com.bytedance.live.sdk.player.listener;

import android.content.Context;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.vo.ActivityBookingModel;

/** Lets the host app handle booking a not-yet-started live room, and hear how the calendar entry went. */
public interface ActivityBookListener {

    /** True when the host app books it itself; it calls callBack.setActivityBooked() once booked. */
    boolean onBookingButtonClicked(Context context, ActivityBookingModel model, ActivityBookStateCallBack callBack);

    void onCalendarResult(Context context, ActivityBookingModel model, boolean success);

    interface ActivityBookStateCallBack {
        void setActivityBooked();
    }

    static boolean invokeBookingButtonClicked(Context context, ActivityBookingModel model, ActivityBookStateCallBack callBack) {
        ActivityBookListener listener = CustomSettings.Holder.mSettings.getActivityBookListener();
        return listener != null && listener.onBookingButtonClicked(context, model, callBack);
    }

    static void invokeCalendarResult(Context context, ActivityBookingModel model, boolean success) {
        ActivityBookListener listener = CustomSettings.Holder.mSettings.getActivityBookListener();
        if (listener != null) listener.onCalendarResult(context, model, success);
    }
}
