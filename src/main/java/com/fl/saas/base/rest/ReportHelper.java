package com.fl.saas.base.rest;

import com.fl.saas.base.widget.ErrorInfo;
import com.fl.saas.common.report.ReportUtil;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.utils.LogcatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's traffic reports (request, fill, display, click, bidding, deep-link effect), sent as
 * events through ReportUtil. It also keeps the sources shown since the last report.
 */
public final class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();
    private final List<AdSource> showAds = new ArrayList<>();

    /** A network's unqualified creatives: texts that mark them, and the price cut (percent) they get. */
    public static final class Ucf {
        private final List<String> listUbx;
        private final int uvr;

        public Ucf(List<String> listUbx, int uvr) {
            this.listUbx = listUbx;
            this.uvr = uvr;
        }

        public List<String> getListUbx() {
            return listUbx;
        }

        public int getUvr() {
            return uvr;
        }
    }

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    /** No placement config here carries such rules: every network's creatives keep their price. */
    public Ucf getUcf(String advId) {
        return null;
    }

    private static JSONObject source(AdSource s) {
        if (s == null) {
            return new JSONObject();
        }
        return obj(new JSONObject(), "req_id", s.req_id, "place_id", s.place_id, "group_id", s.group_id, "test_id", s.test_id,
                "track_id", s.track_id, "adv_id", s.adv_id, "tagid", s.tagid, "price", s.getPrice(), "cost_time", s.cost_time);
    }

    /** A JSON object of the key/value pairs given in turn. */
    private static JSONObject obj(JSONObject json, Object... keyValues) {
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.putOpt((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return json;
    }

    private static JSONArray sources(List<AdSource> list) {
        JSONArray array = new JSONArray();
        for (AdSource s : list) {
            array.put(source(s));
        }
        return array;
    }

    private static void report(String event, JSONObject properties) {
        ReportUtil.reportEvent(event, "track", properties);
    }

    public void reportRequestAd(AdSource s) {
        report("sdk_request", source(s));
    }

    public void reportRequestShow(AdSource s) {
        report("sdk_request_show", source(s));
    }

    public void reportDisplay(AdSource s) {
        report("sdk_display", source(s));
    }

    public void reportClick(AdSource s) {
        report("sdk_click", source(s));
    }

    public void reportRequestList(List<AdSource> list, AdPlace place) {
        report("sdk_request_list", obj(new JSONObject(), "place_id", place != null ? place.place_id : null, "sources", sources(list)));
    }

    public void reportResponseList(List<AdSource> list, AdPlace place) {
        report("sdk_response_list", obj(new JSONObject(), "place_id", place != null ? place.place_id : null, "sources", sources(list)));
    }

    public void reportFillFail(String reqId, String placeId, String groupId, String testId, List<ErrorInfo> errors, String trackId, long time) {
        JSONArray array = new JSONArray();
        for (ErrorInfo error : errors) {
            array.put(obj(new JSONObject(), "adv_id", error.adv_id, "tagid", error.tagid, "code", error.code, "msg", error.msg));
        }
        report("sdk_fill_fail", obj(new JSONObject(), "req_id", reqId, "place_id", placeId, "group_id", groupId, "test_id", testId, "track_id", trackId, "cost_time", time, "errors", array));
    }

    public String reqBidJson(int advId, int isWin, String price, String secondPrice, String winAdvId, String nurl, String lurl,
                             String tagid, long costTime) {
        return obj(new JSONObject(), "adv_id", advId, "is_win", isWin, "price", price, "second_price", secondPrice,
                "win_adv_id", winAdvId, "nurl", nurl, "lurl", lurl, "tagid", tagid, "cost_time", costTime).toString();
    }

    public void reportSDKBidding(String bidJson) {
        try {
            report("sdk_bidding", new JSONObject(bidJson));
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /** A click that led out of the app: whether the user came back (1) and after how long. */
    public void reportDpEffect(AdSource s, String effect, long duration) {
        report("sdk_dp_effect", obj(source(s), "effect", effect, "duration", duration));
    }

    public void reportShowAd(List<AdSource> list) {
        if (!list.isEmpty()) {
            report("sdk_show_ad", obj(new JSONObject(), "sources", sources(list)));
        }
    }

    public void addShowAd(AdSource s) {
        if (s != null) {
            s.showTime = System.currentTimeMillis();
            synchronized (showAds) {
                showAds.add(s);
            }
        }
    }

    public List<AdSource> getShowAd() {
        synchronized (showAds) {
            return new ArrayList<>(showAds);
        }
    }

    public void removeShowAd(AdSource s) {
        synchronized (showAds) {
            showAds.remove(s);
        }
    }
}
