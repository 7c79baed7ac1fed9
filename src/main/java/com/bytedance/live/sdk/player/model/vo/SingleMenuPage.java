/*
 * Describes one menu tab by its type code, display name, server index and a multi-page flag. It
 * defines value equality so pages can be compared or used as keys. The type codes include negative
 * and positive values, and pageMenuTypeMap lists only some of the positive codes.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SingleMenuPage {

    /**
     * The gift, thumb and share types are negative, so they never collide with the positive codes
     * below.
     */
    public static final int PAGE_TYPE_GIFT = -1;
    public static final int PAGE_TYPE_THUMB = -2;
    public static final int PAGE_TYPE_SHARE = -3;

    public static final int PAGE_TYPE_RICH_TEXT = 1;
    public static final int PAGE_TYPE_CARD = 2;
    public static final int PAGE_TYPE_OPEN_CHAT = 3;
    public static final int PAGE_TYPE_INTERACT_TOOL = 4;
    public static final int PAGE_TYPE_EMBEDDED_WEBURLS = 7;

    public static final int PAGE_TYPE_OPEN_CHAT_HOT = 10001;

    public static final int PAGE_TYPE_ALL_CARD = 9;
    public static final int PAGE_TYPE_PRIVATE_CHAT = 8;


    /**
     * Maps each of 1, 2, 3, 4 and 7 to itself. The codes 8, 9 and 10001 and the negative types
     * have no entry, so get returns null for them. The map is public, static and mutable.
     */
    public static Map<Integer, Integer> pageMenuTypeMap = new HashMap<Integer, Integer>() {
        // Declared because this anonymous subclass of HashMap is serializable, since HashMap is
        // Serializable.
        private static final long serialVersionUID = -5007349195195635786L;

        {
            put(1, 1);
            put(2, 2);
            put(3, 3);
            put(4, 4);
            put(7, 7);
        }
    };

    private int type;

    private String name;

    private int serverIndex;

    private boolean containMultiPage;

    public SingleMenuPage() {
    }

    public SingleMenuPage(int type, String name, int serverIndex) {
        this.type = type;
        this.name = name;
        this.serverIndex = serverIndex;
    }

    /**
     * Leaves serverIndex at 0.
     */
    public SingleMenuPage(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }

    public boolean isContainMultiPage() {
        return containMultiPage;
    }

    public void setContainMultiPage(boolean containMultiPage) {
        this.containMultiPage = containMultiPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SingleMenuPage that = (SingleMenuPage) o;
        return type == that.type &&
                StringUtils.equals(name, that.name)
                && serverIndex == that.serverIndex
                && containMultiPage == that.containMultiPage;
    }

    @Override
    public int hashCode() {
        // Omits containMultiPage, which equals does compare. Equal pages still hash alike, but
        // pages that differ only in that flag share a hash code.
        return Objects.hash(type, name, serverIndex);
    }
}
