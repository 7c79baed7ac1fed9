package com.zenvero.advista.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdResponse;

/** The last slot settings ("slot_data") the server sent per cache key, for cached test-mode ads. */
public final class AdSlotStrategyDatabase {
    private static volatile AdSlotStrategyDatabase instance;
    private final SharedPreferences prefs;

    private AdSlotStrategyDatabase(Context context) {
        prefs = context.getSharedPreferences("advista_slot_strategy", Context.MODE_PRIVATE);
    }

    public static AdSlotStrategyDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdSlotStrategyDatabase.class) {
                if (instance == null) {
                    instance = new AdSlotStrategyDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public BidResponseEntity.SlotDataBean getSlotData(String cacheKey) {
        String json = prefs.getString(cacheKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return AdResponse.parseBidResponse("{\"slot_data\":" + json + "}").slotData;
        } catch (Throwable t) {
            LogUtils.reportException("AdSlotStrategyDatabase", t);
            return null;
        }
    }

    public void saveSlotData(Context context, String cacheKey, String slotDataJson) {
        prefs.edit().putString(cacheKey, slotDataJson).apply();
    }
}
