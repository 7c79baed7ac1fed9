/*
 * Shows a bottom overlay dialog for a watch-time task award. It reads the award config, rules and
 * win records from the shared task award manager, and registers a listener on the manager's
 * observer so countdown ticks, status changes and winner updates refresh the views; the listener
 * is removed when the dialog leaves the window. A pager of rules chooses which rule the open
 * button, number badges and bottom detail bar describe, and each page change recomputes all three
 * from the adapter's current index. Opening an award sends a request through ServiceApi, shows a
 * loading page and then a result page, and passes the result back to the manager.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogTaskAwardBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardOpenRequest;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardOpenResponse;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles clicks for every button it wires up in initView, dispatching on view identity in
 * onClick.
 */
public class TaskAwardDialog extends BaseDialog implements View.OnClickListener {
    LanguageManager languageManager;
    ServiceApi serviceApi;
    TvuDialogTaskAwardBinding binding;

    /**
     * Config read once in the constructor; its award id, instructions, icon and can-open list feed
     * requests and views.
     */
    TaskAwardConfig taskAwardConfig;
    /**
     * Rules in pager order; most view updates index this list with
     * pagerAdapter.getCurTaskRuleIdx().
     */
    List<TaskAwardRule> taskAwardRuleList;

    /**
     * Filled in place rather than replaced, because the text switcher runnable reads this same
     * list on every tick.
     */
    List<TaskAwardRecordItem> taskAwardRecordItemList = new ArrayList<>();
    /**
     * Self-rescheduling runnable that rotates the winner banner; it is kept in a field so it can
     * post itself again.
     */
    Runnable textSwitcherUpdateRunnable;

    TaskAwardManager taskAwardManager;

    TaskAwardPagerAdapter pagerAdapter;

    /**
     * Number badges in a fixed order: index 0 is the center, 1 the left (previous) and 2 the right
     * (next); updateIndicatorTVs relies on this order.
     */
    List<TextView> viewPagerTVs = new ArrayList<>();

    /**
     * Observer callbacks from the task award manager that keep this dialog's views in step with
     * watch time and rule status.
     */
    TaskAwardListener taskAwardListener = new TaskAwardListener() {
        @Override
        public void onTaskAwardStartRunning(String taskAwardItemId) {

        }

        @Override
        public void onTaskAwardStopRunning(String taskAwardItemId) {

        }

        @Override
        public void onChildTaskCountDown(String taskAwardItemId, int countDownSecs) {
            // Countdown ticks arrive for every running rule, but only the rule on the current page
            // changes the open button.
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(pagerAdapter.getCurTaskRuleIdx());
            if (StringUtils.equals(taskAwardRule.getTaskAwardItemId(), taskAwardItemId)) {
                updateOpenAwardBtn();
            }
        }

        @Override
        public void onTaskCountDownToMax(String taskAwardItemId) {

        }

        @Override
        public void onWatchedTimeChanged(long watchedTime) {
            updateWatchedTimeTV();
        }

        @Override
        public void onChildTaskAwardStatusChanged(String taskAwardItemId, int taskAwardStatus) {
            // The can-open count covers all rules, so it is refreshed on any status change; the
            // button only when the changed rule is on screen.
            updateCanOpenCountTV();
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(pagerAdapter.getCurTaskRuleIdx());
            if (StringUtils.equals(taskAwardRule.getTaskAwardItemId(), taskAwardItemId)) {
                updateOpenAwardBtn();
            }
        }

        @Override
        public void onServerCreatedTimeChanged() {

        }

        @Override
        public void onWinAwardUsersUpdate() {
            // Copies the manager's records into the existing list so the banner shows new winners
            // on its next tick without being restarted.
            taskAwardRecordItemList.clear();
            taskAwardRecordItemList.addAll(taskAwardManager.getTaskAwardRecordItemList());
        }
    };

    /**
     * Reads config and registers the listener, fills per-period watch times, and copies the
     * records before the layout is inflated and initView builds the views.
     */
    public TaskAwardDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        this.languageManager = LanguageManager.getInstance();
        this.serviceApi = server.getServiceApi();
        this.taskAwardManager = server.getTaskAwardManager();

        // 注意要监听TaskManager的childTaskAwardStatus更新
        taskAwardConfig = taskAwardManager.getTaskAwardConfig();
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);
        // setTaskAwardRuleList below writes each rule's per-period watch time into these rule
        // objects.
        taskAwardRuleList = taskAwardManager.getTaskAwardConfig().getTaskAwardRule();
        setTaskAwardRuleList();
        taskAwardRecordItemList.clear();
        taskAwardRecordItemList.addAll(taskAwardManager.getTaskAwardRecordItemList());

        // A throwaway FrameLayout is passed as parent so the root's layout params resolve, with
        // attachToRoot false because setContentView attaches it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_task_award, new FrameLayout(context), false);
        setContentView(binding.getRoot());

        // The background becomes fully opaque after a 200 ms delay instead of at once.
        binding.bgView.postDelayed(() -> {
            binding.bgView.setAlpha(1f);
        }, 200);

        configDialogSize(-1, -1, Gravity.BOTTOM);

        initView();
    }

    /**
     * 设置每个任务的计时周期
     */
    public void setTaskAwardRuleList() {
        // Turns cumulative watch thresholds into per-period lengths: the first rule keeps its own
        // time and each later rule gets the difference from the one before it. Example: watch
        // times 300, 900, 1800 give periods 300, 600, 900.
        for (int i = 0; i < taskAwardRuleList.size(); i++) {
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(i);
            if (i == 0) {
                taskAwardRule.setCurPeriodWatchTime(taskAwardRule.getWatchTime());
            } else {
                TaskAwardRule preTaskAwardRule = taskAwardRuleList.get(i - 1);
                int watchTime = taskAwardRule.getWatchTime();
                taskAwardRule.setCurPeriodWatchTime(watchTime - preTaskAwardRule.getWatchTime());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the manager from calling into this dialog's views once they are detached.
        taskAwardManager.getTaskAwardObserver().removeListener(taskAwardListener);
    }

    private void initView() {
        binding.closeBtn.setOnClickListener(this);
        // The same title is restored by returnMainPage when a sub page closes.
        binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));
        updateWatchedTimeTV();
        updateCanOpenCountTV();
        binding.awardDescText.setText(LanguageManager.getLanguageString(taskAwardConfig.getTaskAwardInstructions()));
        initTextSwitcher();
        // The pager must exist before the badges and button are updated, since those read the
        // adapter's current index.
        initViewPager();
        initViewPagerIndicator();
        binding.activityRuleBtn.setOnClickListener(this);
        binding.taskRecordBtn.setOnClickListener(this);
        binding.openAwardBtn.setOnClickListener(this);
        binding.activityRuleText.setText(languageManager.getI18nString("activity_rule"));
        binding.taskRecordText.setText(languageManager.getI18nString("award_record"));
        binding.bottomSeeAwardDetailBtn.setOnClickListener(this);
        binding.closeBlurLayoutBtn.setOnClickListener(this);

        // Runs after initViewPager so the button reflects the start page chosen there.
        updateOpenAwardBtn();
        updateBottomSeeDetailBtn();
    }

    private void initTextSwitcher() {
        // Each view the switcher creates is a centered 11sp text that fills the switcher.
        binding.textSwitcher.setFactory(() -> {
            TextView textView = new TextView(binding.textSwitcher.getContext());
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#7C4141"));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            return textView;
        });

        textSwitcherUpdateRunnable = () -> {
            // The rotation cursor lives in the switcher's tag; it starts at 0 when no tag is set
            // yet and grows by one per tick.
            Integer cursor = (Integer) binding.textSwitcher.getTag();
            if (cursor == null) {
                cursor = 0;
            }
            if (ServerUtil.isCollectionNotEmpty(taskAwardRecordItemList)) {
                // Slide animations are used only with two or more records; with one record the
                // same line would otherwise animate out and back in every 3 seconds.
                if (taskAwardRecordItemList.size() > 1) {
                    binding.textSwitcher.setInAnimation(binding.textSwitcher.getContext(), R.anim.tvu_award_record_in_anim);
                    binding.textSwitcher.setOutAnimation(binding.textSwitcher.getContext(), R.anim.tvu_award_record_out_anim);
                } else {
                    binding.textSwitcher.setInAnimation(null);
                    binding.textSwitcher.setOutAnimation(null);
                }
                // The cursor wraps by modulo, so with 3 records a cursor of 7 shows record index
                // 1.
                int curIdx = cursor % taskAwardRecordItemList.size();
                TaskAwardRecordItem taskAwardRecordItem = taskAwardRecordItemList.get(curIdx);
                binding.textSwitcher.setText(String.format(languageManager.getI18nString("user_award_congratulations"),
                        taskAwardRecordItem.getNickname(), taskAwardRecordItem.getAwardItemName()));
                cursor++;
                binding.textSwitcher.setTag(cursor);
            } else {
                binding.textSwitcher.setInAnimation(null);
                binding.textSwitcher.setOutAnimation(null);
                binding.textSwitcher.setText(languageManager.getI18nString("award_record_empty_tip"));
            }
            // Reschedules itself every 3 seconds whether or not records exist, so records that
            // arrive later through onWinAwardUsersUpdate are picked up.
            binding.textSwitcher.postDelayed(textSwitcherUpdateRunnable, 3000);
        };
        binding.textSwitcher.post(textSwitcherUpdateRunnable);
    }

    private void initViewPager() {
        pagerAdapter = new TaskAwardPagerAdapter(this, binding.viewPager);
        binding.viewPager.setPageMargin(SizeUtils.dp2px(5));
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Touches on the wider container are forwarded to the pager, so swipes beside the visible
        // page still turn pages.
        binding.viewpagerContainer.setOnTouchListener((v, event) -> {
            return binding.viewPager.dispatchTouchEvent(event);
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Badges, open button and bottom detail bar all depend on the current rule, so
                // each page change refreshes all three.
                updateIndicatorTVs();
                updateOpenAwardBtn();
                updateBottomSeeDetailBtn();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        binding.viewPager.setAdapter(pagerAdapter);

        // 优先定位到最后一个可开奖的任务，否则定位到最后一个倒计时中的任务
        int startPos = 0;
        // Set when a status-1 rule is found; the second scan for status 2 runs only when none was.
        // Example: statuses 4, 1, 2, 2 start at index 1; statuses 4, 2, 2, 3 start at index 2;
        // with neither status present the pager starts at 0.
        boolean hasWatched = false;
        for (int i = taskAwardRuleList.size() - 1; i >= 0; i--) {
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(i);
            if (taskAwardRule.getLocalAwardStatus() == 1) {
                startPos = i;
                hasWatched = true;
                break;
            }
        }
        if (!hasWatched) {
            for (int i = taskAwardRuleList.size() - 1; i >= 0; i--) {
                TaskAwardRule taskAwardRule = taskAwardRuleList.get(i);
                if (taskAwardRule.getLocalAwardStatus() == 2) {
                    startPos = i;
                    break;
                }
            }
        }
        pagerAdapter.setStartPagePos(startPos);
        // Posted so the check runs after the start page is applied; it opens the award at once
        // only when the current rule is status 1.
        binding.viewPager.post(this::tryAutoOpenAward);
    }

    private void initViewPagerIndicator() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The container size is derived from screen width so the badge layout scales with the
        // screen, and height follows width at a fixed ratio.
        int zeroAwardContainerWidth = (int) (screenWidth * 1.0438799f);
        int zeroAwardContainerHeight = (int) (zeroAwardContainerWidth * 0.15486726f);
        binding.viewpagerIndicatorContainer.setAbsSize(zeroAwardContainerWidth, zeroAwardContainerHeight);


        //center
        TextView centerIndicatorTV = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(18), SizeUtils.dp2px(18));
        // A negative top margin of half the badge height makes the center badge straddle the
        // container's top edge.
        centerParams.topMargin = -centerParams.height / 2;
        centerParams.gravity = Gravity.CENTER_HORIZONTAL;
        centerIndicatorTV.setLayoutParams(centerParams);
        centerIndicatorTV.setTextSize(10);
        centerIndicatorTV.getPaint().setFakeBoldText(true);
        centerIndicatorTV.setTextColor(Color.WHITE);
        centerIndicatorTV.setGravity(Gravity.CENTER);
        centerIndicatorTV.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        centerIndicatorTV.setBackgroundResource(R.drawable.tvu_bg_award_indicator_center_tv);
        binding.viewpagerIndicatorContainer.addView(centerIndicatorTV, centerParams);
        // Added first so it is index 0 in viewPagerTVs.
        viewPagerTVs.add(centerIndicatorTV);


        //left
        TextView leftIndicatorTV = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        // Subtracting half the badge width centers the badge on a fixed fraction of the container
        // width. Example: a 1000 px container and a 48 px badge give 254 - 24 = 230.
        leftParams.leftMargin = (int) (zeroAwardContainerWidth * 0.25442478f - leftParams.width / 2f);
        leftParams.topMargin = (int) (zeroAwardContainerHeight * 0.12857144f - leftParams.height / 2f);
        leftIndicatorTV.setLayoutParams(leftParams);
        leftIndicatorTV.setAlpha(0.6f);
        leftIndicatorTV.setTextSize(10);
        leftIndicatorTV.getPaint().setFakeBoldText(true);
        leftIndicatorTV.setTextColor(Color.WHITE);
        leftIndicatorTV.setGravity(Gravity.CENTER);
        leftIndicatorTV.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        leftIndicatorTV.setBackgroundResource(R.drawable.tvu_bg_award_indicator_side_tv);
        binding.viewpagerIndicatorContainer.addView(leftIndicatorTV, leftParams);
        viewPagerTVs.add(leftIndicatorTV);

        //right
        TextView rightIndicatorTV = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        // Uses the left badge's size for centering; both side badges are 16dp, so the offsets
        // match.
        rightParams.leftMargin = (int) (zeroAwardContainerWidth * 0.74557525f - leftParams.width / 2f);
        rightParams.topMargin = (int) (zeroAwardContainerHeight * 0.12857144f - leftParams.height / 2f);
        rightIndicatorTV.setLayoutParams(rightParams);
        rightIndicatorTV.setAlpha(0.6f);
        rightIndicatorTV.setTextSize(10);
        rightIndicatorTV.getPaint().setFakeBoldText(true);
        rightIndicatorTV.setTextColor(Color.WHITE);
        rightIndicatorTV.setGravity(Gravity.CENTER);
        rightIndicatorTV.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        rightIndicatorTV.setBackgroundResource(R.drawable.tvu_bg_award_indicator_side_tv);
        binding.viewpagerIndicatorContainer.addView(rightIndicatorTV, rightParams);
        viewPagerTVs.add(rightIndicatorTV);

        updateIndicatorTVs();

    }

    private void updateWatchedTimeTV() {
        // Watched time is in seconds (it is subtracted from resolveWatchTimeSecs below), and
        // integer division by 60 shows whole minutes, so 119 seconds shows as 1.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append(languageManager.getI18nString("watched") + " ")
                .append("" + taskAwardManager.getWatchedTime() / 60).setFontSize(28, true).setBold()
                .append(" " + languageManager.getI18nString("minutes"))
                .create();
        binding.watchedTimeText.setText(spannableStringBuilder);
    }

    private void updateCanOpenCountTV() {
        // The number shown is the size of the config's can-open rule list.
        SpanUtils.with(binding.openedCountText)
                .append(languageManager.getI18nString("can_open")).append(" ")
                .append("" + taskAwardConfig.getCanOpenRules().size()).setFontSize(28, true).setBold()
                .append(" ").append(languageManager.getI18nString("draws"))
                .create();
    }


    private void updateIndicatorTVs() {
        // Page callbacks can fire before initViewPagerIndicator has added the badges, since the
        // pager is set up first.
        if(viewPagerTVs.isEmpty()) return;
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        Integer preIdx = pagerAdapter.getPreTaskRuleIdx();
        Integer nextIdx = pagerAdapter.getNextTaskRuleIdx();
        // Badges are 1-based; a missing previous or next rule leaves that side badge blank.
        viewPagerTVs.get(0).setText(String.valueOf(curIdx + 1));
        viewPagerTVs.get(1).setText(preIdx == null ? "" : String.valueOf(preIdx + 1));
        viewPagerTVs.get(2).setText(nextIdx == null ? "" : String.valueOf(nextIdx + 1));
    }

    private void updateOpenAwardBtn() {
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curIdx);
        // Alpha is reset first so the dimming from a locked or finished rule on another page does
        // not carry over; a status outside 1 to 5 keeps the old text at full alpha.
        binding.openAwardBtn.setAlpha(1f);
        switch (taskAwardRule.getLocalAwardStatus()) {
            case 1: // can open
                String openNowText = languageManager.getI18nString("open_now").replace("\\n", "\n");
                binding.openAwardBtn.setText(openNowText);
                break;
            case 2: { // counting down
                // Remaining seconds are the rule's threshold minus watched time. Example: 600
                // minus 450 gives 150, which formatElapsedTime renders as 02:30.
                int remainSecs = (int) (taskAwardRule.resolveWatchTimeSecs() - taskAwardManager.getWatchedTime());
                String timeStr = DateUtils.formatElapsedTime(remainSecs);
                binding.openAwardBtn.setText(timeStr);
            }
            break;
            case 3: // still locked
                binding.openAwardBtn.setAlpha(0.6f);
                binding.openAwardBtn.setText(languageManager.getI18nString("wait_lock"));
                break;
            case 4: { // already drawn
                binding.openAwardBtn.setAlpha(0.6f);
                // For an already drawn rule the text depends on whether the local record says it
                // was won.
                binding.openAwardBtn.setText(taskAwardRule.isLocalHasWon() ? languageManager.getI18nString("has_won") : languageManager.getI18nString("not_win"));
                break;
            }
            case 5: // finished
                binding.openAwardBtn.setAlpha(0.6f);
                binding.openAwardBtn.setText(languageManager.getI18nString("ended"));
                break;
        }
    }

    private void updateBottomSeeDetailBtn() {
        binding.bottomSeeAwardTipText.setText(languageManager.getI18nString("view_details"));
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curIdx);
        String awNameText = languageManager.getI18nString("award");
        String awName = LanguageManager.getLanguageString(taskAwardRule.getAwardItemName());
        String countText = String.format(languageManager.getI18nString("award_pices"), taskAwardRule.getAwardCount());
        binding.bottomSeeAwardDetailText.setText(awNameText + awName + " " + countText);
        // Zero width with weight 1 makes the detail text take the space left in its row.
        LinearLayout.LayoutParams seeAwardParams = (LinearLayout.LayoutParams) binding.bottomSeeAwardDetailText.getLayoutParams();
        seeAwardParams.width = 0;
        seeAwardParams.weight = 1.0f;
        binding.bottomSeeAwardDetailText.setLayoutParams(seeAwardParams);
    }

    /**
     * Hides every overlay page and shows the main content again; the overlay pages receive this
     * dialog through showPage.
     */
    public void returnMainPage() {
        binding.winRecordPageView.setVisibility(View.GONE);
        binding.fillInfoPageView.setVisibility(View.GONE);
        binding.openResultPageView.setVisibility(View.GONE);
        binding.loadingPageView.setVisibility(View.GONE);
        binding.mainContentPage.setVisibility(View.VISIBLE);
        binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));
    }

    private void tryAutoOpenAward() {
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curIdx);
        // Only a rule whose status is 1 is opened automatically; other statuses leave the dialog
        // on the main page.
        if (taskAwardRule.getLocalAwardStatus() == 1) {
            onClickOpenAward();
        }
    }

    private void onClickOpenAward() {
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curIdx);
        int localAwardStatus = taskAwardRule.getLocalAwardStatus();
        // Statuses 2, 3, 4 and 5 only show a toast; any other status, including 1, sends the open
        // request.
        if (localAwardStatus == 2) {
            ToastUtil.displayToast(languageManager.getI18nString("award_will_open_tip"));
        } else if (localAwardStatus == 4) {
            ToastUtil.displayToast(languageManager.getI18nString("award_opened_yet"));
        } else if (localAwardStatus == 3) {
            ToastUtil.displayToast(languageManager.getI18nString("award_still_locked_tip"));
        } else if (localAwardStatus == 5) {
            ToastUtil.displayToast(languageManager.getI18nString("award_ended_tip"));
        } else {
            // The loading page stays until either callback hides it.
            binding.loadingPageView.showPage(this, languageManager.getI18nString("award_opening_tip"));
            TaskAwardOpenRequest request = new TaskAwardOpenRequest();
            request.ActivityId = serviceApi.getActivityId();
            request.TaskAwardId = taskAwardConfig.getTaskAwardId();
            request.TaskAwardItemId = taskAwardRule.getTaskAwardItemId();
            serviceApi.openTaskAward(request, new ServiceApi.ResultCallback<TaskAwardOpenResponse>() {
                @Override
                public void onSuccess(TaskAwardOpenResponse data) {
                    binding.loadingPageView.hidePage();
                    // An invalid result status only hides the loading page: no result page is
                    // shown and the manager is not updated.
                    if (data.getResult().resolveIsStatusValid()) {
                        binding.openResultPageView.showPage(TaskAwardDialog.this, data.getResult());
                        // The rule captured at click time is passed, so a page change while the
                        // request is in flight does not change which rule is marked.
                        taskAwardManager.updateTaskRuleWined(taskAwardRule, data.getResult());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    binding.loadingPageView.hidePage();
                }
            });
        }
    }

    private void onClickTaskRecordBtn() {
        serviceApi.getTaskAwardJoinResult(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardJoinResponse>() {
            @Override
            public void onSuccess(TaskAwardJoinResponse data) {
                // Sorts the returned items in place by ascending create time before they are shown
                // and passed to the manager, so both get the same order.
                Collections.sort(data.getResult().getTaskAwardItemResult(), (result, t1) -> result.getCreateTime() - t1.getCreateTime());
                binding.winRecordPageView.showPage(TaskAwardDialog.this, data.getResult().getTaskAwardItemResult());
                taskAwardManager.updateUserAwardJoinStatus(data.getResult().getTaskAwardItemResult());
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void onClickBottomSeeAwardDetailBtn() {
        int curIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curIdx);


        binding.blurViewPage.setVisibility(View.VISIBLE);

        UIUtil.setViewBackground(binding.blurViewPage, 0, SizeUtils.dp2px(12), false);
        // Blurs the root layout with radius 16 and turns off automatic updates, so the blur is not
        // refreshed when the content behind it changes.
        binding.blurViewPage.setupWith(binding.rootLayout, 16f).setBlurAutoUpdate(false);

        // Falls back to the config's award icon when the rule has no icon of its own.
        ImageLoadWrapper.getImageLoad(StringUtils.isEmpty(taskAwardRule.getAwardItemIcon()) ? taskAwardConfig.getTaskAwardIcon() : taskAwardRule.getAwardItemIcon(),
                binding.awardImg)
                .startLoad();
        // Big awards get a distinct background behind the icon.
        if (taskAwardRule.isLocalIsBigAward()) {
            binding.awardImg.setBackgroundResource(R.mipmap.tvu_big_award_bg);
        } else {
            binding.awardImg.setBackgroundResource(R.drawable.tvu_bg_yellow_12);
        }

        SpanUtils.with(binding.awardNameTv)
                .append(languageManager.getI18nString("award2")).append(" ")
                .append(LanguageManager.getLanguageString(taskAwardRule.getAwardItemName()))
                .setForegroundColor(Color.parseColor("#4D000A"))
                .create();
        SpanUtils.with(binding.awardCountTv)
                .append(languageManager.getI18nString("quantity")).append(" ")
                .append(String.format(languageManager.getI18nString("award_pices"), taskAwardRule.getAwardCount()))
                .setForegroundColor(Color.parseColor("#4D000A"))
                .create();
        // The percent line is always hidden in this detail view.
        binding.awardPercentTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.openAwardBtn) {
            onClickOpenAward();
        } else if (v == binding.activityRuleBtn) {
            binding.activityRulePageView.onShowPage(this);
        } else if (v == binding.taskRecordBtn) {
            onClickTaskRecordBtn();
        } else if (v == binding.bottomSeeAwardDetailBtn) {
            onClickBottomSeeAwardDetailBtn();
        } else if (v == binding.closeBlurLayoutBtn) {
            // Closing the blur overlay only hides it; the main page under it stays as it was.
            binding.blurViewPage.setVisibility(View.GONE);
        } else if (v == binding.closeBtn) {
            // Dismissing detaches the window, which triggers onDetachedFromWindow and removes the
            // manager listener.
            dismiss();
        }
    }
}
