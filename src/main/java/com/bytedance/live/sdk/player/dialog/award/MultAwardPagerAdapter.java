/*
 * Feeds prize cards to a ViewPager. With more than one prize it fakes endless scrolling by
 * reporting the list length times 100000 pages and mapping each position back with a modulo. The
 * adapter registers itself as the pager's page-change listener, so currentPageIndex follows every
 * selection, and scrollNextPage advances from there. A new MultAwardItemView is built for each
 * instantiated page, and returning POSITION_NONE makes any data refresh rebuild every page.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AwardCondition;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.ArrayList;
import java.util.List;

public class MultAwardPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * 当前奖品
     */
    private Award award;

    /**
     * 奖品列表
     */
    List<AwardItemConfig> multAwardList;

    /**
     * 是否滚动
     */
    boolean isLoopMode;

    /**
     * 伪无限轮播 图片张数
     */
    final int multipleCount = 100000;

    /**
     * 当前viewpager的位置
     */
    private int currentPageIndex;

    /**
     * 是否参与
     */
    boolean isJoined = true;

    /**
     * 参与条件
     */
    private AwardCondition condition;

    /**
     * This flag is passed to each card as clickedJoin, so true selects the compact card layout.
     */
    private boolean isHasTask;

    ViewPager viewPager;

    /**
     * 定时奖品展示
     *
     * @param award
     * @param viewPager
     * @param awardItemConfigList
     */
    public MultAwardPagerAdapter(Award award, ViewPager viewPager, AwardItemConfig awardItemConfigList) {
        this.award = award;
        this.viewPager = viewPager;
        this.isJoined = true;
        this.condition = award.getAwardContext().getAwardCondition();
        isHasTask = true;

        // A single supplied config becomes a one-item list and never loops. With null, the award's
        // full config list is used, and it loops only with two or more items.
        if (awardItemConfigList != null) {
            multAwardList = new ArrayList<>();
            multAwardList.add(awardItemConfigList);
            isLoopMode = false;
        } else {
            multAwardList = award.getAwardContext().getAwardItemConfigs();
            isLoopMode = (multAwardList.size() > 1);
        }

        // Listening to its own pager keeps currentPageIndex in step with swipes and with
        // setCurrentItem calls.
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * 多维奖励页 ViewPager
     *
     * @param award
     * @param viewPager
     * @param isJoined
     */
    public MultAwardPagerAdapter(Award award, ViewPager viewPager, boolean isJoined) {
        this.award = award;
        this.viewPager = viewPager;
        this.isJoined = isJoined;
        this.condition = award.getAwardContext().getAwardCondition();
        //是否配置了任务
        isHasTask = !(StringUtils.isEmpty(award.getBarragePwd()) && StringUtils.isEmpty(condition.getQuiz()) && StringUtils.isEmpty(condition.getQuestionnaire())
                && StringUtils.isEmpty(condition.getCheckIn()) && StringUtils.isEmpty(condition.getVote()) && StringUtils.isEmpty(condition.getRightQuiz()));

        multAwardList = award.getAwardContext().getAwardItemConfigs();
        isLoopMode = (multAwardList.size() > 1);

        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * With 3 prizes in loop mode this reports 300000 pages; a single prize reports 1 and cannot
     * scroll.
     */
    @Override
    public int getCount() {
        //只有一张不滚动
        return isLoopMode ? multAwardList.size() * multipleCount : multAwardList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 prizes, position 150000 gives 150000 % 3 = 0, so the first prize,
        // and 150001 gives the second.
        int index = isLoopMode ? (position % multAwardList.size()) : position;
        AwardItemConfig awardItemConfig = multAwardList.get(index);
        // The award's theme URL is passed as the card's style string, which the card compares
        // against the style names.
        MultAwardItemView itemView = new MultAwardItemView(container.getContext(), awardItemConfig, isHasTask, award.getAwardContext().getAwardThemeUrl(), award.getAwardContext().getIsHideAwardNum());
        container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    /**
     * 设置轮播图开始位置
     *
     * @param startPos
     */
    public void setStartPagePos(int startPos) {
        if (isLoopMode) {
            // Starting in the middle leaves room to swipe both ways. With 3 prizes and startPos 0
            // this is 3 × 100000 / 2 + 0 = 150000, which maps to index 0.
            int position = multAwardList.size() * multipleCount / 2 + startPos;
            viewPager.setCurrentItem(position, false);
        } else {
            viewPager.setCurrentItem(startPos, false);
        }
    }

    /**
     * 滚动下页
     */
    public void scrollNextPage() {
        // This counts up from the last selected page, which onPageSelected records, and scrolls
        // there with animation.
        this.currentPageIndex++;
        viewPager.setCurrentItem(currentPageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        Log.i("TAG", "onPageSelected: " + pos);
        // Every selection, including the jump made by setStartPagePos, overwrites the index that
        // scrollNextPage counts from.
        this.currentPageIndex = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 刷新时所有 itemview 都重新创建
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no page keeps its place, so notifyDataSetChanged
        // destroys and re-instantiates all of them.
        return PagerAdapter.POSITION_NONE;
    }
}
