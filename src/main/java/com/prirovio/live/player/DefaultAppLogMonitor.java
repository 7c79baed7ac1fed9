/*
 * Fallback app-log engine that sends uploaded events and the device and user identifiers through
 * static AppLogWrapper calls. Observer registration, pause and resume do nothing, and getConfig
 * returns null. LivePlayerBuilder uses it when Env supplies no app-log client.
 */
package com.prirovio.live.player;

import com.prirovio.common.Parameter;
import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.applog.IApplogObserver;

import org.json.JSONObject;

public class DefaultAppLogMonitor implements IAppLogEngine {

    private final String TAG = DefaultAppLogMonitor.class.getName();

    /**
     * Returns true only when com.prirovio.applog.AppLogEngine cannot be loaded. Once that class is
     * on the classpath, this monitor reports itself as not valid.
     */
    public static boolean isValid(){
        boolean isValid = true;
        try {
            Class<?> c = Class.forName("com.prirovio.applog.AppLogEngine");
            if (c != null) isValid = false;
        } catch (ClassNotFoundException e) {
        }
        return isValid;
    }

    public DefaultAppLogMonitor(){

    }

    private void onLogMonitor(String eventname, JSONObject jsonObject){
        AppLogWrapper.onEventV3(eventname,jsonObject);
    }

    @Override
    public void onUpload(String event, JSONObject params) {
        // Each event goes to AppLogWrapper.onEventV3 under the same name, with the params object
        // passed on unchanged.
        onLogMonitor(event,params);
    }

    @Override
    public void addDataObserver(IApplogObserver observer) {

    }

    @Override
    public String getDeviceID() {
        return AppLogWrapper.getDid();
    }

    @Override
    public String getUUID() {
        return AppLogWrapper.getUserUniqueID();
    }

    @Override
    public Parameter getConfig() {
        // Callers get null here, so any code that reads the config must handle a missing
        // Parameter.
        return null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
