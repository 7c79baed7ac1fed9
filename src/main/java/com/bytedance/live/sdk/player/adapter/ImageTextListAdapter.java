/*
 * Feeds a RecyclerView of interactive-tool cards (award, questionnaire, announcement, vote, quiz,
 * task award, check-in) from a shared list of ImageTextItemModel, and sends taps to the
 * server-wide managers that open the matching dialog. The constructor registers an award listener,
 * a vote consumer and a language listener, and onDetachedFromRecyclerView removes all three. Award
 * and vote callbacks find the model with the same id and update it in place, stopping at the first
 * match, while an award deletion is handed to InteractToolDataManager by image-text id. Both views
 * bound for a row carry the model as their tag, and the shared click listener reads that tag.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextContextData;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.player.view.menu.InteractToolItemView;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class ImageTextListAdapter extends BaseHeadFootAdapter implements LanguageManager.LanguageManagerListener {

    /**
     * The list is held by reference and not copied, and the award, vote and language callbacks
     * mutate its elements in place; getItemNum treats null as an empty list.
     */
    private List<ImageTextItemModel> mImageTextItemModels;
    /**
     * One listener instance serves every row and every join button, and it tells rows apart only
     * through the view tag set during binding.
     */
    private ImageTextClickListener clickListener = new ImageTextClickListener();
    /**
     * The managers are fetched from the server holder when the adapter is constructed, so the
     * server must already be available at that point.
     */
    private AwardManager awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
    private QuestionnaireManager questionnaireManager = TVULiveRoomServer.Holder.getServer().getQuestionnaireManager();
    private AnnouncementManager announcementManager = TVULiveRoomServer.Holder.getServer().getAnnouncementManager();
    private VoteManager voteManager = TVULiveRoomServer.Holder.getServer().getVoteManager();
    private QuizManager quizManager = TVULiveRoomServer.Holder.getServer().getQuizManager();
    private TaskAwardManager taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
    private CheckInManager checkInManager = TVULiveRoomServer.Holder.getServer().getCheckInManager();
    private InteractToolDataManager interactToolDataManager;
    private EventBus mEventBus;

    /**
     * Registrations made here are undone in onDetachedFromRecyclerView. setUserVotedConsumer is
     * later called with null, which clears whatever consumer is set at that moment, even one set
     * by another adapter.
     */
    public ImageTextListAdapter(List<ImageTextItemModel> mImageTextItemModels, InteractToolDataManager interactToolDataManager) {
        this.mImageTextItemModels = mImageTextItemModels;
        this.interactToolDataManager = interactToolDataManager;
        awardManager.addListener(awardListener);
        voteManager.setUserVotedConsumer(userVotedConsumer);
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    protected int getItemNum() {
        return mImageTextItemModels == null ? 0 : mImageTextItemModels.size();
    }

    @Override
    protected void onBindHeaderView(View headerView) {

    }

    @Override
    protected void onBindFooterView(View footerView) {

    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHolder in this class only returns ImageTextViewHolder.
        // viewHolder.itemView here is the holder's own InteractToolItemView field, which shadows
        // the inherited itemView and so exposes getJoinButton.
        ImageTextViewHolder viewHolder = (ImageTextViewHolder) holder;
        ImageTextItemModel itemModel = mImageTextItemModels.get(position);
        viewHolder.bind(itemModel);
        viewHolder.itemView.setOnClickListener(clickListener);
        // Tagging the join button with the same model makes a tap on it open the same dialog as a
        // tap on the row; bind has already tagged the row itself.
        viewHolder.itemView.getJoinButton().setTag(itemModel);
        viewHolder.itemView.getJoinButton().setOnClickListener(clickListener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        InteractToolItemView itemView = new InteractToolItemView(parent.getContext());
        // Each card takes the full parent width and its height from its content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageTextViewHolder(itemView, this.awardManager);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes the three registrations made in the constructor; without this the managers would
        // keep calling into this adapter and its list.
        awardManager.removeListener(awardListener);
        voteManager.setUserVotedConsumer(null);
        LanguageManager.getInstance().removeListener(this);
    }

    private class ImageTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the ImageTextItemModel and not a holder; a view that has no tag is
            // ignored.
            ImageTextItemModel viewHolder = (ImageTextItemModel) v.getTag();
            if (viewHolder == null) {
                return;
            }
            // Exactly one manager is chosen per type, and a type matching none of these constants
            // does nothing. A vote card opens by its vote id, whereas the quiz and task-award
            // branches pass whole objects.
            int type = viewHolder.getInteractToolType();
            if (type == ImageTextContextData.IMAGE_TEXT_TYPE_AWARD) {
                awardManager.manualShowAwardDialog(viewHolder.getAward().getId());
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE) {
                questionnaireManager.manualShowQuestionnaireDialog(viewHolder.getImageTextId());
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT) {
                AnnouncementContext announcementContext = viewHolder.getAnnouncementContext();
                announcementManager.showAnnouncementDialog(announcementContext);
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
                voteManager.showVoteDialog(viewHolder.getVoteContext().getVoteId());
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
                quizManager.showQuizDialog(viewHolder.getQuizContext());
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD) {
                taskAwardManager.showTaskAwardDialog(viewHolder.getTaskAward());
            } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
                // A check-in is queued as a dialog task instead of being shown directly.
                checkInManager.addShowDialogTask(viewHolder.getCheckInContext());
            }
        }
    }

    private AwardManager.Listener awardListener = new AwardManager.Listener() {
        @Override
        public void awardJoinStatusChanged(Award award) {
            // Linear scan by award id; only the first model holding an award with that id gets the
            // new join status.
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award innerAward = mImageTextItemModels.get(i).getAward();
                if (innerAward != null && innerAward.getId() == award.getId()) {
                    innerAward.setJoinAwardStatus(award.getJoinAwardStatus());
                    break;
                }
            }
        }

        @Override
        public void awardJoinCountChanged(Award award) {
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award innerAward = mImageTextItemModels.get(i).getAward();
                if (innerAward != null && innerAward.getId() == award.getId()) {
                    innerAward.setTotalCount(award.getTotalCount());
                    break;
                }
            }
        }

        @Override
        public void awardStatusChanged(Award award) {
            super.awardStatusChanged(award);
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award innerAward = mImageTextItemModels.get(i).getAward();
                if (innerAward != null && innerAward.getId() == award.getId()) {
                    innerAward.setStatus(award.getStatus());
                    break;
                }
            }
        }

        @Override
        public void onAwardDeleted(Award award) {
            super.onAwardDeleted(award);
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                ImageTextItemModel itemModel = mImageTextItemModels.get(i);
                Award innerAward = itemModel.getAward();
                if (innerAward != null && innerAward.getId() == award.getId()) {
                    interactToolDataManager.deleteImageTextModels(Collections.singletonList(itemModel.getImageTextId()));
                    break;
                }
            }
        }
    };

    /**
     * Marks the matching vote as voted and rebuilds its join text; ids are compared with
     * StringUtils.equals, and only the first match is changed.
     */
    private Consumer<VoteContext> userVotedConsumer = voteContext -> {
        for (int i = 0; i < mImageTextItemModels.size(); i++) {
            VoteContext innerVoteContext = mImageTextItemModels.get(i).getVoteContext();
            if (innerVoteContext != null && StringUtils.equals(innerVoteContext.getVoteId(), voteContext.getVoteId())) {
                innerVoteContext.setUserVotedStatus(true);
                innerVoteContext.updateJoinStr();
                break;
            }
        }
    };

    public static class ImageTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * Typed as InteractToolItemView and shadowing the inherited itemView, so the adapter can
         * call getJoinButton and setData without a cast.
         */
        private InteractToolItemView itemView;
        AwardManager awardManager;

        public ImageTextViewHolder(InteractToolItemView itemView, AwardManager awardManager) {
            super(itemView);
            this.itemView = itemView;
            this.awardManager = awardManager;
        }

        /**
         * The row is tagged with its model before it is filled, so the click listener can recover
         * that model later.
         */
        public void bind(ImageTextItemModel itemModel) {
            this.itemView.setTag(itemModel);
            this.itemView.setData(itemModel);
        }
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE cur, int total, Properties properties) {
        if (mImageTextItemModels != null) {
            for (ImageTextItemModel itemModel : mImageTextItemModels) {
                itemModel.onLanguageChanged(cur, total, properties);
            }
        }
    }
}
