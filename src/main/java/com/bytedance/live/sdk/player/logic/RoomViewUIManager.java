/*
 * Owns the room's UI model and the portrait bottom-view manager, and relays every property change
 * of the model, with the changed property ID, to the data observer's listeners. destroy clears
 * those listeners, detaches the relay and destroys the bottom-view manager.
 */
package com.bytedance.live.sdk.player.logic;

import androidx.databinding.Observable;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;

public class RoomViewUIManager {
  private ObservableDataObserver<RoomViewUIModel> dataObserver;
  private RoomViewUIModel mRoomViewUIModel;
  private TVULiveRoomServer mServer;

  private PortraitLiveBottomViewManager mPortraitLiveBottomViewManager;

  public RoomViewUIManager(TVULiveRoomServer server) {
    mServer = server;
    dataObserver = new ObservableDataObserver<>();
    mRoomViewUIModel = new RoomViewUIModel();
    // The callback field is assigned by its initializer before the constructor body runs, so it is
    // already non-null here.
    mRoomViewUIModel.addOnPropertyChangedCallback(callback);

    mPortraitLiveBottomViewManager = new PortraitLiveBottomViewManager();
  }

  private Observable.OnPropertyChangedCallback callback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          dataObserver.onDataChanged(mRoomViewUIModel, propertyId);
        }
      };

  public ObservableDataObserver<RoomViewUIModel> getDataObserver() {
    return dataObserver;
  }

  public RoomViewUIModel getRoomViewUIModel() {
    return mRoomViewUIModel;
  }

  public PortraitLiveBottomViewManager getPortraitLiveBottomViewManager() {
    return mPortraitLiveBottomViewManager;
  }

  public void destroy() {
    dataObserver.clearListeners();
    // Detaching the relay stops later model changes from reaching the observer.
    mRoomViewUIModel.removeOnPropertyChangedCallback(callback);
    mPortraitLiveBottomViewManager.destroy();
  }
}
