package com.bytedance.live.sdk.player.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/** Tells its NetEvent the network type on each connectivity change. */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvent mNetEvent;

    public void setNetEvent(NetEvent netEvent) {
        mNetEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetEvent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            mNetEvent.onNetChange(NetUtil.getNetWorkState());
        }
    }
}
