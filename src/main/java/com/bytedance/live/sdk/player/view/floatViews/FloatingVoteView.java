/*
 * Floating vote icon that is shown while the vote manager reports a vote context and hidden when
 * it reports null. The manager pushes updates through voteContextConsumer, which stores the
 * context and switches visibility. Clicks open the vote dialog for the stored vote id. The label
 * is filled from the "vote" string whenever the language changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

import java.util.Properties;

/**
 * 投票
 */

public class FloatingVoteView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    ImageView iconIV;
    TextView textView;
    VoteManager voteManager;
    VoteContext voteContext;
    /**
     * Held in a field so the same consumer instance is handed to the vote manager in the
     * constructor.
     */
    Consumer<VoteContext> voteContextConsumer = voteContext -> {
        this.voteContext = voteContext;
        updateByVote();
    };

    public FloatingVoteView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.tvu_floating_vote, this);

        // The base class gets the layout's icon drawable before the view fields are assigned.
        updateDrawable(((ImageView) findViewById(R.id.icon_iv)).getDrawable());
        setVisibility(GONE);
        findViewById(R.id.close_btn).setOnClickListener(v -> updateSelfVisible(false));
        textView = findViewById(R.id.text_tv);
        iconIV = findViewById(R.id.icon_iv);
        voteManager = TVULiveRoomServer.Holder.getServer().getVoteManager();
        // From here on, vote updates from the manager decide whether this view is visible.
        voteManager.setVoteUpdateConsumer(voteContextConsumer);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
        upDateStyle(iconIV);
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(voteContext);
    }

    private void updateByVote() {
        // A null context hides the view and any non-null context shows it; repeated updates leave
        // the change check to the base updateSelfVisible.
        if (voteContext == null) {
            updateSelfVisible(false);
            return;
        }
        updateSelfVisible(true);
    }

    OnClickListener clickListener = v -> {
        // Clicks do nothing until the manager has supplied a vote.
        if (voteContext == null) {
            return;
        }
        voteManager.showVoteDialog(voteContext.getVoteId());
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int source, Properties properties) {
        String strVote = LanguageManager.getInstance().getI18nString("vote");
        textView.setText(strVote);
        updateTextStr(strVote);
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        // The value 5 identifies this float view's type.
        return 5;
    }
}
