/*
 * Describes one pull-stream URL together with its resolution, codec, source type, container
 * format, QUIC flag and optional ABR settings, as a plain mutable bean.
 */
package com.prirovio.live.player.been;

/**
 * pull stream url提供
 */

public class TTLiveURLComponent {
    private String mURL;
    private String mResolution;
    private String mEncodeType;
    private String mMediaSourceType;
    private String mMediaFormat;
    private boolean mUseQuic = false;
    /**
     * Stays null until setTTLiveURLABRParams is called, because the class creates no default
     * instance.
     */
    private TTLiveURLABRParams mTTLiveURLABRParams;

    public String getURL() {
        return mURL;
    }

    /**
     * Encode type, source type and format start from TTLiveURLComposer's H264, main and FLV
     * constants, while URL and resolution stay null until set.
     */
    public TTLiveURLComponent() {
        mEncodeType = TTLiveURLComposer.MEDIA_ENCODE_TYPE_H264;
        mMediaSourceType = TTLiveURLComposer.MEDIA_SOURCE_TYPE_MAIN;
        mMediaFormat = TTLiveURLComposer.MEDIA_FORMAT_FLV;
        mUseQuic = false;
    }

    public void setURL(String mURL) {
        this.mURL = mURL;
    }

    public String getmResolution() {
        return mResolution;
    }

    public void setResolution(String mResolution) {
        this.mResolution = mResolution;
    }

    public String getEncodeType() {
        return mEncodeType;
    }

    public void setEncodeType(String mEncodeType) {
        this.mEncodeType = mEncodeType;
    }

    public String getMediaSourceType() {
        return mMediaSourceType;
    }

    public void setMediaSourceType(String mMediaSourceType) {
        this.mMediaSourceType = mMediaSourceType;
    }

    public boolean ismUseQuic() {
        return mUseQuic;
    }

    public void setmUseQuic(boolean mUseQuic) {
        this.mUseQuic = mUseQuic;
    }

    public String getMediaFormat() {
        return mMediaFormat;
    }

    public void setMediaFormat(String mMediaFormat) {
        this.mMediaFormat = mMediaFormat;
    }

    public TTLiveURLABRParams getTTLiveURLABRParams() {
        return mTTLiveURLABRParams;
    }

    public void setTTLiveURLABRParams(TTLiveURLABRParams mTTLiveURLABRParams) {
        this.mTTLiveURLABRParams = mTTLiveURLABRParams;
    }

    @Override
    public String toString() {
        // mUseQuic is left out, and ABR params that were never set print as null.
        return "TTLiveURLComponent{" +
                "mURL='" + mURL + '\'' +
                ", mResolution='" + mResolution + '\'' +
                ", mEncodeType='" + mEncodeType + '\'' +
                ", mMediaSourceType='" + mMediaSourceType + '\'' +
                ", mMediaFormat='" + mMediaFormat + '\'' +
                ", mTTLiveURLABRParams=" + mTTLiveURLABRParams +
                '}';
    }
}
