/*
 * Receives each ImageLoad result: onLoadSuccess, or onLoadFail with the exception.
 */
package com.bytedance.live.glide;

public interface ImageLoadCallback {
    void onLoadSuccess();
    void onLoadFail(Exception e);
}
