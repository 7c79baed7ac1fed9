/*
 * Concrete binding for the portrait speed dialog. It maps the inflated tree into eleven slots: 0
 * is the root LinearLayout, 1 to 6 are the speed options, and 7 to 10 are the title, cancel button
 * and two rows listed in sViewsWithIds. Assigning the listener stores it, sets dirty bit 0x1,
 * notifies observers and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock, and when either bit is set it attaches the current
 * listener to every option.
 */
package com.callatec.galravik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public class DialogPlayerSpeedPortraitBindingImpl extends DialogPlayerSpeedPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speed_play_title_text, 7);
        // The cancel button takes slot 8 between the title and the rows, so the constructor casts
        // bindings[8] to ImageView. Adding an id here means raising the count of 11 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.speed_cancel_btn, 8);
        sViewsWithIds.put(R.id.linearlayout_1, 9);
        sViewsWithIds.put(R.id.linearlayout_2, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView1;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView2;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView3;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView4;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView5;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView6;

    public DialogPlayerSpeedPortraitBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPlayerSpeedPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local field slots because nothing observable is tracked, which leaves
        // onFieldChange with no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[1];
        // Options receive string tags "0" to "5" in slot order. With one listener shared by all
        // six, the tag is what tells them apart inside that listener.
        this.mboundView1.setTag("0");
        this.mboundView2 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2];
        this.mboundView2.setTag("1");
        this.mboundView3 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[3];
        this.mboundView3.setTag("2");
        this.mboundView4 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4];
        this.mboundView4.setTag("3");
        this.mboundView5 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5];
        this.mboundView5.setTag("4");
        this.mboundView6 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[6];
        this.mboundView6.setTag("5");
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies the listener field even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 24 is rejected with false and leaves mClickListener unchanged.
        if (24 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set before notifyPropertyChanged and requestRebind, so any pass they
            // trigger already sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock lets a concurrent setClickListener
            // raise a new bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;
        // After setClickListener alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the six options
        // are rebound while speedCancelBtn is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(ClickListener);
            this.mboundView2.setOnClickListener(ClickListener);
            this.mboundView3.setOnClickListener(ClickListener);
            this.mboundView4.setOnClickListener(ClickListener);
            this.mboundView5.setOnClickListener(ClickListener);
            this.mboundView6.setOnClickListener(ClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
