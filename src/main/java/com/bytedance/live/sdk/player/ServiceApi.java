/*
 * Wraps the live-room HTTP API used by the player. Each public method builds an endpoint URL under
 * getHost(), adds a query string or JSON body from the room's activity id, user id and token, and
 * sends it through one OkHttp client. All requests go through httpGet or httpPost, which add the
 * jwtToken and common headers and pass the raw reply to handleResponse. That method turns HTTP
 * errors, ResponseMetadata.Error objects and a server DowngradeFlag into onFailed, posts the
 * outcome to the main thread, and the typed get and post helpers then parse the body and by
 * default require a non-null Result field. Identity fields are read each time a request is built,
 * so the constructor, setLiveUser or the setters must run first; the environment type is static
 * and shared by every instance.
 */
package com.bytedance.live.sdk.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.utils.EncodeUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.model.CommentReportModel;
import com.bytedance.live.sdk.player.model.QuestionnaireUpdateBodyModel;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.CommentConfig;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireUpdateResponse;
import com.bytedance.live.sdk.player.model.vo.request.CheckInRequest;
import com.bytedance.live.sdk.player.model.vo.request.LinkAudienceStatusUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.request.LinkUserEnterStatusUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.request.LinkUserMediaUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.request.SendGiftRequest;
import com.bytedance.live.sdk.player.model.vo.request.SendInProductBuyRequest;
import com.bytedance.live.sdk.player.model.vo.request.StartPrivateChatRequest;
import com.bytedance.live.sdk.player.model.vo.request.SubmitQuizRequest;
import com.bytedance.live.sdk.player.model.vo.request.SubmitVoteRequest;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardOpenRequest;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardWinMsgUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.response.AwardListResponse;
import com.bytedance.live.sdk.player.model.vo.response.AwardLotteryResultResponse;
import com.bytedance.live.sdk.player.model.vo.response.AwardResultInfoResponse;
import com.bytedance.live.sdk.player.model.vo.response.AwardWinnersResponse;
import com.bytedance.live.sdk.player.model.vo.response.BaseResponse;
import com.bytedance.live.sdk.player.model.vo.response.BooleanStatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInResponse;
import com.bytedance.live.sdk.player.model.vo.response.CommentPollingResponse;
import com.bytedance.live.sdk.player.model.vo.response.FollowResultResponse;
import com.bytedance.live.sdk.player.model.vo.response.GetRtcTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.ImageUploadCheckResponse;
import com.bytedance.live.sdk.player.model.vo.response.InviteTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.LinkAudienceStatusGetResponse;
import com.bytedance.live.sdk.player.model.vo.response.LinkLayoutResponse;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.model.vo.response.PosterInfoResponse;
import com.bytedance.live.sdk.player.model.vo.response.PrivateMsgListResponse;
import com.bytedance.live.sdk.player.model.vo.response.QuestionnaireCheckFilledResponse;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;
import com.bytedance.live.sdk.player.model.vo.response.RegisterResponse;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.StsTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.SuccessResultResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardOpenResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardRecordResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardWatchTimeResponse;
import com.bytedance.live.sdk.player.model.vo.response.UpdateLinkUserEnterStatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookLiveResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookStatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;
import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;
import com.bytedance.live.sdk.player.net.HttpRequestConfig;
import com.bytedance.live.sdk.util.ClickUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceApi {

  /**
   * Bound to the main looper, so every callback delivered by httpGet, httpPost and handleResponse
   * runs on the UI thread even though OkHttp calls its own Callback on a worker thread. Being
   * static, one handler serves all instances.
   */
  private static final Handler sHandler = new Handler(Looper.getMainLooper());

  private static final String TAG = "ServiceApi";
  public static final int DEFAULT_ERR_CODE = -1;
  /**
   * Negative codes reported through ResultCallback.onFailed: FREQUENCY_LIMIT comes from the rate
   * check in sendComment and REGISTER_NAME_ILLEGAL from innerRegister when the reply lacks a
   * Result. Being negative, they cannot be mistaken for HTTP status codes such as NET_ERROR's 500.
   */
  public static final int REGISTER_NAME_ILLEGAL = -101;
  public static final int FREQUENCY_LIMIT = -102;
  /**
   * Error messages for onFailed: RESULT_IS_NULL when a reply is missing or has no Result,
   * RESULT_POLLING_DOWNGRADE when handleResponse finds Result.DowngradeFlag set to true.
   */
  private static final String RESULT_IS_NULL = "Result is null";
  private static final String RESULT_POLLING_DOWNGRADE = "polling downgrade";
  public static final String BYTE_LIVE_STAGING_HOST = "https://staging.live-saas.example";
  public static final String BYTE_LIVE_RELEASE_HOST = "https://live.volcvideo.com";
  public static final String BYTE_LIVE_BOE_HOST = "https://boe.live-test.example";
  public static final String BYTE_LIVE_OVERSEA_RELEASE_HOST = "https://live.byteplus.com";
  public static final String BYTE_LIVE_OVERSEA_BOE_HOST = "https://boe.live-intl-test.example";
  /**
   * Routing header values written by setCommonHeader: the BOE value as x-tt-env in the BOE
   * environment, the other two in PPE. They are not final, so a new value takes effect on the next
   * request built.
   */
  public static String BYTE_LIVE_BOE_ENV = "boe_livesaas10";
  public static String BYTE_LIVE_X_TT_ENV = "ppe_160";

  public static String BYTE_LIVE_X_VOLC_ENV = "ppe_livesaas_client";
  /**
   * ENV_TYPE is static and shared by every instance; getHost and setCommonHeader read it each time
   * a request is built, so setEnvType affects later requests but not calls already enqueued.
   */
  public static final int ENV_TYPE_RELEASE = 1;
  public static final int ENV_TYPE_BOE = 2;
  public static final int ENV_TYPE_STAGING = 3;
  public static final int ENV_TYPE_PPE = 4;
  private static int ENV_TYPE = ENV_TYPE_RELEASE; //默认生产环境

  public static final String VIEW_AD = "view_ad";
  public static final String START_PLAY = "start_play";
  public static final String UNFINISHED_START_PLAY = "unfinished_start_play";
  public static final String PLAYING = "playing";
  public static final String VIDEO_PLAY = "video_play";
  public static final String STATUS_SWITCH = "status_switch";
  public static final String END_PLAY = "end_play";
  public static final String ATTENTION_DETECT = "attention_detection";


  public static int getEnvType() {
    return ENV_TYPE;
  }

  public static void setEnvType(int envType) {
    ENV_TYPE = envType;
  }

  /**
   * Room and viewer identity read whenever a request URL, body or header is built. mActivityId
   * comes from the constructor or setActivityId, the user fields from setLiveUser or the single
   * setters; the activity id is also sent as the activity_id header.
   */
  private long mActivityId;
  private String mToken;
  private String mNickname;
  private String avatarUrl;
  private long mUserId;
  private EventBus mEventBus;
  private OkHttpClient client;
  /**
   * Filled by setConfig; mCommentInterval is in milliseconds and is the minimum gap sendComment
   * enforces between text comments.
   */
  private boolean mCommentEnabled;
  private int mCommentInterval;
  private String mExternalUserId;
  /**
   * Starts at 3, and both setConfig and getTTL keep it at 3 or more.
   */
  private int mTTL = 3;
  /**
   * Requests whose config has cancelAble set are tagged with this string;
   * cancelAllCancelAbleRequest finds them by comparing the tag with equals.
   */
  final String CANCELABLE_REQUEST_TAG = "cancelAbleRequest";
  /**
   * Chosen once when the instance is created, from the oversea flag in CustomSettings; getRoomData
   * and getLiveEndQuestionnaire insert it into the play/h5/get path, so an oversea room requests
   * /live/platform/v3/play/h5/get and others the v4 path.
   */
  private final String h5GetVersion = CustomSettings.Holder.mSettings.isOverseaLiveRoom() ? "v3" : "v4";

  /**
   * The system property galravik.livesdk.baseUrl, when set, is the host for every environment (the
   * live server stand-in). Oversea rooms use only two hosts: BOE, or release for every other environment type. Domestic
   * staging and PPE have no oversea host. Domestic PPE uses the release host and is routed by the
   * headers that setCommonHeader adds.
   */
  private static String getHost() {
    String baseUrl = System.getProperty(WSConnector.BASE_URL_PROPERTY);
    if (baseUrl != null && !baseUrl.isEmpty()) {
      return baseUrl;
    }
    if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
      return ENV_TYPE == ENV_TYPE_BOE ? BYTE_LIVE_OVERSEA_BOE_HOST : BYTE_LIVE_OVERSEA_RELEASE_HOST;
    }
    switch (ENV_TYPE) {
      case ENV_TYPE_BOE:
        return BYTE_LIVE_BOE_HOST;
      case ENV_TYPE_STAGING:
        return BYTE_LIVE_STAGING_HOST;
      default:
        return BYTE_LIVE_RELEASE_HOST;
    }
  }

  /**
   * Only the connect timeout is raised, to 60 seconds; read and write timeouts keep OkHttp's
   * defaults. One client serves every request of this instance, which lets
   * cancelAllCancelAbleRequest reach all calls through its dispatcher.
   */
  private void initHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(60L, TimeUnit.SECONDS);
    client = builder.build();
  }

  /**
   * Copies room settings from the activity result. TTL is clamped to at least 3, so a TTL of 1
   * becomes 3 while 10 stays 10. The voice interval arrives in seconds and is stored in
   * milliseconds, so 5 becomes 5000. getCommentConfig() is dereferenced directly and must not be
   * null.
   */
  public void setConfig(ActivityResult activityResult) {
    mTTL = Math
        .max(activityResult.getTTL(), 3);

    CommentConfig commentConfig = activityResult.getCommentConfig();
    mCommentEnabled = ServerUtil.is(commentConfig.getIsSendCommentEnable());
    mCommentInterval = commentConfig.getVoiceInterval() * 1000;
  }

  public int getCommentInterval() {
    return mCommentInterval;
  }


  /**
   * Sends one comment to the v3 message send endpoint. Only text-type comments are rate-limited:
   * when ClickUtil reports a repeat within mCommentInterval for this method's key, the caller gets
   * FREQUENCY_LIMIT at once and nothing is sent. The caller's callback is wrapped so each outcome
   * is logged as a send_message event, with status 1 for success and 2 for failure.
   */
  public void sendComment(final SendCommentModel sendCommentModel, final ResultCallback<SendCommentResponse> callback) {

    if (sendCommentModel.isTextContentType()
        && ClickUtil.isFastDoubleClick(TAG + ":sendComment", mCommentInterval)) {
      callback.onFailed(FREQUENCY_LIMIT, "send message frequency limit");
      return;
    }

    ResultCallback<SendCommentResponse> wrappedResultCallback = new ResultCallback<SendCommentResponse>() {
      @Override
      public void onSuccess(SendCommentResponse response) {
        Logger.onEvent("send_message", new JSONObjectWrapper()
            .put("status", 1)
            .put("http_code", 200)
            .put("comment_content", sendCommentModel.getOriginContent())
            .getJsonObject());
        // Counts successful sends; innerEventLog appends the value to its report URL and resets it
        // to 0, so each report carries the comments sent since the previous report.
        sendCommentNumber++;
        callback.onSuccess(response);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        Logger.onEvent("send_message", new JSONObjectWrapper()
            .put("status", 2)
            .put("http_code", errCode)
            .put("error_message", errMsg)
            .put("comment_content", sendCommentModel.getOriginContent())
            .getJsonObject());
        Log.d(TAG, String.format("sendComment fail,errCode:%d,errMsg:%s", errCode, errMsg));
        callback.onFailed(errCode, errMsg);
      }
    };
    String path = getHost() + "/live/platform/v3/activity/message/send";

    final JSONObject bodyCommentJson = new JSONObject();
    final JSONObject bodyJson = new JSONObject();
    try {
      // The name and start-index lists are read in parallel by the same index, so the start-index
      // list must be at least as long as the name list; each pair becomes one ATUserList entry.
      if (sendCommentModel.isAtNickName()) { // @TA的评论消息处理逻辑
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < sendCommentModel.getAtUserNameList().size(); i++) {
          JSONObject atObjectJson = new JSONObject();
          atObjectJson.put("ATUserName", sendCommentModel.getAtUserNameList().get(i));
          atObjectJson.put("StartIndex", sendCommentModel.getStartIndexList().get(i));
          jsonArray.put(atObjectJson);
        }
        bodyCommentJson.put("ATUserList", jsonArray);
      }
      // Mention comments send the split content instead of the original text, while the
      // send_message events still log the original content.
      bodyCommentJson
          .put("TextContent", sendCommentModel.isAtNickName() ? sendCommentModel.getSplitContent() : sendCommentModel.getOriginContent())
          .put("UserId", mUserId);
      bodyCommentJson.put("MD5", sendCommentModel.getMD5());
      bodyCommentJson.put("LocalId", sendCommentModel.getLocalId());
      bodyCommentJson.put("ContentType", sendCommentModel.getContentType());
      // The comment fields are nested under Comment beside ActivityId. A JSONException only prints
      // its trace, and whatever body was built up to that point is still posted.
      bodyJson.put("ActivityId", mActivityId).put("Comment", bodyCommentJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The default post helper rejects a parsed SendCommentResponse whose Result field is null
    // before the wrapper's onSuccess runs.
    post(path, bodyJson.toString(), wrappedResultCallback, SendCommentResponse.class);
  }

  /**
   * expireSeconds is passed as the Expire query value beside the current activity id; the reply
   * must parse into StsTokenResponse with a non-null Result.
   */
  public void getStsToken(int expireSeconds, final ResultCallback<StsTokenResponse> callback) {
    String url =
        getHost() + "/live/platform/v1/image/sts/get" + "?ActivityId=" + mActivityId + "&Expire=" + expireSeconds;
    get(url, callback, StsTokenResponse.class);
  }

  /**
   * The md5 is sent as the Md5 query value; the reply must parse into ImageUploadCheckResponse
   * with a non-null Result.
   */
  public void checkImageUpload(String md5, ResultCallback<ImageUploadCheckResponse> callback) {
    String url = getHost() + "/live/platform/v1/image/upload/check" + "?ActivityId=" + mActivityId + "&Md5=" + md5;
    get(url, callback, ImageUploadCheckResponse.class);
  }

  public void startPrivateChat(long toUserId, ResultCallback<StatusResponse> callback) {
    // The request carries the room, the current user as sender and toUserId as receiver; the last
    // constructor argument 2 is passed through unchanged.
    StartPrivateChatRequest requestBodyModel = new StartPrivateChatRequest(mActivityId, mUserId,
        toUserId, 2);
    String json = JSONUtil.toJson(requestBodyModel);
    String url = getHost() + "/live/platform/v1/private/chat/start";
    post(url, json, callback, StatusResponse.class);
  }

  public void sendPrivateMsg(String textContent, ResultCallback<StatusResponse> callback) {
    String path = getHost() + "/live/platform/v1/private/message/send";
    JSONObject json = new JSONObject();
    try {
      json.put("ActivityId", mActivityId);
      json.put("TextContent", textContent);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(path, json.toString(), callback, StatusResponse.class);
  }


  /**
   * count and lastMsgId are passed through as Count and LastMsgId; searchOldPrivateChatMsg uses
   * the same reply type against the search endpoint with SearchId.
   */
  public void getPrivateChatMsgList(int count, long lastMsgId, ResultCallback<PrivateMsgListResponse> callback) {
    String url =
        getHost() + "/live/platform/v1/private/message/get" + "?ActivityId=" + mActivityId + "&Count=" + count
            + "&LastMsgId=" + lastMsgId;
    get(url, callback, PrivateMsgListResponse.class);

  }

  public void searchOldPrivateChatMsg(int count, long searchId, ResultCallback<PrivateMsgListResponse> callback) {
    String url =
        getHost() + "/live/platform/v1/private/message/search" + "?ActivityId=" + mActivityId + "&Count=" + count
            + "&SearchId=" + searchId;
    get(url, callback, PrivateMsgListResponse.class);
  }

  /**
   * Wraps innerSendReport for the current room. A reply whose root has no Result object becomes
   * onFailed(NET_ERROR, RESULT_IS_NULL); otherwise the raw body string, not a parsed model, goes
   * to the caller.
   */
  public void sendReport(CommentReportModel commentReportModel, final ResultCallback<String> callback) {
    innerSendReport(commentReportModel, mActivityId, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONObject resultJson = root.optJSONObject("Result");
          if (resultJson == null) {
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          callback.onSuccess(body);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }

  public void likeComment(long messageId, int likeStatus, final ResultCallback<String> callback) {
    // The current user id is sent as a decimal string, as thumbComment expects, and likeStatus is
    // passed through as LikeStatus.
    thumbComment(mActivityId, messageId, likeStatus, "" + mUserId, callback);
  }

  /**
   * Builds the report parameters in an anonymous HashMap subclass whose initializer captures
   * eventType, the room and the user. Caller arguments are put after the standard keys, so a
   * caller key such as UserId replaces the standard value; LiveMode defaults to "0" only when the
   * arguments did not set it.
   */
  public void eventLog(String eventType, final HashMap<String, String> arguments) {
    innerEventLog(eventType, new HashMap<String, String>() {
      // HashMap is Serializable, so the anonymous subclass declares its own serialVersionUID.
      private static final long serialVersionUID = -8181904641408207237L;

      {
        put("EventKey", eventType);
        put("ActivityId", String.valueOf(mActivityId));
        put("UserId", String.valueOf(mUserId));
        // A missing external id or nickname becomes an empty string; innerEventLog appends values
        // with StringBuilder, which would otherwise write the text null into the URL.
        put("ExternalUserId", StringUtils.isEmpty(mExternalUserId) ? "" : mExternalUserId);
        put("UserName", !StringUtils.isEmpty(mNickname) ? mNickname : "");
        if (arguments != null) {
          for (Map.Entry<String, String> entry : arguments.entrySet()) {
            put(entry.getKey(), entry.getValue());
          }
        }
        if (!this.containsKey("LiveMode")) {
          this.put("LiveMode", String.valueOf(0));
        }
      }
    });
  }

  /**
   * Fetches room page data with the caller's token instead of mToken, so it works before setToken.
   * SupportDowngradeFlag=true is always sent, and handleResponse turns a Result.DowngradeFlag of
   * true into a RESULT_POLLING_DOWNGRADE failure. The body is returned unparsed.
   */
  public void getRoomData(long activityId, String token, boolean needPull, boolean needCheckAuth, final ResultCallback<String> callback) {
    String path =
        getHost() + "/live/platform/" + h5GetVersion + "/play/h5/get" + "?ActivityId=" + activityId + "&SupportDowngradeFlag=true&NeedBasic=1&NeedCommentConfig=1&NeedPeople=1&NeedMenus=1&NeedInteractiveSession=1";

    if (needPull) {
      path = path + "&NeedPull=1";
    }
    // needCheckAuth also asks for questionnaire data with the trigger time live_page_in in the
    // same request.
    if (needCheckAuth) {
      path = path + "&NeedCheckAuth=1";
      path = path + "&NeedQuestionnaire=1&QuestionnaireTriggerTime=live_page_in";
    }

    httpGet(path, token, callback);
  }

  /**
   * Posts the activity id and Vid with mToken and returns the raw body; no Result check is done
   * beyond handleResponse's error handling.
   */
  public void requestVodUrl(long activityId, String vid, final ResultCallback<String> callback) {
    String path = getHost() + "/live/platform/v1/vod/url";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", activityId);
      body.put("Vid", vid);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(path, body, mToken, callback);
  }

  /**
   * Exchanges the room token at changeToken. ActivityId is sent as a string here, unlike the
   * numeric value changeJWTToken sends, and the device cookie goes in playPageUserDeviceId. A
   * reply without Result fails with NET_ERROR: the message is RESULT_IS_NULL when the body did not
   * parse, otherwise the ResponseMetadata text.
   */
  public void authentication(long activityId, String token, final ResultCallback<LiveAuthResponse> callback) {
    String path = getHost() + "/apiService/changeToken";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", String.valueOf(activityId));
      body.put("Token", token);
      body.put("playPageUserDeviceId", BDLiveStorage.getCookie());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        LiveAuthResponse response = JSONUtil.parse(body, LiveAuthResponse.class);
        if (!(response == null || response.getResult() == null)) {
          callback.onSuccess(response);
        } else {
          String resultMsg = response == null ? RESULT_IS_NULL : response.getResponseMetadata().toString();
          callback.onFailed(NET_ERROR, resultMsg);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    };
    httpPost(path, body, mToken, resultCallback);
  }

  /**
   * Same exchange as authentication, against changeTokenWithAuth, with an EntryMessage header of 1
   * passed through HttpRequestConfig; httpPost adds config headers after the common ones.
   */
  public void authenticationV2(long activityId, String token, final ResultCallback<LiveAuthResponse> callback) {
    String path = getHost() + "/apiService/changeTokenWithAuth";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", String.valueOf(activityId));
      body.put("Token", token);
      body.put("playPageUserDeviceId", BDLiveStorage.getCookie());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        LiveAuthResponse response = JSONUtil.parse(body, LiveAuthResponse.class);
        if (!(response == null || response.getResult() == null)) {
          callback.onSuccess(response);
        } else {
          String resultMsg = response == null ? RESULT_IS_NULL : response.getResponseMetadata().toString();
          callback.onFailed(NET_ERROR, resultMsg);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    };
    HashMap<String, String> header = new HashMap<>();
    header.put("EntryMessage", "1");
    HttpRequestConfig config = new HttpRequestConfig();
    config.header = header;
    httpPost(path, body.toString(), mToken, config, resultCallback);
  }

  /**
   * Entry point for token exchange; the token is URL-decoded first. Oversea rooms never call the
   * token check endpoint: PUBLIC mode goes to authentication and every other mode to
   * authenticationV2. Domestic rooms post ActivityId, Token, Mode and the device cookie to
   * sdk/token/check and require a non-null Result.
   */
  public void changeJWTToken(long activityId, String token, int mode, final ResultCallback<LiveAuthResponse> callback) {

    String decodeToken = EncodeUtils.urlDecode(token);
    if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
      if (mode == TVULiveRoom.TVURoomAuthMode.PUBLIC.value) {
        authentication(activityId, decodeToken, callback);
      } else {
        authenticationV2(activityId, decodeToken, callback);
      }
      return;

    }
    String path = getHost() + "/live/platform/v1/sdk/token/check";
    JSONObjectWrapper wrapper = new JSONObjectWrapper();
    wrapper.put("ActivityId", activityId)
        .put("Token", decodeToken)
        .put("Mode", mode)
        .put("PlayPageUserDeviceId", BDLiveStorage.getCookie());

    HttpRequestConfig config = new HttpRequestConfig();
    // Only CUSTOM mode adds the EntryMessage header; other modes send a default config with no
    // extra headers.
    if (mode == TVULiveRoom.TVURoomAuthMode.CUSTOM.value) {
      HashMap<String, String> header = new HashMap<>();
      header.put("EntryMessage", "1");
      config.header = header;
    }

    // The overload with an explicit config is needed so the CUSTOM header reaches httpPost; true
    // keeps the Result null check.
    post(path, wrapper.getJsonObject().toString(), config, callback, LiveAuthResponse.class, true);
  }

  /**
   * Polls comments after message id id. Oversea rooms use the v2 polling path, others v3. The
   * query always sets the data, delete, hot, top and image-text flags, up to 100 image-text
   * entries and a 200,200 extra image size; needGiftReward is appended as true or false. Each
   * outcome is logged as a pull_message event with status 1 or 2.
   */
  public void requestCommentsV1(long id, int count, long ImageTextId, long giftRewardId, boolean needGiftReward, int giftRewardCount,
                                final ResultCallback<CommentPollingResponse> callback) {
    String path;
    if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
      path = "/live/platform/v2/activity/message/polling?ActivityId=";
    } else {
      path = "/live/platform/v3/activity/message/polling?ActivityId=";
    }
    String url =
        getHost() + path + mActivityId + "&Id=" + id + "&Count=" + count + "&ImageTextId=" + ImageTextId + "&NeedData=1&NeedDeleteData=1&NeedHotData=1&NeedTopData=1&NeedImageText=1&ImageTextCount=100&NeedCommentContentType=1&ExtraImageSize=200,200&UserId=" + mUserId + "&NeedGiftReward=" + needGiftReward + "&GiftRewardId=" + giftRewardId + "&GiftRewardCount=" + giftRewardCount;

    ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        CommentPollingResponse response = JSONUtil.parse(body, CommentPollingResponse.class);

        // A body that fails to parse or has no Result is logged and reported as NET_ERROR with
        // RESULT_IS_NULL, the same as an empty reply.
        if (response != null && response.getResult() != null) {
          Logger.onEvent("pull_message", new JSONObjectWrapper()
              .put("status", 1)
              .put("http_code", 200)
              .getJsonObject());
          callback.onSuccess(response);
        } else {
          Logger.onEvent("pull_message", new JSONObjectWrapper()
              .put("status", 2)
              .put("http_code", NET_ERROR)
              .put("error_message", RESULT_IS_NULL)
              .getJsonObject());
          callback.onFailed(NET_ERROR,
              RESULT_IS_NULL);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        Logger.onEvent("pull_message", new JSONObjectWrapper()
            .put("status", 2)
            .put("http_code", errCode)
            .put("error_message", errMsg)
            .getJsonObject());
        callback.onFailed(errCode, errMsg);
      }
    };
    httpGet(url, mToken, resultCallback);
  }

  /**
   * Fetches earlier comments from id through the v1 search endpoint with Status=2; unlike polling,
   * it logs no events and sends no gift or image-text flags.
   */
  public void requestOldComments(long id, int count, final ResultCallback<CommentPollingResponse> callback) {
    String url =
        getHost() + "/live/platform/v1/activity/message/search?ActivityId=" + mActivityId
            + "&Id=" + id + "&Count=" + count + "&Status=2&NeedCommentContentType=1&ExtraImageSize=200,200";

    ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        CommentPollingResponse response = JSONUtil.parse(body, CommentPollingResponse.class);

        if (response != null && response.getResult() != null) {
          callback.onSuccess(response);
        } else {
          callback.onFailed(NET_ERROR,
              RESULT_IS_NULL);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    };
    httpGet(url, mToken, resultCallback);
  }

  /**
   * Returns the raw body of the share address lookup; the caller must read the address out of it.
   */
  public void getShareUrl(final ResultCallback<String> callback) {
    String path =
        getHost() + "/live/platform/v1/h5/address/get" + "?ActivityId=" + mActivityId;
    httpGet(path, mToken, callback);
  }

  public void getGiftConfig(final ResultCallback<GiftRewardResult> callback) {
    String path =
        getHost() + "/live/platform/v1/activity/gift/reward/get" + "?ActivityId=" + mActivityId;
    get(path, callback, GiftRewardResult.class);
  }

  public void getGiftPoint(final ResultCallback<GiftRewardPoint> callback) {
    // Needs both mActivityId and mUserId set, since both go into the query.
    String path =
        getHost() + "/live/platform/v1/user/gift/reward/point/get" + "?ActivityId=" + mActivityId + "&UserId=" + mUserId;
    get(path, callback, GiftRewardPoint.class);
  }

  public void getPosterInfo(final ResultCallback<PosterInfoResponse> callback) {
    String path =
        ServiceApi.getHost() + "/apiservice/query-poster-info" + "?ActivityId=" + ServiceApi.this.mActivityId;
    ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        PosterInfoResponse response = JSONUtil.parse(body, PosterInfoResponse.class);
        // If the body does not parse, response is null and is reported as a failure, like the
        // null checks in the polling methods.
        if (response == null || response.getResult() == null) {
          callback.onFailed(NET_ERROR,
              RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    };
    httpGet(path, mToken, resultCallback);
  }

  public void getInviteToken(final ResultCallback<InviteTokenResponse> callback) {
    String url =
        getHost() + "/live/platform/v1/poster/invite/token/get" + "?ActivityId=" + mActivityId;
    ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        InviteTokenResponse response = JSONUtil.parse(body, InviteTokenResponse.class);
        if (response == null || response.getResult() == null) {
          callback.onFailed(NET_ERROR,
              RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    };
    httpGet(url, mToken, resultCallback);
  }

  /**
   * VoteId is appended after ActivityId; the reply must parse into VoteDetailResponse with a
   * non-null Result.
   */
  public void getVoteDetail(String voteId, final ResultCallback<VoteDetailResponse> callback) {
    String url =
        ServiceApi.getHost() + "/live/platform/v1/vote/get" + "?ActivityId=" + ServiceApi.this.mActivityId;
    String path = url + "&VoteId=" + voteId;
    get(path, callback, VoteDetailResponse.class);
  }

  /**
   * The option ids are serialized through SubmitVoteRequest by JSONUtil; the updated vote comes
   * back as a VoteDetailResponse.
   */
  public void submitVote(String voteId, List<String> optionIds, final ResultCallback<VoteDetailResponse> callback) {
    SubmitVoteRequest requestBodyModel = new SubmitVoteRequest(voteId, optionIds, mActivityId);
    String json = JSONUtil.toJson(requestBodyModel);
    String path = getHost() + "/live/platform/v1/vote/vote";
    post(path, json, callback, VoteDetailResponse.class);
  }

  /**
   * This endpoint's query names are ActivityID and QuizID, and the code sends exactly those
   * spellings.
   */
  public void getQuizAnswerDetail(long quizId, final ResultCallback<QuizAnswerResponse> callback) {
    String url = ServiceApi.getHost() +
        "/live/platform/v1/user/quiz/result/get" +
        "?ActivityID=" + mActivityId;
    String path = url + "&QuizID=" + quizId;
    get(path, callback, QuizAnswerResponse.class);
  }

  public void submitQuiz(long quizId, List<String> answerIDs, final ResultCallback<QuizAnswerResponse> callback) {
    SubmitQuizRequest requestBodyModel = new SubmitQuizRequest(quizId, answerIDs, mActivityId);
    String json = JSONUtil.toJson(requestBodyModel);
    String path = getHost() + "/live/platform/v1/user/quiz/submit";
    post(path, json, callback, QuizAnswerResponse.class);
  }

  /**
   * Loads the user's award list from the v3 endpoint and turns each AwardContext into an Award.
   * For awardType 1 the server's remaining time becomes a deadline on the elapsedRealtime clock,
   * which does not move when the user changes the wall clock. The server creation time is the
   * context send time in seconds times 1000.
   */
  public void getAwardList(long activityId, final ResultCallback<List<Award>> callback) {
    String url =
        getHost() + "/live/platform/v3/activity/award/user/list/get" + "?ActivityID=" + activityId;
    httpGet(url, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        AwardListResponse response = JSONUtil.parse(body, AwardListResponse.class);
        if (response != null && response.getResult() != null) {
          // SystemTime arrives in seconds and is converted to milliseconds; getResponseMetadata()
          // is dereferenced directly, so it must be present whenever Result is.
          long serverCurrentMs = response.getResponseMetadata().getSystemTime() * 1000L;
          List<Award> awards = new ArrayList<>();
          for (int i = 0; i < response.getResult().size(); i++) {
            AwardContext context = response.getResult().get(i);
            Award award = new Award();
            award.fillInfo(context);
            if (award.getAwardType() == 1) {
              long endTime = award.getSendTime();
              // Example: serverCurrentMs 1,000,000, sendTime 990,000 and stayTime 30,000 give
              // elapseMs 10,000 and leftRewardMs 20,000, so the deadline is
              // elapsedRealtime()+20,000. If 40,000 ms had passed, max clamps the remainder to 0
              // and the deadline is now. Both values are combined with milliseconds, so Award must
              // hold them in ms.
              long elapseMs = serverCurrentMs - endTime;
              long leftRewardMs = Math.max(award.getStayTime() - elapseMs, 0L);
              award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + leftRewardMs);
            }
            award.setServerCreateTimeStamp(context.getSendTime() * 1000L);
            awards.add(award);
          }
          callback.onSuccess(awards);
        } else {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Same conversion as getAwardList, against the v2 list endpoint; a change to one list method
   * must also be made in the other.
   */
  public void getAwardListV1(long activityId, final ResultCallback<List<Award>> callback) {
    String url =
        getHost() + "/live/platform/v2/activity/award/user/list/get" + "?ActivityID=" + activityId;
    httpGet(url, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        AwardListResponse response = JSONUtil.parse(body, AwardListResponse.class);
        if (response != null && response.getResult() != null) {
          long serverCurrentMs = response.getResponseMetadata().getSystemTime() * 1000L;
          List<Award> awards = new ArrayList<>();
          for (int i = 0; i < response.getResult().size(); i++) {
            AwardContext context = response.getResult().get(i);
            Award award = new Award();
            award.fillInfo(context);
            if (award.getAwardType() == 1) {
              long endTime = award.getSendTime();
              long elapseMs = serverCurrentMs - endTime;
              long leftRewardMs = Math.max(award.getStayTime() - elapseMs, 0L);
              award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + leftRewardMs);
            }
            award.setServerCreateTimeStamp(context.getSendTime() * 1000L);
            awards.add(award);
          }
          callback.onSuccess(awards);
        } else {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Posts ActivityID, AwardID and the barrage password to the v2 lottery endpoint and requires a
   * parsed AwardLotteryResultResponse with a non-null Result.
   */
  public void joinAward(long activityId, long awardId, String barragePwd, final ResultCallback<AwardLotteryResultResponse> callback) {
    String url =
        getHost() + "/live/platform/v2/award/lottery";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId)
          .put("BarragePwd", barragePwd);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(url, body.toString(), callback, AwardLotteryResultResponse.class);
  }

  /**
   * Same lottery request, handled by hand: success yields Result.Status as a boolean, false when
   * Status is absent. A missing Result or a transport failure is first logged as a lottery event
   * with status 2, then reported through onFailed.
   */
  public void joinAwardV1(long activityId, long awardId, String barragePwd, final ResultCallback<Boolean> callback) {
    String url =
        getHost() + "/live/platform/v2/award/lottery";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId)
          .put("BarragePwd", barragePwd);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONObject resultJson = root.optJSONObject("Result");
          if (resultJson == null) {
            Logger.onEvent("lottery", new JSONObjectWrapper()
                .put("status", 2)
                .put("http_code", NET_ERROR)
                .put("error_message", RESULT_IS_NULL)
                .getJsonObject());
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          callback.onSuccess(resultJson.optBoolean("Status"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        Logger.onEvent("lottery", new JSONObjectWrapper()
            .put("status", 2)
            .put("http_code", errCode)
            .put("error_message", errMsg)
            .getJsonObject());
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Posts to award/get and parses into AwardResultInfoResponse; checkAwardResultV1 sends the same
   * body and instead fills an AwardResultInfo straight from the Result JSON.
   */
  public void checkAwardResult(long activityId, long awardId, final ResultCallback<AwardResultInfoResponse> callback) {
    String url =
        getHost() + "/live/platform/v2/award/get";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(url, body.toString(), callback, AwardResultInfoResponse.class);
  }

  public void checkAwardResultV1(long activityId, long awardId, final ResultCallback<AwardResultInfo> callback) {
    String url =
        getHost() + "/live/platform/v2/award/get";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONObject resultJson = root.optJSONObject("Result");
          if (resultJson == null) {
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          AwardResultInfo awardResultInfo = new AwardResultInfo();
          awardResultInfo.fillInfoByJson(resultJson);
          callback.onSuccess(awardResultInfo);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }


  /**
   * Fire-and-forget: both callbacks are empty and the Result check is off, so any reply that
   * parses is accepted. The device cookie string is turned into a long by ServerUtil before
   * sending, and Source is fixed at 3.
   */
  public void postDidUpdate(long deviceId) {
    String url =
        getHost() + "/live/platform/v1/user/ws/did/update";
    JSONObjectWrapper wrapper = new JSONObjectWrapper();
    wrapper.put("ActivityID", mActivityId)
        .put("UserId", mUserId)
        .put("DeviceId", deviceId)
        .put("Source", 3)
        .put("UserCookie", ServerUtil.castStr2Long(BDLiveStorage.getCookie()));
    post(url, wrapper.getJsonObject().toString(), new ResultCallback<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse response) {

      }

      @Override
      public void onFailed(int errCode, String errMsg) {

      }
    }, BaseResponse.class, false);
  }

  /**
   * The v3 winners endpoint, which also takes AwardResult and returns a parsed
   * AwardWinnersResponse with a non-null Result.
   */
  public void getAwardWinnersV2(long activityId, long awardId, int awardResult, final ResultCallback<AwardWinnersResponse> callback) {
    String url =
        getHost() + "/live/platform/v3/award/winners";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId)
          .put("AwardResult", awardResult);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(url, body.toString(), callback, AwardWinnersResponse.class);
  }

  /**
   * Here Result is a JSON array: the WinerName value of each element is collected in array order,
   * and optString gives an empty string when the key is missing. An empty array yields an empty
   * list, not a failure.
   */
  public void getAwardWinners(long activityId, long awardId, final ResultCallback<List<String>> callback) {
    String url =
        getHost() + "/live/platform/v2/award/winners";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", activityId)
          .put("AwardID", awardId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONArray resultJson = root.optJSONArray("Result");
          if (resultJson == null) {
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          List<String> userNames = new ArrayList<>();
          for (int index = 0; index < resultJson.length(); index++) {
            JSONObject WinObject = resultJson.getJSONObject(index);
            userNames.add(WinObject.optString("WinerName"));
          }
          callback.onSuccess(userNames);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Saves the winner's contact details, including UserID and ReceiverName, which the five-argument
   * overload does not send. Result.Status is the success value, false when absent.
   */
  public void updateAwardWinnerMsg(long activityId, long awardId,
                                   String receiverTelNum, String receiverAddress, String receiverName,
                                   final ResultCallback<Boolean> callback) {
    String url =
        getHost() + "/live/platform/v2/activity/award/win/msg/update";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", activityId)
          .put("AwardID", awardId)
          .put("UserID", mUserId)
          .put("AwardTel", receiverTelNum)
          .put("AwardAddress", receiverAddress)
          .put("ReceiverName", receiverName);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONObject resultJson = root.optJSONObject("Result");
          if (resultJson == null) {
            // When Result is missing, an Error code of 100005 is passed to the caller unchanged
            // with its message; any other code, or a Code that Integer.parseInt cannot read, ends
            // in NET_ERROR with RESULT_IS_NULL.
            try {
              JSONObject response_metadata = root.optJSONObject("ResponseMetadata");
              if (response_metadata != null) {
                JSONObject error = response_metadata.optJSONObject("Error");
                if (error != null) {
                  int code = Integer.parseInt(error.optString("Code"));
                  String message = error.optString("Message");
                  if (code == 100005) {
                    callback.onFailed(code, message);
                    return;
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          callback.onSuccess(resultJson.optBoolean("Status"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Sends only the room, award, phone and address; no user id or receiver name is included, and
   * any missing Result becomes NET_ERROR.
   */
  public void updateAwardWinnerMsg(long activityId, long awardId,
                                   String receiverTelNum, String receiverAddress,
                                   final ResultCallback<Boolean> callback) {
    String url =
        getHost() + "/live/platform/v2/activity/award/win/msg/update";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", activityId)
          .put("AwardID", awardId)
          .put("AwardTel", receiverTelNum)
          .put("AwardAddress", receiverAddress);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        try {
          JSONObject root = new JSONObject(body);
          JSONObject resultJson = root.optJSONObject("Result");
          if (resultJson == null) {
            callback.onFailed(NET_ERROR, RESULT_IS_NULL);
            return;
          }
          callback.onSuccess(resultJson.optBoolean("Status"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Only getLinkStatus() is read from the request; ActivityID and UserId come from this instance.
   */
  public void updateLinkAudienceStatus(LinkAudienceStatusUpdateRequest updateRequest, final ResultCallback<SuccessResultResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/audience/status/update";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", mActivityId)
          .put("UserId", mUserId)
          .put("LinkStatus", updateRequest.getLinkStatus());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    httpPost(path, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        // Parse exceptions are turned into failures here. A parse that returns null is also
        // reported as a failure.
        SuccessResultResponse response;
        try {
          response = JSONUtil.parse(body, SuccessResultResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response == null || response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }

  /**
   * LayoutStyle is fixed at 2; a parse exception is turned into NET_ERROR with RESULT_IS_NULL,
   * like a missing Result.
   */
  public void getLinkLayout(final ResultCallback<LinkLayoutResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/layout/get";
    path = path + "?ActivityId=" + mActivityId + "&LayoutStyle=2";

    httpGet(path, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        LinkLayoutResponse response;
        try {
          response = JSONUtil.parse(body, LinkLayoutResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Queries the link status of the current user only, identified by mActivityId and mUserId.
   */
  public void getLinkAudienceStatus(final ResultCallback<LinkAudienceStatusGetResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/audience/status/get";
    path = path + "?ActivityId=" + mActivityId + "&UserId=" + mUserId;

    httpGet(path, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        LinkAudienceStatusGetResponse response;
        try {
          response = JSONUtil.parse(body, LinkAudienceStatusGetResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Each StreamInfo becomes an object with StreamType, EnableVideo and EnableAudio inside the
   * StreamInfo array; an empty list sends an empty array, and getStreamInfo() must not return
   * null.
   */
  public void updateUserMediaStatus(LinkUserMediaUpdateRequest updateRequest, final ResultCallback<SuccessResultResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/user/media/update";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", mActivityId)
          .put("UserId", mUserId)
          .put("IsConsole", updateRequest.isConsole());

      JSONArray streamInfocArray = new JSONArray();

      for (StreamInfo streamInfo : updateRequest.getStreamInfo()) {
        JSONObject streamInfoJSON = new JSONObject();
        streamInfoJSON.put("StreamType", streamInfo.getStreamType());
        streamInfoJSON.put("EnableVideo", streamInfo.isEnableVideo());
        streamInfoJSON.put("EnableAudio", streamInfo.isEnableAudio());
        streamInfocArray.put(streamInfoJSON);
      }
      body.put("StreamInfo", streamInfocArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    httpPost(path, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        SuccessResultResponse response;
        try {
          response = JSONUtil.parse(body, SuccessResultResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }

  /**
   * Posts only the room and user ids to link/heart/update and requires a non-null Result.
   */
  public void updateUserLinkHeart(final ResultCallback<SuccessResultResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/heart/update";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", mActivityId)
          .put("UserId", mUserId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    httpPost(path, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        SuccessResultResponse response;
        try {
          response = JSONUtil.parse(body, SuccessResultResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }


  /**
   * Status, console flag, media flags and link version come from the request, while LinkControl is
   * always 1.
   */
  public void updateLinkEnterRoomStatus(LinkUserEnterStatusUpdateRequest linkUserStatusUpdateRequest, final ResultCallback<UpdateLinkUserEnterStatusResponse> callback) {
    String path = getHost() + "/live/platform/v1/link/user/enter";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityID", mActivityId)
          .put("UserId", mUserId)
          .put("Status", linkUserStatusUpdateRequest.getStatus())
          .put("IsConsole", linkUserStatusUpdateRequest.isConsole())
          .put("EnableVideo", linkUserStatusUpdateRequest.isEnableVideo())
          .put("EnableAudio", linkUserStatusUpdateRequest.isEnableAudio())
          .put("LinkVersion", linkUserStatusUpdateRequest.getLinkVersion())
          .put("LinkControl", 1);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    httpPost(path, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        UpdateLinkUserEnterStatusResponse response;
        try {
          response = JSONUtil.parse(body, UpdateLinkUserEnterStatusResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }

  /**
   * The activity id is sent as RoomId, so the token is scoped to the current room and user.
   */
  public void getRtcToken(final ResultCallback<GetRtcTokenResponse> callback) {
    String path = getHost() + "/live/platform/v3/activity/rtc/token";
    path = path + "?RoomId=" + mActivityId + "&UserId=" + mUserId;

    httpGet(path, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        GetRtcTokenResponse response;
        try {
          response = JSONUtil.parse(body, GetRtcTokenResponse.class);
        } catch (Exception e) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
          return;
        }
        if (response.getResult() == null) {
          callback.onFailed(NET_ERROR, RESULT_IS_NULL);
        } else {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  public void getUserBookStatus(long activityId, final ResultCallback<UserBookStatusResponse> callback) {
    String path = getHost() + "/live/platform/v1/reservation/status/get";
    path = path + "?ActivityId=" + activityId;
    get(path, callback, UserBookStatusResponse.class);
  }

  /**
   * ActivityId and ReservationType travel as query values in a GET; the reply must parse into
   * UserBookLiveResponse with a non-null Result.
   */
  public void userBookActivity(long activityId, int reservationType, final ResultCallback<UserBookLiveResponse> callback) {
    String path = getHost() + "/live/platform/v1/activity/tel/verifycode/check?";
    path = path + "&ActivityId=" + activityId;
    path = path + "&ReservationType=" + reservationType;
    get(path, callback, UserBookLiveResponse.class);
  }

  /**
   * Registers a nickname for the room, sending UserId 0 and the device cookie. A reply without
   * Result is reported as REGISTER_NAME_ILLEGAL with "Invalid response", unlike the NET_ERROR used
   * for transport failures.
   */
  public void innerRegister(long activityId, String name, String extraInfo, final ResultCallback<RegisterResponse> callback) {
    String path = getHost() + "/apiservice/register";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", activityId)
          .put("Nickname", name)
          .put("UserId", 0);
      body.put("playPageUserDeviceId", BDLiveStorage.getCookie());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(path, body, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        RegisterResponse response = JSONUtil.parse(body, RegisterResponse.class);
        if (response != null && response.getResult() != null) {
          callback.onSuccess(response);
        } else {
          callback.onFailed(REGISTER_NAME_ILLEGAL, "Invalid response");
        }
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  /**
   * Reads the public giftId and giftCount fields into a nested GiftReward object and puts the
   * current user id under UserInfo.
   */
  public void sendGift(SendGiftRequest sendGiftRequest, final ResultCallback<GiftRewardResult> callback) {
    String path = getHost() + "/live/platform/v1/activity/user/gift/reward";
    JSONObject body = new JSONObject();

    try {
      body.put("ActivityId", mActivityId)
          .put("GiftReward", new JSONObject()
              .put("GiftId", sendGiftRequest.giftId)
              .put("GiftCount", sendGiftRequest.giftCount)
          )
          .put("UserInfo", new JSONObject()
              .put("UserId", mUserId));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    post(path, body.toString(), callback, GiftRewardResult.class);
  }


  /**
   * CommentId is sent as a string and userId is taken as given; the raw body is returned without a
   * Result check.
   */
  public void thumbComment(long activityId, long commentId, int status, String userId, final ResultCallback<String> callback) {
    String url = getHost() + "/live/platform/v2/activity/message/user/like";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", activityId)
          .put("CommentId", String.valueOf(commentId))
          .put("LikeStatus", status)
          .put("UserId", userId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, callback);
  }

  /**
   * Takes the activity id as a parameter instead of mActivityId; sendReport passes the current
   * one.
   */
  public void innerSendReport(CommentReportModel commentReportModel, long activityId, final ResultCallback<String> callback) {
    String url = getHost() + "/live/platform/v1/tip/off/comment";
    JSONObject body = new JSONObject();
    try {
      body.put("TipOffMsgID", commentReportModel.getTipOffMsgID())
          .put("TipOffReason", commentReportModel.getTipOffReason())
          .put("TipOffType", commentReportModel.getTipOffType())
          .put("ActivityID", activityId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, callback);
  }


  /**
   * thumbCount is sent as IncrThumbNumber with Source fixed at 0, and the raw body is returned.
   */
  public void sendThumbCount(int thumbCount, final ResultCallback<String> callback) {
    String url = getHost() + "/live/platform/v2/thumb/click";
    JSONObject body = new JSONObject();
    try {
      body.put("ActivityId", mActivityId)
          .put("IncrThumbNumber", thumbCount)
          .put("Source", 0);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(url, body, mToken, callback);
  }

  /**
   * checkInId is appended to the query after the room and user ids; the reply must have a non-null
   * Result.
   */
  public void getCheckInMessage(String checkInId, final ResultCallback<CheckInMessageResponse> callback) {
    String url = getHost() + "/live/platform/v2/checkin/get";
    String path = url + "?ActivityId=" + mActivityId + "&UserId=" + mUserId + "&CheckInId=" + checkInId;
    get(path, callback, CheckInMessageResponse.class);
  }

  /**
   * Overwrites the request's ActivityId and UserId with this instance's values before serializing,
   * so the caller's object is changed as a side effect.
   */
  public void postCheckIn(CheckInRequest checkInRequest, final ResultCallback<CheckInResponse> callback) {
    String url = getHost() + "/live/platform/v2/checkin/check";
    checkInRequest.ActivityId = mActivityId;
    checkInRequest.UserId = mUserId;
    post(url, JSONUtil.toJson(checkInRequest), callback, CheckInResponse.class);
  }

  public void postProductMessage(SendInProductBuyRequest inProductBuyRequest, final ResultCallback<BaseResponse> callback) {
    String url = getHost() + "/live/platform/v1/product/message/send";
    // Only ActivityId is filled in here; the remaining fields of the request are serialized as the
    // caller set them.
    inProductBuyRequest.ActivityId = mActivityId;
    post(url, JSONUtil.toJson(inProductBuyRequest), callback, BaseResponse.class);
  }

  public void getTaskAwardWatchTime(String itemId, final ResultCallback<TaskAwardWatchTimeResponse> callback) {
    String url = getHost() + "/live/platform/v1/award/task/win/time/get";
    String path = url + "?ActivityId=" + mActivityId + "&TaskAwardId=" + itemId;
    get(path, callback, TaskAwardWatchTimeResponse.class);
  }

  public void updateTaskAwardWinMsg(TaskAwardWinMsgUpdateRequest updateRequest, final ResultCallback<BooleanStatusResponse> callback) {
    String url = getHost() + "/live/platform/v1/award/task/win/msg/update";
    updateRequest.ActivityId = mActivityId;
    // The Result check is off, so any parsed BooleanStatusResponse counts as success.
    post(url, JSONUtil.toJson(updateRequest), callback, BooleanStatusResponse.class, false);
  }

  public void getTaskAwardRecord(String itemId, final ResultCallback<TaskAwardRecordResponse> callback) {
    String url = getHost() + "/live/platform/v1/award/task/record/get";
    String path = url + "?ActivityId=" + mActivityId + "&TaskAwardId=" + itemId;
    get(path, callback, TaskAwardRecordResponse.class);
  }

  public void getTaskAwardJoinResult(String itemId, final ResultCallback<TaskAwardJoinResponse> callback) {
    String url = getHost() + "/live/platform/v1/award/task/get";
    String path = url + "?ActivityId=" + mActivityId + "&TaskAwardId=" + itemId;
    get(path, callback, TaskAwardJoinResponse.class);
  }

  /**
   * Fills ActivityId on the caller's request object before it is serialized and posted.
   */
  public void openTaskAward(TaskAwardOpenRequest openRequest, final ResultCallback<TaskAwardOpenResponse> callback) {
    String url = getHost() + "/live/platform/v1/award/task/open";
    openRequest.ActivityId = mActivityId;
    post(url, JSONUtil.toJson(openRequest), callback, TaskAwardOpenResponse.class);
  }

  /**
   * Taken from the server in the constructor and sent as the usage-mode header; it stays empty
   * when no server is given.
   */
  private String usageMode = "";

  /**
   * Reports one event as a GET whose query carries the time in epoch milliseconds, the device
   * cookie as both Cookie and DeviceId, the event key and the comment count. Argument keys and
   * values are appended without URL encoding, so callers must pass URL-safe text. The request is
   * not cancelable, so cancelAllCancelAbleRequest leaves it alone, and both outcomes are ignored.
   */
  private void innerEventLog(String eventKey, HashMap<String, String> arguments) {
    String time = String.valueOf(System.currentTimeMillis());
    StringBuilder path =
        new StringBuilder(getHost() + "/live/platform/v1/activity/data/report" + "?Time=" + time + "&Cookie=" + BDLiveStorage.getCookie() + "&EventKey=" + eventKey + "&DeviceId=" + BDLiveStorage.getCookie() + "&SendCommentNumber=" + sendCommentNumber);
    // Reset right after reading and before sending, so a count is never sent twice even when the
    // report fails.
    sendCommentNumber = 0;
    // Task award id and watch time are appended only while the id is non-empty.
    if (!StringUtils.isEmpty(taskAwardItemId)) {
      path.append("&TaskAwardId=");
      path.append(taskAwardItemId);
      path.append("&TaskWatchTime=");
      path.append(taskAwardWatchedTime);
    }
    if (arguments != null) {
      for (Map.Entry<String, String> entry : arguments.entrySet()) {
        path.append("&");
        path.append(entry.getKey());
        path.append("=");
        path.append(entry.getValue());
      }
    }
    HttpRequestConfig config = new HttpRequestConfig();
    config.cancelAble = false;
    httpGet(path.toString(), mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        // nothing to do
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        // nothing to do
      }
    }, config);
  }

  /**
   * Sends roomId as NameSpace, accessToken as ViewUrlPath and mode as Mode to the token test
   * endpoint and returns the raw body.
   */
  public void getRoomMessage(String roomId, String accessToken, int mode, final ResultCallback<String> callback) {
    String path = getHost() + "/live/platform/v1/sdk/token/test";
    JSONObject body = new JSONObject();
    try {
      body.put("NameSpace", roomId);
      body.put("ViewUrlPath", accessToken);
      body.put("Mode", mode);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    httpPost(path, body, mToken, callback);
  }

  /**
   * Same play/h5/get path as getRoomData, but with mToken, the live_end questionnaire trigger and
   * no downgrade flag.
   */
  public void getLiveEndQuestionnaire(long activityId, final ResultCallback<String> callback) {
    String path = getHost() + "/live/platform/" + h5GetVersion + "/play/h5/get" + "?ActivityId=" + activityId + "&NeedBasic=1&NeedQuestionnaire=1&QuestionnaireTriggerTime=live_end";
    httpGet(path, mToken, callback);
  }

  /**
   * The body comes from JSONUtil; the reply must parse into QuestionnaireUpdateResponse with a
   * non-null Result.
   */
  public void answerQuestionnaire(QuestionnaireUpdateBodyModel questionnaireUpdateBodyModel, final ResultCallback<QuestionnaireUpdateResponse> resultCallback) {
    String path = getHost() + "/live/platform/v1/play/questionnaire/update";
    String json = JSONUtil.toJson(questionnaireUpdateBodyModel);
    post(path, json, resultCallback, QuestionnaireUpdateResponse.class);
  }

  public void checkQuestionnaireFilledActivityId(long activityId, long questionnaireId, final ResultCallback<QuestionnaireCheckFilledResponse> resultCallback) {
    String path = getHost() + "/live/platform/v1/play/questionnaire/check" + "?ActivityId=" + activityId + "&QuestionnaireId=" + questionnaireId;
    get(path, resultCallback, QuestionnaireCheckFilledResponse.class);
  }

  /**
   * Nickname and host name are URI-encoded because they may hold spaces or non-ASCII text; an
   * empty nickname becomes an empty UserName. Action and Version are fixed query values.
   */
  public void getFollowData(long hostId, String hostName, final ResultCallback<FollowResultResponse> callback) {
    String path = getHost() + "/live/platform/v1/activity/host/follow/get" + "?Action=GetFollowData&Version=2019-10-10&ActivityId=" + mActivityId + "&UserId=" + mUserId + "&UserName=" + (StringUtils.isEmpty(mNickname) ? "" : Uri.encode(mNickname)) + "&HostAccountId=" + hostId + "&HostAccountName=" + Uri.encode(hostName);
    get(path, callback, FollowResultResponse.class);
  }


  /**
   * The names travel in the JSON body here, so they are not URI-encoded; Status is passed through
   * unchanged.
   */
  public void updateFollowData(long hostId, String hostName, int Status, final ResultCallback<FollowResultResponse> callback) {
    String path = getHost() + "/live/platform/v1/activity/host/follow/update" + "?Action=UpdateFollowData&Version=2019-10-10";
    String json = new JSONObjectWrapper().put("UserId", mUserId)
        .put("UserName", StringUtils.isEmpty(mNickname) ? "" : mNickname)
        .put("ActivityId", mActivityId)
        .put("HostAccountId", hostId)
        .put("HostAccountName", hostName)
        .put("Status", Status)
        .getJsonObject().toString();
    post(path, json, callback, FollowResultResponse.class);
  }

  /**
   * Posts content to the caller's URL instead of getHost(). The empty token means no jwtToken
   * header, though setCommonHeader still adds the SDK headers, and the request is not cancelable.
   */
  public void sendExternalReportRequest(String url, String content, final ResultCallback<String> callback) {
    HttpRequestConfig config = new HttpRequestConfig();
    config.cancelAble = false;
    httpPost(url, content, "", config, callback);
  }

  /**
   * Typed GET with the Result null check turned on.
   */
  private <T> void get(String url, final ResultCallback<T> callback, final Class<T> clazz) {
    get(url, callback, clazz, true);
  }

  /**
   * onSuccess already runs on the main thread because httpGet posted it there, so parsing in
   * handleResponseStr also happens on the main thread.
   */
  private <T> void get(String url, final ResultCallback<T> callback, final Class<T> clazz, final boolean needCheckResultNull) {
    httpGet(url, mToken, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        handleResponseStr(body, needCheckResultNull, clazz, callback);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });
  }

  private <T> void post(String url, String bodyStr, final ResultCallback<T> callback, final Class<T> clazz) {
    post(url, bodyStr, callback, clazz, true);
  }

  private <T> void post(String url, String bodyStr, final ResultCallback<T> callback, final Class<T> clazz, final boolean needCheckResultNull) {
    post(url, bodyStr, null, callback, clazz, needCheckResultNull);
  }

  /**
   * A null config is replaced by a default HttpRequestConfig; the typed result is then produced by
   * handleResponseStr on the main thread.
   */
  private <T> void post(String url, String bodyStr, HttpRequestConfig config, final ResultCallback<T> callback, final Class<T> clazz, final boolean needCheckResultNull) {
    if (null == config) {
      config = new HttpRequestConfig();
    }

    httpPost(url, bodyStr, mToken, config, new ResultCallback<String>() {
      @Override
      public void onSuccess(String body) {
        handleResponseStr(body, needCheckResultNull, clazz, callback);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        callback.onFailed(errCode, errMsg);
      }
    });

  }

  private void httpGet(String url, String token, final ResultCallback<String> callback) {
    httpGet(url, token, callback, new HttpRequestConfig());
  }

  /**
   * The jwtToken header is added only for a non-empty token. setCommonHeader runs afterwards and
   * uses set, so it replaces any header of the same name. Failures become NET_ERROR with the
   * exception message, posted to the main thread.
   */
  private void httpGet(String url, String token, final ResultCallback<String> callback, final HttpRequestConfig requestConfig) {
    Headers.Builder headersBuilder = new Headers.Builder();
    if (!TextUtils.isEmpty(token)) {
      headersBuilder.add("jwtToken", token);
    }
    setCommonHeader(headersBuilder);

    Request.Builder tmpBuilder = new Request.Builder()
        .get()
        .url(url)
        .headers(headersBuilder.build());
    if (requestConfig.cancelAble) {
      tmpBuilder.tag(CANCELABLE_REQUEST_TAG);
    }
    Request request = tmpBuilder.build();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        Log.d(TAG, String.format("httpGet_fail,url:%s,errMsg:%s", call.request().url(), e.getMessage()));
        sHandler.post(() -> callback.onFailed(NET_ERROR, e.getMessage()));

      }

      @Override
      public void onResponse(Call call, Response response) {
        handleResponse(call, response, callback);
      }
    });

    Log.d(TAG, "httpGet " + url);
  }

  /**
   * Catch-all code for transport errors, unreadable bodies and missing Results; real HTTP errors
   * report response.code() instead.
   */
  private static final int NET_ERROR = 500;

  /**
   * Serializes the JSON object and sends it with a default config and the given token.
   */
  private void httpPost(String url, JSONObject bodyJson, String token, final ResultCallback<String> callback) {
    httpPost(url, bodyJson.toString(), token, new HttpRequestConfig(), callback);
  }

  /**
   * Headers go in this order: jwtToken, the common headers, then config headers. Config headers
   * are added rather than set, so a key already set by setCommonHeader is sent twice; empty values
   * are skipped. The body is sent as application/json in UTF-8.
   */
  private void httpPost(String url, String bodyJson, String token, final HttpRequestConfig config,
                        final ResultCallback<String> callback) {
    MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    Headers.Builder headersBuilder = new Headers.Builder();
    if (!TextUtils.isEmpty(token)) {
      headersBuilder.add("jwtToken", token);
    }
    setCommonHeader(headersBuilder);

    if (config != null && config.header != null) {
      Set<String> keySet = config.header.keySet();
      Iterator<String> iterator = keySet.iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = config.header.get(key);
        if (!TextUtils.isEmpty(value)){
          headersBuilder.add(key, value);
        }
      }
    }

    RequestBody body = RequestBody.create(JSON, bodyJson);

    // OkHttp keeps the last method set on the builder, so post(body) after get() makes this a
    // POST.
    Request.Builder tmpBuilder = new Request.Builder()
        .get()
        .url(url)
        .post(body)
        .headers(headersBuilder.build());
    if (config != null && config.cancelAble) {
      tmpBuilder.tag(CANCELABLE_REQUEST_TAG);
    }
    Request request = tmpBuilder.build();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        Log.d(TAG, String.format("httpPost_fail,url:%s,errMsg:%s", call.request().url(), e.getMessage()));
        sHandler.post(() -> {
          callback.onFailed(NET_ERROR, e.getMessage());
        });
      }

      @Override
      public void onResponse(Call call, Response response) {
        handleResponse(call, response, callback);
      }
    });
  }

  /**
   * Runs on OkHttp's callback thread and posts one callback to the main thread. Checks, in order:
   * no body gives the HTTP code with "body is null"; a non-2xx status gives the HTTP code with the
   * raw body; a ResponseMetadata.Error gives its Code and Message; Result.DowngradeFlag true gives
   * RESULT_POLLING_DOWNGRADE. Everything else succeeds with the raw body.
   */
  private void handleResponse(Call call, Response response, ResultCallback<String> callback) {
    try {
      if (response.body() == null) {
        sHandler.post(() -> callback.onFailed(response.code(), "body is null"));
        return;
      }
      // string() reads and closes the body, so it is read once here and the value is captured by
      // the posted lambdas.
      final String body = response.body().string();
      if (!response.isSuccessful()) {
        sHandler.post(() -> callback.onFailed(response.code(), body));
        return;
      }
      try {
        JSONObject jsonObject = new JSONObject(body);
        JSONObject responseMetaObject = jsonObject.optJSONObject("ResponseMetadata");
        if (responseMetaObject != null) {
          JSONObject errorJsonObject = responseMetaObject.optJSONObject("Error");
          if (errorJsonObject != null) {
            // Example: Code "100005" gives 100005, while an empty or non-numeric Code such as
            // "abc" falls back to 500.
            int errCode = ServerUtil.castStr2Int(errorJsonObject.optString("Code"), NET_ERROR);
            String errMsg = errorJsonObject.optString("Message");
            sHandler.post(() -> callback.onFailed(errCode, errMsg));
            return;
          }
        }

        JSONObject resultObject = jsonObject.optJSONObject("Result");
        if (resultObject != null && resultObject.has("DowngradeFlag") &&
            resultObject.getBoolean("DowngradeFlag")) {// 服务端降级标示
          sHandler.post(() -> callback.onFailed(NET_ERROR, RESULT_POLLING_DOWNGRADE));
          return;
        }
      } catch (Exception ignore) {
      }
      sHandler.post(() -> callback.onSuccess(body));
    } catch (Exception e) {
      // Reached when reading the body fails, for example with an IOException, and reported as
      // NET_ERROR with the exception message.
      sHandler.post(() -> callback.onFailed(NET_ERROR, e.getMessage()));
    }
  }

  /**
   * A null parse gives NET_ERROR with RESULT_IS_NULL. With needCheckResultNull, the field named
   * Result is read by reflection through getDeclaredField, which searches only clazz itself and
   * not its superclasses; a class without its own Result field therefore always fails this check.
   * Runs on whichever thread calls it, the main thread for the helpers above.
   */
  private <T> void handleResponseStr(String body, boolean needCheckResultNull, Class<T> clazz, final ResultCallback<T> callback) {
    final T response = JSONUtil.parse(body, clazz);
    if (response == null) {
      callback.onFailed(NET_ERROR,
          RESULT_IS_NULL);
      return;
    }

    if (needCheckResultNull) {
      try {
        Field field = clazz.getDeclaredField("Result");
        field.setAccessible(true);
        if (field.get(response) == null) {
          callback.onFailed(NET_ERROR,
              RESULT_IS_NULL);
          return;
        }
      } catch (NoSuchFieldException | IllegalAccessException e) {
        callback.onFailed(NET_ERROR,
            RESULT_IS_NULL);
        return;
      }
    }
    callback.onSuccess(response);
  }

  /**
   * BOE adds one env header and PPE adds three; release and staging add none. The remaining
   * headers are always set, with activity_id taken from mActivityId when the request is built and
   * usage-mode from the server's value, empty if there was none.
   */
  private void setCommonHeader(Headers.Builder headersBuilder) {
    if (ENV_TYPE == ENV_TYPE_BOE) {
      headersBuilder.set("x-tt-env", BYTE_LIVE_BOE_ENV);
    } else if (getEnvType() == ENV_TYPE_PPE) {
      headersBuilder.set("x-tt-env", ServiceApi.BYTE_LIVE_X_TT_ENV);
      headersBuilder.set("x-use-ppe", "1");
      headersBuilder.set("x-volc-env", ServiceApi.BYTE_LIVE_X_VOLC_ENV);
    }
    String agent = "bdlClientType/Android sdkVersion/1.54.0";
    headersBuilder.set("user-agent", agent);
    headersBuilder.set("User-Mobile", agent + " productType/NativeSDKPull");
    headersBuilder.set("activity_id", String.valueOf(mActivityId));
    headersBuilder.set("os", "android");
    headersBuilder.set("usage-type", "nativesdk");
    headersBuilder.set("usage-mode", usageMode);
  }

  public boolean isCommentEnabled() {
    return mCommentEnabled;
  }

  public int getTTL() {
    // Applies the floor of 3 again, so the value is at least 3 even if mTTL was never configured.
    return Math.max(3, mTTL);
  }

  public long getActivityId() {
    return mActivityId;
  }

  /**
   * Affects only requests built afterwards, including the activity_id header; calls already sent
   * keep the old id.
   */
  public void setActivityId(long activityId) {
    mActivityId = activityId;
  }

  public String getToken() {
    return mToken;
  }

  public void setToken(String token) {
    mToken = token;
  }

  /**
   * Starts as an empty LiveUser so setNickname can write into it before setLiveUser runs.
   */
  private LiveUser liveUser = new LiveUser();

  public LiveUser getLiveUser() {
    return liveUser;
  }

  /**
   * Adopts the given object and copies its token, nickname, id, external id and avatar into the
   * fields requests read; setUserId and setExternalUserId also pass the ids to Logger. liveUser
   * must not be null.
   */
  public void setLiveUser(LiveUser liveUser) {
    this.liveUser = liveUser;
    setToken(liveUser.getToken());
    setNickname(liveUser.getNickname());
    setUserId(liveUser.getUserId());
    setExternalUserId(liveUser.getExternalUserId());
    setAvatarUrl(liveUser.getAvatarUrl());
  }

  /**
   * Defaults to PUBLIC; changeJWTToken takes its mode as an argument rather than reading this
   * field.
   */
  private TVULiveRoom.TVURoomAuthMode authMode = TVULiveRoom.TVURoomAuthMode.PUBLIC;

  public TVULiveRoom.TVURoomAuthMode getAuthMode() {
    return authMode;
  }

  public void setAuthMode(TVULiveRoom.TVURoomAuthMode authMode) {
    this.authMode = authMode;
  }

  /**
   * Keeps mNickname and the stored LiveUser in step; eventLog and the follow methods read
   * mNickname.
   */
  public void setNickname(String nickName) {
    mNickname = nickName;
    liveUser.setNickname(nickName);
  }

  public String getNickName() {
    return mNickname;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public long getUserId() {
    return mUserId;
  }

  /**
   * Also passes the id to Logger, so later logged events carry it.
   */
  public void setUserId(long userId) {
    mUserId = userId;
    Logger.setUserID(mUserId);
  }

  public String getExternalUserId() {
    return mExternalUserId;
  }

  public void setExternalUserId(String externalUserId) {
    this.mExternalUserId = externalUserId;
    Logger.setExternalUserId(externalUserId);
  }

  public EventBus getEventBus() {
    return mEventBus;
  }

  public void setEventBus(EventBus eventBus) {
    mEventBus = eventBus;
  }

  /**
   * A null server leaves mActivityId at 0 and usageMode empty, so setActivityId must be called
   * before room requests; the HTTP client is created in either case.
   */
  public ServiceApi(TVULiveRoomServer server) {
    if (server != null) {
      mActivityId = server.getActivityId();
      usageMode = server.getUsageMode();
    }
    initHttpClient();
  }

  public ServiceApi() {
    this(null);
  }

  private int sendCommentNumber;

  /**
   * While non-empty, these are appended to every event report; setting the id to null or "" stops
   * that.
   */
  private String taskAwardItemId;
  private int taskAwardWatchedTime;

  public void setTaskAwardItemId(String taskAwardItemId) {
    this.taskAwardItemId = taskAwardItemId;
  }

  public void setTaskAwardWatchedTime(int watchTime) {
    this.taskAwardWatchedTime = watchTime;
  }

  /**
   * Cancels only calls tagged CANCELABLE_REQUEST_TAG, queued and running, so event and external
   * reports continue. OkHttp reports a canceled call through onFailure, so its callback receives
   * NET_ERROR on the main thread. Dispatcher exceptions are logged, not thrown.
   */
  public void cancelAllCancelAbleRequest() {
    try {
      if (client != null) {
        for (Call call : client.dispatcher().queuedCalls()) {
          if (CANCELABLE_REQUEST_TAG.equals(call.request().tag())) {
            call.cancel();
          }
        }
        for (Call call : client.dispatcher().runningCalls()) {
          if (CANCELABLE_REQUEST_TAG.equals(call.request().tag())) {
            call.cancel();
          }
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "cancelAllCancelAbleRequest error: " + e.getMessage());
    }
  }

  /**
   * Reached through httpGet or httpPost, either method runs on the main thread. errCode is an HTTP
   * status, a server error code, NET_ERROR or one of the negative codes above.
   */
  public interface ResultCallback<T> {

    void onSuccess(T response);

    void onFailed(int errCode, String errMsg);
  }
}
