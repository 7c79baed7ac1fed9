/*
 * Routes three custom broadcast actions to one callback: force-closing the live room, closing it
 * while keeping the floating window, and showing the float-permission dialog. getIntentFilter
 * lists exactly these actions for registering the receiver, and the callback comes from
 * setCloseLiveRoomListener.
 */
package com.bytedance.live.sdk.player.brodecast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class FullLiveRoomReceiver extends BroadcastReceiver {


    public interface FullLiveRoomBroadcast {
        void onForceClose();
        void onCloseKeepFloat();
        void showPermissionDialog(boolean newI);
    }

    public static final String ActionCloseLiveRoom = "ByteLive_CloseLiveRoom";
    public static final String ActionCloseLiveRoomKeepFloat = "ByteLive_CloseLiveRoomKeepFloat";

    public static final String ActionShowFloatPermissionDialog = "ByteLive_ActionShowFloatPermissionDialog";

    FullLiveRoomBroadcast fullLiveRoomBroadcast;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setCloseLiveRoomListener is called, or after it is passed
        // null, are dropped.
        if (fullLiveRoomBroadcast == null) return;
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing; actions that match
        // none of the three fall through and do nothing.
        if (ActionCloseLiveRoom.equals(action)) {
            fullLiveRoomBroadcast.onForceClose();
        } else if (ActionCloseLiveRoomKeepFloat.equals(action)) {
            fullLiveRoomBroadcast.onCloseKeepFloat();
        } else if (ActionShowFloatPermissionDialog.equals(action)) {
            // The argument is fixed at false; nothing is read from the intent.
            fullLiveRoomBroadcast.showPermissionDialog(false);
        }
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionCloseLiveRoom);
        intentFilter.addAction(ActionCloseLiveRoomKeepFloat);
        intentFilter.addAction(ActionShowFloatPermissionDialog);
        return intentFilter;
    }

    public void setCloseLiveRoomListener(FullLiveRoomBroadcast fullLiveRoomBroadcast) {
        this.fullLiveRoomBroadcast = fullLiveRoomBroadcast;
    }
}
