/*
 * Holds the outcome of a live-booking request: response metadata plus a nested result whose single
 * flag reports validity. Callers read getResult().isValidity() once the object is populated; both
 * fields start null, so check the result before reading the flag.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.ResponseMetadata;

public class UserBookLiveResponse extends BaseResponse {

    /**
     * Backs the overridden metadata accessors below, so reads and writes through them use this
     * subclass's own field.
     */
    private ResponseMetadata responseMetadata;
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }


    /**
     * A non-static inner class, so each Result instance is tied to an enclosing
     * UserBookLiveResponse, and creating one directly needs an outer instance.
     */
    public class Result{
        private boolean Validity;

        public boolean isValidity() {
            return Validity;
        }

        public void setValidity(boolean validity) {
            Validity = validity;
        }
    }

    @Override
    public ResponseMetadata getResponseMetadata() {
        return responseMetadata;
    }

    @Override
    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        this.responseMetadata = responseMetadata;
    }
}
