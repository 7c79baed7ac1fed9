/*
 * Stand-in for GSYVideoPlayer's exo2 module (not served), a video renderer: plain stand-in. The
 * decoder the app selects; its media player has no tracks.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
    private final IjkExo2MediaPlayer mediaPlayer = new IjkExo2MediaPlayer();

    @Override
    public Object getMediaPlayer() {
        return mediaPlayer;
    }
}
