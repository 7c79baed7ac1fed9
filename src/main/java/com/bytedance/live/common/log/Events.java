/*
 * Central table of event names and parameter keys for analytics calls. Top-level constants are
 * event names passed as the first argument of CommonLogger.onEvent. Key holds JSON field names for
 * an event's parameters, and Value holds fixed values placed in them. CustomLogger uses the three
 * customer_* events and the api_name, params, key and value keys.
 */
package com.bytedance.live.common.log;

public class Events {
    /**
     * The strings are sent as-is: renaming a constant changes nothing on the wire, but changing
     * its value changes the event name that is recorded.
     */
    public static final String LEAVE_ROOM = "leave_room";
    public static final String APP_LOGIN = "app_login";

    public static final String PULL_MESSAGE = "pull_message";
    public static final String SEND_MESSAGE = "send_message";
    public static final String ENTER_ROOM_RESULT = "enter_room_result";
    /**
     * Link events come in request/response pairs that share a prefix, for example
     * link_apply_request and link_apply_response.
     */
    public static final String LINK_APPLY_REQUEST = "link_apply_request";
    public static final String LINK_APPLY_RESPONSE = "link_apply_response";
    public static final String LINK_JOIN_ROOM_REQUEST = "link_join_room_request";
    public static final String LINK_JOIN_ROOM_RESPONSE = "link_join_room_response";
    public static final String LINK_SWITCH_CAMERA = "link_switch_camera";
    /**
     * Camera and microphone toggles are separate events, not one device event with a type field.
     */
    public static final String LINK_LOCAL_CAMERA = "link_local_camera";
    public static final String LINK_LOCAL_MICROPHONE = "link_local_microphone";
    public static final String LINK_JOIN_RTC_ROOM_REQUEST = "link_join_rtc_room_request";
    public static final String LINK_JOIN_RTC_ROOM_RESPONSE = "link_join_rtc_room_response";
    /**
     * Leaving the RTC room is a single event, unlike joining it, which has a request and a
     * response.
     */
    public static final String LINK_LEAVE_RTC_ROOM = "link_leave_rtc_room";
    public static final String LINK_LEAVE_ROOM_REQUEST = "link_leave_room_request";
    public static final String LINK_LEAVE_ROOM_RESPONSE = "link_leave_room_response";

    //CV日志相关
    //美颜切换
    public static final String USE_CV_BEAUTY = "use_cv_beauty";
    //滤镜切换
    public static final String USE_CV_FILTER = "use_cv_filter";
    //贴纸切换
    public static final String USE_CV_STICKER = "use_cv_sticker";
    //CV 初始化失败
    public static final String INIT_CV_FAIL = "init_cv_fail";
    /**
     * The layer events share the _layer suffix: remove, rearrange and hide.
     */
    public static final String REMOVE_LAYER = "remove_layer";
    public static final String REARRANGE_LAYER = "rearrange_layer";
    public static final String HIDE_LAYER = "hide_layer";
    public static final String OPEN_CV_LIST = "open_cv_list";
    public static final String CLOSE_CV_LIST = "close_cv_list";
    public static final String LOAD_IMAGE = "load_image";

    public static final String SHOW_TEMPLATE_LIST = "show_template_list";
    public static final String LOAD_MORE_TEMPLATE_LIST = "load_more_template_list";
    public static final String DOWNLOAD_TEMPLATE_RESOURCE = "download_template_resource";
    public static final String CREATE_TEMPLATE = "create_template";
    public static final String DELETE_TEMPLATE = "delete_template";
    public static final String EDIT_TEMPLATE = "edit_template";
    public static final String ROTATE_SCREEN = "rotate_screen";
    public static final String USE_PENDANT_AS_LAYER = "use_pendant_as_layer";
    public static final String SHOW_PENDANT_LIST = "show_pendant_list";
    public static final String ADD_PENDANT = "add_pendant";
    public static final String REMOVE_PENDANT = "remove_pendant";
    public static final String CLEAR_SCREEN = "clear_screen";
    public static final String UPDATE_LINE_STREAM_IN_USE_ERROR = "update_line_stream_in_use_error";

    //配置改变
    public static final String CUSTOMER_CONFIG_CHANGE = "customer_config_change";
    //API 调用
    public static final String CUSTOMER_API_CALL = "customer_api_call";
    //监听器回调
    public static final String CUSTOMER_SDK_CALLBACK = "customer_sdk_callback";

    //火山直播Init 初始化打点
    public static final String SDK_INIT = "sdk_init";
    //直播初始化耗时
    public static final String SDK_INIT_SYNC_DURATION = "sdk_init_sync_duration";
    //第一帧耗时
    public static final String SDK_LIVE_FIRST_FRAME = "sdk_live_first_frame";
    /**
     * Live and VOD variants of the same measurement differ only by the sdk_live_ or sdk_vod_
     * prefix.
     */
    public static final String SDK_VOD_FIRST_FRAME = "sdk_vod_first_frame";
    //卡顿结束打点
    public static final String SDK_LIVE_STALL_END = "sdk_live_stall_end";
    public static final String SDK_VOD_STALL_END = "sdk_vod_stall_end";
    //播放信息设置
    public static final String SDK_PLAYER_VOD_INFO_SET = "sdk_player_vod_info_set";
    /**
     * The live and VOD info-set events differ only by vod or live in the middle of the name.
     */
    public static final String SDK_PLAYER_LIVE_INFO_SET = "sdk_player_live_info_set";
    //换语言打点
    public static final String SDK_CHANGE_LANGUAGE = "sdk_change_language";
    //更新Token
    public static final String SDK_UPDATE_TOKEN = "sdk_update_token";
    //网络品质变化
    public static final String NETWORK_QUALITY_CHANGE = "network_quality_change";


    /**
     * 切换摄像头打点
     */
    public static final String SWITCH_CAMERA = "switch_camera";

    /**
     * 切换镜像打点
     */
    public static final String SWITCH_MIRROR = "switch_mirror";

    /**
     * 静音点击
     */
    public static final String SWITCH_MUTE = "switch_mute";

    /**
     * 开关灯点击
     */
    public static final String SWITCH_LAMP = "switch_lamp";

    /**
     * 调整分辨率
     */
    public static final String CHANGE_RESOLUTION = "change_resolution";

    /**
     * 推流结果
     */
    public static final String START_PUSH_STREAM = "start_push_stream";

    /**
     * 关闭推流
     */
    public static final String STOP_PUSH_STREAM = "stop_push_stream";

    /**
     * 网络请求失败
     */
    public static final String NET_REQUEST_FAIL = "net_request_fail";

    /**
     * 切换直播源
     */
    public static final String LIVE_SWITCH_MAIN_BACKUP = "live_switch_main_backup";

    /**
     * 抽奖
     */
    public static final String LOTTERY = "lottery";

    public static final String ALTER_MENU_CLICK = "alter_menu_click";

    /**
     * Websocket success and failure are two separate events rather than one event with a status
     * key.
     */
    public static final String SDK_WS_CONNECTION_FAIL = "sdk_ws_connection_fail";

    public static final String SDK_WS_CONNECTION_SUCCESS = "sdk_ws_connection_success";

    /**
     * 切换清晰度
     */
    public static final String DEFINITION_CLICK = "sdk_definition_click";
    /**
     * 调整倍速
     */
    public static final String SPEEDPLAY_CLICK = "sdk_speedplay_click";
    /**
     * 页面切换
     */
    public static final String MENUTAB_CHANGE = "sdk_menutab_change";


    /**
     * 加载播放器成功
     */
    public static final String PLAYER_READY = "sdk_player_ready";
    /**
     * 播放器异常
     */
    public static final String PLAYER_ERROR = "sdk_player_error";
    /**
     * 开始播放
     */
    public static final String PLAYER_PLAY = "sdk_player_play";
    /**
     * 自动播放
     */
    public static final String PLAYER_AUTO_PLAY = "sdk_player_auto_play";
    /**
     * 创建悬浮窗播放器
     */
    public static final String SDK_PLAYER_CREATE_FLOATVIEW = "sdk_player_create_floatview";
    /**
     * 创建横屏播放器
     */
    public static final String SDK_PLAYER_CREATE_LANDSCAPE = "sdk_player_create_landscape";
    /**
     * 创建竖屏播放器
     */
    public static final String SDK_PLAYER_CREATE_PORTRAIT = "sdk_player_create_portrait";

    /**
     * 悬浮窗关闭
     */
    public static final String SDK_PLAYER_FLOATVIEW_CLOSE = "sdk_player_floatview_close";

    /**
     * Its value starts with sdk_player_floatview_, the same prefix as SDK_PLAYER_FLOATVIEW_CLOSE.
     */
    public static final String SDK_PLAYER_FLOATVIEW_OPENPAGE="sdk_player_floatview_openpage";

    /**
     * 弱网提示框
     */
    public static final String WEAKNET_POPUP = "sdk_weaknet_popup";
    /**
     * 移动网络提示框
     */
    public static final String CELLULARNET_POPUP = "sdk_cellularnet_popup";
    /**
     * 离页提示框
     */
    public static final String OFFLINE_POPUP = "sdk_offline_popup";

    /**
     * 回放观看时长
     */
    public static final String PLAYBACK_WATCH_DURATION = "sdk_playback_watch_duration";
    /**
     * 直播间观看时长
     */
    public static final String STREAM_WATCH_DURATION = "sdk_stream_watch_duration";
    /**
     * 预告片观看时长
     */
    public static final String TRAILER_WATCH_DURATION = "sdk_trailer_watch_duration";


    /**
     * 输入框点击
     */
    public static final String INPUT_CLICK = "sdk_input_click";
    /**
     * 广告条点击
     */
    public static final String ADSBANNER_CLICK = "sdk_adsbanner_click";

    /**
     * 页面初始化
     */
    public static final String PAGE_LOAD = "sdk_page_load";
    /**
     * 页面关闭\切换
     */
    public static final String PAGE_CLOSE = "sdk_page_close";

    /**
     * App 启动
     */
    public static final String BDL_APP_LAUNCH = "bdl_app_launch";


    /**
     * A non-static inner class whose members are compile-time constants, so they are read as
     * Events.Value.X without an Events instance.
     */
    public class Value {

        /**
         * Push results use 1 for success and 0 for failure, while STATUS_SUCCESS and STATUS_FAIL
         * below use 1 and 2, so 0 and 2 each mean failure only within their own pair.
         */
        public static final int PUSH_SUCCESS = 1;
        public static final int PUSH_FAIL = 0;

        public static final String SCREEN = "screen";
        public static final String ADM = "adm";

        public static final String BACK_CAMERA = "back_camera";
        public static final String FRONT_CAMERA = "front_camera";

        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_FAIL = 2;
        /**
         * The short module names cv, live and vod match the cv_, live_ and vod_ prefixes of the
         * error keys in Key.
         */
        public static final String SDK_CV = "cv";
        public static final String SDK_LIVE = "live";
        public static final String SDK_VOD = "vod";

    }

    /**
     * JSON field names for event parameters, in the same inner-class form as Value; every string
     * here is distinct, so keys never collide when several are put into one JSONObject.
     */
    public class Key {

        public static final String URL = "url";
        public static final String START_TOKEN = "start_token";
        public static final String STATUS = "status";
        public static final String FAILURE_REASON = "failure_reason";

        public static final String PUSH_URL = "push_url";
        public static final String PUSH_RESULT = "push_result";
        public static final String PUSH_FAIL_REASON = "push_fail_reason";

        /**
         * error_msg here and error_message (ERROR_MESSAGE) below are different fields, so a value
         * written under one is not found under the other.
         */
        public static final String ERROR_CODE = "error_code";
        public static final String ERROR_MSG = "error_msg";
        public static final String LIFECYCLE_DURATION = "lifecycle_duration";
        public static final String STALL_DURATION = "stall_duration";

        public static final String LIVEROOM_STATUS = "liveroom_status";

        public static final String OLD_URL = "old_url";
        public static final String NEW_URL = "new_url";

        /**
         * Main and backup stream data go under two separate keys.
         */
        public static final String STREAM_DATA_BACKUP = "stream_data_backup";
        public static final String STREAM_DATA_MAIN = "stream_data_main";

        public static final String IMAGE_URL = "image_url";

        /**
         * API 调用与配置改变打点参数
         */
        public static final String API_NAME = "api_name";
        /**
         * PARAMS and VALUE receive the bracketed text from CustomLogger.convertArray2Str, or the
         * literal null for empty input.
         */
        public static final String PARAMS = "params";
        /**
         * KEY holds the config name passed to configChangeLog.
         */
        public static final String KEY = "key";
        public static final String VALUE = "value";

        /**
         * 活动ID
         */
        public static final String ACTIVITY_ID = "activity_id";

        /**
         * API 耗时
         */
        public static final String API_DURATION = "api_duration";
        public static final String SUB_CODE = "sub_code";

        public static final String DURATION = "duration";

        public static final String VID = "vid";

        public static final String AUDIO_SOURCE = "audio_source";
        public static final String VIDEO_SOURCE = "video_source";


        public static final String FROM = "from";
        public static final String TO = "to";

        public static final String ERROR_MESSAGE = "error_message";

        public static final String HTTP_CODE = "http_code";

        /**
         * async_duration, api_duration and duration are three distinct fields; a reader must use
         * the one the sender wrote.
         */
        public static final String ASYNC_DURATION = "async_duration";

        /**
         * Each module has its own reason and code pair instead of sharing error_code and
         * error_msg.
         */
        public static final String CV_ERROR_REASON = "cv_error_reason";
        public static final String CV_ERROR_CODE = "cv_error_code";

        public static final String VOD_ERROR_REASON = "vod_error_reason";
        public static final String VOD_ERROR_CODE = "vod_error_code";

        public static final String LIVE_ERROR_REASON = "live_error_reason";
        public static final String LIVE_ERROR_CODE = "live_error_code";

        public static final String SWITCH_PLAY_STATUS = "switch_play_status";

        public static final String CONTAIN_PENDANT = "contain_pendant";

        public static final String MODULE_TYPE = "module_type";

        public static final String COMMENT_CONTENT = "comment_content";

        /**
         * token is a separate field from start_token (START_TOKEN).
         */
        public static final String TOKEN = "token";
    }

}
