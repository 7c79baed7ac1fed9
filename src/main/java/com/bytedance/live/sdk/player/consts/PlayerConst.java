/*
 * Holds two ready-made JSON configuration documents as string constants, and nothing else; no code
 * here reads, parses or changes them. Both texts share one layout. The top-level object has flat
 * flag and threshold fields, an "EngineParams" object that groups the "engine_*" sections plus
 * "targetCodec", and an "RtcProfileParameter" object of mostly integer settings. The two texts are
 * near copies that differ in only three places, so a shared setting must be edited in both to keep
 * them aligned. Reading any single setting means parsing the whole text as JSON.
 */
package com.bytedance.live.sdk.player.consts;

/**
 * Both fields are static final Strings built only from string literals joined with +, so each is a
 * compile-time constant. javac folds the pieces into one literal and copies that value into every
 * class that references the field, so a change here takes effect only once those classes are
 * recompiled too. The class declares no constructor and no instance state; it serves only as a
 * holder for the two constants.
 */
public class PlayerConst {
    /**
     * Every piece but the last ends in \n and starts with leading spaces, so the string is
     * pretty-printed JSON rather than a compact one; the whitespace means nothing to a JSON parser
     * but still counts toward the string's length. Value types are mixed. Most top-level and
     * "RtcProfileParameter" switches are the integers 0 or 1, while "EnableDtls" and the engine
     * flags are JSON booleans, "low_delay_noise_std_devs" is the decimal 3.13, and the log levels
     * are strings, so no single type can be assumed for a flag. Compared with LLSConfig, this text
     * adds "EnableMainBackup": 1, sets "FallbackThreshold" to 5000 instead of 2000, and sets
     * "firstframe_timeout" to 1000 instead of 2000.
     */
    public static final String RTM_DEFAULT_CUSTOM_PROPERTY =
            "{\n" +
            "            \"DisableRtmStat\": 1,\n" +
            "            \"EnableMainBackup\": 1,\n" +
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
            "                \"mini_sdp_port\":8000,\n" +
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
     * Same keys, nesting and values as RTM_DEFAULT_CUSTOM_PROPERTY, apart from the missing
     * "EnableMainBackup" entry, a "FallbackThreshold" of 2000 and an "RtcProfileParameter"
     * "firstframe_timeout" of 2000. The compiler sees only string literals, so a misspelled key,
     * an unbalanced brace or a stray comma in either text goes unnoticed until the string is
     * parsed. The last entry of each object carries no comma, as strict JSON requires, so adding a
     * key at the end of an object also means adding a comma to the line before it. Key spellings
     * such as "RtsOn32BitOff" and "EnableRtsSDK" are data and must stay exactly as written for any
     * lookup by name.
     */
    public static final String LLSConfig = "{\n" +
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
        "            \"FallbackThreshold\":2000,\n" +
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
        "                \"firstframe_timeout\": 2000,\n" +
        "                \"fix_log_crash\": 1,\n" +
        "                \"looper_sync_to_async_for_rts\": 1,\n" +
        "                \"max_expand_change_scale\": 30,\n" +
        "                \"max_render_series_ms\": 3000,\n" +
        "                \"max_shrink_change_scale\": 20,\n" +
        "                \"mini_sdp_port\":8000,\n" +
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
}
