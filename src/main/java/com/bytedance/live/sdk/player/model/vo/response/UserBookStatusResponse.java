/*
 * Carries a booking-status reply: response metadata and a nested result whose flag says whether
 * the user has reserved. It extends no base class, so it declares its own metadata accessors; the
 * package-private fields start null.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.ResponseMetadata;

public class UserBookStatusResponse {

    ResponseMetadata ResponseMetadata;
    UserBookResult Result;

    public UserBookResult getResult() {
        return Result;
    }

    public void setResult(UserBookResult result) {
        Result = result;
    }

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        ResponseMetadata = responseMetadata;
    }

    /**
     * Inner, non-static class: an instance needs an enclosing UserBookStatusResponse.
     */
    public class UserBookResult {

        /**
         * 是否预约
         */
        private boolean IsReserved;

        /**
         * Reads IsReserved, which defaults to false; if getResult() is null there is no flag to
         * read.
         */
        public boolean isReserved() {
            return IsReserved;
        }

        public void setReserved(boolean reserved) {
            IsReserved = reserved;
        }

    }
}
