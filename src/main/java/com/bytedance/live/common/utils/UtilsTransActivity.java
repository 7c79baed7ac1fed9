package com.bytedance.live.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.live.common.interfaces.Consumer;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An invisible helper activity whose work is done by the delegate handed to start(): picking an
 * image, asking for permissions.
 */
public class UtilsTransActivity extends Activity {

    private static final String EXTRA_DELEGATE = "extra_trans_delegate";
    private static final Map<Integer, TransActivityDelegate> DELEGATES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private TransActivityDelegate mDelegate;
    private int mDelegateId;

    public static void start(Consumer<Intent> consumer, TransActivityDelegate delegate) {
        int id = NEXT_ID.incrementAndGet();
        DELEGATES.put(id, delegate);
        Intent intent = new Intent(AppContextUtil.getAppContext(), UtilsTransActivity.class);
        intent.putExtra(EXTRA_DELEGATE, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (consumer != null) consumer.accept(intent);
        AppContextUtil.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        mDelegateId = getIntent().getIntExtra(EXTRA_DELEGATE, -1);
        mDelegate = DELEGATES.get(mDelegateId);
        if (mDelegate == null) {
            finish();
            return;
        }
        mDelegate.onCreated(this, savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDelegate != null && mDelegate.dispatchTouchEvent(this, ev)) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) mDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) mDelegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            DELEGATES.remove(mDelegateId);
            mDelegate.onDestroy(this);
        }
    }

    public abstract static class TransActivityDelegate implements Serializable {

        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
        }

        public boolean dispatchTouchEvent(UtilsTransActivity activity, MotionEvent ev) {
            return false;
        }

        public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public void onDestroy(UtilsTransActivity activity) {
        }
    }
}
