/*
 * Shows a panel that lists either replays or live pull-stream lines from the shared
 * TVULiveRoomServer's player model, marks the entry now playing, and switches to whichever row is
 * tapped. The constructor picks a landscape or portrait layout and then wires up the server, the
 * event bus and the player listener before it builds the list. Player callbacks rebind the rows
 * when the selection or the list changes, and they close the panel once its list is empty.
 * POLLING_DATA events refresh the title. The registrations made in initData are undone in
 * onDetachedFromWindow.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectLineOrReplayDialog extends TvuCommonWidgetBasicPanelsDialog {

    /**
     * Fixed at construction. It decides which model list the adapter shows and which player
     * callbacks affect this panel.
     */
    boolean isReplay;
    boolean isLandMode;
    TVULiveRoomServer server;
    View closeBtn;
    RecyclerView recyclerView;
    LineInfosAdapter lineInfosAdapter;
    FusionPlayerModel playerModel;
    PlayerView playerView;
    Properties mProperties;
    TextView switchLineTextTV;
    TextView restoreDefault;
    EventBus eventBus;
    Context context;

    public SelectLineOrReplayDialog(Context context, boolean isReplay, boolean isLandMode) {
        super(context);
        this.context = context;
        this.isReplay = isReplay;
        this.isLandMode = isLandMode;
        // Landscape uses its own layout at half height. Portrait uses a different layout at 0.6
        // height, and only that layout gets a close button.
        if (isLandMode) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_dialog_select_line_land, new FrameLayout(getContext()), false);
            dialogHeight = 0.5f;
        } else {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_dialog_portrait_select_line, new FrameLayout(getContext()), false);
            dialogHeight = 0.6f;
        }
        init(mView, dialogHeight, isLandMode, 1, false);
        // Without a server the method returns before initData and initView. No listeners get
        // registered, and the recycler view gets no adapter.
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return;
        }
        initData();
        initView();
    }

    @Subscribe
    public void onEvent(MessageWrapper event) {
        // Only POLLING_DATA is handled, because polled activity data can change the status that
        // picks the title. Other codes are ignored.
        switch (event.mCode) {
            case POLLING_DATA:
                updateTitleText();
                break;
        }
    }


    /**
     * Each callback acts only on the list this panel shows. A live-line change leaves a replay
     * panel untouched, and a replay change leaves a live panel untouched.
     */
    SinglePlayerListener playViewListener = new SinglePlayerListenerAdapter() {
        @Override
        public void onCurReplayListChanged(List<Replay> replayList) {
            // An empty replay list leaves nothing to choose from, so the panel closes instead of
            // showing an empty list.
            if (isReplay && playerModel.getReplayList().isEmpty()) {
                dismiss();
            } else {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCurLiveLineListChanged(List<PullStreamUrl> liveLineList) {
            // Same rule for live mode: when no pull-stream lines are left, the panel closes.
            if (!isReplay && playerModel.getPullStreamUrlList().isEmpty()) {
                dismiss();
            } else {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCurLiveLineIdChanged(long liveLineId) {
            // A new current line id moves the highlight, so every row is rebound to restyle the
            // old and new current entries.
            if (!isReplay) {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCurVodVidChanged(String vid) {
            // For replays, the current entry is matched by vid, so a vid change rebinds every row.
            if (isReplay) {
                lineInfosAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initData() {
        // Must run first, because every later step reads from this server.
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        // Pairs with BusHelper.unRegister in onDetachedFromWindow, so events stop reaching a panel
        // that has left the window.
        BusHelper.register(eventBus, this);
        mProperties = server.getLanguageManager().getCurProperties();
        playerView = server.getPlayerView();
        playerModel = playerView.getPlayerModel();
        // The panel is notified of list and selection changes until onDetachedFromWindow removes
        // playViewListener.
        playerView.getListenerObserver().addListener(playViewListener);
    }

    private void initView() {
        // 恢复默认
        if (isLandMode) {
            // Looked up only in landscape mode, where that view exists in the layout.
            restoreDefault = mView.findViewById(R.id.restore_default);
        } else {
            // 关闭按钮
            closeBtn = mView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(v -> dismiss());
        }

        recyclerView = mView.findViewById(R.id.recycler_view);
        // Must be assigned before updateTitleText, which writes into this view.
        switchLineTextTV = mView.findViewById(R.id.switch_line_text);
        updateTitleText();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The five-argument constructor sets isReplay to true. The four-argument one leaves it
        // false, so the adapter reads pull-stream lines.
        if (isReplay) {
            lineInfosAdapter = new LineInfosAdapter(context, playerModel.getReplayList(), playerModel, mProperties, true);
        } else {
            lineInfosAdapter = new LineInfosAdapter(context, playerModel.getPullStreamUrlList(), playerModel, mProperties);
        }
        recyclerView.setAdapter(lineInfosAdapter);
    }

    private void updateTitleText() {
        // Status 1 shows the line-name label and status 3 the replay-name label. Any other status
        // leaves whatever text the view already had.
        Basic basic = server.getActivityResponse().getResult().getBasic();
        if (basic.getStatus() == 1) {
            switchLineTextTV.setText(LanguageManager.getLanguageString(basic.getShowLineName()));
        } else if (basic.getStatus() == 3) {
            switchLineTextTV.setText(LanguageManager.getLanguageString(basic.getShowReplayName()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        if (playerView != null)
            playerView.getListenerObserver().removeListener(playViewListener);
    }

    /**
     * Only one of pullStreamUrls and replays is set, depending on the constructor used. isReplay
     * chooses which one the bind, count and click code read, so the other stays null.
     */
    static class LineInfosAdapter extends RecyclerView.Adapter<LineInfoViewHolder> {
        Context context;
        List<PullStreamUrl> pullStreamUrls;
        List<Replay> replays;
        FusionPlayerModel playerModel;
        LayoutInflater inflater;
        Properties properties;
        boolean isReplay;

        public LineInfosAdapter(Context context, List<PullStreamUrl> pullStreamUrls, FusionPlayerModel playerModel, Properties properties) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.pullStreamUrls = pullStreamUrls;
            this.playerModel = playerModel;
            this.properties = properties;
        }

        public LineInfosAdapter(Context context, List<Replay> replays, FusionPlayerModel playerModel, Properties properties, boolean isReplay) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.replays = replays;
            this.playerModel = playerModel;
            this.properties = properties;
            this.isReplay = isReplay;
        }

        @NonNull
        @Override
        public LineInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.tvu_item_portrait_select_line, parent, false);
            LineInfoViewHolder holder = new LineInfoViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LineInfoViewHolder holder, int position) {
            // 回放
            if (isReplay) {
                // The item is stored as the row's tag so the shared click listener can tell which
                // entry was tapped.
                Replay replay = replays.get(position);
                holder.itemView.setTag(replay);
                holder.itemView.setOnClickListener(itemClickListener);
                // The current replay is found by comparing vid strings with the model's vid.
                boolean isCurReplay = StringUtils.equals(replay.getVid(), playerModel.getVid());
                // Replay rows always show the same static icon. Only live rows swap in an animated
                // icon.
                holder.status_icon.setImageResource(R.drawable.tvu_switch_replay_icon);

                // The current replay gets the selected background, the stroke and bold title with
                // no shade. Every other row gets the reverse. Both branches set each view because
                // recycled holders keep the previous row's state.
                if (isCurReplay) {
                    holder.selected_bg_view.setVisibility(View.VISIBLE);
                    holder.cover_stroke_view.setVisibility(View.VISIBLE);
                    holder.shade_image.setVisibility(View.GONE);
                    holder.title_text.getPaint().setFakeBoldText(true);
                } else {
                    holder.selected_bg_view.setVisibility(View.GONE);
                    holder.cover_stroke_view.setVisibility(View.GONE);
                    holder.shade_image.setVisibility(View.VISIBLE);
                    holder.title_text.getPaint().setFakeBoldText(false);
                }
                // Falls back to the model's own cover when the replay has no cover of its own. An
                // empty string counts as missing.
                String coverImage = StringUtils.isEmpty(replay.getCoverImage()) ? playerModel.getCoverImageUrl() : replay.getCoverImage();
                UIUtil.loadImage(holder.cover_image, coverImage);
                holder.title_text.setText(LanguageManager.getLanguageString(replay.getName()));
            } else {
                // 直播线路
                PullStreamUrl liveLineInfo = pullStreamUrls.get(position);
                holder.itemView.setTag(liveLineInfo);
                holder.itemView.setOnClickListener(itemClickListener);

                // Live lines match by numeric line id, unlike replays, which match by vid.
                boolean isCurLine = liveLineInfo.getLineId() == playerModel.getCurLineId();
                // In live mode the current line keeps the shade visible and gets the looping gif
                // from assets. Other lines hide the status icon, so a recycled holder does not
                // keep a stale gif.
                if (isCurLine) {
                    holder.selected_bg_view.setVisibility(View.VISIBLE);
                    holder.cover_stroke_view.setVisibility(View.VISIBLE);
                    holder.shade_image.setVisibility(View.VISIBLE);
                    holder.title_text.getPaint().setFakeBoldText(true);
                    ImageLoadWrapper.getImageLoad("file:///android_asset/gifs/tvu_living.gif", holder.status_icon).setGif(true).startLoad();
                    holder.status_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.selected_bg_view.setVisibility(View.GONE);
                    holder.cover_stroke_view.setVisibility(View.GONE);
                    holder.shade_image.setVisibility(View.GONE);
                    holder.title_text.getPaint().setFakeBoldText(false);
                    holder.status_icon.setVisibility(View.GONE);
                }
                String coverImage = StringUtils.isEmpty(liveLineInfo.getCoverImage()) ? playerModel.getCoverImageUrl() : liveLineInfo.getCoverImage();
                UIUtil.loadImage(holder.cover_image, coverImage);
                holder.title_text.setText(LanguageManager.getLanguageString(liveLineInfo.getLineName()));
            }
        }

        /**
         * One listener is shared by all rows. It reads the tapped item from the row's tag, set in
         * onBindViewHolder.
         */
        View.OnClickListener itemClickListener = view -> {
            // A tap within 2000 ms of the last one only shows the click_too_fast toast and changes
            // nothing.
            if (ClickUtil.isFastClick(2000)) {
                ToastUtil.displayToast(properties.getProperty("click_too_fast"));
                return;
            }
            // The panel stays open after a choice. The highlight moves when the model fires its
            // current-vid or line-id callback.
            if (isReplay) {
                Replay replay = (Replay) view.getTag();
                playerModel.selectReplay(replay.getVid());
            } else {
                PullStreamUrl liveLineInfo = (PullStreamUrl) view.getTag();
                playerModel.selectLive(liveLineInfo.getLineId());
            }
        };

        @Override
        public int getItemCount() {
            // Counts the same list that onBindViewHolder reads, as chosen by isReplay.
            if (isReplay) {
                return replays.size();
            } else {
                return pullStreamUrls.size();
            }
        }
    }

    /**
     * Looks up each row's child views once, so binding can restyle recycled rows without further
     * lookups.
     */
    static class LineInfoViewHolder extends RecyclerView.ViewHolder {
        View selected_bg_view;
        CardView cover_cardview;
        ImageView cover_stroke_view;
        ImageView cover_image;
        ImageView shade_image;
        TextView title_text;
        ImageView status_icon;

        public LineInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_bg_view = itemView.findViewById(R.id.selected_bg_view);
            cover_cardview = itemView.findViewById(R.id.cover_cardview);
            cover_stroke_view = itemView.findViewById(R.id.cover_stroke_view);
            cover_image = itemView.findViewById(R.id.cover_image);
            shade_image = itemView.findViewById(R.id.shade_image);
            title_text = itemView.findViewById(R.id.title_text);
            status_icon = itemView.findViewById(R.id.status_icon);
        }
    }
}
