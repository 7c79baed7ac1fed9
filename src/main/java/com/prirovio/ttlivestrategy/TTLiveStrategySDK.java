/*
 * Starts a live-stream strategy library and answers its app-info queries. init chooses a device
 * ID. initStrategy then builds the network configuration with shared query parameters, passes an
 * app-info JSON object, registers the singleton as the IAppInfoBundle, starts the manager and
 * starts periodic requests. deviceID is static shared state read by both the JSON object and the
 * query list, so it must be set before initStrategy runs, which init's order ensures.
 * getAppInfoForKey overrides three keys and returns the caller's default for any other key.
 */
package com.prirovio.ttlivestrategy;

import android.util.Log;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.NetworkQuality;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.PacketLossMetrics;
import com.bytedance.ttnet.TTNetInit;
import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.env.Env;
import com.prirovio.common.env.config.LogConfig;
import com.prirovio.common.globalsettings.GlobalSdkParamsUtil;
import com.prirovio.common.utils.AppLogUtils;
import com.ss.videoarch.strategy.IAppInfoBundle;
import com.ss.videoarch.strategy.LiveStrategyManager;
import com.ss.videoarch.strategy.network.LSNetworkManager;
import com.ss.videoarch.strategy.network.LSSDKConfig;
import com.ss.videoarch.strategy.network.VeLSNetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TTLiveStrategySDK implements IAppInfoBundle {
    /**
     * Volatile so that the double-checked locking in inst publishes a fully built instance.
     */
    private static volatile TTLiveStrategySDK sInstance;
    /**
     * Written only by init and read while building the app info and query parameters; it stays
     * null until init runs.
     */
    private static String deviceID;
    private static String STRATEGY_HOST = "https://neptune-api.volces.com";
    private static String TAG = "TTLiveStrategySDK";

    public static void init(LogConfig config){
        // Uses the device ID from the app-log library when that library is present, and the one
        // from the given config otherwise.
        if (AppLogUtils.isAppLogExist()) {
            deviceID = AppLogWrapper.getDid();
        }else {
            deviceID = config.getDeviceID();
        }
        initStrategy();
    }

    private static void initStrategy() {
        try {
            // getStrategycommonQueryList runs twice, giving two separate lists with equal content:
            // one for the HTTP executor and one for the common parameters.
            LSSDKConfig sdkConfig = new LSSDKConfig.Builder()
                    .setApiHost(STRATEGY_HOST)
                    .setHttpExecutor(new TTLiveStrategyHttpExecutor(getStrategycommonQueryList()))
                    .setCommonParams(getStrategycommonQueryList())
                    .build();

            JSONObject appInfo = new JSONObject();
            appInfo.put("device_id", deviceID);
            appInfo.put("channel", Env.getConfig().getAppChannel());
            appInfo.put("host_aid", Env.getAppID());
            // Each call of initStrategy produces a new random session ID.
            appInfo.put("app_session_id", UUID.randomUUID().toString());
            appInfo.put("app_version", "1.41.3.6");
            appInfo.put("update_version_code", getAppVersionCode("1.41.3.6"));

            LiveStrategyManager.inst().init(Env.getApplicationContext(), appInfo);
            LSNetworkManager.inst().init(sdkConfig);

            // The singleton is registered as the app-info provider before start is called.
            LiveStrategyManager.inst().setAppInfoBundle(inst());
            LiveStrategyManager.inst().start();
            // A new VeLSNetworkManager is created on each call and is not kept after periodic
            // requests start.
            VeLSNetworkManager networkManager = new VeLSNetworkManager();

            networkManager.StartPeriodicRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getAppVersionCode(String version) {
        String pattern = "(\\d+)\\.(\\d+)\\.(\\d+)\\..*";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(version);
        if (m.find()) {
            String major = String.format("%02d", Integer.parseInt(m.group(1)));
            String minor = String.format("%02d", Integer.parseInt(m.group(2)));
            String patch = String.format("%02d", Integer.parseInt(m.group(3)));
            if(Integer.parseInt(m.group(3)) > 99){
                patch = String.format("%02d", Integer.parseInt(m.group(3))/100);
            }
            return major + minor + patch;
        } else {
            return "";
        }
    }

    private static List<Pair<String, String>> getStrategycommonQueryList(){

        List<Pair<String, String>> commonQueryList = new ArrayList<Pair<String, String>>();
        Pair<String, String> aid = new Pair<>("aid", Env.getAppID());
        // Holds null if init has not set deviceID.
        Pair<String, String> did = new Pair<>("device_id", deviceID);
        Pair<String, String> device_platform = new Pair<>("device_platform", "Android");
        Pair<String, String> os_version = new Pair<>("os_version", GlobalSdkParamsUtil.getSystemVersion());
        Pair<String, String> device_type = new Pair<>("device_type", GlobalSdkParamsUtil.getSystemModel());
        Pair<String, String> app_version_code = new Pair<>("app_version_code", getAppVersionCode("1.41.3.6"));
        // The same code is sent under two keys, app_version_code and version_code.
        Pair<String, String> app_version_code2 =   new Pair<>("version_code", getAppVersionCode("1.41.3.6"));

        commonQueryList.add(aid);
        commonQueryList.add(did);
        commonQueryList.add(device_platform);
        commonQueryList.add(os_version);
        commonQueryList.add(device_type);
        commonQueryList.add(app_version_code);
        commonQueryList.add(app_version_code2);
        return commonQueryList;
    }

    @Override
    public <T> T getAppInfoForKey(String key, T defaultValue) {

        // Logs the key and default before the lookup and the resolved value after it. A null key
        // makes the switch throw NullPointerException.
        Log.i(TAG, "getAppInfo:" + key + " defaultValue:" + defaultValue);
        switch (key) {
            case "TTNet_NQE_INFO":
                // Replaced only when the caller's default is a String; other types get their
                // default back. getTTNetNqe returns "" on failure.
                if (defaultValue.getClass() == String.class){
                    defaultValue = (T)getTTNetNqe();
                }
                break;
            case "live_sdk_enable_data_warehouse":
                // An unchecked cast. If the caller expects a type other than Integer, the
                // ClassCastException appears where the caller uses the result.
                defaultValue = (T)Integer.valueOf(1);
                break;
            case "live_stream_strategy_enable_persistence":
                // A JSON string setting enable to 1 at the top level and for node_table, his_table
                // and config_table.
                defaultValue = (T) "{\"enable\":1,\"node_table\":{\"enable\":1},\"his_table\":{\"enable\":1},\"config_table\":{\"enable\":1}}";
        }
        Log.i(TAG, "getAppInfo:" + key + "value:" + defaultValue);
        return defaultValue;
    }


    private String getTTNetNqe(){
        try{
            // Any exception in this block, for example when the network library is not
            // initialised, is logged and gives "".
            NetworkQuality nqe = TTNetInit.getNetworkQuality();
            JSONObject ttnetNQE = new JSONObject();
            ttnetNQE.put("http_rtt",nqe.httpRttMs);
            ttnetNQE.put("tcp_rtt", nqe.transportRttMs);
            ttnetNQE.put("quic_rtt", nqe.transportRttMs);
            ttnetNQE.put("downstream_throughput_kbps",nqe.downstreamThroughputKbps);
            // Reports the same downstream throughput value as downstream_throughput_kbps.
            ttnetNQE.put("video_download_speed",nqe.downstreamThroughputKbps);
            ttnetNQE.put("net_effective_connection_type", TTNetInit.getEffectiveConnectionType());
            PacketLossMetrics packetLossRateMetrics = TTNetInit.getPacketLossRateMetrics(1);
            ttnetNQE.put("quic_receive_loss_rate",packetLossRateMetrics.downstreamLossRate);
            ttnetNQE.put("quic_send_loss_rate",packetLossRateMetrics.upstreamLossRate);
            Log.d("TTNetNQE", ttnetNQE.toString());
            return ttnetNQE.toString();
        }catch (Exception e){
            Log.e(TAG, "ttnet not init");
            return "";
        }
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check stops two threads from both creating one.
     */
    public static TTLiveStrategySDK inst() {
        if (sInstance == null) {
            synchronized (TTLiveStrategySDK.class) {
                if (sInstance == null) {
                    sInstance = new TTLiveStrategySDK();
                }
            }
        }
        return sInstance;
    }


}
