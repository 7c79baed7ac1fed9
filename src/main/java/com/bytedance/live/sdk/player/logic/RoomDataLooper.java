/*
 * Polls room data on its own background thread at a fixed interval and passes each parsed response
 * to the shared server, an optional event bus and an optional listener. The constructor starts the
 * thread and queues the first request at once. Each handled message sends a request and then
 * reschedules itself, so a single message chain drives the loop. pausePolling drops the pending
 * message, continuePolling restarts the chain at once, and destroy stops the thread and drops the
 * player and API references.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RoomDataLooperListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间数据轮询线程
 */
public class RoomDataLooper {
  private static final String TAG = "RoomDataLooper";
  private final int MSG_GET_ROOM_DATA = 1000;

  private final int mTTL;
  private Handler workHandler;
  private EventBus mEventBus;
  private HandlerThread handlerThread;
  private FusionPlayer fusionPlayer;
  private ServiceApi serviceApi;

  private RoomDataLooperListener listener;

  private final long activityId;

  /**
   * The interval is in seconds and never below 3: a ttl of 1 gives 3, and a ttl of 5 stays 5.
   */
  public RoomDataLooper(FusionPlayer fusionPlayer, int ttl, ServiceApi api) {
    // 保证最小不会低于3秒
    mTTL = Math.max(ttl, 3);
    this.serviceApi = api;
    this.activityId = api.getActivityId();

    this.fusionPlayer = fusionPlayer;
    handlerThread = new HandlerThread("GetRoomData");
    handlerThread.start();
    // mCallback is set by its field initializer before the constructor body runs, so it is ready
    // when the first message is handled.
    startPolling();
  }

  private void startPolling() {
    Looper looper = handlerThread.getLooper();
    // getLooper returns null if the thread is no longer alive, and polling then never starts.
    if (looper == null) {
      return;
    }

    workHandler =
        new Handler(looper) {
          @Override
          public void handleMessage(Message msg) {
            if (msg.what == MSG_GET_ROOM_DATA) {
              // destroy nulls both references, so a message handled after it returns without
              // sending a request.
              if (fusionPlayer == null || serviceApi == null) {
                return;
              }
              // A null remote stream list is reported to the request as an empty stream set.
              boolean isStreamEmpty = fusionPlayer.getPlayerModel().getRemotePullStreams() == null;
              serviceApi.getRoomData(
                  activityId, serviceApi.getToken(), isStreamEmpty, false, mCallback);
              // The next request is queued mTTL * 1000 ms later, for example 5000 ms for a TTL of
              // 5, which keeps the chain going.
              workHandler.sendMessageDelayed(getMessage(MSG_GET_ROOM_DATA), mTTL * 1000);
            }
          }
        };
    workHandler.sendMessage(getMessage(MSG_GET_ROOM_DATA));
  }

  public void pausePolling() {
    workHandler.removeMessages(MSG_GET_ROOM_DATA);
  }

  public void continuePolling() {
    // Removing first leaves at most one queued message, so resuming never starts a second chain.
    workHandler.removeMessages(MSG_GET_ROOM_DATA);
    workHandler.sendMessage(getMessage(MSG_GET_ROOM_DATA));
  }

  public void destroy() {
    workHandler.removeMessages(MSG_GET_ROOM_DATA);
    handlerThread.quit();
    fusionPlayer = null;
    serviceApi = null;
  }

  private Message getMessage(int event) {
    Message message = Message.obtain();
    message.what = event;
    return message;
  }

  public EventBus getEventBus() {
    return mEventBus;
  }

  public void setEventBus(EventBus mEventBus) {
    this.mEventBus = mEventBus;
  }

  private final ServiceApi.ResultCallback<String> mCallback =
      new ServiceApi.ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
          Log.d(TAG, "Request room data success");
          try {
            ActivityResponse response = JSONUtil.parse(result, ActivityResponse.class);
            if (response == null || response.getResult() == null) return;
            TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
            if (server != null) {
              // The response is stored before the bus post, so subscribers that read the holder's
              // server see the new data.
              server.setActivityResponse(response);
            }

            // EventBus Post
            if (mEventBus != null) {
              mEventBus.post(
                  new MessageWrapper(
                      MessageWrapper.Code.POLLING_DATA, response));
            }

            // 回调给外部
            if (listener != null) {
              listener.onGetDataSuccess(response);
            }
          } catch (JsonSyntaxException e) {
          } catch (IllegalStateException e) {
          }
        }

        @Override
        public void onFailed(int code, String msg) {
          // Code 200010 triggers onUserForceOffline when a listener is set, and every failure is
          // logged.
          if (code == 200010 && listener != null) {
            listener.onUserForceOffline();
          }
          Log.d(TAG, "Request room data error:" + code + ": " + msg);
        }
      };

  public void setListener(RoomDataLooperListener listener) {
    this.listener = listener;
  }
}
