/*
 * Holds one report event as strings. It is built either from JSON objects when an event is raised,
 * or field by field from a ReportDb row, and buildJson turns it into a JSON message.
 */
package com.fl.saas.common.report;

import android.text.TextUtils;

import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;

import java.util.UUID;

import org.json.JSONObject;

public class ReportItemInfo {
    public String event = "";
    public String properties = "";
    public String context = "";
    public long timestamp;
    public int id;
    public String type;

    public ReportItemInfo(){

    }

    /**
     * context and properties are kept as JSON text, or left empty when null. timestamp is the
     * creation time in wall-clock milliseconds.
     */
    public ReportItemInfo(String event,String type, JSONObject context, JSONObject properties) {
        this.event = event;
        if(context!=null){
            this.context = context.toString();
        }
        if(properties!=null){
            this.properties = properties.toString();
        }
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Parses context and properties again, so text that is not a JSON object makes the whole call
     * return an empty object. messageId and receivedAt are new on each call, so building the same
     * item twice gives different ids.
     */
    public JSONObject buildJson() {
        try {
            JSONObject rst = new JSONObject();
            if (!TextUtils.isEmpty(context)) {
                rst.put("context", new JSONObject(context));
            }
            if (!TextUtils.isEmpty(properties)) {
                rst.put("properties", new JSONObject(properties));
            }
            if (!TextUtils.isEmpty(event)) {
                rst.put("event", event);
            }
            rst.put("timestamp", ReportUtil.getDateISO(timestamp));
            rst.put("receivedAt", ReportUtil.getDateISO(System.currentTimeMillis()));
            rst.put("type", type);
            rst.put("messageId", UUID.randomUUID().toString());
            rst.put("userId", DeviceUtil.getCustomizeId());
            return rst;
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
        return new JSONObject();
    }
}
