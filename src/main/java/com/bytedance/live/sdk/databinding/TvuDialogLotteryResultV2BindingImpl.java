/*
 * Concrete binding for the lottery result v2 layout. A static table assigns each of the thirty-six
 * view ids a slot, and mapBindings walks the root's tree to fill an array of those slots. The
 * private constructor then casts each slot into the matching superclass field. The layout declares
 * no variables or observed fields, so the dirty flag only marks a pending pass, and
 * executeBindings clears it without updating any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuDialogLotteryResultV2BindingImpl extends TvuDialogLotteryResultV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        // Ids take slots 1 to 36 in this listing order, with slot 0 kept for the root FrameLayout;
        // adding an id means giving it a new slot and raising the array length passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.dialog_top_image, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.title_image, 4);
        sViewsWithIds.put(R.id.title_lottery_status, 5);
        sViewsWithIds.put(R.id.award_notification, 6);
        sViewsWithIds.put(R.id.mult_award_viewpager, 7);
        sViewsWithIds.put(R.id.ll_info_edittext, 8);
        sViewsWithIds.put(R.id.recipient_edit_container, 9);
        sViewsWithIds.put(R.id.recipient_fill_icon, 10);
        sViewsWithIds.put(R.id.recipient_tv, 11);
        sViewsWithIds.put(R.id.recipient_edittext_bg, 12);
        sViewsWithIds.put(R.id.recipient_edittext, 13);
        sViewsWithIds.put(R.id.mobile_edit_container, 14);
        sViewsWithIds.put(R.id.mobile_fill_icon, 15);
        sViewsWithIds.put(R.id.mobile_tv, 16);
        sViewsWithIds.put(R.id.mobile_edittext_bg, 17);
        sViewsWithIds.put(R.id.mobile_edittext, 18);
        sViewsWithIds.put(R.id.area_code_tv, 19);
        sViewsWithIds.put(R.id.address_edit_container, 20);
        sViewsWithIds.put(R.id.address_fill_icon, 21);
        sViewsWithIds.put(R.id.address_tv, 22);
        sViewsWithIds.put(R.id.address_edittext_bg, 23);
        sViewsWithIds.put(R.id.address_edittext, 24);
        sViewsWithIds.put(R.id.ll_info_text, 25);
        sViewsWithIds.put(R.id.address_info_tv, 26);
        sViewsWithIds.put(R.id.modify_info, 27);
        sViewsWithIds.put(R.id.modify_image, 28);
        sViewsWithIds.put(R.id.modify_tv, 29);
        sViewsWithIds.put(R.id.name_textview, 30);
        sViewsWithIds.put(R.id.view_split, 31);
        sViewsWithIds.put(R.id.mobile_textview, 32);
        sViewsWithIds.put(R.id.address_textview, 33);
        sViewsWithIds.put(R.id.confirm_btn, 34);
        sViewsWithIds.put(R.id.check_lottery_members_btn, 35);
        sViewsWithIds.put(R.id.ribbon_gif_image, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TvuDialogLotteryResultV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 37 is the root plus thirty-six id slots, one more than the highest slot
        // number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private TvuDialogLotteryResultV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order rather than slot order, so the first argument is slot 20
        // (address_edit_container) and the last is slot 31 (view_split). Each cast must match the
        // view class the layout places at that id; for example slot 7 must be a MultAwardViewPager
        // and slot 35 a RoundTextView, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (com.bytedance.live.sdk.player.view.RoundBgFrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[35]
            , (android.widget.ImageView) bindings[3]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (com.bytedance.live.sdk.player.view.RoundBgFrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (com.bytedance.live.sdk.player.view.RoundBgFrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root so it can
        // be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending state and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout has no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the pending state, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
