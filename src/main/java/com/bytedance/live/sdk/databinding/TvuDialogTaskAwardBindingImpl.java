package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binds the tvu_dialog_task_award layout: maps its views to the fields.
 */
public class TvuDialogTaskAwardBindingImpl extends TvuDialogTaskAwardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_rule_btn, 1);
        sViewsWithIds.put(R.id.activity_rule_page_view, 2);
        sViewsWithIds.put(R.id.activity_rule_text, 3);
        sViewsWithIds.put(R.id.anchor_line, 4);
        sViewsWithIds.put(R.id.award_count_tv, 5);
        sViewsWithIds.put(R.id.award_desc_text, 6);
        sViewsWithIds.put(R.id.award_img, 7);
        sViewsWithIds.put(R.id.award_name_tv, 8);
        sViewsWithIds.put(R.id.award_percent_tv, 9);
        sViewsWithIds.put(R.id.bg_view, 10);
        sViewsWithIds.put(R.id.blur_view_page, 11);
        sViewsWithIds.put(R.id.bottom_see_award_detail_btn, 12);
        sViewsWithIds.put(R.id.bottom_see_award_detail_text, 13);
        sViewsWithIds.put(R.id.bottom_see_award_tip_text, 14);
        sViewsWithIds.put(R.id.close_blur_layout_btn, 15);
        sViewsWithIds.put(R.id.close_btn, 16);
        sViewsWithIds.put(R.id.fill_info_page_view, 17);
        sViewsWithIds.put(R.id.header_title, 18);
        sViewsWithIds.put(R.id.loading_page_view, 19);
        sViewsWithIds.put(R.id.main_content_page, 20);
        sViewsWithIds.put(R.id.open_award_btn, 21);
        sViewsWithIds.put(R.id.open_result_page_view, 22);
        sViewsWithIds.put(R.id.opened_count_text, 23);
        sViewsWithIds.put(R.id.task_record_btn, 24);
        sViewsWithIds.put(R.id.task_record_text, 25);
        sViewsWithIds.put(R.id.text_switcher, 26);
        sViewsWithIds.put(R.id.top_ll, 27);
        sViewsWithIds.put(R.id.view_pager, 28);
        sViewsWithIds.put(R.id.viewpager_container, 29);
        sViewsWithIds.put(R.id.viewpager_indicator_container, 30);
        sViewsWithIds.put(R.id.watched_time_text, 31);
        sViewsWithIds.put(R.id.win_record_page_view, 32);
    }

    private long mDirtyFlags = -1L;

    public TvuDialogTaskAwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private TvuDialogTaskAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.bytedance.live.sdk.player.dialog.taskaward.ActivityRulePageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.bytedance.live.sdk.player.view.blurview.BlurView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardFillInfoPageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardLoadingPageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.bytedance.live.sdk.player.dialog.taskaward.AwardOpenResultPageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextSwitcher) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (com.bytedance.live.sdk.player.view.TVUAbstractSizeFrameLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardWinRecordPageView) bindings[32]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
