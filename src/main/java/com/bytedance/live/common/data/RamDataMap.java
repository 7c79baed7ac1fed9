/*
 * Process-wide store of watched values keyed by string, so one part of the app can publish a value
 * and others can subscribe to it. Each key's MonitorData is created by whichever of setData or
 * addListener comes first, and later calls reuse it.
 */
package com.bytedance.live.common.data;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class RamDataMap {
    private HashMap<String, MonitorData> dataMap = new HashMap<>();
    private static volatile RamDataMap instance;

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    public static RamDataMap getInstance() {
        if (instance == null) {
            synchronized (RamDataMap.class) {
                if (instance == null) {
                    instance = new RamDataMap();
                }
            }
        }
        return instance;
    }
    private RamDataMap() {

    }



    public synchronized void setData(@NonNull String key, Object object) {
        MonitorData monitorData = dataMap.get(key);
        if (monitorData == null) {
            // A new entry has no listeners yet, so nobody is notified.
            dataMap.put(key, new MonitorData(object));
        } else {
            monitorData.setData(object);
        }
    }


    public Object getData(String key) {
        MonitorData object = dataMap.get(key);
        if (object == null) {
            return null;
        }
        return object.data;
    }

    /**
     * Returns def both for an unknown key and for a stored null.
     */
    public Object getData(String key, Object def) {
        MonitorData object = dataMap.get(key);
        if (object == null) {
            return def;
        }
        return object.data != null ? object.data : def;
    }

    public synchronized void addNonNullListener(String key, DataListener dataListener) {
        addListener(key, dataListener, false);
    }


    public synchronized void addListener(String key, DataListener dataListener, boolean receiveNullData) {
        MonitorData monitorData = dataMap.get(key);
        if (monitorData == null) {
            monitorData = new MonitorData();
            monitorData.addListener(dataListener, receiveNullData);
            dataMap.put(key, monitorData);
        } else {
            monitorData.addListener(dataListener, receiveNullData);
        }
    }

    public void clear() {
        // After this, getInstance builds a fresh empty store.
        dataMap.clear();
        instance = null;
    }
}
