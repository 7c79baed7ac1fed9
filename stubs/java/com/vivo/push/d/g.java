// Stand-in for the closed vivo push SDK (not served): the guide dialog request's data.
package com.vivo.push.d;

final class g {
    final long delayMillis;
    final String clientVersion;
    final boolean activityValid;

    g(String clientVersion, boolean activityValid) {
        this(0L, clientVersion, activityValid);
    }

    g(long delayMillis, String clientVersion, boolean activityValid) {
        this.delayMillis = delayMillis;
        this.clientVersion = clientVersion;
        this.activityValid = activityValid;
    }
}
