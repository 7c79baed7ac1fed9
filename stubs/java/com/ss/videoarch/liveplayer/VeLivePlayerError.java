/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

public class VeLivePlayerError {

    public static class VeLivePlayerErrorCode {
        public static final int VeLivePlayerErrorNoStreamData = -1;
        public static final int VeLivePlayerErrorRefused = -2;
        public static final int VeLivePlayerErrorInternal = -3;
    }

    public int mErrorCode;
    public String mErrorMsg;

    public VeLivePlayerError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "VeLivePlayerError{" + mErrorCode + ", " + mErrorMsg + "}";
    }
}
