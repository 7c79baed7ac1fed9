package com.bytedance.live.sdk.player.view.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import androidx.annotation.RequiresApi;

/**
 * Blur through a RenderNode with a blur RenderEffect (Android 12 and later); the blur is applied
 * when the node is drawn into a hardware-accelerated canvas.
 */
@RequiresApi(31)
public class RenderEffectBlur implements BlurAlgorithm {

    private final RenderNode node = new RenderNode("BlurViewNode");
    private float lastRadius = -1f;

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        if (radius != lastRadius && radius > 0f) {
            lastRadius = radius;
            node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
        }
        node.setPosition(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas recording = node.beginRecording();
        recording.drawBitmap(bitmap, 0f, 0f, null);
        node.endRecording();
        return bitmap;
    }

    @Override
    public void render(Canvas canvas, Bitmap bitmap) {
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(node);
        } else {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    @Override
    public void destroy() {
        node.discardDisplayList();
    }
}
