/* Stand-in for the image uploader SDK (com.ss.bduploader), an upload service that is not served:
 * nothing is sent anywhere. A readable file is reported uploaded (state 6) under a key made from
 * its MD5, a missing one failed (state 2), through the listener as the uploader would. */
package com.ss.bduploader;

public class BDUploadLog {
    public static void turnOn(int enable, int level) {
    }
}
