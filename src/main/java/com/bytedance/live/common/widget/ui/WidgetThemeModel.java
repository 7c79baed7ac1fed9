package com.bytedance.live.common.widget.ui;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide light (0) or dark (1) theme of the common widgets; the widgets register while
 * attached and restyle themselves when the room's UI config switches the theme.
 */
public class WidgetThemeModel {

    private static final WidgetThemeModel INSTANCE = new WidgetThemeModel();

    private final CopyOnWriteArrayList<OnThemeChangeListener> listeners = new CopyOnWriteArrayList<>();

    private int themeMode = 0;

    public static WidgetThemeModel getInstance() {
        return INSTANCE;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void setThemeMode(int themeMode) {
        if (this.themeMode == themeMode) {
            return;
        }
        this.themeMode = themeMode;
        for (OnThemeChangeListener listener : listeners) {
            listener.onThemeChange(themeMode);
        }
    }

    public void addListener(OnThemeChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnThemeChangeListener listener) {
        listeners.remove(listener);
    }

    public interface OnThemeChangeListener {
        void onThemeChange(int themeMode);
    }
}
