package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialogV2;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

/**
 * A room's lotteries: AwardManagerV1 for oversea rooms, AwardManagerV2 otherwise. It keeps the
 * room's awards, shows their dialogs and tells its listeners when they change.
 */
public interface AwardManager {

    void init(TVULiveRoomServer server);

    void addAwardFromInteractTool(Award award);

    boolean isAwardEnable();

    void updateAwardJoinStatus(long awardId);

    void manualShowAwardDialog(long awardId);

    void checkLoginAndShowAwardDialog(long awardId);

    void showAwardDialog(long awardId, boolean isForce);

    /** Shows a result dialog that waited for an earlier one to close (V2 only). */
    default void showQueuedAwardResultDialog() {
    }

    /** Shows the winners of an award from its result dialog (V2 only). */
    default void showLotteryMembersDialog(Award award, AwardResultInfo resultInfo, LotteryResultDialogV2 lotteryResultDialog) {
    }

    Award findAwardById(long id);

    Award getLastAwardByStatus(int status);

    ServiceApi getServiceApi();

    LanguageManager getLanguageManager();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void destroy();

    /** Told about the room's awards; override what you need. */
    abstract class Listener {
        public void onFirstAwardData(java.util.List<Award> awards) {
        }

        public void onNewAward(Award award) {
        }

        public void onAwardDeleted(Award award) {
        }

        public void awardStatusChanged(Award award) {
        }

        public void awardJoinStatusChanged(Award award) {
        }

        public void awardJoinCountChanged(Award award) {
        }
    }
}
