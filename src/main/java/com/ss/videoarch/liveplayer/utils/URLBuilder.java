/*
 * Turns a VeLivePlayerStreamData into the JSON stream description the player consumes, and also
 * parses single URL strings. buildStreamDataJson walks the main streams and then the backup
 * streams. It groups their URLs by converted resolution under "main" and "backup" entries and
 * attaches an sdk_params object to each. The merge helpers fill sdk_params: each takes the config
 * from PlayerStrategyConfig when it returns one, otherwise it parses a built-in default string and
 * overlays the caller's override from playerSetParams through recursiveMergeProperty. Nothing
 * mutable is kept between calls; the defaults are strings parsed anew on each use.
 */
package com.ss.videoarch.liveplayer.utils;

import android.text.TextUtils;

import com.ss.videoarch.liveplayer.VeLivePlayerConfiguration;
import com.ss.videoarch.liveplayer.VeLivePlayerDef;
import com.ss.videoarch.liveplayer.VeLivePlayerStreamData;
import com.ss.videoarch.liveplayer.config.PlayerStrategyConfig;
import com.ss.videoarch.liveplayer.log.MyLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class URLBuilder {
    private static final String TAG = "URLBuilder";

    /**
     * Parses urlStr with java.net.URL. A malformed or null string is logged at debug level and
     * null comes back instead of an exception, so callers must check the result for null.
     */
    public static final URL build(String urlStr) {
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (Exception e) {
            MyLog.d(TAG, e.toString());
        }

        return url;
    }

    /**
     * Produces {"common": {...}, "data": {...}}. Each playerSetParams entry is fetched with get
     * and may be absent; the merge helpers then fall back to defaults alone. On a JSONException
     * the stack trace is printed and the partly filled object is still returned.
     */
    public static JSONObject buildStreamDataJson(VeLivePlayerStreamData streamData, VeLivePlayerConfiguration configuration, Map<String, JSONObject> playerSetParams) {
        JSONObject streamDataJson = new JSONObject();
        try {
            JSONObject innerDataJson = new JSONObject();
            List<VeLivePlayerStreamData.VeLivePlayerStream> streams = new ArrayList<>();
            List<String> resolutions = new ArrayList<>();
            // Main streams are added first, so for each resolution the main stream is handled
            // before the backup ones. A null list is skipped.
            if (streamData.mainStreamList != null) streams.addAll(streamData.mainStreamList);
            if (streamData.backupStreamList != null) streams.addAll(streamData.backupStreamList);

            // Maps each converted resolution string to an object holding its "main" and "backup"
            // quality entries. For example, a main stream and a backup stream at the same
            // resolution both end up under one key.
            Map<String, JSONObject> resolutionCache = new HashMap<>();

            if (streams.size() > 0) {
                for (VeLivePlayerStreamData.VeLivePlayerStream stream : streams) {
                    JSONObject resolution = null;
                    JSONObject quality = null;
                    JSONObject sdkParams = null;

                    // A stream whose resolution converts to empty is dropped. A recognised
                    // resolution goes into resolutions before the URL and format checks, so the
                    // ABR list gets one entry per such stream, duplicates included, even when that
                    // stream is skipped next.
                    String isr = LiveUtils.convertResolutionStr(stream.resolution);
                    if (TextUtils.isEmpty(isr)) {
                        continue;
                    } else {
                        resolutions.add(isr);
                    }

                    String format = LiveUtils.convertFormatStr(stream.format);
                    if (TextUtils.isEmpty(stream.url) || TextUtils.isEmpty(format)) {
                        continue;
                    }

                    // When an earlier stream already built an object for this resolution, its
                    // quality entry of the same stream type is reused. Two main streams at one
                    // resolution with different formats therefore share one quality object holding
                    // one URL key per format. A stream of the other type starts a fresh quality
                    // object.
                    if (!resolutionCache.isEmpty() && resolutionCache.get(isr) != null) {
                        resolution = resolutionCache.get(isr);
                        if (resolution != null) {
                            String type;
                            if (stream.streamType == VeLivePlayerDef.VeLivePlayerStreamType.VeLivePlayerStreamTypeMain) {
                                type = "main";
                            } else {
                                type = "backup";
                            }
                            quality = resolution.optJSONObject(type);
                        }
                    }

                    if (quality == null) quality = new JSONObject();

                    // RTM URLs are stored under "lls" rather than under the converted format
                    // string. Any other format uses its converted string as the key, so a later
                    // stream of the same type and format overwrites the earlier URL.
                    if (stream.format.equals(VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatRTM)) {
                        quality.put("lls", stream.url);
                    } else {
                        quality.put(format, stream.url);
                    }

                    // sdkParams is rebuilt for every stream. Apart from the FLV block, its content
                    // depends only on streamData, configuration and playerSetParams, so streams of
                    // the same format get equal params.
                    sdkParams = new JSONObject();
                    // Scales the bitrate by 1000 in long arithmetic; for example 2500 becomes
                    // 2500000. The 1000L keeps the product from overflowing int.
                    sdkParams.put("vbitrate", stream.bitrate * 1000L);

                    String defaultFormat = LiveUtils.convertFormatStr(streamData.defaultFormat);
                    // The suggested format comes from the stream data's default format, not from
                    // this stream's own format. An RTM default also attaches the LLS config, built
                    // from the RTM override.
                    if (streamData.defaultFormat.equals(VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatRTM)) {
                        sdkParams.put("SuggestFormat", "lls");
                        JSONObject cache = playerSetParams.get("VeLivePlayerKeySetParamsRTM");
                        mergeLLSConfig(sdkParams, configuration, cache);
                    } else {
                        sdkParams.put("SuggestFormat", defaultFormat);
                    }

                    String protocol = LiveUtils.convertProtocolStr(streamData.defaultProtocol);
                    // SuggestProtocol is set only when the protocol converts to a non-empty
                    // string, and only "quic" pulls in the QUIC config.
                    if (!TextUtils.isEmpty(protocol)) {
                        sdkParams.put("SuggestProtocol", protocol);
                        if (protocol.equals("quic")) {
                            JSONObject cache = playerSetParams.get("VeLivePlayerKeySetParamsQUIC");
                            mergeQuicConfig(sdkParams, cache);
                        }

                    }

                    // The ABR method config is merged whenever the global switch is on, whether or
                    // not streamData.enableABR is set; that flag only gates the "common" block
                    // below.
                    if (PlayerStrategyConfig.enableAbr()) {
                        JSONObject cache = playerSetParams.get("VeLivePlayerKeySetParamsABR");
                        mergeAbrConfig(sdkParams, cache);
                    }

                    // For FLV streams only, the network-adapt object from PlayerStrategyConfig,
                    // when non-null, is merged first, then the low-latency FLV config, which may
                    // add nothing.
                    if (stream.format.equals(VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV)) {
                        JSONObject netAdapt = PlayerStrategyConfig.generateNetAdapt();
                        if (netAdapt != null) {
                            PlayerStrategyConfig.mergeJSONObject(netAdapt, sdkParams);
                        }
                        JSONObject cache = playerSetParams.get("VeLivePlayerKeySetParamsLowLatencyFLV");
                        mergeLowLatencyFLVConfig(sdkParams, cache);
                    }

                    // The sharpen and FLV bandwidth-estimation configs are merged for every
                    // stream, whatever its format.
                    JSONObject cache = playerSetParams.get("VeLivePlayerKeySetParamsSharpen");
                    mergeSharpenConfig(sdkParams, cache);

                    cache = playerSetParams.get("VeLivePlayerKeySetParamsFLVBandwidthEstimated");
                    mergeFLVBandwidthEstimatedConfig(sdkParams, cache);

                    // Stored after all merges so the object is complete. When a quality object is
                    // shared, this put replaces the sdk_params written by the earlier stream, so
                    // the last stream wins.
                    quality.put("sdk_params", sdkParams);


                    // For a new resolution this creates the object and the cache entry below. For
                    // a known one, put stores the same object again.
                    if (resolution == null) resolution = new JSONObject();
                    if (stream.streamType == VeLivePlayerDef.VeLivePlayerStreamType.VeLivePlayerStreamTypeMain) {
                        resolution.put("main", quality);
                    } else {
                        resolution.put("backup", quality);
                    }
                    resolutionCache.put(isr, resolution);

                }
            }

            // Copies every cached resolution into data. HashMap iteration gives no particular key
            // order.
            Iterator<Map.Entry<String, JSONObject>> it = resolutionCache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JSONObject> entry = it.next();
                innerDataJson.put(entry.getKey(), entry.getValue());
            }


            // The adaptive-bitrate block is written only when both the stream data and the global
            // strategy config enable ABR.
            if (streamData.enableABR && PlayerStrategyConfig.enableAbr()) {

                JSONObject commonJson = new JSONObject();

                JSONObject autoJson = new JSONObject();
                autoJson.put("strategy", "abr_bb_4live");
                autoJson.put("enable", "1");
                autoJson.put("default", LiveUtils.convertResolutionStr(streamData.defaultResolution));

                JSONArray defLists = new JSONArray();
                // The list keeps stream order, main streams before backup ones, and may repeat a
                // resolution.
                for (String s : resolutions) {
                    defLists.put(s);
                }
                autoJson.put("list", defLists);
                autoJson.put("enable_origin_resolution", 1);

                commonJson.put("auto", autoJson);
                streamDataJson.put("common", commonJson);
            }
            // data is always written, as an empty object when no stream passed the filters.
            streamDataJson.put("data", innerDataJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return streamDataJson;
    }

    /**
     * The config from PlayerStrategyConfig is used as is when present. Only when it is absent is
     * LLSConfig_ parsed and the RTM override laid over it, so the caller's override has no effect
     * while a strategy config exists. The configuration edits come last and so win over both
     * sources.
     */
    private static void mergeLLSConfig(JSONObject rootJson, VeLivePlayerConfiguration configuration, JSONObject tempCache) {
        JSONObject LLSConfig = PlayerStrategyConfig.getLLSConfig();
        if (LLSConfig == null) {
            try {
                LLSConfig = new JSONObject(LLSConfig_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, LLSConfig);
            }
        }

        try {
            if (configuration != null) {
                // With hardware decoding off, engine_videocodec is replaced whole rather than
                // merged. hw_dec enable becomes false for both bytevc1 and h264, and the default's
                // hw_decode_smooth_output and specl_cfg entries are dropped.
                if (!configuration.enableHardwareDecode) {
                    JSONObject engineParams = LLSConfig.optJSONObject("EngineParams");
                    engineParams.put("engine_videocodec", new JSONObject("{\"bytevc1\": {\"hw_dec\": {\"enable\": false}},\"h264\": {\"hw_dec\": {\"enable\": false}}}"));
                    LLSConfig.put("EngineParams", engineParams);
                }

                // 5000 equals the default FallbackThreshold, so a 5000 or non-positive timeout
                // leaves the values as they are. For example, 8000 sets both FallbackThreshold and
                // RtcProfileParameter.firstframe_timeout to 8000. rtcProfile is edited in place
                // inside LLSConfig, so it needs no re-put.
                if (configuration.networkTimeoutMs != 5000 && configuration.networkTimeoutMs > 0) {
                    LLSConfig.put("FallbackThreshold", configuration.networkTimeoutMs);
                    JSONObject rtcProfile = LLSConfig.optJSONObject("RtcProfileParameter");
                    rtcProfile.put("firstframe_timeout", configuration.networkTimeoutMs);
                }
            }

            // Stored under the single key "LLSConfig" in sdkParams. The other helpers instead hand
            // their object to PlayerStrategyConfig.mergeJSONObject.
            rootJson.put("LLSConfig", LLSConfig);
        } catch (JSONException e) {
                e.printStackTrace();
        }
    }

    /**
     * Uses the strategy sharpen config when one exists; otherwise parses bmfSharpenConfig_ and
     * overlays tempCache. The result and sdkParams then go to
     * PlayerStrategyConfig.mergeJSONObject.
     */
    private static void mergeSharpenConfig(JSONObject sdkParams, JSONObject tempCache)  {
        JSONObject sharpenJson = PlayerStrategyConfig.getBMFSharpenConfig();
        if (sharpenJson == null) {
            try {
                sharpenJson = new JSONObject(bmfSharpenConfig_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, sharpenJson);
            }
        }
        PlayerStrategyConfig.mergeJSONObject(sharpenJson, sdkParams);
    }

    /**
     * Same order as the sharpen helper: strategy config first, otherwise the parsed
     * flvBandwidthEstimated_ default with tempCache laid over it.
     */
    private static void mergeFLVBandwidthEstimatedConfig(JSONObject sdkParams, JSONObject tempCache) {
        JSONObject flvBandwidthEstimated = PlayerStrategyConfig.getFLVBandwidthEstimatedConfig();
        if (flvBandwidthEstimated == null) {
            try {
                flvBandwidthEstimated = new JSONObject(flvBandwidthEstimated_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, flvBandwidthEstimated);
            }
        }
        PlayerStrategyConfig.mergeJSONObject(flvBandwidthEstimated, sdkParams);
    }

    /**
     * Without a strategy config, a three-key default is built inline and the caller's override
     * goes on top. A cache holding only QuicVersion replaces that key and keeps the other two.
     */
    private static void mergeQuicConfig(JSONObject sdkParams, JSONObject tempCache) {
        JSONObject quicJson = PlayerStrategyConfig.getQuicConfig();
        if (quicJson == null) {
            quicJson = new JSONObject();
            try {
                quicJson.put("EnableSaveSCFG", 1);
                quicJson.put("ProtocolDowngrade", 1);
                quicJson.put("QuicVersion", 43);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, quicJson);
            }
        }
        PlayerStrategyConfig.mergeJSONObject(quicJson, sdkParams);
    }

    /**
     * There is no built-in ABR default. Without a strategy config the object holds only the
     * caller's override, or stays empty when tempCache is null.
     */
    private static void mergeAbrConfig(JSONObject sdkParams, JSONObject tempCache) {
        JSONObject abrJson = PlayerStrategyConfig.getAbrMethodConfig();
        if (abrJson == null) {
            abrJson = new JSONObject();
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, abrJson);
            }
        }
        PlayerStrategyConfig.mergeJSONObject(abrJson, sdkParams);
    }

    private static void mergeLowLatencyFLVConfig(JSONObject sdkParams, JSONObject tempCache) {
        JSONObject LowLatencyFLVJson = PlayerStrategyConfig.getLowLatencyFLVConfig();
        if (LowLatencyFLVJson == null) {
            try {
                LowLatencyFLVJson = new JSONObject(LowLatencyFLV_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempCache != null) {
                URLBuilder.recursiveMergeProperty(tempCache, LowLatencyFLVJson);
            }
        }
        // optInt returns 0 for a missing or non-numeric key, and the built-in default has both
        // flags at 0, so the default alone never merges. An override
        // {"EnableLowLatencyFLV":1,"NetworkAdapt":{"Enabled":1}} turns it on, and the recursive
        // merge keeps the other NetworkAdapt defaults.
        if (LowLatencyFLVJson != null && LowLatencyFLVJson.optInt("EnableLowLatencyFLV") == 1) {
            JSONObject NetworkAdapt = LowLatencyFLVJson.optJSONObject("NetworkAdapt");
            if (NetworkAdapt != null && NetworkAdapt.optInt("Enabled") == 1) {
                PlayerStrategyConfig.mergeJSONObject(LowLatencyFLVJson, sdkParams);
            }
        }
    }

    // Copies every entry of template into merge, descending into nested objects present in both.
    private static void recursiveMergeProperty(JSONObject template, JSONObject merge) {
        // Template values win. A missing key is added; if both values are JSONObjects the merge
        // recurses, and anything else, arrays and mismatched types included, is overwritten whole.
        // For example, template {"A":{"x":1}} over {"A":{"x":0,"y":2}} gives {"A":{"x":1,"y":2}}.
        if (template == null || merge == null) {
            return ;
        }
        try {
            Iterator<String> keys  = template.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                if (!merge.has(name)) {
                    merge.put(name, template.get(name));
                } else {
                    Object value1 = template.get(name);
                    Object value2 = merge.get(name);
                    if (value1.getClass() == JSONObject.class && (value1.getClass() == value2.getClass())) {
                        JSONObject json1 = (JSONObject) value1;
                        JSONObject json2 = (JSONObject) value2;
                        recursiveMergeProperty(json1, json2);
                    } else {
                        merge.put(name, value1);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop partway through: keys already copied stay in merge and
            // only a warning is logged.
            MyLog.w(TAG, "recursiveMerge fail");
        }
    }

    /**
     * Default RTM config, parsed into a fresh JSONObject on each mergeLLSConfig call, so the edits
     * made there do not carry over between calls. Its FallbackThreshold equals the value
     * mergeLLSConfig treats as unchanged.
     */
    private final static String LLSConfig_ =
            "{\n" +
            "            \"DisableRtmStat\": 1,\n" +
            "            \"EnableCustomLog\": 1,\n" +
            "            \"EnableDtls\": false,\n" +
            "            \"EnablePreload\": 0,\n" +
            "            \"EnableRTCOes\": 1,\n" +
            "            \"EnableRtsOffScreen\": 1,\n" +
            "            \"EnableRtsSDK\": 5,\n" +
            "            \"EnableSDKDns\": 1,\n" +
            "            \"EnableMiniSdp\":1,\n" +
            "            \"EngineParams\": {\n" +
            "                \"engine_ANM\": {\n" +
            "                    \"jitterbuffer\": {\n" +
            "                        \"buffer_level_range\": 6,\n" +
            "                        \"enable_adapt_scale\": true,\n" +
            "                        \"enable_target_level_unit_ms\": true,\n" +
            "                        \"force_play_threshold_ms\": 1000,\n" +
            "                        \"histogram\": {\n" +
            "                            \"enable_quick_respond_histogram\": true,\n" +
            "                            \"max_history_ms\": 1000,\n" +
            "                            \"quick_respond_histogram_version\": 1\n" +
            "                        },\n" +
            "                        \"jb_min_delay_ms\": 300,\n" +
            "                        \"max_span_delay_ms\": 1000,\n" +
            "                        \"maxdelay\": 1000,\n" +
            "                        \"maxpacket\": 500,\n" +
            "                        \"peak_detector\": {\n" +
            "                            \"enable_multi_check_peak\": true,\n" +
            "                            \"peak_max_peak_height_ms_level0\": 1000,\n" +
            "                            \"peak_max_peak_height_ms_level1\": 160,\n" +
            "                            \"peak_max_peak_height_ms_level2\": 100,\n" +
            "                            \"peak_max_peak_hold_ms_level0\": 4000,\n" +
            "                            \"peak_max_peak_hold_ms_level1\": 6000,\n" +
            "                            \"peak_max_peak_hold_ms_level2\": 10000,\n" +
            "                            \"peak_min_peak_hold_ms_level0\": 2000,\n" +
            "                            \"peak_min_peak_hold_ms_level1\": 2600,\n" +
            "                            \"peak_min_peak_hold_ms_level2\": 5000\n" +
            "                        },\n" +
            "                        \"plc\": {\n" +
            "                            \"max_plc_fb_consecutive_num\": 3,\n" +
            "                            \"plc_hold_ms\": 15000\n" +
            "                        }\n" +
            "                    }\n" +
            "                },\n" +
            "                \"engine_Log\": {\n" +
            "                    \"adm_level\": \"info\",\n" +
            "                    \"default_level\": \"info\",\n" +
            "                    \"enable_logging_into_file\": false\n" +
            "                },\n" +
            "                \"engine_Performance\": {\n" +
            "                    \"stats\": {\n" +
            "                        \"on\": false\n" +
            "                    }\n" +
            "                },\n" +
            "                \"engine_VNM\": {\n" +
            "                    \"jitterbuffer\": {\n" +
            "                        \"avsync\": {\n" +
            "                            \"enable_smooth_sync\": true,\n" +
            "                            \"enable_sr_sync_monitor\": true,\n" +
            "                            \"enable_sync_monitor\": false,\n" +
            "                            \"quick_av_sync_filter_num\": 30,\n" +
            "                            \"quick_av_sync_interval\": 100,\n" +
            "                            \"quick_av_sync_mode\": true\n" +
            "                        },\n" +
            "                        \"congestion\": {\n" +
            "                            \"enable_drop_frames\": false\n" +
            "                        },\n" +
            "                        \"delay_render\": {\n" +
            "                            \"enable_delayed_frames_render\": true\n" +
            "                        },\n" +
            "                        \"enable_update_jitter_no_dec_frame\": true,\n" +
            "                        \"enable_video_del_nack_list_on_dec\": true,\n" +
            "                        \"jb_history_max_ms\": 300,\n" +
            "                        \"low_delay\": {\n" +
            "                            \"enable_low_delay_jitter_mode\": true,\n" +
            "                            \"limit_extrapolate_localtime_ms\": 50,\n" +
            "                            \"low_delay_adaptive_max_ms\": 800,\n" +
            "                            \"low_delay_adaptive_min_ms\": 300,\n" +
            "                            \"low_delay_noise_std_devs\": 3.13,\n" +
            "                            \"low_jitter_update_interval_ms\": 120,\n" +
            "                            \"max_jitter_by_frame_bps_var_ms\": 25,\n" +
            "                            \"stall_count_timeout_ms\": 25000\n" +
            "                        },\n" +
            "                        \"min_target_delay\": 600,\n" +
            "                        \"packet_buffer_max_size\": 16384,\n" +
            "                        \"smooth_render\": {\n" +
            "                            \"max_smooth_delay\": 1000,\n" +
            "                            \"stall_threshold\": 200\n" +
            "                        },\n" +
            "                        \"video_jb_mode\": 2,\n" +
            "                        \"video_stall_threshold\": 200\n" +
            "                    },\n" +
            "                    \"use_old_configure\": false\n" +
            "                },\n" +
            "                \"engine_VPM\": {\n" +
            "                    \"enable_bframe_decode\": true\n" +
            "                },\n" +
            "                \"engine_firstFrame\": {\n" +
            "                    \"force_to_send_last_packet_enabled\": true,\n" +
            "                    \"fps_limit_seconds\": 1,\n" +
            "                    \"store_packet_enabled\": true\n" +
            "                },\n" +
            "                \"engine_videocodec\": {\n" +
            "                    \"bytevc1\": {\n" +
            "                        \"hw_dec\": {\n" +
            "                            \"enable\": true\n" +
            "                        }\n" +
            "                    },\n" +
            "                    \"hw_decode_smooth_output\": false,\n" +
            "                    \"specl_cfg\": {\n" +
            "                        \"dec_slow_send_strategy\": {\n" +
            "                            \"max_allowed_cache_frames\": 0\n" +
            "                        }\n" +
            "                    }\n" +
            "                },\n" +
            "                \"targetCodec\": \"ByteVC1\"\n" +
            "            },\n" +
            "            \"FallbackThreshold\":5000,\n" +
            "            \"MaxRetryCount\":20,\n" +
            "            \"PlayingLogInterval\":2000,\n" +
            "            \"RtcProfileParameter\": {\n" +
            "                \"alog_has_rts\": 1,\n" +
            "                \"audio_pre_threshold\": 3000,\n" +
            "                \"audio_to_sleep_threshold\": 0,\n" +
            "                \"auido_frames_max_in_cache\": 0,\n" +
            "                \"decoder_frames_limit\": 20,\n" +
            "                \"decoder_frames_limit_adjust\": 0,\n" +
            "                \"enable_audio_pts_adjust\": 1,\n" +
            "                \"enable_codec_ready_msg_simu\": 0,\n" +
            "                \"enable_memory_pool\": 1,\n" +
            "                \"enable_parse_mediainfo_from_sdp\": 1,\n" +
            "                \"enable_rts_log_to_alog\": 1,\n" +
            "                \"enable_rts_render_avsync\": 1,\n" +
            "                \"enable_skip_sei_in_key_frame\": 1,\n" +
            "                \"enable_sync_buffer_timestamp_adjust\": 1,\n" +
            "                \"enable_video_refresh_drop\": 0,\n" +
            "                \"enable_video_resolution_change\": 0,\n" +
            "                \"firstframe_timeout\": 1000,\n" +
            "                \"fix_log_crash\": 1,\n" +
            "                \"looper_sync_to_async_for_rts\": 1,\n" +
            "                \"max_expand_change_scale\": 30,\n" +
            "                \"max_render_series_ms\": 3000,\n" +
            "                \"max_shrink_change_scale\": 20,\n" +
            "                \"mini_sdp_port\":9929,\n" +
            "                \"minisdp_version\": 1,\n" +
            "                \"offer_have_aac_config\": 0,\n" +
            "                \"rtm_switch\": 4225,\n" +
            "                \"rtsplay_udp_start_timeout\": 1000,\n" +
            "                \"sync_version\": 2,\n" +
            "                \"use_fast_offer\": 0,\n" +
            "                \"use_fdk_aac\": 1,\n" +
            "                \"use_pre_codec\": 1,\n" +
            "                \"video_pre_threshold\": 3000,\n" +
            "                \"pc_bundle_policy\":0\n" +
            "            },\n" +
            "            \"RtsOn32BitOff\": 1\n" +
            "        }";

    /**
     * Default low-latency FLV config. EnableLowLatencyFLV and NetworkAdapt.Enabled are both 0, so
     * without an override the gate in mergeLowLatencyFLVConfig leaves sdkParams untouched.
     */
    private final static String LowLatencyFLV_ = "{\"EnableUseLSS\" : 0,\"UseFastOpenDurationFromSetAPI\" : 0,\"EnableStrategySDKEnable\": 0,\"BufferDataMs\": 1000,\"EnableLowLatencyFLV\": 0,\"FastOpenDuration\": -500,\"NetworkAdapt\": {    \"EnableFixPtsShift\": 1,    \"Enabled\": 0,    \"HurryMillisecond\": 1800,    \"HurrySpeed\": 1.1,    \"HurryStartMs\": 2500,    \"HurryStopType\": 1,    \"HurryTime\": 1800,    \"HurryType\": 0,    \"SlowSpeed\": 1},\"PlayingIntervalMs\": 20000}";

    /**
     * Default sharpen config: one BMFASF object with Enabled at 0. Through the recursive merge, an
     * override can change single fields and keep the rest.
     */
    private final static String bmfSharpenConfig_ = "{\n" +
            "\t\t\t\t\"BMFASF\": {\n" +
            "\t\t\t\t\t\"BMFGlobalThres\": 3,\n" +
            "\t\t\t\t\t\"BMFInitialWeight\": 1200,\n" +
            "\t\t\t\t\t\"BMFOverflowRatio\": 0.1,\n" +
            "\t\t\t\t\t\"BMFPoolSize\": 2,\n" +
            "\t\t\t\t\t\"BMFWeightThres\": 2,\n" +
            "\t\t\t\t\t\"EnableBMFAdaptive\": 1,\n" +
            "\t\t\t\t\t\"Enabled\": 0,\n" +
            "\t\t\t\t\t\"FrameRateUpperBound\": 30,\n" +
            "\t\t\t\t\t\"LongerSideLowerBound\": 952,\n" +
            "\t\t\t\t\t\"LongerSideUpperBound\": 1920,\n" +
            "\t\t\t\t\t\"LowWeightThres\": 1,\n" +
            "\t\t\t\t\t\"ShorterSideLowerBound\": 540,\n" +
            "\t\t\t\t\t\"ShorterSideUpperBound\": 1088\n" +
            "\t\t\t\t}\n" +
            "\t\t\t}";

    /**
     * Default FLV bandwidth-estimation config: one FLVTagBaseSpeed object, parsed on each call
     * like the other defaults.
     */
    private final static String flvBandwidthEstimated_ = "{\n" +
            "    \"FLVTagBaseSpeed\": {\n" +
            "        \"Enable\": 2,\n" +
            "        \"EnableAudioTag\": 0,\n" +
            "        \"UpdateInterval\": 1000,\n" +
            "        \"UpperBound\": 1000000000,\n" +
            "        \"LowerBound\": 0,\n" +
            "        \"WindowLength\": 30000\n" +
            "    }\n" +
            "}";
}
