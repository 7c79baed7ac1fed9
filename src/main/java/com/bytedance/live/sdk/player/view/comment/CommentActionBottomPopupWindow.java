package com.bytedance.live.sdk.player.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.live.sdk.databinding.TvuCommentActionPopupwindowBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

/**
 * Bottom menu shown when a comment is tapped: report it (opens the report sheet) or cancel.
 */
public class CommentActionBottomPopupWindow extends PopupWindow {

    private final Context mContext;

    private final TvuCommentActionPopupwindowBinding mBinding;

    public CommentActionBottomPopupWindow(Context context) {
        super(context);
        mContext = context;
        mBinding = TvuCommentActionPopupwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
        LanguageManager languageManager = LanguageManager.getInstance();
        mBinding.reportBtn.setText(languageManager.getI18nString("comment_report_title_text"));
        mBinding.cancelBtn.setText(languageManager.getI18nString("cancel"));
        mBinding.cancelBtn.setOnClickListener(v -> dismiss());
    }

    public void show(SingleCommentModel commentModel) {
        mBinding.reportBtn.setOnClickListener(v -> {
            dismiss();
            new CommentReportBottomDialog(mContext).show(commentModel);
        });
        Activity activity = findActivity(mContext);
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
