/*
 * Builds and drives the lottery result dialog for a viewer, styling it from the award's theme
 * string and filling its texts from the current language properties. The two-argument constructor
 * shows only the not-won layout. The three-argument one takes an AwardResultInfo and derives won,
 * participation and empty-info flags. For a won item, the item type and the required winner fields
 * decide whether it shows a read-only info card, an editable form, a link button or a notice. The
 * form shares one TextWatcher that reruns checkSubmit to enable the confirm button, and submitting
 * sends area code plus number, address and recipient through ServiceApi.updateAwardWinnerMsg. Area
 * codes come from a built-in table parsed in initCode, kept sorted for a wheel picker and used to
 * split a stored phone number.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultV2Binding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.dialog.BottomWheelViewDialog;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class LotteryResultDialogV2 extends BaseDimDialog {

    /**
     * Source of the theme string, the item configs and the award id; every styling and view step
     * reads it.
     */
    Award award;
    TvuDialogLotteryResultV2Binding binding;
    ServiceApi serviceApi;
    /**
     * Set only by the three-argument constructor and null in the two-argument one, where isAwarded
     * stays false so the won branch that reads it is never taken.
     */
    AwardResultInfo awardResultInfo;
    AwardManager awardManager;
    /**
     * True only when the join status equals AwardResultInfo.Status_Win; it chooses the won or
     * not-won layout in initView and the gradient title in initTitleTextView.
     */
    boolean isAwarded;
    /**
     * Item config whose id matches the result's item id, or null when none matches; on null,
     * initView skips initAwardView entirely.
     */
    AwardItemConfig winAward;
    /**
     * True when the join status equals Status_Not_Participate, and forced true in the two-argument
     * constructor; it picks which of the two not-won titles is shown.
     */
    boolean isAttend;
    /**
     * True only when the global settings ask for award info and at least one of name, mobile or
     * address is required for the won item.
     */
    boolean needFillInfo;
    /**
     * Computed in setData as true when stored address, phone and receiver name are all empty; when
     * true the edit form opens directly, otherwise the read-only card is shown first.
     */
    boolean isFilledInfo;
    /**
     * Language properties that every visible string on the dialog is looked up in by key.
     */
    Properties properties;
    /**
     * Confirm button colors as color strings; used only while the matching drawable field still
     * holds -1.
     */
    private String clickableBgColor;
    private String noClickableBgColor;
    /**
     * These three flags are set in initView from the won item's winner info type and steer the
     * card, the form and checkSubmit.
     */
    private boolean needName;
    private boolean needMobile;
    private boolean needAddress;
    /**
     * A value of -1 means no drawable was set, so setConfirmButtonStatus and the link button fall
     * back to the color strings.
     */
    private int clickableBgDrawable = -1;
    private int noClickableBgDrawable = -1;
    /**
     * Empty keeps the gradient title for a lost result; only the lotteryBox theme assigns a plain
     * color here.
     */
    private String noWinAwardTitleColor = "";
    /**
     * Set only for the noAnimation and bigTurntable themes; onLightModeChanged restyles only when
     * it is true.
     */
    private boolean isDefaultTheme = false;
    /**
     * Becomes true after a light-mode switch so that modifyInfo keeps what the user already typed
     * instead of reloading the stored values.
     */
    private boolean isChangeTheme = false;

    /**
     * Pairs of "+code" and region sorted by region; a position in this list is the same position
     * in the wheel picker.
     */
    ArrayList<Map.Entry<String, String>> codeEntries;
    /**
     * Lookup from "+code" to region, used by getCodeAndNumber to find which stored-phone prefix is
     * an area code.
     */
    Map<String, String> countryCodeMap = new HashMap<>();


    /**
     * Only stores the strings; they are parsed with Color.parseColor later, when the confirm
     * button state is set.
     */
    public void setConfirmBtnBackgroundColor(String clickableBgColor,String noClickableBgColor){
        this.clickableBgColor = clickableBgColor;
        this.noClickableBgColor = noClickableBgColor;
    }

    /**
     * Resource ids for the enabled and disabled confirm backgrounds; once set, they take
     * precedence over the color strings.
     */
    public void setConfirmBtnBackgroundDrawable(int clickableBg,int noClickableBg){
        clickableBgDrawable = clickableBg;
        noClickableBgDrawable = noClickableBg;
    }


    /**
     * Applies one look to all three edit rows. Each string passes through Color.parseColor, which
     * throws IllegalArgumentException on an unparseable value, and binding must already be
     * inflated, which both constructors do before styling.
     */
    public void setModifyInfoStyle(String infoBg,int iconRes,String infoTextColor,String textFillColor,String infoFillColor){
        binding.recipientEdittextBg.setBackGroundColor(Color.parseColor(infoBg));
        binding.mobileEdittextBg.setBackGroundColor(Color.parseColor(infoBg));
        binding.addressEdittextBg.setBackGroundColor(Color.parseColor(infoBg));

        binding.recipientFillIcon.setImageResource(iconRes);
        binding.mobileFillIcon.setImageResource(iconRes);
        binding.addressFillIcon.setImageResource(iconRes);

        binding.recipientTv.setTextColor(Color.parseColor(infoTextColor));
        binding.mobileTv.setTextColor(Color.parseColor(infoTextColor));
        binding.addressTv.setTextColor(Color.parseColor(infoTextColor));

        // Hint color and typed-text color are set separately, so the placeholder and the entered
        // value can differ.
        binding.recipientEdittext.setHintTextColor(Color.parseColor(textFillColor));
        binding.mobileEdittext.setHintTextColor(Color.parseColor(textFillColor));
        binding.addressEdittext.setHintTextColor(Color.parseColor(textFillColor));

        binding.recipientEdittext.setTextColor(Color.parseColor(infoFillColor));
        binding.mobileEdittext.setTextColor(Color.parseColor(infoFillColor));
        binding.addressEdittext.setTextColor(Color.parseColor(infoFillColor));

        // The area code label and the winner notification reuse the typed-text color so that they
        // match the edit fields.
        binding.areaCodeTv.setTextColor(Color.parseColor(infoFillColor));
        binding.awardNotification.setTextColor(Color.parseColor(infoFillColor));
    }

    /**
     * Text and border share the given color while the fill is transparent, giving an outlined
     * button.
     */
    public void setCheckLotteryMembersColor(String color){
        binding.checkLotteryMembersBtn.setTextColor(Color.parseColor(color));
        // The leading 00 alpha byte in this ARGB string makes the fill fully transparent.
        binding.checkLotteryMembersBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
        binding.checkLotteryMembersBtn.setBorderColor(SizeUtils.dp2px(1),Color.parseColor(color));
    }

    /**
     * Styles the read-only card; name, mobile and address values share one color, and the divider
     * gets its own.
     */
    public void setShowInfoStyle(String addressInfoTv_color,String name_color,String split_color,String modifyTv_color){
        binding.addressInfoTv.setTextColor(Color.parseColor(addressInfoTv_color));
        binding.nameTextview.setTextColor(Color.parseColor(name_color));
        binding.mobileTextview.setTextColor(Color.parseColor(name_color));
        binding.addressTextview.setTextColor(Color.parseColor(name_color));
        binding.viewSplit.setBackgroundColor(Color.parseColor(split_color));
        binding.modifyTv.setTextColor(Color.parseColor(modifyTv_color));
    }

    /**
     * The color overload also rounds the card by 8dp; the resource overload below sets only the
     * background.
     */
    public void setShowInfoBg(String bg){
        binding.llInfoText.setBackGroundColor(Color.parseColor(bg));
        binding.llInfoText.setRadius(SizeUtils.dp2px(8));
    }

    public void setShowInfoBg(int bgRes){
        binding.llInfoText.setBackgroundResource(bgRes);
    }

    public void setDialogTopBackground(int bg){
        binding.dialogTopImage.setBackgroundResource(bg);
    }

    /**
     * Needs isAwarded to be set before the call, which is why setData runs first in the
     * three-argument constructor. It also needs noWinAwardTitleColor assigned first, as the
     * lotteryBox branch does. Lost results use the plain color only when one was given.
     */
    public void initTitleTextView(int bg,@NonNull String startColor,@NonNull String endColor, int direction) {
        binding.dialogBg.setBackgroundResource(bg);
        if(isAwarded || StringUtils.isEmpty(noWinAwardTitleColor)){
            binding.titleLotteryStatus.setGradientColorPair(new Pair<>(Color.parseColor(startColor),Color.parseColor(endColor)),direction);
        }else{
            binding.titleLotteryStatus.setTextColor(Color.parseColor(noWinAwardTitleColor));
        }
    }

    /**
     * Multi-stop variant: colors and positions are passed together, one position per color, to the
     * gradient title.
     */
    public void initTitleTextView(int bg,@NonNull int[] colors,float[] positions, int direction) {
        binding.dialogBg.setBackgroundResource(bg);
        if(isAwarded || StringUtils.isEmpty(noWinAwardTitleColor)){
            binding.titleLotteryStatus.setGradientColorPair(colors,positions,direction);
        }else{
            binding.titleLotteryStatus.setTextColor(Color.parseColor(noWinAwardTitleColor));
        }
    }

    /**
     * Variant without a result: isAwarded stays false, so it always shows the not-won layout with
     * the not-participated title.
     */
    public LotteryResultDialogV2(@NonNull Context context,Award award) {
        super(context,R.style.TvuLiveDimDialog);
        // Award manager, language properties and service API are all taken from the single room
        // server instance held by TVULiveRoomServer.Holder.
        this.awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        this.roomServer = TVULiveRoomServer.Holder.getServer();
        this.properties = awardManager.getLanguageManager().getCurProperties();
        isChangeTheme = false;
        serviceApi = awardManager.getServiceApi();
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the XML root's
        // layout params resolve without attaching the view anywhere.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_result_v2, new FrameLayout(context), false);
        setView(binding.getRoot());
        // Back presses and outside touches do not close this variant; only the close button does.
        setCancelable(false);
        isAttend = true;
        isAwarded = false;

        // initView runs before upDateStyle here. That order is harmless because, with isAwarded
        // false, initView never reads the confirm button colors.
        initView();
        upDateStyle();
    }

    /**
     * Only the default themes follow light and dark mode. Restyling, then rerunning initView,
     * rebuilds colors and texts, and isChangeTheme makes the form keep the typed values.
     */
    @Override
    public void onLightModeChanged(boolean lightTheme) {
        super.onLightModeChanged(lightTheme);
        if(isDefaultTheme) {
            isChangeTheme = true;
            upDateStyle();
            initView();
        }
    }

    /**
     * Compares the award's theme string against four names, each branch calling the style setters
     * with its own palette. Any other string applies none of them, and the layout's own defaults
     * remain.
     */
    public void upDateStyle(){
        if("noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) || "bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())){
            isDefaultTheme = true;
            setCheckLotteryMembersColor("#1664FF");
            setConfirmBtnBackgroundColor("#1664FF","#4D1664FF");
            // The default themes pick between a dark and a light palette from the UI config's
            // light-theme flag.
            if(!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()){
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black_corner,"#1664FF","#9ABCFF",2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_black_bg);
                setShowInfoBg("#2A2A35");

                setModifyInfoStyle("#2A2A35",R.drawable.tvu_svg_fill_tip_icon_blue,"#FFFFFF","#C7CCD6","#FFFFFF");
                setShowInfoStyle("#FFFFFF","#C7CCD6","#FFFFFF","#C7CCD6");
            }else{
                initTitleTextView(R.drawable.tvu_ad_container_gradient_corners_bg,"#1664FF","#9ABCFF",2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_bg);
                setShowInfoBg("#F0FCFF");

                setModifyInfoStyle("#FFFFFF",R.drawable.tvu_svg_fill_tip_icon_blue,"#0C0D0E","#737A87","#0C0D0E");
                setShowInfoStyle("#0C0D0E","#737A87","#C7CCD6","#C7CCD6");
            }
        }else if("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())){
            // Assigned before initTitleTextView because that call reads it to decide between a
            // plain color and the gradient.
            noWinAwardTitleColor = "#CCFFFFFF";
            // Three gradient stops at 0, 0.45 and 0.8 of the title width.
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner,new int[]{Color.parseColor("#A965FF"),Color.parseColor("#FF19A3"),Color.parseColor("#FFA551")},new float[]{0f,0.45f,0.8f},1);

            setShowInfoBg(R.drawable.tvu_bg_mult_award_task_pruple);
            setModifyInfoStyle("#1FFFFFFF",R.drawable.tvu_svg_fill_tip_icon_purple,"#D2D3D3","#ccFFFFFF","#FFFFFF");
            setShowInfoStyle("#FFFFFF","#ccFFFFFF","#FFFFFF","#737A87");
            setCheckLotteryMembersColor("#FF6DC8");
            // lotteryBox and slotMachine use drawables for the confirm button, so their color
            // strings stay unset.
            setConfirmBtnBackgroundDrawable(R.drawable.tvu_shape_award_btn_confirm_purple,R.drawable.tvu_shape_award_btn_confirm_purple_non);
        }else if("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())){
            // slotMachine leaves noWinAwardTitleColor empty, so won and lost titles both get the
            // gradient.
            initTitleTextView(R.drawable.tvu_award_dialog_bg_warm_corner,"#FF5420","#B2FF5526",2);

            setShowInfoBg("#FFFCF9");
            setModifyInfoStyle("#FFFFFF",R.drawable.tvu_svg_fill_tip_icon_wram,"#0C0D0E","#737A87","#0C0D0E");
            setShowInfoStyle("#0C0D0E","#737A87","#C7CCD6","#737A87");
            setCheckLotteryMembersColor("#FF4D00");
            setConfirmBtnBackgroundDrawable(R.drawable.tvu_shape_award_btn_confirm_warm,R.drawable.tvu_shape_award_btn_confirm_warm_non);
        }
    }

    /**
     * Result variant: it can be canceled and works in a fixed order. initCode fills the area-code
     * table used by modifyInfo, setData sets the flags the styling reads, and upDateStyle sets the
     * confirm colors before initView's link button reads them.
     */
    public LotteryResultDialogV2(@NonNull Context context, Award award, AwardResultInfo awardResultInfo) {
        super(context,R.style.TvuLiveDimDialog);
        // roomServer is read here from the base class rather than from the Holder, as the other
        // constructor does.
        this.awardManager = roomServer.getAwardManager();
        this.properties = awardManager.getLanguageManager().getCurProperties();
        this.serviceApi = awardManager.getServiceApi();
        this.award = award;
        this.awardResultInfo = awardResultInfo;
        isChangeTheme = false;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_result_v2, new FrameLayout(context), false);
        // Pan mode shifts the window so that the edit fields stay visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setView(binding.getRoot());
        setCancelable(true);

        // Must precede initView: a won result that needs a mobile number calls getCodeAndNumber,
        // which reads countryCodeMap.
        initCode();
        setData();
        upDateStyle();
        initView();
    }


    /**
     * Parses the built-in calling-code table, keeps one region per code, then orders the entries
     * by region for the picker.
     */
    public void initCode(){
        // Maps each calling code, without a plus sign, to a list of two-letter region codes; only
        // the first region in each list is kept below.
        String json = "{\n" +
                "        \"1\":[\n" +
                "            \"US\",\n" +
                "            \"AG\",\n" +
                "            \"AI\",\n" +
                "            \"AS\",\n" +
                "            \"BB\",\n" +
                "            \"BM\",\n" +
                "            \"BS\",\n" +
                "            \"CA\",\n" +
                "            \"DM\",\n" +
                "            \"DO\",\n" +
                "            \"GD\",\n" +
                "            \"GU\",\n" +
                "            \"JM\",\n" +
                "            \"KN\",\n" +
                "            \"KY\",\n" +
                "            \"LC\",\n" +
                "            \"MP\",\n" +
                "            \"MS\",\n" +
                "            \"PR\",\n" +
                "            \"SX\",\n" +
                "            \"TC\",\n" +
                "            \"TT\",\n" +
                "            \"VC\",\n" +
                "            \"VG\",\n" +
                "            \"VI\"\n" +
                "        ],\n" +
                "        \"7\":[\n" +
                "            \"RU\",\n" +
                "            \"KZ\"\n" +
                "        ],\n" +
                "        \"20\":[\n" +
                "            \"EG\"\n" +
                "        ],\n" +
                "        \"27\":[\n" +
                "            \"ZA\"\n" +
                "        ],\n" +
                "        \"30\":[\n" +
                "            \"GR\"\n" +
                "        ],\n" +
                "        \"31\":[\n" +
                "            \"NL\"\n" +
                "        ],\n" +
                "        \"32\":[\n" +
                "            \"BE\"\n" +
                "        ],\n" +
                "        \"33\":[\n" +
                "            \"FR\"\n" +
                "        ],\n" +
                "        \"34\":[\n" +
                "            \"ES\"\n" +
                "        ],\n" +
                "        \"36\":[\n" +
                "            \"HU\"\n" +
                "        ],\n" +
                "        \"39\":[\n" +
                "            \"IT\",\n" +
                "            \"VA\"\n" +
                "        ],\n" +
                "        \"40\":[\n" +
                "            \"RO\"\n" +
                "        ],\n" +
                "        \"41\":[\n" +
                "            \"CH\"\n" +
                "        ],\n" +
                "        \"43\":[\n" +
                "            \"AT\"\n" +
                "        ],\n" +
                "        \"44\":[\n" +
                "            \"GB\",\n" +
                "            \"GG\",\n" +
                "            \"IM\",\n" +
                "            \"JE\"\n" +
                "        ],\n" +
                "        \"45\":[\n" +
                "            \"DK\"\n" +
                "        ],\n" +
                "        \"46\":[\n" +
                "            \"SE\"\n" +
                "        ],\n" +
                "        \"47\":[\n" +
                "            \"NO\",\n" +
                "            \"SJ\"\n" +
                "        ],\n" +
                "        \"48\":[\n" +
                "            \"PL\"\n" +
                "        ],\n" +
                "        \"49\":[\n" +
                "            \"DE\"\n" +
                "        ],\n" +
                "        \"51\":[\n" +
                "            \"PE\"\n" +
                "        ],\n" +
                "        \"52\":[\n" +
                "            \"MX\"\n" +
                "        ],\n" +
                "        \"53\":[\n" +
                "            \"CU\"\n" +
                "        ],\n" +
                "        \"54\":[\n" +
                "            \"AR\"\n" +
                "        ],\n" +
                "        \"55\":[\n" +
                "            \"BR\"\n" +
                "        ],\n" +
                "        \"56\":[\n" +
                "            \"CL\"\n" +
                "        ],\n" +
                "        \"57\":[\n" +
                "            \"CO\"\n" +
                "        ],\n" +
                "        \"58\":[\n" +
                "            \"VE\"\n" +
                "        ],\n" +
                "        \"60\":[\n" +
                "            \"MY\"\n" +
                "        ],\n" +
                "        \"61\":[\n" +
                "            \"AU\",\n" +
                "            \"CC\",\n" +
                "            \"CX\"\n" +
                "        ],\n" +
                "        \"62\":[\n" +
                "            \"ID\"\n" +
                "        ],\n" +
                "        \"63\":[\n" +
                "            \"PH\"\n" +
                "        ],\n" +
                "        \"64\":[\n" +
                "            \"NZ\"\n" +
                "        ],\n" +
                "        \"65\":[\n" +
                "            \"SG\"\n" +
                "        ],\n" +
                "        \"66\":[\n" +
                "            \"TH\"\n" +
                "        ],\n" +
                "        \"81\":[\n" +
                "            \"JP\"\n" +
                "        ],\n" +
                "        \"82\":[\n" +
                "            \"KR\"\n" +
                "        ],\n" +
                "        \"84\":[\n" +
                "            \"VN\"\n" +
                "        ],\n" +
                "        \"86\":[\n" +
                "            \"CN\"\n" +
                "        ],\n" +
                "        \"90\":[\n" +
                "            \"TR\"\n" +
                "        ],\n" +
                "        \"91\":[\n" +
                "            \"IN\"\n" +
                "        ],\n" +
                "        \"92\":[\n" +
                "            \"PK\"\n" +
                "        ],\n" +
                "        \"93\":[\n" +
                "            \"AF\"\n" +
                "        ],\n" +
                "        \"94\":[\n" +
                "            \"LK\"\n" +
                "        ],\n" +
                "        \"95\":[\n" +
                "            \"MM\"\n" +
                "        ],\n" +
                "        \"98\":[\n" +
                "            \"IR\"\n" +
                "        ],\n" +
                "        \"211\":[\n" +
                "            \"SS\"\n" +
                "        ],\n" +
                "        \"212\":[\n" +
                "            \"MA\",\n" +
                "            \"EH\"\n" +
                "        ],\n" +
                "        \"213\":[\n" +
                "            \"DZ\"\n" +
                "        ],\n" +
                "        \"216\":[\n" +
                "            \"TN\"\n" +
                "        ],\n" +
                "        \"218\":[\n" +
                "            \"LY\"\n" +
                "        ],\n" +
                "        \"220\":[\n" +
                "            \"GM\"\n" +
                "        ],\n" +
                "        \"221\":[\n" +
                "            \"SN\"\n" +
                "        ],\n" +
                "        \"222\":[\n" +
                "            \"MR\"\n" +
                "        ],\n" +
                "        \"223\":[\n" +
                "            \"ML\"\n" +
                "        ],\n" +
                "        \"224\":[\n" +
                "            \"GN\"\n" +
                "        ],\n" +
                "        \"225\":[\n" +
                "            \"CI\"\n" +
                "        ],\n" +
                "        \"226\":[\n" +
                "            \"BF\"\n" +
                "        ],\n" +
                "        \"227\":[\n" +
                "            \"NE\"\n" +
                "        ],\n" +
                "        \"228\":[\n" +
                "            \"TG\"\n" +
                "        ],\n" +
                "        \"229\":[\n" +
                "            \"BJ\"\n" +
                "        ],\n" +
                "        \"230\":[\n" +
                "            \"MU\"\n" +
                "        ],\n" +
                "        \"231\":[\n" +
                "            \"LR\"\n" +
                "        ],\n" +
                "        \"232\":[\n" +
                "            \"SL\"\n" +
                "        ],\n" +
                "        \"233\":[\n" +
                "            \"GH\"\n" +
                "        ],\n" +
                "        \"234\":[\n" +
                "            \"NG\"\n" +
                "        ],\n" +
                "        \"235\":[\n" +
                "            \"TD\"\n" +
                "        ],\n" +
                "        \"236\":[\n" +
                "            \"CF\"\n" +
                "        ],\n" +
                "        \"237\":[\n" +
                "            \"CM\"\n" +
                "        ],\n" +
                "        \"238\":[\n" +
                "            \"CV\"\n" +
                "        ],\n" +
                "        \"239\":[\n" +
                "            \"ST\"\n" +
                "        ],\n" +
                "        \"240\":[\n" +
                "            \"GQ\"\n" +
                "        ],\n" +
                "        \"241\":[\n" +
                "            \"GA\"\n" +
                "        ],\n" +
                "        \"242\":[\n" +
                "            \"CG\"\n" +
                "        ],\n" +
                "        \"243\":[\n" +
                "            \"CD\"\n" +
                "        ],\n" +
                "        \"244\":[\n" +
                "            \"AO\"\n" +
                "        ],\n" +
                "        \"245\":[\n" +
                "            \"GW\"\n" +
                "        ],\n" +
                "        \"246\":[\n" +
                "            \"IO\"\n" +
                "        ],\n" +
                "        \"247\":[\n" +
                "            \"AC\"\n" +
                "        ],\n" +
                "        \"248\":[\n" +
                "            \"SC\"\n" +
                "        ],\n" +
                "        \"249\":[\n" +
                "            \"SD\"\n" +
                "        ],\n" +
                "        \"250\":[\n" +
                "            \"RW\"\n" +
                "        ],\n" +
                "        \"251\":[\n" +
                "            \"ET\"\n" +
                "        ],\n" +
                "        \"252\":[\n" +
                "            \"SO\"\n" +
                "        ],\n" +
                "        \"253\":[\n" +
                "            \"DJ\"\n" +
                "        ],\n" +
                "        \"254\":[\n" +
                "            \"KE\"\n" +
                "        ],\n" +
                "        \"255\":[\n" +
                "            \"TZ\"\n" +
                "        ],\n" +
                "        \"256\":[\n" +
                "            \"UG\"\n" +
                "        ],\n" +
                "        \"257\":[\n" +
                "            \"BI\"\n" +
                "        ],\n" +
                "        \"258\":[\n" +
                "            \"MZ\"\n" +
                "        ],\n" +
                "        \"260\":[\n" +
                "            \"ZM\"\n" +
                "        ],\n" +
                "        \"261\":[\n" +
                "            \"MG\"\n" +
                "        ],\n" +
                "        \"262\":[\n" +
                "            \"RE\",\n" +
                "            \"YT\"\n" +
                "        ],\n" +
                "        \"263\":[\n" +
                "            \"ZW\"\n" +
                "        ],\n" +
                "        \"264\":[\n" +
                "            \"NA\"\n" +
                "        ],\n" +
                "        \"265\":[\n" +
                "            \"MW\"\n" +
                "        ],\n" +
                "        \"266\":[\n" +
                "            \"LS\"\n" +
                "        ],\n" +
                "        \"267\":[\n" +
                "            \"BW\"\n" +
                "        ],\n" +
                "        \"268\":[\n" +
                "            \"SZ\"\n" +
                "        ],\n" +
                "        \"269\":[\n" +
                "            \"KM\"\n" +
                "        ],\n" +
                "        \"290\":[\n" +
                "            \"SH\",\n" +
                "            \"TA\"\n" +
                "        ],\n" +
                "        \"291\":[\n" +
                "            \"ER\"\n" +
                "        ],\n" +
                "        \"297\":[\n" +
                "            \"AW\"\n" +
                "        ],\n" +
                "        \"298\":[\n" +
                "            \"FO\"\n" +
                "        ],\n" +
                "        \"299\":[\n" +
                "            \"GL\"\n" +
                "        ],\n" +
                "        \"350\":[\n" +
                "            \"GI\"\n" +
                "        ],\n" +
                "        \"351\":[\n" +
                "            \"PT\"\n" +
                "        ],\n" +
                "        \"352\":[\n" +
                "            \"LU\"\n" +
                "        ],\n" +
                "        \"353\":[\n" +
                "            \"IE\"\n" +
                "        ],\n" +
                "        \"354\":[\n" +
                "            \"IS\"\n" +
                "        ],\n" +
                "        \"355\":[\n" +
                "            \"AL\"\n" +
                "        ],\n" +
                "        \"356\":[\n" +
                "            \"MT\"\n" +
                "        ],\n" +
                "        \"357\":[\n" +
                "            \"CY\"\n" +
                "        ],\n" +
                "        \"358\":[\n" +
                "            \"FI\",\n" +
                "            \"AX\"\n" +
                "        ],\n" +
                "        \"359\":[\n" +
                "            \"BG\"\n" +
                "        ],\n" +
                "        \"370\":[\n" +
                "            \"LT\"\n" +
                "        ],\n" +
                "        \"371\":[\n" +
                "            \"LV\"\n" +
                "        ],\n" +
                "        \"372\":[\n" +
                "            \"EE\"\n" +
                "        ],\n" +
                "        \"373\":[\n" +
                "            \"MD\"\n" +
                "        ],\n" +
                "        \"374\":[\n" +
                "            \"AM\"\n" +
                "        ],\n" +
                "        \"375\":[\n" +
                "            \"BY\"\n" +
                "        ],\n" +
                "        \"376\":[\n" +
                "            \"AD\"\n" +
                "        ],\n" +
                "        \"377\":[\n" +
                "            \"MC\"\n" +
                "        ],\n" +
                "        \"378\":[\n" +
                "            \"SM\"\n" +
                "        ],\n" +
                "        \"380\":[\n" +
                "            \"UA\"\n" +
                "        ],\n" +
                "        \"381\":[\n" +
                "            \"RS\"\n" +
                "        ],\n" +
                "        \"382\":[\n" +
                "            \"ME\"\n" +
                "        ],\n" +
                "        \"383\":[\n" +
                "            \"XK\"\n" +
                "        ],\n" +
                "        \"385\":[\n" +
                "            \"HR\"\n" +
                "        ],\n" +
                "        \"386\":[\n" +
                "            \"SI\"\n" +
                "        ],\n" +
                "        \"387\":[\n" +
                "            \"BA\"\n" +
                "        ],\n" +
                "        \"389\":[\n" +
                "            \"MK\"\n" +
                "        ],\n" +
                "        \"420\":[\n" +
                "            \"CZ\"\n" +
                "        ],\n" +
                "        \"421\":[\n" +
                "            \"SK\"\n" +
                "        ],\n" +
                "        \"423\":[\n" +
                "            \"LI\"\n" +
                "        ],\n" +
                "        \"500\":[\n" +
                "            \"FK\"\n" +
                "        ],\n" +
                "        \"501\":[\n" +
                "            \"BZ\"\n" +
                "        ],\n" +
                "        \"502\":[\n" +
                "            \"GT\"\n" +
                "        ],\n" +
                "        \"503\":[\n" +
                "            \"SV\"\n" +
                "        ],\n" +
                "        \"504\":[\n" +
                "            \"HN\"\n" +
                "        ],\n" +
                "        \"505\":[\n" +
                "            \"NI\"\n" +
                "        ],\n" +
                "        \"506\":[\n" +
                "            \"CR\"\n" +
                "        ],\n" +
                "        \"507\":[\n" +
                "            \"PA\"\n" +
                "        ],\n" +
                "        \"508\":[\n" +
                "            \"PM\"\n" +
                "        ],\n" +
                "        \"509\":[\n" +
                "            \"HT\"\n" +
                "        ],\n" +
                "        \"590\":[\n" +
                "            \"GP\",\n" +
                "            \"BL\",\n" +
                "            \"MF\"\n" +
                "        ],\n" +
                "        \"591\":[\n" +
                "            \"BO\"\n" +
                "        ],\n" +
                "        \"592\":[\n" +
                "            \"GY\"\n" +
                "        ],\n" +
                "        \"593\":[\n" +
                "            \"EC\"\n" +
                "        ],\n" +
                "        \"594\":[\n" +
                "            \"GF\"\n" +
                "        ],\n" +
                "        \"595\":[\n" +
                "            \"PY\"\n" +
                "        ],\n" +
                "        \"596\":[\n" +
                "            \"MQ\"\n" +
                "        ],\n" +
                "        \"597\":[\n" +
                "            \"SR\"\n" +
                "        ],\n" +
                "        \"598\":[\n" +
                "            \"UY\"\n" +
                "        ],\n" +
                "        \"599\":[\n" +
                "            \"CW\",\n" +
                "            \"BQ\"\n" +
                "        ],\n" +
                "        \"670\":[\n" +
                "            \"TL\"\n" +
                "        ],\n" +
                "        \"672\":[\n" +
                "            \"NF\"\n" +
                "        ],\n" +
                "        \"673\":[\n" +
                "            \"BN\"\n" +
                "        ],\n" +
                "        \"674\":[\n" +
                "            \"NR\"\n" +
                "        ],\n" +
                "        \"675\":[\n" +
                "            \"PG\"\n" +
                "        ],\n" +
                "        \"676\":[\n" +
                "            \"TO\"\n" +
                "        ],\n" +
                "        \"677\":[\n" +
                "            \"SB\"\n" +
                "        ],\n" +
                "        \"678\":[\n" +
                "            \"VU\"\n" +
                "        ],\n" +
                "        \"679\":[\n" +
                "            \"FJ\"\n" +
                "        ],\n" +
                "        \"680\":[\n" +
                "            \"PW\"\n" +
                "        ],\n" +
                "        \"681\":[\n" +
                "            \"WF\"\n" +
                "        ],\n" +
                "        \"682\":[\n" +
                "            \"CK\"\n" +
                "        ],\n" +
                "        \"683\":[\n" +
                "            \"NU\"\n" +
                "        ],\n" +
                "        \"685\":[\n" +
                "            \"WS\"\n" +
                "        ],\n" +
                "        \"686\":[\n" +
                "            \"KI\"\n" +
                "        ],\n" +
                "        \"687\":[\n" +
                "            \"NC\"\n" +
                "        ],\n" +
                "        \"688\":[\n" +
                "            \"TV\"\n" +
                "        ],\n" +
                "        \"689\":[\n" +
                "            \"PF\"\n" +
                "        ],\n" +
                "        \"690\":[\n" +
                "            \"TK\"\n" +
                "        ],\n" +
                "        \"691\":[\n" +
                "            \"FM\"\n" +
                "        ],\n" +
                "        \"692\":[\n" +
                "            \"MH\"\n" +
                "        ],\n" +
                "        \"850\":[\n" +
                "            \"KP\"\n" +
                "        ],\n" +
                "        \"852\":[\n" +
                "            \"HK\"\n" +
                "        ],\n" +
                "        \"853\":[\n" +
                "            \"MO\"\n" +
                "        ],\n" +
                "        \"855\":[\n" +
                "            \"KH\"\n" +
                "        ],\n" +
                "        \"856\":[\n" +
                "            \"LA\"\n" +
                "        ],\n" +
                "        \"880\":[\n" +
                "            \"BD\"\n" +
                "        ],\n" +
                "        \"886\":[\n" +
                "            \"TW\"\n" +
                "        ],\n" +
                "        \"960\":[\n" +
                "            \"MV\"\n" +
                "        ],\n" +
                "        \"961\":[\n" +
                "            \"LB\"\n" +
                "        ],\n" +
                "        \"962\":[\n" +
                "            \"JO\"\n" +
                "        ],\n" +
                "        \"963\":[\n" +
                "            \"SY\"\n" +
                "        ],\n" +
                "        \"964\":[\n" +
                "            \"IQ\"\n" +
                "        ],\n" +
                "        \"965\":[\n" +
                "            \"KW\"\n" +
                "        ],\n" +
                "        \"966\":[\n" +
                "            \"SA\"\n" +
                "        ],\n" +
                "        \"967\":[\n" +
                "            \"YE\"\n" +
                "        ],\n" +
                "        \"968\":[\n" +
                "            \"OM\"\n" +
                "        ],\n" +
                "        \"970\":[\n" +
                "            \"PS\"\n" +
                "        ],\n" +
                "        \"971\":[\n" +
                "            \"AE\"\n" +
                "        ],\n" +
                "        \"972\":[\n" +
                "            \"IL\"\n" +
                "        ],\n" +
                "        \"973\":[\n" +
                "            \"BH\"\n" +
                "        ],\n" +
                "        \"974\":[\n" +
                "            \"QA\"\n" +
                "        ],\n" +
                "        \"975\":[\n" +
                "            \"BT\"\n" +
                "        ],\n" +
                "        \"976\":[\n" +
                "            \"MN\"\n" +
                "        ],\n" +
                "        \"977\":[\n" +
                "            \"NP\"\n" +
                "        ],\n" +
                "        \"992\":[\n" +
                "            \"TJ\"\n" +
                "        ],\n" +
                "        \"993\":[\n" +
                "            \"TM\"\n" +
                "        ],\n" +
                "        \"994\":[\n" +
                "            \"AZ\"\n" +
                "        ],\n" +
                "        \"995\":[\n" +
                "            \"GE\"\n" +
                "        ],\n" +
                "        \"996\":[\n" +
                "            \"KG\"\n" +
                "        ],\n" +
                "        \"998\":[\n" +
                "            \"UZ\"\n" +
                "        ]\n" +
                "    }";

        // Parsed into a map from code string to list of region strings.
        Map<String, List<String>> codeToCountry = JSONUtil.parse(json, HashMap.class);
        for (Map.Entry<String, List<String>> entry : codeToCountry.entrySet()) {
            // Prefixes "+" and keeps the first region, so "1" becomes "+1" mapped to "US" and "44"
            // becomes "+44" mapped to "GB".
            countryCodeMap.put("+" + entry.getKey(), entry.getValue().get(0));
        }
        codeEntries = new ArrayList<>(countryCodeMap.entrySet());
        // Sorts by region string, so "+376 AD" lands before "+971 AE"; the picker labels are built
        // in this order.
        Collections.sort(codeEntries, (a, b) -> a.getValue().compareTo(b.getValue()));
        // Refilled from the sorted list with the same pairs; as a HashMap it does not keep that
        // order, so anything order-dependent reads codeEntries.
        countryCodeMap.clear();
        for (Map.Entry<String, String> entry : codeEntries) {
            countryCodeMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Derives the three flags from the award's join status and the stored winner info; it must run
     * before upDateStyle and initView, which read them.
     */
    private void setData(){
        isAwarded = award.getJoinAwardStatus() == AwardResultInfo.Status_Win;
        isAttend = award.getJoinAwardStatus() == AwardResultInfo.Status_Not_Participate;
        // True only when address, phone and receiver name are all empty, which sends initAwardView
        // straight to the edit form.
        isFilledInfo = (StringUtils.isEmpty(awardResultInfo.getAwardAddress()) && StringUtils.isEmpty(awardResultInfo.getAwardTel())
                && StringUtils.isEmpty(awardResultInfo.getReceiverName()));
    }

    /**
     * Linear scan that returns the first config with the same award id, or null if none matches;
     * the list itself must be non-null.
     */
    public AwardItemConfig getWinAward(List<AwardItemConfig> awardItemConfigs, long id) {
        for (AwardItemConfig config : awardItemConfigs) {
            if (id == config.getAwardId()) {
                return config;
            }
        }

        return null;
    }

    /**
     * Plain substring test, so a type string of "1,3" requires address and name but not mobile;
     * null never requires anything.
     */
    public boolean isForceFill(String winnerInfoType, String type) {
        return winnerInfoType != null && winnerInfoType.contains(type);
    }

    /**
     * Wires the close button, sets the localized texts and branches on isAwarded. The won branch
     * resolves winAward and the required fields before initAwardView picks a layout; the not-won
     * branch shows the lose image and one of two titles.
     */
    private void initView() {
        binding.closeBtn.setOnClickListener(tvu_view -> dismissDialog());
        binding.checkLotteryMembersBtn.setText(properties.getProperty("award_see_list_winners"));
        if (isAwarded) {
            // Matches the result's item id against the award's item configs.
            winAward = getWinAward(award.getAwardContext().getAwardItemConfigs(), awardResultInfo.getAwardItemId());
            // The pager gets the matched config, which may be null; the not-won branch passes null
            // explicitly.
            binding.multAwardViewpager.initViewPager(award, winAward);
            if (winAward != null) {
                // Digit "3" requires the name, "2" the mobile and "1" the address.
                needName = isForceFill(winAward.getWinnerInfoType(), "3");
                needMobile = isForceFill(winAward.getWinnerInfoType(), "2");
                needAddress = isForceFill(winAward.getWinnerInfoType(), "1");

                // The global setting can switch the form off entirely even when fields are
                // required.
                needFillInfo =  CustomSettings.Holder.mSettings.isNeedFillAwardInfo() && (needName || needMobile || needAddress);
            }
            binding.titleLotteryStatus.setText(properties.getProperty("award_won_the_lottery"));
            binding.awardNotification.setText(properties.getProperty("award_host_get_tip"));
            binding.modifyTv.setText(properties.getProperty("award_modify"));
            binding.addressInfoTv.setText(properties.getProperty("goods_receiving_information"));
            binding.addressTv.setText(properties.getProperty("receiving_address"));
            binding.addressEdittext.setHint(properties.getProperty("fill_address"));
            binding.mobileTv.setText(properties.getProperty("phone_number"));
            binding.mobileEdittext.setHint(properties.getProperty("input_phone_number"));
            binding.recipientTv.setText(properties.getProperty("recipient"));
            binding.recipientEdittext.setHint(properties.getProperty("name_fill_tip"));
            // With no matching config, only the texts above are set and no item-specific view is
            // built.
            if (winAward != null) {
                initAwardView();
            }
        } else {
            binding.multAwardViewpager.initViewPager(award,null);
            // Lost results swap the title image; won results keep the layout's image.
            binding.titleImage.setImageResource(R.mipmap.tvu_img_lose_lottery);
            // isAttend true means the status was Status_Not_Participate, which gets the
            // not-participated title; any other lost status gets the missed title.
            if (isAttend) {
                binding.titleLotteryStatus.setText(properties.getProperty("award_have_not_participated"));
            } else {
                binding.titleLotteryStatus.setText(properties.getProperty("award_missed_tip"));
            }
            binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
        }

        // Passes this dialog to the award manager so the members list can refer back to it, then
        // hides it with dialogHide instead of dismissDialog, so the queued result dialog is not
        // requested here.
        binding.checkLotteryMembersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                awardManager.showLotteryMembersDialog(award, awardResultInfo, LotteryResultDialogV2.this);
                dialogHide();
            }
        });
        // Tapping the area code opens the wheel picker.
        binding.areaCodeTv.setOnClickListener(v ->selectCode());

    }

    /**
     * Chooses the won layout from the item type. Types 1 and 2 share the winner-info path, 3 only
     * shows the notice, and 4 shows a button that opens the result's ticket address. Any other
     * value changes nothing.
     */
    public void initAwardView() {
        switch (winAward.getAwardItemType()) {
            case 1:
            case 2:
                // Without a required form, types 1 and 2 fall back to the same notice that type 3
                // shows.
                if (needFillInfo) {
                    // With no stored info the form opens at once; otherwise the read-only card is
                    // shown with a modify link.
                    if (isFilledInfo) {
                        modifyInfo();
                    } else {
                        binding.llInfoText.setVisibility(View.VISIBLE);
                        binding.confirmBtn.setVisibility(View.GONE);
                        binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
                        // setInfoShow fills only the rows marked required.
                        setInfoShow();
                        binding.modifyInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.llInfoText.setVisibility(View.GONE);
                                binding.checkLotteryMembersBtn.setVisibility(View.GONE);
                                // Setting the flag makes a later rerun of initView, after a
                                // light-mode switch, reopen the form rather than the card.
                                isFilledInfo = true;
                                modifyInfo();
                            }
                        });
                    }
                } else {
                    showCustom();
                }
                break;
            case 4:
                // The confirm button is reused as a link button with white text and the theme's
                // enabled background.
                binding.confirmBtn.setVisibility(View.VISIBLE);
                binding.confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.confirmBtn.setText(properties.getProperty("go_to_win_award"));
                // -1 means no drawable was given, so the enabled color string is parsed instead.
                if(clickableBgDrawable == -1){
                    binding.confirmBtn.setBackGroundColor(Color.parseColor(clickableBgColor));
                }else{
                    binding.confirmBtn.setBackgroundResource(clickableBgDrawable);
                }
                binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
                binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ticket address from the result is parsed into a Uri and handed to
                        // IntentUtils.attemptViewUri.
                        IntentUtils.attemptViewUri(getContext(), Uri.parse(awardResultInfo.getAwardLotteryTicketAddr()));
                    }
                });
                break;
            case 3:
                showCustom();
                break;
        }

    }

    /**
     * Shows each stored value only for required fields; the divider shows only when both name and
     * mobile are shown.
     */
    public void setInfoShow() {

        if (needName) {
            binding.nameTextview.setVisibility(View.VISIBLE);
            binding.nameTextview.setText(awardResultInfo.getReceiverName());
        } else {
            binding.nameTextview.setVisibility(View.GONE);
        }
        if (needAddress) {
            binding.addressTextview.setVisibility(View.VISIBLE);
            binding.addressTextview.setText(awardResultInfo.getAwardAddress());
        } else {
            binding.addressTextview.setVisibility(View.GONE);
        }
        if (needMobile) {
            binding.mobileTextview.setVisibility(View.VISIBLE);
            binding.mobileTextview.setText(awardResultInfo.getAwardTel());
        } else {
            binding.mobileTextview.setVisibility(View.GONE);
        }
        if (needName && needMobile) {
            binding.viewSplit.setVisibility(View.VISIBLE);
        } else {
            binding.viewSplit.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the winner notification and the winners-list button with no form.
     */
    public void showCustom() {
        binding.awardNotification.setVisibility(View.VISIBLE);
        binding.checkLotteryMembersBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Reruns checkSubmit and switches both clickability and background. The drawable wins when
     * set; otherwise the enabled or disabled color string is parsed.
     */
    public void setConfirmButtonStatus(){
        if(checkSubmit()){
            binding.confirmBtn.setClickable(true);
            if(clickableBgDrawable == -1){
                binding.confirmBtn.setBackGroundColor(Color.parseColor(clickableBgColor));
            }else{
                binding.confirmBtn.setBackgroundResource(clickableBgDrawable);
            }
        }else{
            binding.confirmBtn.setClickable(false);
            if(noClickableBgDrawable == -1){
                binding.confirmBtn.setBackGroundColor(Color.parseColor(noClickableBgColor));
            }else{
                binding.confirmBtn.setBackgroundResource(noClickableBgDrawable);
            }
        }
    }

    /**
     * Opens the edit form for each required field and prefills it, either from the stored result
     * or, after a theme switch, from the current text. One shared watcher refreshes the confirm
     * button on every edit.
     */
    public void modifyInfo() {
        binding.llInfoEdittext.setVisibility(View.VISIBLE);
        binding.checkLotteryMembersBtn.setVisibility(View.GONE);
        // Only afterTextChanged acts; any change in any required field reevaluates the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setConfirmButtonStatus();
            }
        };
        // The watcher is added before setText, so the setText call fires afterTextChanged and sets
        // the button's first state.
        if (needAddress) {
            binding.addressEdittext.addTextChangedListener(textWatcher);
            binding.addressEditContainer.setVisibility(View.VISIBLE);
            if(isChangeTheme){
                // Rewriting the field's own text keeps the user's input while still firing the
                // watcher.
                binding.addressEdittext.setText(binding.addressEdittext.getText().toString());
            }else {
                binding.addressEdittext.setText(awardResultInfo.getAwardAddress());
            }
        } else {
            binding.addressEditContainer.setVisibility(View.GONE);
        }
        if (needMobile) {
            binding.mobileEdittext.addTextChangedListener(textWatcher);
            binding.mobileEditContainer.setVisibility(View.VISIBLE);
            // Splits the stored phone into a known "+code" prefix and the rest; both parts stay
            // null when nothing matches.
            String[] countryMobile =  getCodeAndNumber(awardResultInfo.getAwardTel());
            // After a theme switch the current code and number are kept, but only if a code is
            // already shown; otherwise the stored values are loaded again.
            if(isChangeTheme && !StringUtils.isEmpty(binding.areaCodeTv.getText().toString())) {
                binding.areaCodeTv.setText(binding.areaCodeTv.getText().toString());
                binding.mobileEdittext.setText(binding.mobileEdittext.getText().toString());
            }else{
                // With no matching prefix the code defaults to "+86" and the field gets the whole
                // stored phone.
                binding.areaCodeTv.setText(StringUtils.isEmpty(countryMobile[0]) ? "+86" : countryMobile[0]);
                binding.mobileEdittext.setText(StringUtils.isEmpty(countryMobile[1]) ? awardResultInfo.getAwardTel() : countryMobile[1]);
            }
        } else {
            binding.mobileEditContainer.setVisibility(View.GONE);
        }

        if (needName) {
            binding.recipientEdittext.addTextChangedListener(textWatcher);
            binding.recipientEditContainer.setVisibility(View.VISIBLE);
            if(isChangeTheme){
                binding.recipientEdittext.setText(binding.recipientEdittext.getText().toString());
            }else {
                binding.recipientEdittext.setText(awardResultInfo.getReceiverName());
            }
        } else {
            binding.recipientEditContainer.setVisibility(View.GONE);
        }
        binding.confirmBtn.setVisibility(View.VISIBLE);
        binding.confirmBtn.setText(properties.getProperty("submit_win_award_info"));
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the area code and number without a separator, so "+44" and "7000" become
                // "+447000"; an empty number sends "" with no code.
                String mobile = binding.mobileEdittext.getText().toString().trim();
                mobile = StringUtils.isEmpty(mobile) ? "" : binding.areaCodeTv.getText() + mobile;
                String address = binding.addressEdittext.getText().toString().trim();
                String recipient = binding.recipientEdittext.getText().toString().trim();

                // Checked again on click, so a tap while the fields are invalid sends nothing.
                if(!checkSubmit()){
                    return;
                }

                // Focus moves to the root and the keyboard is hidden before the request is sent.
                binding.getRoot().requestFocus();
                KeyboardUtils.hideSoftInput(getWindow());
                // Sends the activity id, the award id and the three values; an unrequired field is
                // sent as whatever its hidden edit text holds after trimming.
                serviceApi.updateAwardWinnerMsg(serviceApi.getActivityId(), award.getId(), mobile, address, recipient, new ServiceApi.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        ToastUtil.displayToast(properties.getProperty("winning_info_completed"));
                        // dismiss() here does not go through dismissDialog, so
                        // showQueuedAwardResultDialog is not called on this path.
                        dismiss();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        Log.i("TAG", "onFailed: " + errCode);
                        // Error code 100005 gets the fill-phone prompt; every other failure gets
                        // the network message.
                        if (errCode == 100005) {
                            ToastUtil.displayToast(properties.getProperty("fill_phone_number"));
                        } else {
                            ToastUtil.displayToast(properties.getProperty("net_abnormal"));
                        }
                    }
                });
            }
        });

    }
    /**
     * Valid only when each required field is non-empty after trimming. With the "+86" code, the
     * mobile must also be exactly 11 characters, so "+86" with 10 digits fails while "+44" with 10
     * digits passes.
     */
    private boolean checkSubmit(){
        String mobile = binding.mobileEdittext.getText().toString().trim();
        String address = binding.addressEdittext.getText().toString().trim();
        String recipient = binding.recipientEdittext.getText().toString().trim();
        boolean buttonStat = (!needMobile || (!StringUtils.isEmpty(mobile) && !("+86".equals(binding.areaCodeTv.getText().toString().trim()) && mobile.length() != 11)));
        buttonStat = (buttonStat && (!needAddress || !StringUtils.isEmpty(address)));
        buttonStat = (buttonStat && (!needName || !StringUtils.isEmpty(recipient)));

        return buttonStat;
    }
    /**
     * Opens a wheel of "+code region" labels positioned at the current code. If the shown code is
     * not in the table, the picker does not open.
     */
    private void selectCode() {
        int index = findCurSelectCodeIdx(binding.areaCodeTv.getText().toString());
        if (index < 0) {
            return;
        }
        // Labels are built in codeEntries order, so a wheel index is also an index into
        // codeEntries.
        List<String> data = new ArrayList<>();
        for (Map.Entry<String, String> entry : codeEntries) {
            data.add(entry.getKey() + " " + entry.getValue());
        }
        new BottomWheelViewDialog(getContext())
                .setSelectListener(i -> {
                    // A new code can change the 11-digit rule, so the button state is rechecked at
                    // once.
                    binding.areaCodeTv.setText(codeEntries.get(i).getKey());
                    setConfirmButtonStatus();
                })
                .setData(data, index)
                .show();
    }

    /**
     * Linear search by exact key; returns -1 for an empty or unknown code.
     */
    private int findCurSelectCodeIdx(String selectCode) {
        for (int i = 0; i < codeEntries.size(); i++) {
            if (StringUtils.equals(selectCode, codeEntries.get(i).getKey())) {
                return i;
            }
        }

        return -1;
    }
    /**
     * Returns the first key in countryCodeMap that prefixes the phone, plus the remainder, so
     * "+86" followed by 11 digits yields "+86" and those digits. No key in the table is a prefix
     * of another, so HashMap order does not change the match. Empty input returns two nulls.
     */
    private String[] getCodeAndNumber(String awardPhone) {
        String[] result = new String[2];
        if (!StringUtils.isEmpty(awardPhone)) {
            for (String code : countryCodeMap.keySet()) {
                if (awardPhone.startsWith(code)) {
                    result[0] = code;
                    result[1] = awardPhone.substring(code.length());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Close path: after dismissing, the award manager is asked to show the next queued result
     * dialog.
     */
    public void dismissDialog() {
        dialogDismiss();
        awardManager.showQueuedAwardResultDialog();
    }

    /**
     * Adds nothing beyond the base class's detach handling.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
