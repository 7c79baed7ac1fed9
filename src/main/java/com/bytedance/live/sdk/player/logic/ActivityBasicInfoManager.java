package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Keeps the room's basic-info page data (the business account banner) up to date with each room data poll. */
public class ActivityBasicInfoManager {

    private final TVULiveRoomServer server;
    private final AccountBannerModel accountBannerModel = new AccountBannerModel();

    public ActivityBasicInfoManager(TVULiveRoomServer server) {
        this.server = server;
        server.getLanguageManager().addListener(accountBannerModel);
        BusHelper.register(server.getEventBus(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper messageWrapper) {
        if (messageWrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            ActivityResult result = server.getActivityResult();
            if (result != null) {
                accountBannerModel.setData(result.getMenus());
            }
        }
    }

    public AccountBannerModel getAccountBannerModel() {
        return accountBannerModel;
    }

    public void destroy() {
        BusHelper.unRegister(server.getEventBus(), this);
        server.getLanguageManager().removeListener(accountBannerModel);
    }
}
