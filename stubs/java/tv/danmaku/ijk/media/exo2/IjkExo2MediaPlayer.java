/*
 * Stand-in for GSYVideoPlayer's exo2 module (not served), a video renderer: plain stand-in. No
 * ExoPlayer runs, so there is no track selector.
 */
package tv.danmaku.ijk.media.exo2;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

public class IjkExo2MediaPlayer {
    public MappingTrackSelector getTrackSelector() {
        return null;
    }
}
