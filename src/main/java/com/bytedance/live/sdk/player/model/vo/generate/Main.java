/*
 * Describes one live stream: a bitrate size text, the main play URL, the video codec, and a list
 * of backup streams typed as BackupUrl.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class Main {
    // 直播流比特率
    private String Size;
    // 直播播放url
    private Url Url;
    // 视频编码
    private String VCodec;
    // 附加直播流
    private List<BackupUrl> BackupUrl;


    public void setVCodec(String VCodec) {
        this.VCodec = VCodec;
    }
    public String getVCodec() {
        return this.VCodec;
    }
    public void setSize(String Size) {
        this.Size = Size;
    }
    public String getSize() { return this.Size;}
    public void setUrl(com.bytedance.live.sdk.player.model.vo.generate.Url Url) {
        this.Url = Url;
    }
    public Url getUrl() {
        return this.Url;
    }
    /**
     * The list is assigned as given, not copied; MainV2 stores its backup list as Url items
     * instead.
     */
    public void setBackupUrl(List<BackupUrl> BackupUrl) {
        this.BackupUrl = BackupUrl;
    }
    public List<BackupUrl> getBackupUrl() {
        return this.BackupUrl;
    }
}
