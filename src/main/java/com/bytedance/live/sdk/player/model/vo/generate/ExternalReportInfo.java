/*
 * Holds one playback report for an external user in a marketing activity: ids, platform and usage
 * codes, event and room status, media type, a play flag, and on-demand speed and position. Fields
 * keep their snake_case names and have only plain accessors, so nothing here checks or derives a
 * value.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ExternalReportInfo {
      /**
    * 参与营销活动的业务 ID
    */
    private long activity_id;
     /**
    * 第三方用户id
    */
    private String external_user_id;
     /**
    * 客户端平台类型
    */
    private int os_type;
     /**
     *营销活动的业务类型
    */
    private int usage_type;
     /**
    * 事件类型
    */
    private int event_type;
     /**
    * 上报的详细播放状态
    */
    private int room_status;
     /**
    *房间流媒体类型，只关注音视频流。
    */
    private int media_type;
     /**
    * 当前为是否为播放状态
     true——播放中
     false——非播放中
     此值为false时关注关注event_type和room_status。
    */
    private boolean is_play;
    /**
    * 当前视频点播倍速
    */
    private float vod_speed;
     /**
    * 当前视频点播的播放时间，单位为秒。此场景会比较关注时长数据。
    */
    private float vod_current_play_time;
    /**
    * 业务唯一id
    */
    private long unique_id;

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getExternal_user_id() {
        return external_user_id;
    }

    public void setExternal_user_id(String external_user_id) {
        this.external_user_id = external_user_id;
    }

    public int getOs_type() {
        return os_type;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public int getUsage_type() {
        return usage_type;
    }

    public void setUsage_type(int usage_type) {
        this.usage_type = usage_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    /**
     * The boolean getter is named isIs_play, following the is-prefix convention for booleans. An
     * unset flag reads false, the not-playing case.
     */
    public boolean isIs_play() {
        return is_play;
    }

    public void setIs_play(boolean is_play) {
        this.is_play = is_play;
    }

    public float getVod_speed() {
        return vod_speed;
    }

    /**
     * Speed is stored as a bare float multiplier with no range check. An unset value is 0.0, not
     * 1.0, so normal speed has to be set explicitly.
     */
    public void setVod_speed(float vod_speed) {
        this.vod_speed = vod_speed;
    }

    public float getVod_current_play_time() {
        return vod_current_play_time;
    }

    /**
     * The position is in seconds as a float, so a value such as 12.5 keeps the half second;
     * nothing clamps it to the video length.
     */
    public void setVod_current_play_time(float vod_current_play_time) {
        this.vod_current_play_time = vod_current_play_time;
    }

    public long getUnique_id() {
        return unique_id;
    }

    /**
     * The unique id is whatever long the caller supplies; this class creates none.
     */
    public void setUnique_id(long unique_id) {
        this.unique_id = unique_id;
    }

}
