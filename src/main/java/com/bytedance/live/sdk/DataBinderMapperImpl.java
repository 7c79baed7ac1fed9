/*
 * Maps this module's layout resources to the binding classes that wrap their views, and maps tags
 * and binding ids back to layout ids and property names. A static table first turns a layout
 * resource id into a dense internal number from 1 to 67. getDataBinder then splits that number
 * into groups of 50 to pick one of two switch methods. Each case checks the root view's tag string
 * before it constructs the matching binding. getLayoutId and convertBrIdToString answer the
 * reverse questions from two nested tables that are built only on first use, and
 * collectDependencies names two further mappers for layouts this one does not list.
 */
package com.bytedance.live.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.databinding.TvuCommentActionPopupwindowBindingImpl;
import com.bytedance.live.sdk.databinding.TvuCommentHotCommentBindingImpl;
import com.bytedance.live.sdk.databinding.TvuCommentReportDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogAnnouncementBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogBaseDimBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogCheckInDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogCommonConfirmBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingQuitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingRequestingBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingSettingBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingStartBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryAnimationBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryFillInfoBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultV2BindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogMoreInteractToolBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionLandBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionPortraitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedLandBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedPortraitBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogPosterBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireAnsweredBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogQuizDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogRiskWarningBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogTaskAwardBindingImpl;
import com.bytedance.live.sdk.databinding.TvuDialogVoteDetailBindingImpl;
import com.bytedance.live.sdk.databinding.TvuErrorPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuForceOfflineTipLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuGiftAnimTrayLayoutFullscreenBindingImpl;
import com.bytedance.live.sdk.databinding.TvuImageTextItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuItemWinTaskAwardRecordBindingImpl;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuMoreFunctionDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuOverlayPermissionDialogBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerNetworkChangeLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerPortraitControlBarBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPlayerReplayLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitAccountBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitCenterAdPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitCommentItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitGiftCardMenuItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitHotCountBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitPrivateCommentItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitShoppingCardMenuItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuRecyclerviewFooterViewBindingImpl;
import com.bytedance.live.sdk.databinding.TvuSingleHotCommentBindingImpl;
import com.bytedance.live.sdk.databinding.TvuSingleRemoteLinkViewBindingImpl;
import com.bytedance.live.sdk.databinding.TvuTaskAwardFillInfoPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewAwardOpenResultPageBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewCommentListViewBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewMultAwardItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewOpenChatBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewPrivateChatSendBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewShopCardEntranceBtnBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardRuleItemBindingImpl;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardWinRecordPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup for this module alone. The answer is either a result or
 * a neutral value, null or 0, that tells the caller this mapper does not know the input. To keep a
 * layout consistent, a maintainer must edit four places together: its constant, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, its case in the right switch method, and its entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder uses that 0 to mean the layout is not from this module. The numbers
   * are dense and consecutive, which lets getDataBinder route them by plain integer division
   * instead of a second table.
   */
  private static final int LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW = 1;

  private static final int LAYOUT_TVUCOMMENTHOTCOMMENT = 2;

  private static final int LAYOUT_TVUCOMMENTREPORTDIALOG = 3;

  private static final int LAYOUT_TVUDIALOGANNOUNCEMENT = 4;

  private static final int LAYOUT_TVUDIALOGBASEDIM = 5;

  private static final int LAYOUT_TVUDIALOGCHECKINDETAIL = 6;

  private static final int LAYOUT_TVUDIALOGCOMMONCONFIRM = 7;

  private static final int LAYOUT_TVUDIALOGLINKINGQUIT = 8;

  private static final int LAYOUT_TVUDIALOGLINKINGREQUESTING = 9;

  private static final int LAYOUT_TVUDIALOGLINKINGSETTING = 10;

  private static final int LAYOUT_TVUDIALOGLINKINGSTART = 11;

  private static final int LAYOUT_TVUDIALOGLOTTERYANIMATION = 12;

  private static final int LAYOUT_TVUDIALOGLOTTERYFILLINFO = 13;

  private static final int LAYOUT_TVUDIALOGLOTTERYJOIN = 14;

  /**
   * The v2 layouts get their own numbers and binding classes. Nothing in this mapper links a
   * layout to its v2 counterpart, so each one of a pair is resolved on its own, by its own
   * resource id and its own tag.
   */
  private static final int LAYOUT_TVUDIALOGLOTTERYJOINV2 = 15;

  private static final int LAYOUT_TVUDIALOGLOTTERYMEMBERS = 16;

  private static final int LAYOUT_TVUDIALOGLOTTERYMEMBERSV2 = 17;

  private static final int LAYOUT_TVUDIALOGLOTTERYRESULT = 18;

  private static final int LAYOUT_TVUDIALOGLOTTERYRESULTV2 = 19;

  private static final int LAYOUT_TVUDIALOGMOREINTERACTTOOL = 20;

  /**
   * Landscape and portrait versions are distinct layout resources with distinct numbers here. The
   * caller chooses the orientation by the layout id it passes in; the mapper itself never picks
   * between them.
   */
  private static final int LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND = 21;

  private static final int LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT = 22;

  private static final int LAYOUT_TVUDIALOGPLAYERSPEEDLAND = 23;

  private static final int LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT = 24;

  private static final int LAYOUT_TVUDIALOGPOSTER = 25;

  private static final int LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED = 26;

  private static final int LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL = 27;

  private static final int LAYOUT_TVUDIALOGQUIZDETAIL = 28;

  private static final int LAYOUT_TVUDIALOGRISKWARNING = 29;

  private static final int LAYOUT_TVUDIALOGTASKAWARD = 30;

  private static final int LAYOUT_TVUDIALOGVOTEDETAIL = 31;

  private static final int LAYOUT_TVUERRORPAGE = 32;

  private static final int LAYOUT_TVUFORCEOFFLINETIPLAYOUT = 33;

  private static final int LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN = 34;

  private static final int LAYOUT_TVUIMAGETEXTITEM = 35;

  private static final int LAYOUT_TVUIMAGEVIEWAD = 36;

  private static final int LAYOUT_TVUITEMWINTASKAWARDRECORD = 37;

  private static final int LAYOUT_TVULIVEPLAYERLAYOUT = 38;

  private static final int LAYOUT_TVUMOREFUNCTIONDIALOG = 39;

  private static final int LAYOUT_TVUOVERLAYPERMISSIONDIALOG = 40;

  private static final int LAYOUT_TVUPLAYERLAYOUT = 41;

  private static final int LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT = 42;

  private static final int LAYOUT_TVUPLAYERPORTRAITCONTROLBAR = 43;

  private static final int LAYOUT_TVUPLAYERREPLAYLAYOUT = 44;

  private static final int LAYOUT_TVUPORTRAITACCOUNT = 45;

  private static final int LAYOUT_TVUPORTRAITCENTERADPAGE = 46;

  private static final int LAYOUT_TVUPORTRAITCOMMENTITEM = 47;

  private static final int LAYOUT_TVUPORTRAITGIFTCARDMENUITEM = 48;

  private static final int LAYOUT_TVUPORTRAITHOTCOUNT = 49;

  /**
   * Number 50 is the last one routed to internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_TVUPORTRAITIMAGEVIEWAD = 50;

  /**
   * Number 51 is the first one routed to internalGetViewDataBinding1, since (51 - 1) / 50 is 1. If
   * a constant is renumbered across this boundary, its case must move to the other switch method,
   * or the lookup falls through to null.
   */
  private static final int LAYOUT_TVUPORTRAITLIVEROOMLAYOUT = 51;

  private static final int LAYOUT_TVUPORTRAITPRIVATECOMMENTITEM = 52;

  private static final int LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM = 53;

  private static final int LAYOUT_TVURECYCLERVIEWFOOTERVIEW = 54;

  private static final int LAYOUT_TVUSINGLEHOTCOMMENT = 55;

  private static final int LAYOUT_TVUSINGLEREMOTELINKVIEW = 56;

  private static final int LAYOUT_TVUTASKAWARDFILLINFOPAGE = 57;

  private static final int LAYOUT_TVUVIEWAWARDOPENRESULTPAGE = 58;

  private static final int LAYOUT_TVUVIEWCOMMENTLISTVIEW = 59;

  private static final int LAYOUT_TVUVIEWMULTAWARDITEM = 60;

  private static final int LAYOUT_TVUVIEWOPENCHAT = 61;

  private static final int LAYOUT_TVUVIEWPRIVATECHATSENDBTN = 62;

  private static final int LAYOUT_TVUVIEWSENDCOMMENT = 63;

  private static final int LAYOUT_TVUVIEWSENDCOMMENTBTN = 64;

  private static final int LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN = 65;

  private static final int LAYOUT_TVUVIEWTASKAWARDRULEITEM = 66;

  /**
   * 67 is the highest number and matches the capacities given to the two layout tables. A new
   * layout would take 68, and (68 - 1) / 50 = 1 still lands in the second switch. From 101 on,
   * (101 - 1) / 50 = 2, and getDataBinder has no case for that group, so it would silently return
   * null.
   */
  private static final int LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE = 67;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The capacity of 67
   * equals the number of put calls in the static block, so the array starts out sized for its
   * contents. A layout id that was never put here reads back as 0 through get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // The table is filled in the class's static initializer, so it is complete before any method
    // of this class can run. Each R.layout id may appear only once, because a second put with the
    // same key overwrites the earlier number instead of adding one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_action_popupwindow, LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_hot_comment, LAYOUT_TVUCOMMENTHOTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_comment_report_dialog, LAYOUT_TVUCOMMENTREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_announcement, LAYOUT_TVUDIALOGANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_base_dim, LAYOUT_TVUDIALOGBASEDIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_check_in_detail, LAYOUT_TVUDIALOGCHECKINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_common_confirm, LAYOUT_TVUDIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_quit, LAYOUT_TVUDIALOGLINKINGQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_requesting, LAYOUT_TVUDIALOGLINKINGREQUESTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_setting, LAYOUT_TVUDIALOGLINKINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_linking_start, LAYOUT_TVUDIALOGLINKINGSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_animation, LAYOUT_TVUDIALOGLOTTERYANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_fill_info, LAYOUT_TVUDIALOGLOTTERYFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_join, LAYOUT_TVUDIALOGLOTTERYJOIN);
    // This key and the plain members layout are different resources. Swapping their values would
    // make getDataBinder build the wrong binding class and then reject the view, because the tag
    // check inside each case would no longer match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_join_v2, LAYOUT_TVUDIALOGLOTTERYJOINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_members, LAYOUT_TVUDIALOGLOTTERYMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_members_v2, LAYOUT_TVUDIALOGLOTTERYMEMBERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_result, LAYOUT_TVUDIALOGLOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_lottery_result_v2, LAYOUT_TVUDIALOGLOTTERYRESULTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_more_interact_tool, LAYOUT_TVUDIALOGMOREINTERACTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_resolution_land, LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_resolution_portrait, LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_speed_land, LAYOUT_TVUDIALOGPLAYERSPEEDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_player_speed_portrait, LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_poster, LAYOUT_TVUDIALOGPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_questionnaire_answered, LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_questionnaire_detail, LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_quiz_detail, LAYOUT_TVUDIALOGQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_risk_warning, LAYOUT_TVUDIALOGRISKWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_task_award, LAYOUT_TVUDIALOGTASKAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_dialog_vote_detail, LAYOUT_TVUDIALOGVOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_error_page, LAYOUT_TVUERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_force_offline_tip_layout, LAYOUT_TVUFORCEOFFLINETIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_gift_anim_tray_layout_fullscreen, LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_image_text_item, LAYOUT_TVUIMAGETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_image_view_ad, LAYOUT_TVUIMAGEVIEWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_item_win_task_award_record, LAYOUT_TVUITEMWINTASKAWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_live_player_layout, LAYOUT_TVULIVEPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_more_function_dialog, LAYOUT_TVUMOREFUNCTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_overlay_permission_dialog, LAYOUT_TVUOVERLAYPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_layout, LAYOUT_TVUPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_network_change_layout, LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_portrait_control_bar, LAYOUT_TVUPLAYERPORTRAITCONTROLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_player_replay_layout, LAYOUT_TVUPLAYERREPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_account, LAYOUT_TVUPORTRAITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_center_ad_page, LAYOUT_TVUPORTRAITCENTERADPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_comment_item, LAYOUT_TVUPORTRAITCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_gift_card_menu_item, LAYOUT_TVUPORTRAITGIFTCARDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_hot_count, LAYOUT_TVUPORTRAITHOTCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_image_view_ad, LAYOUT_TVUPORTRAITIMAGEVIEWAD);
    // This layout maps to 51, the first number handled by the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_live_room_layout, LAYOUT_TVUPORTRAITLIVEROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_private_comment_item, LAYOUT_TVUPORTRAITPRIVATECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_portrait_shopping_card_menu_item, LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_recyclerview_footer_view, LAYOUT_TVURECYCLERVIEWFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_single_hot_comment, LAYOUT_TVUSINGLEHOTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_single_remote_link_view, LAYOUT_TVUSINGLEREMOTELINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_task_award_fill_info_page, LAYOUT_TVUTASKAWARDFILLINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_award_open_result_page, LAYOUT_TVUVIEWAWARDOPENRESULTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_comment_list_view, LAYOUT_TVUVIEWCOMMENTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_mult_award_item, LAYOUT_TVUVIEWMULTAWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_open_chat, LAYOUT_TVUVIEWOPENCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_private_chat_send_btn, LAYOUT_TVUVIEWPRIVATECHATSENDBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_send_comment, LAYOUT_TVUVIEWSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_send_comment_btn, LAYOUT_TVUVIEWSENDCOMMENTBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_shop_card_entrance_btn, LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_task_award_rule_item, LAYOUT_TVUVIEWTASKAWARDRULEITEM);
    // This is the last entry. The count of put calls, 67, must stay equal to the number of
    // constants so that every internal number can be reached from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_view_task_award_win_record_page, LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts the view only if its tag
   * equals that layout's exact string with the _0 suffix. Otherwise it throws
   * IllegalArgumentException quoting the received tag, so a view whose tag names another layout is
   * rejected instead of being wrapped by the wrong binding class. component is passed unchanged to
   * every binding constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the dense number from INTERNAL_LAYOUT_ID_LOOKUP, not the resource id. Passing
    // an R.layout id here would miss every case or hit an unrelated one.
    switch(internalId) {
      case  LAYOUT_TVUCOMMENTACTIONPOPUPWINDOW: {
        // The literal comes first in equals, so a null tag gives false rather than a
        // NullPointerException. getDataBinder already throws for a null tag before calling here. A
        // tag that is not a String, or a String for another layout, fails this test.
        if ("layout/tvu_comment_action_popupwindow_0".equals(tag)) {
          return new TvuCommentActionPopupwindowBindingImpl(component, view);
        }
        // This is reached for any tag that does not match. String concatenation prints the tag's
        // toString, or the word null for a null value, so the message shows exactly what the view
        // carried.
        throw new IllegalArgumentException("The tag for tvu_comment_action_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUCOMMENTHOTCOMMENT: {
        if ("layout/tvu_comment_hot_comment_0".equals(tag)) {
          return new TvuCommentHotCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_comment_hot_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUCOMMENTREPORTDIALOG: {
        if ("layout/tvu_comment_report_dialog_0".equals(tag)) {
          return new TvuCommentReportDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_comment_report_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGANNOUNCEMENT: {
        if ("layout/tvu_dialog_announcement_0".equals(tag)) {
          return new TvuDialogAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGBASEDIM: {
        if ("layout/tvu_dialog_base_dim_0".equals(tag)) {
          return new TvuDialogBaseDimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_base_dim is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGCHECKINDETAIL: {
        if ("layout/tvu_dialog_check_in_detail_0".equals(tag)) {
          return new TvuDialogCheckInDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_check_in_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGCOMMONCONFIRM: {
        if ("layout/tvu_dialog_common_confirm_0".equals(tag)) {
          return new TvuDialogCommonConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_common_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGQUIT: {
        if ("layout/tvu_dialog_linking_quit_0".equals(tag)) {
          return new TvuDialogLinkingQuitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGREQUESTING: {
        if ("layout/tvu_dialog_linking_requesting_0".equals(tag)) {
          return new TvuDialogLinkingRequestingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_requesting is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGSETTING: {
        if ("layout/tvu_dialog_linking_setting_0".equals(tag)) {
          return new TvuDialogLinkingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLINKINGSTART: {
        if ("layout/tvu_dialog_linking_start_0".equals(tag)) {
          return new TvuDialogLinkingStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_linking_start is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYANIMATION: {
        if ("layout/tvu_dialog_lottery_animation_0".equals(tag)) {
          return new TvuDialogLotteryAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYFILLINFO: {
        if ("layout/tvu_dialog_lottery_fill_info_0".equals(tag)) {
          return new TvuDialogLotteryFillInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_fill_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYJOIN: {
        if ("layout/tvu_dialog_lottery_join_0".equals(tag)) {
          return new TvuDialogLotteryJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_join is invalid. Received: " + tag);
      }
      // The v2 tag differs from the plain lottery join tag only by its _v2 part. Because the
      // comparison is exact, a view tagged for one of these layouts is rejected by the other's
      // case.
      case  LAYOUT_TVUDIALOGLOTTERYJOINV2: {
        if ("layout/tvu_dialog_lottery_join_v2_0".equals(tag)) {
          return new TvuDialogLotteryJoinV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_join_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYMEMBERS: {
        if ("layout/tvu_dialog_lottery_members_0".equals(tag)) {
          return new TvuDialogLotteryMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_members is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYMEMBERSV2: {
        if ("layout/tvu_dialog_lottery_members_v2_0".equals(tag)) {
          return new TvuDialogLotteryMembersV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_members_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYRESULT: {
        if ("layout/tvu_dialog_lottery_result_0".equals(tag)) {
          return new TvuDialogLotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGLOTTERYRESULTV2: {
        if ("layout/tvu_dialog_lottery_result_v2_0".equals(tag)) {
          return new TvuDialogLotteryResultV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_lottery_result_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGMOREINTERACTTOOL: {
        if ("layout/tvu_dialog_more_interact_tool_0".equals(tag)) {
          return new TvuDialogMoreInteractToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_more_interact_tool is invalid. Received: " + tag);
      }
      // The landscape and portrait resolution dialogs each have their own tag and binding class. A
      // view carrying the portrait tag but looked up with the landscape id fails here with
      // IllegalArgumentException.
      case  LAYOUT_TVUDIALOGPLAYERRESOLUTIONLAND: {
        if ("layout/tvu_dialog_player_resolution_land_0".equals(tag)) {
          return new TvuDialogPlayerResolutionLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_resolution_land is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERRESOLUTIONPORTRAIT: {
        if ("layout/tvu_dialog_player_resolution_portrait_0".equals(tag)) {
          return new TvuDialogPlayerResolutionPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_resolution_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERSPEEDLAND: {
        if ("layout/tvu_dialog_player_speed_land_0".equals(tag)) {
          return new TvuDialogPlayerSpeedLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_speed_land is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPLAYERSPEEDPORTRAIT: {
        if ("layout/tvu_dialog_player_speed_portrait_0".equals(tag)) {
          return new TvuDialogPlayerSpeedPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_player_speed_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGPOSTER: {
        if ("layout/tvu_dialog_poster_0".equals(tag)) {
          return new TvuDialogPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUESTIONNAIREANSWERED: {
        if ("layout/tvu_dialog_questionnaire_answered_0".equals(tag)) {
          return new TvuDialogQuestionnaireAnsweredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_questionnaire_answered is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUESTIONNAIREDETAIL: {
        if ("layout/tvu_dialog_questionnaire_detail_0".equals(tag)) {
          return new TvuDialogQuestionnaireDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_questionnaire_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGQUIZDETAIL: {
        if ("layout/tvu_dialog_quiz_detail_0".equals(tag)) {
          return new TvuDialogQuizDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_quiz_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGRISKWARNING: {
        if ("layout/tvu_dialog_risk_warning_0".equals(tag)) {
          return new TvuDialogRiskWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_risk_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGTASKAWARD: {
        if ("layout/tvu_dialog_task_award_0".equals(tag)) {
          return new TvuDialogTaskAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_task_award is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUDIALOGVOTEDETAIL: {
        if ("layout/tvu_dialog_vote_detail_0".equals(tag)) {
          return new TvuDialogVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_dialog_vote_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUERRORPAGE: {
        if ("layout/tvu_error_page_0".equals(tag)) {
          return new TvuErrorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_error_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUFORCEOFFLINETIPLAYOUT: {
        if ("layout/tvu_force_offline_tip_layout_0".equals(tag)) {
          return new TvuForceOfflineTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_force_offline_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUGIFTANIMTRAYLAYOUTFULLSCREEN: {
        if ("layout/tvu_gift_anim_tray_layout_fullscreen_0".equals(tag)) {
          return new TvuGiftAnimTrayLayoutFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_gift_anim_tray_layout_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUIMAGETEXTITEM: {
        if ("layout/tvu_image_text_item_0".equals(tag)) {
          return new TvuImageTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_image_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUIMAGEVIEWAD: {
        if ("layout/tvu_image_view_ad_0".equals(tag)) {
          return new TvuImageViewAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_image_view_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUITEMWINTASKAWARDRECORD: {
        if ("layout/tvu_item_win_task_award_record_0".equals(tag)) {
          return new TvuItemWinTaskAwardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_item_win_task_award_record is invalid. Received: " + tag);
      }
      case  LAYOUT_TVULIVEPLAYERLAYOUT: {
        if ("layout/tvu_live_player_layout_0".equals(tag)) {
          return new TvuLivePlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_live_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUMOREFUNCTIONDIALOG: {
        if ("layout/tvu_more_function_dialog_0".equals(tag)) {
          return new TvuMoreFunctionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_more_function_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUOVERLAYPERMISSIONDIALOG: {
        if ("layout/tvu_overlay_permission_dialog_0".equals(tag)) {
          return new TvuOverlayPermissionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_overlay_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERLAYOUT: {
        // Because equals is an exact comparison, the tvu_player_layout_0 tag can never match the
        // longer tvu_live_player_layout_0 tag, or the reverse, even though one name is contained
        // in the other.
        if ("layout/tvu_player_layout_0".equals(tag)) {
          return new TvuPlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERNETWORKCHANGELAYOUT: {
        if ("layout/tvu_player_network_change_layout_0".equals(tag)) {
          return new TvuPlayerNetworkChangeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_network_change_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERPORTRAITCONTROLBAR: {
        if ("layout/tvu_player_portrait_control_bar_0".equals(tag)) {
          return new TvuPlayerPortraitControlBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_portrait_control_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPLAYERREPLAYLAYOUT: {
        if ("layout/tvu_player_replay_layout_0".equals(tag)) {
          return new TvuPlayerReplayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_player_replay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITACCOUNT: {
        if ("layout/tvu_portrait_account_0".equals(tag)) {
          return new TvuPortraitAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_account is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITCENTERADPAGE: {
        if ("layout/tvu_portrait_center_ad_page_0".equals(tag)) {
          return new TvuPortraitCenterAdPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_center_ad_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITCOMMENTITEM: {
        if ("layout/tvu_portrait_comment_item_0".equals(tag)) {
          return new TvuPortraitCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITGIFTCARDMENUITEM: {
        if ("layout/tvu_portrait_gift_card_menu_item_0".equals(tag)) {
          return new TvuPortraitGiftCardMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_gift_card_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITHOTCOUNT: {
        if ("layout/tvu_portrait_hot_count_0".equals(tag)) {
          return new TvuPortraitHotCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_hot_count is invalid. Received: " + tag);
      }
      // Case 50 closes this switch. Numbers 51 and above never reach this method, because
      // getDataBinder sends them to internalGetViewDataBinding1.
      case  LAYOUT_TVUPORTRAITIMAGEVIEWAD: {
        if ("layout/tvu_portrait_image_view_ad_0".equals(tag)) {
          return new TvuPortraitImageViewAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_image_view_ad is invalid. Received: " + tag);
      }
    }
    // Null is returned only for an internalId with no case above. Every number from 1 to 50 has a
    // case, so getDataBinder's routing never leads here.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0, for internal numbers 51 to 67. The
   * group size of 50 appears only in getDataBinder's division. Changing it there means
   * redistributing the cases between the two methods so that every number still meets its own
   * case.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51 is the first case of this group. Its tag check works exactly as in the first
      // switch method: the exact string must match, and any other tag throws.
      case  LAYOUT_TVUPORTRAITLIVEROOMLAYOUT: {
        if ("layout/tvu_portrait_live_room_layout_0".equals(tag)) {
          return new TvuPortraitLiveRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_live_room_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITPRIVATECOMMENTITEM: {
        if ("layout/tvu_portrait_private_comment_item_0".equals(tag)) {
          return new TvuPortraitPrivateCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_private_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUPORTRAITSHOPPINGCARDMENUITEM: {
        if ("layout/tvu_portrait_shopping_card_menu_item_0".equals(tag)) {
          return new TvuPortraitShoppingCardMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_portrait_shopping_card_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVURECYCLERVIEWFOOTERVIEW: {
        if ("layout/tvu_recyclerview_footer_view_0".equals(tag)) {
          return new TvuRecyclerviewFooterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_recyclerview_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUSINGLEHOTCOMMENT: {
        if ("layout/tvu_single_hot_comment_0".equals(tag)) {
          return new TvuSingleHotCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_single_hot_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUSINGLEREMOTELINKVIEW: {
        if ("layout/tvu_single_remote_link_view_0".equals(tag)) {
          return new TvuSingleRemoteLinkViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_single_remote_link_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUTASKAWARDFILLINFOPAGE: {
        if ("layout/tvu_task_award_fill_info_page_0".equals(tag)) {
          return new TvuTaskAwardFillInfoPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_task_award_fill_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWAWARDOPENRESULTPAGE: {
        if ("layout/tvu_view_award_open_result_page_0".equals(tag)) {
          return new TvuViewAwardOpenResultPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_award_open_result_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWCOMMENTLISTVIEW: {
        if ("layout/tvu_view_comment_list_view_0".equals(tag)) {
          return new TvuViewCommentListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_comment_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWMULTAWARDITEM: {
        if ("layout/tvu_view_mult_award_item_0".equals(tag)) {
          return new TvuViewMultAwardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_mult_award_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWOPENCHAT: {
        if ("layout/tvu_view_open_chat_0".equals(tag)) {
          return new TvuViewOpenChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_open_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWPRIVATECHATSENDBTN: {
        if ("layout/tvu_view_private_chat_send_btn_0".equals(tag)) {
          return new TvuViewPrivateChatSendBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_private_chat_send_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWSENDCOMMENT: {
        // tvu_view_send_comment_0 and tvu_view_send_comment_btn_0 share a prefix. The exact
        // comparison keeps the button layout's tag out of this case.
        if ("layout/tvu_view_send_comment_0".equals(tag)) {
          return new TvuViewSendCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_send_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWSENDCOMMENTBTN: {
        if ("layout/tvu_view_send_comment_btn_0".equals(tag)) {
          return new TvuViewSendCommentBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_send_comment_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWSHOPCARDENTRANCEBTN: {
        if ("layout/tvu_view_shop_card_entrance_btn_0".equals(tag)) {
          return new TvuViewShopCardEntranceBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_shop_card_entrance_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_TVUVIEWTASKAWARDRULEITEM: {
        if ("layout/tvu_view_task_award_rule_item_0".equals(tag)) {
          return new TvuViewTaskAwardRuleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_task_award_rule_item is invalid. Received: " + tag);
      }
      // Number 67 is the highest. A layout added after it would still belong to this switch up to
      // number 100.
      case  LAYOUT_TVUVIEWTASKAWARDWINRECORDPAGE: {
        if ("layout/tvu_view_task_award_win_record_page_0".equals(tag)) {
          return new TvuViewTaskAwardWinRecordPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tvu_view_task_award_win_record_page is invalid. Received: " + tag);
      }
    }
    // As in the first method, null comes back only for a number outside 51 to 67. getDataBinder's
    // division can send 68 to 100 here, but none of those is in the lookup table, so in practice
    // this is never reached.
    return null;
  }

  /**
   * Resolves a binding for a single root view. For example, R.layout.tvu_portrait_live_room_layout
   * gives 51 from the table, and (51 - 1) / 50 is 1. internalGetViewDataBinding1 then compares the
   * view's tag with "layout/tvu_portrait_live_room_layout_0" and, on a match, returns a new
   * TvuPortraitLiveRoomLayoutBindingImpl. A layout id not listed here yields 0 from the table and
   * null from this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to the dense internal number. Unknown ids come back as 0, the
    // SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not listed here, and only positive numbers go on. As a result, view
    // is not dereferenced at all for an unknown layout, so a null view with an unknown id just
    // yields null.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the switch methods, which compare it against the
      // expected layout string.
      final Object tag = view.getTag();
      // A missing tag is rejected with RuntimeException before routing. This is why the switch
      // methods can count on a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers by 50: 1 to 50 give 0, and 51 to 100 give 1. For
      // example, number 37 gives 36 / 50 = 0, and number 66 gives 65 / 50 = 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any group number without a case. No binding is created
    // and no exception is thrown.
    return null;
  }

  /**
   * Variant for a layout that yields several root views. It returns null for a null or empty
   * array. For a layout from this module it only checks that the first view has a tag, throwing
   * RuntimeException if not. No branch builds a binding from several roots, so every path that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check guards the views[0] access below against ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 again means an unknown layout, and in
    // that case no view in the array is touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to the R.layout id, using InnerLayoutIdLookup. For example,
   * "layout/tvu_error_page_0" returns R.layout.tvu_error_page. The first call triggers the nested
   * class's static initializer, so the map is built on demand rather than when this class loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so the nested class is not initialized for
    // it. No null key is ever stored, so the map would give the same 0 anyway.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table. That includes tags that differ only in
    // letter case or that lack the _0 suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, which avoids a NullPointerException. 0 is the
    // answer for every unknown tag, the same value this class uses for unknown layouts elsewhere.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding id to the property name stored for it, using InnerBrLookup. For example, 0
   * returns "_all" and 126 returns "isPlaying". Any number outside 0 to 292 gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its 293 entries. Later calls only read the
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers, whose layouts and binding ids this mapper does not cover. A new list and
   * new mapper instances are created on every call, so separate callers never share the returned
   * objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base adapters mapper comes first; the list keeps the order in which the two
    // are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper of the shared common package. It is written with its fully qualified name
    // because it has the same simple name as this class, which would otherwise shadow it.
    result.add(new com.bytedance.live.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding ids to property names. As a static nested class, it is
   * initialized by the JVM only on first use, in convertBrIdToString, so the 293 strings are not
   * created unless a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 293 equals the number of keys, 0 through 292, so the array starts large
     * enough for every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(293);

    static {
      // Key 0 holds "_all", and the other keys run consecutively from 1 to 292 with one property
      // name each. The valid inputs are therefore exactly 0 to 292.
      sKeys.put(0, "_all");
      // Names keep the case they were given. "GiftCardItemModel" and "IsChecked" start with
      // capitals while most others start lowercase, and convertBrIdToString returns them
      // unchanged.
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
      sKeys.put(17, "buffering");
      sKeys.put(18, "businessAccountEnable");
      sKeys.put(19, "centerAdStrokeColor");
      sKeys.put(20, "changeLanguage");
      sKeys.put(21, "cheatBtnText");
      sKeys.put(22, "checkInContext");
      sKeys.put(23, "colorThemeIndex");
      sKeys.put(24, "commentCardBgColor");
      sKeys.put(25, "commentConfig");
      sKeys.put(26, "commentConfigModel");
      sKeys.put(27, "commentContentFontColor");
      sKeys.put(28, "commentContentFontSize");
      sKeys.put(29, "commentContentFontStyle");
      sKeys.put(30, "commentEditViewHintTextColor");
      sKeys.put(31, "commentFontColor");
      sKeys.put(32, "commentHintText");
      sKeys.put(33, "commentImageSendEnable");
      sKeys.put(34, "commentIntervalFontSize");
      sKeys.put(35, "commentIntervalFontStyle");
      sKeys.put(36, "commentIntervalTip");
      sKeys.put(37, "commentLikeIcon");
      sKeys.put(38, "commentLikeThumbEnable");
      sKeys.put(39, "commentLikedIcon");
      sKeys.put(40, "commentModel");
      sKeys.put(41, "commentNicknameFontColor");
      sKeys.put(42, "commentNicknameFontSize");
      sKeys.put(43, "commentNicknameFontStyle");
      sKeys.put(44, "commentReportTitleText");
      sKeys.put(45, "commentSendEnable");
      sKeys.put(46, "commentTranslateEnable");
      sKeys.put(47, "commonFontColor");
      sKeys.put(48, "content");
      sKeys.put(49, "controlBarVisible");
      sKeys.put(50, "countDownEnable");
      sKeys.put(51, "countDownTextColor");
      sKeys.put(52, "countDownTimeUnits");
      sKeys.put(53, "countDownTipStr");
      sKeys.put(54, "coverImageShow");
      sKeys.put(55, "coverImageUrl");
      sKeys.put(56, "curCancel");
      sKeys.put(57, "curLanguageIdx");
      sKeys.put(58, "curLineId");
      sKeys.put(59, "curViewPagerItemIndex");
      sKeys.put(60, "currentTime");
      // customSetting and customSettings take separate ids, 61 and 62. The names differ only by
      // the final s, so a caller must pass the exact id to get the name it expects.
      sKeys.put(61, "customSetting");
      sKeys.put(62, "customSettings");
      sKeys.put(63, "descContent");
      sKeys.put(64, "description");
      sKeys.put(65, "duration");
      sKeys.put(66, "editTextHint");
      sKeys.put(67, "embeddedWebUrlsMap");
      sKeys.put(68, "embeddedWebUrlsMenuPageList");
      sKeys.put(69, "embeddedWebUrlsMenuPageTitles");
      sKeys.put(70, "enableGiftReward");
      sKeys.put(71, "enableLanguage");
      sKeys.put(72, "enableShare");
      sKeys.put(73, "endPrompt");
      sKeys.put(74, "endText");
      sKeys.put(75, "errorIcon");
      sKeys.put(76, "errorModel");
      sKeys.put(77, "errorText");
      sKeys.put(78, "exitRoomIcon");
      sKeys.put(79, "followBackgroundImage");
      sKeys.put(80, "followText");
      sKeys.put(81, "followedBackgroundImage");
      sKeys.put(82, "followedText");
      sKeys.put(83, "fontColor");
      sKeys.put(84, "forceGone");
      sKeys.put(85, "forceShowText");
      sKeys.put(86, "fullScreenBtnVisible");
      sKeys.put(87, "fullScreenIcon");
      sKeys.put(88, "fullScreenReturnBtn");
      sKeys.put(89, "giftImage");
      sKeys.put(90, "giftName");
      sKeys.put(91, "giftNameVisible");
      sKeys.put(92, "giftPrice");
      sKeys.put(93, "giftRewardModel");
      sKeys.put(94, "giftScoreVisible");
      sKeys.put(95, "giftSelectedScoreVisible");
      sKeys.put(96, "headerImageEnable");
      sKeys.put(97, "headerImageUrl");
      sKeys.put(98, "helper");
      sKeys.put(99, "highLight");
      sKeys.put(100, "hostAccountId");
      sKeys.put(101, "hostCommentColor");
      sKeys.put(102, "hostCreateTime");
      sKeys.put(103, "hostTagFontColor");
      sKeys.put(104, "hostTagFontSize");
      sKeys.put(105, "hostTagFontStyle");
      sKeys.put(106, "hotCountVisible");
      sKeys.put(107, "image");
      sKeys.put(108, "imageTextCardFontColor");
      sKeys.put(109, "imageTextContent");
      sKeys.put(110, "imageTextContentVisible");
      sKeys.put(111, "inFloating");
      sKeys.put(112, "inLiveTimeShift");
      sKeys.put(113, "indicator");
      sKeys.put(114, "inputBoxBackgroundColor");
      sKeys.put(115, "inputBoxBorderColor");
      sKeys.put(116, "inputBoxBorderWidth");
      sKeys.put(117, "inputBoxCornerRadius");
      sKeys.put(118, "inputBoxPrompt");
      sKeys.put(119, "inputBoxPromptColor");
      sKeys.put(120, "introduceImageUrl");
      sKeys.put(121, "isClearScreen");
      sKeys.put(122, "isFloatInteractToolLightTheme");
      sKeys.put(123, "isInSingleContainer");
      sKeys.put(124, "isLightTheme");
      sKeys.put(125, "isMenuPageLightTheme");
      sKeys.put(126, "isPlaying");
      sKeys.put(127, "isPortraitMode");
      sKeys.put(128, "isShowFloatAdvertisementCard");
      sKeys.put(129, "isShowFloatShoppingCard");
      sKeys.put(130, "joinCountStr");
      sKeys.put(131, "joinStatusStr");
      sKeys.put(132, "joinStr");
      sKeys.put(133, "landMenuFlowingTagColor");
      // landScape at 134 and isPortraitMode at 127 are independent entries. This table only stores
      // names and keeps no relation between the values they stand for.
      sKeys.put(134, "landScape");
      sKeys.put(135, "landShowMenuPageList");
      sKeys.put(136, "landShowMenuTitles");
      sKeys.put(137, "language");
      sKeys.put(138, "languageModel");
      sKeys.put(139, "leftTimeToDeadLine");
      sKeys.put(140, "likeNum");
      sKeys.put(141, "liveRefreshButtonAtRight");
      sKeys.put(142, "liveRefreshIcon");
      sKeys.put(143, "mCurseBtnText");
      sKeys.put(144, "mediaAvailableStatus");
      sKeys.put(145, "menuDialogFlowingTagColor");
      sKeys.put(146, "menuFontColor");
      sKeys.put(147, "menuFontSize");
      sKeys.put(148, "menuFontStyle");
      sKeys.put(149, "menuPageList");
      sKeys.put(150, "menuTabFontSize");
      sKeys.put(151, "menuTabFontStyle");
      sKeys.put(152, "menuTitles");
      sKeys.put(153, "mobileBackImage");
      sKeys.put(154, "mobileBackImageEnable");
      sKeys.put(155, "multiLanguageIcon");
      sKeys.put(156, "name");
      sKeys.put(157, "nameStr");
      sKeys.put(158, "netErrorBtnText");
      sKeys.put(159, "netErrorTipText");
      sKeys.put(160, "networkError");
      sKeys.put(161, "nickNameFontColor");
      sKeys.put(162, "nickname");
      sKeys.put(163, "nicknameDialogButtonColor");
      sKeys.put(164, "nicknameDialogButtonTextFontColor");
      sKeys.put(165, "nicknameDialogButtonTextFontSize");
      sKeys.put(166, "nicknameDialogButtonTextFontStyle");
      sKeys.put(167, "nicknameDialogCloseButtonIcon");
      sKeys.put(168, "nicknameDialogEditTextFontSize");
      sKeys.put(169, "nicknameDialogEditTextFontStyle");
      sKeys.put(170, "nicknameDialogHeadFontSize");
      sKeys.put(171, "nicknameDialogHeadFontStyle");
      sKeys.put(172, "nicknameDialogHintFontSize");
      sKeys.put(173, "nicknameDialogHintFontStyle");
      sKeys.put(174, "nicknameDialogHintText");
      sKeys.put(175, "noCommentIcon");
      sKeys.put(176, "noUseOverlay");
      sKeys.put(177, "nonWIFI");
      sKeys.put(178, "nonWIFIToastText");
      sKeys.put(179, "openOverlayNow");
      sKeys.put(180, "openOverlayPermission");
      sKeys.put(181, "openOverlayPermissionTips");
      sKeys.put(182, "otherBtn");
      sKeys.put(183, "overlayPermissionTextModel");
      sKeys.put(184, "pageAdvertisementEnable");
      sKeys.put(185, "pageCenterAdModel");
      sKeys.put(186, "pageCenterAdRatio");
      sKeys.put(187, "pageHeaderAdModel");
      sKeys.put(188, "pageModel");
      sKeys.put(189, "peopleCountEnable");
      sKeys.put(190, "peopleCountFontSize");
      sKeys.put(191, "peopleCountFontStyle");
      sKeys.put(192, "peopleCountIcon");
      sKeys.put(193, "peopleCountUnit");
      sKeys.put(194, "playOrPauseVideoBtnShow");
      sKeys.put(195, "playPageWatermarkEnable");
      sKeys.put(196, "playUIModel");
      sKeys.put(197, "playableStatus");
      sKeys.put(198, "playerModel");
      sKeys.put(199, "playerPauseIcon");
      sKeys.put(200, "playerPausedCenterIcon");
      sKeys.put(201, "playerStartIcon");
      sKeys.put(202, "playerThemeColor");
      sKeys.put(203, "playerTimeColor");
      sKeys.put(204, "portraitVideo");
      sKeys.put(205, "postBtnText");
      sKeys.put(206, "previewPrompt");
      sKeys.put(207, "previewPromptEnable");
      sKeys.put(208, "proceedStatusStr");
      sKeys.put(209, "productV2Map");
      sKeys.put(210, "progress");
      sKeys.put(211, "pullCommentCount");
      sKeys.put(212, "pullHistoryCommentTotalCount");
      sKeys.put(213, "pullStreamUrlList");
      sKeys.put(214, "quitTimeShiftText");
      sKeys.put(215, "quizStatus");
      sKeys.put(216, "rePlayText");
      sKeys.put(217, "redirectImageUrl");
      sKeys.put(218, "replayList");
      sKeys.put(219, "replayTipText");
      sKeys.put(220, "reportDialog");
      sKeys.put(221, "reportSetting");
      sKeys.put(222, "reservationEnable");
      sKeys.put(223, "resolutionBtnVisible");
      sKeys.put(224, "resolutionModel");
      sKeys.put(225, "resolutionModelListener");
      sKeys.put(226, "resolutionTitle");
      sKeys.put(227, "resolutionVisibility");
      sKeys.put(228, "resolutions");
      sKeys.put(229, "richText");
      sKeys.put(230, "richTextMap");
      sKeys.put(231, "richTextMenuPageList");
      sKeys.put(232, "richTextPadding");
      sKeys.put(233, "richTextPageTitles");
      sKeys.put(234, "roomStatusTextTipCenterOffset");
      sKeys.put(235, "roomStatusTextTipFontSize");
      sKeys.put(236, "roomStatusTextTipHorizontalPadding");
      sKeys.put(237, "roomStatusTextTipRadius");
      sKeys.put(238, "roomStatusTextTipVerticalPadding");
      sKeys.put(239, "roomViewUIModel");
      sKeys.put(240, "seekBarListener");
      sKeys.put(241, "seekBarVisible");
      sKeys.put(242, "seekbarEnable");
      // selectedReadableResolution at 243 and selectedResolution at 244 are distinct entries, and
      // nothing here ties one to the other.
      sKeys.put(243, "selectedReadableResolution");
      sKeys.put(244, "selectedResolution");
      // selectedSpeed and selectedSpeedIdx likewise hold separate ids, 245 and 246.
      sKeys.put(245, "selectedSpeed");
      sKeys.put(246, "selectedSpeedIdx");
      sKeys.put(247, "sendButtonText");
      sKeys.put(248, "sendButtonVisible");
      sKeys.put(249, "settingResolutionModel");
      sKeys.put(250, "shareIcon");
      sKeys.put(251, "shareModel");
      sKeys.put(252, "shopCardMenuPageList");
      sKeys.put(253, "shoppingCardItemModel");
      sKeys.put(254, "shorCardPageTitles");
      sKeys.put(255, "showSoftKeyBoard");
      sKeys.put(256, "showSpeakBtn");
      sKeys.put(257, "simpleControlBar");
      sKeys.put(258, "singleAdModel");
      sKeys.put(259, "smallScreenIcon");
      sKeys.put(260, "speaking");
      sKeys.put(261, "speedBtnVisible");
      sKeys.put(262, "speedModel");
      sKeys.put(263, "startTime");
      sKeys.put(264, "status");
      sKeys.put(265, "statusStr");
      sKeys.put(266, "strikethrough");
      sKeys.put(267, "submitTipStr");
      sKeys.put(268, "thumbIcon");
      sKeys.put(269, "thumbed");
      sKeys.put(270, "title");
      sKeys.put(271, "titleStr");
      sKeys.put(272, "topCommentDialogBgColor");
      sKeys.put(273, "topCommentDialogCloseIcon");
      sKeys.put(274, "topCommentDialogFontColor");
      sKeys.put(275, "topCommentDialogFontSize");
      sKeys.put(276, "topCommentDialogFontStyle");
      sKeys.put(277, "topCommentFontColor");
      sKeys.put(278, "topCommentFontSize");
      sKeys.put(279, "topCommentFontStyle");
      sKeys.put(280, "topCommentRowCount");
      sKeys.put(281, "unlawfulBtnText");
      sKeys.put(282, "verticalIconUrl");
      sKeys.put(283, "vid");
      sKeys.put(284, "videoEnd");
      sKeys.put(285, "virtualPeopleCount");
      sKeys.put(286, "vodAutoSeekTipText");
      sKeys.put(287, "vodAutoSeekTipTextSize");
      sKeys.put(288, "vodAutoSeekTipVisible");
      sKeys.put(289, "vulgarBtnText");
      sKeys.put(290, "watchStr");
      sKeys.put(291, "watermarkImageUrl");
      // Key 292 is the highest. A property added after it would take 293, beyond the initial
      // capacity, and SparseArray would grow its storage on that put.
      sKeys.put(292, "watermarkText");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read only by getLayoutId. Like InnerBrLookup, it
   * is initialized on first use, so code paths that only call getDataBinder never build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 67 makes HashMap round up to a table of 128 buckets, with a resize
     * threshold of 96 at the default load factor of 0.75. All 67 entries therefore fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key must be the same string that the matching case in the switch methods compares the
      // tag with. If the two drift apart, getLayoutId and getDataBinder would disagree about which
      // tag belongs to which layout.
      sKeys.put("layout/tvu_comment_action_popupwindow_0", com.bytedance.live.sdk.R.layout.tvu_comment_action_popupwindow);
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a result of
      // getLayoutId can be passed straight to getDataBinder.
      sKeys.put("layout/tvu_comment_hot_comment_0", com.bytedance.live.sdk.R.layout.tvu_comment_hot_comment);
      sKeys.put("layout/tvu_comment_report_dialog_0", com.bytedance.live.sdk.R.layout.tvu_comment_report_dialog);
      sKeys.put("layout/tvu_dialog_announcement_0", com.bytedance.live.sdk.R.layout.tvu_dialog_announcement);
      sKeys.put("layout/tvu_dialog_base_dim_0", com.bytedance.live.sdk.R.layout.tvu_dialog_base_dim);
      sKeys.put("layout/tvu_dialog_check_in_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_check_in_detail);
      sKeys.put("layout/tvu_dialog_common_confirm_0", com.bytedance.live.sdk.R.layout.tvu_dialog_common_confirm);
      sKeys.put("layout/tvu_dialog_linking_quit_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_quit);
      sKeys.put("layout/tvu_dialog_linking_requesting_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_requesting);
      sKeys.put("layout/tvu_dialog_linking_setting_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_setting);
      sKeys.put("layout/tvu_dialog_linking_start_0", com.bytedance.live.sdk.R.layout.tvu_dialog_linking_start);
      sKeys.put("layout/tvu_dialog_lottery_animation_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_animation);
      sKeys.put("layout/tvu_dialog_lottery_fill_info_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_fill_info);
      sKeys.put("layout/tvu_dialog_lottery_join_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_join);
      sKeys.put("layout/tvu_dialog_lottery_join_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_join_v2);
      sKeys.put("layout/tvu_dialog_lottery_members_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_members);
      sKeys.put("layout/tvu_dialog_lottery_members_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_members_v2);
      sKeys.put("layout/tvu_dialog_lottery_result_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_result);
      sKeys.put("layout/tvu_dialog_lottery_result_v2_0", com.bytedance.live.sdk.R.layout.tvu_dialog_lottery_result_v2);
      sKeys.put("layout/tvu_dialog_more_interact_tool_0", com.bytedance.live.sdk.R.layout.tvu_dialog_more_interact_tool);
      sKeys.put("layout/tvu_dialog_player_resolution_land_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_resolution_land);
      sKeys.put("layout/tvu_dialog_player_resolution_portrait_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_resolution_portrait);
      sKeys.put("layout/tvu_dialog_player_speed_land_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_speed_land);
      sKeys.put("layout/tvu_dialog_player_speed_portrait_0", com.bytedance.live.sdk.R.layout.tvu_dialog_player_speed_portrait);
      sKeys.put("layout/tvu_dialog_poster_0", com.bytedance.live.sdk.R.layout.tvu_dialog_poster);
      sKeys.put("layout/tvu_dialog_questionnaire_answered_0", com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_answered);
      sKeys.put("layout/tvu_dialog_questionnaire_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_detail);
      sKeys.put("layout/tvu_dialog_quiz_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_quiz_detail);
      sKeys.put("layout/tvu_dialog_risk_warning_0", com.bytedance.live.sdk.R.layout.tvu_dialog_risk_warning);
      sKeys.put("layout/tvu_dialog_task_award_0", com.bytedance.live.sdk.R.layout.tvu_dialog_task_award);
      sKeys.put("layout/tvu_dialog_vote_detail_0", com.bytedance.live.sdk.R.layout.tvu_dialog_vote_detail);
      sKeys.put("layout/tvu_error_page_0", com.bytedance.live.sdk.R.layout.tvu_error_page);
      sKeys.put("layout/tvu_force_offline_tip_layout_0", com.bytedance.live.sdk.R.layout.tvu_force_offline_tip_layout);
      sKeys.put("layout/tvu_gift_anim_tray_layout_fullscreen_0", com.bytedance.live.sdk.R.layout.tvu_gift_anim_tray_layout_fullscreen);
      sKeys.put("layout/tvu_image_text_item_0", com.bytedance.live.sdk.R.layout.tvu_image_text_item);
      sKeys.put("layout/tvu_image_view_ad_0", com.bytedance.live.sdk.R.layout.tvu_image_view_ad);
      sKeys.put("layout/tvu_item_win_task_award_record_0", com.bytedance.live.sdk.R.layout.tvu_item_win_task_award_record);
      sKeys.put("layout/tvu_live_player_layout_0", com.bytedance.live.sdk.R.layout.tvu_live_player_layout);
      sKeys.put("layout/tvu_more_function_dialog_0", com.bytedance.live.sdk.R.layout.tvu_more_function_dialog);
      sKeys.put("layout/tvu_overlay_permission_dialog_0", com.bytedance.live.sdk.R.layout.tvu_overlay_permission_dialog);
      sKeys.put("layout/tvu_player_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_layout);
      sKeys.put("layout/tvu_player_network_change_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_network_change_layout);
      sKeys.put("layout/tvu_player_portrait_control_bar_0", com.bytedance.live.sdk.R.layout.tvu_player_portrait_control_bar);
      sKeys.put("layout/tvu_player_replay_layout_0", com.bytedance.live.sdk.R.layout.tvu_player_replay_layout);
      sKeys.put("layout/tvu_portrait_account_0", com.bytedance.live.sdk.R.layout.tvu_portrait_account);
      sKeys.put("layout/tvu_portrait_center_ad_page_0", com.bytedance.live.sdk.R.layout.tvu_portrait_center_ad_page);
      sKeys.put("layout/tvu_portrait_comment_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_comment_item);
      sKeys.put("layout/tvu_portrait_gift_card_menu_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_gift_card_menu_item);
      sKeys.put("layout/tvu_portrait_hot_count_0", com.bytedance.live.sdk.R.layout.tvu_portrait_hot_count);
      sKeys.put("layout/tvu_portrait_image_view_ad_0", com.bytedance.live.sdk.R.layout.tvu_portrait_image_view_ad);
      // This is the entry for the layout numbered 51 internally. Order does not matter to a
      // HashMap, but the entries follow the same sequence as the constants, which makes the tables
      // easy to compare.
      sKeys.put("layout/tvu_portrait_live_room_layout_0", com.bytedance.live.sdk.R.layout.tvu_portrait_live_room_layout);
      sKeys.put("layout/tvu_portrait_private_comment_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_private_comment_item);
      sKeys.put("layout/tvu_portrait_shopping_card_menu_item_0", com.bytedance.live.sdk.R.layout.tvu_portrait_shopping_card_menu_item);
      sKeys.put("layout/tvu_recyclerview_footer_view_0", com.bytedance.live.sdk.R.layout.tvu_recyclerview_footer_view);
      sKeys.put("layout/tvu_single_hot_comment_0", com.bytedance.live.sdk.R.layout.tvu_single_hot_comment);
      sKeys.put("layout/tvu_single_remote_link_view_0", com.bytedance.live.sdk.R.layout.tvu_single_remote_link_view);
      sKeys.put("layout/tvu_task_award_fill_info_page_0", com.bytedance.live.sdk.R.layout.tvu_task_award_fill_info_page);
      sKeys.put("layout/tvu_view_award_open_result_page_0", com.bytedance.live.sdk.R.layout.tvu_view_award_open_result_page);
      sKeys.put("layout/tvu_view_comment_list_view_0", com.bytedance.live.sdk.R.layout.tvu_view_comment_list_view);
      sKeys.put("layout/tvu_view_mult_award_item_0", com.bytedance.live.sdk.R.layout.tvu_view_mult_award_item);
      sKeys.put("layout/tvu_view_open_chat_0", com.bytedance.live.sdk.R.layout.tvu_view_open_chat);
      sKeys.put("layout/tvu_view_private_chat_send_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_private_chat_send_btn);
      sKeys.put("layout/tvu_view_send_comment_0", com.bytedance.live.sdk.R.layout.tvu_view_send_comment);
      sKeys.put("layout/tvu_view_send_comment_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_send_comment_btn);
      sKeys.put("layout/tvu_view_shop_card_entrance_btn_0", com.bytedance.live.sdk.R.layout.tvu_view_shop_card_entrance_btn);
      sKeys.put("layout/tvu_view_task_award_rule_item_0", com.bytedance.live.sdk.R.layout.tvu_view_task_award_rule_item);
      // This is the last of the 67 entries, one per internal number. getLayoutId returns 0 for any
      // tag not listed here.
      sKeys.put("layout/tvu_view_task_award_win_record_page_0", com.bytedance.live.sdk.R.layout.tvu_view_task_award_win_record_page);
    }
  }
}
