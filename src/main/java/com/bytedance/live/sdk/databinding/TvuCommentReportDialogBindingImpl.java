/*
 * Keeps the comment report views in step with two sources. The report setting model supplies every
 * option label, the title, the hint and the post button text. The report dialog's single comment
 * model supplies the nickname and the content. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views each bit covers. A click on mboundView2 dismisses the dialog
 * through _internalCallbackOnClick, while the vulgar option passes its view to the dialog's
 * setReportType.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuCommentReportDialogBindingImpl extends TvuCommentReportDialogBinding implements com.bytedance.live.sdk.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. Only the radio group is located by id, at slot 14; slots 0 to
     * 13 come from views the layout marks for binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvu_report_radio_group, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Cached listener that is reused across rebinds. setValue swaps the dialog it forwards to
     * instead of allocating a new listener on each pass.
     */
    private OnClickListenerImpl mReportDialogSetReportTypeAndroidViewViewOnClickListener;
    // state
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 is the report setting and 1 is the
        // comment model. Returning true means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeReportSetting((com.bytedance.live.sdk.player.model.CommentReportSettingModel) object, fieldId);
            case 1 :
                return onChangeReportDialogMSingleCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the labels dirty. A change to a single
     * property of the setting returns false and leaves the views as they are.
     */
    private boolean onChangeReportSetting(com.bytedance.live.sdk.player.model.CommentReportSettingModel ReportSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Splits the notifications so a nickname change (0x10) refreshes only the nickname text and a
     * content change (0x20) refreshes only the content text, while BR._all (0x2) refreshes both.
     */
    private boolean onChangeReportDialogMSingleCommentModel(com.bytedance.live.sdk.player.model.SingleCommentModel ReportDialogMSingleCommentModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public TvuCommentReportDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 15 view slots first, because the private constructor needs that array to hand
        // typed views to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TvuCommentReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used with updateRegistration. The array indices
        // map each slot to its typed field.
        super(bindingComponent, root, 2
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.Button) bindings[13]
            , (com.bytedance.live.sdk.player.view.ReportRadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            );
        // Once lookup is done, the seven option buttons get fixed string tags and the other bound
        // views get null. The clicked button, carrying its tag, is the view later passed to
        // setReportType.
        this.btnOtherBtn.setTag("10");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvuAbetBtn.setTag("6");
        this.tvuAdvertiseBtn.setTag("3");
        this.tvuCheatBtn.setTag("4");
        this.tvuCurseBtn.setTag("5");
        this.tvuReasonEditText.setTag(null);
        this.tvuReportPostBtn.setTag(null);
        this.tvuUnlawfulBtn.setTag("2");
        this.tvuVulgarBtn.setTag("1");
        // Records this binding on the root, so a later bind call on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.bytedance.live.sdk.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind. Every mask checked in executeBindings includes 0x40, so
        // every view is filled on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending partial bits. That is harmless
                // because 0x40 alone matches every mask checked in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added while a bind was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.reportDialog == variableId) {
            setReportDialog((com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog) variable);
        }
        else if (BR.reportSetting == variableId) {
            setReportSetting((com.bytedance.live.sdk.player.model.CommentReportSettingModel) variable);
        }
        else if (BR.actionWindow == variableId) {
            setActionWindow((com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only the 0x4 bit. The next pass rebuilds the vulgar option listener and rereads
     * nickname and content, but leaves the labels alone. The dialog object itself is not observed;
     * only its comment model is.
     */
    public void setReportDialog(@Nullable com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog ReportDialog) {
        this.mReportDialog = ReportDialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reportDialog);
        super.requestRebind();
    }
    public void setReportSetting(@Nullable com.bytedance.live.sdk.player.model.CommentReportSettingModel ReportSetting) {
        // Moves the observer from the previous setting to the new one, so the new setting's _all
        // notifications reach onChangeReportSetting through slot 0.
        updateRegistration(0, ReportSetting);
        this.mReportSetting = ReportSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportSetting);
        super.requestRebind();
    }
    public void setActionWindow(@Nullable com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow ActionWindow) {
        // Stores the window without setting a dirty bit or requesting a rebind, and
        // executeBindings never reads mActionWindow.
        this.mActionWindow = ActionWindow;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during the
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog reportDialog = mReportDialog;
        com.bytedance.live.sdk.player.model.CommentReportSettingModel reportSetting = mReportSetting;
        OnClickListenerImpl reportDialogSetReportTypeAndroidViewViewOnClickListener = null;
        com.bytedance.live.sdk.player.model.SingleCommentModel reportDialogMSingleCommentModel = null;
        java.lang.String reportDialogMSingleCommentModelNickname = null;
        java.lang.String reportDialogMSingleCommentModelContent = null;
        java.lang.String reportSettingOtherBtn = null;
        java.lang.String reportSettingAbetBtnText = null;
        java.lang.String reportSettingAdvertiseBtnText = null;
        java.lang.String reportSettingCheatBtnText = null;
        java.lang.String reportSettingCurseBtnText = null;
        java.lang.String reportSettingUnlawfulBtnText = null;
        java.lang.String reportSettingVulgarBtnText = null;
        java.lang.String reportSettingCommentReportTitleText = null;
        java.lang.String reportSettingEditTextHint = null;
        java.lang.String reportSettingPostBtnText = null;

        // 0x76 covers every bit that touches the dialog or its comment model: 0x40, 0x20, 0x10,
        // 0x4 and 0x2.
        if ((dirtyFlags & 0x76L) != 0) {

            // The listener is rebuilt only when the dialog was replaced or on a full refresh. With
            // a null dialog it stays null, so the vulgar button's listener is cleared below.
            if ((dirtyFlags & 0x44L) != 0) {
                if (reportDialog != null) {
                    // read reportDialog::setReportType
                    reportDialogSetReportTypeAndroidViewViewOnClickListener = (this.mReportDialogSetReportTypeAndroidViewViewOnClickListener == null) ? (this.mReportDialogSetReportTypeAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(reportDialog) : this.mReportDialogSetReportTypeAndroidViewViewOnClickListener.setValue(reportDialog);
                }
            }

                // The model is read on any dialog-related bit, because the nickname and content
                // branches below need the current one.
                if (reportDialog != null) {
                    // read reportDialog.mSingleCommentModel
                    reportDialogMSingleCommentModel = reportDialog.mSingleCommentModel;
                }
                // Re-registers slot 1 on the current model, so replacing the dialog moves
                // observation to the new dialog's model.
                updateRegistration(1, reportDialogMSingleCommentModel);

            // Example: a nickname-only change sets 0x10. 0x10 & 0x56 is nonzero but 0x10 & 0x66 is
            // zero, so only the nickname text is reread and rewritten.
            if ((dirtyFlags & 0x56L) != 0) {
                    if (reportDialogMSingleCommentModel != null) {
                        // read reportDialog.mSingleCommentModel.nickname
                        reportDialogMSingleCommentModelNickname = reportDialogMSingleCommentModel.getNickname();
                    }
            }
            if ((dirtyFlags & 0x66L) != 0) {
                    if (reportDialogMSingleCommentModel != null) {
                        // read reportDialog.mSingleCommentModel.content
                        reportDialogMSingleCommentModelContent = reportDialogMSingleCommentModel.getContent();
                    }
            }
        }
        // Runs when the setting is new or on a full refresh. A null setting leaves every string
        // null, so the texts and the hint below are cleared.
        if ((dirtyFlags & 0x41L) != 0) {

                if (reportSetting != null) {
                    // read reportSetting.cheatBtnText
                    reportSettingCheatBtnText = reportSetting.mCheatBtnText;
                    // read reportSetting.otherBtn
                    reportSettingOtherBtn = reportSetting.mOtherBtn;
                    // read reportSetting.abetBtnText
                    reportSettingAbetBtnText = reportSetting.mAbetBtnText;
                    // read reportSetting.advertiseBtnText
                    reportSettingAdvertiseBtnText = reportSetting.mAdvertiseBtnText;
                    // read reportSetting.curseBtnText
                    reportSettingCurseBtnText = reportSetting.mCurseBtnText;
                    // read reportSetting.vulgarBtnText
                    reportSettingVulgarBtnText = reportSetting.mVulgarBtnText;
                    // read reportSetting.unlawfulBtnText
                    reportSettingUnlawfulBtnText = reportSetting.mUnlawfulBtnText;
                    // read reportSetting.commentReportTitleText
                    reportSettingCommentReportTitleText = reportSetting.mCommentReportTitleText;
                    // read reportSetting.editTextHint
                    reportSettingEditTextHint = reportSetting.mEditTextHint;
                    // read reportSetting.postBtnText
                    reportSettingPostBtnText = reportSetting.mPostBtnText;
                }
        }
        // Uses the same mask as the read block, so labels are written exactly when they were
        // reread. The hint is set with setHint directly rather than through the text adapter.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOtherBtn, reportSettingOtherBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reportSettingCommentReportTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuAbetBtn, reportSettingAbetBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuAdvertiseBtn, reportSettingAdvertiseBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuCheatBtn, reportSettingCheatBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuCurseBtn, reportSettingCurseBtnText);
            this.tvuReasonEditText.setHint(reportSettingEditTextHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuReportPostBtn, reportSettingPostBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuUnlawfulBtn, reportSettingUnlawfulBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvuVulgarBtn, reportSettingVulgarBtnText);
        }
        // mCallback1 never changes and reads mReportDialog at click time, so it is attached only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // Example: setReportDialog sets 0x4, which matches both 0x56 and 0x66, so the nickname and
        // the content both refresh for the new dialog.
        if ((dirtyFlags & 0x56L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reportDialogMSingleCommentModelNickname);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, reportDialogMSingleCommentModelContent);
        }
        // Only the vulgar option gets the setReportType listener here; this class gives no
        // listener to the other option buttons.
        if ((dirtyFlags & 0x44L) != 0) {
            this.tvuVulgarBtn.setOnClickListener(reportDialogSetReportTypeAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // reportDialog != null
        boolean reportDialogJavaLangObjectNull = false;
        // reportDialog
        com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog reportDialog = mReportDialog;

        // sourceId is ignored because only mCallback1 reaches this method. With a null dialog the
        // click does nothing.
        reportDialogJavaLangObjectNull = (reportDialog) != (null);
        if (reportDialogJavaLangObjectNull) {
            reportDialog.dismiss();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog value) {
            this.value = value;
            // Returning null for a null dialog lets a caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the dialog from the last setValue call, and the view passed on is the
            // clicked button with its tag.
            this.value.setReportType(arg0);
        }
    }
}
