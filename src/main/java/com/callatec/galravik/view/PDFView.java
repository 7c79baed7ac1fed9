package com.callatec.galravik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a PDF file page under page, each page drawn to the view's width (by pdfbox-android, off
 * the main thread), and zooms with two fingers up to maxScale. A URL is downloaded to the cache
 * first. A file that can't be read shows a line saying so.
 */
public class PDFView extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout pages;
    private final ScaleGestureDetector scaleDetector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private float maxScale = 3f;
    private float scale = 1f;
    private volatile Thread renderThread;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F2F2F7"));
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                pages.setPivotX(detector.getFocusX());
                pages.setPivotY(0);
                pages.setScaleX(scale);
                pages.setScaleY(scale);
                return true;
            }
        });
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Shows a local PDF file. */
    public void showPdfFromPath(String filePath) {
        pages.removeAllViews();
        renderThread = null;
        post(() -> {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            renderThread = new Thread(() -> render(new File(filePath), width));
            renderThread.start();
        });
    }

    /** Downloads the PDF into the cache, then shows it. */
    public void showPdfFromUrl(String url) {
        pages.removeAllViews();
        renderThread = null;
        new Thread(() -> {
            File file = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                mainHandler.post(() -> showPdfFromPath(file.getPath()));
            } catch (Exception e) {
                mainHandler.post(() -> showMessage("文件下载失败"));
            }
        }).start();
    }

    private void render(File file, int width) {
        Thread self = Thread.currentThread();
        PDFBoxResourceLoader.init(getContext());
        try (PDDocument document = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages() && self == renderThread; i++) {
                PDRectangle box = document.getPage(i).getCropBox();
                boolean turned = document.getPage(i).getRotation() % 180 != 0;
                Bitmap bitmap = renderer.renderImage(i, width / (turned ? box.getHeight() : box.getWidth()));
                mainHandler.post(() -> {
                    if (self == renderThread) addPage(bitmap);
                });
            }
        } catch (Throwable e) {
            mainHandler.post(() -> {
                if (self == renderThread) showMessage("无法打开文件");
            });
        }
    }

    private void addPage(Bitmap bitmap) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        pages.addView(image, lp);
    }

    private void showMessage(String message) {
        pages.removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.parseColor("#1D1D1F"));
        text.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        pages.addView(text);
    }
}
