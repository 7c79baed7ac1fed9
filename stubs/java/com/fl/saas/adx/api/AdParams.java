// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A native ad request's parameters.
package com.fl.saas.adx.api;

public class AdParams {
    final String posId;
    int expressWidth;
    int expressHeight;
    String linkId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String posId) {
            params = new AdParams(posId);
        }

        public Builder setExpressWidth(int width) { params.expressWidth = width; return this; }
        public Builder setExpressHeight(int height) { params.expressHeight = height; return this; }
        public Builder setLinkId(String linkId) { params.linkId = linkId; return this; }

        public AdParams build() {
            return params;
        }
    }
}
