/*
 * Shows the pre-live countdown and a reservation button, and runs the reservation flow.
 * Construction reads the activity id, user manager and service API from the shared server holder,
 * inflates the layout and wires a click handler. On each click the handler builds an
 * ActivityBookingModel, makes sure the user is logged in and then calls the booking API. A
 * successful booking restyles the button, records the activity in a comma-separated preference
 * list and asks for calendar permission to add an event. Button text and toasts come from the
 * Properties passed to onLanguageChanged, so no restyling happens before that callback. While
 * attached, the view listens on the server's EventBus and reloads the booked state from the server
 * after a user registers.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.CalendarUtils;
import com.bytedance.live.common.utils.PermissionUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ActivityBookListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.ActivityBookingModel;
import com.bytedance.live.sdk.player.model.vo.response.UserBookLiveResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookStatusResponse;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播活动卡片样式:
 * 在直播活动之前,用户在直播间得知信息时,显示倒计时进度条、和预约按钮
 */
public class CountDownBookView extends LinearLayout implements LanguageManager.LanguageManagerListener {

    /**
     * Taken from TVULiveRoomServer.Holder in init. It supplies the activity id, user manager,
     * service API, player model and event bus.
     */
    private TVULiveRoomServer server;
    /**
     * Set in onAttachedToWindow. The same instance is unregistered on detach.
     */
    private EventBus mEventBus;
    private LanguageManager.LANGUAGE mCurrentLanguage;
    /**
     * Language strings from onLanguageChanged. While null, updateBookTextView changes nothing and
     * both toast-text getters return null, so no toast is shown.
     */
    private Properties mProperties;
    private Context context;
    private CountDownTextView countDownTextView;
    private RoundTextView bookTextView;
    // 预约状态：默认不可预约
    private boolean reservationEnable = false;
    /**
     * Read once at construction. Used for booking requests, status queries and the keys stored in
     * preferences.
     */
    private long activityId;
    private UserManager userManager;
    private ServiceApi serviceApi;
    /**
     * Toast text for the last booking response. It stays null when no language properties are
     * loaded, and that suppresses the toast.
     */
    private String bookMsg;

    /**
     * Rebuilt on every button click before booking. The calendar code reads it, so
     * AddCalendarEvent depends on a click having happened first.
     */
    private ActivityBookingModel activityBookingModel;

    public CountDownBookView(Context context) {
        this(context, null);
    }

    public CountDownBookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. init runs only after the LinearLayout itself is set up.
     */
    public CountDownBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init, because init inflates the layout with this context.
        this.context = context;
        init();
    }

    private void init() {
        // The holder must already contain a server at construction time.
        server = TVULiveRoomServer.Holder.getServer();
        activityId = server.getActivityId();
        userManager = server.getUserManager();
        serviceApi = server.getServiceApi();
        // attachToRoot is true, so the inflated children belong to this LinearLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.tvu_view_countdown_book, this, true);
        countDownTextView = (CountDownTextView) findViewById(R.id.countdown_textview);
        bookTextView = (RoundTextView) findViewById(R.id.book_textview);
        bookTextView.setBackGroundColor(Color.WHITE);
        bookTextView.setRadius(SizeUtils.dp2px(12.0F));
        bookTextView.setTextColor(Color.parseColor("#3370FF"));

        // In CUSTOM auth mode the button starts hidden. getUserBookStatus makes it visible again
        // once a USER_REGISTERED message arrives.
        if (server.getRoomAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
            // 设置为业务方自己管理登录流程
            bookTextView.setVisibility(GONE);
        } else {
            // 设置为 SDK 管理
            updateBookTextView(isActivityBooked());
        }
        bookTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 初始化 预约模型
                initActivityBookModel();
                // 判断是否已经登录
                if (userManager.isRegistered()) {
                    // An already registered user books at once. The model was just built from the
                    // current live user.
                    userBookActivity();
                } else {
                    // A user who is not logged in is sent through login first, and booking runs
                    // afterwards. The callback's argument is ignored.
                    userManager.doJobAfterLogin(b -> userBookActivity());
                }
            }
        });
    }

    private void userBookActivity() {
        // onFailed is empty, so a failed request changes no state and shows no toast.
        serviceApi.userBookActivity(activityId, 1, new ServiceApi.ResultCallback<UserBookLiveResponse>() {
            @Override
            public void onSuccess(UserBookLiveResponse response) {
                // isValidity() true is treated as a successful reservation. False selects the
                // failure text.
                if (response.getResult().isValidity()) {
                    // 更新预约按钮
                    updateBookTextView(response.getResult().isValidity());

                    // 保存当前活动的预约状态为已预约
                    saveActivityBookStatus();

                    // 添加直播日历事件
                    AddCalendarEvent();

                    // Disables the button even when mProperties is null, which is the case where
                    // updateBookTextView would have returned without disabling it.
                    bookTextView.setEnabled(!response.getResult().isValidity());

                    // Null when no properties are loaded. The null check below then skips the
                    // toast.
                    bookMsg = getBookSuccessText();
                } else {
                    bookMsg = getBookFailText();
                }

                if (bookMsg != null) {
                    ToastUtil.displayToast(bookMsg);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
            }

        });
    }

    /**
     * 封装预约日历的模型
     */
    private void initActivityBookModel() {
        // Name and start time come from the player model. The user fields are read at click time.
        FusionPlayerModel playerModel = server.getPlayerModel();
        String externalId = userManager.getLiveUser().getExternalUserId();
        // Values that StringUtils reports as empty are replaced with "" before the model is built.
        externalId = StringUtils.isEmpty(externalId) ? "" : externalId;
        String nickName = userManager.getLiveUser().getNickname();
        nickName = StringUtils.isEmpty(nickName) ? "" : nickName;
        // 结束时间：开始时间后 30 分钟
        activityBookingModel = new ActivityBookingModel(
                playerModel.getName(), activityId,
                playerModel.getStartTime(),
                playerModel.getStartTime() + 1800000L,
                nickName, externalId, userManager.getLiveUser().getUserId());
    }

    /**
     * Requests read and write calendar permission. If granted, the SDK path inserts the event. If
     * denied, a failed calendar result is reported for the current booking model.
     */
    public void AddCalendarEvent() {
        PermissionUtils.permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        addCalendarEvent();
                    }

                    @Override
                    public void onDenied() {
                        // 通知日历添加结果：添加失败
                        ActivityBookListener.invokeCalendarResult(getContext(), activityBookingModel, false);
                    }
                })
                .request();
    }

    private void addCalendarEvent() {
        // The host's listener is asked first. Its callback can later mark the activity as booked,
        // which saves the status and may restyle the button.
        boolean isIntercepted = ActivityBookListener.invokeBookingButtonClicked(getContext(), activityBookingModel, new ActivityBookListener.ActivityBookStateCallBack() {
            @Override
            public void setActivityBooked() {
                // 设置预约态：已预约
                setBookTextViewStatus();
            }
        });
        // A true return means the host handled the booking itself, so no calendar event is written
        // here.
        if (isIntercepted) {
            // 已被业务方处理，不继续添加日历
            return;
        }

        // Inserts an event covering the model's start and end times. The boolean result is passed
        // on to the listener below.
        boolean res = CalendarUtils.addCalendarEvent(context,
                activityBookingModel.getActivityName(),
                activityBookingModel.getStartTimeMillis(),
                activityBookingModel.getEndTimeMillis(),
                0);
        if (res) {
            // 通知日历添加结果：添加成功
            ActivityBookListener.invokeCalendarResult(getContext(), activityBookingModel, true);
        } else {
            // 通知日历添加结果：添加失败
            ActivityBookListener.invokeCalendarResult(getContext(), activityBookingModel, false);
        }
    }

    /**
     * Forwards to the countdown, which restarts its timer only when the value differs from the
     * current deadline.
     */
    public void setDeadLineTime(long deadLineTime) {
        countDownTextView.setDeadLineTime(deadLineTime);
    }

    public void stopCountTime() {
        countDownTextView.stopCountTime();
    }

    /**
     * 设置自定义单位
     */
    public void setUnits(String units) {
        countDownTextView.setUnits(units);
    }

    /**
     * 设置是否可预约，并更新倒计时文案
     */
    public void setReservationEnable(boolean reservationEnable) {
        this.reservationEnable = reservationEnable;
        // Also switches the countdown heading between its two label variants.
        countDownTextView.setReservationEnable(reservationEnable);
    }

    /**
     * 设置预约按钮状态为已预约状态
     */
    private void setBookTextViewStatus() {
        // Always saves the status. The button is restyled only when canCustomLogin() is false.
        saveActivityBookStatus();
        if (!userManager.canCustomLogin()) {
            updateBookTextView(true);
        }
    }


    /**
     * 判断当前直播活动id是否已预约
     */
    private boolean isActivityBooked() {
        // Null means nothing has ever been stored, which counts as not booked.
        String[] activitys = loadBookedActivities();
        if (activitys == null) {
            return false;
        }
        List<String> bookedActivities = Arrays.asList(activitys);
        // The key matches the one saveActivityBookStatus writes: the real user id when
        // custom-logged-in, otherwise "_0".
        String currentActivityId = userManager.isCustomLogined()
                ? activityId + "_" + userManager.getLiveUser().getUserId()
                : activityId + "_0";
        // An exact string match: for activity 42 and no custom login the key is "42_0", and it
        // does not match "420_0".
        return bookedActivities.contains(currentActivityId);
    }

    /**
     * 保存当前直播预约成功
     */
    private void saveActivityBookStatus() {
        // Read, modify and write of the stored list. It is saved again only when the key is new,
        // so duplicates never get in.
        String[] activitys = loadBookedActivities();
        String currentActivityId;
        if (userManager.isCustomLogined()) {
            currentActivityId = activityId + "_" + userManager.getLiveUser().getUserId();
        } else {
            currentActivityId = activityId + "_0";
        }
        // First booking on this device: the list starts with just this key.
        if (activitys == null) {
            saveBookedActivities(new String[]{currentActivityId});
        } else {
            List<String> activityList = new ArrayList<>();
            for (String activity : activitys) {
                activityList.add(activity);
            }
            if (!activityList.contains(currentActivityId)) {
                activityList.add(currentActivityId);
                activitys = activityList.toArray(new String[0]);
                saveBookedActivities(activitys);
            }
        }
    }

    /**
     * 读取已预约的活动id
     */
    private String[] loadBookedActivities() {
        // The list is one comma-joined string. It is null until the first save.
        String activities = PrefUtil.getCacheValue(context, "key_booked_activities");
        if (activities != null) {
            return activities.split(",");
        }
        return null;
    }

    /**
     * 保存已预约的活动id
     */
    private void saveBookedActivities(String[] activityIds) {
        // A null array leaves the stored value as it is.
        if (activityIds == null) {
            return;
        }
        // Joins with commas and no trailing comma. ["42_0", "57_9"] becomes "42_0,57_9", which
        // loadBookedActivities splits back into the same two keys.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < activityIds.length; i++) {
            stringBuilder.append(activityIds[i]);
            if (i != activityIds.length - 1) {
                stringBuilder.append(",");
            }
        }
        PrefUtil.setCacheValue(context, "key_booked_activities", stringBuilder.toString());
    }

    /**
     * A custom success text from CustomSettings is translated through LanguageManager. If there is
     * none, or the translation is null, the "reservation_success" property is used. Returns null
     * whenever no properties are loaded, even if a custom text is set.
     */
    private String getBookSuccessText() {
        if (mProperties == null) {
            return null;
        }
        String bookSuccessText = CustomSettings.Holder.mSettings.getBookSuccessText();
        if (bookSuccessText != null) {
            bookSuccessText = LanguageManager.getLanguageString(bookSuccessText);
        }

        if (bookSuccessText == null) {
            bookSuccessText = mProperties.getProperty("reservation_success");
        }
        return bookSuccessText;
    }

    /**
     * Same lookup as getBookSuccessText, falling back to the "reservation_fail" property.
     */
    private String getBookFailText() {
        if (mProperties == null) {
            return null;
        }

        String bookFailText = CustomSettings.Holder.mSettings.getBookFailText();
        if (bookFailText != null) {
            bookFailText = LanguageManager.getLanguageString(bookFailText);
        }

        if (bookFailText == null) {
            bookFailText = mProperties.getProperty("reservation_fail");
        }
        return bookFailText;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers on every attach, paired with the unregister on detach, so events reach only an
        // attached view.
        super.onAttachedToWindow();
        if (server != null) {
            mEventBus = server.getEventBus();
            if (mEventBus != null) {
                mEventBus.register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only USER_REGISTERED triggers any work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onReceiveMessage(MessageWrapper message) {
        switch (message.mCode) {
            case USER_REGISTERED:
                // User register success.
                getUserBookStatus();
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server whether this user has booked the activity. The button is made visible on
     * both success and failure, through the view's message queue.
     */
    private void getUserBookStatus() {
        serviceApi.getUserBookStatus(activityId, new ServiceApi.ResultCallback<UserBookStatusResponse>() {
            @Override
            public void onSuccess(UserBookStatusResponse response) {
                // Stores a booked status only when the server says the user has reserved.
                updateBookTextView(response.getResult().isReserved());
                if (response.getResult().isReserved()) {
                    saveActivityBookStatus();
                }
                // 切回主线程显示按钮
                CountDownBookView.this.post(() -> bookTextView.setVisibility(VISIBLE));
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                CountDownBookView.this.post(() -> bookTextView.setVisibility(VISIBLE));
            }

        });
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageKey, Properties properties) {
        mCurrentLanguage = language;
        mProperties = properties;

        updateBookTextView(isActivityBooked());
    }

    /**
     * 多语言更新预约按钮
     */
    private void updateBookTextView(boolean isBooked) {
        // With no properties loaded, even the enabled state is left unchanged.
        if (mProperties == null) {
            return;
        }
        // A booked button is disabled so it cannot send a second booking request.
        bookTextView.setEnabled(!isBooked);

        // Booked: transparent fill, a border of width 1 and text in white at about 80% opacity.
        // Not booked: white fill, border width 0 and blue text.
        int defBookedColor = Color.parseColor("#CCFFFFFF");
        if (isBooked) {
            bookTextView.setBackGroundColor(Color.TRANSPARENT);
            bookTextView.setBorderColor(1, defBookedColor);
            bookTextView.setText(mProperties.getProperty("reservationed"));
            bookTextView.setTextColor(defBookedColor);
        } else {
            bookTextView.setBackGroundColor(Color.WHITE);
            bookTextView.setBorderColor(0, defBookedColor);
            bookTextView.setText(mProperties.getProperty("reservation_now"));
            bookTextView.setTextColor(Color.parseColor("#3370FF"));
        }
    }
}
