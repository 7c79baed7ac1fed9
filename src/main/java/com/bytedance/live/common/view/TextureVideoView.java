package com.bytedance.live.common.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * TextureView the players render into: it keeps one Surface for the current SurfaceTexture, so
 * an engine created later can be attached to a surface that is already available.
 */
public class TextureVideoView extends TextureView {

    private Surface mSurface;

    private SurfaceTextureListener mListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                releaseSurface();
                mSurface = new Surface(surface);
                if (mListener != null) {
                    mListener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListener != null) {
                    mListener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                boolean release = mListener == null || mListener.onSurfaceTextureDestroyed(surface);
                releaseSurface();
                return release;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (mListener != null) {
                    mListener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        mListener = listener;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public boolean isSurfaceAvailable() {
        return mSurface != null && mSurface.isValid();
    }

    public void destroy() {
        mListener = null;
        releaseSurface();
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
