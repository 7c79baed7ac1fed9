/*
 * Keeps process-wide, string-keyed callbacks so code that starts an activity can reach listeners
 * registered elsewhere. Interstitial listeners are told when an activity is created, and spread
 * listeners are asked to close their activity. Callers register under a key and later call the
 * matching notify or close method with that key. Both maps are created lazily on the first add.
 */
package com.fl.saas.base.inner;

import android.app.Activity;

import com.fl.saas.base.interfaces.SpreadLoadListener;

import java.util.HashMap;
import java.util.Map;

public class YdAdTempHelper {

    private YdAdTempHelper(){
    }
    private static YdAdTempHelper sInstance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static YdAdTempHelper getInstance() {
        if (sInstance == null) {
            synchronized (YdAdTempHelper.class) {
                sInstance = new YdAdTempHelper();
            }
        }
        return sInstance;
    }

    public interface InterstitialActivityLoadListener {
        void onActivityCreate(Activity activity);
    }

    private Map<String, InterstitialActivityLoadListener> listMap;

    public void addListener(String key, InterstitialActivityLoadListener listener) {
        if (null == listMap)
            listMap = new HashMap<>();
        // A second listener added under the same key replaces the first.
        listMap.put(key, listener);
    }

    public void removeListener(String key) {
        if (null != listMap)
            listMap.remove(key);
    }

    private Map<String, SpreadActivityListener> listActivityMap;

    public void addSpreadListener(String key, SpreadActivityListener listener) {
        if (null == listActivityMap)
            listActivityMap = new HashMap<>();
        listActivityMap.put(key, listener);
    }

    public void removeSpreadListener(String key) {
        if (null != listActivityMap)
            listActivityMap.remove(key);
    }


    /**
     * Passes the activity to the listener added under key; nothing happens if no listener was
     * added or the key is absent.
     */
    public void notify(String key, Activity activity) {
        if (null != listMap) {
            InterstitialActivityLoadListener l = listMap.get(key);
            if (null != l)
                l.onActivityCreate(activity);
        }
    }

    /**
     * Asks the spread listener stored under key to close its activity, and does nothing when none
     * is found.
     */
    public void closeSpreadSpread(String key) {
        if (null != listActivityMap) {
            SpreadActivityListener spreadActivityListener = listActivityMap.get(key);
            if (null != spreadActivityListener)
                spreadActivityListener.closeActivity();
        }
    }

    /**
     * Holds a single spread ad, and each set replaces the previous one.
     */
    private SpreadLoadListener.SpreadAd spreadAd;
    public void setSpreadAd(SpreadLoadListener.SpreadAd spreadAd) {
        this.spreadAd = spreadAd;
    }

    public SpreadLoadListener.SpreadAd getSpreadAd() {
        return spreadAd;
    }

    public interface SpreadActivityListener {
        void closeActivity();
    }

}
