/*
 * Sets up and creates a VideoLiveManager for pulling live streams. The private constructor wraps
 * VideoLiveManager.newBuilder and picks an app-log engine. The chained setters store each value in
 * a field, and most also pass it to the wrapped builder at once; a few only keep the value for
 * later. build checks the required inputs, installs a settings bundle built from the global SDK
 * settings, builds the player, and then sets license and texture-render options on it. The
 * listener installed by setListener forwards callbacks to the app, checks the ByteVC1 license and
 * blacklist before onPrepared, and uploads monitor logs.
 */
package com.prirovio.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.common.globalsettings.GlobalSdkParams;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.videoarch.liveplayer.ILiveListener;
import com.ss.videoarch.liveplayer.ILiveSettingBundle;
import com.ss.videoarch.liveplayer.INetworkClient;
import com.ss.videoarch.liveplayer.VideoLiveManager;
import com.ss.videoarch.liveplayer.log.LiveError;
import com.ss.videoarch.liveplayer.log.MyLog;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayerBuilder {
    private static String TAG = "LivePlayerBuilder";
    /**
     * These fields mirror values handed to the wrapped builder. The wrapped builder's copies
     * decide the player's configuration. The exceptions are the fields read later by setSDKParams
     * or setTextureRender.
     */
    final Context mContext;
    ILiveListener mListener;
    String mProjectKey;
    INetworkClient mNetworkClient;
    ILiveSettingBundle mSettingsBundle;
    boolean mForceHttpDns = false;
    boolean mForceTTNetHttpDns = false;
    int mRetryTimeout = 60 * 1000;
    private IAppLogEngine mILogMonitor;
    int mPlayerType = 1;
    String mResolution = "origin";
    String mVideoFormat = "flv";
    boolean mEnableResolutionAutoDegrade = false;
    boolean mEnableSwitchMainAndBackupUrl = true;
    public long mStallRetryTimeInterval = 10 * 1000;
    public long mUploadLogInterval = 60 * 1000; // 日志上传时间间隔, 单位毫秒
    public long mSeiCheckTimeOut = 8 * 1000; //info sei消息超时时间，单位毫秒
    private int mCloseRetry = 0;
    private boolean mCancelSdkDnsFailRetry = false; //是否取消sdk内dns重试，用于关闭客户端httpdns网络出现错误时，sdk dns重试
    private int mEnableSuperResolution = 0;
    /**
     * Created in the constructor and passed to setSDKParams before builder.build() in build.
     */
    VideoLiveManager.Builder builder;
    /**
     * Assigned only in build. The wrapped onPrepared reads it, so the player must be built before
     * its callbacks arrive.
     */
    private VideoLiveManager mLivePlayer;
    private String mSRKernelBinPath;
    private int mEnableTextureRender = 0;//默认关闭texture渲染
    private int checkBufferingEndIgnoreVideo = 1; //设置直播检测结束缓冲音频和视频互斥方式
    private int mSRAlgType = 0;

    static {
        // Runs once, when the class is first loaded and before any builder exists.
        loadToBLibrary();
    }

    private LivePlayerBuilder(Context context) {
        this.mContext = context;
        builder = VideoLiveManager.newBuilder(context);
        // Picks the app-log engine now, so the monitor-log upload in the listener and the
        // identifier logging use the same instance.
        initMonitorLog();

    }

    private static void loadToBLibrary(){
        MyLog.i(TAG, TAG + ", loadToBLibrary");
        try {
            // A missing native library raises UnsatisfiedLinkError, which is logged and swallowed
            // so class initialization does not fail.
            System.loadLibrary("ttlicense");
        } catch (UnsatisfiedLinkError async) {
            MyLog.i(TAG,  TAG + ", " + async.getMessage());
        }
    }

    /**
     * Each call creates a new wrapped builder and picks the app-log engine again.
     */
    public static LivePlayerBuilder newBuilder(Context context) {
        return new LivePlayerBuilder(context);
    }

    private void initMonitorLog(){
        // An engine supplied through Env takes priority, and DefaultAppLogMonitor is only the
        // fallback, so mILogMonitor is non-null after this step.
        mILogMonitor = Env.getAppLogClient();
        if(mILogMonitor == null) {
            mILogMonitor = new DefaultAppLogMonitor();
        }

        if(mILogMonitor!=null){
            MyLog.i(TAG, TAG + ", UUID: " + mILogMonitor.getUUID());
            MyLog.i(TAG,  TAG + ", DID: " + mILogMonitor.getDeviceID());
        }

    }

    public LivePlayerBuilder setListener(ILiveListener listener) {
        // A null listener leaves any earlier wrapper in place; build still fails if no listener
        // was ever set.
        if (listener == null) {
            MyLog.i(TAG, TAG + ", setListener ==null ");
            return this;
        }
        // Wraps the app listener so that onPrepared and onMonitorLog can add behaviour. The
        // captured listener is already known to be non-null, so the null checks in each callback
        // always pass.
        mListener = new ILiveListener() {
            @Override
            public void onError(LiveError liveError) {
                if (listener != null) {
                    listener.onError(liveError);
                }
            }

            @Override
            public void onFirstFrame(boolean isHardware) {
                if (listener != null) {
                    listener.onFirstFrame(isHardware);
                }
            }

            @Override
            public void onStallStart() {
                if (listener != null) {
                    listener.onStallStart();
                }
            }

            @Override
            public void onStallEnd() {
                if (listener != null) {
                    listener.onStallEnd();
                }
            }

            @Override
            public void onVideoRenderStall(int code) {
                if (listener != null) {
                    listener.onVideoRenderStall(code);
                }
            }

            @Override
            public void onAudioRenderStall(int code) {
                if (listener != null) {
                    listener.onAudioRenderStall(code);
                }
            }

            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPrepared() {
                // The decoder and codec values come from the built player and the feature result
                // from the license manager. All three are logged together before any decision is
                // made.
                long hardWareDecodeName = mLivePlayer.getIntOption(99, 0L);
                long codecID = mLivePlayer.getIntOption(98, -1L);
                int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_pull", "bvc1");
                MyLog.i(TAG,  TAG + ", hardWareDecodeName: " + hardWareDecodeName
                        + ",codecID:" + codecID
                        + ",featureResult:" + featureResult);
                // codec id 1: ByteVC1
                if(codecID == 1L) {
                    // For a ByteVC1 stream, any feature result other than 1 stops playback and
                    // reports error -100 instead of onPrepared. For example, a featureResult of 0
                    // leads here.
                    if(featureResult!=1){
                        if(mLivePlayer!=null){
                            mLivePlayer.stop();
                            LiveError error = new LiveError(-100, "license forbid ByteVC1 ", null);
                            listener.onError(error);
                            MyLog.i(TAG, TAG + ", onPrepared: error  "+error.toString());
                            return;
                        }
                    } else if (inByteVC1BlackList()) {
                        if (hardWareDecodeName == 2 || hardWareDecodeName == -1) {
                            // 有黑名单设置，且此设备最终使用软解码
                            if (mLivePlayer != null) {
                                mLivePlayer.stop();
                                LiveError error = new LiveError(-101, "  hardware decodec error ", null);
                                listener.onError(error);
                                MyLog.i(TAG, TAG + ", onPrepared,blacklist  error  "+error.toString());
                            }
                            return;
                        }
                    }
                }
                // Reached for non-ByteVC1 streams, for licensed streams not on the blacklist, and
                // for blacklisted streams whose decoder value is neither 2 nor -1.
                if (listener != null) {
                    listener.onPrepared();
                }
            }

            @Override
            public void onAbrSwitch(String from, int to) {
                if (listener != null) {
                    listener.onAbrSwitch(from, to);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            }

            @Override
            public void onSeiUpdate(String content) {
                if (listener != null) {
                    listener.onSeiUpdate(content);
                }
            }

            // Binary SEI, network-quality and smooth-switch events end here and are not forwarded
            // to the app listener.
            @Override
            public void onBinarySeiUpdate(ByteBuffer seiData) {

            }
            @Override
            public void onNetworkQualityChanged(int quality, String reason) {

            }
            @Override
            public void onResponseSmoothSwitch(boolean isSwitchStart, int goalResolution) {

            }
            @Override
            public void onMonitorLog(JSONObject jsonObject, String event) {
                // The app listener gets the event first. module_id is then written into the same
                // object, so a listener that keeps a reference will see the object change.
                if (listener != null) {
                    listener.onMonitorLog(jsonObject, event);
                }
                if (mILogMonitor != null && jsonObject != null) {
                    try {
                        // A JSONException from put is printed, and the upload for that event is
                        // skipped.
                        jsonObject.put("module_id",3);
                        mILogMonitor.onUpload(event, jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReportALog(int level, String content) {
                if (listener != null) {
                    listener.onReportALog(level, content);
                }
            }

            @Override
            public void onCacheFileCompletion() {
                if (listener != null) {
                    listener.onCacheFileCompletion();
                }
            }

            @Override
            public void onResolutionDegrade(String degradedResolution) {
                if (listener != null) {
                    listener.onResolutionDegrade(degradedResolution);
                }
            }

            @Override
            public void onTextureRenderDrawFrame(Surface surface) {
                if (listener != null) {
                    listener.onTextureRenderDrawFrame(surface);
                }
            }

            @Override
            public void onHeadPoseUpdate(float quatX, float quatY, float quatZ, float quatW, float posX, float posY, float posZ) {
                if (listener != null) {
                    listener.onHeadPoseUpdate(quatX, quatY, quatZ, quatW, posX, posY, posZ);
                }
            }
        };

        // The player receives the wrapper, not the app listener, and build checks mListener, not
        // the app listener.
        if (builder != null) {
            builder.setListener(mListener);
        }

        MyLog.i(TAG, TAG + ", setListener() ");
        return this;
    }

    /**
     * 设置Player类型
     */
    public LivePlayerBuilder setPlayerType(int playerType) {
        this.mPlayerType = playerType;
        if (builder != null) {
            builder.setPlayerType(playerType);
        }
        return this;
    }

    /**
     * 设置项目key
     */
    public LivePlayerBuilder setProjectKey(String projectKey) {
        this.mProjectKey = projectKey;
        if (builder != null) {
            builder.setProjectKey(projectKey);
        }

        return this;
    }

    /**
     * 设置网络请求客户端，必须
     */
    public LivePlayerBuilder setNetworkClient(INetworkClient networkClient) {
        this.mNetworkClient = networkClient;
        if (builder != null) {
            builder.setNetworkClient(networkClient);
        }

        return this;
    }

    /**
     * 是否强制使用HttpDNS，默认：false
     */
    public LivePlayerBuilder setForceHttpDns(boolean isForce) {
        this.mForceHttpDns = isForce;
        if (builder != null) {
            builder.setForceHttpDns(isForce);
        }
        return this;
    }

    /**
     * 是否使用TTNet的httpDNS, 默认：false
     */
    public LivePlayerBuilder setForceTTNetHttpDns(boolean isForce) {
        this.mForceTTNetHttpDns = isForce;
        if (builder != null) {
            builder.setForceTTNetHttpDns(isForce);
        }
        return this;
    }

    /**
     * 设置网络超时时间，单位毫秒, 默认值：60 * 1000
     */
    public LivePlayerBuilder setRetryTimeout(int retryTimeout) {
        this.mRetryTimeout = retryTimeout;
        if (builder != null) {
            builder.setRetryTimeout(retryTimeout);
        }
        return this;
    }

    /**
     * 设置stall后重试的间隔，单位毫秒
     */
    public LivePlayerBuilder setStallRetryInterval(long stallRetryInterval) {
        this.mStallRetryTimeInterval = stallRetryInterval;
        if (builder != null) {
            builder.setStallRetryInterval(stallRetryInterval);
        }
        return this;
    }

    /**
     * 设置播放清晰度，默认origin
     */
    public LivePlayerBuilder setResolution(String resolution) {
        this.mResolution = resolution;
        if (builder != null) {
            builder.setResolution(resolution);
        }
        return this;
    }

    /**
     * 设置拉流时使用的视频格式，默认：flv
     */
    public LivePlayerBuilder setVideoFormat(String videoFormat) {
        this.mVideoFormat = videoFormat;
        if (builder != null) {
            builder.setVideoFormat(videoFormat);
        }
        return this;
    }

    /**
     * 设置是否开启动态分辨率，默认：false
     */
    public LivePlayerBuilder setEnableResolutionAutoDegrade(boolean isAuto) {
        this.mEnableResolutionAutoDegrade = isAuto;
        if (builder != null) {
            builder.setEnableResolutionAutoDegrade(isAuto);
        }
        return this;
    }

    /**
     * 设置是否开启主备拉流,默认开启，true=开启
     */
    public LivePlayerBuilder setEnableSwitchMainAndBackUpURL(boolean enable) {
        this.mEnableSwitchMainAndBackupUrl = enable;
        if (builder != null) {
            builder.setEnableSwitchMainAndBackUpURL(enable);
        }
        return this;
    }

    /**
     * sei消息超时时间，单位毫秒
     */
    public LivePlayerBuilder setSeiCheckTimeOut(long seiCheckTimeOut) {
        this.mSeiCheckTimeOut = seiCheckTimeOut;
        if (builder != null) {
            builder.setSeiCheckTimeOut(seiCheckTimeOut);
        }
        return this;
    }

    /**
     * 是否关闭播放重试， 0: 打开； 1:关闭
     */
    public LivePlayerBuilder setCloseRetry(int closeRetry) {
        // Not forwarded to the builder. It reaches the player only as the fallback for
        // live_enable_close_play_retry in the settings bundle from setSDKParams, and only when
        // live_pull_settings is non-empty.
        this.mCloseRetry = closeRetry;
        return this;
    }
    /**
     * 是否取消sdk内dns失败重试
     */
    public LivePlayerBuilder setCancelSdkDnsFailRetry(boolean cancel) {
        // Like mCloseRetry, this value takes effect only as the fallback for
        // live_sdk_cancel_sdk_dns_fail_retry in the bundle that setSDKParams installs.
        this.mCancelSdkDnsFailRetry = cancel;
        return this;
    }

    /**
     * 通过实现此接口获取实例化参数配置，默认没有实现，使用默认参数
     */
    public LivePlayerBuilder setSettingsBundle(ILiveSettingBundle liveSettingBundle) {
        // When the global settings carry live_pull_settings, build replaces this bundle on the
        // wrapped builder. The replacement asks this bundle first and then overrides selected
        // keys.
        this.mSettingsBundle = liveSettingBundle;
        if (builder != null) {
            builder.setSettingsBundle(liveSettingBundle);
        }
        return this;
    }

    public VideoLiveManager build() {
        // Context, listener and network client are required, and any missing one throws
        // IllegalArgumentException before anything is built.
        if (mContext == null) {
            throw new IllegalArgumentException("mContext should not be null");
        }
        if (mListener == null) {
            throw new IllegalArgumentException("mListener should not be null");
        }
        if (mNetworkClient == null) {
            throw new IllegalArgumentException("mNetworkClient should not be null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("builder should not be null");
        }
        // Must run before builder.build() so the derived settings bundle becomes part of the built
        // player. The license and texture options are set on the player instance afterwards.
        setSDKParams(builder);
        mLivePlayer = builder.build();
        setLicense();
        setTextureRender();
        return mLivePlayer;
    }

    private void setLicense(){
        if(mLivePlayer!=null) {
            // Option 80 is set to 1, and option 81 gets the same feature name that onPrepared
            // passes to the license check. Async init is switched on with 1.
            mLivePlayer.setIntOption(80, 1);
            mLivePlayer.setStringOption(81, "live_pull");
            mLivePlayer.setAsyncInit(1);
        }
    }

    private boolean inByteVC1BlackList() {
        JSONObject jsonObject = GlobalSdkParams.getInstance().getSettings();
        // With no global settings at all, the device counts as blacklisted, so ByteVC1 playback
        // with decoder value 2 or -1 is stopped.
        if(jsonObject == null) {
            return true;
        }

        JSONObject sdk_params = jsonObject.optJSONObject("sdk_params");
        String live_pull_settings = sdk_params == null ? "" : sdk_params.optString("live_pull_settings");
        // Returns true only when live_pull_settings has live_sdk_bytevc1_hardware_decode_enable
        // equal to 0. A value of 1, a missing key, a missing or empty string, or unparsable JSON
        // all give false. For example, {"live_sdk_bytevc1_hardware_decode_enable":0} gives true.
        if(!TextUtils.isEmpty(live_pull_settings)) {
            try {
                JSONObject live_pull_settings_obj = new JSONObject(live_pull_settings);
                if(live_pull_settings_obj.has("live_sdk_bytevc1_hardware_decode_enable")) {
                    return live_pull_settings_obj.optInt("live_sdk_bytevc1_hardware_decode_enable") == 0 ;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void setTextureRender() {
       if(mLivePlayer!=null) {
           // Sets the value stored by setTextureRenderEnabled directly on the built player. The
           // settings bundle may already have supplied it under live_sdk_texture_render_enable.
           mLivePlayer.setIntOption(69, mEnableTextureRender);
       }
    }

    public LivePlayerBuilder setTextureRenderEnabled(boolean enable){
        // Only stored here; the value takes effect in build, so calls made after build do not
        // reach the player.
        this.mEnableTextureRender = enable?1:0;
        return this;
    }
    private void setSDKParams(VideoLiveManager.Builder builder){
        // If the settings, sdk_params or a non-empty live_pull_settings string is missing, nothing
        // is installed and the bundle from setSettingsBundle stays in place.
        JSONObject settings = GlobalSdkParams.getInstance().getSettings();
        if (settings != null) {
            JSONObject sdkParamsObject = settings.optJSONObject("sdk_params");
            if(sdkParamsObject != null){
                MyLog.i(TAG, TAG +" sdkParamsObject : "+ sdkParamsObject.toString());
                String pullSetting = sdkParamsObject.optString("live_pull_settings");
                MyLog.i(TAG, TAG +" setSDKParams pullSetting: "+ pullSetting);
                if(!TextUtils.isEmpty(pullSetting)){
                    builder.setSettingsBundle(new ILiveSettingBundle() {
                        @Override
                        public <T> T getSettingsValueForKey(String key, T defaultValue) {
                            // Starts from the app bundle's answer, or from the default when no
                            // bundle is set, so keys outside the switch return that value
                            // unchanged.
                            T value = defaultValue;
                            if (mSettingsBundle != null) {
                                value = mSettingsBundle.getSettingsValueForKey(key, defaultValue);
                            }
                            try {
                                // The settings string is parsed again on every lookup. A parse
                                // error is printed, and the value from the previous step is
                                // returned.
                                JSONObject jsonObject = new JSONObject(pullSetting);
                                switch (key) {
                                    case "live_sdk_super_resolution_enable":
                                        // In each case, a key present in live_pull_settings wins;
                                        // otherwise a matching default type is replaced by this
                                        // builder's field. For example, for
                                        // live_enable_close_play_retry with
                                        // {"live_enable_close_play_retry":1} the answer is 1;
                                        // without the key and with a default of 0,
                                        // setCloseRetry(1) also gives 1.
                                        if (jsonObject.has(key)) {
                                            value = (T) (Boolean) jsonObject.optBoolean(key);
                                        } else if (defaultValue.getClass() == Integer.class) {
                                            value = (T) (Integer) mEnableSuperResolution;
                                        }
                                        MyLog.i(TAG, "live_sdk_super_resolution_enable: " + value);
                                        break;
                                    case "live_enable_close_play_retry":
                                        if (jsonObject.has(key)) {
                                            value = (T) (Integer) jsonObject.optInt(key);
                                        } else if (defaultValue.getClass() == Integer.class) {
                                            value = (T) (Integer) mCloseRetry;
                                        }
                                        MyLog.i(TAG, TAG + "setSDKParams, live_enable_close_play_retry: " + value);
                                        break;
                                    case "live_sdk_bytevc1_software_decode_forbiden":
                                        if (jsonObject.has(key)) {
                                            value = (T) (Integer) jsonObject.optInt("live_sdk_bytevc1_software_decode_forbiden");
                                        } else if (defaultValue.getClass() == Integer.class) {
                                            // Without the key and with an Integer default, this
                                            // case answers 1 whatever the builder fields hold.
                                            value = (T) (Integer) 1;
                                        }
                                        MyLog.i(TAG, TAG + "setSDKParams, mForbiddenbytevc1: " + value);
                                        break;
                                    case "live_sdk_cancel_sdk_dns_fail_retry":
                                        if (jsonObject.has(key)) {
                                            value = (T) (Boolean) jsonObject.optBoolean(key);
                                        } else if (defaultValue.getClass() == Boolean.class) {
                                            value = (T) (Boolean) mCancelSdkDnsFailRetry;
                                        }
                                        MyLog.i(TAG, TAG + "setSDKParams, live_sdk_cancel_sdk_dns_fail_retry: " + value);
                                        break;
                                    case "live_sdk_texture_render_enable":
                                        if (jsonObject.has(key)) {
                                            // When the key is present, the answer is a Boolean;
                                            // when it is absent and the default is an Integer, the
                                            // answer is mEnableTextureRender as 0 or 1.
                                            value = (T) (Boolean) jsonObject.optBoolean(key);
                                        } else if (defaultValue.getClass() == Integer.class) {
                                            value = (T) (Integer) mEnableTextureRender;
                                        }
                                        MyLog.i(TAG, "live_sdk_texture_render_enable: " + value);
                                        break;
                                    case "live_check_buffering_end_ignore_video":
                                        if (jsonObject.has(key)) {
                                            value = (T) (Boolean) jsonObject.optBoolean(key);
                                        } else if (defaultValue.getClass() == Integer.class) {
                                            // checkBufferingEndIgnoreVideo starts at 1 and has no
                                            // setter, so the fallback is 1 unless the JSON
                                            // supplies the key.
                                            value = (T) (Integer) checkBufferingEndIgnoreVideo;
                                        }
                                        MyLog.i(TAG, "live_check_buffering_end_ignore_video: " + value);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return value;
                        }
                    });
                }

            }
        }
    }


}
