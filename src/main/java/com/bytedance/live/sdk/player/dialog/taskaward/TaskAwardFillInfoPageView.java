/*
 * Runs a form page inside the task-award dialog where a winner enters or edits a recipient name, a
 * phone number with a dialing-code prefix and an address, then sends them to the service. init
 * parses an embedded dialing-code table, inflates the layout, sets the localized texts and wires
 * the buttons and text watchers. showPage must then be called with the dialog and a result; it
 * looks up the matching rule, swaps the dialog's header title and fills the fields through
 * updateView. Each edit re-runs the matching check method, which reads the rule to decide whether
 * that field is required and shows or hides its tip. Submitting runs all three checks and, if they
 * pass, updateInfo sends the request and then either returns to the dialog's main page or shows
 * the phone tip, depending on the response.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuTaskAwardFillInfoPageBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.BottomWheelViewDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardWinMsgUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.response.BooleanStatusResponse;
import com.bytedance.live.sdk.util.LogicUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the dialog's header and reads the dialog's config and service through the dialog passed to
 * showPage, so it stays tied to that dialog until the next showPage call.
 */
public class TaskAwardFillInfoPageView extends FrameLayout {

    /**
     * Generated binding for the page layout; it is inflated in init and attached to this view, so
     * every child view is reached through it.
     */
    TvuTaskAwardFillInfoPageBinding binding;
    /**
     * Owning dialog, set only in showPage; the return button, header title, config lookup and
     * service calls all go through it, so they would fail on null if used before showPage.
     */
    TaskAwardDialog taskAwardDialog;
    LanguageManager languageManager;
    /**
     * Winner record being edited; updateView reads its saved name, phone and address to prefill
     * the fields.
     */
    TaskAwardItemResult result;
    /**
     * Rule found for the result's award item; isForceFill reads it without a null check, so every
     * check method needs showPage to have set it first.
     */
    TaskAwardRule taskAwardRule;
    /**
     * Maps a dialing code with a leading plus, such as "+44", to one region code, such as "GB";
     * getCodeAndNumber scans its keys to split a stored phone number.
     */
    Map<String, String> countryCodeMap = new HashMap<>();
    /**
     * Header text that was showing before this page opened, saved by showPage and written back by
     * the return button.
     */
    String lastTitleStr;
    /**
     * Dialing-code entries sorted by region code; this list, not the map, fixes the order and the
     * indices used by the wheel picker.
     */
    ArrayList<Map.Entry<String, String>> codeEntries;

    /**
     * Passes a null attribute set so both constructors reach the same init exactly once.
     */
    public TaskAwardFillInfoPageView(Context context) {
        this(context, null);
    }

    public TaskAwardFillInfoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Builds the dialing-code lookup first, then inflates the layout and wires listeners, so the
     * lists are ready before any click can reach selectCode.
     */
    private void init() {
        languageManager = LanguageManager.getInstance();

        // Each key is a dialing code without the plus and each value lists the region codes that
        // share it, for example "1" covers "US", "CA" and others; only the first region of each
        // list is kept below.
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
        // The parsed values arrive as lists of strings, read here as List<String> through the raw
        // HashMap type.
        Map<String, List<String>> tempMap = JSONUtil.parse(json, HashMap.class);
        // Checked key by key, no dialing code in this table is a prefix of another one, so at most
        // one key can match the start of a phone number in getCodeAndNumber.
        for (Map.Entry<String, List<String>> entry : tempMap.entrySet()) {
            // Adds the plus so keys match the text shown in the area-code view and the prefix
            // stored in phone numbers, e.g. "86" becomes "+86".
            String code = "+" + entry.getKey();
            List<String> shorts = entry.getValue();
            // Keeps only the first region of each list, e.g. "+1" maps to "US" and "+44" to "GB";
            // every list in the table is non-empty, so get(0) has an element to return.
            countryCodeMap.put(code, shorts.get(0));
        }

        // 排序国家代码
        codeEntries = new ArrayList<>(countryCodeMap.entrySet());
        // 通过Collections的sort方法进行升序排序
        Collections.sort(codeEntries, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));
        // codeEntries already holds its own copy of the entries, so clearing the map leaves the
        // sorted list with all its elements. The loop below puts back the same key and value
        // pairs, so the map's lookup contents stay as before while its iteration order is still
        // that of a HashMap, not the sorted one.
        countryCodeMap.clear();
        for (Map.Entry<String, String> entry : codeEntries) {
            countryCodeMap.put(entry.getKey(), entry.getValue());
        }

        // Inflates with this view as parent and attaches right away, so the form becomes this
        // FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_task_award_fill_info_page, this, true);

        // Every visible label comes from LanguageManager by key, so changing the text means
        // changing those keys, not the layout.
        binding.bottomAnnouncementTv.setText(languageManager.getI18nString("award_result_dialog_tip"));

        binding.updateInfoBtn.setText(languageManager.getI18nString("award_info_input_title"));

        binding.recipientTv.setText(languageManager.getI18nString("recipient"));
        binding.recipientEdittext.setHint(languageManager.getI18nString("name_fill_tip"));
        // The "required" tip for each field reuses the same localized string as its hint.
        binding.recipientRequireFillTipTv.setText(languageManager.getI18nString("name_fill_tip"));

        binding.mobileTv.setText(languageManager.getI18nString("mobile"));
        binding.mobileEdittext.setHint(languageManager.getI18nString("mobile_fill_tip"));
        binding.mobileRequireFillTipTv.setText(languageManager.getI18nString("mobile_fill_tip"));

        binding.addressTv.setText(languageManager.getI18nString("receiving_address"));
        binding.addressEdittext.setHint(languageManager.getI18nString("input_receiving_address"));
        binding.addressRequireFillTipTv.setText(languageManager.getI18nString("input_receiving_address"));

        // 适配textview大小
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.bottomAnnouncementTv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Lets the bottom notice shrink from 12sp down to 8sp in 1sp steps so a long localized
        // notice fits its box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.bottomAnnouncementTv, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        // Closes only this page and puts back the header title that showPage saved; the dialog
        // itself stays open.
        binding.returnBtn.setOnClickListener((v) -> {
            this.setVisibility(View.GONE);
            taskAwardDialog.binding.headerTitle.setText(lastTitleStr);
        });

        // Hides the keyboard, then runs all three checks into separate variables rather than one
        // short-circuited expression, so every invalid field shows its tip at once instead of only
        // the first failing one.
        binding.updateInfoBtn.setOnClickListener((v) -> {
            KeyboardUtils.hideSoftInput(v);
            boolean x = checkAddress();
            boolean y = checkMobile();
            boolean z = checkRecipient();
            // The request is sent only when every check passes; a check for a field that is not
            // required, or is hidden for a type 2 award, counts as passed.
            if (x && y && z) {
                updateInfo();
            }
        });

        // Re-checks the recipient after every edit so its tip appears or disappears as the user
        // types; it also fires when updateView sets the text.
        binding.recipientEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the result of the change matters, so the other two watcher callbacks stay
                // empty.
                checkRecipient();
            }
        });

        // Live re-check of the phone number, which also re-reads the current area code on each
        // edit.
        binding.mobileEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The area code is not watched, so choosing a new code does not re-check the
                // number until the next edit or a submit.
                checkMobile();
            }
        });

        // Live re-check of the address field, in the same way as the recipient field.
        binding.addressEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkAddress();
            }
        });

        // Tapping the area code opens the wheel picker; selectCode decides whether it can open.
        binding.areaCodeTv.setOnClickListener((v) -> {
            selectCode();
        });
    }

    /**
     * Entry point that must run before the page is used: it stores the dialog and result, looks up
     * the rule and fills the form. The header title is saved before it is replaced, so the return
     * button can restore it.
     */
    public void showPage(TaskAwardDialog dialog, TaskAwardItemResult result) {
        taskAwardDialog = dialog;
        this.result = result;
        // The rule is found by the result's award item id; the other methods expect a non-null
        // rule here.
        taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(result.getTaskAwardItemId());
        lastTitleStr = dialog.binding.headerTitle.getText().toString();
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("award_info_input_title"));
        // Makes the dialog's fill-info page view visible before the fields are filled.
        taskAwardDialog.binding.fillInfoPageView.setVisibility(View.VISIBLE);
        updateView();
    }

    /**
     * Fills every field from the result and rule, then hides all tips. The tips are hidden after
     * the setText calls because those calls fire the text watchers, whose checks could otherwise
     * leave tips showing on a freshly opened page.
     */
    private void updateView() {
        // The localized award-tip string is used as a format pattern that takes the award item
        // name, which is localized first through LanguageManager.getLanguageString.
        binding.awardNameTv.setText(String.format(languageManager.getI18nString("award_get_tip"),
                LanguageManager.getLanguageString(taskAwardRule.getAwardItemName())));

        // The markers "3", "2" and "1" stand for recipient, mobile and address in both the
        // required icons here and the check methods below.
        binding.recipientFillIcon.setVisibility(isForceFill("3") ? View.VISIBLE : View.GONE);
        binding.recipientEdittext.setText(result.getReceiverName());

        // Splits the stored phone into dialing code and local number, e.g. "+8613800000000" gives
        // "+86" and "13800000000".
        String[] codeAndNumber = getCodeAndNumber(result.getPhone());
        // Falls back to "+86" when no known prefix was found or no phone was stored; the local
        // number part then stays null.
        binding.areaCodeTv.setText(StringUtils.isEmpty(codeAndNumber[0]) ? "+86" : codeAndNumber[0]);
        binding.mobileFillIcon.setVisibility(isForceFill("2") ? View.VISIBLE : View.GONE);
        binding.mobileEdittext.setText(codeAndNumber[1]);

        binding.addressFillIcon.setVisibility(isForceFill("1") ? View.VISIBLE : View.GONE);
        binding.addressEdittext.setText(result.getAddress());

        // INVISIBLE rather than GONE keeps the space for each tip, so showing a tip later does not
        // shift the layout.
        binding.recipientRequireFillTipTv.setVisibility(View.INVISIBLE);
        binding.mobileRequireFillTipTv.setVisibility(View.INVISIBLE);
        binding.addressRequireFillTipTv.setVisibility(View.INVISIBLE);

        // For an award of type 2, as tested by isAbstractAward, the recipient and address blocks
        // are hidden, leaving only the phone field; the check methods skip those two fields for
        // the same type.
        if (isAbstractAward()) {
            binding.recipientEditContainer.setVisibility(View.GONE);
            binding.addressEditContainer.setVisibility(View.GONE);
        } else {
            binding.recipientEditContainer.setVisibility(View.VISIBLE);
            binding.addressEditContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a wheel picker over all dialing codes, starting at the code shown now. If the shown
     * text is not in codeEntries the picker does not open.
     */
    private void selectCode() {
        int position = findCurSelectCodeIdx(binding.areaCodeTv.getText().toString());
        if (position < 0) {
            return;
        }
        // Labels follow codeEntries order, e.g. "+247 AC" first, since "AC" is the smallest region
        // code in the table, so an index chosen in the wheel maps straight back to the same entry.
        List<String> wheels = new ArrayList<>();
        for (Map.Entry<String, String> entry : codeEntries) {
            wheels.add(entry.getKey() + " " + entry.getValue());
        }

        BottomWheelViewDialog wheelViewDialog = new BottomWheelViewDialog(getContext());
        // The picker returns an index into the labels list, which is turned back into the dialing
        // code by reading the same position of codeEntries.
        wheelViewDialog.setSelectListener(integer -> binding.areaCodeTv.setText(codeEntries.get(integer).getKey()))
                .setData(wheels, position).show();
    }

    /**
     * Linear search for an exact match of the dialing-code text, e.g. "+86" finds the entry whose
     * region is "CN"; returns -1 when nothing matches, which selectCode treats as "do not open".
     */
    private int findCurSelectCodeIdx(String countryCode) {
        int idx = 0;
        while (idx < codeEntries.size()) {
            if (StringUtils.equals(countryCode, codeEntries.get(idx).getKey())) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    /**
     * Returns a two-element array of dialing code and local number. Both stay null when the input
     * is empty or starts with no known code; e.g. "13800000000" without a plus matches no key.
     */
    private String[] getCodeAndNumber(String mobile) {
        String[] rs = new String[2];
        if (StringUtils.isEmpty(mobile)) {
            return rs;
        }

        // Takes the first key that prefixes the number; as the table is prefix-free, the result
        // does not depend on the map's iteration order.
        for (String key : countryCodeMap.keySet()) {
            if (mobile.startsWith(key)) {
                rs[0] = key;
                rs[1] = mobile.substring(key.length());
                break;
            }
        }
        return rs;
    }

    /**
     * True when the rule's winner info type contains the given field marker; a null info type
     * means no field is required.
     */
    private boolean isForceFill(String filed) {
        return taskAwardRule.getWinnerInfoType() != null && taskAwardRule.getWinnerInfoType().contains(filed);
    }

    /**
     * Null-safe, unlike isForceFill, so it returns false rather than failing when no rule is set;
     * only item type 2 counts.
     */
    private boolean isAbstractAward() {
        return taskAwardRule != null && taskAwardRule.getAwardItemType() == 2;
    }

    /**
     * A recipient is valid when the award is type 2, when the field is not required, or when its
     * trimmed text is non-empty; only the last case updates the tip.
     */
    private boolean checkRecipient() {
        if (isAbstractAward()) {
            // 抽象机会不需要用户填收件人信息
            return true;
        }
        if (!isForceFill("3")) {
            return true;
        }
        // Trimming means a name of only spaces counts as empty and shows the tip.
        boolean notEmpty = !StringUtils.isEmpty(binding.recipientEdittext.getText().toString().trim());
        binding.recipientRequireFillTipTv.setVisibility(notEmpty ? View.INVISIBLE : View.VISIBLE);
        return notEmpty;
    }

    /**
     * A phone is valid when the field is not required; otherwise it must be non-empty, and under
     * "+86" it must also have at least 10 characters and pass LogicUtil.isNumeric.
     */
    private boolean checkMobile() {
        if (!isForceFill("2")) {
            return true;
        }
        // Resets the tip to the default message first, since an earlier failed format check may
        // have swapped it to the phone-format message.
        binding.mobileRequireFillTipTv.setText(languageManager.getI18nString("mobile_fill_tip"));
        String mobile = binding.mobileEdittext.getText().toString().trim();
        boolean notEmpty = !StringUtils.isEmpty(mobile);
        // The format rule applies only to the "+86" code; for every other code any non-empty text
        // passes. E.g. "13800000000" has 11 digits and passes, while "12345" fails and switches
        // the tip message.
        if (notEmpty && binding.areaCodeTv.getText().toString().equals("+86")) {
            boolean isMobile = mobile.length() >= 10 && LogicUtil.isNumeric(mobile);
            if (!isMobile) {
                binding.mobileRequireFillTipTv.setText(languageManager.getI18nString("fill_phone_number"));
            }
            notEmpty = isMobile;
        }
        // One visibility update covers both the empty case and the format case, with whichever
        // message was set above.
        binding.mobileRequireFillTipTv.setVisibility(notEmpty ? View.INVISIBLE : View.VISIBLE);
        return notEmpty;
    }

    /**
     * Same rule as checkRecipient, applied to the address field and its tip.
     */
    private boolean checkAddress() {
        if (isAbstractAward()) {
            // 抽象机会不需要用户填地址信息
            return true;
        }
        if (!isForceFill("1")) {
            return true;
        }
        boolean notEmpty = !StringUtils.isEmpty(binding.addressEdittext.getText().toString().trim());
        binding.addressRequireFillTipTv.setVisibility(notEmpty ? View.INVISIBLE : View.VISIBLE);
        return notEmpty;
    }

    /**
     * Builds the update request from the current form and sends it through the dialog's service.
     * The phone is the area code joined to the trimmed number, e.g. "+86" and "13800000000" give
     * "+8613800000000", or an empty string when no number was typed, so the code is not sent on
     * its own.
     */
    private void updateInfo() {
        String phone = "";
        String mobile = binding.mobileEdittext.getText().toString().trim();
        if (!StringUtils.isEmpty(mobile)) {
            phone = binding.areaCodeTv.getText() + mobile;
        }

        // Uses the activity id from the service, the award id from the dialog's config and the
        // item id from the rule; for a type 2 award the address and recipient are sent as empty
        // strings whatever the hidden fields contain.
        TaskAwardWinMsgUpdateRequest request = new TaskAwardWinMsgUpdateRequest(taskAwardDialog.serviceApi.getActivityId(), taskAwardDialog.taskAwardConfig.getTaskAwardId(),
                taskAwardRule.getTaskAwardItemId(), phone, isAbstractAward() ? "" : binding.addressEdittext.getText().toString().trim(),
                isAbstractAward() ? "" : binding.recipientEdittext.getText().toString().trim());

        taskAwardDialog.serviceApi.updateTaskAwardWinMsg(request, new ServiceApi.ResultCallback<BooleanStatusResponse>() {
            @Override
            public void onSuccess(BooleanStatusResponse booleanStatusResponse) {
                // An error in the response metadata takes priority over the result; only the one
                // error code compared below changes the UI, any other error leaves the page as it
                // is.
                if (booleanStatusResponse.getResponseMetadata().getError() != null) {
                    // 手机号不合法
                    if (booleanStatusResponse.getResponseMetadata().getError().getCode().equals("200001")) {
                        // Shows the phone-format message under the mobile field.
                        binding.mobileRequireFillTipTv.setText(languageManager.getI18nString("fill_phone_number"));
                        binding.mobileRequireFillTipTv.setVisibility(View.VISIBLE);
                    }
                } else if (booleanStatusResponse.getResult() != null && booleanStatusResponse.getResult().isStatus()) {
                    taskAwardDialog.returnMainPage();
                    ToastUtil.displayToast(languageManager.getI18nString("changed_success"));
                }
            }

            // A failed call does nothing on this page: no tip or toast is shown and the form keeps
            // its input.
            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Adds nothing to detachment beyond the FrameLayout behaviour; the fields keep their values,
     * and the next showPage call replaces them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
