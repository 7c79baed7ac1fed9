/*
 * Saves and deletes cached ad material in AdCacheDatabase, but only while Constant.testMode is
 * set; in any other mode both methods do nothing. Each call switches to the application context
 * before getting the database instance. Every failure is reported instead of thrown, so callers
 * never see an exception from here.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.database.AdCacheDatabase;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;

/**
 * 测试模式下持久化缓存广告
 *
 */
public abstract class AdCachePersistHelper {
  public static void cacheAd(Context context, String adSlot, String materialJson, String advId) {
    if (Constant.testMode) {
      // An empty slot or empty material means there is nothing to key or store, so nothing is
      // written.
      if (TextUtils.isEmpty(adSlot)) {
        return;
      }
      if (TextUtils.isEmpty(materialJson)) {
        return;
      }
      try {
        context = context.getApplicationContext();
        if (context == null) {
          return;
        }
        AdCacheDatabase database = AdCacheDatabase.getInstance(context);
        // A failed save goes to the crash handler. Earlier failures go to LogUtils, including the
        // exception from calling getApplicationContext on a null context.
        try {
          database.saveAd(context, adSlot, materialJson, advId, false);
        } catch (Throwable e) {
          AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
      } catch (Throwable e) {
        LogUtils.reportException("AdCachePersistHelper", e);
      }
    }
  }

  public static void removeAd(Context context, String adSlot) {
    if (Constant.testMode) {
      if (TextUtils.isEmpty(adSlot)) {
        return;
      }
      try {
        context = context.getApplicationContext();
        if (context == null) {
          return;
        }
        AdCacheDatabase.getInstance(context).deleteAd(context, adSlot);
      } catch (Throwable e) {
        LogUtils.reportException("AdCachePersistHelper", e);
      }
    }
  }
}
