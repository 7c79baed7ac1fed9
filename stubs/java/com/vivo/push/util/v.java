// Stand-in for the closed vivo push SDK (not served): the client SDK version sent with requests.
package com.vivo.push.util;

public final class v {
    public static String a() {
        return "stand-in";
    }
}
