package com.fl.saas.api;

/** A native ad request: the placement and the express view's size. */
public class AdParams {
    private final String placeId;
    private int expressWidth;
    private int expressHeight;

    private AdParams(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getExpressWidth() {
        return expressWidth;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String placeId) {
            params = new AdParams(placeId);
        }

        public Builder setExpressWidth(int width) {
            params.expressWidth = width;
            return this;
        }

        public Builder setExpressHeight(int height) {
            params.expressHeight = height;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
