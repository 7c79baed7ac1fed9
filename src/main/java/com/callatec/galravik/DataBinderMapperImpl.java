/*
 * Maps this module's seven layout resources to their binding classes, and numeric binding-field
 * ids to their names, for the Android data binding library. A layout resource id is first turned
 * into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the one string expected for that layout before the matching binding class is
 * built. getLayoutId runs the reverse path, from a tag string back to a resource id, and
 * convertBrIdToString turns a binding id into its field name. All tables are static, filled once
 * in class initializers and then only read. collectDependencies returns five further mapper
 * instances from other packages in a fixed order.
 */
package com.callatec.galravik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.databinding.DialogPlayerLineLandBindingImpl;
import com.callatec.galravik.databinding.DialogPlayerLinePortraltBindingImpl;
import com.callatec.galravik.databinding.DialogPlayerResolutionLandBindingImpl;
import com.callatec.galravik.databinding.DialogPlayerResolutionPortraitBindingImpl;
import com.callatec.galravik.databinding.DialogPlayerSpeedLandBindingImpl;
import com.callatec.galravik.databinding.DialogPlayerSpeedPortraitBindingImpl;
import com.callatec.galravik.databinding.SaxLivePlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only static tables, so separate instances behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout; any further layout must take another positive
   * code not used here.
   */
  private static final int LAYOUT_DIALOGPLAYERLINELAND = 1;

  private static final int LAYOUT_DIALOGPLAYERLINEPORTRALT = 2;

  private static final int LAYOUT_DIALOGPLAYERRESOLUTIONLAND = 3;

  private static final int LAYOUT_DIALOGPLAYERRESOLUTIONPORTRAIT = 4;

  private static final int LAYOUT_DIALOGPLAYERSPEEDLAND = 5;

  private static final int LAYOUT_DIALOGPLAYERSPEEDPORTRAIT = 6;

  private static final int LAYOUT_SAXLIVEPLAYER = 7;

  /**
   * Keyed by R.layout resource id and valued by the internal codes above; capacity 7 matches the
   * seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each put pairs a resource id with its code. A layout added here also needs a case in the
    // switch of getDataBinder, or it drops out of the switch and binds to null, and a tag entry in
    // InnerLayoutIdLookup, or getLayoutId cannot find it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_line_land, LAYOUT_DIALOGPLAYERLINELAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_line_portralt, LAYOUT_DIALOGPLAYERLINEPORTRALT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_resolution_land, LAYOUT_DIALOGPLAYERRESOLUTIONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_resolution_portrait, LAYOUT_DIALOGPLAYERRESOLUTIONPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_speed_land, LAYOUT_DIALOGPLAYERSPEEDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.dialog_player_speed_portrait, LAYOUT_DIALOGPLAYERSPEEDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.callatec.galravik.R.layout.sax_live_player, LAYOUT_SAXLIVEPLAYER);
  }

  /**
   * Builds the binding for a single-root layout. Returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, and throws when the id is known but the root view has no tag or
   * carries a different tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id absent from the table yields 0, fails the check below, and the method
    // ends with null; R.layout.sax_live_player yields 7 and reaches the last case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag passed with an unknown id
      // gives null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so none falls through to the next; a
      // code in the table with no case here leaves the switch and ends in null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPLAYERLINELAND: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException, instead of failing inside the comparison.
          if ("layout/dialog_player_line_land_0".equals(tag)) {
            // A new binding object is built on each call, given the same component and view this
            // method received.
            return new DialogPlayerLineLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_line_land is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERLINEPORTRALT: {
          if ("layout/dialog_player_line_portralt_0".equals(tag)) {
            return new DialogPlayerLinePortraltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_line_portralt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERRESOLUTIONLAND: {
          if ("layout/dialog_player_resolution_land_0".equals(tag)) {
            return new DialogPlayerResolutionLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_resolution_land is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERRESOLUTIONPORTRAIT: {
          if ("layout/dialog_player_resolution_portrait_0".equals(tag)) {
            return new DialogPlayerResolutionPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_resolution_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERSPEEDLAND: {
          if ("layout/dialog_player_speed_land_0".equals(tag)) {
            return new DialogPlayerSpeedLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_speed_land is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERSPEEDPORTRAIT: {
          if ("layout/dialog_player_speed_portrait_0".equals(tag)) {
            return new DialogPlayerSpeedPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_speed_portrait is invalid. Received: " + tag);
        }
        // sax_live_player follows the same rule as the six dialog layouts: an exact tag match or
        // an IllegalArgumentException naming the received tag.
        case  LAYOUT_SAXLIVEPLAYER: {
          if ("layout/sax_live_player_0".equals(tag)) {
            return new SaxLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sax_live_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know, since every known code above returns
    // or throws.
    return null;
  }

  /**
   * Overload for layouts given as several root views; views[0] is the only element it reads.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view still throws, as in the single-view
    // overload. A present tag leads on to null, as no layout in this table has a multi-view case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched; 0 is also the result for any tag not listed, so a
    // caller cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/sax_live_player_0" unboxes to R.layout.sax_live_player, while
    // "layout/sax_live_player_1" finds no entry and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-field id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so ids outside 0 to 306, for example 307 or
    // -1, give null; 0 gives "_all" and 282 gives "title".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of fresh mapper instances on every call, so a caller that changes the
   * returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.live.common.DataBinderMapperImpl());
    result.add(new com.bytedance.live.sdk.DataBinderMapperImpl());
    result.add(new com.galravik.common.DataBinderMapperImpl());
    result.add(new com.galravik.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder: the JVM initializes it, and so fills all 307 names, only on first use of
   * sKeys, which in this class happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 307 matches the contiguous keys 0 through 306 put below, which are inserted in
     * ascending order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(307);

    static {
      // Id 0 is the id that BaseObservable.notifyChange reports, meaning every property changed at
      // once.
      sKeys.put(0, "_all");
      // The remaining names are sorted by character code, so the upper-case names at 1 to 4 come
      // before all lower-case ones, and mCurseBtnText sits before mediaAvailableStatus because 'C'
      // sorts before 'e'.
      sKeys.put(1, "GiftCardItemModel");
      sKeys.put(2, "IsChecked");
      sKeys.put(3, "PopupWindow");
      sKeys.put(4, "UserVotedStatus");
      sKeys.put(5, "abetBtnText");
      sKeys.put(6, "accountBannerModel");
      sKeys.put(7, "accountFontColor");
      sKeys.put(8, "accountFontSize");
      sKeys.put(9, "accountFontType");
      sKeys.put(10, "accountHeadImage");
      sKeys.put(11, "accountImageSize");
      sKeys.put(12, "accountName");
      sKeys.put(13, "accountViewColor");
      sKeys.put(14, "actionWindow");
      sKeys.put(15, "advertiseBtnText");
      sKeys.put(16, "backgroundColor");
      sKeys.put(17, "bottomControlBarVisible");
      sKeys.put(18, "buffering");
      sKeys.put(19, "businessAccountEnable");
      sKeys.put(20, "centerAdStrokeColor");
      sKeys.put(21, "changeLanguage");
      sKeys.put(22, "cheatBtnText");
      sKeys.put(23, "checkInContext");
      sKeys.put(24, "clickListener");
      sKeys.put(25, "colorThemeIndex");
      sKeys.put(26, "commentCardBgColor");
      sKeys.put(27, "commentConfig");
      sKeys.put(28, "commentConfigModel");
      sKeys.put(29, "commentContentFontColor");
      sKeys.put(30, "commentContentFontSize");
      sKeys.put(31, "commentContentFontStyle");
      sKeys.put(32, "commentEditViewHintTextColor");
      sKeys.put(33, "commentFontColor");
      sKeys.put(34, "commentHintText");
      sKeys.put(35, "commentImageSendEnable");
      sKeys.put(36, "commentIntervalFontSize");
      sKeys.put(37, "commentIntervalFontStyle");
      sKeys.put(38, "commentIntervalTip");
      sKeys.put(39, "commentLikeIcon");
      sKeys.put(40, "commentLikeThumbEnable");
      sKeys.put(41, "commentLikedIcon");
      sKeys.put(42, "commentModel");
      sKeys.put(43, "commentNicknameFontColor");
      sKeys.put(44, "commentNicknameFontSize");
      sKeys.put(45, "commentNicknameFontStyle");
      sKeys.put(46, "commentReportTitleText");
      sKeys.put(47, "commentSendEnable");
      sKeys.put(48, "commentTranslateEnable");
      sKeys.put(49, "commonFontColor");
      sKeys.put(50, "content");
      sKeys.put(51, "controlBarVisible");
      sKeys.put(52, "controlLayoutVisible");
      sKeys.put(53, "countDownEnable");
      sKeys.put(54, "countDownTextColor");
      sKeys.put(55, "countDownTimeUnits");
      sKeys.put(56, "countDownTipStr");
      sKeys.put(57, "coverImageShow");
      sKeys.put(58, "coverImageUrl");
      sKeys.put(59, "curCancel");
      sKeys.put(60, "curLanguageIdx");
      sKeys.put(61, "curLineId");
      sKeys.put(62, "curViewPagerItemIndex");
      sKeys.put(63, "curVodPlayTimeText");
      sKeys.put(64, "currentTime");
      sKeys.put(65, "customSetting");
      sKeys.put(66, "customSettings");
      sKeys.put(67, "descContent");
      sKeys.put(68, "description");
      sKeys.put(69, "duration");
      sKeys.put(70, "editTextHint");
      sKeys.put(71, "embeddedWebUrlsMap");
      sKeys.put(72, "embeddedWebUrlsMenuPageList");
      sKeys.put(73, "embeddedWebUrlsMenuPageTitles");
      sKeys.put(74, "enableGiftReward");
      sKeys.put(75, "enableLanguage");
      sKeys.put(76, "enableShare");
      sKeys.put(77, "endPrompt");
      sKeys.put(78, "endText");
      sKeys.put(79, "errorIcon");
      sKeys.put(80, "errorModel");
      sKeys.put(81, "errorText");
      sKeys.put(82, "exitRoomIcon");
      sKeys.put(83, "followBackgroundImage");
      sKeys.put(84, "followText");
      sKeys.put(85, "followedBackgroundImage");
      sKeys.put(86, "followedText");
      sKeys.put(87, "fontColor");
      sKeys.put(88, "forceGone");
      sKeys.put(89, "forceShowText");
      sKeys.put(90, "fullScreenBtnVisible");
      sKeys.put(91, "fullScreenIcon");
      sKeys.put(92, "fullScreenReturnBtn");
      sKeys.put(93, "fusionPlayerModel");
      sKeys.put(94, "giftImage");
      sKeys.put(95, "giftName");
      sKeys.put(96, "giftNameVisible");
      sKeys.put(97, "giftPrice");
      sKeys.put(98, "giftRewardModel");
      sKeys.put(99, "giftScoreVisible");
      sKeys.put(100, "giftSelectedScoreVisible");
      sKeys.put(101, "headerImageEnable");
      sKeys.put(102, "headerImageUrl");
      sKeys.put(103, "helper");
      sKeys.put(104, "highLight");
      sKeys.put(105, "hostAccountId");
      sKeys.put(106, "hostCommentColor");
      sKeys.put(107, "hostCreateTime");
      sKeys.put(108, "hostTagFontColor");
      sKeys.put(109, "hostTagFontSize");
      sKeys.put(110, "hostTagFontStyle");
      sKeys.put(111, "hotCountVisible");
      sKeys.put(112, "image");
      sKeys.put(113, "imageTextCardFontColor");
      sKeys.put(114, "imageTextContent");
      sKeys.put(115, "imageTextContentVisible");
      sKeys.put(116, "inFloating");
      sKeys.put(117, "inLiveTimeShift");
      sKeys.put(118, "indicator");
      sKeys.put(119, "inputBoxBackgroundColor");
      sKeys.put(120, "inputBoxBorderColor");
      sKeys.put(121, "inputBoxBorderWidth");
      sKeys.put(122, "inputBoxCornerRadius");
      sKeys.put(123, "inputBoxPrompt");
      sKeys.put(124, "inputBoxPromptColor");
      sKeys.put(125, "introduceImageUrl");
      sKeys.put(126, "isClearScreen");
      sKeys.put(127, "isFloatInteractToolLightTheme");
      sKeys.put(128, "isInSingleContainer");
      sKeys.put(129, "isLightTheme");
      sKeys.put(130, "isMenuPageLightTheme");
      sKeys.put(131, "isPlaying");
      sKeys.put(132, "isPortraitMode");
      sKeys.put(133, "isShowFloatAdvertisementCard");
      sKeys.put(134, "isShowFloatShoppingCard");
      sKeys.put(135, "joinCountStr");
      sKeys.put(136, "joinStatusStr");
      sKeys.put(137, "joinStr");
      sKeys.put(138, "landMenuFlowingTagColor");
      sKeys.put(139, "landScape");
      sKeys.put(140, "landShowMenuPageList");
      sKeys.put(141, "landShowMenuTitles");
      sKeys.put(142, "language");
      sKeys.put(143, "languageModel");
      sKeys.put(144, "leftTimeToDeadLine");
      sKeys.put(145, "likeNum");
      sKeys.put(146, "livePrepared");
      sKeys.put(147, "liveRefreshButtonAtRight");
      sKeys.put(148, "liveRefreshIcon");
      sKeys.put(149, "mCurseBtnText");
      sKeys.put(150, "mediaAvailableStatus");
      sKeys.put(151, "menuDialogFlowingTagColor");
      sKeys.put(152, "menuFontColor");
      sKeys.put(153, "menuFontSize");
      sKeys.put(154, "menuFontStyle");
      sKeys.put(155, "menuPageList");
      sKeys.put(156, "menuTabFontSize");
      sKeys.put(157, "menuTabFontStyle");
      sKeys.put(158, "menuTitles");
      sKeys.put(159, "mobileBackImage");
      sKeys.put(160, "mobileBackImageEnable");
      sKeys.put(161, "multiLanguageIcon");
      sKeys.put(162, "name");
      sKeys.put(163, "nameStr");
      sKeys.put(164, "netErrorBtnText");
      sKeys.put(165, "netErrorTipText");
      sKeys.put(166, "networkError");
      sKeys.put(167, "nickNameFontColor");
      sKeys.put(168, "nickname");
      sKeys.put(169, "nicknameDialogButtonColor");
      sKeys.put(170, "nicknameDialogButtonTextFontColor");
      sKeys.put(171, "nicknameDialogButtonTextFontSize");
      sKeys.put(172, "nicknameDialogButtonTextFontStyle");
      sKeys.put(173, "nicknameDialogCloseButtonIcon");
      sKeys.put(174, "nicknameDialogEditTextFontSize");
      sKeys.put(175, "nicknameDialogEditTextFontStyle");
      sKeys.put(176, "nicknameDialogHeadFontSize");
      sKeys.put(177, "nicknameDialogHeadFontStyle");
      sKeys.put(178, "nicknameDialogHintFontSize");
      sKeys.put(179, "nicknameDialogHintFontStyle");
      sKeys.put(180, "nicknameDialogHintText");
      sKeys.put(181, "noCommentIcon");
      sKeys.put(182, "noUseOverlay");
      sKeys.put(183, "nonWIFI");
      sKeys.put(184, "nonWIFIToastText");
      sKeys.put(185, "openOverlayNow");
      sKeys.put(186, "openOverlayPermission");
      sKeys.put(187, "openOverlayPermissionTips");
      sKeys.put(188, "otherBtn");
      sKeys.put(189, "overlayPermissionTextModel");
      sKeys.put(190, "pageAdvertisementEnable");
      sKeys.put(191, "pageCenterAdModel");
      sKeys.put(192, "pageCenterAdRatio");
      sKeys.put(193, "pageHeaderAdModel");
      sKeys.put(194, "pageModel");
      sKeys.put(195, "peopleCountEnable");
      sKeys.put(196, "peopleCountFontSize");
      sKeys.put(197, "peopleCountFontStyle");
      sKeys.put(198, "peopleCountIcon");
      sKeys.put(199, "peopleCountStr");
      sKeys.put(200, "peopleCountUnit");
      sKeys.put(201, "playIconResId");
      sKeys.put(202, "playOrPauseVideoBtnShow");
      sKeys.put(203, "playPageWatermarkEnable");
      sKeys.put(204, "playUIModel");
      sKeys.put(205, "playViewModel");
      sKeys.put(206, "playableStatus");
      sKeys.put(207, "playerModel");
      sKeys.put(208, "playerPauseIcon");
      sKeys.put(209, "playerPausedCenterIcon");
      sKeys.put(210, "playerStartIcon");
      sKeys.put(211, "playerThemeColor");
      sKeys.put(212, "playerTimeColor");
      sKeys.put(213, "portraitVideo");
      sKeys.put(214, "postBtnText");
      sKeys.put(215, "previewPrompt");
      sKeys.put(216, "previewPromptEnable");
      sKeys.put(217, "proceedStatusStr");
      sKeys.put(218, "productV2Map");
      sKeys.put(219, "progress");
      sKeys.put(220, "pullCommentCount");
      sKeys.put(221, "pullHistoryCommentTotalCount");
      sKeys.put(222, "pullStreamUrlList");
      sKeys.put(223, "quitTimeShiftText");
      sKeys.put(224, "quizStatus");
      sKeys.put(225, "rePlayText");
      sKeys.put(226, "redirectImageUrl");
      sKeys.put(227, "replayList");
      sKeys.put(228, "replayTipText");
      sKeys.put(229, "reportDialog");
      sKeys.put(230, "reportSetting");
      sKeys.put(231, "reservationEnable");
      sKeys.put(232, "resolutionBtnVisible");
      sKeys.put(233, "resolutionModel");
      sKeys.put(234, "resolutionModelListener");
      sKeys.put(235, "resolutionTitle");
      sKeys.put(236, "resolutionVisibility");
      sKeys.put(237, "resolutions");
      sKeys.put(238, "richText");
      sKeys.put(239, "richTextMap");
      sKeys.put(240, "richTextMenuPageList");
      sKeys.put(241, "richTextPadding");
      sKeys.put(242, "richTextPageTitles");
      sKeys.put(243, "roomStatusTextTipCenterOffset");
      sKeys.put(244, "roomStatusTextTipFontSize");
      sKeys.put(245, "roomStatusTextTipHorizontalPadding");
      sKeys.put(246, "roomStatusTextTipRadius");
      sKeys.put(247, "roomStatusTextTipVerticalPadding");
      sKeys.put(248, "roomViewUIModel");
      sKeys.put(249, "seekBarListener");
      sKeys.put(250, "seekBarProgress");
      sKeys.put(251, "seekBarVisible");
      sKeys.put(252, "seekListener");
      sKeys.put(253, "seekbarEnable");
      sKeys.put(254, "selectedReadableResolution");
      sKeys.put(255, "selectedResolution");
      sKeys.put(256, "selectedSpeed");
      sKeys.put(257, "selectedSpeedIdx");
      sKeys.put(258, "sendButtonText");
      sKeys.put(259, "sendButtonVisible");
      sKeys.put(260, "settingResolutionModel");
      sKeys.put(261, "shareIcon");
      sKeys.put(262, "shareModel");
      sKeys.put(263, "shopCardMenuPageList");
      sKeys.put(264, "shoppingCardItemModel");
      sKeys.put(265, "shorCardPageTitles");
      sKeys.put(266, "showSoftKeyBoard");
      sKeys.put(267, "showSpeakBtn");
      sKeys.put(268, "simpleControlBar");
      sKeys.put(269, "singleAdModel");
      sKeys.put(270, "smallScreenIcon");
      sKeys.put(271, "speaking");
      sKeys.put(272, "speedBtnVisible");
      sKeys.put(273, "speedModel");
      sKeys.put(274, "startTime");
      sKeys.put(275, "status");
      sKeys.put(276, "statusStr");
      sKeys.put(277, "strikethrough");
      sKeys.put(278, "stuName");
      sKeys.put(279, "submitTipStr");
      sKeys.put(280, "thumbIcon");
      sKeys.put(281, "thumbed");
      sKeys.put(282, "title");
      sKeys.put(283, "titleStr");
      sKeys.put(284, "topCommentDialogBgColor");
      sKeys.put(285, "topCommentDialogCloseIcon");
      sKeys.put(286, "topCommentDialogFontColor");
      sKeys.put(287, "topCommentDialogFontSize");
      sKeys.put(288, "topCommentDialogFontStyle");
      sKeys.put(289, "topCommentFontColor");
      sKeys.put(290, "topCommentFontSize");
      sKeys.put(291, "topCommentFontStyle");
      sKeys.put(292, "topCommentRowCount");
      sKeys.put(293, "unlawfulBtnText");
      sKeys.put(294, "verticalIconUrl");
      sKeys.put(295, "vid");
      sKeys.put(296, "videoEnd");
      sKeys.put(297, "virtualPeopleCount");
      sKeys.put(298, "vodAutoSeekTipText");
      sKeys.put(299, "vodAutoSeekTipTextSize");
      sKeys.put(300, "vodAutoSeekTipVisible");
      sKeys.put(301, "vodDurationText");
      sKeys.put(302, "vodPrepared");
      sKeys.put(303, "vulgarBtnText");
      sKeys.put(304, "watchStr");
      sKeys.put(305, "watermarkImageUrl");
      sKeys.put(306, "watermarkText");
    }
  }

  /**
   * Holder for the tag-to-layout map, filled on the first call to getLayoutId. Each tag string
   * must equal, character for character, the literal tested in the matching case of getDataBinder,
   * or a layout found by tag will then fail to bind.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 7 for the seven tags below; after class initialization this class only reads the
     * map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // Keys wrap the layout name in a "layout/" prefix and a "_0" suffix. Values are the same
      // R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag leads back to a resource
      // id that getDataBinder recognizes.
      sKeys.put("layout/dialog_player_line_land_0", com.callatec.galravik.R.layout.dialog_player_line_land);
      sKeys.put("layout/dialog_player_line_portralt_0", com.callatec.galravik.R.layout.dialog_player_line_portralt);
      sKeys.put("layout/dialog_player_resolution_land_0", com.callatec.galravik.R.layout.dialog_player_resolution_land);
      sKeys.put("layout/dialog_player_resolution_portrait_0", com.callatec.galravik.R.layout.dialog_player_resolution_portrait);
      sKeys.put("layout/dialog_player_speed_land_0", com.callatec.galravik.R.layout.dialog_player_speed_land);
      sKeys.put("layout/dialog_player_speed_portrait_0", com.callatec.galravik.R.layout.dialog_player_speed_portrait);
      sKeys.put("layout/sax_live_player_0", com.callatec.galravik.R.layout.sax_live_player);
    }
  }
}
