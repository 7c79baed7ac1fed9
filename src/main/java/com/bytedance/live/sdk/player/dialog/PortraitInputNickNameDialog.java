/*
 * Shows a bottom dialog that asks for a nickname and reports the result through ConfirmCallback,
 * calling either onConfirm or onCancel. The constructor registers for language changes. onCreate
 * then runs, in order: defaults, custom overrides, view lookup and strings, keyboard mode,
 * listeners, styling and theme colours. Text entered through the confirm button or the Enter key
 * is rejected if it is blank after trimming; otherwise it goes to onConfirm and the dialog closes.
 * The hasConfirmed flag is reset on attach and checked on detach, so any other way of closing
 * reports onCancel.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class PortraitInputNickNameDialog extends Dialog implements LanguageManager.LanguageManagerListener {

    private static final String TAG = "PortraitInputNickNameDialog";

    private final Context mContext;
    private ConfirmCallback mConfirmCallBack;

    private EditText mNickNameEditText;
    private TextView mHeadTextView;
    private LinearLayout mDialogLayout;
    private TextView mConfirmBtn;
    private ImageView mCloseBtn;
    private View mBgLayout;

    private String mPleaseEnterNickNameText;
    private String mNickNameCannotBeBlankText;
    private String mConfirmText;
    private String mNicknameDialogHintText;                             // 输入昵称提示文案
    private Typeface mNicknameDialogHeadFontStyle;                    // 输入昵称标题文案字体
    private Typeface mNicknameDialogEditTextFontStyle;                // 输入昵称输入框文案字体
    private Typeface mNicknameDialogHintFontStyle;                    // 输入昵称提示文案字体
    private Typeface mNickNameDialogButtonTextFontStyle;              // 输入昵称提交文案字体
    private Drawable mNicknameDialogCloseButtonIcon;                  // 输入昵称关闭按钮图标
    private int mNicknameDialogHeadFontSize;                            // 输入昵称标题文案字号
    private int mNickNameDialogEditTextFontSize;                        // 输入昵称输入框文案字号
    private int mNicknameDialogHintFontSize;                            // 输入昵称提示文案字号
    private int mNicknameDialogButtonTextFontSize;                      // 输入昵称提交文案字号
    private int mNickNameDialogButtonColor;                             // 输入昵称提交按钮颜色

    /**
     * Field initializers run before the constructor body, so languageManager is already set when
     * the constructor registers the listener; the model is captured once, and its theme flag is
     * read on each changeThemeColor.
     */
    private TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
    private LanguageManager languageManager = server.getLanguageManager();
    private UIConfigModel uiConfigModel = TVULiveRoomServer.Holder.getServer().getUiConfigManager().getUiConfigModel();
    private final CustomSettings mCustomSettings;
    /**
     * Set only when a callback receives onConfirm; it stops onDetachedFromWindow from also
     * reporting onCancel.
     */
    private boolean hasConfirmed;

    public PortraitInputNickNameDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        mContext = context;
        mCustomSettings = CustomSettings.Holder.mSettings;
        languageManager.addListener(PortraitInputNickNameDialog.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway FrameLayout without attaching lets the root layout params
        // in the XML be resolved.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.tvu_portrait_input_nickname_dialog, new FrameLayout(getContext()), false));
        setCancelable(true);
        configDefaultSetting();
        configCustomSetting();
        initVariable();
        configDialog();
        configEvent();
        configUI();
        changeThemeColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus plus the always-visible soft input mode from configDialog opens the keyboard on
        // the edit text when the dialog starts.
        mNickNameEditText.requestFocus();
        updateText();
    }

    private void updateText() {
        mConfirmBtn.setText(mConfirmText);
        mHeadTextView.setText(mPleaseEnterNickNameText);
        SpannableString spannableString;
        // When the localized hint is null, the hint declared on the EditText is restyled instead.
        if (mNicknameDialogHintText != null) {
            spannableString = new SpannableString(mNicknameDialogHintText);
        } else {
            spannableString = new SpannableString(mNickNameEditText.getHint());
        }
        // The hint size is already in pixels, from sp2px, as AbsoluteSizeSpan expects by default.
        spannableString.setSpan(new AbsoluteSizeSpan(mNicknameDialogHintFontSize), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypeFaceSpan(mNicknameDialogHintFontStyle), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mNickNameEditText.setHint(spannableString);
    }

    private void configDefaultSetting() {
        // Head, edit and button sizes stay as plain numbers because TextView.setTextSize treats
        // them as sp; only the hint size goes through sp2px for its span. The default button
        // colour is opaque blue.
        mNicknameDialogHeadFontSize = 16;
        mNicknameDialogHeadFontStyle = Typeface.DEFAULT_BOLD;
        mNickNameDialogEditTextFontSize = 14;
        mNicknameDialogEditTextFontStyle = Typeface.DEFAULT;
        mNicknameDialogHintFontSize = (int) UIUtil.sp2px(mContext, 14);
        mNicknameDialogHintFontStyle = Typeface.DEFAULT;
        mNicknameDialogButtonTextFontSize = 14;
        mNickNameDialogButtonTextFontStyle = Typeface.DEFAULT;
        mNickNameDialogButtonColor = 0xff3370FF;
    }

    private void configCustomSetting() {
        // Each custom value replaces its default only when it is non-zero or non-null, so this
        // must run after configDefaultSetting.
        if (mCustomSettings.getNicknameDialogHeadFontSize() != 0) {
            mNicknameDialogHeadFontSize = mCustomSettings.getNicknameDialogHeadFontSize();
        }
        if (mCustomSettings.getNicknameDialogHeadFontStyle() != null) {
            mNicknameDialogHeadFontStyle = mCustomSettings.getNicknameDialogHeadFontStyle();
        }
        if (mCustomSettings.getNicknameDialogEditTextFontSize() != 0) {
            mNickNameDialogEditTextFontSize = mCustomSettings.getNicknameDialogEditTextFontSize();
        }
        if (mCustomSettings.getNicknameDialogEditTextFontStyle() != null) {
            mNicknameDialogEditTextFontStyle = mCustomSettings.getNicknameDialogEditTextFontStyle();
        }
        if (mCustomSettings.getNicknameDialogHintFontSize() != 0) {
            // A custom hint size is given in sp and converted to pixels, matching the default.
            mNicknameDialogHintFontSize = (int) UIUtil.sp2px(mContext, mCustomSettings.getNicknameDialogHintFontSize());
        }
        if (mCustomSettings.getNicknameDialogHintFontStyle() != null) {
            mNicknameDialogHintFontStyle = mCustomSettings.getNicknameDialogHintFontStyle();
        }
        if (mCustomSettings.getNicknameDialogButtonTextFontSize() != 0) {
            mNicknameDialogButtonTextFontSize = mCustomSettings.getNicknameDialogButtonTextFontSize();
        }
        if (mCustomSettings.getNicknameDialogButtonTextFontStyle() != null) {
            mNickNameDialogButtonTextFontStyle = mCustomSettings.getNicknameDialogButtonTextFontStyle();
        }
        if (mCustomSettings.getNicknameDialogButtonColor() != 0) {
            mNickNameDialogButtonColor = mCustomSettings.getNicknameDialogButtonColor();
        }
        if (mCustomSettings.getNicknameDialogCloseButtonIcon() != null) {
            mNicknameDialogCloseButtonIcon = mCustomSettings.getNicknameDialogCloseButtonIcon();
        }
    }

    private void initVariable() {
        mBgLayout = findViewById(R.id.dialog_bg_layout);
        mNickNameEditText = findViewById(R.id.nickname_edit_text);
        mHeadTextView = findViewById(R.id.register_head);
        mDialogLayout = findViewById(R.id.dialog_layout);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mCloseBtn = findViewById(R.id.close_btn);

        // These strings are read at creation time; later language changes replace them through
        // onLanguageChanged.
        mPleaseEnterNickNameText = LanguageManager.getInstance().getI18nString("please_enter_nick_name");
        mNickNameCannotBeBlankText = LanguageManager.getInstance().getI18nString("nick_name_cannot_be_blank");
        mConfirmText = LanguageManager.getInstance().getI18nString("confirm");
        // At creation the hint comes only from the localized key; the custom hint text from
        // settings is applied in onLanguageChanged.
        mNicknameDialogHintText = LanguageManager.getInstance().getI18nString("nick_name_dialog_hint_text");
    }

    private void configDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The keyboard is shown whenever the dialog window gains focus.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(params);
    }

    /**
     * 绑定事件
     */
    private void configEvent() {
        mConfirmBtn.setOnClickListener(v -> {
            // Repeat taps within the click-throttle window are ignored, keyed by this class's tag
            // and the button id, so one tap cannot confirm twice.
            if (ClickUtil.isFastDoubleClick(TAG + v.getId())) {
                return;
            }
            Editable editable = mNickNameEditText.getText();
            // Whitespace-only input is rejected: for example, "   " trims to length 0 and shows
            // the blank toast. Accepted text is passed on untrimmed, so " Bob " arrives with its
            // spaces.
            if (!TextUtils.isEmpty(editable) && editable.toString().trim().length() != 0) {
                invokeConfirmAndDismiss(editable.toString());
            } else {
                ToastUtil.displayToastCenter(mNickNameCannotBeBlankText);
            }
        });
        mNickNameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Hides the keyboard when the edit text loses focus.
                KeyboardUtils.hideSoftInput(mNickNameEditText);
            }
        });
        mNickNameEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only actions that carry a key event with the Enter key code are handled; IME actions
            // with a null event return false and keep the default behaviour.
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String content = mNickNameEditText.getText().toString();
                    // The content null check never succeeds because toString() does not return
                    // null here; the trimmed-empty check does the real validation.
                    if (content == null || TextUtils.isEmpty(content.trim())) {
                        ToastUtil.displayToastCenter(mNickNameCannotBeBlankText);
                    } else {
                        invokeConfirmAndDismiss(content);
                    }
                    // Returning true consumes the Enter event, whether the input was accepted or
                    // rejected.
                    return true;
                }
            }
            return false;
        });
        // Closing without confirming ends in onCancel through onDetachedFromWindow.
        mCloseBtn.setOnClickListener(v -> PortraitInputNickNameDialog.this.dismiss());
        // A tap on the dialog layout container also dismisses the dialog, which counts as a
        // cancel.
        mDialogLayout.setOnClickListener(v -> dismiss());
    }


    /**
     * 配置界面ui样式
     */
    private void configUI() {
        mHeadTextView.setTextSize(mNicknameDialogHeadFontSize);                                                  //标题字号
        mHeadTextView.setTypeface(mNicknameDialogHeadFontStyle);                                               //标题字体
        mNickNameEditText.setTextSize(mNickNameDialogEditTextFontSize);                                                //输入框文字字号
        mNickNameEditText.setTypeface(mNicknameDialogEditTextFontStyle);                                     //输入框文字字体
        SpannableString spannableString;
        if (mNicknameDialogHintText != null) {
            spannableString = new SpannableString(mNicknameDialogHintText);
        } else {
            spannableString = new SpannableString(mNickNameEditText.getHint());
        }
        spannableString.setSpan(new AbsoluteSizeSpan(mNicknameDialogHintFontSize), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypeFaceSpan(mNicknameDialogHintFontStyle), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mNickNameEditText.setHint(spannableString);                                                      //输入框提示文字(字号、字体)
        mConfirmBtn.setTextSize(mNicknameDialogButtonTextFontSize);                                                                 //确定按钮文字字号
        mConfirmBtn.setTypeface(mNickNameDialogButtonTextFontStyle);                                                        //确定按钮文字字体
        ((GradientDrawable) mConfirmBtn.getBackground()).setColor(mNickNameDialogButtonColor);                          //确定按钮颜色
        if (mNicknameDialogCloseButtonIcon != null) {
            mCloseBtn.setImageDrawable(mNicknameDialogCloseButtonIcon);
        }
    }

    @Override
    public void show() {
        // mDialogLayout is set only after onCreate, which already applies the theme on first show;
        // later shows reapply it so a changed light or dark mode is picked up.
        if (mDialogLayout != null) {
            changeThemeColor();
        }
        super.show();
    }

    public void setConfirmCallBack(ConfirmCallback callBack) {
        mConfirmCallBack = callBack;
    }

    private void invokeConfirmAndDismiss(String nickName) {
        if (mConfirmCallBack != null) {
            // The flag is set before onConfirm and before dismiss, so detaching after a confirm
            // never also calls onCancel. Without a callback the dialog still dismisses.
            hasConfirmed = true;
            mConfirmCallBack.onConfirm(nickName);
        }
        dismiss();
    }

    private void changeThemeColor() {
        boolean isLightTheme = uiConfigModel.isLightTheme();

        GradientDrawable gradientDrawable = (GradientDrawable) mBgLayout.getBackground();
        // Light theme uses a white sheet, dark text and a light grey input box; dark theme uses a
        // dark grey sheet, white text and a translucent black input box.
        gradientDrawable.setColor(isLightTheme ? 0xffffffff : 0xff26262A);

        mHeadTextView.setTextColor(isLightTheme ? 0xff282F38 : 0xffffffff);
        mNickNameEditText.setTextColor(isLightTheme ? 0xff282F38 : 0xffffffff);

        GradientDrawable drawable = (GradientDrawable) mNickNameEditText.getBackground();
        drawable.setColor(isLightTheme ? 0xfff0f1f2 : 0x33000000);
        mNickNameEditText.setBackground(drawable);
        mBgLayout.setBackground(gradientDrawable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset on each attach so a reshown dialog starts unconfirmed.
        hasConfirmed = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the language listener, which was registered only in the constructor.
        languageManager.removeListener(PortraitInputNickNameDialog.this);
        // Any close without a confirm, whether by close button, layout tap, back key or a dismiss
        // from outside, reaches here and reports onCancel.
        if (!hasConfirmed && mConfirmCallBack != null) {
            mConfirmCallBack.onCancel();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        mPleaseEnterNickNameText = properties.getProperty("please_enter_nick_name");
        mNickNameCannotBeBlankText = properties.getProperty("nick_name_cannot_be_blank");
        mConfirmText = properties.getProperty("confirm");
        // A custom hint text from settings takes priority and is resolved through
        // LanguageManager.getLanguageString; otherwise the hint comes from the new language's
        // properties.
        String localNicknameDialogHintText = CustomSettings.Holder.mSettings.getNicknameDialogHintText();
        if (localNicknameDialogHintText != null) {
            mNicknameDialogHintText = LanguageManager.getLanguageString(localNicknameDialogHintText);
        } else {
            mNicknameDialogHintText = properties.getProperty("nick_name_dialog_hint_text");
        }
        // mConfirmBtn is non-null only after onCreate; before that, the new strings are applied by
        // updateText in onStart.
        if (mConfirmBtn != null) {
            updateText();
        }
    }

    /**
     * Exactly one of these is reported per attach: onConfirm with the untrimmed input, or onCancel
     * when the dialog closes without confirming.
     */
    public interface ConfirmCallback {
        void onCancel();                            // 点击取消回调

        void onConfirm(String nickName);            // 点击确定回调
    }


}
