/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer.log;

import java.util.Map;

public class LiveError {
    public int code;
    public String message;
    public Map<String, Object> info;

    public LiveError(int code, String message, Map<String, Object> info) {
        this.code = code;
        this.message = message;
        this.info = info;
    }
}
