/*
 * Adds a server creation timestamp to BaseVO for interactive tool items; the value is stored
 * exactly as given.
 */
package com.bytedance.live.sdk.player.model.vo;

public class InteractToolVO extends BaseVO {
    private long serverCreateTimeStamp;

    public long getServerCreateTimeStamp() {
        return serverCreateTimeStamp;
    }

    public void setServerCreateTimeStamp(long serverCreateTimeStamp) {
        this.serverCreateTimeStamp = serverCreateTimeStamp;
    }

}
