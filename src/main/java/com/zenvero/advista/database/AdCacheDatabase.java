package com.zenvero.advista.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataUtil;
import com.zenvero.advista.mob.ad.AdResponse;
import com.zenvero.advista.tasksmanager.TasksManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The test-mode ad cache: bid replies kept per cache key until the bid expires
 * (AdDataUtil.getAdExpireTimeout) or the ad is shown (markUsed) or dropped (deleteAd). A record
 * handed to a load is held until it is shown or released.
 */
public final class AdCacheDatabase extends SQLiteOpenHelper {
    private static volatile AdCacheDatabase instance;
    private final Set<String> held = new HashSet<>();

    private AdCacheDatabase(Context context) {
        super(context, "advista_ad_cache.db", null, 1);
    }

    public static AdCacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCacheDatabase.class) {
                if (instance == null) {
                    instance = new AdCacheDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ad_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, cache_key TEXT, data TEXT,"
                + " request_id TEXT, create_time INTEGER, expire_time INTEGER, used INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Drops the records that expired or were shown. */
    public void initialize(Context context) {
        TasksManager.getInstance().runInBackground(() -> getWritableDatabase().delete("ad_cache",
                "used = 1 OR expire_time <= ?", new String[]{String.valueOf(System.currentTimeMillis())}));
    }

    /** With replace, the key's earlier records go first. */
    public void saveAd(Context context, String cacheKey, String json, String requestId, boolean replace) {
        try {
            long now = System.currentTimeMillis();
            long ttl = AdDataUtil.getAdExpireTimeout(AdResponse.parseBidResponse(json));
            SQLiteDatabase db = getWritableDatabase();
            if (replace) {
                db.delete("ad_cache", "cache_key = ?", new String[]{cacheKey});
            }
            ContentValues values = new ContentValues();
            values.put("cache_key", cacheKey);
            values.put("data", json);
            values.put("request_id", requestId);
            values.put("create_time", now);
            values.put("expire_time", now + ttl);
            db.insert("ad_cache", null, values);
        } catch (Throwable t) {
            LogUtils.reportException("AdCacheDatabase", t);
        }
    }

    public void deleteAd(Context context, String requestId) {
        getWritableDatabase().delete("ad_cache", "request_id = ?", new String[]{requestId});
    }

    public void markUsed(Context context, String requestId) {
        ContentValues values = new ContentValues();
        values.put("used", 1);
        getWritableDatabase().update("ad_cache", values, "request_id = ?", new String[]{requestId});
    }

    /** Hands the key's newest unused, unexpired, not held record (or null) to the callback, off the main thread. */
    public void queryRecord(String cacheKey, RecordCallback callback) {
        TasksManager.getInstance().runInBackground(() -> {
            AdCacheRecord record = null;
            try (Cursor c = getReadableDatabase().query("ad_cache",
                    new String[]{"id", "data", "create_time", "expire_time"},
                    "cache_key = ? AND used = 0 AND expire_time > ?",
                    new String[]{cacheKey, String.valueOf(System.currentTimeMillis())}, null, null, "create_time DESC")) {
                while (c.moveToNext()) {
                    String id = String.valueOf(c.getLong(0));
                    synchronized (held) {
                        if (held.add(id)) {
                            record = new AdCacheRecord(id, c.getString(1), c.getLong(2), c.getLong(3));
                            break;
                        }
                    }
                }
            } catch (Throwable t) {
                LogUtils.reportException("AdCacheDatabase", t);
            }
            callback.onRecord(record);
        });
    }

    public void releaseRecord(Context context, String id) {
        synchronized (held) {
            held.remove(id);
        }
    }

    public interface RecordCallback {
        void onRecord(AdCacheRecord record);
    }

    public static final class AdCacheRecord {
        public final String id;
        public final String data;
        public final long createTime;
        public final long expireTime;

        AdCacheRecord(String id, String data, long createTime, long expireTime) {
            this.id = id;
            this.data = data;
            this.createTime = createTime;
            this.expireTime = expireTime;
        }

        public boolean isValid(long now) {
            return now < expireTime;
        }
    }
}
