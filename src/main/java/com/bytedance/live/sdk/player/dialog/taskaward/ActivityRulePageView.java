/*
 * Shows the task-award activity rules in a WebView that sits inside the award dialog. init
 * inflates the layout and adds a WebView built in code, with JavaScript and DOM storage enabled.
 * taskAwardDialog is set only by onShowPage, and both getUrl and onReturn read it, so onShowPage
 * must run first. onShowPage swaps the dialog's main content for this page and loads a rules page
 * whose query carries the rules and the award time window. onReturn swaps the pages back, and
 * detaching from the window stops and destroys the WebView.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityRulePageView extends FrameLayout {

    /**
     * Used when the current language is simplified or traditional Chinese; enUrl is used for every
     * other language. Both end in '?', so the encoded query can be appended directly.
     */
    String cnUrl = "https://rules-host.example/tos-livesaas/watchLotteryRegulationv009.html?";

    String enUrl = "https://rules-host.example/tos-livesaas/watchLotteryRegulationv010.html?";

    WebView webView;

    FrameLayout webViewContainer;

    FrameLayout rootLayout;

    LanguageManager languageManager;

    TaskAwardDialog taskAwardDialog;

    public ActivityRulePageView(Context context) {
        this(context, null);
    }

    public ActivityRulePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        languageManager = LanguageManager.getInstance();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_activity_rule_page, this, true);
        rootLayout = findViewById(R.id.root_layout);
        webViewContainer = findViewById(R.id.web_view_container);
        // The WebView is created on the application context rather than the view's own context,
        // and is added to the container in code with match-parent size.
        webView = new WebView(getContext().getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(webView, lp);
        webView.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.return_btn).setOnClickListener(this::onReturn);
    }

    // 展示活动规则页面
    public void onShowPage(TaskAwardDialog taskAwardDialog) {
        // The dialog is stored before getUrl runs, because getUrl reads the dialog's rule list and
        // config.
        this.taskAwardDialog = taskAwardDialog;
        String url = getUrl();
        webView.loadUrl(url);
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("activity_rule"));
        // The main content becomes INVISIBLE here, which keeps its layout space, while onReturn
        // hides this page with GONE.
        taskAwardDialog.binding.mainContentPage.setVisibility(View.INVISIBLE);
        taskAwardDialog.binding.activityRulePageView.setVisibility(VISIBLE);
    }


    /**
     * Bound to the return button in init. It restores the default header title and the main
     * content, so it needs taskAwardDialog from an earlier onShowPage.
     */
    public void onReturn(View view) {
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));
        taskAwardDialog.binding.mainContentPage.setVisibility(View.VISIBLE);
        taskAwardDialog.binding.activityRulePageView.setVisibility(GONE);
    }


    /**
     * Each rule becomes a four-element list: watch time as a string, localized award item name,
     * award count and participant limit. The list of these lists is serialized as JSON, so a watch
     * time of 10 is sent as "10". An empty rule list sends an empty array.
     */
    private String getUrl() {
        List<TaskAwardRule> taskAwardRuleList = taskAwardDialog.taskAwardRuleList;
        TaskAwardConfig taskAwardConfig = taskAwardDialog.taskAwardConfig;
        List rulesData = new ArrayList<>();
        for (TaskAwardRule rule : taskAwardRuleList) {
            List ruleData = new ArrayList();
            ruleData.add(String.valueOf(rule.getWatchTime()));
            ruleData.add(LanguageManager.getLanguageString(rule.getAwardItemName()));
            ruleData.add(rule.getAwardCount());
            ruleData.add(rule.getAwardParticipantLimit());
            rulesData.add(ruleData);
        }
        String url = enUrl;
        // The page is chosen from the static current language, not from the LanguageManager
        // instance held in the field.
        LanguageManager.LANGUAGE currentLanguage = LanguageManager.mCurrentLanguage;
        if (currentLanguage.equals(LanguageManager.LANGUAGE.ZH_HANS) || currentLanguage.equals(LanguageManager.LANGUAGE.ZH_HANT)) {
            url = cnUrl;
        }
        String str = "data=" + JSONUtil.toJson(rulesData);
        // Start and end times are in seconds and are multiplied by 1000 to get Date milliseconds;
        // the 1000L keeps the product a long. For example, a start of 1700000000 becomes
        // 1700000000000 ms.
        str += "&time=" + TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm").format(new Date(taskAwardConfig.getTaskAwardStartTime() * 1000L))
                + " ~ " + TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm").format(new Date(taskAwardConfig.getTaskAwardEndTime() * 1000L));
        str += "&mobile=true";
        // The whole query string is encoded as one piece, separators included, so '=' and '&'
        // reach the page percent-encoded after the '?'.
        return url + URLEncoder.encode(str);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, any load is stopped, child views are dropped and the WebView is destroyed,
        // then removed from its container.
        if (null != webView) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webViewContainer.removeView(webView);
        }
    }


}
