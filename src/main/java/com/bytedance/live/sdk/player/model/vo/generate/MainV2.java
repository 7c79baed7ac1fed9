/*
 * Holds the same stream description as Main, except that the backup list holds Url objects, the
 * same type as the main play URL, rather than BackupUrl.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class MainV2 {
    // 直播流比特率
    private String Size;
    // 直播播放url
    private Url Url;
    // 视频编码
    private String VCodec;
    // 附加直播流
    private List<Url> BackupUrl;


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
     * The list is stored by reference and may be null; callers iterate it directly as Url entries.
     */
    public void setBackupUrl(List<Url> BackupUrl) {
        this.BackupUrl = BackupUrl;
    }
    public List<Url> getBackupUrl() {
        return this.BackupUrl;
    }

}
