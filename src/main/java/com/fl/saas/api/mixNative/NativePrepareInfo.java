package com.fl.saas.api.mixNative;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The app's views of a native ad: which take clicks, which is the call to action, which closes it. */
public class NativePrepareInfo {
    private Activity activity;
    private View closeView;
    private final List<View> ctaViewList = new ArrayList<>();
    private final List<View> clickViewList = new ArrayList<>();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public List<View> getCtaViewList() {
        return ctaViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
