/*
 * Pairs a light-mode icon with a dark-mode icon so callers can pick one by the current theme.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.drawable.Drawable;

public class BDThemeIconModel {

    private Drawable lightModeIcon;

    private Drawable darkModeIcon;

    /**
     * Leaves both icons null until the setters are called.
     */
    public BDThemeIconModel() {

    }

    public BDThemeIconModel(Drawable lightModeIcon, Drawable darkModeIcon) {
        super();
        this.lightModeIcon = lightModeIcon;
        this.darkModeIcon = darkModeIcon;
    }

    public Drawable getLightModeIcon() {
        return lightModeIcon;
    }

    public void setLightModeIcon(Drawable lightModeIcon) {
        this.lightModeIcon = lightModeIcon;
    }

    public Drawable getDarkModeIcon() {
        return darkModeIcon;
    }

    public void setDarkModeIcon(Drawable darkModeIcon) {
        this.darkModeIcon = darkModeIcon;
    }
}
