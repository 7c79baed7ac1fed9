/*
 * Stand-in for GSYVideoPlayer's exo2 module (not served), a video renderer: plain stand-in. The
 * cache class the app names; nothing is cached.
 */
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
