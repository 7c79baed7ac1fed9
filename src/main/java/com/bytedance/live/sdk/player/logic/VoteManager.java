/*
 * Stores votes from room messages by id, tracks the newest one and pushes it to a registered
 * consumer, and shows a detail dialog whose data is fetched from the service API. onNewVote
 * ignores votes older than the newest one seen and opens the dialog on its own only for recent
 * votes. onVoteDeleted clears the newest vote only when the ids match. destroy dismisses the
 * dialog and drops both consumers.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.vote.VoteDetailDialog;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;

import java.util.HashMap;

public class VoteManager {

    ServiceApi serviceApi;
    TVULiveRoomServer tvuLiveRoomServer;
    VoteDetailDialog voteDetailDialog;

    /**
     * Each accepted vote is kept here and never removed, and setUserVotedStatus affects only votes
     * stored here.
     */
    private HashMap<String, VoteContext> voteMap = new HashMap<>();
    Consumer<VoteContext> voteUpdateConsumer;
    Consumer<VoteContext> userVotedConsumer;
    /**
     * The createdAt of the latest accepted vote, which starts at 0 so the first vote is always
     * accepted.
     */
    long newestTime;
    VoteContext newestVoteContext;

    public VoteManager(TVULiveRoomServer tvuLiveRoomServer) {
        this.tvuLiveRoomServer = tvuLiveRoomServer;
        serviceApi = tvuLiveRoomServer.getServiceApi();
    }


    /**
     * Fetches the details first, and on failure shows a toast with the code and message instead.
     */
    public void showVoteDialog(String voteId) {
        serviceApi.getVoteDetail(voteId, new ServiceApi.ResultCallback<VoteDetailResponse>() {
            @Override
            public void onSuccess(VoteDetailResponse data) {
                showVoteDialog(data.getResult(), voteId);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtil.displayToast(code + " " + message);
            }
        });
    }

    private void showVoteDialog(VoteContext voteContext, String voteId) {
        // Dismisses any open dialog so that only one shows at a time, and opens no new dialog if
        // the server holder is cleared.
        destroyVoteDialog();
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return;
        }
        voteDetailDialog = new VoteDetailDialog(tvuLiveRoomServer.getContext(), voteContext, voteId);
        voteDetailDialog.show();
    }


    public void setUserVotedStatus(String voteId, boolean status) {
        VoteContext voteContext = voteMap.get(voteId);
        if (voteContext != null) {
            voteContext.setUserVotedStatus(status);
        }
    }


    public void onNewVote(VoteContext voteContext, long createdAt) {
        // Only strictly older votes are dropped: if the newest is 5000, a vote at 4000 is ignored
        // and one at 5000 is accepted.
        if (newestTime > createdAt) {
            return;
        }
        newestTime = createdAt;
        voteMap.put(voteContext.getVoteId(), voteContext);

        // Opens on its own only when no dialog is showing and the vote was created within 10000 ms
        // of the device clock in either direction. For example, a vote from 8 s ago opens, while
        // one from 12 s ago is only stored and notified.
        if (!isDialogShowing() && Math.abs(createdAt - System.currentTimeMillis()) < 10000) {
            showVoteDialog(voteContext.getVoteId());
        }
        newestVoteContext = voteContext;
        notifyVoteUpdate();
    }

    public void onVoteDeleted(VoteContext voteContext) {
        // Deleting any vote other than the newest sends no update, and the vote stays in voteMap.
        if (newestVoteContext != null && StringUtils.equals(newestVoteContext.getVoteId(), voteContext.getVoteId())) {
            newestVoteContext = null;
            notifyVoteUpdate();
        }
    }

    public void setVoteUpdateConsumer(Consumer<VoteContext> voteUpdateConsumer) {
        this.voteUpdateConsumer = voteUpdateConsumer;
    }

    public void setUserVotedConsumer(Consumer<VoteContext> userVotedConsumer) {
        this.userVotedConsumer = userVotedConsumer;
    }

    public void notifyUserVoted(VoteContext voteContext) {
        if (userVotedConsumer != null) {
            userVotedConsumer.accept(voteContext);
        }
    }

    private void notifyVoteUpdate() {
        if (voteUpdateConsumer != null) {
            // Can pass null after the newest vote has been deleted.
            voteUpdateConsumer.accept(newestVoteContext);
        }
    }

    private boolean isDialogShowing() {
        return voteDetailDialog != null && voteDetailDialog.isShowing();
    }

    private void destroyVoteDialog() {
        if (voteDetailDialog != null) {
            if (voteDetailDialog.isShowing()) {
                voteDetailDialog.dismiss();
            }
            voteDetailDialog = null;
        }

    }

    /**
     * Leaves voteMap and the newest-vote state as they are.
     */
    public void destroy() {
        destroyVoteDialog();
        voteUpdateConsumer = null;
        userVotedConsumer = null;
    }

}
