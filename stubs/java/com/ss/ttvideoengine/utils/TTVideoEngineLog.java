/* Stand-in for a VOD player engine log switch (vendor, not served): logging goes nowhere. */
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {

    private static int sLevel;

    public static void turnOn(int enable, int level) {
        sLevel = enable == 1 ? level : -1;
    }
}
