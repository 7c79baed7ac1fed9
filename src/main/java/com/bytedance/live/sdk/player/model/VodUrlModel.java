/*
 * Holds a parsed play-info response. buildFromJson reads the top-level fields, keeps only the
 * valid entries from the VideoInfos array and passes them to setVideoInfos. setVideoInfos drops
 * entries whose resolution repeats and rebuilds the sorted list of supported resolutions. Callers
 * check isValid before bestVideoResolution picks a resolution name and the videoUrl/videoKey
 * lookups resolve that name against the kept entries. mVideoInfos and mSupportedVideoResolutions
 * stay in step only through setVideoInfos; setting the resolution list directly bypasses that.
 */
package com.bytedance.live.sdk.player.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class VodUrlModel {

    private int mStatus;
    private String mMessage;
    private String mMediaType;
    private String mPosterUrl;
    private VodVideoInfoModel mOriginalVideoInfo;
    /**
     * Entries after de-duplication by resolution; the first entry seen for each resolution wins.
     */
    private ArrayList<VodVideoInfoModel> mVideoInfos;

    private String mVid;

    /**
     * Resolution names of mVideoInfos, sorted ascending by getResolutionWeight; null whenever
     * mVideoInfos is null.
     */
    private ArrayList<String> mSupportedVideoResolutions;

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public void setOriginalVideoInfo(VodVideoInfoModel originalVideoInfo) {
        mOriginalVideoInfo = originalVideoInfo;
    }

    public VodVideoInfoModel getOriginalVideoInfo() {
        return mOriginalVideoInfo;
    }

    /**
     * A non-null list is swapped for a new de-duplicated list, so later changes to the caller's
     * list do not reach this model, though the entries themselves are shared.
     */
    public void setVideoInfos(ArrayList<VodVideoInfoModel> videoInfos) {
        mVideoInfos = videoInfos;
        keepSupportedVideoInfos();
    }

    public ArrayList<VodVideoInfoModel> getVideoInfos() {
        return mVideoInfos;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getVid() {
        return mVid;
    }

    public void setSupportedVideoResolutions(ArrayList<String> supportedVideoResolutions) {
        mSupportedVideoResolutions = supportedVideoResolutions;
    }

    public ArrayList<String> getSupportedVideoResolutions() {
        return mSupportedVideoResolutions;
    }

    /**
     * Returns null for a null object. The opt* getters turn missing string keys into empty strings
     * and a missing Status into 0, and a Status of 0 makes isValid fail.
     */
    static VodUrlModel buildFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VodUrlModel model = new VodUrlModel();
        model.setStatus(jsonObject.optInt("Status"));
        model.setMessage(jsonObject.optString("Message"));
        model.setMediaType(jsonObject.optString("MediaType"));
        model.setPosterUrl(jsonObject.optString("PosterUrl"));
        model.setOriginalVideoInfo(
                VodVideoInfoModel.buildFromJson(jsonObject.optJSONObject("OriginalVideoInfo")));
        // A missing or empty array leaves both lists null, and an array whose entries are all
        // invalid leaves both lists empty; isValid rejects either case.
        JSONArray jsonArray = jsonObject.optJSONArray("VideoInfos");
        if (jsonArray == null) {
            model.setVideoInfos(null);
        } else {
            int itemCount = jsonArray.length();
            if (itemCount > 0) {
                ArrayList<VodVideoInfoModel> videoInfoList = new ArrayList<>();
                for (int index = 0; index < itemCount; ++index) {
                    VodVideoInfoModel videoInfoModel = VodVideoInfoModel.buildFromJson(
                            jsonArray.optJSONObject(index));
                    // Drops entries without a non-empty MainUrl or a derived resolution, so
                    // keepSupportedVideoInfos can read each kept entry's resolution through a
                    // non-null meta.
                    if (videoInfoModel != null && videoInfoModel.isValid()) {
                        videoInfoList.add(videoInfoModel);
                    }
                }
                model.setVideoInfos(videoInfoList);
            } else {
                model.setVideoInfos(null);
                return model;
            }
        }
        return model;
    }

    /**
     * Checks each entry against the kept entries and adds it only if none has the same resolution;
     * for example [hd-a, sd, hd-b] keeps [hd-a, sd].
     */
    private void keepSupportedVideoInfos() {
        if (mVideoInfos == null) {
            mSupportedVideoResolutions = null;
            return;
        }
        ArrayList<VodVideoInfoModel> videoInfos = new ArrayList<>();
        for (int i = 0; i < mVideoInfos.size(); ++i) {
            VodVideoInfoModel videoInfo = mVideoInfos.get(i);
            boolean needAdd = true;
            for (int s = 0; s < videoInfos.size(); ++s) {
                if (videoInfos.get(s).getVodVideoMetaModel().getVideoResolution().equals(
                        videoInfo.getVodVideoMetaModel().getVideoResolution())) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                videoInfos.add(videoInfo);
            }
        }
        mVideoInfos = videoInfos;
        // Built only after de-duplication, so each resolution name appears once.
        mSupportedVideoResolutions = new ArrayList<>();
        for (int i = 0; i < mVideoInfos.size(); ++i) {
            String definition = mVideoInfos.get(i).getVodVideoMetaModel().getVideoResolution();
            mSupportedVideoResolutions.add(definition);
        }
        // Sorts ascending by weight, so [hd, ld, bd] becomes [ld, hd, bd]; names outside the known
        // set weigh -1 and sort first.
        Collections.sort(mSupportedVideoResolutions, (o1, o2) -> {
            int w1 = getResolutionWeight(o1);
            int w2 = getResolutionWeight(o2);
            return w1 - w2;
        });
    }

    /**
     * Ranks resolution names from origin (1) up to bd (6); any other name gets -1.
     */
    private int getResolutionWeight(String resolution) {
        switch (resolution) {
            case "origin":
                return 1;
            case "ld":
                return 2;
            case "sd":
                return 3;
            case "hd":
                return 4;
            case "uhd":
                return 5;
            case "bd":
                return 6;
        }
        return -1;
    }

    /**
     * Requires a Status of exactly 10 and at least one kept entry whose resolution is listed; a
     * model built from JSON with no valid entries fails here.
     */
    public boolean isValid() {
        if (mStatus != 10) {
            return false;
        }
        if (mVideoInfos == null) {
            return false;
        }
        if (mVideoInfos.size() <= 0) {
            return false;
        }
        if (mSupportedVideoResolutions == null) {
            return false;
        }
        if (mSupportedVideoResolutions.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Scans from bd down to ld and returns the first name found in the supported list, so
     * supported [sd, hd] gives hd. It returns origin only when the original info is valid and none
     * of the five names is supported, and null when neither holds. Call this after isValid,
     * because it reads the supported list directly.
     */
    public String bestVideoResolution() {
        String[] probe = new String[]{
                "bd",
                "uhd",
                "hd",
                "sd",
                "ld",
        };
        String ret = null;
        if (mOriginalVideoInfo != null && mOriginalVideoInfo.isValid()) {
            ret = "origin";
        }
        for (int i = 0; i < 5; ++i) {
            String def = probe[i];
            if (mSupportedVideoResolutions.contains(def)) {
                ret = def;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the first kept entry with an equal resolution name, or null if none matches; the
     * entries are de-duplicated, so at most one can match.
     */
    public VodVideoInfoModel videoInfoModelWithVideoResolution(String videoResolution) {
        VodVideoInfoModel videoInfoModel = null;
        for (VodVideoInfoModel model : mVideoInfos) {
            if (model.getVodVideoMetaModel().getVideoResolution().equals(videoResolution)) {
                videoInfoModel = model;
                break;
            }
        }
        return videoInfoModel;
    }

    /**
     * Returns the main URL only; the backup and HTTP URLs are not consulted.
     */
    public String videoUrlWithVideoResolution(String videoResolution) {
        VodVideoInfoModel videoInfoModel = videoInfoModelWithVideoResolution(videoResolution);
        if (videoInfoModel == null) {
            return null;
        }
        return videoInfoModel.getMainUrl();
    }

    /**
     * Falls back from the entry's FileId to its meta FileHash and then to the model's vid,
     * treating null and empty alike because missing keys are parsed as empty strings. It returns
     * null when no entry matches or when mVid is null at the last step.
     */
    public String videoKeyWithVideoResolution(String videoResolution) {
        VodVideoInfoModel videoInfoModel = videoInfoModelWithVideoResolution(videoResolution);
        if (videoInfoModel == null) {
            return null;
        }
        String videoKey = videoInfoModel.getFileId();
        if (videoKey == null || videoKey.isEmpty()) {
            videoKey = videoInfoModel.getVodVideoMetaModel().getFileHash();
            if (videoKey == null || videoKey.isEmpty()) {
                videoKey = mVid;
            }
        }
        return videoKey;
    }
}
