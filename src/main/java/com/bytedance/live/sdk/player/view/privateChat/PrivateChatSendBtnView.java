/*
 * Input bar for the private chat: a tappable hint text and a send button whose labels and colors
 * follow the private chat config, the current language and the menu page theme. When chat has
 * started, a tap asks the private chat manager's observer to show the edit box. Otherwise it runs
 * the user manager's login step, whose callback raises a flag that the next onPrivateChatStart
 * consumes to show the edit box once. Listeners are added in init and on attach to window, and
 * removed on detach.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewPrivateChatSendBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.Properties;

public class PrivateChatSendBtnView extends FrameLayout implements LanguageManager.LanguageManagerListener {
	final String TAG = getClass().getSimpleName();
	Context context;
	TVULiveRoomServer server;
	ServiceApi serviceApi;
	PrivateChatManager privateChatManager;
	LanguageManager languageManager;
	UserManager userManager;
	TvuViewPrivateChatSendBtnBinding binding;
	/**
	 * Set in the login callback when chat has not yet started; checkShowEditText clears it so each
	 * such tap requests the edit box at most once.
	 */
	boolean showEditTextWhenPrivateChatStarted;
	/**
	 * Custom hint text color from CustomSettings; 0 means none was set, and it is used only in the
	 * light theme.
	 */
	private int customTextColor;
	private UIConfigModel uiConfigModel;
	PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {

		@Override
		public void onPrivateChatStart() {
			super.onPrivateChatStart();
			checkShowEditText();
		}

		@Override
		public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
			super.onPrivateChatConfigChanged(privateChatConfig);
			updateText();
		}

	};

	/**
	 * Reacts only to the menu page theme flag of the UI config model; other property changes are
	 * ignored.
	 */
	Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			if (propertyId == BR.isMenuPageLightTheme) {
				updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
			}
		}
	};

	public PrivateChatSendBtnView(Context context) {
		this(context, null);
	}

	public PrivateChatSendBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		// Runs after init because uiConfigModel and binding are assigned there.
		updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
	}

	public void updateThemeStyle(boolean isLightTheme) {
		if (isLightTheme) {
			binding.bottomText.setTextColor(Color.parseColor("#BF161823"));
			binding.bottomText.setBackGroundColor(Color.parseColor("#0D161823"));
			// A non-zero custom color overrides the default light-theme text color; the dark theme
			// keeps its defaults.
			if (customTextColor != 0) {
				binding.bottomText.setTextColor(customTextColor);
			}
		} else {
			binding.bottomText.setTextColor(Color.parseColor("#BFFFFFFF"));
			binding.bottomText.setBackGroundColor(Color.parseColor("#33000000"));

		}
	}

	private void init() {
		server = TVULiveRoomServer.Holder.getServer();
		serviceApi = server.getServiceApi();
		privateChatManager = server.getPrivateChatManager();
		languageManager = server.getLanguageManager();
		userManager = server.getUserManager();
		uiConfigModel = server.getUiConfigManager().getUiConfigModel();
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(context), R.layout.tvu_view_private_chat_send_btn, this, true);
		binding.setCustomSettings(CustomSettings.Holder.mSettings);
		customTextColor = CustomSettings.Holder.mSettings.getCommentEditViewTextColor();
		binding.bottomText.setOnClickListener((view) -> {
			// The debounce key combines the class name and the view id, so rapid repeat taps on
			// this view are dropped.
			if (ClickUtil.isFastDoubleClick(TAG + view.getId())) return;
			// Taps do nothing while private chat is disabled.
			if (!privateChatManager.isPrivateChatEnable()) return;
			if (privateChatManager.isPrivateChatStarted()) {
				noticeShowEditText();
			} else {
				// The flag is set only when the login callback runs, so the edit box opens after
				// login and the chat start event rather than right away.
				userManager.doJobAfterLogin((result) ->
						showEditTextWhenPrivateChatStarted = true);
			}
		});
		uiConfigModel.addOnPropertyChangedCallback(callback);
		setListeners();
	}

	private void checkShowEditText() {
		// Consumes the pending request so later chat start events do not reopen the edit box.
		if (showEditTextWhenPrivateChatStarted) {
			showEditTextWhenPrivateChatStarted = false;
			noticeShowEditText();
		}
	}

	private void noticeShowEditText() {
		// Broadcast through the manager's observer; the listener that owns the edit box reacts to
		// onNoticeShowEditText.
		privateChatManager.getObserver().onNoticeShowEditText();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setListeners();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the manager and language listeners along with the theme callback while the view is
		// off screen.
		removeListeners();
	}

	private void setListeners() {
		privateChatManager.getObserver().addListener(privateChatListener);
		languageManager.addListener(this);
	}

	private void removeListeners() {
		privateChatManager.getObserver().removeListener(privateChatListener);
		languageManager.removeListener(this);
		uiConfigModel.removeOnPropertyChangedCallback(callback);
	}

	@Override
	public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageVersion, Properties properties) {
		updateText();
	}

	public void updateText() {
		// The hint is the private chat config's text tip passed through LanguageManager, and the
		// button label is the current language's send property; this runs on both config and
		// language changes.
		binding.bottomText.setText(
				LanguageManager.getLanguageString(privateChatManager.getPrivateChatConfig().getTextTip()));
		binding.sendBtn.setText(languageManager.getCurProperties().getProperty("send"));
	}
}
