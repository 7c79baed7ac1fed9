/* Stand-in for the VOD player engine (com.ss.ttvideoengine), a renderer that is not served: it
 * decodes and draws nothing; it keeps a play clock and reports through its callback as an engine
 * would. Only the members the live SDK calls. */
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
