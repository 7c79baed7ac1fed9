/*
 * Builds an image load for a URL and view, with a callback that times the load and reports it as a
 * load_image event. The timer starts when the loader is built, not when loading begins. The
 * reported duration therefore includes any delay before the caller starts the load. The returned
 * ImageLoad is configured but not started.
 */
package com.bytedance.live.sdk.util;

import android.widget.ImageView;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.log.Logger;

public class ImageLoadWrapper {

    public static ImageLoad getImageLoad(final String url, ImageView imageView) {
        ImageLoad imageLoad = ImageLoad.newInstance();
        // The key ties this load to its own timer, so concurrent loads do not mix timings.
        // stopOnce runs in whichever callback fires.
        final String startKey = HourMeter.startOnce();
        imageLoad.addImageLoadCallback(new ImageLoadCallback() {
            @Override
            public void onLoadSuccess() {
                long duration = HourMeter.stopOnce(startKey);
                //ms
                if (duration > 5) {
                    Logger.onEvent("load_image", new JSONObjectWrapper()
                            //status (number) - success - 1, fail - 2
                            .put("status", 1)
                            //duration (number) - ms unit, only durations greater than 5ms are reported
                            .put("duration", duration)
                            .put("image_url", url)
                            .put("http_code", 200)
                            .getJsonObject());
                }
            }

            @Override
            public void onLoadFail(Exception e) {
                long duration = HourMeter.stopOnce(startKey);
                // Failures are reported whatever their duration. http_code is a fixed 500 here
                // rather than a value read from a response.
                Logger.onEvent("load_image", new JSONObjectWrapper()
                        //status (number) - success - 1, fail - 2
                        .put("status", 2)
                        //duration (number) - ms unit
                        .put("duration", duration)
                        .put("image_url", url)
                        .put("http_code", 500)
                        .put("error_message", e.getMessage())
                        .getJsonObject());
            }
        });
        imageLoad.setUrl(url);
        imageLoad.setImageView(imageView);
        return imageLoad;
    }
}
