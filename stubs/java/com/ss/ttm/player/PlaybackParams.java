/* Stand-in for the VOD player engine (com.ss.ttvideoengine), a renderer that is not served: it
 * decodes and draws nothing; it keeps a play clock and reports through its callback as an engine
 * would. Only the members the live SDK calls. */
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1.0f;

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
