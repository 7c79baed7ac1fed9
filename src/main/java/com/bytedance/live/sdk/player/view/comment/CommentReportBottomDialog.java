/*
 * Bottom-sheet dialog for reporting a chat comment. The constructor first creates the report model
 * and gets the service handle, then sizes the window, then wires the listeners. Picking a radio
 * option enables the post button and records the tip-off type. Posting copies the target message
 * id and the typed reason into the model and sends it through the service API. It dismisses on
 * success and shows a localized toast either way. Callers must open it with
 * show(SingleCommentModel) so that a message id is present when posting.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuCommentReportDialogBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.CommentReportModel;
import com.bytedance.live.sdk.player.model.CommentReportSettingModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class CommentReportBottomDialog extends Dialog {

  private Context mContext;

  private TvuCommentReportDialogBinding mBinding;

  private CommentReportSettingModel mCommentReportSettingModel = new CommentReportSettingModel();

  public SingleCommentModel mSingleCommentModel;

  private CommentReportModel mCommentReportModel;

  private ServiceApi mServiceApi;

  /**
   * Resolved once at construction, so the report toasts use the language that was current then.
   */
  private Properties mProperties = TVULiveRoomServer.Holder.getServer().getLanguageManager().getCurProperties();

  private String mReportSuccessText;

  private String mReportFailText;

  /**
   * Starts false and only ever becomes true, on the first radio selection; it stays true for later
   * shows of the same dialog instance.
   */
  private boolean postBtnEnable = false;

  public CommentReportBottomDialog(Context context) {
    super(context, R.style.TvuLiveBottomDialog);
    this.mContext = context;
    mBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.tvu_comment_report_dialog,
            new FrameLayout(context), false);
    setContentView(mBinding.getRoot());
    // The report model and the service must exist before initView installs listeners that use
    // them.
    setData();
    configDialogStyle();
    initView();
  }

  private void configDialogStyle() {
    getWindow().setGravity(Gravity.BOTTOM);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Half the screen height, e.g. a 2400 px screen gives a 1200 px sheet, full width and anchored
    // at the bottom.
    params.height = UIUtil.getScreenHeight(mContext) / 2;
    getWindow().setAttributes(params);

  }

  private void initView() {
    mBinding.setReportDialog(this);
    mBinding.setReportSetting(mCommentReportSettingModel);
    mReportSuccessText = mProperties.getProperty("report_success");
    mReportFailText = mProperties.getProperty("report_error");

    mBinding.tvuReportRadioGroup
        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (!postBtnEnable) {
              postBtnEnable = true;
              mBinding.tvuReportPostBtn.setBackground(
                  ResourcesCompat
                      .getDrawable(mContext.getResources(), R.drawable.tvu_report_post_btn_bg_enable,
                          null));
            }
            RadioButton radioButton = mBinding.getRoot().findViewById(id);
            // Each radio button carries its type as a numeric string tag, e.g. tag "3" becomes
            // type 3; a non-numeric tag would throw here.
            mCommentReportModel.setTipOffType(Integer.parseInt((String) radioButton.getTag()));
          }
        });

    mBinding.tvuReportPostBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps before any reason has been picked are ignored.
        if (!postBtnEnable) {
          return;
        }
        // The message id comes from the comment passed to show(SingleCommentModel).
        mCommentReportModel.setTipOffMsgID(mSingleCommentModel.getMsgId());
        mCommentReportModel
            .setTipOffReason(mBinding.tvuReasonEditText.getText().toString());
        mServiceApi.sendReport(mCommentReportModel, new ServiceApi.ResultCallback<String>() {
          @Override
          public void onSuccess(String s) {
            dismiss();
            ToastUtil.displayToastCenter(mReportSuccessText);
          }

          @Override
          public void onFailed(int code, String msg) {
            // On failure the dialog stays open with its selection and text, so the user can post
            // again.
            ToastUtil.displayToastCenter(mReportFailText);
          }
        });
      }
    });
  }

  private void setData() {
    mServiceApi = TVULiveRoomServer.Holder.getServer().getServiceApi();
    mCommentReportModel = new CommentReportModel();
  }

  /**
   * Stores the tip-off type read from the view's tag, which is unboxed as an int, so the tag must
   * hold an Integer for this path.
   */
  public void setReportType(View radio) {
    mCommentReportModel.setTipOffType((int) radio.getTag());
  }

  /**
   * Remembers which comment is being reported before showing. The same report model is reused, so
   * type and reason from an earlier report remain until they are overwritten.
   */
  public void show(SingleCommentModel singleCommentModel) {
    mSingleCommentModel = singleCommentModel;
    show();
  }
}
