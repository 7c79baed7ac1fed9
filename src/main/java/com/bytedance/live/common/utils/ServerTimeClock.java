/*
 * Estimates server time from one HTTP round trip: call recordServerHttpStart before the request
 * and recordServerHttpEnd with the server's seconds timestamp after it. The offset is measured
 * once, and later calls do nothing until a start call passes reset true; until then
 * getRealServerTimeInMills returns 0.
 */
package com.bytedance.live.common.utils;

import android.os.SystemClock;

public class ServerTimeClock {
    private long localHttpStartTime;
    private Long serverAndLocalTimeGap;

    public ServerTimeClock() {
    }

    /**
     * reset:whether force reset http request record info
     */
    public void recordServerHttpStart(boolean reset) {
        // force reset server time record info
        if (reset) {
            serverAndLocalTimeGap = null;
        }
        if (serverAndLocalTimeGap != null) {
            return;
        }
        // The elapsed-realtime clock is monotonic, so the measured offset is unaffected by later
        // wall-clock changes.
        this.localHttpStartTime = SystemClock.elapsedRealtime();
    }

    public void recordServerHttpEnd(long serverTimeSeconds) {
        if (serverAndLocalTimeGap != null) {
            return;
        }
        long localHttpEndTime = SystemClock.elapsedRealtime();
        // Half the round trip is added as the one-way delay; for example, start 10000, end 10400
        // and server 1000 s give 1000000 + 200 - 10400 = 989800.
        serverAndLocalTimeGap =
                (serverTimeSeconds * 1000) + Math.max((localHttpEndTime - localHttpStartTime) / 2, 0)
                        - localHttpEndTime;
    }

    public long getRealServerTimeInMills() {
        if (serverAndLocalTimeGap == null) {
            return 0;
        }
        return SystemClock.elapsedRealtime() + this.serverAndLocalTimeGap;
    }

    public static class Instance{
        public static ServerTimeClock serverTimeClock = new ServerTimeClock();
    }
}
