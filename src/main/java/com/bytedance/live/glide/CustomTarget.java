package com.bytedance.live.glide;

/**
 * The target the image loaders hand Glide when they want the loaded resource itself rather than
 * an ImageView: Glide's own CustomTarget, under the name these files use.
 */
public abstract class CustomTarget<T> extends com.bumptech.glide.request.target.CustomTarget<T> {

    public CustomTarget() {
        super();
    }

    public CustomTarget(int width, int height) {
        super(width, height);
    }
}
