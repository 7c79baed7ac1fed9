/*
 * Feeds task award rules to a ViewPager and builds one rule item view per page. With more than
 * three rules it runs in loop mode. In that mode it reports size × 10000 pages and maps any page
 * position back to a rule index with modulo, so the user can keep swiping either way. With three
 * or fewer rules, pages map to rules one to one. Callers place the pager with setStartPagePos and
 * read rule indices from the pager's current item.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.util.List;

/**
 * ViewPager适配类
 */
public class TaskAwardPagerAdapter extends PagerAdapter {
    ViewPager viewPager;
    List<TaskAwardRule> taskAwardRuleList;
    TaskAwardDialog taskAwardDialog;
    TaskAwardConfig taskAwardConfig;

    /**
     * Repeat factor for the virtual page count in loop mode.
     */
    final int multipleCount = 10000;

    boolean isLoopMode = false;

    public TaskAwardPagerAdapter(TaskAwardDialog taskAwardDialog, ViewPager viewPager) {
        this.taskAwardDialog = taskAwardDialog;
        this.taskAwardConfig = taskAwardDialog.taskAwardConfig;
        this.taskAwardRuleList = taskAwardConfig.getTaskAwardRule();
        // Decided once, from the rule list as it is at construction.
        this.isLoopMode = taskAwardRuleList.size() > 3;
        this.viewPager = viewPager;
    }

    public void setStartPagePos(int posIdx) {
        if (isLoopMode) {
            // Starts mid-range so there is room to swipe backwards. With 5 rules and posIdx 2 this
            // is 5 * 10000 / 2 + 2 = 25002, and 25002 % 5 maps back to rule 2.
            int startIdx = taskAwardRuleList.size() * multipleCount / 2 + posIdx;
            viewPager.setCurrentItem(startIdx, false);
        } else {
            viewPager.setCurrentItem(posIdx, false);
        }
    }

    public int getCurTaskRuleIdx() {
        if (isLoopMode) {
            return viewPager.getCurrentItem() % taskAwardRuleList.size();
        } else {
            return viewPager.getCurrentItem();
        }
    }

    /**
     * 获取下一个页面的索引
     */
    public Integer getNextTaskRuleIdx() {
        int pos = viewPager.getCurrentItem() + 1;
        if (isLoopMode) {
            return pos % taskAwardRuleList.size();
        } else {
            // Without looping there is no page after the last rule, so null marks the end.
            if (pos >= taskAwardRuleList.size()) {
                return null;
            }
            return pos;
        }
    }

    /**
     * 获取前一个页面的索引
     */
    public Integer getPreTaskRuleIdx() {
        int pos = viewPager.getCurrentItem() - 1;
        if (isLoopMode) {
            return pos % taskAwardRuleList.size();
        } else {
            // Before the first rule there is no previous page, so null is returned.
            if (pos < 0) {
                return null;
            }
            return pos;
        }
    }

    @Override
    public int getCount() {
        if (isLoopMode) {
            return taskAwardRuleList.size() * multipleCount;
        } else {
            return taskAwardRuleList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (isLoopMode) {
            // Folds the virtual position into the rule list; for example, position 25007 with 5
            // rules gives rule 2.
            position = position % taskAwardRuleList.size();
        }
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(position);
        TaskAwardRuleItemView taskAwardRuleItemView = new TaskAwardRuleItemView(
            container.getContext(), taskAwardRule);
        container.addView(taskAwardRuleItemView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return taskAwardRuleItemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
