/*
 * Binds a live and on-demand video player layout to a view model and a click listener. Setters
 * store the inputs and set bits in mDirtyFlags. Model property changes come through onFieldChange,
 * which sets one bit per property. executeBindings takes and clears those bits, reads only the
 * properties whose bits are set, and then updates only the views that depend on them. It works out
 * control visibility from the prepared flags, fills the time, duration, progress and viewer-count
 * texts, and attaches one shared click listener to the clickable controls.
 */
package com.callatec.galravik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public class SaxLivePlayerBindingImpl extends SaxLivePlayerBinding   {

    /**
     * There are no included sub-layouts to bind, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression get the fixed slots 16 to 22 of the 23-slot
     * bindings array. Slots 0 to 15 hold the views that have expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvu_single_video_view, 16);
        sViewsWithIds.put(R.id.top_control_bar, 17);
        sViewsWithIds.put(R.id.llPeopleCount, 18);
        sViewsWithIds.put(R.id.switch_line_text, 19);
        sViewsWithIds.put(R.id.tvAutoSeekTip, 20);
        sViewsWithIds.put(R.id.loading_progress_bar, 21);
        sViewsWithIds.put(R.id.error_layout, 22);
    }

    public SaxLivePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 23-element array, which the private
        // constructor then reads slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SaxLivePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, which matches the single registration slot 0
        // used by setPlayViewModel. Each cast takes its view from a fixed slot, so the argument
        // order must follow the base class's field order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (com.bytedance.live.sdk.player.view.tvuSinglePlay.TVUSinglePlayerView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.bytedance.live.sdk.player.view.FusionPlayerSeekBar) bindings[9]
            );
        // Clearing these tags removes the markers that mapBindings used to find the bound views.
        // The root is then tagged as belonging to this binding.
        this.backBtn.setTag(null);
        this.bottomControlBar.setTag(null);
        this.centerPlayBtn.setTag(null);
        this.controlLayout.setTag(null);
        this.curVodPlaytimeTv.setTag(null);
        this.errorRetryBtn.setTag(null);
        this.fullScreenBtn.setTag(null);
        this.playOrPauseBtn.setTag(null);
        this.refreshLiveBtn.setTag(null);
        this.resolutionSettingBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.speedSettingBtn.setTag(null);
        this.switchLineLayout.setTag(null);
        this.tvPeopleCount.setTag(null);
        this.vodDurationTv.setTag(null);
        this.vodProgressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass applies every expression,
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs, because 0x400 is in every mask that executeBindings
                // tests. For example, 0x404 & 0x400 and 0x409 & 0x400 are both nonzero, so one bit
                // is enough to force a full pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit counts as pending. executeBindings resets the field to zero as soon
            // as it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its setter. 205 and 24 are the same ids those setters
        // pass to notifyPropertyChanged. An unknown id returns false, which tells the caller this
        // layout has no such variable.
        if (252 == variableId) {
            setSeekListener((android.widget.SeekBar.OnSeekBarChangeListener) variable);
        }
        else if (205 == variableId) {
            setPlayViewModel((com.callatec.galravik.view.live.SAXLivePlayViewModel) variable);
        }
        else if (24 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeekListener(@Nullable android.widget.SeekBar.OnSeekBarChangeListener SeekListener) {
        this.mSeekListener = SeekListener;
    }
    @Override
    public void setPlayViewModel(@Nullable com.callatec.galravik.view.live.SAXLivePlayViewModel PlayViewModel) {
        // Registering in slot 0 stops observing the previous model and starts observing this one.
        // Its property changes then reach onFieldChange with localFieldId 0.
        updateRegistration(0, PlayViewModel);
        this.mPlayViewModel = PlayViewModel;
        synchronized(this) {
            // 0x1 is in every property read mask, so replacing the model makes the next pass
            // re-read all of its properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is only in the 0x404 mask, so a new listener is re-attached to the views without
            // reading the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangePlayViewModel((com.callatec.galravik.view.live.SAXLivePlayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayViewModel(com.callatec.galravik.view.live.SAXLivePlayViewModel PlayViewModel, int fieldId) {
        // Field id 0 means the whole object changed. It sets 0x1, the same bit as a new model, so
        // every property is re-read. Every other id sets a single bit from the flag map. Returning
        // true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // playViewModel.controlLayoutVisible
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 199) {
            // playViewModel.peopleCountStr
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 302) {
            // playViewModel.vodPrepared
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 146) {
            // playViewModel.livePrepared
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // playViewModel.curVodPlayTimeText
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 250) {
            // playViewModel.seekBarProgress
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 301) {
            // playViewModel.vodDurationText
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive during binding
            // set fresh bits in mDirtyFlags and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.callatec.galravik.view.live.SAXLivePlayViewModel playViewModel = mPlayViewModel;
        // These defaults (false, null, 0) are what the views receive when playViewModel is null.
        boolean playViewModelLivePrepared = false;
        boolean playViewModelIsControlLayoutVisible = false;
        java.lang.String playViewModelPeopleCountStr = null;
        java.lang.String playViewModelCurVodPlayTimeText = null;
        boolean playViewModelVodPrepared = false;
        java.lang.String playViewModelVodDurationText = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        int playViewModelSeekBarProgress = 0;
        java.lang.String peopleCountText = null;
        boolean playViewModelVodPreparedOrLivePrepared = false;

        // 0x7f9 covers 0x1, 0x8 through 0x200, and 0x400, and leaves out only 0x4. A change to the
        // click listener alone therefore skips every model read.
        if ((dirtyFlags & 0x7f9L) != 0) {

            // Each read mask is its property bit plus 0x1 (model replaced) and 0x400 (full
            // rebind). For example, 0x409 = 0x400 | 0x8 | 0x1 for the control-layout visibility.
            if ((dirtyFlags & 0x409L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.isControlLayoutVisible
                    playViewModelIsControlLayoutVisible = playViewModel.isControlLayoutVisible();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.curVodPlayTimeText
                    playViewModelCurVodPlayTimeText = playViewModel.getCurVodPlayTimeText();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.seekBarProgress
                    playViewModelSeekBarProgress = playViewModel.getSeekBarProgress();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.vodDurationText
                    playViewModelVodDurationText = playViewModel.getVodDurationText();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.livePrepared
                    playViewModelLivePrepared = playViewModel.isLivePrepared();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.peopleCountStr
                    playViewModelPeopleCountStr = playViewModel.getPeopleCountStr();
                }
                // read tvPeopleCount.getResources().getString(R.string.people_count_format, playViewModel.peopleCountStr)
                peopleCountText = tvPeopleCount.getResources().getString(R.string.people_count_format, playViewModelPeopleCountStr);
            }
            if ((dirtyFlags & 0x461L) != 0) {
                if (playViewModel != null) {
                    // read playViewModel.vodPrepared
                    playViewModelVodPrepared = playViewModel.isVodPrepared();
                }
                // the live state is only needed when no VOD is prepared
                if (playViewModelVodPrepared) {
                    // 0x1000 and 0x800 are added only to the local copy and are never stored back
                    // into mDirtyFlags. 0x800 triggers the livePrepared read below.
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // This read is needed because a change to vodPrepared alone sets 0x20, which is not in
        // 0x441. In that case livePrepared was not read above, but the combined visibility still
        // needs it.
        if ((dirtyFlags & 0x800L) != 0) {
            if (playViewModel != null) {
                // read playViewModel.livePrepared
                playViewModelLivePrepared = playViewModel.isLivePrepared();
            }
        }
        if ((dirtyFlags & 0x461L) != 0) {
            // read (playViewModel.vodPrepared) ? (true) : (playViewModel.livePrepared)
            playViewModelVodPreparedOrLivePrepared = ((playViewModelVodPrepared) ? (true) : (playViewModelLivePrepared));
        }
        // One listener is attached to ten views, so its handler receives clicks from all of them.
        // A null listener removes the click handling from all ten.
        if ((dirtyFlags & 0x404L) != 0) {
            this.backBtn.setOnClickListener(clickListener);
            this.centerPlayBtn.setOnClickListener(clickListener);
            this.errorRetryBtn.setOnClickListener(clickListener);
            this.fullScreenBtn.setOnClickListener(clickListener);
            this.playOrPauseBtn.setOnClickListener(clickListener);
            this.refreshLiveBtn.setOnClickListener(clickListener);
            this.resolutionSettingBtn.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
            this.speedSettingBtn.setOnClickListener(clickListener);
            this.switchLineLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.controlLayout, playViewModelIsControlLayoutVisible);
        }
        // The VOD-only controls (play time, speed, duration, progress) follow vodPrepared alone,
        // using the mask 0x421 = 0x400 | 0x20 | 0x1.
        if ((dirtyFlags & 0x421L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.curVodPlaytimeTv, playViewModelVodPrepared);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.speedSettingBtn, playViewModelVodPrepared);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.vodDurationTv, playViewModelVodPrepared);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.vodProgressBar, playViewModelVodPrepared);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.curVodPlaytimeTv, playViewModelCurVodPlayTimeText);
        }
        if ((dirtyFlags & 0x461L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.bottomControlBar, playViewModelVodPreparedOrLivePrepared);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.resolutionSettingBtn, playViewModelVodPreparedOrLivePrepared);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // refreshLiveBtn follows only livePrepared. It is not updated when vodPrepared alone
            // changes, because 0x441 does not include 0x20.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.refreshLiveBtn, playViewModelLivePrepared);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeopleCount, peopleCountText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vodDurationTv, playViewModelVodDurationText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // With no model, the progress is set to the default 0 whenever this mask matches.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.vodProgressBar, playViewModelSeekBarProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: playViewModel
        0x4L: clickListener
        0x8L: playViewModel.controlLayoutVisible
        0x10L: playViewModel.peopleCountStr
        0x20L: playViewModel.vodPrepared
        0x40L: playViewModel.livePrepared
        0x80L: playViewModel.curVodPlayTimeText
        0x100L: playViewModel.seekBarProgress
        0x200L: playViewModel.vodDurationText
        0x400L: null
        0x800L: playViewModel.vodPrepared is false
        0x1000L: playViewModel.vodPrepared is true
    flag mapping end*/
}
