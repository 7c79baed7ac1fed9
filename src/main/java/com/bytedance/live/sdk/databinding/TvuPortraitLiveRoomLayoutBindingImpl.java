/*
 * Binds the portrait live-room layout to its model objects through the androidx data binding
 * library. The constructor collects 51 views into fields and then marks everything dirty. Setters
 * and property-change callbacks each OR a bit into the shared mDirtyFlags mask while holding the
 * object lock, then ask for a rebind. executeBindings later takes and clears that mask, reads from
 * the models only the values whose bits are set, and pushes them to views through static binding
 * adapters. The bit numbers in the flag mapping at the end of the class are the contract that the
 * setters, the onChange methods and the masks in executeBindings must all agree on.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

/**
 * Concrete binding for the layout. The parent class declares the public view fields and the model
 * fields, such as mPlayerModel, that this class fills in and reads during each binding pass.
 */
public class TvuPortraitLiveRoomLayoutBindingImpl extends TvuPortraitLiveRoomLayoutBinding  {

    /**
     * No included sub-layouts are declared, so mapBindings has no nested binding to inflate or map
     * on its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 12 to 50 hold views that are
        // reached only by id, while slots 0 to 11 are found through their binding tags. Adding a
        // view here also means raising the 51 passed to mapBindings and adding a matching cast in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvu_floating_views_container, 12);
        sViewsWithIds.put(R.id.portrait_bg_image, 13);
        sViewsWithIds.put(R.id.tvu_video_view_container, 14);
        sViewsWithIds.put(R.id.tvu_audience_link_remote_container, 15);
        sViewsWithIds.put(R.id.thumb_container_framelayout, 16);
        sViewsWithIds.put(R.id.slide_child_layout, 17);
        sViewsWithIds.put(R.id.portrait_bottom_layout, 18);
        sViewsWithIds.put(R.id.anim_gift_container, 19);
        sViewsWithIds.put(R.id.anim_gift_View_first, 20);
        sViewsWithIds.put(R.id.anim_gift_View_second, 21);
        sViewsWithIds.put(R.id.anim_award_or_customnotice_View, 22);
        sViewsWithIds.put(R.id.portrait_comment_cl, 23);
        sViewsWithIds.put(R.id.portrait_comment_list_area, 24);
        sViewsWithIds.put(R.id.portrait_comment_notice, 25);
        sViewsWithIds.put(R.id.pinned_comment, 26);
        sViewsWithIds.put(R.id.portrait_comment_list, 27);
        sViewsWithIds.put(R.id.complete_portrait_demote_resolution_layout, 28);
        sViewsWithIds.put(R.id.portrait_bottom_bar, 29);
        sViewsWithIds.put(R.id.player_control_stub_view, 30);
        sViewsWithIds.put(R.id.portrait_top_layout, 31);
        sViewsWithIds.put(R.id.portrait_top_bar, 32);
        sViewsWithIds.put(R.id.start_position_top_bar, 33);
        sViewsWithIds.put(R.id.end_position_top_bar, 34);
        sViewsWithIds.put(R.id.portrait_switch_line_view_cl, 35);
        sViewsWithIds.put(R.id.switch_line_view, 36);
        sViewsWithIds.put(R.id.keyboard_pop_layout, 37);
        sViewsWithIds.put(R.id.floating_shopping_card_on_keyboard, 38);
        sViewsWithIds.put(R.id.timeshift_card_layout, 39);
        sViewsWithIds.put(R.id.quit_timeshift_btn, 40);
        sViewsWithIds.put(R.id.shopping_card_menu_cv2, 41);
        sViewsWithIds.put(R.id.timeshift_floating_card_view, 42);
        sViewsWithIds.put(R.id.quit_clear_screen_layout, 43);
        sViewsWithIds.put(R.id.quit_clear_screen_btn_layout, 44);
        sViewsWithIds.put(R.id.quit_clear_screen_btn_icon, 45);
        sViewsWithIds.put(R.id.quit_clear_screen_text, 46);
        sViewsWithIds.put(R.id.floating_link_video_view, 47);
        sViewsWithIds.put(R.id.portrait_private_chat_view, 48);
        sViewsWithIds.put(R.id.comment_edit_text, 49);
        sViewsWithIds.put(R.id.empty_full_view, 50);
    }

    /**
     * Pending-change mask, with one bit per entry in the flag mapping. It is read and written only
     * inside synchronized(this) blocks. executeBindings clears it at the start of every pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * The views at slots 1, 2, 5, 8 and 9 have no field in the parent, so this class keeps its own
     * references to them.
     */
    private final android.widget.FrameLayout mboundView1;
    private final android.view.View mboundView2;
    private final android.widget.TextView mboundView5;
    private final android.widget.FrameLayout mboundView8;
    private final android.widget.TextView mboundView9;

    /**
     * Public entry point. mapBindings walks the inflated tree under root and returns an array of
     * 51 slots, indexed as in sViewsWithIds and the binding tags. The private constructor then
     * casts those slots into fields.
     */
    public TvuPortraitLiveRoomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of observable slots used with updateRegistration,
     * matching cases 0 to 9 in onFieldChange. Each cast below must match the real view class at
     * that slot, or a ClassCastException is thrown during construction.
     */
    private TvuPortraitLiveRoomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[22]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView) bindings[19]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[20]
            , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[21]
            , (com.bytedance.live.sdk.player.view.comment.SendCommentView) bindings[49]
            , (com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout) bindings[28]
            , (com.bytedance.live.sdk.player.view.CountDownBookView) bindings[3]
            , (android.view.View) bindings[50]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.bytedance.live.sdk.player.view.link.AudienceLinkPreviewView) bindings[47]
            , (com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (com.bytedance.live.sdk.player.view.TVUPeopleHotCountView) bindings[7]
            , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[26]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (com.bytedance.live.sdk.player.view.PortraitLiveRoomBottomBarLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.bytedance.live.sdk.player.view.PortraitCommentListView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView) bindings[25]
            , (com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[45]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[40]
            , (com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView) bindings[0]
            , (com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView) bindings[41]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[33]
            , (com.bytedance.live.sdk.player.view.SwitchLineView) bindings[36]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[39]
            , (com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView) bindings[42]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            );
        // Views that were found by binding tag have that tag reset to null once they are stored,
        // since the lookup no longer needs it.
        this.countdownBookView.setTag(null);
        this.exitBtnLeft.setTag(null);
        this.exitBtnRight.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.peopleHotCountView.setTag(null);
        this.quitClearScreenExitBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.transitionPageIv.setTag(null);
        // Links this binding to the root view so the library can find the binding again from the
        // view.
        setRootTag(root);
        // Marks every binding dirty and schedules the first pass, so the views show model values,
        // or the null defaults, before any setter runs.
        invalidateAll();
    }

    /**
     * Assigns bit 23 rather than ORing it in. Every mask tested in executeBindings includes
     * 0x800000, so this one bit is enough to force every block to run. requestRebind then
     * schedules executeBindings instead of running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a setter or property change and the next
     * executeBindings pass that clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter and returns false for any id
     * this layout does not use. A value of the wrong type for a known id fails with a
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageModel == variableId) {
            setPageModel((com.bytedance.live.sdk.player.model.PortraitPageModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.shareModel == variableId) {
            setShareModel((com.bytedance.live.sdk.player.model.ShareModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else if (BR.roomViewUIModel == variableId) {
            setRoomViewUIModel((com.bytedance.live.sdk.player.model.RoomViewUIModel) variable);
        }
        else if (BR.languageModel == variableId) {
            setLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) variable);
        }
        else if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.playUIModel == variableId) {
            setPlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageModel(@Nullable com.bytedance.live.sdk.player.model.PortraitPageModel PageModel) {
        this.mPageModel = PageModel;
    }
    public void setCommentModel(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentModel) {
        this.mCommentModel = CommentModel;
    }
    public void setShareModel(@Nullable com.bytedance.live.sdk.player.model.ShareModel ShareModel) {
        this.mShareModel = ShareModel;
    }
    /**
     * updateRegistration detaches the listener from whatever model was previously in slot 3 and
     * attaches one to the new model, so that model's property changes arrive as case 3 of
     * onFieldChange. Bit 0x8 appears in every player mask in executeBindings, so swapping the
     * model refreshes all player-driven views at once.
     */
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        updateRegistration(3, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the playerModel variable changed. The rebind
        // request that follows schedules executeBindings.
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as the player setter, using slot 4 and bit 0x10. That bit drives
     * the visibility of the name text through the business-account flag.
     */
    public void setAccountBannerModel(@Nullable com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel) {
        updateRegistration(4, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }
    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        this.mSpeedModel = SpeedModel;
    }
    /**
     * Uses slot 6 and bit 0x40. In executeBindings, only the hot-count view's visibility depends
     * on this model.
     */
    public void setRoomViewUIModel(@Nullable com.bytedance.live.sdk.player.model.RoomViewUIModel RoomViewUIModel) {
        updateRegistration(6, RoomViewUIModel);
        this.mRoomViewUIModel = RoomViewUIModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.roomViewUIModel);
        super.requestRebind();
    }
    public void setLanguageModel(@Nullable com.bytedance.live.sdk.player.model.LanguageModel LanguageModel) {
        this.mLanguageModel = LanguageModel;
    }
    /**
     * Uses slot 8 and bit 0x100. Both the exit-icon block and the block that reads the other
     * custom-setting flags test this bit.
     */
    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        updateRegistration(8, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }
    public void setPlayUIModel(@Nullable com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel) {
        this.mPlayUIModel = PlayUIModel;
    }

    /**
     * Called by the library when an observable registered in a slot fires. localFieldId is the
     * slot number given to updateRegistration. A true return makes the library request a rebind,
     * while false means the change touches no bound view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageModel((com.bytedance.live.sdk.player.model.PortraitPageModel) object, fieldId);
            case 1 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 2 :
                return onChangeShareModel((com.bytedance.live.sdk.player.model.ShareModel) object, fieldId);
            case 3 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 4 :
                return onChangeAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) object, fieldId);
            case 5 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
            case 6 :
                return onChangeRoomViewUIModel((com.bytedance.live.sdk.player.model.RoomViewUIModel) object, fieldId);
            case 7 :
                return onChangeLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) object, fieldId);
            case 8 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 9 :
                return onChangePlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all signals that any or all properties changed, so it maps to the model's whole bit
     * instead of a per-property bit.
     */
    private boolean onChangePageModel(com.bytedance.live.sdk.player.model.PortraitPageModel PageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareModel(com.bytedance.live.sdk.player.model.ShareModel ShareModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each player property the layout uses gets its own bit. For example, a change to
     * backgroundColor sets 0x400 and reruns only the background block, leaving the countdown and
     * name blocks alone. A property not listed here returns false and causes no rebind.
     */
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImageEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.countDownEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownTimeUnits) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.reservationEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.vid) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.quitTimeShiftText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * businessAccountEnable gets its own bit, 0x100000, while _all falls back to the model bit
     * 0x10. The 0x900010 mask in executeBindings matches both.
     */
    private boolean onChangeAccountBannerModel(com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.businessAccountEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * hotCountVisible maps to 0x200000, which the 0xa00040 mask catches alongside the model bit
     * 0x40 and invalidateAll.
     */
    private boolean onChangeRoomViewUIModel(com.bytedance.live.sdk.player.model.RoomViewUIModel RoomViewUIModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.hotCountVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModel(com.bytedance.live.sdk.player.model.LanguageModel LanguageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The exitRoomIcon bit 0x400000 is in the outer 0xc00100 mask but not in the inner 0x800100
     * mask. An icon change therefore re-reads only the icon and leaves the shadow, close-button,
     * position and transition-page values untouched.
     */
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.exitRoomIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayUIModel(com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs one binding pass. It takes a snapshot of the mask and clears it, reads only the
     * model values whose bits are set, and then pushes them to views. Each view write is guarded
     * by the same mask as the reads that feed it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model field is read once into a local, so the whole pass works from one set of
        // references even if a setter replaces a model while the pass runs.
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        com.bytedance.live.sdk.player.model.AccountBannerModel accountBannerModel = mAccountBannerModel;
        com.bytedance.live.sdk.player.model.RoomViewUIModel roomViewUIModel = mRoomViewUIModel;
        com.bytedance.live.sdk.player.CustomSettings customSetting = mCustomSetting;

        // These are the defaults used when a model is null: false, null or 0. They flow into the
        // adapters and views unchanged.
        boolean playerModelCountDownEnable = false;
        java.lang.String playerModelCountDownTimeUnits = null;
        android.graphics.drawable.Drawable customSettingExitRoomIcon = null;
        com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus playerModelStatus = null;
        boolean customSettingIsShowCloseButtonWhenClearingScreen = false;
        long playerModelStartTime = 0;
        boolean customSettingIsShowPortraitRoomTopShadow = false;
        int playerModelBackgroundColor = 0;
        boolean roomViewUIModelHotCountVisible = false;
        boolean playerModelReservationEnable = false;
        java.lang.String playerModelQuitTimeShiftText = null;
        boolean playerModelMobileBackImageEnable = false;
        int strNameLengthGreaterThan20Int1Int0 = 0;
        android.graphics.drawable.Drawable customSettingTransitionPage = null;
        java.lang.String playerModelNameShortened = null;
        java.lang.String playerModelNameText = null;
        java.lang.String playerModelVid = null;
        boolean accountBannerModelBusinessAccountEnable = false;
        int ambBusinessAccountEnableViewGONEViewVISIBLE = 0;
        java.lang.String playerModelName = null;
        boolean customSettingIsPortraitExitIconPosition = false;
        boolean customSettingIsNotPortraitExitIconPosition = false;

        // 0x8ffc08 combines bit 23, the model bit 0x8 and every player property bit from 10 to 19.
        // This outer test skips all player reads when none of those bits changed.
        if ((dirtyFlags & 0x8ffc08L) != 0) {
                // 0x83f008 covers bits 12 to 17, which are the six countdown inputs. All six are
                // read together because countDownBook takes them in a single call, so one changed
                // property still re-reads the full set.
                if ((dirtyFlags & 0x83f008L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.startTime
                            playerModelStartTime = playerModel.getStartTime();
                            // read playerModel.reservationEnable
                            playerModelReservationEnable = playerModel.isReservationEnable();
                            // read playerModel.status
                            playerModelStatus = playerModel.getStatus();
                            // read playerModel.vid
                            playerModelVid = playerModel.getVid();
                            // read playerModel.countDownEnable
                            playerModelCountDownEnable = playerModel.isCountDownEnable();
                            // read playerModel.countDownTimeUnits
                            playerModelCountDownTimeUnits = playerModel.getCountDownTimeUnits();
                        }
                }
                // Reads the background color only when bit 10, the model bit or invalidateAll is
                // set.
                if ((dirtyFlags & 0x800408L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.backgroundColor
                            playerModelBackgroundColor = playerModel.getBackgroundColor();
                        }
                }
                // Reads the name whenever it or the model changes. Its length then decides whether
                // the name is shown whole or shortened.
                if ((dirtyFlags & 0x840008L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.name
                            playerModelName = playerModel.getName();
                        }


                        // read playerModel.name.length() > 20
                        strNameLengthGreaterThan20Int1Int0 = (((playerModelName) != null ? (playerModelName.length()) : 0) > (20)) ? 1 : 0;
                        // Folds the length test into the local dirtyFlags, setting bit 27 for
                        // names longer than 20 characters and bit 26 otherwise, so the shortening
                        // block further down can be gated by a mask test. A null name counts as
                        // length 0 and takes bit 26.
                        if((dirtyFlags & 0x840008L) != 0) {
                            if(strNameLengthGreaterThan20Int1Int0 != 0) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                }
                // mobileBackImageEnable feeds the visibility of the frame at slot 1, so it is read
                // under that block's own mask.
                if ((dirtyFlags & 0x800808L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.mobileBackImageEnable
                            playerModelMobileBackImageEnable = playerModel.isMobileBackImageEnable();
                        }
                }
                // Reads the quit-time-shift text for the text view at slot 9, gated by bit 19 with
                // the model bit and invalidateAll.
                if ((dirtyFlags & 0x880008L) != 0) {

                        if (playerModel != null) {
                            // read playerModel.quitTimeShiftText
                            playerModelQuitTimeShiftText = playerModel.getQuitTimeShiftText();
                        }
                }
        }
        // Reads the business-account flag whenever it, the model or invalidateAll changes. A null
        // model leaves the flag false, which becomes View.VISIBLE below, so the name text stays
        // shown.
        if ((dirtyFlags & 0x900010L) != 0) {

                if (accountBannerModel != null) {
                    // read accountBannerModel.businessAccountEnable
                    accountBannerModelBusinessAccountEnable = accountBannerModel.isBusinessAccountEnable();
                }
                if((dirtyFlags & 0x900010L) != 0) {
                    if(accountBannerModelBusinessAccountEnable) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read accountBannerModel.businessAccountEnable ? View.GONE : View.VISIBLE
                ambBusinessAccountEnableViewGONEViewVISIBLE = ((accountBannerModelBusinessAccountEnable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null roomViewUIModel leaves hotCountVisible false, and that false value is still
        // passed to the hot-count view below.
        if ((dirtyFlags & 0xa00040L) != 0) {

                if (roomViewUIModel != null) {
                    // read roomViewUIModel.hotCountVisible
                    roomViewUIModelHotCountVisible = roomViewUIModel.isHotCountVisible();
                }
        }
        // 0xc00100 adds bit 22 to the custom-setting mask, so an exitRoomIcon change alone still
        // reaches the icon read further down.
        if ((dirtyFlags & 0xc00100L) != 0) {

                // Only a model swap, _all or invalidateAll re-reads these four values. With a null
                // customSetting they stay false or null, and the negated position then becomes
                // true.
                if ((dirtyFlags & 0x800100L) != 0) {

                        if (customSetting != null) {
                            // read customSetting.isShowPortraitRoomTopShadow()
                            customSettingIsShowPortraitRoomTopShadow = customSetting.isShowPortraitRoomTopShadow();
                            // read customSetting.isShowCloseButtonWhenClearingScreen()
                            customSettingIsShowCloseButtonWhenClearingScreen = customSetting.isShowCloseButtonWhenClearingScreen();
                            // read customSetting.isPortraitExitIconPosition()
                            customSettingIsPortraitExitIconPosition = customSetting.isPortraitExitIconPosition();
                            // read customSetting.getTransitionPage()
                            customSettingTransitionPage = customSetting.getTransitionPage();
                        }


                        // read !customSetting.isPortraitExitIconPosition()
                        customSettingIsNotPortraitExitIconPosition = !customSettingIsPortraitExitIconPosition;
                }

                // Reads the exit icon whenever bit 0x100, bit 22 or bit 23 is set. A null
                // customSetting leaves the icon null.
                if(customSetting != null) {
                    // read customSetting.exitRoomIcon
                    customSettingExitRoomIcon = customSetting.getExitRoomIcon();
                }
        }

        // This block is reached only when bit 27 was set above, which means the name is non-null
        // and longer than 20 characters, so substring(0, 20) cannot throw. For example, a
        // 25-character name keeps its first 20 characters plus "..." for 23 in total, while a name
        // of exactly 20 characters never reaches this block.
        if ((dirtyFlags & 0x8000000L) != 0) {

                // read playerModel.name.substring(0, 20) + "..."
                playerModelNameShortened = ((playerModelName != null ? playerModelName.substring(0, 20) : null) + ("..."));
        }

        // Uses the same mask as the name read, so the chosen text is recomputed every time the
        // name or the model changes.
        if ((dirtyFlags & 0x840008L) != 0) {

                // names longer than 20 characters are cut and get an ellipsis
                playerModelNameText = ((strNameLengthGreaterThan20Int1Int0 != 0) ? (playerModelNameShortened) : (playerModelName));
        }
        // All six countdown values go to the adapter together whenever any of them changes, so the
        // view always receives a matching set instead of a partial update.
        if ((dirtyFlags & 0x83f008L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.countDownBook(this.countdownBookView, playerModelVid, playerModelStatus, playerModelCountDownEnable, playerModelReservationEnable, playerModelStartTime, playerModelCountDownTimeUnits);
        }
        // The same icon, which may be null, is applied to all three exit buttons under the wider
        // 0xc00100 mask.
        if ((dirtyFlags & 0xc00100L) != 0) {

                com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customExitIcon(this.exitBtnLeft, customSettingExitRoomIcon);
                com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customExitIcon(this.exitBtnRight, customSettingExitRoomIcon);
                com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customExitIcon(this.quitClearScreenExitBtn, customSettingExitRoomIcon);
        }
        // The two exit buttons receive opposite booleans. When isPortraitExitIconPosition is true,
        // true goes to the right button and false to the left one; when it is false, the values
        // are reversed. The top shadow, clear-screen close button and transition image are set in
        // the same block.
        if ((dirtyFlags & 0x800100L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.exitBtnLeft, customSettingIsNotPortraitExitIconPosition);
                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.exitBtnRight, customSettingIsPortraitExitIconPosition);
                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.mboundView2, customSettingIsShowPortraitRoomTopShadow);
                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.quitClearScreenExitBtn, customSettingIsShowCloseButtonWhenClearingScreen);
                com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.portraitImageDrawable(this.transitionPageIv, customSettingTransitionPage);
        }
        // Sets the visibility of the slot-1 frame from mobileBackImageEnable, which stays false
        // when playerModel is null.
        if ((dirtyFlags & 0x800808L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.mboundView1, playerModelMobileBackImageEnable);
        }
        // mboundView5 receives the name text, which may be the shortened form. Its visibility is
        // set separately below from the business-account flag.
        if ((dirtyFlags & 0x840008L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, playerModelNameText);
        }
        // The text is hidden (GONE) when businessAccountEnable is true and shown otherwise.
        if ((dirtyFlags & 0x900010L) != 0) {

                this.mboundView5.setVisibility(ambBusinessAccountEnableViewGONEViewVISIBLE);
        }
        // Writes the quit-time-shift text to the slot-9 text view. When playerModel is null, the
        // text passed is null.
        if ((dirtyFlags & 0x880008L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, playerModelQuitTimeShiftText);
        }
        // Passes the hot-count flag to the viewVisible adapter for peopleHotCountView.
        if ((dirtyFlags & 0xa00040L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.peopleHotCountView, roomViewUIModelHotCountVisible);
        }
        // convertColorToDrawable wraps the int color in a ColorDrawable. With a null playerModel
        // the color stays 0, which is a fully transparent ARGB value.
        if ((dirtyFlags & 0x800408L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(playerModelBackgroundColor));
        }
    }

    /* flag mapping
        flag 0 (0x1L): pageModel
        flag 1 (0x2L): commentModel
        flag 2 (0x4L): shareModel
        flag 3 (0x8L): playerModel
        flag 4 (0x10L): accountBannerModel
        flag 5 (0x20L): speedModel
        flag 6 (0x40L): roomViewUIModel
        flag 7 (0x80L): languageModel
        flag 8 (0x100L): customSetting
        flag 9 (0x200L): playUIModel
        flag 10 (0x400L): playerModel.backgroundColor
        flag 11 (0x800L): playerModel.mobileBackImageEnable
        flag 12 (0x1000L): playerModel.countDownEnable
        flag 13 (0x2000L): playerModel.countDownTimeUnits
        flag 14 (0x4000L): playerModel.startTime
        flag 15 (0x8000L): playerModel.reservationEnable
        flag 16 (0x10000L): playerModel.status
        flag 17 (0x20000L): playerModel.vid
        flag 18 (0x40000L): playerModel.name
        flag 19 (0x80000L): playerModel.quitTimeShiftText
        flag 20 (0x100000L): accountBannerModel.businessAccountEnable
        flag 21 (0x200000L): roomViewUIModel.hotCountVisible
        flag 22 (0x400000L): customSetting.exitRoomIcon
        flag 23 (0x800000L): invalidateAll
        flag 24 (0x1000000L): accountBannerModel.businessAccountEnable is false
        flag 25 (0x2000000L): accountBannerModel.businessAccountEnable is true
        flag 26 (0x4000000L): playerModel.name.length() <= 20
        flag 27 (0x8000000L): playerModel.name.length() > 20
    flag mapping end*/
}
