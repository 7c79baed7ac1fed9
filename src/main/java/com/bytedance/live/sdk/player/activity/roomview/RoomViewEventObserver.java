package com.bytedance.live.sdk.player.activity.roomview;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

/**
 * Tells the room view's listeners (the host activity) what happens to the room view.
 */
public class RoomViewEventObserver extends BaseObserver<RoomViewEventObserver.Listener> {

    public void onRoomServerCreated(TVULiveRoomServer server) {
        traverseListener(listener -> listener.onRoomServerCreated(server));
    }

    public void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding) {
        traverseListener(listener -> listener.onPortraitRoomViewBindingAvailable(binding));
    }

    public void onLiveRoomStatusChanged(long activityId, int status) {
        traverseListener(listener -> listener.onLiveRoomStatusChanged(activityId, status));
    }

    public void onRoomViewDestroy() {
        traverseListener(Listener::onRoomViewDestroy);
    }

    public interface Listener {
        default void onRoomServerCreated(TVULiveRoomServer server) {
        }

        default void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding) {
        }

        default void onLiveRoomStatusChanged(long activityId, int status) {
        }

        default void onRoomViewDestroy() {
        }
    }
}
