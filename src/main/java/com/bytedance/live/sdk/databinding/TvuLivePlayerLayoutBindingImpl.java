/*
 * Holds nine layout variables for the live player screen, six of which drive its views, and keeps
 * those views in step with them through a 64-bit dirty mask. The setters and the observable
 * callbacks (onFieldChange and its per-model helpers) OR bits into mDirtyFlags while holding the
 * object's lock and ask for a rebind. executeBindings later copies the mask, clears it, calls only
 * the getters whose bits are set and pushes the values into views through binding adapters. Bits 0
 * to 8 stand for whole models, bits 9 to 28 for the single properties listed in the flag mapping
 * at the end, and bit 29 forces a full rebind. A reusable inner click listener passes header image
 * clicks on to the current header ad model.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;

/**
 * Concrete binding for the player layout: it owns the dirty-flag bookkeeping and the
 * executeBindings pass that the abstract TvuLivePlayerLayoutBinding declares fields for.
 */
public class TvuLivePlayerLayoutBindingImpl extends TvuLivePlayerLayoutBinding  {

    /**
     * Stays null because this layout includes no other binding layouts, so mapBindings has no
     * included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 28 of the bindings array. These views are only located by id
     * and handed to the superclass; executeBindings never touches them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs an id with the array index the private constructor later casts, so an
        // index changed here must match the matching bindings[...] cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvu_floating_views_container, 13);
        sViewsWithIds.put(R.id.content_container, 14);
        sViewsWithIds.put(R.id.head_container, 15);
        sViewsWithIds.put(R.id.head_tvu_container, 16);
        sViewsWithIds.put(R.id.tvu_live_room_account, 17);
        sViewsWithIds.put(R.id.live_player_card_view, 18);
        sViewsWithIds.put(R.id.live_player_link_remote_card_view, 19);
        sViewsWithIds.put(R.id.mid_container, 20);
        sViewsWithIds.put(R.id.mid_tvu_container, 21);
        sViewsWithIds.put(R.id.live_announcement_view, 22);
        sViewsWithIds.put(R.id.bottom_tvu_menu_container, 23);
        sViewsWithIds.put(R.id.switch_line_view, 24);
        sViewsWithIds.put(R.id.floating_link_video_view, 25);
        sViewsWithIds.put(R.id.player_loading_img, 26);
        sViewsWithIds.put(R.id.comment_edit_text, 27);
        sViewsWithIds.put(R.id.empty_full_view, 28);
    }
    /**
     * View at bindings index 7, which the superclass has no field for; executeBindings sets only
     * its visibility, from the account banner flags.
     */
    private final android.view.View mboundView7;
    // listeners
    private TvuLivePlayerLayoutBindingImpl.OnClickListenerImpl pageHeaderAdClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with the
     * single full-rebind bit 0x20000000. Only 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view into a 29-slot array, using
     * sViewsWithIds for the id-only views, then passes the array to the private constructor.
     */
    public TvuLivePlayerLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type the superclass expects. The 9 passed first is the
     * number of observable local fields, matching registration ids 0 to 8 used by the setters and
     * onFieldChange.
     */
    private TvuLivePlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[23]
            , (com.bytedance.live.sdk.player.view.comment.SendCommentView) bindings[27]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bytedance.live.sdk.player.view.CountDownBookView) bindings[9]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (com.bytedance.live.sdk.player.view.link.AudienceLinkPreviewView) bindings[25]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.bytedance.live.sdk.player.view.LiveAnnouncementView) bindings[22]
            , (com.bytedance.live.sdk.player.view.TVUAspectRatioCardView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (com.bytedance.live.sdk.player.view.TVUAspectRatioCardView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (com.bytedance.live.sdk.player.view.CustomViewPager) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.bytedance.live.sdk.player.view.SwitchLineView) bindings[24]
            , (android.view.View) bindings[13]
            , (com.bytedance.live.sdk.player.view.BusinessAccountInfoView) bindings[17]
            );
        // Clears the binding tags on views carrying expressions (slots 0 to 12) so the layout's
        // tag markers are not left on the live views.
        this.commentPager.setTag(null);
        this.countdownBookView.setTag(null);
        this.exitBtn.setTag(null);
        this.floatingContainer.setTag(null);
        this.headBar.setTag(null);
        this.livePlayerContainer.setTag(null);
        // Slot 7 is kept here instead of in the superclass, and its tag is cleared like the
        // others.
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mobileBackImage.setTag(null);
        this.pageAds.setTag(null);
        this.pageHeaderImage.setTag(null);
        this.roomName.setTag(null);
        this.rootContainer.setTag(null);
        this.shareBtn.setTag(null);
        // Links the root view back to this binding before the first bind is requested.
        setRootTag(root);
        // Schedules the first executeBindings so every bound view gets its initial values even
        // before any model is set.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 29 alone instead of ORing it in. Every mask in executeBindings
     * except 0x40000000 includes bit 29, so the next pass recomputes nearly everything.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters or property callbacks running on another
        // thread while executeBindings copies and clears it.
        synchronized(this) {
            mDirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; bits are cleared only at the start of
     * executeBindings.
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
     * Generic setter used when the variable id is only known at runtime. It casts the value to the
     * model type for that id, so a wrong object type throws ClassCastException, and an unknown id
     * returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((CustomSettings) variable);
        }
        else if (BR.shareModel == variableId) {
            setShareModel((ShareModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((FusionPlayerModel) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((AccountBannerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((SettingSpeedModel) variable);
        }
        else if (BR.pageCenterAdModel == variableId) {
            setPageCenterAdModel((PageCenterAdModel) variable);
        }
        else if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((CommentConfigModel) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((SettingResolutionModel) variable);
        }
        else if (BR.pageHeaderAdModel == variableId) {
            setPageHeaderAdModel((PageHeaderAdModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the property-change observer from the old object to the new
     * one under local field 0, so later changes reach onFieldChange case 0. Bit 0 then makes every
     * customSettings-driven view refresh on the next pass.
     */
    @Override
    public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    /**
     * Same sequence as setCustomSettings, with registration id 1 and bit 0x2; the share button's
     * icon comes from customSettings, its visibility from this model.
     */
    @Override
    public void setShareModel(@Nullable ShareModel ShareModel) {
        updateRegistration(1, ShareModel);
        this.mShareModel = ShareModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shareModel);
        super.requestRebind();
    }
    /**
     * Registration id 2 and bit 0x4; this one bit re-reads all eleven playerModel properties
     * because every playerModel mask includes 0x4.
     */
    @Override
    public void setPlayerModel(@Nullable FusionPlayerModel PlayerModel) {
        updateRegistration(2, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    /**
     * Registration id 3 and bit 0x8, which drives the visibility of the view in slot 7.
     */
    @Override
    public void setAccountBannerModel(@Nullable AccountBannerModel AccountBannerModel) {
        updateRegistration(3, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }
    /**
     * Only stores the reference: it registers no observer, sets no dirty bit and requests no
     * rebind, so nothing in executeBindings reacts to it.
     */
    @Override
    public void setSpeedModel(@Nullable SettingSpeedModel SpeedModel) {
        this.mSpeedModel = SpeedModel;
    }
    /**
     * Registration id 5 and bit 0x20, which recomputes the page ad container's visibility.
     */
    @Override
    public void setPageCenterAdModel(@Nullable PageCenterAdModel PageCenterAdModel) {
        updateRegistration(5, PageCenterAdModel);
        this.mPageCenterAdModel = PageCenterAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pageCenterAdModel);
        super.requestRebind();
    }
    /**
     * Only stores the reference, with no registration, dirty bit or rebind, like setSpeedModel.
     */
    @Override
    public void setCommentConfigModel(@Nullable CommentConfigModel CommentConfigModel) {
        this.mCommentConfigModel = CommentConfigModel;
    }
    /**
     * Only stores the reference, with no registration, dirty bit or rebind, like setSpeedModel.
     */
    @Override
    public void setResolutionModel(@Nullable SettingResolutionModel ResolutionModel) {
        this.mResolutionModel = ResolutionModel;
    }
    /**
     * Registration id 8 and bit 0x100. Besides the header image's URL and visibility, this bit
     * alone also rebuilds the image's click listener.
     */
    @Override
    public void setPageHeaderAdModel(@Nullable PageHeaderAdModel PageHeaderAdModel) {
        updateRegistration(8, PageHeaderAdModel);
        this.mPageHeaderAdModel = PageHeaderAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.pageHeaderAdModel);
        super.requestRebind();
    }

    /**
     * Called by the base binding when a registered observable reports a change; localFieldId is
     * the id given to updateRegistration. Returning true means a dirty bit was set, so a rebind is
     * scheduled; any other id falls through and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((CustomSettings) object, fieldId);
            case 1 :
                return onChangeShareModel((ShareModel) object, fieldId);
            case 2 :
                return onChangePlayerModel((FusionPlayerModel) object, fieldId);
            case 3 :
                return onChangeAccountBannerModel((AccountBannerModel) object, fieldId);
            case 4 :
                return onChangeSpeedModel((SettingSpeedModel) object, fieldId);
            case 5 :
                return onChangePageCenterAdModel((PageCenterAdModel) object, fieldId);
            case 6 :
                return onChangeCommentConfigModel((CommentConfigModel) object, fieldId);
            case 7 :
                return onChangeResolutionModel((SettingResolutionModel) object, fieldId);
            case 8 :
                return onChangePageHeaderAdModel((PageHeaderAdModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the whole object changed and maps to the model bit 0x1; the three named
     * properties map to their own bits 9 to 11. Example: a change to shareIcon sets 0x400, so
     * executeBindings re-reads only the share icon and leaves the exit icon and the ad ratio
     * alone. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeCustomSettings(CustomSettings CustomSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.exitRoomIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.shareIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.pageCenterAdRatio) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only enableShare has its own bit, 0x1000; other share model properties are ignored here.
     */
    private boolean onChangeShareModel(ShareModel ShareModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.enableShare) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps eleven playerModel properties to bits 13 to 23. Example: a name change sets 0x10000,
     * which falls inside the playerModel block mask 0x20ffe004 and the room-name mask 0x20010004
     * but not the countdown mask 0x20fc0004, so only the room name is rebound.
     */
    private boolean onChangePlayerModel(FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.mobileBackImageEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.landScape) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.countDownTimeUnits) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.startTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.reservationEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.vid) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * businessAccountEnable and forceGone get bits 24 and 25. Both lie in the shared mask
     * 0x23000008, so a change to either recomputes the same visibility.
     */
    private boolean onChangeAccountBannerModel(AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.businessAccountEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.forceGone) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change counts, and it sets bit 0x10, which no mask in executeBindings
     * tests.
     */
    private boolean onChangeSpeedModel(SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * pageAdvertisementEnable gets bit 26, which is part of the page ad visibility mask
     * 0x24000020.
     */
    private boolean onChangePageCenterAdModel(PageCenterAdModel PageCenterAdModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.pageAdvertisementEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change counts, setting bit 0x40, which no mask in executeBindings tests.
     */
    private boolean onChangeCommentConfigModel(CommentConfigModel CommentConfigModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change counts, setting bit 0x80, which no mask in executeBindings tests.
     */
    private boolean onChangeResolutionModel(SettingResolutionModel ResolutionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * headerImageUrl (bit 27) and headerImageEnable (bit 28) are tracked apart, so a URL change
     * reloads the image without recomputing its visibility and the other way round.
     */
    private boolean onChangePageHeaderAdModel(PageHeaderAdModel PageHeaderAdModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.headerImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.headerImageEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads model values into locals, guarded by bit masks; then it
     * pushes them into views, guarded by the same masks. A value read in the first phase is
     * therefore applied in the second only when the same bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model fields are read once into locals, so a setter called mid-pass cannot switch models
        // between the read and apply phases.
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        // Defaults (null, 0, false) are what the views receive when the matching model is null:
        // for example, a null shareModel leaves enableShare false and the share button GONE.
        android.graphics.drawable.Drawable customSettingsExitRoomIcon = null;
        com.bytedance.live.sdk.player.model.ShareModel shareModel = mShareModel;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        int playerModelBackgroundColor = 0;
        long playerModelStartTime = 0;
        boolean playerModelReservationEnable = false;
        com.bytedance.live.sdk.player.model.FusionPlayerModel.PlayStatus playerModelStatus = null;
        float customSettingsPageCenterAdRatio = 0.0F;
        int shareModelEnableShareViewVISIBLEViewGONE = 0;
        java.lang.String playerModelVid = null;
        android.graphics.drawable.Drawable customSettingsShareIcon = null;
        boolean shareModelEnableShare = false;
        com.bytedance.live.sdk.player.model.AccountBannerModel accountBannerModel = mAccountBannerModel;
        com.bytedance.live.sdk.player.model.PageCenterAdModel pageCenterAdModel = mPageCenterAdModel;
        java.lang.String playerModelMobileBackImage = null;
        java.lang.String playerModelName = null;
        com.bytedance.live.sdk.player.model.PageHeaderAdModel pageHeaderAdModel = mPageHeaderAdModel;
        java.lang.String pageHeaderAdModelHeaderImageUrl = null;
        TvuLivePlayerLayoutBindingImpl.OnClickListenerImpl pageHeaderAdModelOnPageHeaderAdClick = null;
        boolean playerModelLandScape = false;
        int customSettingsMenuViewpagerBackgroundColor = 0;
        java.lang.String playerModelCountDownTimeUnits = null;
        boolean accountBannerModelForceGone = false;
        boolean playerModelCountDownEnable = false;
        boolean accountBannerModelBusinessAccountEnable = false;
        int accountBannerViewGONEViewVISIBLE = 0;
        boolean pageHeaderAdModelHeaderImageEnable = false;
        int playerModelMobileBackImageEnableViewVISIBLEViewGONE = 0;
        boolean playerModelMobileBackImageEnable = false;
        boolean customSettingsLandScapeExitIconPosition = false;
        boolean pageCenterAdModelPageAdvertisementEnable = false;
        int pageCenterAdModelPageAdvertisementEnableViewVISIBLEViewGONE = 0;

        // 0x20000e01 joins bit 0 (whole customSettings), bits 9 to 11 (exitRoomIcon, shareIcon,
        // pageCenterAdRatio) and bit 29 (full rebind). Each inner mask keeps bit 0, bit 29 and one
        // property bit, so, for example, 0x20000201 re-reads only the exit icon.
        if ((dirtyFlags & 0x20000e01L) != 0) {


                if ((dirtyFlags & 0x20000201L) != 0) {
                        if (customSettings != null) {
                            // read customSettings.exitRoomIcon
                            customSettingsExitRoomIcon = customSettings.getExitRoomIcon();
                        }
                }
                // landScapeExitIconPosition and menuViewpagerBackgroundColor have no property
                // bits, so only a new customSettings object, a whole-object change or a full
                // rebind refreshes them.
                if ((dirtyFlags & 0x20000001L) != 0) {
                        if (customSettings != null) {
                            // read customSettings.landScapeExitIconPosition
                            customSettingsLandScapeExitIconPosition = customSettings.isLandScapeExitIconPosition();
                            // read customSettings.menuViewpagerBackgroundColor
                            customSettingsMenuViewpagerBackgroundColor = customSettings.getMenuViewpagerBackgroundColor();
                        }
                }
                if ((dirtyFlags & 0x20000801L) != 0) {
                        if (customSettings != null) {
                            // read customSettings.pageCenterAdRatio
                            customSettingsPageCenterAdRatio = customSettings.getPageCenterAdRatio();
                        }
                }
                if ((dirtyFlags & 0x20000401L) != 0) {
                        if (customSettings != null) {
                            // read customSettings.shareIcon
                            customSettingsShareIcon = customSettings.getShareIcon();
                        }
                }
        }
        // 0x20001002 is the whole share model, its enableShare bit and the full-rebind bit.
        if ((dirtyFlags & 0x20001002L) != 0) {


                if (shareModel != null) {
                    // read shareModel.enableShare
                    shareModelEnableShare = shareModel.isEnableShare();
                }
                if ((dirtyFlags & 0x20001002L) != 0) {

                        if (shareModelEnableShare) {
                            dirtyFlags |= 0x2000000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000000L;
                        }
                }
            // Share button shows when enableShare is true and is GONE, not INVISIBLE, otherwise,
            // so it takes up no space in the header.
            shareModelEnableShareViewVISIBLEViewGONE = ((shareModelEnableShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x20ffe004 covers the whole playerModel (bit 2), its property bits 13 to 23 and bit 29;
        // the inner masks narrow it to one property or, for the countdown, to bits 18 to 23
        // together.
        if ((dirtyFlags & 0x20ffe004L) != 0) {


                // The six countdown inputs are read together because one adapter call takes all of
                // them; a change to any one of startTime, reservationEnable, status, vid,
                // countDownEnable or countDownTimeUnits re-reads all six.
                if ((dirtyFlags & 0x20fc0004L) != 0) {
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
                if ((dirtyFlags & 0x20002004L) != 0) {
                        if (playerModel != null) {
                            // read playerModel.backgroundColor
                            playerModelBackgroundColor = playerModel.getBackgroundColor();
                        }
                }
                if ((dirtyFlags & 0x20010004L) != 0) {
                        if (playerModel != null) {
                            // read playerModel.name
                            playerModelName = playerModel.getName();
                        }
                }
                if ((dirtyFlags & 0x20004004L) != 0) {
                        if (playerModel != null) {
                            // read playerModel.mobileBackImage
                            playerModelMobileBackImage = playerModel.getMobileBackImage();
                        }
                }
                // 0x20008004 pairs the whole playerModel with its mobileBackImageEnable bit.
                if ((dirtyFlags & 0x20008004L) != 0) {


                        if (playerModel != null) {
                            // read playerModel.mobileBackImageEnable
                            playerModelMobileBackImageEnable = playerModel.isMobileBackImageEnable();
                        }
                        if ((dirtyFlags & 0x20008004L) != 0) {

                                if (playerModelMobileBackImageEnable) {
                                    dirtyFlags |= 0x800000000L;
                                }
                                else {
                                    dirtyFlags |= 0x400000000L;
                                }
                        }
                    // Back image shows only while mobileBackImageEnable is true; a null
                    // playerModel leaves it false, so the image is GONE.
                    playerModelMobileBackImageEnableViewVISIBLEViewGONE = ((playerModelMobileBackImageEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x20020004L) != 0) {
                        if (playerModel != null) {
                            // read playerModel.landScape
                            playerModelLandScape = playerModel.isLandScape();
                        }
                }
        }
        // Reads businessAccountEnable whenever either account banner property or the whole model
        // changes, since both feed the same visibility.
        if ((dirtyFlags & 0x23000008L) != 0) {


                if (accountBannerModel != null) {
                    // read accountBannerModel.businessAccountEnable
                    accountBannerModelBusinessAccountEnable = accountBannerModel.isBusinessAccountEnable();
                }
                if ((dirtyFlags & 0x23000008L) != 0) {

                        // When the business account is off, bit 0x40000000 is set in the local
                        // copy. That bit alone gates the forceGone read below, so forceGone is
                        // read only when it can still decide the result.
                        if (accountBannerModelBusinessAccountEnable) {
                            dirtyFlags |= 0x80000000L;
                        }
                        else {
                            dirtyFlags |= 0x40000000L;
                        }
                }
        }
        // 0x24000020 is the whole page ad model, its pageAdvertisementEnable bit and the
        // full-rebind bit.
        if ((dirtyFlags & 0x24000020L) != 0) {


                if (pageCenterAdModel != null) {
                    // read pageCenterAdModel.pageAdvertisementEnable
                    pageCenterAdModelPageAdvertisementEnable = pageCenterAdModel.isPageAdvertisementEnable();
                }
                if ((dirtyFlags & 0x24000020L) != 0) {

                        if (pageCenterAdModelPageAdvertisementEnable) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                }
            // Page ad container is VISIBLE only when pageAdvertisementEnable is true, GONE
            // otherwise or when the model is null.
            pageCenterAdModelPageAdvertisementEnableViewVISIBLEViewGONE = ((pageCenterAdModelPageAdvertisementEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x38000100 joins the whole header ad model (bit 8), headerImageUrl (bit 27),
        // headerImageEnable (bit 28) and bit 29; each inner check uses just the part it needs.
        if ((dirtyFlags & 0x38000100L) != 0) {


                if ((dirtyFlags & 0x28000100L) != 0) {
                        if (pageHeaderAdModel != null) {
                            // read pageHeaderAdModel.headerImageUrl
                            pageHeaderAdModelHeaderImageUrl = pageHeaderAdModel.getHeaderImageUrl();
                        }
                }
                if ((dirtyFlags & 0x30000100L) != 0) {
                        if (pageHeaderAdModel != null) {
                            // read pageHeaderAdModel.headerImageEnable
                            pageHeaderAdModelHeaderImageEnable = pageHeaderAdModel.isHeaderImageEnable();
                        }
                }
                // Click listener only depends on which model object is bound, so only bit 8 or a
                // full rebind reaches here, not the URL or enable bits.
                if ((dirtyFlags & 0x20000100L) != 0) {
                        if(pageHeaderAdModel != null) {
                            if (pageHeaderAdClickListener == null) {
                                pageHeaderAdClickListener = new OnClickListenerImpl();
                            }
                            // setValue returns the shared listener, or null when the model is
                            // null; with a null model this block is skipped and the local stays
                            // null.
                            pageHeaderAdModelOnPageHeaderAdClick = pageHeaderAdClickListener.setValue(pageHeaderAdModel);
                        }
                }
        }
        // 0x40000000 has no full-rebind bit because it is set only inside this pass, when
        // businessAccountEnable came out false. A null accountBannerModel leaves forceGone false.
        if ((dirtyFlags & 0x40000000L) != 0) {
                if (accountBannerModel != null) {
                    // read accountBannerModel.forceGone
                    accountBannerModelForceGone = accountBannerModel.isForceGone();
                }
        }


        // Worked cases: business account on makes forceGone true, so the view is GONE; business
        // account off with forceGone true is also GONE; both false gives VISIBLE.
        if ((dirtyFlags & 0x23000008L) != 0) {

                // a business account hides the view the same way forceGone does
                if (accountBannerModelBusinessAccountEnable) {
                    accountBannerModelForceGone = true;
                }
                if ((dirtyFlags & 0x23000008L) != 0) {

                        if (accountBannerModelForceGone) {
                            dirtyFlags |= 0x8000000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000000L;
                        }
                }
            // The result is inverted compared with the other visibilities here: true means GONE.
            accountBannerViewGONEViewVISIBLE = ((accountBannerModelForceGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // These two adapters depend on bit 0 or bit 29 only, matching the read block above that
        // has no property bits.
        if ((dirtyFlags & 0x20000001L) != 0) {

            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.backgroundColor(this.commentPager, customSettingsMenuViewpagerBackgroundColor);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.exitIconPosition(this.headBar, customSettingsLandScapeExitIconPosition);
        }
        if ((dirtyFlags & 0x20fc0004L) != 0) {

            // One call with all six countdown values, so the countdown view always receives a
            // consistent set.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.countDownBook(this.countdownBookView, playerModelVid, playerModelStatus, playerModelCountDownEnable, playerModelReservationEnable, playerModelStartTime, playerModelCountDownTimeUnits);
        }
        if ((dirtyFlags & 0x20000201L) != 0) {

            // Exit button icon is applied through the shared custom-icon adapter, also used for
            // the share button below.
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.customIcon(this.exitBtn, customSettingsExitRoomIcon);
        }
        // landScape is handed to an adapter on the player container whenever the orientation flag
        // or the whole player model changes.
        if ((dirtyFlags & 0x20020004L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.fusionPlayerFullScreen(this.livePlayerContainer, playerModelLandScape);
        }
        // Uses the combined business-account and forceGone result computed above.
        if ((dirtyFlags & 0x23000008L) != 0) {

            this.mboundView7.setVisibility(accountBannerViewGONEViewVISIBLE);
        }
        // URL and visibility of the back image are applied under separate masks, so a URL change
        // does not reset visibility and the other way round.
        if ((dirtyFlags & 0x20004004L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.mobileBackImage, playerModelMobileBackImage);
        }
        if ((dirtyFlags & 0x20008004L) != 0) {

            this.mobileBackImage.setVisibility(playerModelMobileBackImageEnableViewVISIBLEViewGONE);
        }
        // Ad ratio from customSettings and visibility from pageCenterAdModel apply to the same
        // container under separate masks.
        if ((dirtyFlags & 0x20000801L) != 0) {

            com.bytedance.live.sdk.player.adapter.CommentBindingAdapter.customRatio(this.pageAds, customSettingsPageCenterAdRatio);
        }
        if ((dirtyFlags & 0x24000020L) != 0) {

            this.pageAds.setVisibility(pageCenterAdModelPageAdvertisementEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28000100L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.pageHeaderImage, pageHeaderAdModelHeaderImageUrl);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.pageHeaderImage, pageHeaderAdModelHeaderImageEnable);
        }
        if ((dirtyFlags & 0x20000100L) != 0) {

            // A null listener here clears any earlier click handler when no header ad model is
            // bound.
            this.pageHeaderImage.setOnClickListener(pageHeaderAdModelOnPageHeaderAdClick);
        }
        if ((dirtyFlags & 0x20010004L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.roomName(this.roomName, playerModelName);
        }
        if ((dirtyFlags & 0x20002004L) != 0) {

            // Background color int is wrapped into a drawable before being set, so the color
            // replaces any earlier background drawable; a null playerModel gives color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(playerModelBackgroundColor));
        }
        if ((dirtyFlags & 0x20000401L) != 0) {

            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.customIcon(this.shareBtn, customSettingsShareIcon);
        }
        // Visibility is applied separately from the icon because it comes from shareModel, while
        // the icon comes from customSettings.
        if ((dirtyFlags & 0x20001002L) != 0) {

            this.shareBtn.setVisibility(shareModelEnableShareViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model the click is passed to; replaced on each bind where the header ad model is set.
         */
        private PageHeaderAdModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and clear the handler, while the instance itself is reused across
         * binds.
         */
        public OnClickListenerImpl setValue(PageHeaderAdModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to whichever header ad model was last stored by setValue.
            this.value.onPageHeaderAdClick(arg0); 
        }
    }
/* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): shareModel
        flag 2 (0x4L): playerModel
        flag 3 (0x8L): accountBannerModel
        flag 4 (0x10L): speedModel
        flag 5 (0x20L): pageCenterAdModel
        flag 6 (0x40L): commentConfigModel
        flag 7 (0x80L): resolutionModel
        flag 8 (0x100L): pageHeaderAdModel
        flag 9 (0x200L): customSettings.exitRoomIcon
        flag 10 (0x400L): customSettings.shareIcon
        flag 11 (0x800L): customSettings.pageCenterAdRatio
        flag 12 (0x1000L): shareModel.enableShare
        flag 13 (0x2000L): playerModel.backgroundColor
        flag 14 (0x4000L): playerModel.mobileBackImage
        flag 15 (0x8000L): playerModel.mobileBackImageEnable
        flag 16 (0x10000L): playerModel.name
        flag 17 (0x20000L): playerModel.landScape
        flag 18 (0x40000L): playerModel.countDownEnable
        flag 19 (0x80000L): playerModel.countDownTimeUnits
        flag 20 (0x100000L): playerModel.startTime
        flag 21 (0x200000L): playerModel.reservationEnable
        flag 22 (0x400000L): playerModel.status
        flag 23 (0x800000L): playerModel.vid
        flag 24 (0x1000000L): accountBannerModel.businessAccountEnable
        flag 25 (0x2000000L): accountBannerModel.forceGone
        flag 26 (0x4000000L): pageCenterAdModel.pageAdvertisementEnable
        flag 27 (0x8000000L): pageHeaderAdModel.headerImageUrl
        flag 28 (0x10000000L): pageHeaderAdModel.headerImageEnable
    flag mapping end*/
}
