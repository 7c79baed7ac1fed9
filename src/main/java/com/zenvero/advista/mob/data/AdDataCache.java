/*
 * Preloads an ad's images and video and tells an AdDataCacheListener on the main thread once every
 * resource has settled, meaning loaded or failed. startLoading decides from the AdDataProxy which
 * loads to start: the ad image, the logo, or the video cover plus a MediaPlayer. Each
 * CacheImageLoader callback, the player's onPrepared callback and each error path funnels into
 * checkAllLoaded. checkAllLoaded reads the shared bitmapCache and the loadFailed flag and posts
 * the notification at most once per listenerNotified. release may be called at any time and makes
 * every later callback return early.
 */
package com.zenvero.advista.mob.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.AdDataUtil;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.util.ImageUtils;
import com.zenvero.advista.util.RunnableGuard;
import com.zenvero.advista.util.Utils;
import com.zenvero.advista.util.image.CacheImageLoader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Preloads the resources of an ad (images and video) before its UI is shown:
 * - Tracks the loading state of each resource
 * - Notifies the listener once all resources are ready
 * - Releases players, bitmaps and tasks on cleanup
 */
public class AdDataCache implements OnPreparedListener {

	/**
	 * Held weakly so a pending load does not keep the Context alive; once it is cleared,
	 * checkAllLoaded stops without notifying.
	 */
	public WeakReference<Context> contextRef;
	public AdDataProxy adData;
	/**
	 * Maps URL to Bitmap; a key mapped to null marks a failed load, which still counts as settled
	 * because readiness checks use containsKey.
	 */
	public HashMap bitmapCache = new HashMap();
	public MediaPlayer mediaPlayer;
	/**
	 * Ad image URL, loaded only for image ads without video.
	 */
	public String firstUrl;
	/**
	 * Logo URL, rounded at 16dp and skipped in feeds scenes.
	 */
	public String secondUrl;
	/**
	 * Video cover URL, loaded unrounded alongside the video.
	 */
	public String extraUrl;
	/**
	 * Read only by prepareVideo, where true sets both channel volumes to 0 before the data source
	 * is set.
	 */
	public boolean muted;
	/**
	 * Set to true once the video has prepared, failed, or had no URL, so for video ads it gates
	 * readiness either way.
	 */
	public boolean loadFailed = false;
	/**
	 * Stops checkAllLoaded from posting onReady more than once.
	 */
	public boolean listenerNotified = false;
	public AdDataCacheListener listener;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because image loader callbacks may read it on a different thread than the one
	 * calling release.
	 */
	public volatile boolean released = false;
	/**
	 * Tracks started CacheImageLoader tasks so release can cancel them; it is null after release.
	 */
	public ArrayList loadTasks = new ArrayList();

	public AdDataCache(Context context, AdDataProxy proxy, AdDataCacheListener adDataCacheListener) {
		if (context != null) {
			contextRef = new WeakReference<Context>(context);
		}
		adData = proxy;
		listener = adDataCacheListener;
	}

	/**
	 * Returns null for a released cache, an empty URL, a missing or failed entry, or a recycled
	 * bitmap.
	 */
	public final Bitmap getBitmap(String url) {
		try {
			if (released || TextUtils.isEmpty(url) || bitmapCache == null) return null;
			Bitmap bitmap = (Bitmap) bitmapCache.get(url);
			if (bitmap != null && !bitmap.isRecycled()) return bitmap;
			return null;
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
			return null;
		}
	}

	/**
	 * Runs only once; after it, bitmaps handed out earlier are recycled and must not be drawn.
	 */
	public final void release() {
		if (released) return;
		released = true;
		// Drops any posted notifyListener runnable so onReady cannot fire after release.
		mainHandler.removeCallbacksAndMessages(null);
		// Cancel all pending image load tasks
		try {
			if (loadTasks != null) {
				Iterator iter = loadTasks.iterator();
				while (iter.hasNext()) {
					CacheImageLoader task = (CacheImageLoader) iter.next();
					if (task != null) task.cancel(true);
				}
				loadTasks.clear();
				loadTasks = null;
			}
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
		}
		try {
			// The field is nulled first so getMediaPlayer cannot hand out a player that is being
			// torn down.
			MediaPlayer mp = mediaPlayer;
			mediaPlayer = null;
			if (mp != null) {
				try {
					// Listeners are detached before release so a late prepare cannot call back
					// into this cache.
					mp.setOnPreparedListener(null);
					mp.setOnCompletionListener(null);
					mp.setSurface(null);
					if (mp.isPlaying()) mp.stop();
				} catch (Throwable t) {
					// the player is released below either way
				}
				try {
					mp.release();
				} catch (Throwable t) {
					LogUtils.reportException("AdDataCache", t);
				}
			}
			try {
				if (bitmapCache != null) {
					Iterator bitmaps = bitmapCache.values().iterator();
					while (bitmaps.hasNext()) {
						Bitmap bitmap = (Bitmap) bitmaps.next();
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
					bitmapCache.clear();
					bitmapCache = null;
				}
			} catch (Throwable e) {
				AdvistaCrashHandler.reportInstrumentedCatch(e);
			}
			// Clearing the reference also makes any in-flight image callback find no context and
			// stop.
			Reference ref = contextRef;
			contextRef = null;
			if (ref != null) ref.clear();
			listener = null;
			adData = null;
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
		}
	}

	/**
	 * Checks released again because release can run between the post and the runnable executing.
	 */
	public final void notifyListener() {
		if (released || listener == null) return;
		try {
			listener.onReady();
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
		}
	}

	public final Bitmap getPrimaryBitmap() {
		try {
			return getBitmap(firstUrl);
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
			return null;
		}
	}

	public final Bitmap getSecondaryBitmap() {
		try {
			return getBitmap(secondUrl);
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
			return null;
		}
	}

	public final MediaPlayer getMediaPlayer() {
		try {
			if (released) return null;
			return mediaPlayer;
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
			return null;
		}
	}

	public final Bitmap getExtraBitmap() {
		try {
			return getBitmap(extraUrl);
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
			return null;
		}
	}

	public final void notifyOnMainThread() {
		try {
			RunnableGuard.postSafely(mainHandler, "AdDataCache", new Runnable() {
				public final void run() {
					notifyListener();
				}
			});
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
		}
	}

	/**
	 * prepareAsync reports back through onPrepared; the player is created only once, so repeat
	 * calls do nothing while one exists.
	 */
	public final void prepareVideo() {
		if (released || adData == null) return;
		try {
			// An empty video URL counts as a failed video and goes straight to the
			// readiness check.
			if (TextUtils.isEmpty(adData.getVideoUrl())) {
				loadFailed = true;
				checkAllLoaded();
				return;
			}
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(this);
				if (muted) {
					mediaPlayer.setVolume(0.0f, 0.0f);
				}
				mediaPlayer.setDataSource(adData.getVideoUrl());
				mediaPlayer.prepareAsync();
			}
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
			loadFailed = true;
			checkAllLoaded();
		}
	}

	/**
	 * Counts only the non-video image loads; a URL already in bitmapCache is not reloaded and not
	 * counted.
	 */
	public final void startLoading() {
		if (released || adData == null) return;
		try {
			int pendingLoads = 0;
			// Sizes passed to loadImage are corner radii in dp; 0 means the bitmap is stored
			// unrounded.
			if (!adData.hasVideo() && adData.hasImage()) {
				String img_url = adData.getAdImageUrl();
				if (!bitmapCache.containsKey(img_url) && !TextUtils.isEmpty(img_url)) {
					firstUrl = img_url;
					loadImage(0, img_url);
					pendingLoads++;
				}
			}
			if (adData.hasLogoInfo() && !adData.isFeedsScene()) {
				String logo_url = adData.getLogoImageUrl();
				if (!bitmapCache.containsKey(logo_url) && !TextUtils.isEmpty(logo_url)) {
					secondUrl = logo_url;
					loadImage(16, logo_url);
					pendingLoads++;
				}
			}
			// For video ads readiness is left to checkAllLoaded, which waits for both the cover
			// and the player.
			if (adData.hasVideo()) {
				String coverUrl = AdDataUtil.getVideoCoverUrl(adData.bidResponse);
				if (!TextUtils.isEmpty(coverUrl)) {
					extraUrl = AdDataUtil.getVideoCoverUrl(adData.bidResponse);
					loadImage(0, extraUrl);
				}
				prepareVideo();
			} else if (pendingLoads == 0) {
				notifyOnMainThread();
			}
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
		}
	}

	/**
	 * Any call to this callback sets loadFailed, which marks the video as settled and lets
	 * checkAllLoaded complete.
	 */
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		try {
			if (released) return;
			loadFailed = true; checkAllLoaded();
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
		}
	}

	/**
	 * Starts an asynchronous load whose callbacks store the result through cacheBitmap, or record
	 * a failure, and then re-check readiness.
	 */
	public final void loadImage(final int sizeDp, final String imageUrl) {
		if (released || TextUtils.isEmpty(imageUrl)) return;
		Context context = contextRef != null ? (Context) contextRef.get() : null;
		if (context == null) { checkAllLoaded(); return; }
		try {
			AsyncTask task = new CacheImageLoader(context, new CacheImageLoader.ImageLoadListener() {
				public final AdDataCache cache = AdDataCache.this;
				public final int size = sizeDp;
				public final String url = imageUrl;

				@Override
				public final void onImageLoaded(Bitmap loadedBitmap) {
					try {
						if (cache.released) return;
						if (loadedBitmap == null || loadedBitmap.isRecycled()) {
							cache.checkAllLoaded();
							return;
						}
						Context ctx = null;
						try {
							if (cache.contextRef != null) {
								ctx = (Context) cache.contextRef.get();
							}
						} catch (Throwable e) {
							AdvistaCrashHandler.reportInstrumentedCatch(e);
						}
						if (ctx == null) {
							cache.checkAllLoaded();
							return;
						}
						// A positive size rounds the corners by that many dp converted to pixels;
						// if rounding yields nothing usable, the original bitmap is stored.
						if (size > 0) {
							Bitmap rounded = ImageUtils.roundCorners(loadedBitmap, DensityUtil.dpToPx(ctx, size));
							if (rounded == null || rounded.isRecycled()) rounded = loadedBitmap;
							cacheBitmap(cache, url, rounded);
						} else {
							cacheBitmap(cache, url, loadedBitmap);
						}
					} catch (Throwable e) {
						LogUtils.reportException("AdDataCache", e);
						cache.checkAllLoaded();
					}
				}

				@Override
				public final void onLoadFailed() {
					try {
						if (cache.released) return;
						if (cache.bitmapCache != null) {
							// Storing null under the URL marks this resource as settled without a
							// bitmap.
							cache.bitmapCache.put(url, null);
							cache.checkAllLoaded();
						}
					} catch (Throwable e) {
						AdvistaCrashHandler.reportInstrumentedCatch(e);
					}
				}
			});
			// release may have run while the task was being built and nulled loadTasks; in that
			// case the task is never executed.
			if (released || loadTasks == null) return;
			loadTasks.add(task);
			task.execute(new String[]{imageUrl});
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
			checkAllLoaded();
		}
	}

	/**
	 * Replaces any different bitmap already stored for the URL, recycling the old one so it does
	 * not leak.
	 */
	public static void cacheBitmap(AdDataCache cache, String url, Bitmap bitmap) {
		try {
			if (cache.released || cache.bitmapCache == null) return;
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					Bitmap existing = (Bitmap) cache.bitmapCache.get(url);
					if (existing != null && existing != bitmap && !existing.isRecycled()) {
						existing.recycle();
					}
					cache.bitmapCache.put(url, bitmap);
					cache.checkAllLoaded();
				} else { cache.checkAllLoaded(); }
			} catch (Throwable e) {
				LogUtils.reportException("AdDataCache", e);
			}
		} catch (Throwable e) {
			AdvistaCrashHandler.reportInstrumentedCatch(e);
		}
	}

	/**
	 * Example for a video ad with cover C and logo L: after C and L callbacks both keys exist, but
	 * nothing is sent until onPrepared sets loadFailed.
	 */
	public final void checkAllLoaded() {
		if (released) return;
		try {
			if (adData == null) return;
			Context ctx = contextRef != null ? (Context) contextRef.get() : null;
			if (ctx == null) return;
			if (bitmapCache == null) return;
			boolean imageReady = false;
			if (adData.hasVideo()) {
				// The cover counts as ready when it has no URL or its key is present, even mapped
				// to null after a failure.
				imageReady = !TextUtils.isEmpty(extraUrl) && !bitmapCache.containsKey(extraUrl) ? false : true;
				if (loadFailed && imageReady) {
					imageReady = true;
				} else {
					imageReady = false;
				}
			} else if (adData.hasImage()) {
				imageReady = bitmapCache.containsKey(firstUrl);
			} else {
				imageReady = true;
			}
			boolean secondReady = false;
			// Without a logo, or in a feeds scene, readiness depends only on the main resource.
			if (TextUtils.isEmpty(secondUrl) || adData.isFeedsScene()) {
				secondReady = imageReady;
			} else {
				if (imageReady) {
					secondReady = bitmapCache.containsKey(secondUrl) ? true : false;
				}
			}
			if (secondReady && !listenerNotified) {
				listenerNotified = true;
				notifyOnMainThread();
			}
		} catch (Throwable e) {
			LogUtils.reportException("AdDataCache", e);
			// Besides the exception log, the flattened stack trace is reported with the Context
			// when one is still available.
			Context errCtx = contextRef != null ? (Context) contextRef.get() : null;
			if (errCtx != null) {
				LogUtils.reportWithMessage(errCtx, 6, 2, 2, Utils.flattenStackTrace(e));
			}
		}
	}

	/**
	 * onReady is invoked on the main thread through notifyOnMainThread and never after release.
	 */
	public interface AdDataCacheListener {
		void onReady();
	}

}
