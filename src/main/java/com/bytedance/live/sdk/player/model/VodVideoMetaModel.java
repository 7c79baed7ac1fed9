/*
 * Holds the metadata of one rendition and derives a resolution name from its Definition string.
 * buildFromJson never reads a resolution key, so setDefinition is the only place the resolution is
 * derived from JSON, and isValid only checks that it exists.
 */
package com.bytedance.live.sdk.player.model;

import org.json.JSONObject;

public class VodVideoMetaModel {
    private int mWidth;
    private int mHeight;
    private String mFormat;
    private String mDefinition;
    private String mVideoQuality;
    private double mDuration;
    private String mFileHash;
    /**
     * Derived in setDefinition; it can also be set directly, and a later setDefinition overwrites
     * it.
     */
    private String mVideoResolution;

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setFormat(String format) {
        mFormat = format;
    }

    public String getFormat() {
        return mFormat;
    }

    /**
     * Clears both fields first, so a new definition never keeps a stale resolution; a null or
     * empty definition leaves the resolution null.
     */
    public void setDefinition(String definition) {
        mDefinition = null;
        mVideoResolution = null;
        if (definition == null) {
            return;
        }
        mDefinition = definition;
        int last = definition.length() - 1;
        if (last < 0) {
            return;
        }
        // The last character picks the rule: a 'p' suffix maps the leading number to a band, 'k'
        // or 'r' map to bd, and any other suffix leaves the resolution null.
        char type = definition.charAt(last);
        if (type == 'p') {
            // The text before 'p' must be a decimal integer, or parseInt throws. Below 540 gives
            // ld, exactly 540 gives sd, 541 to 720 gives hd, 721 to 1080 gives uhd and above 1080
            // gives bd; for example 720p gives hd and 1440p gives bd.
            int height = Integer.parseInt(definition.substring(0, last));
            if (height < 540) {
                mVideoResolution = "ld";
            } else if (height == 540) {
                mVideoResolution = "sd";
            } else if (height > 540 && height <= 720) {
                mVideoResolution = "hd";
            } else if (height > 720 && height <= 1080) {
                mVideoResolution = "uhd";
            } else if (height > 1080) {
                mVideoResolution = "bd";
            }
        } else if (type == 'k') {
            mVideoResolution = "bd";
        } else if (type == 'r') {
            mVideoResolution = "bd";
        }
    }

    public String getDefinition() {
        return mDefinition;
    }

    public void setVideoQuality(String videoQuality) {
        mVideoQuality = videoQuality;
    }

    public String getVideoQuality() {
        return mVideoQuality;
    }

    public void setDuration(double duration) {
        mDuration = duration;
    }

    public double getDuration() {
        return mDuration;
    }

    public void setFileHash(String fileHash) {
        mFileHash = fileHash;
    }

    public String getFileHash() {
        return mFileHash;
    }

    public void setVideoResolution(String videoResolution) {
        mVideoResolution = videoResolution;
    }

    public String getVideoResolution() {
        return mVideoResolution;
    }

    /**
     * The parent models use this to drop renditions whose definition did not map to a resolution.
     */
    public boolean isValid() {
        if (mVideoResolution == null) {
            return false;
        }
        if (mVideoResolution.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Package-private and called from VodVideoInfoModel. optDouble turns a missing Duration into
     * NaN, and missing integers become 0.
     */
    static VodVideoMetaModel buildFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VodVideoMetaModel model = new VodVideoMetaModel();
        model.setWidth(jsonObject.optInt("Width"));
        model.setHeight(jsonObject.optInt("Height"));
        model.setFormat(jsonObject.optString("Format"));
        model.setDefinition(jsonObject.optString("Definition"));
        model.setVideoQuality(jsonObject.optString("VideoQuality"));
        model.setDuration(jsonObject.optDouble("Duration"));
        model.setFileHash(jsonObject.optString("FileHash"));
        return model;
    }
}
