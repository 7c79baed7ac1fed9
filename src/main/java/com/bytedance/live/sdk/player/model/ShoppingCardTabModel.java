/*
 * Describes one tab of the shopping card, with its name, type, index, menu index, floating flag
 * and the list of item models it shows. The list is stored by reference: the five-argument
 * constructor keeps the caller's list and the four-argument one makes a new empty ArrayList.
 * setName reports whether the name changed, so callers can skip work when it did not.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardTabModel {

    private String mName;

    /**
     * 标签类型
     */
    private int mType;

    /**
     * 角标,用于直接获取
     */
    private int mIndex;

    /**
     * 标签页角标, 用于定位标签页索引。
     */
    private int mMenusIdx;

    /**
     * Used only to measure text width in handleName.
     */
    private Paint mPaint = new Paint();

    private List<ShoppingCardItemModel> mCardModelList;
    private boolean mEnableFloating;

    public ShoppingCardTabModel(int index, int type, boolean enableFloating, String name,
                                List<ShoppingCardItemModel> data) {
        mIndex = index;
        mType = type;
        mName = name;
        mEnableFloating = enableFloating;
        // Stored by reference, so later changes to the caller's list show up in this tab.
        mCardModelList = data;
    }

    public ShoppingCardTabModel(int index, int type, boolean enableFloating, String name) {
        this(index, type, enableFloating, name, new ArrayList<ShoppingCardItemModel>());
    }

    public String getName() {
        return mName;
    }

    public List<ShoppingCardItemModel> getCardModelList() {
        return mCardModelList;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getType() {
        return mType;
    }

    public boolean isEnableFloating() {
        return mEnableFloating;
    }

    public void setEnableFloating(boolean enableFloating) {
        this.mEnableFloating = enableFloating;
    }

    /**
     * @return true: name 发生变化
     */
    public boolean setName(String name) {
        if (name.equals(mName)) {
            return false;
        }
        mName = name;
        return true;
    }

    /**
     * Drops one character at a time until the text fits 60 pixels at the Paint's settings. It then
     * drops one more and appends "...". A name that already fits is returned unchanged.
     */
    private String handleName(String name) {
        int maxWidth = 60;
        float width = mPaint.measureText(name);
        while (width > maxWidth) {
            name = name.substring(0, name.length() - 1);
            width = mPaint.measureText(name);
            if (width <= maxWidth) {
                name = name.substring(0, name.length() - 1) + "...";
                break;
            }
        }
        return name;
    }

    public int getMenusIdx() {
        return mMenusIdx;
    }

    public void setMenusIdx(int menusIdx) {
        mMenusIdx = menusIdx;
    }
}
