/*
 * Tracks the current viewer's LiveUser and logs them in, either through a host-supplied custom
 * login listener whose access token is exchanged for a user, or through a nickname dialog that
 * registers the user through the service API. initWithAuthUser must run first, because
 * doJobAfterLogin and publicRegisterLogin refuse to work until it has. Each successful path ends
 * in postUserRegisteredEvent, which marks the user as registered, stamps the room's auth mode on
 * it, hands it to ServiceApi and posts USER_REGISTERED on the room's event bus. The
 * isRequestingLogin flag keeps login attempts from overlapping.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.data.vo.BDCommonError;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.interfaces.TwoArgsConsumer;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.PortraitInputNickNameDialog;
import com.bytedance.live.sdk.player.listener.CustomLoginListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.RegisterResult;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.model.vo.response.RegisterResponse;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private Context context;
    private EventBus eventBus;
    private LanguageManager languageManager;
    private ServiceApi serviceApi;
    private TVULiveRoomServer server;
    private boolean hasInit;
    private long activityId;
    /**
     * Set when doJobAfterLogin starts a login flow and cleared by its inner consumer. While it is
     * true, further doJobAfterLogin calls answer false at once.
     */
    private boolean isRequestingLogin;
    /**
     * Starts as an empty LiveUser so getters never return null before init. It is replaced by
     * initWithAuthUser or a custom token exchange, and changed in place by a public registration.
     */
    private LiveUser liveUser = new LiveUser();
    /**
     * Key from HourMeter.startOnce in updateCustomToken, read by stopOnce on the success or
     * failure path. A second call made before the first finishes replaces it.
     */
    private String startHourMeterKey;
    private CustomSettings customSettings = CustomSettings.Holder.mSettings;

    public UserManager(TVULiveRoomServer tvuLiveRoomServer) {
        server = tvuLiveRoomServer;
        serviceApi = server.getServiceApi();
        languageManager = server.getLanguageManager();
        context = server.getContext();
        activityId = server.getActivityId();
        eventBus = tvuLiveRoomServer.getEventBus();
    }

    public boolean isRegistered() {
        return liveUser.isRegistered();
    }

    public boolean isCustomLogined() {
        // Requires both a registered user and CUSTOM mode, and a successful updateCustomToken sets
        // both.
        return isRegistered() && server.getRoomAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM;
    }

    public boolean canCustomLogin() {
        // Custom login is offered only to an unregistered user in a PUBLIC room, and only when the
        // host has set a CustomLoginListener.
        return !isRegistered() && server.getRoomAuthMode() == TVULiveRoom.TVURoomAuthMode.PUBLIC && customSettings.getCustomLoginListener() != null;
    }

    public boolean isCustomModeEnable() {
        return isCustomLogined() || canCustomLogin();
    }

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public boolean hasInit() {
        return hasInit;
    }

    public void initWithAuthUser(LiveUser liveUser) {
        // Only the first call has any effect, and later calls are ignored even when they pass a
        // different user.
        if (hasInit) {
            return;
        }
        hasInit = true;
        this.liveUser = liveUser;
        // The event is posted only when the user is already registered, so an anonymous user stays
        // silent until a later login.
        if (liveUser.isRegistered()) {
            postUserRegisteredEvent();
        }
    }

    /**
     * The consumer gets true when the user is already registered or the started flow succeeds. It
     * gets false at once when there is no server, init has not run, or another login is in
     * progress.
     */
    public void doJobAfterLogin(Consumer<Boolean> consumer) {
        TVULiveRoomServer tvuLiveRoomServer = TVULiveRoomServer.Holder.getServer();
        if (tvuLiveRoomServer == null) {
            consumer.accept(false);
            return;
        }
        if (!this.hasInit) {
            consumer.accept(false);
            return;
        }

        if (isRegistered()) {
            consumer.accept(true);
            return;
        }
        if (isRequestingLogin) {
            consumer.accept(false);
            return;
        }
        isRequestingLogin = true;

        // Clears the in-progress flag whatever the outcome, and drops the result if the server
        // holder was cleared while the flow ran.
        Consumer<Boolean> innerConsumer = result -> {
            isRequestingLogin = false;
            if (TVULiveRoomServer.Holder.getServer() != null) {
                consumer.accept(result);
            }
        };
        // Without a usable custom listener, the user is asked for a nickname, and cancelling the
        // dialog counts as a failed login.
        if (canCustomLogin()) {
            customLogin(innerConsumer);
        } else {
            PortraitInputNickNameDialog portraitInputNickNameDialog = new PortraitInputNickNameDialog(context);
            portraitInputNickNameDialog.setConfirmCallBack(new PortraitInputNickNameDialog.ConfirmCallback() {
                @Override
                public void onConfirm(String nickName) {
                    // The toast is shown and the BDCommonError is dropped, so only the boolean
                    // reaches the caller.
                    publicRegisterLogin(nickName, true, (t, error) -> innerConsumer.accept(t));
                }

                @Override
                public void onCancel() {
                    innerConsumer.accept(false);
                }
            });
            portraitInputNickNameDialog.show();
        }
    }

    /**
     * 自定义模式下登录
     */
    private void customLogin(Consumer<Boolean> resultListener) {
        TVULiveRoom.TVURoomAuthMode roomAuthMode = server.getRoomAuthMode();
        CustomLoginListener customLoginListener = customSettings.getCustomLoginListener();
        // Repeats the canCustomLogin checks, so the listener never runs for a registered user, a
        // non-PUBLIC room or a missing listener.
        if (roomAuthMode != TVULiveRoom.TVURoomAuthMode.PUBLIC || isRegistered() || customLoginListener == null) {
            resultListener.accept(false);
        } else {
            customLoginListener.onCustomLoginStart(context, activityId, accessToken -> {
                // A null or empty token fails without any network call, while a non-empty token
                // goes to the token exchange.
                if (TextUtils.isEmpty(accessToken)) {
                    resultListener.accept(false);
                } else {
                    updateCustomToken(activityId, accessToken, resultListener);
                }
            });
        }
    }

    /**
     * Sends the nickname with the current user's token. The result callback gets an error with
     * code -1 if init has not run, or the server's code and message on failure.
     */
    public void publicRegisterLogin(String nickName, boolean needToast, TwoArgsConsumer<Boolean, BDCommonError> resultCallback) {
        if (!hasInit) {
            resultCallback.accept(false, new BDCommonError(-1, "hasInit"));
            return;
        }
        serviceApi.innerRegister(activityId, nickName, liveUser.getToken(), new ServiceApi.ResultCallback<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse data) {
                if (needToast) {
                    ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("register_success"));
                }
                // Copies the server's fields into the existing liveUser object instead of
                // replacing it.
                RegisterResult result = data.getResult();
                liveUser.setUserId(result.getUserId());
                liveUser.setNickname(result.getNickname());
                liveUser.updateToken(result.getToken());
                liveUser.setExternalUserId(result.getExternalUserId());
                postUserRegisteredEvent();
                resultCallback.accept(true, null);
            }

            @Override
            public void onFailed(int code, String message) {
                if (needToast) {
                    if (code == -101) {
                        // invalid nickname
                        ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("invalid_nickname"));
                    } else {
                        ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("register_fail"));
                    }
                }
                resultCallback.accept(false, new BDCommonError(code, message));
            }
        });
    }

    /**
     * Exchanges a host token for a LiveUser under CUSTOM auth mode, and times the exchange for the
     * sdk_update_token log event.
     */
    public void updateCustomToken(long activityId, String token, Consumer<Boolean> resultCallback) {
        startHourMeterKey = HourMeter.startOnce();
        serviceApi.changeJWTToken(activityId, token, TVULiveRoom.TVURoomAuthMode.CUSTOM.value, new ServiceApi.ResultCallback<LiveAuthResponse>() {
            @Override
            public void onSuccess(LiveAuthResponse data) {
                LiveUser exchangedLiveUser = data.getResult();
                // A false status or an empty exchanged token is rejected even on a successful
                // response, and is logged with error code 2.
                if (!exchangedLiveUser.getStatus()) {
                    resultCallback.accept(false);
                    invokeUpdateTokenFail(2, "status is false", token);
                    return;
                }

                if (TextUtils.isEmpty(exchangedLiveUser.getToken())) {
                    resultCallback.accept(false);
                    invokeUpdateTokenFail(2, "exchangedToken is empty", token);
                    return;
                }

                // Stops the meter only after validation, because the failure paths stop it in
                // invokeUpdateTokenFail, so each path stops it exactly once.
                long duration = HourMeter.stopOnce(startHourMeterKey);

                // The mode must be set first, because postUserRegisteredEvent copies the server's
                // current mode into the user.
                server.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM);
                // Replaces the object entirely, so a LiveUser reference taken earlier from
                // getLiveUser still points to the old user.
                liveUser = exchangedLiveUser;
                postUserRegisteredEvent();
                resultCallback.accept(true);

                // Status 1 marks success, and the token is logged only in the form StringUtils
                // returns for it.
                Logger.onEvent("sdk_update_token",
                        new JSONObjectWrapper()
                                .put("status", 1)
                                .put("duration", duration)
                                .put("token", StringUtils.stringObfuscation(token))
                                .getJsonObject());
            }

            @Override
            public void onFailed(int code, String message) {
                resultCallback.accept(false);
                invokeUpdateTokenFail(code, message, token);
            }
        });
    }

    /**
     * Logs status 2 with the code, message and elapsed time, using the same masked token form as
     * the success event.
     */
    private void invokeUpdateTokenFail(int code, String message, String token) {
        long duration = HourMeter.stopOnce(startHourMeterKey);
        Logger.onEvent("sdk_update_token",
                new JSONObjectWrapper()
                        .put("status", 2)
                        .put("error_code", code)
                        .put("error_message", message)
                        .put("duration", duration)
                        .put("token", StringUtils.stringObfuscation(token))
                        .getJsonObject());
    }

    /**
     * Order matters: the flag and auth mode are set and ServiceApi is updated before the event is
     * posted, so subscribers see a fully updated user.
     */
    private void postUserRegisteredEvent() {
        liveUser.setRegistered(true);
        liveUser.setAuthMode(server.getRoomAuthMode());
        serviceApi.setLiveUser(liveUser);
        eventBus.post(new MessageWrapper(MessageWrapper.Code.USER_REGISTERED, liveUser));
    }
}
