package com.fl.saas.base.inner.spread;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fl.saas.base.inner.YdAdTempHelper;
import com.fl.saas.base.interfaces.SpreadLoadListener;

/**
 * The hot-start splash screen: shows the loaded splash (YdAdTempHelper) full screen, and closes
 * when the splash request with its id ("id") closes.
 */
public class YdSpreadActivity extends Activity {
    private String reqId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        reqId = getIntent().getStringExtra("id");
        SpreadLoadListener.SpreadAd spreadAd = YdAdTempHelper.getInstance().getSpreadAd();
        if (spreadAd == null) {
            finish();
            return;
        }
        YdAdTempHelper.getInstance().addSpreadListener(reqId, this::finish);
        spreadAd.show(container);
    }

    @Override
    protected void onDestroy() {
        YdAdTempHelper.getInstance().removeSpreadListener(reqId);
        YdAdTempHelper.getInstance().setSpreadAd(null);
        super.onDestroy();
    }
}
