/*
 * Holds one mutable set of options for the live-room player screens: colors, font sizes and
 * typefaces, icons, layout and playback flags, text overrides and caller-supplied listeners. The
 * constructor is private, so the instance lives in the nested Holder class, whose static field is
 * created when Holder is first initialized and is then shared by every reader. Most setters pass
 * their name and argument to CustomLogger.configChangeLog and then store the value. Several color
 * setters first route the value through resolveValueByDefault, so that 0 means "use the built-in
 * color". A handful of setters also call notifyPropertyChanged so data-binding views refresh, and
 * the language list is built lazily from mLanguageType and cached after its first request.
 */
package com.bytedance.live.sdk.player;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.interfaces.ITVUMultipleDrawableListener;
import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.listener.ActivityBookListener;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.CustomLanguageStringListener;
import com.bytedance.live.sdk.player.listener.CustomLoginListener;
import com.bytedance.live.sdk.player.listener.FloatViewActionListener;
import com.bytedance.live.sdk.player.listener.LanguageListener;
import com.bytedance.live.sdk.player.listener.LiveRoomActionListener;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.listener.PublicNickNameRegisterListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.listener.ShareListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIViewSettings;
import com.bytedance.live.sdk.player.model.BDThemeIconModel;
import com.bytedance.live.sdk.player.model.vo.CustomSize;
import com.bytedance.live.sdk.player.model.vo.NotificationInfo;
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams;
import com.bytedance.live.sdk.player.model.vo.generate.BDLExternalReportConfiguration;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAwardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间界面与行为的自定义配置
 */

public class CustomSettings extends BaseObservable {

    /**
     * Null until setBdlExternalReportConfiguration is called near the end of the class; that
     * setter and its getter only store and return the object, and, unlike most setters here, the
     * setter makes no configChangeLog call.
     */
    private BDLExternalReportConfiguration bdlExternalReportConfiguration;

    // 评论区昵称字体颜色
    @Bindable
    private int mCommentNicknameFontColor = 0xFF69DEF6;
    // 公共昵称
    private String publicRegisterNickName;
    // 公共昵称注册回调
    private PublicNickNameRegisterListener publicNickNameRegisterListener;

    /**
     * False until setBackupDowngradeWhenStall runs; that setter assigns the flag directly and
     * makes no configChangeLog call, so a change to it goes through no logging in this class.
     */
    private boolean backupDowngradeWhenStall;
    /**
     * Starts at 12 and is replaced as given by setHostTagFontSize; no lower or upper bound is
     * enforced, so 0 or a negative size is stored unchanged.
     */
    @Bindable
    private int mHostTagFontSize = 12;
    /**
     * Defaults to 0 as an uninitialised int field; setHostCommentFontSize stores the caller's
     * value as is and, like the other host-comment and system-comment setters at the end of the
     * class, calls no logger.
     */
    private int hostCommentFontSize;
    /**
     * Null until setHostCommentFontStyle is called, so readers get null whenever no style was
     * configured and must supply their own fallback typeface.
     */
    private Typeface hostCommentFontStyle; //主持人评论字体
    /**
     * Stored without any fallback: setHostTagFontColor writes 0 as 0, unlike the color setters
     * that route their argument through resolveValueByDefault.
     */
    @Bindable
    private int mHostTagFontColor = 0;
    /**
     * setHostCommentColor passes the value through resolveValueByDefault with a fallback of 0, so
     * every input, 0 included, ends up stored exactly as passed.
     */
    @Bindable
    private int mHostCommentColor = 0; // 主持人评论颜色
    // 评论区昵称字体大小
    @Bindable
    private int mCommentNicknameFontSize = 15;
    /**
     * Null by default; setCommentNicknameFontStyle also accepts null, which returns the field to
     * its unset state rather than to a default typeface.
     */
    @Bindable
    private Typeface mCommentNicknameFontStyle; // 评论区昵称字体样式

    //活动预约弹窗结果提示文案
    private String mBookSuccessText;
    /**
     * Paired with mBookSuccessText just above: both stay null until their own setters run, and
     * each setter logs through CustomLogger before storing the string.
     */
    private String mBookFailText;
    /**
     * Marked bindable, but setNicknameDialogHintText only assigns it and fires no property-change
     * event, so a binding that already evaluated keeps its old text until it is evaluated again.
     */
    @Bindable
    private String mNicknameDialogHintText;

    /**
     * Caller-supplied callback that this class only stores and hands back; a single reference is
     * kept, so setting a new listener drops the previous one and passing null clears it.
     */
    private ActivityBookListener mActivityBookListener;

    /**
     * One listener slot: a second setRedirectPageListener call overwrites the first, and
     * getRedirectPageListener returns exactly the last value stored, null included.
     */
    private RedirectPageListener mRedirectPageListener;

    /**
     * Kept for other classes to fetch through getShareListener; no method in this class calls into
     * it.
     */
    private ShareListener mShareListener;

    /**
     * Same single-slot rule as the other listeners here: the last value passed to
     * setLanguageListener wins and nothing is merged.
     */
    private LanguageListener mLanguageListener;

    /**
     * Stored as given, null included; readers must check for null before calling into it, because
     * no default instance is ever created.
     */
    private CustomLoginListener mCustomLoginListener;

    /**
     * Read only through getCustomLanguageStringListener; like the other listener fields it starts
     * null.
     */
    private CustomLanguageStringListener mCustomLanguageStringListener;

    // 评论行间距
    private int commentItemSpacing = 6;
    // 主持人评论背景色
    private int hostCommentBackgroundColor = 0;
    /**
     * Starts enabled; setEnterFullScreenEnable is the only method in this class that writes it.
     */
    private boolean enterFullScreenEnable = true;
    /**
     * Landscape and portrait avatar visibility are two independent flags with opposite defaults,
     * true here and false on the next line, and each has its own setter.
     */
    private boolean mLandscapeCommentShouldShowAvatar = true;
    private boolean mPortraitCommentShouldShowAvatar = false;

    /**
     * 0 until set; setCommentListPullToRefreshColor stores the value with no zero fallback and no
     * configChangeLog call.
     */
    private int commentListPullToRefreshColor;

    // 主持人默认头像
    private Drawable mHostDefaultAvatar;
    // 默认评论区头像
    private Drawable mCommentDefaultAvatar;
    // 链接颜色
    private int mCommentLinkColor = Color.BLUE;
    // 观众发送的评论中的链接是否可以点击
    private boolean mAudienceCommentLinkClickable;

    // 人数图标
    @Bindable
    private Drawable mPeopleCountIcon;
    // 无评论图标
    @Bindable
    private Drawable mNoCommentIcon;
    // 点赞图标
    @Bindable
    private Drawable mThumbIcon;
    /**
     * Declared without an access modifier, so other classes in this package can read or replace it
     * directly, bypassing setThumbFloatingDrawableListener and its log call.
     */
    ITVUMultipleDrawableListener mThumbFloatingDrawableListener;
    // 用于输入昵称的对话框关闭按钮
    @Bindable
    private Drawable mNicknameDialogCloseButtonIcon;
    // 暂停画面中间的按钮
    @Bindable
    private Drawable mPlayerPausedCenterIcon;
    // 暂停图标
    @Bindable
    private Drawable mPlayerPauseIcon;
    // 播放图标
    @Bindable
    private Drawable mPlayerStartIcon;
    // 评论点赞图标
    @Bindable
    private BDThemeIconModel mCommentLikedIcon;
    /**
     * Counterpart of mCommentLikedIcon just above; both hold a BDThemeIconModel rather than a
     * plain Drawable, and both are null until their setters run.
     */
    @Bindable
    private BDThemeIconModel mCommentLikeIcon;
    // 刷新图标
    @Bindable
    private Drawable mLiveRefreshIcon;
    // 刷新按钮是否在右侧
    @Bindable
    private boolean mLiveRefreshButtonAtRight;
    // 全屏图标
    @Bindable
    private Drawable mFullScreenIcon;
    // 非全屏图标
    @Bindable
    private Drawable mSmallScreenIcon;
    /**
     * Starts as Color.BLACK; setActivityBottomNavBarColor has no zero fallback, so passing 0
     * replaces black with 0.
     */
    private int activityBottomNavBarColor = Color.BLACK;
    // 退出按钮图标
    @Bindable
    private Drawable mExitRoomIcon;
    // 关闭按钮图标
    @Bindable
    private Drawable mTopCommentDialogCloseIcon;
    // 多语言icon
    @Bindable
    private Drawable mMultiLanguageIcon;
    // 分享图标
    @Bindable
    private Drawable mShareIcon;
    /**
     * One of the few bindable fields whose setter also calls notifyPropertyChanged, so bound views
     * pick up a new drawable as soon as it is set.
     */
    @Bindable
    private Drawable mFullScreenReturnBtn;
    /**
     * Null until setPrivateChatIcon runs; the field is not bindable, so a change is seen only by
     * code that calls the getter again.
     */
    private Drawable mPrivateChatIcon;
    // 购物车图标
    private Drawable mShoppingCardIcon;
    // 礼物打赏icon
    private Drawable mGiftRewardIcon;

    // 品牌色
    @Bindable
    private int mPlayerThemeColor;

    // 用于输入昵称的对话框提示
    @Bindable
    private Typeface mNicknameDialogHintFontStyle;
    // 文字样式
    // 人数
    @Bindable
    private Typeface mPeopleCountFontStyle;
    // 置顶评论字体样式
    @Bindable
    private Typeface mTopCommentFontStyle;
    // 置顶评论"更多"弹窗字体样式
    @Bindable
    private Typeface mTopCommentDialogFontStyle;
    // 验证昵称对话框文字样式
    @Bindable
    private Typeface mNicknameDialogHeadFontStyle = Typeface.DEFAULT_BOLD;
    /**
     * Null by default, unlike mNicknameDialogHeadFontStyle just above, which starts as
     * Typeface.DEFAULT_BOLD.
     */
    @Bindable
    private Typeface mNicknameDialogEditTextFontStyle;
    /**
     * Its color counterpart, mNicknameDialogButtonTextFontColor, is declared further down next to
     * its own accessors rather than in this block of fields.
     */
    @Bindable
    private Typeface mNicknameDialogButtonTextFontStyle;
    /**
     * Null until setCommentContentFontStyle is called; the matching size and color fields further
     * down both start at 0.
     */
    @Bindable
    private Typeface mCommentContentFontStyle;
    /**
     * Menu typeface; shares no storage with mMenuTabFontStyle on the next lines, so menu text and
     * menu tabs are styled separately.
     */
    @Bindable
    private Typeface mMenuFontStyle;
    @Bindable
    private Typeface mMenuTabFontStyle;
    /**
     * Not bindable, unlike the typeface fields around it; it is read only through
     * getMenuTabBackgroundDrawable.
     */
    private Drawable mMenuTabBackgroundDrawable;
    /**
     * Typeface for the comment-interval text, used together with mCommentIntervalFontSize and the
     * mCommentIntervalTip string declared below.
     */
    @Bindable
    private Typeface mCommentIntervalFontStyle;
    /**
     * Null until set; mHostTagFontSize and mHostTagFontColor declared earlier hold the other two
     * host-tag text properties.
     */
    @Bindable
    private Typeface mHostTagFontStyle;

    // 文字大小
    @Bindable
    private int mCommentIntervalFontSize;
    /**
     * This field and the three system-comment fields after it, plus systemCommentFontSize and
     * systemCommentColor below, are written only by plain setters near the end of the class that
     * skip configChangeLog.
     */
    private int systemCommentTagFontSize;
    private Typeface systemCommentTagFontStyle;
    private int systemCommentTagFontColor;
    private Typeface systemCommentFontStyle;

    /**
     * Starts at 14 and is replaced unchecked by setNicknameDialogHintFontSize.
     */
    @Bindable
    private int mNicknameDialogHintFontSize = 14;
    /**
     * Left at 0 until setPeopleCountFontSize runs; there is no fallback, so readers see 0 when
     * nothing was configured.
     */
    @Bindable
    private int mPeopleCountFontSize;
    /**
     * The top-comment text size starts at 13 and its dialog size on the next lines at 14; each has
     * its own setter.
     */
    @Bindable
    private int mTopCommentFontSize = 13;
    @Bindable
    private int mTopCommentDialogFontSize = 14;
    /**
     * The nickname dialog's head, edit-text and button text sizes start at 16, 14 and 14
     * respectively and are stored unchecked by their setters.
     */
    @Bindable
    private int mNicknameDialogHeadFontSize = 16;
    @Bindable
    private int mNicknameDialogEditTextFontSize = 14;
    @Bindable
    private int mNicknameDialogButtonTextFontSize = 14;
    /**
     * 0 until setCommentContentFontSize is called.
     */
    @Bindable
    private int mCommentContentFontSize;
    /**
     * 0 until setMenuFontSize is called; the tab size mMenuTabFontSize is a separate field.
     */
    @Bindable
    private int mMenuFontSize;
    /**
     * Not bindable, unlike the fields around it; setPeopleCountTextColor stores it with no log
     * call and no zero fallback.
     */
    private int peopleCountTextColor;
    @Bindable
    private int mMenuTabFontSize;
    /**
     * Holds two colors as an android.util.Pair; it is null until setMenuFontColor is called, so
     * readers must null-check both the pair and its boxed Integer members before unboxing.
     */
    @Bindable
    private Pair<Integer, Integer> mMenuFontColor;

    // 文字间距
    @Bindable
    private int mRichTextPadding;

    /**
     * 0 until setSystemCommentFontSize runs; no default size is supplied anywhere in this class.
     */
    private int systemCommentFontSize;

    /**
     * Stored as given by setSystemCommentColor, so 0 stays 0.
     */
    private int systemCommentColor;
    // 置顶评论行数
    @Bindable
    private int mTopCommentRowCount = 1;

    // 文字颜色
    @Bindable
    private int mTopCommentFontColor;
    /**
     * Dialog text color and its background color below both start at 0 and take their values
     * unchanged from their setters.
     */
    @Bindable
    private int mTopCommentDialogFontColor;
    /**
     * 0 until setCommentContentFontColor runs; no zero fallback is applied.
     */
    @Bindable
    private int mCommentContentFontColor;
    // 一次拉取评论的条数
    @Bindable
    private int mPullCommentCount;
    // 加载历史评论的总条数
    @Bindable
    private int mPullHistoryCommentTotalCount;
    /**
     * 0 until setTopCommentDialogBgColor runs.
     */
    @Bindable
    private int mTopCommentDialogBgColor;
    // 视频时间颜色
    @Bindable
    private int mPlayerTimeColor;
    /**
     * The four room-status tip layout values here and the font size after them all start at 0 and
     * are stored unchecked.
     */
    @Bindable
    private int mRoomStatusTextTipHorizontalPadding;
    @Bindable
    private int mRoomStatusTextTipVerticalPadding;
    @Bindable
    private int mRoomStatusTextTipRadius;
    @Bindable
    private int mRoomStatusTextTipCenterOffset;
    @Bindable
    private int mRoomStatusTextTipFontSize;
    /**
     * Bindable string, null until setCommentIntervalTip is called; the setter fires no change
     * event.
     */
    @Bindable
    private String mCommentIntervalTip;

    //置顶评论背景是否为水平铺满
    private boolean mTopCommentBackGroundHorizontalFill;


    //评论区高度
    private int mPortraitCommentAreaHeight;
    //评论区显示行数
    private int mPortraitCommentLineCount;

    /**
     * Non-Wi-Fi and replay text colors start at 0 and have no zero fallback in their setters.
     */
    private int mNonWIFITextColor;

    private int mReplayTextColor;

    /**
     * The five account fields here are bindable, and each of their setters calls
     * notifyPropertyChanged after storing, so bound account views refresh at once.
     */
    @Bindable
    private int mAccountImageSize;
    @Bindable
    private int mAccountViewColor;
    @Bindable
    private int mAccountFontSize;
    @Bindable
    private int mAccountFontColor;
    @Bindable
    private Typeface mAccountFontType;



    /**
     * 0 until setAdDialogHeight runs; stored without a range check.
     */
    private int mAdDialogHeight;
    // 中间广告轮播间隔
    private int mCenterAdRotationInterval;
    /**
     * Center-ad radius and stroke color both start at 0; their setters store values unchanged.
     */
    private int mCenterAdRadius;
    @Bindable
    private int mCenterAdStrokeColor;

    /**
     * 0 until setPageCenterAdRatio runs; independent of the explicit width and height fields that
     * follow.
     */
    @Bindable
    private float mPageCenterAdRatio;

    /**
     * Height, width and the two margins of the page center ad all start at 0 and are written only
     * by their own setters.
     */
    private int mPageCenterAdHeight;
    private int mPageCenterAdWidth;
    private int mPageCenterAdMarginLeft;
    private int mPageCenterAdMarginTop;

    /**
     * Header image and center ad both start visible; each is turned off only by its own setter.
     */
    private boolean mShowPageHeaderImage = true;
    private boolean mShowPageCenterAd = true;

    /**
     * Starts at 1; setMode stores any int without checking it against a set of allowed values.
     */
    private int mMode = 1;

    /**
     * Starts at 0, while the portrait layout mode on the next line starts at 2; the two are set
     * independently.
     */
    private int mPlayerLayoutMode;
    private int mPortraitPlayerLayoutMode = 2;

    /**
     * 播放器圆角
     */
    private int mPlayerCorner = 0;

    // 是否自动播放（直播/回放）
    private boolean mLiveAutoPlay = true;
    /**
     * Auto-play and loop each have separate non-portrait and portrait flags, all starting true;
     * changing one never changes its Portrait-named twin.
     */
    private boolean mForceShowAutoPlay = true;
    private boolean mPlayBackAutoPlay = true;
    // 是否循环播放
    private boolean mIsForceShowLoop = true;
    private boolean mIsPlayBackLoop = true;

    private boolean mPortraitForceShowAutoPlay = true;
    private boolean mPortraitPlayBackAutoPlay = true;
    private boolean mIsPortraitForceShowLoop = true;
    private boolean mIsPortraitPlayBackLoop = true;

    //是否自动串联回放
    private boolean mIsVodAutoContinuePlayback = true;

    //是否开启商品原价显示删除线
    private boolean productOriginalPriceShowStrikethrough = false;

    /**
     * Starts true; written only by setVodAutoPlayNextInMultiline.
     */
    private boolean mIsVodAutoPlayNextInMultiline = true;

    // 自定义活动名
    private String mCustomLiveName;

    /**
     * 0 until setImageTextContentColor runs; no fallback.
     */
    private int mImageTextContentColor;
    //错误提示
    private int mNetErrorTextColor = Color.WHITE;
    /**
     * Null until set; setNetErrorText returns this for chaining and calls no logger.
     */
    private String mNetErrorText;
    private String mNetErrorBtn;
    /**
     * Portrait button text, separate from mNetErrorBtn above; null until setPorNetErrorBtn is
     * called.
     */
    private String mPorNetErrorBtn;
    private String mNonWIFIText;
    private String mNonWIFIBtn;
    /**
     * Bindable, but its setter fires no change event; passing 0 to the setter restores the same
     * value this declaration starts with.
     */
    @Bindable
    private int mCommentEditViewHintTextColor = 0xB3FFFFFF;
    /**
     * Written by setCommentEditViewTextColor, which maps 0 to Color.BLACK.
     */
    private int mCommentEditViewTextColor = 0xFF161823;
    /**
     * Starts true; written only by setShowNonWiFiToast.
     */
    private boolean mShowNonWiFiToast = true;

    /**
     * Landscape retry button radius as a float; its setter returns this and calls no logger.
     */
    private float mLandscapeRetryBtnCornerRadius;
    /**
     * The landscape and portrait retry button colors are separate fields, both starting at 0.
     */
    private int mRetryBtnBackgroundColor;
    private int mPorRetryBtnBackgroundColor;

    // 转场背景

    private Drawable mTransitionPage;

    /**
     * Bindable string, null until set; setReplayTipText fires no change event.
     */
    @Bindable
    private String mReplayTipText;
    // 加载动画
    private Drawable mLoadingDrawable;
    /**
     * Landscape loading size starts at 20 and the portrait size below at 36; each drawable and
     * size has its own setter.
     */
    private int mLoadingDrawableSize = 20;
    private Drawable mPorLoadingDrawable;
    private int mPorLoadingDrawableSize = 36;

    /**
     * False until setSimpleControlBar runs.
     */
    @Bindable
    private boolean mSimpleControlBar;

    /**
     * 0 until setCommentItemBgColor is called.
     */
    private int mCommentItemBgColor;
    /**
     * Starts at 400 and is replaced unchecked by setTopCommentDialogHeight.
     */
    private int mTopCommentDialogHeight = 400;
    /**
     * Resolution and speed dialog auto-close flags both start true and are set independently.
     */
    private boolean mResolutionSettingDialogAutoClose = true;
    private boolean mSpeedSettingDialogAutoClose = true;

    /**
     * False until setCommentLinkToWebView runs.
     */
    private boolean mCommentLinkToWebView;
    /**
     * Both image-text icons start null and each has its own setter.
     */
    private Drawable mImageTextMenuIcon;
    private Drawable mImageEmbeddedWebUrlsIcon;

    private Drawable mImageTextCardIcon;
    /**
     * 0 until setImageTextCardBackgroundColor runs.
     */
    private int mImageTextCardBackgroundColor;
    /**
     * Two slots read by getImageTextCardFontColor: slot 0 takes precedence when nonzero, otherwise
     * slot 1 is used; both start at 0.
     */
    @Bindable
    private int[] mImageTextCardFontColor = new int[2];
    /**
     * Null until setFloatAdSize is called; no default size object is created here.
     */
    private CustomSize floatAdSize;

    /**
     * 0 until setPageBackGroundColor runs.
     */
    private int mPageBackGroundColor;

    /**
     * The three floating-view layout params start null; callers must handle a missing position
     * themselves.
     */
    private SimpleLayoutParams floatAdLayoutParams;
    private SimpleLayoutParams floatInteractToolLayoutParams;
    private SimpleLayoutParams floatingShoppingCardLayoutParams;

    /**
     * Null until setFloatWindowExitBtn runs.
     */
    private Drawable mFloatWindowExitBtn;
    /**
     * Border width and color both start at 0 and are stored unchecked.
     */
    private int mFloatWindowBorderWidth;
    private int mFloatWindowBorderColor;

    /**
     * Float corner radius, 0 until set.
     */
    private float mFloatWindowCorner;

    /**
     * 0 until setMenuDialogTabFontSize runs.
     */
    private int mMenuDialogTabFontSize;
    /**
     * Both tab colors start at the same value; their setters map 0 to fallbacks given inside those
     * setters.
     */
    private int mMenuDialogTabSelectedFontColor = 0xFF161823;
    private int mMenuDialogTabUnSelectedFontColor = 0xFF161823;

    /**
     * Written by setMenuViewpagerBackgroundColor, whose fallback is Color.TRANSPARENT, itself 0.
     */
    private int mMenuViewpagerBackgroundColor = 0;

    /**
     * Null until setShoppingCardTabFontStyle runs.
     */
    private Typeface mShoppingCardTabFontStyle;
    /**
     * Bindable, yet its setter fires no change event; 0 passed to the setter is replaced by that
     * setter's fallback.
     */
    @Bindable
    private int mMenuDialogFlowingTagColor = 0xFF161823;
    /**
     * Bindable; passing 0 to setLandMenuFlowingTagColor restores the same value this declaration
     * starts with.
     */
    @Bindable
    private int mLandMenuFlowingTagColor = 0xFF3370FF;
    /**
     * Starts at 0 and is stored as given by setShoppingCardDialogHeight.
     */
    private int mShoppingCardDialogHeight = 0;
    /**
     * Starts as Color.WHITE, which is also what its setter stores for 0.
     */
    private int mShoppingCardDialogBackgroundColor = Color.WHITE;
    /**
     * Starts at 0; the setter's zero fallback applies only to values passed through it.
     */
    private int mShoppingCardStrikethroughFontColor;
    private int mShoppingCardBackgroundColor;

    /**
     * Starts true; written only by setEnableGiftReward.
     */
    private boolean enableGiftReward = true;

    /**
     * Bindable; passing 0 to setNicknameDialogButtonColor restores the same value this declaration
     * starts with.
     */
    @Bindable
    private int mNicknameDialogButtonColor = 0xFF3370FF;

    /**
     * Null until setPreferLanguage runs.
     */
    private LanguageManager.LANGUAGE mPreferLanguage;

    /**
     * The four listeners here start null and are only stored and returned by this class.
     */
    private LiveRoomActionListener liveRoomActionListener;
    private FloatViewActionListener floatViewActionListener;
    private LiveRoomStatusListener mLiveRoomStatusListener;
    private CommentCustomizeListener commentCustomizeListener;

    //浮动奖励框监听事件
    private FloatingAwardView.Listener mFloatAwardListener;

    /**
     * Right and bottom float-window margins start at 10 and 58 and are stored unchecked.
     */
    private int mFloatWindowMarginRight = 10;
    private int mFloatWindowMarginBottom = 58;

    /**
     * Shopping-card title size, typeface and highlight settings start at 0 or null, except the
     * highlight color below.
     */
    private int mShoppingCardTitleFontSize;
    private Typeface mShoppingCardTitleFontStyle;
    private Typeface mShoppingCardHighLightFontStyle;
    private int mShoppingCardHighLightFontSize;
    /**
     * Starts as Color.RED, which is also what its setter stores for 0.
     */
    private int mShoppingCardHighLightFontColor = Color.RED;

    /**
     * Starts at 0; setShoppingCardTitleFontColor maps 0 to Color.BLACK only when called.
     */
    private int mShoppingCardTitleFontColor;

    /**
     * Starts at 8 and is stored unchecked.
     */
    private int mShopCardItemImageCorner = 8;

    /**
     * Goods count and both float-window flags all start true.
     */
    private boolean mShowGoodsCount = true;
    private boolean mOpenLiveFloatWindow = true;
    private boolean mOpenVodFloatWindow = true;
    private boolean openFloatWindowWhenExit = true;

    /**
     * False until setTopCommentDialogTitleAtStart runs.
     */
    private boolean mTopCommentDialogTitleAtStart;

    /**
     * The card corner starts at 4 and each of the four image corners at 2; setFloatShopImageCorner
     * writes all four image corners at once.
     */
    private int mFloatShopCardCorner = 4;
    private int mFloatShopImageTopLeftCorner = 2;
    private int mFloatShopImageTopRightCorner = 2;
    private int mFloatShopImageBottomLeftCorner = 2;
    private int mFloatShopImageBottomRightCorner = 2;

    /**
     * False until setEnableDirectUrl runs.
     */
    private boolean mEnableDirectUrl;
    /**
     * Null until setFloatingShopCardBtnText runs.
     */
    private String mFloatingShopCardBtnText;
    /**
     * Join-room and welcome message colors start at 0 and are stored unchecked.
     */
    private int mJoinRoomMsgNicknameColor;
    private int mJoinRoomMsgContentColor;
    private int mWelcomeMsgFontColor;
    /**
     * Landscape flag starts false and portrait flag true; both are set independently.
     */
    private boolean mLandScapeExitIconPosition;
    private boolean mPortraitExitIconPosition = true;
    /**
     * Built lazily by getLanguageArray; null means "not yet built", and once built it is never
     * rebuilt by this class.
     */
    private List<Integer> mLanguageArray;
    /**
     * Read only when getLanguageArray builds its list for the first time; this initializer sets
     * the default order of four languages.
     */
    private LanguageManager.LANGUAGE[] mLanguageType = {LanguageManager.LANGUAGE.ZH_HANS, LanguageManager.LANGUAGE.EN,
            LanguageManager.LANGUAGE.JA, LanguageManager.LANGUAGE.ZH_HANT};
    /**
     * False until setPauseBackGround runs.
     */
    private boolean mPauseBackGround;
    /**
     * Null until setAudienceLinkNotification runs.
     */
    private NotificationInfo mAudienceLinkNotification;
    /**
     * Boxed so that null, the initial value, can mean "not supplied", distinct from a margin of 0.
     */
    private Integer roomCommentListViewBottomMargin;
    /**
     * False until setShowCloseButtonWhenClearingScreen runs.
     */
    private boolean showCloseButtonWhenClearingScreen;
    private boolean mVotePeopleCountVisible = true;
    private boolean showRetryPageWhenJoinRoomFail = true;
    /**
     * False until setOverseaLiveRoom runs.
     */
    private boolean mOverseaLiveRoom = false;
    /**
     * Starts at 1; setLandNonWifiToastCount stores any int unchecked.
     */
    private int mLandNonWifiToastCount = 1;
    /**
     * Interact tool starts movable, while shopping card and ad start fixed; each has its own
     * setter.
     */
    private boolean mFloatInteractToolMovable = true;
    private boolean mFloatShoppingCardMovable = false;
    private boolean mFloatAdMovable = false;
    /**
     * Starts true; written only by setFloatAdShowBounds.
     */
    private boolean floatAdShowBounds = true;
    private boolean mNeedFillAwardInfo = true;
    private boolean mVodAutoSeekTipTextVisible = true;
    /**
     * Starts at 11.0F; stored unchecked by setVodAutoSeekTipTextSize.
     */
    private float mVodAutoSeekTipTextSize = 11.0F;
    private boolean portraitRoomClearScreenEnable = true;
    private boolean mShowPortraitRoomTopShadow = true;
    /**
     * False until setShowSelfVideoInRemoteView runs.
     */
    private boolean showSelfVideoInRemoteView = false;
    private boolean isNeedAutoDemote = true;
    /**
     * Comment and private-chat input limits both start at 200 and are set independently, without a
     * range check.
     */
    private int commentInputCountLimit = 200;
    private int privateChatInputCountLimit = 200;
    /**
     * Final and created with this object, so every getUiViewSettings call returns the same
     * instance.
     */
    private final UIViewSettings uiViewSettings = new UIViewSettings();

    /**
     * Private, so outside this class the only instance is the one Holder creates; all defaults
     * come from the field initializers rather than from this empty body.
     */
    private CustomSettings() {}

    /**
     * Logs the new listener, then replaces any previous one; passing null clears it.
     */
    public void setActivityBookListener(ActivityBookListener activityBookListener) {
        CustomLogger.configChangeLog("setActivityBookListener", activityBookListener);

        mActivityBookListener = activityBookListener;
    }

    public ActivityBookListener getActivityBookListener() {
        return mActivityBookListener;
    }

    public RedirectPageListener getRedirectPageListener() {
        return mRedirectPageListener;
    }

    /**
     * Same pattern as the other listener setters: log first, then overwrite the single stored
     * reference.
     */
    public void setRedirectPageListener(RedirectPageListener listener) {
        CustomLogger.configChangeLog("setRedirectPageListener", listener);

        this.mRedirectPageListener = listener;
    }

    public ShareListener getShareListener() {
        return mShareListener;
    }

    public void setShareListener(ShareListener shareListener) {
        CustomLogger.configChangeLog("setShareListener", shareListener);

        this.mShareListener = shareListener;
    }

    public LanguageListener getLanguageListener() {
        return mLanguageListener;
    }

    public void setLanguageListener(LanguageListener languageListener) {
        CustomLogger.configChangeLog("setLanguageListener", languageListener);

        this.mLanguageListener = languageListener;
    }

    public CustomLoginListener getCustomLoginListener() {
        return mCustomLoginListener;
    }

    public void setCustomLoginListener(CustomLoginListener mCustomLoginListener) {
        CustomLogger.configChangeLog("setCustomLoginListener", mCustomLoginListener);

        this.mCustomLoginListener = mCustomLoginListener;
    }

    public CustomLanguageStringListener getCustomLanguageStringListener() {
        return mCustomLanguageStringListener;
    }

    public void setCustomLanguageStringListener(CustomLanguageStringListener mCustomLanguageStringListener) {
        CustomLogger.configChangeLog("setCustomLanguageStringListener", mCustomLanguageStringListener);

        this.mCustomLanguageStringListener = mCustomLanguageStringListener;
    }

    /**
     * Returns null until setFloatingShoppingCardLayoutParams is called, since no default
     * SimpleLayoutParams is created in this class.
     */
    public SimpleLayoutParams getFloatingShoppingCardLayoutParams() {
        return floatingShoppingCardLayoutParams;
    }

    /**
     * 设置悬浮购物车位置
     */
    public void setFloatingShoppingCardLayoutParams(SimpleLayoutParams floatingShoppingCardLayoutParams) {
        // Stores the reference as given, without copying, after logging it.
        CustomLogger.configChangeLog("setFloatingShoppingCardLayoutParams", floatingShoppingCardLayoutParams);

        this.floatingShoppingCardLayoutParams = floatingShoppingCardLayoutParams;
    }

    public int getNetErrorTextColor() {
        return mNetErrorTextColor;
    }

    /**
     * 0 is treated as "not set": setNetErrorTextColor(0) stores Color.WHITE, the same value the
     * field starts with, while a nonzero color such as Color.RED is stored unchanged.
     */
    public void setNetErrorTextColor(int mNetErrorTextColor) {
        CustomLogger.configChangeLog("setNetErrorTextColor", mNetErrorTextColor);

        this.mNetErrorTextColor = resolveValueByDefault(Color.WHITE, mNetErrorTextColor);
    }

    public int getNonWIFITextColor() {
        return mNonWIFITextColor;
    }

    /**
     * No zero fallback here: 0 is stored as 0, unlike setNetErrorTextColor just above.
     */
    public void setNonWIFITextColor(int mNonWIFITextColor) {
        CustomLogger.configChangeLog("setNonWIFITextColor", mNonWIFITextColor);

        this.mNonWIFITextColor = mNonWIFITextColor;
    }

    public int getReplayTextColor() {
        return mReplayTextColor;
    }

    public void setReplayTextColor(int mReplayTextColor) {
        CustomLogger.configChangeLog("setReplayTextColor", mReplayTextColor);

        this.mReplayTextColor = mReplayTextColor;
    }

    public Drawable getFullScreenReturnBtn() {
        return mFullScreenReturnBtn;
    }

    /**
     * Stores the drawable, then fires notifyPropertyChanged with its BR id; the store comes first
     * so that bound views reading the getter on notification see the new value.
     */
    public void setFullScreenReturnBtn(Drawable mFullScreenReturnBtn) {
        CustomLogger.configChangeLog("setFullScreenReturnBtn", mFullScreenReturnBtn);

        this.mFullScreenReturnBtn = mFullScreenReturnBtn;
        notifyPropertyChanged(BR.fullScreenReturnBtn);
    }

    public Drawable getShareIcon() {
        return mShareIcon;
    }

    /**
     * Same store-then-notify order as setFullScreenReturnBtn, so the share icon updates in bound
     * views right away.
     */
    public void setShareIcon(Drawable mShareIcon) {
        CustomLogger.configChangeLog("setShareIcon", mShareIcon);

        this.mShareIcon = mShareIcon;
        notifyPropertyChanged(BR.shareIcon);
    }

    public Drawable getMultiLanguageIcon() {
        return mMultiLanguageIcon;
    }

    /**
     * Also notifies after storing, one of the few bindable setters here that does.
     */
    public void setMultiLanguageIcon(Drawable mMultiLanguageIcon) {
        CustomLogger.configChangeLog("setMultiLanguageIcon", mMultiLanguageIcon);

        this.mMultiLanguageIcon = mMultiLanguageIcon;
        notifyPropertyChanged(BR.multiLanguageIcon);
    }

    public int getCommentEditViewHintTextColor() {
        return mCommentEditViewHintTextColor;
    }

    /**
     * Passing 0 stores the same color the field starts with; the field is bindable, yet this
     * setter fires no change event.
     */
    public void setCommentEditViewHintTextColor(int mCommentEditViewHintTextColor) {
        CustomLogger.configChangeLog("setCommentEditViewHintTextColor", mCommentEditViewHintTextColor);

        this.mCommentEditViewHintTextColor = resolveValueByDefault(0xB3FFFFFF, mCommentEditViewHintTextColor);
    }

    public int getCommentEditViewTextColor() {
        return mCommentEditViewTextColor;
    }

    /**
     * Passing 0 stores Color.BLACK through resolveValueByDefault; any nonzero color is stored as
     * given.
     */
    public void setCommentEditViewTextColor(int mCommentEditViewTextColor) {
        CustomLogger.configChangeLog("setCommentEditViewTextColor", mCommentEditViewTextColor);

        this.mCommentEditViewTextColor = resolveValueByDefault(Color.BLACK, mCommentEditViewTextColor);
    }

    public String getReplayTipText() {
        return mReplayTipText;
    }

    public void setReplayTipText(String mReplayTipText) {
        CustomLogger.configChangeLog("setReplayTipText", mReplayTipText);

        this.mReplayTipText = mReplayTipText;
    }

    public int getRetryBtnBackgroundColor() {
        return mRetryBtnBackgroundColor;
    }

    /**
     * Returns this so calls can be chained, for example
     * setRetryBtnBackgroundColor(c).setLandscapeRetryBtnCornerRadius(r); unlike the void setters
     * it makes no configChangeLog call.
     */
    public CustomSettings setRetryBtnBackgroundColor(int mRetryBtnBackgroundColor) {
        this.mRetryBtnBackgroundColor = mRetryBtnBackgroundColor;
        return this;
    }

    public int getPorRetryBtnBackgroundColor() {
        return mPorRetryBtnBackgroundColor;
    }

    /**
     * Portrait counterpart of setRetryBtnBackgroundColor, but it returns void and logs, so it
     * cannot join that call chain.
     */
    public void setPorRetryBtnBackgroundColor(int mPorRetryBtnBackgroundColor) {
        CustomLogger.configChangeLog("setPorRetryBtnBackgroundColor", mPorRetryBtnBackgroundColor);

        this.mPorRetryBtnBackgroundColor = mPorRetryBtnBackgroundColor;
    }

    public float getLandscapeRetryBtnCornerRadius() {
        return mLandscapeRetryBtnCornerRadius;
    }

    /**
     * Stores the float as given, negative values included, and returns this for chaining.
     */
    public CustomSettings setLandscapeRetryBtnCornerRadius(float mLandscapeRetryBtnCornerRadius) {
        this.mLandscapeRetryBtnCornerRadius = mLandscapeRetryBtnCornerRadius;
        return this;
    }

    public boolean getResolutionSettingDialogAutoClose() {
        return mResolutionSettingDialogAutoClose;
    }

    /**
     * Starts true; independent of the speed dialog flag below, so both must be set to change both
     * dialogs.
     */
    public void setResolutionSettingDialogAutoClose(boolean resolutionSettingDialogAutoClose) {
        CustomLogger.configChangeLog("setResolutionSettingDialogAutoClose", resolutionSettingDialogAutoClose);

        this.mResolutionSettingDialogAutoClose = resolutionSettingDialogAutoClose;
    }

    public boolean getSpeedSettingDialogAutoClose() {
        return mSpeedSettingDialogAutoClose;
    }

    public void setSpeedSettingDialogAutoClose(boolean speedSettingDialogAutoClose) {
        CustomLogger.configChangeLog("setSpeedSettingDialogAutoClose", speedSettingDialogAutoClose);

        this.mSpeedSettingDialogAutoClose = speedSettingDialogAutoClose;
    }


    public boolean isLiveAutoPlay() {
        return mLiveAutoPlay;
    }

    /**
     * Live auto-play has one flag, while replay and force-show have separate non-portrait and
     * portrait flags; setting this one leaves all of those untouched.
     */
    public void setLiveAutoPlay(boolean liveAutoPlay) {
        CustomLogger.configChangeLog("setLiveAutoPlay", liveAutoPlay);

        mLiveAutoPlay = liveAutoPlay;
    }

    public boolean isForceShowAutoPlay() {
        return mForceShowAutoPlay;
    }

    /**
     * Has a separate Portrait-named twin, setPortraitForceShowAutoPlay; changing one does not
     * change the other.
     */
    public void setForceShowAutoPlay(boolean autoPlay) {
        CustomLogger.configChangeLog("setForceShowAutoPlay", autoPlay);

        mForceShowAutoPlay = autoPlay;
    }

    public boolean isPlayBackAutoPlay() {
        return mPlayBackAutoPlay;
    }

    /**
     * Only the non-portrait replay flag; the portrait one is written by
     * setPortraitPlayBackAutoPlay.
     */
    public void setPlayBackAutoPlay(boolean autoPlay) {
        CustomLogger.configChangeLog("setPlayBackAutoPlay", autoPlay);

        mPlayBackAutoPlay = autoPlay;
    }

    /**
     * @return 播放器圆角
     */
    private int getPlayerCorner() {
        return mPlayerCorner;
    }

    private void setPlayerCorner(int cornerPx) {
        mPlayerCorner = cornerPx;
    }

    public String getCustomLiveName() {
        return mCustomLiveName;
    }

    /**
     * Stores the string as given, with no trimming or empty-string check; null returns the field
     * to its unset state.
     */
    public void setCustomLiveName(String mCustomLiveName) {
        CustomLogger.configChangeLog("setCustomLiveName", mCustomLiveName);

        this.mCustomLiveName = mCustomLiveName;
    }

    public Drawable getTransitionPage() {
        return mTransitionPage;
    }

    public void setTransitionPage(Drawable mTransitionPage) {
        CustomLogger.configChangeLog("setTransitionPage", mTransitionPage);

        this.mTransitionPage = mTransitionPage;
    }

    public Typeface getPeopleCountFontStyle() {
        return mPeopleCountFontStyle;
    }

    /**
     * The field is bindable, but this setter fires no change event, so only later reads of the
     * getter see the new typeface.
     */
    public void setPeopleCountFontStyle(Typeface mPeopleCountFontStyle) {
        CustomLogger.configChangeLog("setPeopleCountFontStyle", mPeopleCountFontStyle);

        this.mPeopleCountFontStyle = mPeopleCountFontStyle;
    }

    public int getMenuFontSize() {
        return mMenuFontSize;
    }

    public void setMenuFontSize(int menuFontSize) {
        CustomLogger.configChangeLog("setMenuFontSize", menuFontSize);

        mMenuFontSize = menuFontSize;
    }

    public Pair<Integer, Integer> getMenuFontColor() {
        return mMenuFontColor;
    }

    /**
     * Stores the pair as given, null included; neither element is checked, so readers unboxing
     * either Integer must guard against null.
     */
    public void setMenuFontColor(Pair<Integer, Integer> menuFontColor) {
        CustomLogger.configChangeLog("setMenuFontColor", menuFontColor);

        mMenuFontColor = menuFontColor;
    }

    public Typeface getMenuFontStyle() {
        return mMenuFontStyle;
    }

    public void setMenuFontStyle(Typeface menuFontStyle) {
        CustomLogger.configChangeLog("setMenuFontStyle", menuFontStyle);

        mMenuFontStyle = menuFontStyle;
    }

    public int getImageTextContentColor() {
        return mImageTextContentColor;
    }

    /**
     * No zero fallback: 0 is stored as 0.
     */
    public void setImageTextContentColor(int imageTextContentColor) {
        CustomLogger.configChangeLog("setImageTextContentColor", imageTextContentColor);

        mImageTextContentColor = imageTextContentColor;
    }

    public int getCommentNicknameFontSize() {
        return mCommentNicknameFontSize;
    }

    /**
     * Replaces the declared default of 15 with no range check.
     */
    public void setCommentNicknameFontSize(int commentNicknameFontSize) {
        CustomLogger.configChangeLog("setCommentNicknameFontSize", commentNicknameFontSize);

        mCommentNicknameFontSize = commentNicknameFontSize;
    }

    public Typeface getCommentNicknameFontStyle() {
        return mCommentNicknameFontStyle;
    }

    public void setCommentNicknameFontStyle(Typeface commentNicknameFontStyle) {
        CustomLogger.configChangeLog("setCommentNicknameFontStyle", commentNicknameFontStyle);

        mCommentNicknameFontStyle = commentNicknameFontStyle;
    }

    public int getCommentNicknameFontColor() {
        return mCommentNicknameFontColor;
    }

    /**
     * 0 restores the field's initial color via resolveValueByDefault, so
     * setCommentNicknameFontColor(0) leaves the getter returning the same value as before any
     * call.
     */
    public void setCommentNicknameFontColor(int commentNicknameFontColor) {
        CustomLogger.configChangeLog("setCommentNicknameFontColor", commentNicknameFontColor);

        mCommentNicknameFontColor = resolveValueByDefault(0xFF69DEF6, commentNicknameFontColor);
    }

    public int getCommentContentFontSize() {
        return mCommentContentFontSize;
    }

    public void setCommentContentFontSize(int commentContentFontSize) {
        CustomLogger.configChangeLog("setCommentContentFontSize", commentContentFontSize);

        mCommentContentFontSize = commentContentFontSize;
    }

    public Typeface getCommentContentFontStyle() {
        return mCommentContentFontStyle;
    }

    public void setCommentContentFontStyle(Typeface commentContentFontStyle) {
        CustomLogger.configChangeLog("setCommentContentFontStyle", commentContentFontStyle);

        mCommentContentFontStyle = commentContentFontStyle;
    }

    public int getCommentContentFontColor() {
        return mCommentContentFontColor;
    }

    public void setCommentContentFontColor(int commentContentFontColor) {
        CustomLogger.configChangeLog("setCommentContentFontColor", commentContentFontColor);

        mCommentContentFontColor = commentContentFontColor;
    }

    public int getTopCommentRowCount() {
        return mTopCommentRowCount;
    }

    /**
     * Starts at 1; stored unchecked, so 0 or a negative count reaches readers as given.
     */
    public void setTopCommentRowCount(int topCommentRowCount) {
        CustomLogger.configChangeLog("setTopCommentRowCount", topCommentRowCount);

        mTopCommentRowCount = topCommentRowCount;
    }

    public Typeface getTopCommentFontStyle() {
        return mTopCommentFontStyle;
    }

    public void setTopCommentFontStyle(Typeface topCommentFontStyle) {
        CustomLogger.configChangeLog("setTopCommentFontStyle", topCommentFontStyle);

        mTopCommentFontStyle = topCommentFontStyle;
    }

    public int getTopCommentFontSize() {
        return mTopCommentFontSize;
    }

    public void setTopCommentFontSize(int topCommentFontSize) {
        CustomLogger.configChangeLog("setTopCommentFontSize", topCommentFontSize);

        mTopCommentFontSize = topCommentFontSize;
    }

    public int getTopCommentFontColor() {
        return mTopCommentFontColor;
    }

    public void setTopCommentFontColor(int topCommentFontColor) {
        CustomLogger.configChangeLog("setTopCommentFontColor", topCommentFontColor);

        mTopCommentFontColor = topCommentFontColor;
    }

    public Typeface getTopCommentDialogFontStyle() {
        return mTopCommentDialogFontStyle;
    }

    public void setTopCommentDialogFontStyle(Typeface topCommentDialogFontStyle) {
        CustomLogger.configChangeLog("setTopCommentDialogFontStyle", topCommentDialogFontStyle);

        mTopCommentDialogFontStyle = topCommentDialogFontStyle;
    }

    public int getTopCommentDialogFontSize() {
        return mTopCommentDialogFontSize;
    }

    public void setTopCommentDialogFontSize(int topCommentDialogFontSize) {
        CustomLogger.configChangeLog("setTopCommentDialogFontSize", topCommentDialogFontSize);

        mTopCommentDialogFontSize = topCommentDialogFontSize;
    }

    public int getPullCommentCount() {
        return mPullCommentCount;
    }

    /**
     * 0 until set and stored with no minimum, so readers see 0 when the caller never configures
     * it.
     */
    public void setPullCommentCount(int pullCommentCount) {
        CustomLogger.configChangeLog("setPullCommentCount", pullCommentCount);

        mPullCommentCount = pullCommentCount;
    }

    public int getPullHistoryCommentTotalCount() {
        return mPullHistoryCommentTotalCount;
    }

    /**
     * Separate from the per-request count above; also 0 until set.
     */
    public void setPullHistoryCommentTotalCount(int pullHistoryCommentTotalCount) {
        CustomLogger.configChangeLog("setPullHistoryCommentTotalCount", pullHistoryCommentTotalCount);

        mPullHistoryCommentTotalCount = pullHistoryCommentTotalCount;
    }

    public Typeface getNicknameDialogHeadFontStyle() {
        return mNicknameDialogHeadFontStyle;
    }

    /**
     * Passing null replaces the initial Typeface.DEFAULT_BOLD with null; nothing restores bold
     * afterwards.
     */
    public void setNicknameDialogHeadFontStyle(Typeface nicknameDialogHeadFontStyle) {
        CustomLogger.configChangeLog("setNicknameDialogHeadFontStyle", nicknameDialogHeadFontStyle);

        mNicknameDialogHeadFontStyle = nicknameDialogHeadFontStyle;
    }

    public int getNicknameDialogHeadFontSize() {
        return mNicknameDialogHeadFontSize;
    }

    public void setNicknameDialogHeadFontSize(int nicknameDialogHeadFontSize) {
        CustomLogger.configChangeLog("setNicknameDialogHeadFontSize", nicknameDialogHeadFontSize);

        mNicknameDialogHeadFontSize = nicknameDialogHeadFontSize;
    }


    public Typeface getNicknameDialogEditTextFontStyle() {
        return mNicknameDialogEditTextFontStyle;
    }

    public void setNicknameDialogEditTextFontStyle(Typeface nicknameDialogEditTextFontStyle) {
        CustomLogger.configChangeLog("setNicknameDialogEditTextFontStyle", nicknameDialogEditTextFontStyle);

        mNicknameDialogEditTextFontStyle = nicknameDialogEditTextFontStyle;
    }

    public int getNicknameDialogEditTextFontSize() {
        return mNicknameDialogEditTextFontSize;
    }

    public void setNicknameDialogEditTextFontSize(int nicknameDialogEditTextFontSize) {
        CustomLogger.configChangeLog("setNicknameDialogEditTextFontSize", nicknameDialogEditTextFontSize);

        mNicknameDialogEditTextFontSize = nicknameDialogEditTextFontSize;
    }

    public int getNicknameDialogButtonColor() {
        return mNicknameDialogButtonColor;
    }

    /**
     * 0 maps back to the field's initial color; a nonzero color such as Color.RED is stored as
     * given.
     */
    public void setNicknameDialogButtonColor(int nicknameDialogButtonColor) {
        CustomLogger.configChangeLog("setNicknameDialogButtonColor", nicknameDialogButtonColor);

        mNicknameDialogButtonColor = resolveValueByDefault(0xFF3370FF, nicknameDialogButtonColor);
    }

    public Typeface getNicknameDialogButtonTextFontStyle() {
        return mNicknameDialogButtonTextFontStyle;
    }

    public void setNicknameDialogButtonTextFontStyle(Typeface nicknameDialogButtonTextFontStyle) {
        CustomLogger.configChangeLog("setNicknameDialogButtonTextFontStyle", nicknameDialogButtonTextFontStyle);

        mNicknameDialogButtonTextFontStyle = nicknameDialogButtonTextFontStyle;
    }

    public int getNicknameDialogButtonTextFontSize() {
        return mNicknameDialogButtonTextFontSize;
    }

    public void setNicknameDialogButtonTextFontSize(int nicknameDialogButtonTextFontSize) {
        CustomLogger.configChangeLog("setNicknameDialogButtonTextFontSize", nicknameDialogButtonTextFontSize);

        mNicknameDialogButtonTextFontSize = nicknameDialogButtonTextFontSize;
    }


    /**
     * Declared here beside its accessors instead of with the other fields; it starts at 0 and its
     * setter has no zero fallback.
     */
    @Bindable
    private int mNicknameDialogButtonTextFontColor;

    public int getNicknameDialogButtonTextFontColor() {
        return mNicknameDialogButtonTextFontColor;
    }

    public void setNicknameDialogButtonTextFontColor(int nicknameDialogButtonTextFontColor) {
        CustomLogger.configChangeLog("setNicknameDialogButtonTextFontColor", nicknameDialogButtonTextFontColor);

        mNicknameDialogButtonTextFontColor = nicknameDialogButtonTextFontColor;
    }

    public Drawable getMenuTabBackgroundDrawable() {
        return mMenuTabBackgroundDrawable;
    }

    public void setMenuTabBackgroundDrawable(Drawable menuTabBackgroundDrawable) {
        CustomLogger.configChangeLog("setMenuTabBackgroundDrawable", menuTabBackgroundDrawable);

        mMenuTabBackgroundDrawable = menuTabBackgroundDrawable;
    }

    public Typeface getMenuTabFontStyle() {
        return mMenuTabFontStyle;
    }

    public void setMenuTabFontStyle(Typeface menuTabFontStyle) {
        CustomLogger.configChangeLog("setMenuTabFontStyle", menuTabFontStyle);

        mMenuTabFontStyle = menuTabFontStyle;
    }

    public int getMenuTabFontSize() {
        return mMenuTabFontSize;
    }

    public void setMenuTabFontSize(int menuTabFontSize) {
        CustomLogger.configChangeLog("setMenuTabFontSize", menuTabFontSize);

        mMenuTabFontSize = menuTabFontSize;
    }

    public int getLandMenuFlowingTagColor() {
        return mLandMenuFlowingTagColor;
    }

    /**
     * 0 maps back to the same value the field starts with; other colors are stored as given.
     */
    public void setLandMenuFlowingTagColor(int landMenuFlowingTagColor) {
        CustomLogger.configChangeLog("setLandMenuFlowingTagColor", landMenuFlowingTagColor);

        mLandMenuFlowingTagColor = resolveValueByDefault(0xFF3370FF, landMenuFlowingTagColor);
    }

    public int getMenuDialogFlowingTagColor() {
        return mMenuDialogFlowingTagColor;
    }

    /**
     * 0 is replaced by the fallback passed to resolveValueByDefault here; other colors are stored
     * as given.
     */
    public void setMenuDialogFlowingTagColor(int dialogFlowingTagColor) {
        CustomLogger.configChangeLog("setMenuDialogFlowingTagColor", dialogFlowingTagColor);

        mMenuDialogFlowingTagColor = resolveValueByDefault(0xFF3370FF, dialogFlowingTagColor);
    }

    public int getMenuViewpagerBackgroundColor() {
        return mMenuViewpagerBackgroundColor;
    }

    /**
     * The fallback is Color.TRANSPARENT, whose value is 0, so any input, 0 included, ends up
     * stored as passed.
     */
    public void setMenuViewpagerBackgroundColor(int menuViewpagerBackgroundColor) {
        CustomLogger.configChangeLog("setMenuViewpagerBackgroundColor", menuViewpagerBackgroundColor);

        mMenuViewpagerBackgroundColor = resolveValueByDefault(Color.TRANSPARENT, menuViewpagerBackgroundColor);
    }

    public int getRichTextPadding() {
        return mRichTextPadding;
    }

    public void setRichTextPadding(int richTextPadding) {
        CustomLogger.configChangeLog("setRichTextPadding", richTextPadding);

        mRichTextPadding = richTextPadding;
    }

    public Typeface getHostTagFontStyle() {
        return mHostTagFontStyle;
    }

    public void setHostTagFontStyle(Typeface hostTagFontStyle) {
        CustomLogger.configChangeLog("setHostTagFontStyle", hostTagFontStyle);

        mHostTagFontStyle = hostTagFontStyle;
    }

    public Typeface getCommentIntervalFontStyle() {
        return mCommentIntervalFontStyle;
    }

    public void setCommentIntervalFontStyle(Typeface commentIntervalFontStyle) {
        CustomLogger.configChangeLog("setCommentIntervalFontStyle", commentIntervalFontStyle);

        mCommentIntervalFontStyle = commentIntervalFontStyle;
    }

    public Typeface getNicknameDialogHintFontStyle() {
        return mNicknameDialogHintFontStyle;
    }

    public void setNicknameDialogHintFontStyle(Typeface nicknameDialogHintFontStyle) {
        CustomLogger.configChangeLog("setNicknameDialogHintFontStyle", nicknameDialogHintFontStyle);

        mNicknameDialogHintFontStyle = nicknameDialogHintFontStyle;
    }

    public int getHostTagFontSize() {
        return mHostTagFontSize;
    }

    public void setHostTagFontSize(int hostTagFontSize) {
        CustomLogger.configChangeLog("setHostTagFontSize", hostTagFontSize);

        mHostTagFontSize = hostTagFontSize;
    }

    public int getHostTagFontColor() {
        return mHostTagFontColor;
    }

    public void setHostTagFontColor(int hostTagFontColor) {
        CustomLogger.configChangeLog("setHostTagFontColor", hostTagFontColor);

        mHostTagFontColor = hostTagFontColor;
    }

    public int getCommentIntervalFontSize() {
        return mCommentIntervalFontSize;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field; without it the parameter would be assigned to itself and the field would
     * stay unchanged.
     */
    public void setCommentIntervalFontSize(int mCommentIntervalFontSize) {
        CustomLogger.configChangeLog("setCommentIntervalFontSize", mCommentIntervalFontSize);

        this.mCommentIntervalFontSize = mCommentIntervalFontSize;
    }

    public int getNicknameDialogHintFontSize() {
        return mNicknameDialogHintFontSize;
    }

    public void setNicknameDialogHintFontSize(int mNicknameDialogHintFontSize) {
        CustomLogger.configChangeLog("setNicknameDialogHintFontSize", mNicknameDialogHintFontSize);

        this.mNicknameDialogHintFontSize = mNicknameDialogHintFontSize;
    }

    public int getPeopleCountFontSize() {
        return mPeopleCountFontSize;
    }

    public void setPeopleCountFontSize(int peopleCountFontSize) {
        CustomLogger.configChangeLog("setPeopleCountFontSize", peopleCountFontSize);

        this.mPeopleCountFontSize = peopleCountFontSize;
    }

    public String getCommentIntervalTip() {
        return mCommentIntervalTip;
    }

    public void setCommentIntervalTip(String mCommentIntervalTip) {
        CustomLogger.configChangeLog("setCommentIntervalTip", mCommentIntervalTip);

        this.mCommentIntervalTip = mCommentIntervalTip;
    }

    public int getPlayerLayoutMode() {
        return mPlayerLayoutMode;
    }

    /**
     * Stores a bare int with no check against known modes.
     */
    public void setPlayerLayoutMode(int layoutMode) {
        CustomLogger.configChangeLog("setPlayerLayoutMode", layoutMode);

        mPlayerLayoutMode = layoutMode;
    }

    public int getPortraitPlayerLayoutMode() {
        return mPortraitPlayerLayoutMode;
    }

    public void setPortraitPlayerLayoutMode(int portraitPlayerLayoutMode) {
        CustomLogger.configChangeLog("setPortraitPlayerLayoutMode", portraitPlayerLayoutMode);

        mPortraitPlayerLayoutMode = portraitPlayerLayoutMode;
    }

    public String getNicknameDialogHintText() {
        return mNicknameDialogHintText;
    }

    public void setNicknameDialogHintText(String nicknameDialogHintText) {
        CustomLogger.configChangeLog("setNicknameDialogHintText", nicknameDialogHintText);

        mNicknameDialogHintText = nicknameDialogHintText;
    }

    public int getHostCommentColor() {
        return mHostCommentColor;
    }

    /**
     * With a fallback of 0, resolveValueByDefault returns the argument unchanged for every input.
     */
    public void setHostCommentColor(int hostCommentColor) {
        CustomLogger.configChangeLog("setHostCommentColor", hostCommentColor);

        mHostCommentColor = resolveValueByDefault(0, hostCommentColor);
    }

    public int getHostCommentBackgroundColor() {
        return hostCommentBackgroundColor;
    }

    /**
     * Stored as given; 0 stays 0.
     */
    public void setHostCommentBackgroundColor(int hostCommentBackgroundColor) {
        CustomLogger.configChangeLog("setHostCommentBackgroundColor", hostCommentBackgroundColor);

        this.hostCommentBackgroundColor = hostCommentBackgroundColor;
    }

    // 头像
    public boolean getLandscapeCommentShouldShowAvatar() {
        return mLandscapeCommentShouldShowAvatar;
    }

    public void setLandscapeCommentShouldShowAvatar(boolean shouldShowAvatar) {
        CustomLogger.configChangeLog("setLandscapeCommentShouldShowAvatar", shouldShowAvatar);

        mLandscapeCommentShouldShowAvatar = shouldShowAvatar;
    }

    public boolean getPortraitCommentShouldShowAvatar() {
        return mPortraitCommentShouldShowAvatar;
    }

    public void setPortraitCommentShouldShowAvatar(boolean shouldShowAvatar) {
        CustomLogger.configChangeLog("setPortraitCommentShouldShowAvatar", shouldShowAvatar);

        mPortraitCommentShouldShowAvatar = shouldShowAvatar;
    }

    public Drawable getHostDefaultAvatar() {
        return mHostDefaultAvatar;
    }

    public void setHostDefaultAvatar(Drawable hostDefaultAvatar) {
        CustomLogger.configChangeLog("setHostDefaultAvatar", hostDefaultAvatar);

        mHostDefaultAvatar = hostDefaultAvatar;
    }


    public Drawable getCommentDefaultAvatar() {
        return mCommentDefaultAvatar;
    }

    public void setCommentDefaultAvatar(Drawable commentDefaultAvatar) {
        CustomLogger.configChangeLog("setCommentDefaultAvatar", commentDefaultAvatar);

        mCommentDefaultAvatar = commentDefaultAvatar;
    }

    public int getCommentLinkColor() {
        return mCommentLinkColor;
    }

    /**
     * 0 falls back to Color.BLUE, the initial value, so a caller cannot store color 0 here.
     */
    public void setCommentLinkColor(int linkColor) {
        CustomLogger.configChangeLog("setCommentLinkColor", linkColor);

        mCommentLinkColor = resolveValueByDefault(Color.BLUE, linkColor);
    }

    public boolean isAudienceCommentLinkClickable() {
        return mAudienceCommentLinkClickable;
    }

    /**
     * False until set; only this setter writes the flag.
     */
    public void setAudienceCommentLinkClickable(boolean audienceCommentClickable) {
        CustomLogger.configChangeLog("setAudienceCommentLinkClickable", audienceCommentClickable);

        mAudienceCommentLinkClickable = audienceCommentClickable;
    }

    // icon
    public Drawable getPeopleCountIcon() {
        return mPeopleCountIcon;
    }

    /**
     * Bindable field, but no change event is fired here.
     */
    public void setPeopleCountIcon(Drawable peopleCountIcon) {
        CustomLogger.configChangeLog("setPeopleCountIcon", peopleCountIcon);

        mPeopleCountIcon = peopleCountIcon;
    }

    // 评论列表为空时显示的icon
    public Drawable getNoCommentIcon() {
        return mNoCommentIcon;
    }

    public void setNoCommentIcon(Drawable noCommentIcon) {
        CustomLogger.configChangeLog("setNoCommentIcon", noCommentIcon);

        mNoCommentIcon = noCommentIcon;
    }

    public Drawable getNicknameDialogCloseButtonIcon() {
        return mNicknameDialogCloseButtonIcon;
    }

    public void setNicknameDialogCloseButtonIcon(Drawable nicknameDialogCloseButtonIcon) {
        CustomLogger.configChangeLog("setNicknameDialogCloseButtonIcon", nicknameDialogCloseButtonIcon);

        mNicknameDialogCloseButtonIcon = nicknameDialogCloseButtonIcon;
    }

    public Drawable getThumbIcon() {
        return mThumbIcon;
    }

    public void setThumbIcon(Drawable thumbIcon) {
        CustomLogger.configChangeLog("setThumbIcon", thumbIcon);

        mThumbIcon = thumbIcon;
    }

    public ITVUMultipleDrawableListener getThumbFloatingDrawableListener() {
        return mThumbFloatingDrawableListener;
    }

    /**
     * Writes the same package-visible field that other classes in the package can also assign
     * directly; only assignments through this setter are logged.
     */
    public void setThumbFloatingDrawableListener(ITVUMultipleDrawableListener thumbFloatingDrawableListener) {
        CustomLogger.configChangeLog("setThumbFloatingDrawableListener", thumbFloatingDrawableListener);

        mThumbFloatingDrawableListener = thumbFloatingDrawableListener;
    }

    //暂停
    public Drawable getPlayerPausedCenterIcon() {
        return mPlayerPausedCenterIcon;
    }

    public void setPlayerPausedCenterIcon(Drawable playerPausedCenterIcon) {
        CustomLogger.configChangeLog("setPlayerPausedCenterIcon", playerPausedCenterIcon);

        mPlayerPausedCenterIcon = playerPausedCenterIcon;
    }

    public Drawable getPlayerPauseIcon() {
        return mPlayerPauseIcon;
    }

    public void setPlayerPauseIcon(Drawable playerPauseIcon) {
        CustomLogger.configChangeLog("setPlayerPauseIcon", playerPauseIcon);

        mPlayerPauseIcon = playerPauseIcon;
    }

    public Drawable getPlayerStartIcon() {
        return mPlayerStartIcon;
    }

    public void setPlayerStartIcon(Drawable playerStartIcon) {
        CustomLogger.configChangeLog("setPlayerStartIcon", playerStartIcon);

        mPlayerStartIcon = playerStartIcon;
    }

    public BDThemeIconModel getCommentLikedIcon() {
        return mCommentLikedIcon;
    }

    /**
     * The parameter shadows the field, so this. is required for the assignment to reach the field.
     */
    public void setCommentLikedIcon(BDThemeIconModel mCommentLikedIcon) {
        CustomLogger.configChangeLog("setCommentLikedIcon", mCommentLikedIcon);

        this.mCommentLikedIcon = mCommentLikedIcon;
    }

    public BDThemeIconModel getCommentLikeIcon() {
        return mCommentLikeIcon;
    }

    public void setCommentLikeIcon(BDThemeIconModel mCommentLikeIcon) {
        CustomLogger.configChangeLog("setCommentLikeIcon", mCommentLikeIcon);

        this.mCommentLikeIcon = mCommentLikeIcon;
    }

    public Drawable getLiveRefreshIcon() {
        return mLiveRefreshIcon;
    }

    public void setLiveRefreshIcon(Drawable liveRefreshIcon) {
        CustomLogger.configChangeLog("setLiveRefreshIcon", liveRefreshIcon);

        mLiveRefreshIcon = liveRefreshIcon;
    }

    public Drawable getFullScreenIcon() {
        return mFullScreenIcon;
    }

    public void setFullScreenIcon(Drawable fullScreenIcon) {
        CustomLogger.configChangeLog("setFullScreenIcon", fullScreenIcon);

        mFullScreenIcon = fullScreenIcon;
    }

    public Drawable getSmallScreenIcon() {
        return mSmallScreenIcon;
    }

    public void setSmallScreenIcon(Drawable smallScreenIcon) {
        CustomLogger.configChangeLog("setSmallScreenIcon", smallScreenIcon);

        mSmallScreenIcon = smallScreenIcon;
    }

    public int getPlayerTimeColor() {
        return mPlayerTimeColor;
    }

    public void setPlayerTimeColor(int playerTimeColor) {
        CustomLogger.configChangeLog("setPlayerTimeColor", playerTimeColor);

        mPlayerTimeColor = playerTimeColor;
    }

    public int getRoomStatusTextTipHorizontalPadding() {
        return mRoomStatusTextTipHorizontalPadding;
    }

    public void setRoomStatusTextTipHorizontalPadding(int roomStatusTextTipHorizontalPadding) {
        CustomLogger.configChangeLog("setRoomStatusTextTipHorizontalPadding", roomStatusTextTipHorizontalPadding);

        mRoomStatusTextTipHorizontalPadding = roomStatusTextTipHorizontalPadding;
    }

    public int getRoomStatusTextTipVerticalPadding() {
        return mRoomStatusTextTipVerticalPadding;
    }

    public void setRoomStatusTextTipVerticalPadding(int roomStatusTextTipVerticalPadding) {
        CustomLogger.configChangeLog("setRoomStatusTextTipVerticalPadding", roomStatusTextTipVerticalPadding);

        mRoomStatusTextTipVerticalPadding = roomStatusTextTipVerticalPadding;
    }

    public int getRoomStatusTextTipRadius() {
        return mRoomStatusTextTipRadius;
    }

    public void setRoomStatusTextTipRadius(int roomStatusTextTipRadius) {
        CustomLogger.configChangeLog("setRoomStatusTextTipRadius", roomStatusTextTipRadius);

        mRoomStatusTextTipRadius = roomStatusTextTipRadius;
    }

    public int getPlayerThemeColor() {
        return mPlayerThemeColor;
    }

    /**
     * 0 until set and stored with no fallback, so readers see 0 when no theme color was supplied.
     */
    public void setPlayerThemeColor(int playerThemeColor) {
        CustomLogger.configChangeLog("setPlayerThemeColor", playerThemeColor);

        mPlayerThemeColor = playerThemeColor;
    }

    public Drawable getExitRoomIcon() {
        return mExitRoomIcon;
    }

    public void setExitRoomIcon(Drawable exitRoomIcon) {
        CustomLogger.configChangeLog("setExitRoomIcon", exitRoomIcon);

        mExitRoomIcon = exitRoomIcon;
    }

    public int getRoomStatusTextTipCenterOffset() {
        return mRoomStatusTextTipCenterOffset;
    }

    public void setRoomStatusTextTipCenterOffset(int roomStatusTextTipCenterOffset) {
        CustomLogger.configChangeLog("setRoomStatusTextTipCenterOffset", roomStatusTextTipCenterOffset);

        mRoomStatusTextTipCenterOffset = roomStatusTextTipCenterOffset;
    }

    public int getRoomStatusTextTipFontSize() {
        return mRoomStatusTextTipFontSize;
    }

    public void setRoomStatusTextTipFontSize(int roomStatusTextTipFontSize) {
        CustomLogger.configChangeLog("setRoomStatusTextTipFontSize", roomStatusTextTipFontSize);

        mRoomStatusTextTipFontSize = roomStatusTextTipFontSize;
    }

    public Drawable getTopCommentDialogCloseIcon() {
        return mTopCommentDialogCloseIcon;
    }

    public void setTopCommentDialogCloseIcon(Drawable topCommentDialogCloseIcon) {
        CustomLogger.configChangeLog("setTopCommentDialogCloseIcon", topCommentDialogCloseIcon);

        mTopCommentDialogCloseIcon = topCommentDialogCloseIcon;
    }

    public int getTopCommentDialogHeight() {
        return mTopCommentDialogHeight;
    }

    /**
     * Replaces the declared default of 400 with no bounds check.
     */
    public void setTopCommentDialogHeight(int topCommentDialogHeight) {
        CustomLogger.configChangeLog("setTopCommentDialogHeight", topCommentDialogHeight);

        mTopCommentDialogHeight = topCommentDialogHeight;
    }

    public boolean isLiveRefreshButtonAtRight() {
        return mLiveRefreshButtonAtRight;
    }

    public void setLiveRefreshButtonAtRight(boolean liveRefreshButtonAtRight) {
        CustomLogger.configChangeLog("setLiveRefreshButtonAtRight", liveRefreshButtonAtRight);

        mLiveRefreshButtonAtRight = liveRefreshButtonAtRight;
    }

    // #####################################################################################
    // 位置和样式
    public boolean isTopCommentBackGroundHorizontalFill() {
        return mTopCommentBackGroundHorizontalFill;
    }

    public void setTopCommentBackGroundHorizontalFill(boolean horizontalFill) {
        CustomLogger.configChangeLog("setTopCommentBackGroundHorizontalFill", horizontalFill);

        mTopCommentBackGroundHorizontalFill = horizontalFill;
    }

    public int getAdDialogHeight() {
        return mAdDialogHeight;
    }

    public void setAdDialogHeight(int adDialogHeight) {
        CustomLogger.configChangeLog("setAdDialogHeight", adDialogHeight);

        mAdDialogHeight = adDialogHeight;
    }

    public int getCenterAdRotationInterval() {
        return mCenterAdRotationInterval;
    }

    /**
     * Stored unchanged; 0 until set, and no minimum is applied here.
     */
    public void setCenterAdRotationInterval(int centerAdRotationInterval) {
        CustomLogger.configChangeLog("setCenterAdRotationInterval", centerAdRotationInterval);

        mCenterAdRotationInterval = centerAdRotationInterval;
    }

    public int getCenterAdRadius() {
        return mCenterAdRadius;
    }

    public void setCenterAdRadius(int centerAdRadius) {
        CustomLogger.configChangeLog("setCenterAdRadius", centerAdRadius);

        mCenterAdRadius = centerAdRadius;
    }

    public int getCenterAdStrokeColor() {
        return mCenterAdStrokeColor;
    }

    public void setCenterAdStrokeColor(int centerAdStrokeColor) {
        CustomLogger.configChangeLog("setCenterAdStrokeColor", centerAdStrokeColor);

        mCenterAdStrokeColor = centerAdStrokeColor;
    }

    //页面中间广告比例
    public float getPageCenterAdRatio() {
        return mPageCenterAdRatio;
    }

    /**
     * Float ratio stored as given; it does not update the explicit width and height fields below,
     * which have their own setters.
     */
    public void setPageCenterAdRatio(float pageCenterAdRatio) {
        CustomLogger.configChangeLog("setPageCenterAdRatio", pageCenterAdRatio);

        mPageCenterAdRatio = pageCenterAdRatio;
    }

    public int getPageCenterAdHeight() {
        return mPageCenterAdHeight;
    }

    /**
     * Shadowed parameter again: the this. prefix is what stores it in the field.
     */
    public void setPageCenterAdHeight(int mPageCenterAdHeight) {
        CustomLogger.configChangeLog("setPageCenterAdHeight", mPageCenterAdHeight);

        this.mPageCenterAdHeight = mPageCenterAdHeight;
    }

    public int getPageCenterAdWidth() {
        return mPageCenterAdWidth;
    }

    public void setPageCenterAdWidth(int mPageCenterAdWidth) {
        CustomLogger.configChangeLog("setPageCenterAdWidth", mPageCenterAdWidth);

        this.mPageCenterAdWidth = mPageCenterAdWidth;
    }

    public int getPageCenterAdMarginLeft() {
        return mPageCenterAdMarginLeft;
    }

    public void setPageCenterAdMarginLeft(int mPageCenterAdMarginLeft) {
        CustomLogger.configChangeLog("setPageCenterAdMarginLeft", mPageCenterAdMarginLeft);

        this.mPageCenterAdMarginLeft = mPageCenterAdMarginLeft;
    }

    public int getPageCenterAdMarginTop() {
        return mPageCenterAdMarginTop;
    }

    public void setPageCenterAdMarginTop(int mPageCenterAdMarginTop) {
        CustomLogger.configChangeLog("setPageCenterAdMarginTop", mPageCenterAdMarginTop);

        this.mPageCenterAdMarginTop = mPageCenterAdMarginTop;
    }

    /**
     * Both page-header and center-ad visibility start true; each is turned off only by its own
     * setter.
     */
    public void setShowPageHeaderImage(boolean mShowPageHeaderImage) {
        CustomLogger.configChangeLog("setShowPageHeaderImage", mShowPageHeaderImage);

        this.mShowPageHeaderImage = mShowPageHeaderImage;
    }

    public boolean getShowPageHeaderImage() {
        return mShowPageHeaderImage;
    }

    public void setShowPageCenterAd(boolean mShowPageCenterAd) {
        CustomLogger.configChangeLog("setShowPageCenterAd", mShowPageCenterAd);

        this.mShowPageCenterAd = mShowPageCenterAd;
    }

    public boolean getShowPageCenterAd() {
        return mShowPageCenterAd;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Stores any int; the field starts at 1 and no set of allowed values is checked.
     */
    public void setMode(int mode) {
        CustomLogger.configChangeLog("setMode", mode);

        this.mMode = mode;
    }

    //异常页相关
    public String getNetErrorBtn() {
        return mNetErrorBtn;
    }

    /**
     * Chainable with setNetErrorText, setNonWIFIBtn, setNonWIFIText and setLoadingDrawable, which
     * also return this and, like this one, skip configChangeLog.
     */
    public CustomSettings setNetErrorBtn(String btn) {
        mNetErrorBtn = btn;
        return this;
    }

    public String getPorNetErrorBtn() {
        return mPorNetErrorBtn;
    }

    public void setPorNetErrorBtn(String mPorNetErrorBtn) {
        CustomLogger.configChangeLog("setPorNetErrorBtn", mPorNetErrorBtn);

        this.mPorNetErrorBtn = mPorNetErrorBtn;
    }

    // 异常页面文字
    public String getNetErrorText() {
        return mNetErrorText;
    }

    public CustomSettings setNetErrorText(String text) {
        mNetErrorText = text;
        return this;
    }

    public String getNonWIFIBtn() {
        return mNonWIFIBtn;
    }

    public CustomSettings setNonWIFIBtn(String nonWIFIBtn) {
        this.mNonWIFIBtn = nonWIFIBtn;
        return this;
    }

    public String getNonWIFIText() {
        return mNonWIFIText;
    }

    public CustomSettings setNonWIFIText(String nonWIFIText) {
        mNonWIFIText = nonWIFIText;
        return this;
    }

    //加载动画
    public Drawable getLoadingDrawable() {
        return mLoadingDrawable;
    }

    /**
     * Returns this for chaining and does not log; the portrait drawable has its own logged void
     * setter.
     */
    public CustomSettings setLoadingDrawable(Drawable loadingDrawable) {
        mLoadingDrawable = loadingDrawable;
        return this;
    }

    public Drawable getPorLoadingDrawable() {
        return mPorLoadingDrawable;
    }

    public void setPorLoadingDrawable(Drawable mPorLoadingDrawable) {
        CustomLogger.configChangeLog("setPorLoadingDrawable", mPorLoadingDrawable);

        this.mPorLoadingDrawable = mPorLoadingDrawable;
    }

    public int getLoadingDrawableSize() {
        return mLoadingDrawableSize;
    }

    /**
     * Replaces the declared default of 20; the portrait size, starting at 36, is set separately.
     */
    public void setLoadingDrawableSize(int mLoadingDrawableSize) {
        CustomLogger.configChangeLog("setLoadingDrawableSize", mLoadingDrawableSize);

        this.mLoadingDrawableSize = mLoadingDrawableSize;
    }

    public int getPorLoadingDrawableSize() {
        return mPorLoadingDrawableSize;
    }

    public void setPorLoadingDrawableSize(int mPorLoadingDrawableSize) {
        CustomLogger.configChangeLog("setPorLoadingDrawableSize", mPorLoadingDrawableSize);

        this.mPorLoadingDrawableSize = mPorLoadingDrawableSize;
    }

    public boolean isSimpleControlBar() {
        return mSimpleControlBar;
    }

    public void setSimpleControlBar(boolean simple) {
        CustomLogger.configChangeLog("setSimpleControlBar", simple);

        mSimpleControlBar = simple;
    }

    public boolean isPlayBackLoop() {
        return mIsPlayBackLoop;
    }

    /**
     * configChangeLog runs before the comparison below, so the call is logged even when the value
     * does not change.
     */
    public void setPlayBackLoop(boolean isPlayBackLoop) {
        CustomLogger.configChangeLog("setPlayBackLoop", isPlayBackLoop);

        if (mIsPlayBackLoop != isPlayBackLoop) {
            this.mIsPlayBackLoop = isPlayBackLoop;
        }
    }

    public int getAccountImageSize() {
        return mAccountImageSize;
    }

    /**
     * Each account setter stores first and then calls notifyPropertyChanged with the matching BR
     * id, so bound account views refresh after the value is in place.
     */
    public void setAccountImageSize(int size) {
        CustomLogger.configChangeLog("setAccountImageSize", size);

        mAccountImageSize = size;
        notifyPropertyChanged(BR.accountImageSize);
    }

    public int getAccountViewColor() {
        return mAccountViewColor;
    }

    public void setAccountViewColor(int accountViewColor) {
        CustomLogger.configChangeLog("setAccountViewColor", accountViewColor);

        mAccountViewColor = accountViewColor;
        notifyPropertyChanged(BR.accountViewColor);
    }

    public int getAccountFontSize() {
        return mAccountFontSize;
    }

    public void setAccountFontSize(int fontSize) {
        CustomLogger.configChangeLog("setAccountFontSize", fontSize);

        mAccountFontSize = fontSize;
        notifyPropertyChanged(BR.accountFontSize);
    }

    public int getAccountFontColor() {
        return mAccountFontColor;
    }

    public void setAccountFontColor(int fontColor) {
        CustomLogger.configChangeLog("setAccountFontColor", fontColor);

        mAccountFontColor = fontColor;
        notifyPropertyChanged(BR.accountFontColor);
    }

    public Typeface getAccountFontType() {
        return mAccountFontType;
    }

    /**
     * Same store-then-notify order as the other account setters.
     */
    public void setAccountFontType(Typeface accountFontType) {
        CustomLogger.configChangeLog("setAccountFontType", accountFontType);

        mAccountFontType = accountFontType;
        notifyPropertyChanged(BR.accountFontType);
    }

    public boolean isShowNonWiFiToast() {
        return mShowNonWiFiToast;
    }

    public void setShowNonWiFiToast(boolean mShowNonWiFiToast) {
        CustomLogger.configChangeLog("setShowNonWiFiToast", mShowNonWiFiToast);

        this.mShowNonWiFiToast = mShowNonWiFiToast;
    }

    public int getCommentItemBgColor() {
        return mCommentItemBgColor;
    }

    public void setCommentItemBgColor(int commentItemBgColor) {
        CustomLogger.configChangeLog("setCommentItemBgColor", commentItemBgColor);

        mCommentItemBgColor = commentItemBgColor;
    }


    public int getTopCommentDialogFontColor() {
        return mTopCommentDialogFontColor;
    }

    public void setTopCommentDialogFontColor(int topCommentDialogFontColor) {
        CustomLogger.configChangeLog("setTopCommentDialogFontColor", topCommentDialogFontColor);

        mTopCommentDialogFontColor = topCommentDialogFontColor;
    }

    public int getTopCommentDialogBgColor() {
        return mTopCommentDialogBgColor;
    }

    public void setTopCommentDialogBgColor(int topCommentDialogBgColor) {
        CustomLogger.configChangeLog("setTopCommentDialogBgColor", topCommentDialogBgColor);

        mTopCommentDialogBgColor = topCommentDialogBgColor;
    }

    public boolean isForceShowLoop() {
        return mIsForceShowLoop;
    }

    /**
     * Non-portrait loop flag; setPortraitForceShowLoop writes the portrait one.
     */
    public void setForceShowLoop(boolean isForceShowLoop) {
        CustomLogger.configChangeLog("setForceShowLoop", isForceShowLoop);

        this.mIsForceShowLoop = isForceShowLoop;
    }

    public boolean isPortraitForceShowAutoPlay() {
        return mPortraitForceShowAutoPlay;
    }

    public void setPortraitForceShowAutoPlay(boolean autoPlay) {
        CustomLogger.configChangeLog("setPortraitForceShowAutoPlay", autoPlay);

        mPortraitForceShowAutoPlay = autoPlay;
    }

    public boolean isPortraitPlayBackAutoPlay() {
        return mPortraitPlayBackAutoPlay;
    }

    public void setPortraitPlayBackAutoPlay(boolean portraitPlayBackAutoPlay) {
        CustomLogger.configChangeLog("setPortraitPlayBackAutoPlay", portraitPlayBackAutoPlay);

        this.mPortraitPlayBackAutoPlay = portraitPlayBackAutoPlay;
    }

    public boolean isPortraitForceShowLoop() {
        return mIsPortraitForceShowLoop;
    }

    public void setPortraitForceShowLoop(boolean isPortraitForceShowLoop) {
        CustomLogger.configChangeLog("setPortraitForceShowLoop", isPortraitForceShowLoop);

        this.mIsPortraitForceShowLoop = isPortraitForceShowLoop;
    }

    public boolean isPortraitPlayBackLoop() {
        return mIsPortraitPlayBackLoop;
    }

    public void setPortraitPlayBackLoop(boolean isPortraitPlayBackLoop) {
        CustomLogger.configChangeLog("setPortraitPlayBackLoop", isPortraitPlayBackLoop);

        this.mIsPortraitPlayBackLoop = isPortraitPlayBackLoop;
    }

    public boolean isProductOriginalPriceShowStrikethrough() {
        return productOriginalPriceShowStrikethrough;
    }

    /**
     * No configChangeLog call here, unlike the neighbouring playback setters.
     */
    public void setProductOriginalPriceShowStrikethrough(boolean productOriginalPriceShowStrikethrough) {
        this.productOriginalPriceShowStrikethrough = productOriginalPriceShowStrikethrough;
    }

    public boolean isVodAutoContinuePlayback() {
        return mIsVodAutoContinuePlayback;
    }

    public void setVodAutoContinuePlayback(boolean isVodAutoContinuePlayback) {
        CustomLogger.configChangeLog("setVodAutoContinuePlayback", isVodAutoContinuePlayback);

        this.mIsVodAutoContinuePlayback = isVodAutoContinuePlayback;
    }

    public boolean isVodAutoPlayNextInMultiline() {
        return mIsVodAutoPlayNextInMultiline;
    }

    public void setVodAutoPlayNextInMultiline(boolean isVodAutoPlayNextInMultiline) {
        CustomLogger.configChangeLog("setVodAutoPlayNextInMultiline", isVodAutoPlayNextInMultiline);

        this.mIsVodAutoPlayNextInMultiline = isVodAutoPlayNextInMultiline;
    }

    /**
     * 私信icon
     */
    public Drawable getPrivateChatIcon() {
        return mPrivateChatIcon;
    }

    public void setPrivateChatIcon(Drawable privateChatIcon) {
        CustomLogger.configChangeLog("setPrivateChatIcon", privateChatIcon);

        mPrivateChatIcon = privateChatIcon;
    }

    /**
     * 购物车icon
     */
    public Drawable getShoppingCardIcon() {
        return mShoppingCardIcon;
    }

    public void setShoppingCardIcon(Drawable shoppingCardIcon) {
        CustomLogger.configChangeLog("setShoppingCardIcon", shoppingCardIcon);

        mShoppingCardIcon = shoppingCardIcon;
    }


    /**
     * 礼物打赏icon
     */
    public Drawable getGiftRewardIcon() {
        return mGiftRewardIcon;
    }

    public void setGiftRewardIcon(Drawable giftRewardIcon) {
        CustomLogger.configChangeLog("setGiftRewardIcon", giftRewardIcon);

        mGiftRewardIcon = giftRewardIcon;
    }

    /**
     * 购物车高度
     */
    public int getShoppingCardDialogHeight() {
        return mShoppingCardDialogHeight;
    }

    public void setShoppingCardDialogHeight(int shoppingCardDialogHeight) {
        CustomLogger.configChangeLog("setShoppingCardDialogHeight", shoppingCardDialogHeight);

        mShoppingCardDialogHeight = shoppingCardDialogHeight;
    }

    public int getShoppingCardDialogBackgroundColor() {
        return mShoppingCardDialogBackgroundColor;
    }

    public void setShoppingCardDialogBackgroundColor(int shoppingCardDialogBackgroundColor) {
        CustomLogger.configChangeLog("setShoppingCardDialogBackgroundColor", shoppingCardDialogBackgroundColor);

        // 0 falls back to Color.WHITE, the same value the field starts with.
        mShoppingCardDialogBackgroundColor = resolveValueByDefault(Color.WHITE, shoppingCardDialogBackgroundColor);
    }

    public Typeface getShoppingCardTabFontStyle() {
        return mShoppingCardTabFontStyle;
    }

    public void setShoppingCardTabFontStyle(Typeface shoppingCardTabFontStyle) {
        CustomLogger.configChangeLog("setShoppingCardTabFontStyle", shoppingCardTabFontStyle);

        mShoppingCardTabFontStyle = shoppingCardTabFontStyle;
    }

    /**
     * tab字体大小
     */
    public int getMenuDialogTabFontSize() {
        return mMenuDialogTabFontSize;
    }

    public void setMenuDialogTabFontSize(int menuDialogTabFontSize) {
        CustomLogger.configChangeLog("setMenuDialogTabFontSize", menuDialogTabFontSize);

        mMenuDialogTabFontSize = menuDialogTabFontSize;
    }

    public int getMenuDialogTabSelectedFontColor() {
        return mMenuDialogTabSelectedFontColor;
    }

    public void setMenuDialogTabSelectedFontColor(int menuDialogTabSelectedFontColor) {
        CustomLogger.configChangeLog("setMenuDialogTabSelectedFontColor", menuDialogTabSelectedFontColor);

        // 0 is replaced by the fallback passed here; any other color is stored unchanged.
        mMenuDialogTabSelectedFontColor = resolveValueByDefault(0xFF3469FF, menuDialogTabSelectedFontColor);
    }


    public int getMenuDialogTabUnSelectedFontColor() {
        return mMenuDialogTabUnSelectedFontColor;
    }

    public void setMenuDialogTabUnSelectedFontColor(int menuDialogTabUnSelectedFontColor) {
        CustomLogger.configChangeLog("setMenuDialogTabUnSelectedFontColor", menuDialogTabUnSelectedFontColor);

        // Same zero rule as the selected-tab color, with its own fallback value.
        mMenuDialogTabUnSelectedFontColor = resolveValueByDefault(0x80000000, menuDialogTabUnSelectedFontColor);
    }

    public Typeface getShoppingCardTitleFontStyle() {
        return mShoppingCardTitleFontStyle;
    }

    public void setShoppingCardTitleFontStyle(Typeface shoppingCardTitleFontStyle) {
        CustomLogger.configChangeLog("setShoppingCardTitleFontStyle", shoppingCardTitleFontStyle);

        mShoppingCardTitleFontStyle = shoppingCardTitleFontStyle;
    }

    public int getShoppingCardTitleFontSize() {
        return mShoppingCardTitleFontSize;
    }

    public void setShoppingCardTitleFontSize(int shoppingCardTitleFontSize) {
        CustomLogger.configChangeLog("setShoppingCardTitleFontSize", shoppingCardTitleFontSize);

        mShoppingCardTitleFontSize = shoppingCardTitleFontSize;
    }

    public int getShoppingCardTitleFontColor() {
        return mShoppingCardTitleFontColor;
    }

    public void setShoppingCardTitleFontColor(int shoppingCardTitleFontColor) {
        CustomLogger.configChangeLog("setShoppingCardTitleFontColor", shoppingCardTitleFontColor);

        // 0 falls back to Color.BLACK; before any call the getter returns the field's initial 0,
        // since the fallback is applied only inside this setter.
        mShoppingCardTitleFontColor = resolveValueByDefault(Color.BLACK, shoppingCardTitleFontColor);
    }

    public Typeface getShoppingCardHighLightFontStyle() {
        return mShoppingCardHighLightFontStyle;
    }

    public void setShoppingCardHighLightFontStyle(Typeface shoppingCardPriceFontStyle) {
        CustomLogger.configChangeLog("setShoppingCardHighLightFontStyle", shoppingCardPriceFontStyle);

        mShoppingCardHighLightFontStyle = shoppingCardPriceFontStyle;
    }

    public int getShoppingCardHighLightFontSize() {
        return mShoppingCardHighLightFontSize;
    }

    public void setShoppingCardHighLightFontSize(int shoppingCardHighLightFontSize) {
        CustomLogger.configChangeLog("setShoppingCardHighLightFontSize", shoppingCardHighLightFontSize);

        mShoppingCardHighLightFontSize = shoppingCardHighLightFontSize;
    }

    public int getShoppingCardHighLightFontColor() {
        return mShoppingCardHighLightFontColor;
    }

    public void setShoppingCardHighLightFontColor(int shoppingCardHighLightFontColor) {
        CustomLogger.configChangeLog("setShoppingCardHighLightFontColor", shoppingCardHighLightFontColor);

        // 0 falls back to Color.RED, matching the field's initial value.
        mShoppingCardHighLightFontColor = resolveValueByDefault(Color.RED, shoppingCardHighLightFontColor);
    }

    public int getShoppingCardBackgroundColor() {
        return mShoppingCardBackgroundColor;
    }

    public void setShoppingCardBackgroundColor(int shoppingCardBackgroundColor) {
        CustomLogger.configChangeLog("setShoppingCardBackgroundColor", shoppingCardBackgroundColor);

        mShoppingCardBackgroundColor = shoppingCardBackgroundColor;
    }

    public int getShoppingCardStrikethroughFontColor() {
        return mShoppingCardStrikethroughFontColor;
    }

    public void setShoppingCardStrikethroughFontColor(int shoppingCardStrikethroughFontColor) {
        CustomLogger.configChangeLog("setShoppingCardStrikethroughFontColor", shoppingCardStrikethroughFontColor);

        // Before any call the getter returns 0, because the fallback passed to
        // resolveValueByDefault is applied only when this setter runs.
        mShoppingCardStrikethroughFontColor = resolveValueByDefault(0xFF757577, shoppingCardStrikethroughFontColor);
    }

    public boolean isEnableDirectUrl() {
        return mEnableDirectUrl;
    }

    /**
     * 默认关闭
     */
    public void setEnableDirectUrl(boolean mDirectUrl) {
        CustomLogger.configChangeLog("setEnableDirectUrl", mDirectUrl);

        this.mEnableDirectUrl = mDirectUrl;
    }

    public SimpleLayoutParams getFloatAdLayoutParams() {
        return floatAdLayoutParams;
    }

    public void setFloatAdLayoutParams(SimpleLayoutParams floatAdLayoutParams) {
        CustomLogger.configChangeLog("setFloatAdLayoutParams", floatAdLayoutParams);

        this.floatAdLayoutParams = floatAdLayoutParams;
    }

    public CustomSize getFloatAdSize() {
        return floatAdSize;
    }

    /**
     * Stored as given; null returns the field to its unset state.
     */
    public void setFloatAdSize(CustomSize floatAdSize) {
        CustomLogger.configChangeLog("setFloatAdSize", floatAdSize);

        this.floatAdSize = floatAdSize;
    }

    public SimpleLayoutParams getFloatInteractToolLayoutParams() {
        return floatInteractToolLayoutParams;
    }

    /**
     * 设置互动区位置
     */
    public void setFloatInteractToolLayoutParams(SimpleLayoutParams floatInteractToolLayoutParams) {
        CustomLogger.configChangeLog("setFloatInteractToolLayoutParams", floatInteractToolLayoutParams);

        this.floatInteractToolLayoutParams = floatInteractToolLayoutParams;
    }

    public Drawable getFloatWindowExitBtn() {
        return mFloatWindowExitBtn;
    }

    public void setFloatWindowExitBtn(Drawable floatWindowExitBtn) {
        CustomLogger.configChangeLog("setFloatWindowExitBtn", floatWindowExitBtn);

        this.mFloatWindowExitBtn = floatWindowExitBtn;
    }

    public int getFloatWindowBorderWidth() {
        return mFloatWindowBorderWidth;
    }

    public void setFloatWindowBorderWidth(int mFloatWindowBorderWidth) {
        CustomLogger.configChangeLog("setFloatWindowBorderWidth", mFloatWindowBorderWidth);

        this.mFloatWindowBorderWidth = mFloatWindowBorderWidth;
    }

    public int getFloatWindowBorderColor() {
        return mFloatWindowBorderColor;
    }

    public void setFloatWindowBorderColor(int mFloatWindowBorderColor) {
        CustomLogger.configChangeLog("setFloatWindowBorderColor", mFloatWindowBorderColor);

        this.mFloatWindowBorderColor = mFloatWindowBorderColor;
    }


    public float getFloatWindowCorner() {
        return mFloatWindowCorner;
    }

    public void setFloatWindowCorner(float mFloatWindowCorner) {
        CustomLogger.configChangeLog("setFloatWindowCorner", mFloatWindowCorner);

        this.mFloatWindowCorner = mFloatWindowCorner;
    }

    public int getFloatWindowMarginRight() {
        return mFloatWindowMarginRight;
    }

    public void setFloatWindowMarginRight(int mFloatWindowMarginRight) {
        CustomLogger.configChangeLog("setFloatWindowMarginRight", mFloatWindowMarginRight);

        this.mFloatWindowMarginRight = mFloatWindowMarginRight;
    }

    public int getFloatWindowMarginBottom() {
        return mFloatWindowMarginBottom;
    }

    public void setFloatWindowMarginBottom(int mFloatWindowMarginBottom) {
        CustomLogger.configChangeLog("setFloatWindowMarginBottom", mFloatWindowMarginBottom);

        this.mFloatWindowMarginBottom = mFloatWindowMarginBottom;
    }

    public boolean isShowGoodsCount() {
        return mShowGoodsCount;
    }

    public void setShowGoodsCount(boolean show) {
        CustomLogger.configChangeLog("setShowGoodsCount", show);

        this.mShowGoodsCount = show;
    }

    public boolean isOpenLiveFloatWindow() {
        return mOpenLiveFloatWindow;
    }

    public void setOpenLiveFloatWindow(boolean mOpenLiveFloatWindow) {
        CustomLogger.configChangeLog("setOpenLiveFloatWindow", mOpenLiveFloatWindow);

        this.mOpenLiveFloatWindow = mOpenLiveFloatWindow;
    }

    public boolean isOpenVodFloatWindow() {
        return mOpenVodFloatWindow;
    }

    public void setOpenVodFloatWindow(boolean openVodFloatWindow) {
        CustomLogger.configChangeLog("setOpenVodFloatWindow", openVodFloatWindow);

        this.mOpenVodFloatWindow = openVodFloatWindow;
    }

    public boolean isOpenFloatWindowWhenExit() {
        return openFloatWindowWhenExit;
    }

    /**
     * Starts true; only this setter writes it.
     */
    public void setOpenFloatWindowWhenExit(boolean openFloatWindowWhenExit) {
        CustomLogger.configChangeLog("setOpenFloatWindowWhenExit", openFloatWindowWhenExit);

        this.openFloatWindowWhenExit = openFloatWindowWhenExit;
    }

    public boolean isTopCommentDialogTitleAtStart() {
        return mTopCommentDialogTitleAtStart;
    }

    public void setTopCommentDialogTitleAtStart(boolean mTopCommentDialogTitleAtStart) {
        CustomLogger.configChangeLog("setTopCommentDialogTitleAtStart", mTopCommentDialogTitleAtStart);

        this.mTopCommentDialogTitleAtStart = mTopCommentDialogTitleAtStart;
    }

    public int getShopCardItemImageCorner() {
        return mShopCardItemImageCorner;
    }

    public void setShopCardItemImageCorner(int mShopCardItemImageCorner) {
        CustomLogger.configChangeLog("setShopCardItemImageCorner", mShopCardItemImageCorner);

        this.mShopCardItemImageCorner = mShopCardItemImageCorner;
    }

    public int getFloatShopCardCorner() {
        return mFloatShopCardCorner;
    }

    public void setFloatShopCardCorner(int mFloatShopCardCorner) {
        CustomLogger.configChangeLog("setFloatShopCardCorner", mFloatShopCardCorner);

        this.mFloatShopCardCorner = mFloatShopCardCorner;
    }

    public int getFloatShopImageTopLeftCorner() {
        return mFloatShopImageTopLeftCorner;
    }

    public void setFloatShopImageTopLeftCorner(int mFloatShopImageTopLeftCorner) {
        CustomLogger.configChangeLog("setFloatShopImageTopLeftCorner", mFloatShopImageTopLeftCorner);

        this.mFloatShopImageTopLeftCorner = mFloatShopImageTopLeftCorner;
    }

    public int getFloatShopImageTopRightCorner() {
        return mFloatShopImageTopRightCorner;
    }

    public void setFloatShopImageTopRightCorner(int mFloatShopImageTopRightCorner) {
        CustomLogger.configChangeLog("setFloatShopImageTopRightCorner", mFloatShopImageTopRightCorner);

        this.mFloatShopImageTopRightCorner = mFloatShopImageTopRightCorner;
    }

    public int getFloatShopImageBottomLeftCorner() {
        return mFloatShopImageBottomLeftCorner;
    }

    public void setFloatShopImageBottomLeftCorner(int mFloatShopImageBottomLeftCorner) {
        CustomLogger.configChangeLog("setFloatShopImageBottomLeftCorner", mFloatShopImageBottomLeftCorner);

        this.mFloatShopImageBottomLeftCorner = mFloatShopImageBottomLeftCorner;
    }

    public int getFloatShopImageBottomRightCorner() {
        return mFloatShopImageBottomRightCorner;
    }

    public void setFloatShopImageBottomRightCorner(int mFloatShopImageBottomRightCorner) {
        CustomLogger.configChangeLog("setFloatShopImageBottomRightCorner", mFloatShopImageBottomRightCorner);

        this.mFloatShopImageBottomRightCorner = mFloatShopImageBottomRightCorner;
    }

    /**
     * Sets all four image corners in one call and logs them as one entry; arguments go top-left,
     * top-right, bottom-left, bottom-right, in the same order as the single-corner setters above.
     */
    public void setFloatShopImageCorner(int mFloatShopImageTopLeftCorner,
                                        int mFloatShopImageTopRightCorner,
                                        int mFloatShopImageBottomLeftCorner,
                                        int mFloatShopImageBottomRightCorner) {
        CustomLogger.configChangeLog(
                "setFloatShopImageCorner",
                mFloatShopImageTopLeftCorner,
                mFloatShopImageTopRightCorner,
                mFloatShopImageBottomLeftCorner,
                mFloatShopImageBottomRightCorner
        );

        // The parameters shadow the fields, so each assignment needs the this. prefix to reach the
        // field.
        this.mFloatShopImageTopLeftCorner = mFloatShopImageTopLeftCorner;
        this.mFloatShopImageTopRightCorner = mFloatShopImageTopRightCorner;
        this.mFloatShopImageBottomLeftCorner = mFloatShopImageBottomLeftCorner;
        this.mFloatShopImageBottomRightCorner = mFloatShopImageBottomRightCorner;
    }

    public void setEnterFullScreenEnable(boolean enterFullScreenEnable) {
        CustomLogger.configChangeLog("setEnterFullScreenEnable", enterFullScreenEnable);

        this.enterFullScreenEnable = enterFullScreenEnable;
    }

    public boolean isEnterFullScreenEnable() {
        return enterFullScreenEnable;
    }

    public boolean isPauseBackGround() {
        return mPauseBackGround;
    }

    public void setPauseBackGround(boolean mPauseBackGround) {
        CustomLogger.configChangeLog("setPauseBackGround", mPauseBackGround);

        this.mPauseBackGround = mPauseBackGround;
    }

    public String getPublicCommentNickName() {
        return publicRegisterNickName;
    }

    public PublicNickNameRegisterListener getPublicNickNameRegisterListener() {
        return publicNickNameRegisterListener;
    }

    /**
     * Name and listener are always replaced together, so a call meant only to change the name also
     * replaces the stored listener, null included.
     */
    public void setPublicCommentNickName(String publicCommentNickName, PublicNickNameRegisterListener publicNickNameRegisterListener) {
        CustomLogger.configChangeLog("setPublicCommentNickName", publicCommentNickName, publicNickNameRegisterListener);

        this.publicRegisterNickName = publicCommentNickName;
        this.publicNickNameRegisterListener = publicNickNameRegisterListener;
    }

    // value 为 0 时使用默认值
    private int resolveValueByDefault(int defaultValue, int value) {
        // Treats 0 as "not supplied": resolveValueByDefault(Color.WHITE, 0) gives Color.WHITE,
        // while resolveValueByDefault(Color.WHITE, Color.RED) gives Color.RED. Setters using it
        // therefore cannot store 0, the same value as Color.TRANSPARENT.
        return value != 0 ? value : defaultValue;
    }

    /**
     * 设置购物车按钮文字
     */
    public String getFloatingShopCardBtnText() {
        return mFloatingShopCardBtnText;
    }

    public void setFloatingShopCardBtnText(String str) {
        CustomLogger.configChangeLog("setFloatingShopCardBtnText", str);

        mFloatingShopCardBtnText = str;
    }

    public boolean isOverseaLiveRoom() {
        return mOverseaLiveRoom;
    }

    public void setOverseaLiveRoom(boolean mOverseaLiveRoom) {
        CustomLogger.configChangeLog("setOverseaLiveRoom", mOverseaLiveRoom);

        this.mOverseaLiveRoom = mOverseaLiveRoom;
    }

    public boolean isLandScapeExitIconPosition() {
        return mLandScapeExitIconPosition;
    }

    public void setLandScapeExitIconPosition(boolean mLandScapeExitIconPosition) {
        CustomLogger.configChangeLog("setLandScapeExitIconPosition", mLandScapeExitIconPosition);

        this.mLandScapeExitIconPosition = mLandScapeExitIconPosition;
    }

    public boolean isPortraitExitIconPosition() {
        return mPortraitExitIconPosition;
    }

    public void setPortraitExitIconPosition(boolean mPortraitExitIconPosition) {
        CustomLogger.configChangeLog("setPortraitExitIconPosition", mPortraitExitIconPosition);

        this.mPortraitExitIconPosition = mPortraitExitIconPosition;
    }

    public boolean isCommentLinkToWebView() {
        return mCommentLinkToWebView;
    }

    public void setCommentLinkToWebView(boolean mCommentLinkToWebView) {
        CustomLogger.configChangeLog("setCommentLinkToWebView", mCommentLinkToWebView);

        this.mCommentLinkToWebView = mCommentLinkToWebView;
    }

    public Drawable getImageTextMenuIcon() {
        return mImageTextMenuIcon;
    }

    public void setImageTextMenuIcon(Drawable icon) {
        CustomLogger.configChangeLog("setImageTextMenuIcon", icon);

        this.mImageTextMenuIcon = icon;
    }

    public void setImageEmbeddedWebUrlsIcon(Drawable icon) {
        CustomLogger.configChangeLog("setImageEmbeddedWebUrlsIcon", icon);

        this.mImageEmbeddedWebUrlsIcon = icon;
    }

    public Drawable getImageEmbeddedWebUrlsIcon() {
        return mImageEmbeddedWebUrlsIcon;
    }

    public Drawable getImageTextCardIcon() {
        return mImageTextCardIcon;
    }

    public void setImageTextCardIcon(Drawable icon) {
        CustomLogger.configChangeLog("setImageTextCardIcon", icon);

        this.mImageTextCardIcon = icon;
    }

    public int getImageTextCardBackgroundColor() {
        return mImageTextCardBackgroundColor;
    }

    public void setImageTextCardBackgroundColor(int color) {
        CustomLogger.configChangeLog("setImageTextCardBackgroundColor", color);

        this.mImageTextCardBackgroundColor = color;
    }

    // 下标0的颜色不为0时优先使用，否则使用下标1的颜色
    public int getImageTextCardFontColor() {
        // Slot 0 wins when nonzero, else slot 1 is returned. With {0, Color.WHITE} the result is
        // Color.WHITE; after setImageTextCardFontColor(Color.RED, 0) it is Color.RED; with both
        // slots 0, as at start, it is 0.
        if (mImageTextCardFontColor[0] == 0) {
            return mImageTextCardFontColor[1];
        }

        return mImageTextCardFontColor[0];
    }

    public void setImageTextCardFontColor(int color) {
        CustomLogger.configChangeLog("setImageTextCardFontColor", color);

        // Writes slot 1, the lower-priority slot, so a color already placed in slot 0 keeps taking
        // precedence.
        setImageTextCardFontColor(color, 1);
    }

    public void setImageTextCardFontColor(int color, int idx) {
        // idx must be 0 or 1 because the array has length 2; any other index throws
        // ArrayIndexOutOfBoundsException before notifyPropertyChanged runs. This overload does not
        // log, so only the one-argument path reaches configChangeLog.
        this.mImageTextCardFontColor[idx] = color;
        notifyPropertyChanged(BR.imageTextCardFontColor);
    }

    public int getPageBackGroundColor() {
        return mPageBackGroundColor;
    }

    public void setPageBackGroundColor(int mPageBackGroundColor) {
        CustomLogger.configChangeLog("setPageBackGroundColor", mPageBackGroundColor);

        this.mPageBackGroundColor = mPageBackGroundColor;
    }

    public int getPortraitCommentAreaHeight() {
        return mPortraitCommentAreaHeight;
    }

    public void setPortraitCommentAreaHeight(int mPortraitCommentAreaHeight) {
        CustomLogger.configChangeLog("setPortraitCommentAreaHeight", mPortraitCommentAreaHeight);

        this.mPortraitCommentAreaHeight = mPortraitCommentAreaHeight;
    }

    public int getPortraitCommentLineCount() {
        return mPortraitCommentLineCount;
    }

    public void setPortraitCommentLineCount(int mPortraitCommentLineCount) {
        CustomLogger.configChangeLog("setPortraitCommentLineCount", mPortraitCommentLineCount);

        this.mPortraitCommentLineCount = mPortraitCommentLineCount;
    }

    public int getLandNonWifiToastCount() {
        return mLandNonWifiToastCount;
    }

    /**
     * Starts at 1; stored unchecked.
     */
    public void setLandNonWifiToastCount(int mLandNonWifiToastCount) {
        CustomLogger.configChangeLog("setLandNonWifiToastCount", mLandNonWifiToastCount);

        this.mLandNonWifiToastCount = mLandNonWifiToastCount;
    }

    public LiveRoomStatusListener getLiveRoomStatusListener() {
        return mLiveRoomStatusListener;
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener mLiveRoomStatusListener) {
        CustomLogger.configChangeLog("setLiveRoomStatusListener", mLiveRoomStatusListener);

        this.mLiveRoomStatusListener = mLiveRoomStatusListener;
    }

    public LanguageManager.LANGUAGE getPreferLanguage() {
        return mPreferLanguage;
    }

    /**
     * Stored as given; null returns to the unset state.
     */
    public void setPreferLanguage(LanguageManager.LANGUAGE preferLanguage) {
        CustomLogger.configChangeLog("setPreferLanguage", preferLanguage);

        this.mPreferLanguage = preferLanguage;
    }

    public boolean isFloatInteractToolMovable() {
        return mFloatInteractToolMovable;
    }

    public void setFloatInteractToolMovable(boolean mFloatInteractToolMovable) {
        CustomLogger.configChangeLog("setFloatInteractToolMovable", mFloatInteractToolMovable);

        this.mFloatInteractToolMovable = mFloatInteractToolMovable;
    }

    public boolean isFloatAdMovable() {
        return mFloatAdMovable;
    }

    public void setFloatAdMovable(boolean mFloatAdMovable) {
        CustomLogger.configChangeLog("setFloatAdMovable", mFloatAdMovable);

        this.mFloatAdMovable = mFloatAdMovable;
    }

    public boolean isFloatAdShowBounds() {
        return floatAdShowBounds;
    }

    public void setFloatAdShowBounds(boolean floatAdShowBounds) {
        CustomLogger.configChangeLog("setFloatAdShowBounds", floatAdShowBounds);

        this.floatAdShowBounds = floatAdShowBounds;
    }

    public boolean isFloatShoppingCardMovable() {
        return mFloatShoppingCardMovable;
    }

    /**
     * 悬浮购物车是否可移动
     */
    public void setFloatShoppingCardMovable(boolean floatShoppingCardMovable) {
        CustomLogger.configChangeLog("setFloatShoppingCardMovable", floatShoppingCardMovable);

        this.mFloatShoppingCardMovable = floatShoppingCardMovable;
    }

    public boolean isNeedFillAwardInfo() {
        return mNeedFillAwardInfo;
    }

    public void setNeedFillAwardInfo(boolean needFillAwardInfo) {
        CustomLogger.configChangeLog("setNeedFillAwardInfo", needFillAwardInfo);

        this.mNeedFillAwardInfo = needFillAwardInfo;
    }

    /**
     * 用于接受浮动奖励框回调事件
     */
    public FloatingAwardView.Listener getFloatAwardListener() {
        return mFloatAwardListener;
    }

    public void setFloatAwardListener(FloatingAwardView.Listener mFloatAwardListener) {
        CustomLogger.configChangeLog("setFloatAwardListener", mFloatAwardListener);

        this.mFloatAwardListener = mFloatAwardListener;
    }

    /**
     * 首次调用时根据已配置的语言类型生成
     *
     * @return 语言类型对应的值列表
     */
    public List<Integer> getLanguageArray() {
        // The list is built only while mLanguageArray is null; after the first call it is returned
        // from cache, so a later setLanguageType does not change what this method or
        // getCurLanguageIdx see.
        if (mLanguageArray == null) {
            mLanguageArray = new ArrayList<>();
            // If setLanguageType stored null before this first call, reading length throws
            // NullPointerException.
            if (mLanguageType.length > 0) {
                for (LanguageManager.LANGUAGE option : mLanguageType) {
                    // With the default mLanguageType the list holds the value of ZH_HANS, EN, JA
                    // and ZH_HANT in that order.
                    mLanguageArray.add(option.value);
                }
            }
        }

        // Returns the cached ArrayList itself, so a caller that adds or removes entries changes
        // the list every later caller sees.
        return mLanguageArray;
    }

    public int getCurLanguageIdx(int value) {
        // The int is boxed for List.indexOf, which returns the first matching position or -1. With
        // the default order, EN's value gives 1; a value present twice reports its first position.
        return getLanguageArray().indexOf(value);
    }

    /**
     * 用来配置语言列表及其次序
     */
    public void setLanguageType(LanguageManager.LANGUAGE[] language) {
        // Logs through the array variant of the logger, then stores the array reference; it is
        // read only when getLanguageArray first builds its list.
        CustomLogger.configChangeLogInArray("setLanguageType", language);

        this.mLanguageType = language;
    }

    /**
     * 用来配置预约成功提示
     */
    public String getBookSuccessText() {
        return mBookSuccessText;
    }


    public void setBookSuccessText(String mBookSuccessText) {
        CustomLogger.configChangeLog("setBookSuccessText", mBookSuccessText);

        this.mBookSuccessText = mBookSuccessText;
    }

    public String getBookFailText() {
        return mBookFailText;
    }

    public void setBookFailText(String mBookFailText) {
        CustomLogger.configChangeLog("setBookFailText", mBookFailText);

        this.mBookFailText = mBookFailText;
    }

    public int getJoinRoomMsgNicknameColor() {
        return mJoinRoomMsgNicknameColor;
    }

    /**
     * 加入房间消息名字颜色
     */
    public void setJoinRoomMsgNicknameColor(int mJoinRoomMsgNicknameColor) {
        CustomLogger.configChangeLog("setJoinRoomMsgNicknameColor", mJoinRoomMsgNicknameColor);

        this.mJoinRoomMsgNicknameColor = mJoinRoomMsgNicknameColor;
    }

    public int getJoinRoomMsgContentColor() {
        return mJoinRoomMsgContentColor;
    }

    /**
     * 加入房间消息内容颜色
     */

    public void setJoinRoomMsgContentColor(int mJoinRoomMsgContentColor) {
        CustomLogger.configChangeLog("setJoinRoomMsgContentColor", mJoinRoomMsgContentColor);

        this.mJoinRoomMsgContentColor = mJoinRoomMsgContentColor;
    }

    public int getWelcomeMsgFontColor() {
        return mWelcomeMsgFontColor;
    }

    /**
     * 欢迎消息内容颜色
     */
    public void setWelcomeMsgFontColor(int mWelcomeMsgFontColor) {
        CustomLogger.configChangeLog("setWelcomeMsgFontColor", mWelcomeMsgFontColor);

        this.mWelcomeMsgFontColor = mWelcomeMsgFontColor;
    }

    public int getActivityBottomNavBarColor() {
        return activityBottomNavBarColor;
    }

    /**
     * 底部导航栏颜色
     */
    public void setActivityBottomNavBarColor(int activityBottomNavBarColor) {
        CustomLogger.configChangeLog("setActivityBottomNavBarColor", activityBottomNavBarColor);

        this.activityBottomNavBarColor = activityBottomNavBarColor;
    }

    /**
     * 回放自动定位进度的提示文字是否可见
     */
    public boolean isVodAutoSeekTipTextVisible() {
        return mVodAutoSeekTipTextVisible;
    }

    public void setVodAutoSeekTipTextVisible(boolean mVodAutoSeekTipTextVisible) {
        CustomLogger.configChangeLog("setVodAutoSeekTipTextVisible", mVodAutoSeekTipTextVisible);

        this.mVodAutoSeekTipTextVisible = mVodAutoSeekTipTextVisible;
    }

    public float getVodAutoSeekTipTextSize() {
        return mVodAutoSeekTipTextSize;
    }

    public void setVodAutoSeekTipTextSize(float mVodAutoSeekTipTextSize) {
        CustomLogger.configChangeLog("setVodAutoSeekTipTextSize", mVodAutoSeekTipTextSize);

        this.mVodAutoSeekTipTextSize = mVodAutoSeekTipTextSize;
    }

    public NotificationInfo getAudienceLinkNotification() {
        return mAudienceLinkNotification;
    }

    public void setAudienceLinkNotification(NotificationInfo mAudienceLinkNotification) {
        CustomLogger.configChangeLog("setAudienceLinkNotification", mAudienceLinkNotification);

        this.mAudienceLinkNotification = mAudienceLinkNotification;
    }

    public LiveRoomActionListener getLiveRoomActionListener() {
        return liveRoomActionListener;
    }

    public void setLiveRoomActionListener(LiveRoomActionListener liveRoomActionListener) {
        CustomLogger.configChangeLog("setLiveRoomActionListener", liveRoomActionListener);

        this.liveRoomActionListener = liveRoomActionListener;
    }

    public FloatViewActionListener getFloatViewActionListener() {
        return floatViewActionListener;
    }

    public void setFloatViewActionListener(FloatViewActionListener floatViewActionListener) {
        CustomLogger.configChangeLog("setFloatViewActionListener", floatViewActionListener);

        this.floatViewActionListener = floatViewActionListener;
    }

    public boolean isShowPortraitRoomTopShadow() {
        return mShowPortraitRoomTopShadow;
    }

    /**
     * 设置竖版房间顶部是否展示遮罩
     */
    public void setShowPortraitRoomTopShadow(boolean mShowPortraitRoomTopShadow) {
        CustomLogger.configChangeLog("setShowPortraitRoomTopShadow", mShowPortraitRoomTopShadow);

        this.mShowPortraitRoomTopShadow = mShowPortraitRoomTopShadow;
    }

    public boolean isPortraitRoomClearScreenEnable() {
        return portraitRoomClearScreenEnable;
    }

    /**
     * 是否开启竖版房间清屏功能
     */
    public void setPortraitRoomClearScreenEnable(boolean portraitRoomClearScreenEnable) {
        CustomLogger.configChangeLog("setPortraitRoomClearScreenEnable", portraitRoomClearScreenEnable);

        this.portraitRoomClearScreenEnable = portraitRoomClearScreenEnable;
    }

    public void setVotePeopleCountVisible(boolean visible) {
        CustomLogger.configChangeLog("setVotePeopleCountVisible", visible);

        mVotePeopleCountVisible = visible;
    }

    public boolean isVotePeopleCountVisible() {
        return mVotePeopleCountVisible;
    }

    public boolean isShowRetryPageWhenJoinRoomFail() {
        return showRetryPageWhenJoinRoomFail;
    }

    /**
     * 若加入房间失败，是否显示重试页，默认显示
     */
    public void setShowRetryPageWhenJoinRoomFail(boolean showRetryPageWhenJoinRoomFail) {
        CustomLogger.configChangeLog("setShowRetryPageWhenJoinRoomFail", showRetryPageWhenJoinRoomFail);

        this.showRetryPageWhenJoinRoomFail = showRetryPageWhenJoinRoomFail;
    }

    /**
     * The field is final, so every call returns the same object and changes made through it are
     * shared by all readers of these settings.
     */
    public UIViewSettings getUiViewSettings() {
        return uiViewSettings;
    }

    public boolean isEnableGiftReward() {
        return enableGiftReward;
    }

    public void setEnableGiftReward(boolean enableGiftReward) {
        CustomLogger.configChangeLog("setEnableGiftReward", enableGiftReward);

        this.enableGiftReward = enableGiftReward;
    }

    public CommentCustomizeListener getCommentCustomizeListener() {
        return commentCustomizeListener;
    }

    public void setCommentCustomizeListener(CommentCustomizeListener commentCustomizeListener) {
        CustomLogger.configChangeLog("setCommentCustomizeListener", commentCustomizeListener);

        this.commentCustomizeListener = commentCustomizeListener;
    }

    public boolean isNeedAutoDemote() {
        return isNeedAutoDemote;
    }

    public void setNeedAutoDemote(boolean needAutoDemote) {
        CustomLogger.configChangeLog("setNeedAutoDemote", needAutoDemote);

        isNeedAutoDemote = needAutoDemote;
    }

    public boolean isShowCloseButtonWhenClearingScreen() {
        return showCloseButtonWhenClearingScreen;
    }

    public void setShowCloseButtonWhenClearingScreen(boolean showCloseButtonWhenClearingScreen) {
        CustomLogger.configChangeLog("setShowCloseButtonWhenClearingScreen", showCloseButtonWhenClearingScreen);

        this.showCloseButtonWhenClearingScreen = showCloseButtonWhenClearingScreen;
    }

    public boolean isShowSelfVideoInRemoteView() {
        return showSelfVideoInRemoteView;
    }

    public void setShowSelfVideoInRemoteView(boolean showSelfVideoInRemoteView) {
        CustomLogger.configChangeLog("setShowSelfVideoInRemoteView", showSelfVideoInRemoteView);

        this.showSelfVideoInRemoteView = showSelfVideoInRemoteView;
    }

    public boolean isBackupDowngradeWhenStall() {
        return backupDowngradeWhenStall;
    }

    /**
     * Plain setter: no configChangeLog call, as with the other setters from here to the end of the
     * class.
     */
    public void setBackupDowngradeWhenStall(boolean backupDowngradeWhenStall) {
        this.backupDowngradeWhenStall = backupDowngradeWhenStall;
    }

    public int getPeopleCountTextColor() {
        return peopleCountTextColor;
    }

    public void setPeopleCountTextColor(int peopleCountTextColor) {
        this.peopleCountTextColor = peopleCountTextColor;
    }

    public BDLExternalReportConfiguration getBdlExternalReportConfiguration() {
        return bdlExternalReportConfiguration;
    }

    public void setBdlExternalReportConfiguration(BDLExternalReportConfiguration bdlExternalReportConfiguration) {
        this.bdlExternalReportConfiguration = bdlExternalReportConfiguration;
    }

    public int getHostCommentFontSize() {
        return hostCommentFontSize;
    }

    public void setHostCommentFontSize(int hostCommentFontSize) {
        this.hostCommentFontSize = hostCommentFontSize;
    }

    public void setHostCommentFontStyle(Typeface hostCommentFontStyle) {
        this.hostCommentFontStyle = hostCommentFontStyle;
    }

    public Typeface getHostCommentFontStyle() {
        return hostCommentFontStyle;
    }

    public Typeface getSystemCommentTagFontStyle() {
        return systemCommentTagFontStyle;
    }

    public void setSystemCommentTagFontStyle(Typeface systemCommentTagFontStyle) {
        this.systemCommentTagFontStyle = systemCommentTagFontStyle;
    }

    public int getCommentItemSpacing() {
        return commentItemSpacing;
    }

    public void setCommentItemSpacing(int commentItemSpacing) {
        this.commentItemSpacing = commentItemSpacing;
    }

    public int getCommentListPullToRefreshColor() {
        return commentListPullToRefreshColor;
    }

    public void setCommentListPullToRefreshColor(int commentListPullToRefreshColor) {
        this.commentListPullToRefreshColor = commentListPullToRefreshColor;
    }

    public int getSystemCommentTagFontSize() {
        return systemCommentTagFontSize;
    }

    public void setSystemCommentTagFontSize(int systemCommentTagFontSize) {
        this.systemCommentTagFontSize = systemCommentTagFontSize;
    }

    public int getSystemCommentTagFontColor() {
        return systemCommentTagFontColor;
    }

    public void setSystemCommentTagFontColor(int systemCommentTagFontColor) {
        this.systemCommentTagFontColor = systemCommentTagFontColor;
    }

    public Typeface getSystemCommentFontStyle() {
        return systemCommentFontStyle;
    }

    public void setSystemCommentFontStyle(Typeface systemCommentFontStyle) {
        this.systemCommentFontStyle = systemCommentFontStyle;
    }

    public int getSystemCommentColor() {
        return systemCommentColor;
    }

    public void setSystemCommentColor(int systemCommentColor) {
        this.systemCommentColor = systemCommentColor;
    }

    public void setSystemCommentFontSize(int systemCommentFontSize) {
        this.systemCommentFontSize = systemCommentFontSize;
    }

    public int getSystemCommentFontSize() {
        return systemCommentFontSize;
    }

    public Integer getRoomCommentListViewBottomMargin() {
        return roomCommentListViewBottomMargin;
    }

    /**
     * Boxed Integer: null, the initial value, means no margin was supplied and differs from 0;
     * unboxing the getter's result without a null check throws NullPointerException.
     */
    public void setRoomCommentListViewBottomMargin(Integer roomCommentListViewBottomMargin) {
        this.roomCommentListViewBottomMargin = roomCommentListViewBottomMargin;
    }

    public int getCommentInputCountLimit() {
        return commentInputCountLimit;
    }

    /**
     * Replaces the declared limit of 200 with no check, so 0 or negative values are stored.
     */
    public void setCommentInputCountLimit(int commentInputCountLimit) {
        this.commentInputCountLimit = commentInputCountLimit;
    }

    public int getPrivateChatInputCountLimit() {
        return privateChatInputCountLimit;
    }

    /**
     * Independent of the comment limit above; also starts at 200 and is stored unchecked.
     */
    public void setPrivateChatInputCountLimit(int privateChatInputCountLimit) {
        this.privateChatInputCountLimit = privateChatInputCountLimit;
    }

    /**
     * Creating the instance in a nested class defers it until Holder is first initialized, which
     * the JVM does once with its own locking; the nested class can call the private constructor.
     */
    public static class Holder {
        /**
         * Created with the default field values; every setter above mutates this one shared
         * object.
         */
        public static CustomSettings mSettings = new CustomSettings();
    }

}
