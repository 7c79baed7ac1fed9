/*
 * Describes one playable rendition. buildFromJson copies the URL, file id and expiry fields from a
 * JSON entry and parses its VideoMeta object into a VodVideoMetaModel, and isValid decides whether
 * the parent model keeps the entry.
 */
package com.bytedance.live.sdk.player.model;

import org.json.JSONObject;

public class VodVideoInfoModel {
    private String mFileId;
    private String mMainUrl;
    private String mBackupUrl;
    private String mMainHTTPUrl;
    private String mBackupHTTPUrl;
    /**
     * Read with optInt, so a missing UrlExpire is 0.
     */
    private int mUrlExpire;
    /**
     * Supplies the resolution name that the parent model uses for matching and de-duplication.
     */
    private VodVideoMetaModel mVodVideoMetaModel;

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setMainUrl(String mainUrl) {
        mMainUrl = mainUrl;
    }

    public String getMainUrl() {
        return mMainUrl;
    }

    public void setBackupUrl(String backupUrl) {
        mBackupUrl = backupUrl;
    }

    public String getBackupUrl() {
        return mBackupUrl;
    }

    public void setMainHTTPUrl(String mainHTTPUrl) {
        mMainHTTPUrl = mainHTTPUrl;
    }

    public String getMainHTTPUrl() {
        return mMainHTTPUrl;
    }

    public void setBackupHTTPUrl(String backupHTTPUrl) {
        mBackupHTTPUrl = backupHTTPUrl;
    }

    public String getBackupHTTPUrl() {
        return mBackupHTTPUrl;
    }

    public void setUrlExpire(int urlExpire) {
        mUrlExpire = urlExpire;
    }

    public int getUrlExpire() {
        return mUrlExpire;
    }

    public void setVodVideoMetaModel(VodVideoMetaModel vodVideoMetaModel) {
        mVodVideoMetaModel = vodVideoMetaModel;
    }

    public VodVideoMetaModel getVodVideoMetaModel() {
        return mVodVideoMetaModel;
    }

    /**
     * Valid only with a non-empty main URL and a meta whose resolution was derived; a missing
     * VideoMeta key leaves the meta null and fails here.
     */
    public boolean isValid() {
        if (mMainUrl == null) {
            return false;
        }
        if (mMainUrl.isEmpty()) {
            return false;
        }
        if (mVodVideoMetaModel == null) {
            return false;
        }
        return mVodVideoMetaModel.isValid();
    }

    /**
     * Returns null for a null object and otherwise a model, even an invalid one, so callers must
     * check isValid. Missing string keys become empty strings rather than null.
     */
    public static VodVideoInfoModel buildFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VodVideoInfoModel model = new VodVideoInfoModel();
        model.setFileId(jsonObject.optString("FileId"));
        model.setMainUrl(jsonObject.optString("MainUrl"));
        model.setBackupUrl(jsonObject.optString("BackupUrl"));
        model.setMainHTTPUrl(jsonObject.optString("MainHTTPUrl"));
        model.setBackupHTTPUrl(jsonObject.optString("BackupHTTPUrl"));
        model.setUrlExpire(jsonObject.optInt("UrlExpire"));
        model.setVodVideoMetaModel(
                VodVideoMetaModel.buildFromJson(jsonObject.optJSONObject("VideoMeta")));
        return model;
    }
}
