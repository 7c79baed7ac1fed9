/*
 * Holds the style of one piece of comment text: background color, font color, size and typeface.
 * The fields are public and also have getters and setters. The constructors and update overloads
 * each set a different subset and leave the rest as they were.
 */
package com.bytedance.live.sdk.player.model.vo;

import android.graphics.Typeface;

/**
 * 基础文本配置
 */
public class CommentBaseConfig {
    public int bgColor;
    public int fontColor;
    public float fontSize;
    public Typeface fontStyle;

    public CommentBaseConfig() {

    }

    public CommentBaseConfig(int backColor, int fontColor, float fontSize, Typeface fontStyle) {
        this.bgColor = backColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    /**
     * Leaves bgColor at its default of 0.
     */
    public CommentBaseConfig(int fontColor, float fontSize, Typeface fontStyle) {
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    public void update(int backColor, int fontColor, float fontSize, Typeface fontStyle) {
        this.bgColor = backColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    /**
     * Overwrites font color, size and typeface only; the background color keeps its current value.
     */
    public void update(int fontColor, float fontSize, Typeface fontStyle) {
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    /**
     * Changes only size and typeface, keeping both colors.
     */
    public void update(float fontSize, Typeface fontStyle) {
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public Typeface getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(Typeface fontStyle) {
        this.fontStyle = fontStyle;
    }
}
