/*
 * Saves the slot_data object from an ad response for a slot, but only while Constant.testMode is
 * on.
 */
package com.zenvero.advista.mob.ad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.database.AdSlotStrategyDatabase;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdSlotStrategyHelper {
    /**
     * Needs a non-empty slotId and response. The response must parse as a JSON object whose
     * slot_data object is serialized again and saved under slotId; for example, {"slot_data":{}}
     * stores {}. Malformed JSON is logged and nothing is saved.
     */
    public static void cacheSlotData(Context context, String slotId, String response) {
        if (Constant.testMode && !TextUtils.isEmpty(slotId) && !TextUtils.isEmpty(response)) {
            try {
                String slotData;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response).optJSONObject("slot_data");
                        if (object != null) {
                            slotData = object.toString();
                        } else {
                            slotData = null;
                        }
                    } catch (JSONException e) {
                        LogUtils.reportException("AdResponse", e);
                        slotData = null;
                    }
                } else {
                    slotData = null;
                }
                if (!TextUtils.isEmpty(slotData)) {
                    AdSlotStrategyDatabase.getInstance(context.getApplicationContext()).saveSlotData(context, slotId, slotData);
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdSlotStrategyHelper", e);
            }
        }
    }
}
