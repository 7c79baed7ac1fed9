/*
 * Collects live-stream pull URLs, each tagged with a resolution, codec, main or backup role and
 * delivery format, and turns them into one nested JSON description of the stream. Callers add
 * entries through the addUrl overloads and may call enableABR before asking for the result.
 * getStreamInfo first runs a license and settings check, which can exchange the main and backup
 * roles of a bytevc1 entry and an h264 entry. It then walks the entries in insertion order and
 * builds data, resolution, source type and format-to-URL maps, with one sdk_params block per
 * source-type node. The JSON tree is kept in a field and grows across calls, and the returned
 * string is that tree serialized.
 */
package com.prirovio.live.player.been;

import android.text.TextUtils;

import com.prirovio.common.globalsettings.GlobalSdkParams;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.videoarch.liveplayer.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTLiveURLComposer {
    /**
     * Resolution names become keys directly under "data" in getStreamInfo, so any other string
     * passed as a resolution simply becomes another key there.
     */
    public static String MEDIA_RESOLUTION_ORIGIN = "origin";
    public static String MEDIA_RESOLUTION_LD = "ld";
    public static String MEDIA_RESOLUTION_SD = "sd";
    public static String MEDIA_RESOLUTION_HD = "hd";
    public static String MEDIA_RESOLUTION_UHD = "uhd";
    /**
     * Encode types are compared by changeSourceType to find the entries whose roles can be
     * exchanged, and are written out as "VCodec" in sdk_params.
     */
    public static String MEDIA_ENCODE_TYPE_BYTEVC1 = "bytevc1";
    public static String MEDIA_ENCODE_TYPE_H264 = "h264";
    /**
     * Source types become the keys under each resolution node, so exchanging them in
     * changeSourceType moves a URL between the "main" and "backup" nodes.
     */
    public static String MEDIA_SOURCE_TYPE_MAIN = "main";
    public static String MEDIA_SOURCE_TYPE_BACKUP = "backup";
    /**
     * Formats become the key that holds the URL, and also the initial "SuggestFormat" and
     * "SuggestProtocol"; "lls" additionally pulls in the LLSConfig block.
     */
    public static String MEDIA_FORMAT_HLS = "hls";
    public static String MEDIA_FORMAT_FLV = "flv";
    public static String MEDIA_FORMAT_RTMP = "rtmp";
    public static String MEDIA_FORMAT_LLS = "lls";

    /**
     * Created lazily on the first loop pass of getStreamInfo and never reset, so a later call adds
     * onto the tree built by an earlier one instead of starting fresh.
     */
    private JSONObject infoData;
    /**
     * These four defaults fill in whatever the shorter addUrl overloads leave out; they are never
     * changed after construction.
     */
    private String defaultResolution = MEDIA_RESOLUTION_ORIGIN;
    private String defaultEncodeType = MEDIA_ENCODE_TYPE_H264;
    private String defaultMediaSourceType = MEDIA_SOURCE_TYPE_MAIN;
    private String defaultMediaFormat = MEDIA_FORMAT_FLV;
    /**
     * Set only by enableABR and read only when getStreamInfo creates the "common" block, which
     * happens at most once per instance.
     */
    private boolean mEnableABR;
    private ArrayList<String> mResolutionList;
    private String TAG = "TTLiveURLComposer";
    /**
     * Insertion order matters: getStreamInfo processes entries in this order, so for the same
     * resolution, source type and format the last URL wins, while sdk_params comes from the first
     * entry to reach a node.
     */
    List<TTLiveURLComponent> urlComponents = new ArrayList<>();
    private String mABRDefaultResolution = MEDIA_RESOLUTION_ORIGIN;
    private final String LLSConfig;

    public TTLiveURLComposer() {
        LLSConfig = "{\n" +
                "\t\t\t\"EnableCustomLog\": 0,\n" +
                "\t\t\t\"EnableDtls\": false,\n" +
                "\t\t\t\"EnablePreload\": 0,\n" +
                "\t\t\t\"EnableRTCOes\": 1,\n" +
                "\t\t\t\"EnableRtsOffScreen\": 1,\n" +
                "\t\t\t\"EnableRtsSDK\": 1,\n" +
                "\t\t\t\"EnableSDKDns\": 1,\n" +
                "\t\t\t\"EnableUrlWithNetType\": 1,\n" +
                "\t\t\t\"EngineParams\": {\n" +
                "\t\t\t\t\"engine_ANM\": {\n" +
                "\t\t\t\t\t\"jb_param\": {\n" +
                "\t\t\t\t\t\t\"buffer_level_range\": 6,\n" +
                "\t\t\t\t\t\t\"bufferlevel\": 12,\n" +
                "\t\t\t\t\t\t\"enable_adapt_scale\": true,\n" +
                "\t\t\t\t\t\t\"enable_multi_check_peak\": true,\n" +
                "\t\t\t\t\t\t\"enable_quick_respond_histogram\": true,\n" +
                "\t\t\t\t\t\t\"enable_target_level_unit_ms\": true,\n" +
                "\t\t\t\t\t\t\"force_play_threshold_ms\": 1000,\n" +
                "\t\t\t\t\t\t\"maxdelay\": 2000,\n" +
                "\t\t\t\t\t\t\"maxpacket\": 200,\n" +
                "\t\t\t\t\t\t\"min_time_scale_interval\": 18,\n" +
                "\t\t\t\t\t\t\"quick_respond_histogram_version\": 1\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"engine_Performance\": {\n" +
                "\t\t\t\t\t\"stats\": {\n" +
                "\t\t\t\t\t\t\"on\": false\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"engine_VNM\": {\n" +
                "\t\t\t\t\t\"jitter_buffer\": {\n" +
                "\t\t\t\t\t\t\"packet_buffer_max_size\": 16384\n" +
                "\t\t\t\t\t},\n" +
                "\t\t\t\t\t\"rtx_fec\": {\n" +
                "\t\t\t\t\t\t\"enable_delayed_frames_render\": true,\n" +
                "\t\t\t\t\t\t\"enable_drop_frames\": false,\n" +
                "\t\t\t\t\t\t\"enable_smooth_render\": true,\n" +
                "\t\t\t\t\t\t\"enable_smooth_sync\": true,\n" +
                "\t\t\t\t\t\t\"enable_sr_sync_monitor\": true,\n" +
                "\t\t\t\t\t\t\"enable_sync_monitor\": false,\n" +
                "\t\t\t\t\t\t\"flv_sync_ratio\": 0,\n" +
                "\t\t\t\t\t\t\"max_nack_packets\": 2000,\n" +
                "\t\t\t\t\t\t\"max_reordering_seq_num\": 8000,\n" +
                "\t\t\t\t\t\t\"max_smooth_delay\": 2000,\n" +
                "\t\t\t\t\t\t\"min_target_delay\": 300,\n" +
                "\t\t\t\t\t\t\"quick_av_sync_filter_num\": 10,\n" +
                "\t\t\t\t\t\t\"quick_av_sync_interval\": 100,\n" +
                "\t\t\t\t\t\t\"quick_av_sync_mode\": true,\n" +
                "\t\t\t\t\t\t\"resend_times\": 15,\n" +
                "\t\t\t\t\t\t\"smooth_ratio\": 0.15,\n" +
                "\t\t\t\t\t\t\"smooth_win_size\": 5000,\n" +
                "\t\t\t\t\t\t\"stall_threshold\": 200\n" +
                "\t\t\t\t\t},\n" +
                "\t\t\t\t\t\"tccbwe\": {\n" +
                "\t\t\t\t\t\t\"enable\": true,\n" +
                "\t\t\t\t\t\t\"intergrate_tcc\": true\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"engine_VPM\": {\n" +
                "\t\t\t\t\t\"enable_bframe_decode\": true\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"engine_firstFrame\": {\n" +
                "\t\t\t\t\t\"force_to_send_last_packet_enabled\": true,\n" +
                "\t\t\t\t\t\"fps_limit_seconds\": 1,\n" +
                "\t\t\t\t\t\"store_packet_enabled\": true\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"engine_videocodec\": {\n" +
                "\t\t\t\t\t\"bytevc1\": {\n" +
                "\t\t\t\t\t\t\"hw_dec\": {\n" +
                "\t\t\t\t\t\t\t\"enable\": true\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t},\n" +
                "\t\t\t\t\t\"hw_decode_smooth_output\": false,\n" +
                "\t\t\t\t\t\"specl_cfg\": {\n" +
                "\t\t\t\t\t\t\"dec_slow_send_strategy\": {\n" +
                "\t\t\t\t\t\t\t\"max_allowed_cache_frames\": 0\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t},\n" +
                "\t\t\t\t\"targetCodec\": \"ByteVC1\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"FallbackThreshold\": 5000,\n" +
                "\t\t\t\"HWDecodeOverloadMaxNum\": 30,\n" +
                "\t\t\t\"MaxRetryCount\": 20,\n" +
                "\t\t\t\"EnableMainBackup\":1,\n" +
                "\t\t\t\"PlayingLogInterval\": 2000,\n" +
                "\t\t\t\"RtcProfileParameter\": {\n" +
                "\t\t\t\t\"alog_has_rts\": 1,\n" +
                "\t\t\t\t\"audio_pre_threshold\": 3000,\n" +
                "\t\t\t\t\"auido_frames_max_in_cache\": 150,\n" +
                "\t\t\t\t\"pc_bundle_policy\": 0,\n" +
                "\t\t\t\t\"enable_parse_mediainfo_from_sdp\": 1,\n" +
                "\t\t\t\t\"audio_to_sleep_threshold\": 0,\n" +
                "\t\t\t\t\"decoder_frames_limit\": 10,\n" +
                "\t\t\t\t\"enable_gles_cache_flexible\": 1,\n" +
                "\t\t\t\t\"enable_gles_texture_cache\": 1,\n" +
                "\t\t\t\t\"enable_oes_render_limit_video_size\": 1,\n" +
                "\t\t\t\t\"enable_rts_log_to_alog\": 0,\n" +
                "\t\t\t\t\"enable_rts_render_avsync\": 1,\n" +
                "\t\t\t\t\"enable_sync_buffer_timestamp_adjust\": 1,\n" +
                "\t\t\t\t\"firstframe_timeout\": 2000,\n" +
                "\t\t\t\t\"fix_log_crash\": 1,\n" +
                "\t\t\t\t\"gles_cache_initial_texture_count\": 3,\n" +
                "\t\t\t\t\"gles_cache_max_texture_count\": 10,\n" +
                "\t\t\t\t\"gles_cache_use_sleep\": 0,\n" +
                "\t\t\t\t\"max_expand_change_scale\": 30,\n" +
                "\t\t\t\t\"max_shrink_change_scale\": 20,\n" +
                "\t\t\t\t\"rtsplay_udp_start_timeout\": 2000,\n" +
                "\t\t\t\t\"use_fdk_aac\": 0,\n" +
                "\t\t\t\t\"use_pre_codec\": 1,\n" +
                "\t\t\t\t\"video_pre_threshold\": 3000\n" +
                "\t\t\t},\n" +
                "\t\t\t\"RtsOn32BitOff\": 1\n" +
                "\t\t}\n" +
                "\t}";
    }

    /**
     * With every default applied, addUrl(u) stores u as resolution "origin", encode type "h264",
     * source type "main" and format "flv".
     */
    public void addUrl(String url) {
        addUrl(url, defaultResolution, defaultEncodeType, defaultMediaSourceType, defaultMediaFormat);
    }

    /**
     * Only the resolution is defaulted to "origin"; the other values are stored exactly as given,
     * without validation.
     */
    public void addUrl(String url, String encodeType, String mediaSourceType, String mediaFormat) {
        addUrl(url, defaultResolution, encodeType, mediaSourceType, mediaFormat);
    }

    /**
     * QUIC stays off here, so sdk_params for this entry keeps SuggestProtocol equal to the format.
     */
    public void addUrl(String url, String resolution, String encodeType, String mediaSourceType, String mediaFormat) {
        addUrl(url, resolution, encodeType, mediaSourceType, mediaFormat, false);
    }

    /**
     * Builds a new component from the arguments and appends it; nothing is checked, so null or
     * unknown strings are stored and later used as JSON keys as they are.
     */
    public void addUrl(String url, String resolution, String encodeType, String mediaSourceType, String mediaFormat, boolean useQuic) {
        TTLiveURLComponent ttLiveURLComponent = new TTLiveURLComponent();
        ttLiveURLComponent.setURL(url);
        ttLiveURLComponent.setResolution(resolution);
        ttLiveURLComponent.setEncodeType(encodeType);
        ttLiveURLComponent.setMediaSourceType(mediaSourceType);
        ttLiveURLComponent.setMediaFormat(mediaFormat);
        ttLiveURLComponent.setmUseQuic(useQuic);
        urlComponents.add(ttLiveURLComponent);
    }

    /**
     * Appends the caller's component as it is; the other overloads never set ABR parameters, so
     * this is the only shown path by which an entry carrying them reaches getStreamInfo.
     */
    public void addUrl(TTLiveURLComponent ttLiveURLComponent) {
        urlComponents.add(ttLiveURLComponent);
    }

    private void checkLicense() {
        // A result of 1 is treated as authorized; any other value leads to the role exchange.
        int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_pull", "bvc1");
        MyLog.i(TAG, TAG + ", checkLicense: ,featureResult:" + featureResult);
        // Exchanges roles when the feature is not authorized, or when hardware bytevc1 decoding is
        // disabled by settings and software decoding is not open; for example a result of 1 with
        // hardware enable 0 and software forbiden 1 gives true and false, so the exchange runs.
        if (featureResult != 1 || (inByteVC1BlackList() && !isSoftByteVC1Open())) {
            changeSourceType();
        }
    }


    /**
     * Returns true only when live_pull_settings contains the hardware-decode key and its value
     * reads as 0; missing settings, a missing key or a parse failure all give false.
     */
    private boolean inByteVC1BlackList(){
        JSONObject settingsJSON = GlobalSdkParams.getInstance().getSettings();
        if (settingsJSON == null){
            return false;
        }
        JSONObject sdkParamsJSON = settingsJSON.optJSONObject("sdk_params");
        // A missing sdk_params object yields an empty string, which the next check treats as
        // absent and so returns false without parsing.
        String liveSettingsStr = sdkParamsJSON == null ? "" : sdkParamsJSON.optString("live_pull_settings");
        if (!TextUtils.isEmpty(liveSettingsStr)) {
            try {
                // live_pull_settings holds a JSON document stored as a string, so it has to be
                // parsed a second time.
                JSONObject liveSettingsJSON = new JSONObject(liveSettingsStr);
                // The has check is needed because optInt returns 0 for a missing key, which would
                // otherwise read as disabled.
                if (liveSettingsJSON.has("live_sdk_bytevc1_hardware_decode_enable")){
                    return liveSettingsJSON.optInt("live_sdk_bytevc1_hardware_decode_enable") == 0;
                }
            } catch (JSONException e){
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Returns true when the software-forbidden flag reads as 0, which with optInt also covers an
     * absent key; no settings object or an empty settings string gives false.
     */
    private boolean isSoftByteVC1Open(){
        JSONObject settingsJSON = GlobalSdkParams.getInstance().getSettings();
        if (settingsJSON == null){
            return false;
        }
        String liveSettingsStr = settingsJSON.optJSONObject("sdk_params").optString("live_pull_settings");
        if (!TextUtils.isEmpty(liveSettingsStr)) {
            try {
                JSONObject liveSettingsJSON = new JSONObject(liveSettingsStr);
                // Example: a value of 1 returns false, and a missing key or 0 returns true.
                return 0 == liveSettingsJSON.optInt("live_sdk_bytevc1_software_decode_forbiden");
            } catch (JSONException e){
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * 做一次主备切换
     */
    protected void changeSourceType() {
        // Scans every entry for a bytevc1 main and an h264 backup; when several entries match, the
        // later one in the list is the one kept.
        TTLiveURLComponent byteVC1Main = null;
        TTLiveURLComponent h264Backup = null;
        for (TTLiveURLComponent component : urlComponents) {
            if (MEDIA_ENCODE_TYPE_BYTEVC1.equals(component.getEncodeType())
                    && MEDIA_SOURCE_TYPE_MAIN.equals(component.getMediaSourceType())) {
                byteVC1Main = component;
            }
            if (MEDIA_ENCODE_TYPE_H264.equals(component.getEncodeType())
                    && MEDIA_SOURCE_TYPE_BACKUP.equals(component.getMediaSourceType())) {
                h264Backup = component;
            }
        }
        //组件中都存在对应的主备资源，主资源H264,  备资源H265
        if (byteVC1Main != null && h264Backup != null) {
            // Both roles are exchanged together, and only when both entries exist; for example
            // (bytevc1, main) and (h264, backup) become (bytevc1, backup) and (h264, main). Once
            // exchanged, a second scan finds neither pattern, so calling this again changes
            // nothing.
            byteVC1Main.setMediaSourceType(MEDIA_SOURCE_TYPE_BACKUP);
            h264Backup.setMediaSourceType(MEDIA_SOURCE_TYPE_MAIN);
        }
    }

    public void enableABR(boolean enable, String defaultResolution, ArrayList<String> resolutionList) {
        // Values are only stored here; they take effect on the first getStreamInfo that builds the
        // "common" block, so calling this after that call has no effect on the output.
        mEnableABR = enable;
        mABRDefaultResolution = defaultResolution;
        mResolutionList = resolutionList;
    }

    public String getStreamInfo() {
        // Must run before the loop because the roles it may exchange decide under which
        // source-type key each URL is written.
        checkLicense();

        for (TTLiveURLComponent component : urlComponents) {
            // Created inside the loop, so with no entries the tree is never built by this call.
            if (infoData == null) {
                infoData = new JSONObject();
            }

            // "data" is created once and shared by all entries; later passes find it and reuse it.
            if (!infoData.has("data")) {
                JSONObject data = new JSONObject();
                try {
                    infoData.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The ABR block goes under the top-level "common" key and is written at most once per
            // instance; its flags are stored as the strings "1", not numbers.
            if (mEnableABR && !infoData.has("common")) {
                JSONObject common = new JSONObject();
                try {
                    infoData.put("common", common);
                    JSONObject auto = new JSONObject();
                    common.put("auto", auto);
                    auto.put("strategy", "abr_bb_4live");
                    auto.put("enable", "1");
                    auto.put("enable_origin_resolution", "1");
                    // The default resolution and the list are copied out as given; a null list
                    // gives an empty "list" array, and list order follows mResolutionList.
                    auto.put("default", mABRDefaultResolution);
                    JSONArray list = new JSONArray();
                    auto.put("list", list);
                    if (mResolutionList != null) {
                        for (String resolution : mResolutionList) {
                            list.put(resolution);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Create-if-missing followed by a fetch makes entries with the same resolution share
            // one node instead of replacing each other.
            JSONObject data = infoData.optJSONObject("data");
            if (!data.has(component.getmResolution())) {
                JSONObject resolutionObj = new JSONObject();
                try {
                    data.put(component.getmResolution(), resolutionObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject resolutionObj = data.optJSONObject(component.getmResolution());
            // The same pattern one level down: entries with equal resolution and source type share
            // a source-type node.
            if (!resolutionObj.has(component.getMediaSourceType())) {
                JSONObject sourceTypeObj = new JSONObject();
                try {
                    resolutionObj.put(component.getMediaSourceType(), sourceTypeObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject sourceTypeObj = resolutionObj.optJSONObject(component.getMediaSourceType());
            try {
                // Written on every pass, so for two entries with the same resolution, source type
                // and format the later URL replaces the earlier one.
                sourceTypeObj.put(component.getMediaFormat(), component.getURL());
                // sdk_params is built only for the first entry that reaches a node; for example an
                // "flv" and then an "hls" entry under origin/main give two URLs but SuggestFormat
                // "flv".
                if (!sourceTypeObj.has("sdk_params")) {
                    JSONObject sdkParams = new JSONObject();
                    sdkParams.put("VCodec", component.getEncodeType());
                    sdkParams.put("SuggestFormat", component.getMediaFormat());
                    // Starts equal to the format; getVpassQuicParams overwrites it with "quic"
                    // when QUIC is on.
                    sdkParams.put("SuggestProtocol", component.getMediaFormat());

                    // ABR tuning keys appear only for entries that carry an ABR parameter object.
                    if (component.getTTLiveURLABRParams() != null) {
                        sdkParams.put("ABRCheckInterval", component.getTTLiveURLABRParams().getmABRCheckInterval());
                        sdkParams.put("ABRMethod", component.getTTLiveURLABRParams().getmABRMethod());
                        sdkParams.put("EnableABRCheckEnhance", component.getTTLiveURLABRParams().getmEnableABRCheckEnhance());
						// gop is written only when positive, while every other ABR key is written
						// whatever its value.
						if(component.getTTLiveURLABRParams().getGop()>0){
                            sdkParams.put("gop", component.getTTLiveURLABRParams().getGop());
                        }
                        sdkParams.put("vbitrate", component.getTTLiveURLABRParams().getVbitrate());
                        sdkParams.put("EnableAbrCodecCheck", component.getTTLiveURLABRParams().getEnableCodecCheck());
                        sdkParams.put("ABRCounterThreshold", component.getTTLiveURLABRParams().getCounterThreshold());
                        sdkParams.put("ABRTargetBuffer", component.getTTLiveURLABRParams().getTargetBuffer());
                        sdkParams.put("ABRSafeBuffer", component.getTTLiveURLABRParams().getSafeBuffer());

                    }

                    // Only "lls" entries get this block; it is parsed into a nested JSON object,
                    // so it is sent as an object rather than as a string.
                    if (MEDIA_FORMAT_LLS.equals(component.getMediaFormat())) {
                        String LLSConfig = "{\n" +
                                "\t\t\t\"EnableCustomLog\": 0,\n" +
                                "\t\t\t\"EnableDtls\": false,\n" +
                                "\t\t\t\"EnablePreload\": 0,\n" +
                                "\t\t\t\"EnableRTCOes\": 1,\n" +
                                "\t\t\t\"EnableRtsOffScreen\": 1,\n" +
                                "\t\t\t\"EnableRtsSDK\": 1,\n" +
                                "\t\t\t\"EnableSDKDns\": 1,\n" +
                                "\t\t\t\"EnableUrlWithNetType\": 1,\n" +
                                "\t\t\t\"EngineParams\": {\n" +
                                "\t\t\t\t\"engine_ANM\": {\n" +
                                "\t\t\t\t\t\"jb_param\": {\n" +
                                "\t\t\t\t\t\t\"buffer_level_range\": 6,\n" +
                                "\t\t\t\t\t\t\"bufferlevel\": 12,\n" +
                                "\t\t\t\t\t\t\"enable_adapt_scale\": true,\n" +
                                "\t\t\t\t\t\t\"enable_multi_check_peak\": true,\n" +
                                "\t\t\t\t\t\t\"enable_quick_respond_histogram\": true,\n" +
                                "\t\t\t\t\t\t\"enable_target_level_unit_ms\": true,\n" +
                                "\t\t\t\t\t\t\"force_play_threshold_ms\": 1000,\n" +
                                "\t\t\t\t\t\t\"maxdelay\": 2000,\n" +
                                "\t\t\t\t\t\t\"maxpacket\": 200,\n" +
                                "\t\t\t\t\t\t\"min_time_scale_interval\": 18,\n" +
                                "\t\t\t\t\t\t\"quick_respond_histogram_version\": 1\n" +
                                "\t\t\t\t\t}\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"engine_Performance\": {\n" +
                                "\t\t\t\t\t\"stats\": {\n" +
                                "\t\t\t\t\t\t\"on\": false\n" +
                                "\t\t\t\t\t}\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"engine_VNM\": {\n" +
                                "\t\t\t\t\t\"jitter_buffer\": {\n" +
                                "\t\t\t\t\t\t\"packet_buffer_max_size\": 16384\n" +
                                "\t\t\t\t\t},\n" +
                                "\t\t\t\t\t\"rtx_fec\": {\n" +
                                "\t\t\t\t\t\t\"enable_delayed_frames_render\": true,\n" +
                                "\t\t\t\t\t\t\"enable_drop_frames\": false,\n" +
                                "\t\t\t\t\t\t\"enable_smooth_render\": true,\n" +
                                "\t\t\t\t\t\t\"enable_smooth_sync\": true,\n" +
                                "\t\t\t\t\t\t\"enable_sr_sync_monitor\": true,\n" +
                                "\t\t\t\t\t\t\"enable_sync_monitor\": false,\n" +
                                "\t\t\t\t\t\t\"flv_sync_ratio\": 0,\n" +
                                "\t\t\t\t\t\t\"max_nack_packets\": 2000,\n" +
                                "\t\t\t\t\t\t\"max_reordering_seq_num\": 8000,\n" +
                                "\t\t\t\t\t\t\"max_smooth_delay\": 2000,\n" +
                                "\t\t\t\t\t\t\"min_target_delay\": 300,\n" +
                                "\t\t\t\t\t\t\"quick_av_sync_filter_num\": 10,\n" +
                                "\t\t\t\t\t\t\"quick_av_sync_interval\": 100,\n" +
                                "\t\t\t\t\t\t\"quick_av_sync_mode\": true,\n" +
                                "\t\t\t\t\t\t\"resend_times\": 15,\n" +
                                "\t\t\t\t\t\t\"smooth_ratio\": 0.15,\n" +
                                "\t\t\t\t\t\t\"smooth_win_size\": 5000,\n" +
                                "\t\t\t\t\t\t\"stall_threshold\": 200\n" +
                                "\t\t\t\t\t},\n" +
                                "\t\t\t\t\t\"tccbwe\": {\n" +
                                "\t\t\t\t\t\t\"enable\": true,\n" +
                                "\t\t\t\t\t\t\"intergrate_tcc\": true\n" +
                                "\t\t\t\t\t}\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"engine_VPM\": {\n" +
                                "\t\t\t\t\t\"enable_bframe_decode\": true\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"engine_firstFrame\": {\n" +
                                "\t\t\t\t\t\"force_to_send_last_packet_enabled\": true,\n" +
                                "\t\t\t\t\t\"fps_limit_seconds\": 1,\n" +
                                "\t\t\t\t\t\"store_packet_enabled\": true\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"engine_videocodec\": {\n" +
                                "\t\t\t\t\t\"bytevc1\": {\n" +
                                "\t\t\t\t\t\t\"hw_dec\": {\n" +
                                "\t\t\t\t\t\t\t\"enable\": true\n" +
                                "\t\t\t\t\t\t}\n" +
                                "\t\t\t\t\t},\n" +
                                "\t\t\t\t\t\"hw_decode_smooth_output\": false,\n" +
                                "\t\t\t\t\t\"specl_cfg\": {\n" +
                                "\t\t\t\t\t\t\"dec_slow_send_strategy\": {\n" +
                                "\t\t\t\t\t\t\t\"max_allowed_cache_frames\": 0\n" +
                                "\t\t\t\t\t\t}\n" +
                                "\t\t\t\t\t}\n" +
                                "\t\t\t\t},\n" +
                                "\t\t\t\t\"targetCodec\": \"ByteVC1\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"FallbackThreshold\": 5000,\n" +
                                "\t\t\t\"HWDecodeOverloadMaxNum\": 30,\n" +
                                "\t\t\t\"MaxRetryCount\": 20,\n" +
                                "\t\t\t\"EnableMainBackup\":1,\n" +
                                "\t\t\t\"PlayingLogInterval\": 2000,\n" +
                                "\t\t\t\"RtcProfileParameter\": {\n" +
                                "\t\t\t\t\"alog_has_rts\": 1,\n" +
                                "\t\t\t\t\"audio_pre_threshold\": 3000,\n" +
                                "\t\t\t\t\"auido_frames_max_in_cache\": 150,\n" +
                                "\t\t\t\t\"pc_bundle_policy\": 0,\n" +
                                "\t\t\t\t\"enable_parse_mediainfo_from_sdp\": 1,\n" +
                                "\t\t\t\t\"audio_to_sleep_threshold\": 0,\n" +
                                "\t\t\t\t\"decoder_frames_limit\": 10,\n" +
                                "\t\t\t\t\"enable_gles_cache_flexible\": 1,\n" +
                                "\t\t\t\t\"enable_gles_texture_cache\": 1,\n" +
                                "\t\t\t\t\"enable_oes_render_limit_video_size\": 1,\n" +
                                "\t\t\t\t\"enable_rts_log_to_alog\": 0,\n" +
                                "\t\t\t\t\"enable_rts_render_avsync\": 1,\n" +
                                "\t\t\t\t\"enable_sync_buffer_timestamp_adjust\": 1,\n" +
                                "\t\t\t\t\"firstframe_timeout\": 2000,\n" +
                                "\t\t\t\t\"fix_log_crash\": 1,\n" +
                                "\t\t\t\t\"gles_cache_initial_texture_count\": 3,\n" +
                                "\t\t\t\t\"gles_cache_max_texture_count\": 10,\n" +
                                "\t\t\t\t\"gles_cache_use_sleep\": 0,\n" +
                                "\t\t\t\t\"max_expand_change_scale\": 30,\n" +
                                "\t\t\t\t\"max_shrink_change_scale\": 20,\n" +
                                "\t\t\t\t\"rtsplay_udp_start_timeout\": 2000,\n" +
                                "\t\t\t\t\"use_fdk_aac\": 0,\n" +
                                "\t\t\t\t\"use_pre_codec\": 1,\n" +
                                "\t\t\t\t\"video_pre_threshold\": 3000\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"RtsOn32BitOff\": 1\n" +
                                "\t\t}\n" +
                                "\t}";
                        sdkParams.put("LLSConfig", new JSONObject(LLSConfig));
                    }

                    //超分辨率配置
                    JSONObject NNSR = new JSONObject();
                    // Added to every sdk_params whatever the format, with the same fixed bounds of
                    // 1280 and 600 on the longer and shorter sides and a frame-rate bound of 30.
                    NNSR.put("Enabled", 1);
                    NNSR.put("LongerSideUpperBound", 1280);
                    NNSR.put("ShorterSideUpperBound", 600);
                    NNSR.put("FrameRateUpperBound", 30);
                    NNSR.put("ModuleName", "live_pull");
                    sdkParams.put("NNSR", NNSR);

                    // Applied after the other keys so that its "quic" protocol value replaces the
                    // format-based one written above.
                    if (component.ismUseQuic()) {
                        getVpassQuicParams(sdkParams);
                    }

                    // Attached last, so a JSONException anywhere above leaves this node without
                    // sdk_params while keeping the URL already written; a later entry for the same
                    // node would then build the block.
                    sourceTypeObj.put("sdk_params", sdkParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // The log line carries the whole tree, including every stream URL.
        MyLog.i(TAG, TAG + ", getStreamInfo: " + ",infoData:" + infoData.toString());
        // Returns a snapshot string; the tree itself stays in infoData for the next call.
        return infoData.toString();
    }

    /**
     * Changes the given sdk_params in place: it switches the protocol to "quic", sets the save and
     * downgrade flags and a QUIC version of 43, and adds port maps under a "common" object nested
     * inside sdk_params, which is separate from the top-level ABR "common".
     */
    private void getVpassQuicParams(JSONObject sdkParams) {
        try {
            sdkParams.put("SuggestProtocol", "quic");
            sdkParams.put("EnableSaveSCFG", 1);
            sdkParams.put("QuicVersion", 43);
            sdkParams.put("ProtocolDowngrade", 1);
            // Reuses an existing nested "common" so its other keys are kept; in the getStreamInfo
            // flow sdk_params is freshly built, so a new one is made there.
            JSONObject common = sdkParams.optJSONObject("common");
            if (common == null) {
                common = new JSONObject();
            }
            JSONObject httpPorts = new JSONObject();
            // Both "quic" and "quicU" map to port 80, and the same pair is written for http_ports
            // and rtmp_ports.
            httpPorts.put("quic", 80);
            httpPorts.put("quicU", 80);
            common.put("http_ports", httpPorts);
            JSONObject rtmpPorts = new JSONObject();
            rtmpPorts.put("quic", 80);
            rtmpPorts.put("quicU", 80);
            common.put("rtmp_ports", rtmpPorts);
            sdkParams.put("common", common);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
