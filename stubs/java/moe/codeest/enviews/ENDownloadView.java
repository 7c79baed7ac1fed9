/*
 * Stand-in for ENViews' ENDownloadView (moe.codeest:enviews, not served), the loading view of
 * GSYVideoPlayer's layouts: plain stand-in, a view that only keeps whether it runs.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private boolean running;

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    public void reset() {
        running = false;
    }

    public void release() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
