/*
 * Collects an image source, an optional ImageView, a placeholder, a bitmap transformation and
 * result consumers, then starts one Glide load in startLoad. startLoad first normalises the source
 * with processImageUrl, then picks a request manager, then decodes either as an animated GIF or as
 * a Bitmap depending on setGif. The result goes straight into the ImageView when no consumer needs
 * it. Otherwise it goes to a target that fills the view itself and hands the size or the bitmap to
 * the consumers. Success or failure is reported to every registered ImageLoadCallback. Static
 * helpers preload images and rewrite sources into https or file form.
 */
package com.bytedance.live.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageLoad {

    private ImageView imageView;

    /**
     * Zero means no resource placeholder. The id is used only when no placeholder drawable is set.
     */
    private int placeholderResId = 0;

    private Drawable placeholderDrawable;

    private Transformation<Bitmap> bitmapTransformation;

    /**
     * Receives the loaded image's width and height. Setting it routes the result through a custom
     * target instead of straight into the view.
     */
    private Consumer<Pair<Integer, Integer>> bitmapSizeConsumer;

    private String url;

    private boolean isGif;

    /**
     * Used only by non-GIF loads; it receives the decoded Bitmap.
     */
    private Consumer<Bitmap> bitmapConsumer;

    /**
     * Created on the first addImageLoadCallback call, so it stays null when no callback is ever
     * added.
     */
    private List<ImageLoadCallback> imageLoadCallbacks;

    public static ImageLoad newInstance() {
        return new ImageLoad();
    }

    /**
     * The private constructor leaves newInstance as the only way to get a builder. Each setter
     * returns the same instance, so calls can be chained.
     */
    private ImageLoad() {
    }

    public ImageLoad setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoad setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoad setBitmapTransformation(Transformation<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        return this;
    }

    public ImageLoad setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageLoad setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    public ImageLoad setBitmapSizeConsumer(Consumer<Pair<Integer, Integer>> bitmapSizeConsumer) {
        this.bitmapSizeConsumer = bitmapSizeConsumer;
        return this;
    }

    public ImageLoad setBitmapConsumer(Consumer<Bitmap> bitmapConsumer) {
        this.bitmapConsumer = bitmapConsumer;
        return this;
    }

    public ImageLoad addImageLoadCallback(ImageLoadCallback imageLoadCallback) {
        if (imageLoadCallbacks == null) {
            imageLoadCallbacks = new ArrayList<>();
        }
        // A callback equal to one already added is ignored, so each callback hears each outcome
        // once.
        if (!imageLoadCallbacks.contains(imageLoadCallback)) {
            imageLoadCallbacks.add(imageLoadCallback);
        }
        return this;
    }

    public ImageLoad setGif(boolean gif) {
        isGif = gif;
        return this;
    }

    @SuppressLint("CheckResult")
    public void startLoad() {
        // The field itself is overwritten, so a second startLoad processes the already rewritten
        // value again. processImageUrl leaves https and file values unchanged, so the result stays
        // the same.
        url = processImageUrl(url);
        RequestOptions requestOptions = new RequestOptions();
        // A placeholder drawable wins over a resource id when both are set.
        if (placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(placeholderDrawable);
        } else if (placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(placeholderResId);
        }

        // The application context is the default, so the load also runs when no ImageView is given
        // and is not tied to any Activity's lifecycle.
        RequestManager requestManager = Glide.with(AppContextUtil.getAppContext());

        // 仅当 imageView 所在的 Activity 仍存活时才绑定到 imageView 的生命周期
        if (imageView != null) {
            Context context = imageView.getContext();
            // A view whose context is not an Activity keeps the application-context manager.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    requestManager = Glide.with(imageView);
                }
            }
        }

        // setGif alone chooses the decoder, so a GIF source loaded with isGif false is decoded as
        // a still Bitmap.
        if (isGif) {
            RequestBuilder<GifDrawable> builder = requestManager
                    .asGif()
                    .load(url)
                    .apply(requestOptions)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            // Returning false lets Glide still hand the failure or the resource to
                            // the target after the callbacks have run.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });
            // bitmapConsumer is not consulted for GIFs, so only a size consumer forces the custom
            // target here.
            if (imageView != null && bitmapSizeConsumer == null) {
                builder.into(imageView);
            } else {
                builder.into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        if (bitmapSizeConsumer != null) {
                            // Reports the GIF's intrinsic size, not the view's size.
                            bitmapSizeConsumer.accept(new Pair<>(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                        }
                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                            // Started here because this target, not Glide's own ImageView target,
                            // puts the drawable into the view.
                            resource.start();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }

        } else {
            RequestBuilder<Bitmap> builder = requestManager
                    .asBitmap()
                    .load(url)
                    .apply(bitmapTransformation != null ? requestOptions.transform(bitmapTransformation) : requestOptions)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });

            // Any consumer forces the custom target so that the Bitmap can reach the consumer. The
            // target then fills the view itself.
            if (imageView != null && bitmapSizeConsumer == null && bitmapConsumer == null) {
                builder.into(imageView);
            } else {
                builder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The same Bitmap goes first to the view, then to the size consumer, then
                        // to the bitmap consumer.
                        if (imageView != null) {
                            imageView.setImageBitmap(resource);
                        }

                        if (bitmapSizeConsumer != null) {
                            bitmapSizeConsumer.accept(new Pair<>(resource.getWidth(), resource.getHeight()));
                        }

                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * Callbacks run in the order they were added. On failure each one receives the same exception.
     */
    private void invokeCallBacks(boolean isSuccess, Exception e) {
        if (imageLoadCallbacks == null) {
            return;
        }
        for (ImageLoadCallback imageLoadCallback : imageLoadCallbacks) {
            if (isSuccess) {
                imageLoadCallback.onLoadSuccess();
            } else {
                imageLoadCallback.onLoadFail(e);
            }
        }
    }

    /**
     * Warms Glide's cache through the application context. A null list is skipped, and each entry
     * is normalised before loading.
     */
    public static void preLoadRemoteImages(List<String> images) {
        if (images == null) {
            return;
        }
        for (String image : images) {
            String url = processImageUrl(image);
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            Glide.with(AppContextUtil.getAppContext())
                    .load(url)
                    .preload();
        }
    }

    public static String processImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://";
        }
        if (url.startsWith("http://")) {
            url = "https://" + url.substring(7);
        } else if (url.startsWith("//")) {
            url = "https:" + url;
        } else if (url.startsWith("/")) {
            url = "file://" + url;
        }
        return url;
    }
}
