/*
 * Describes one room menu tab by display type, sort index and name. A static check reports whether
 * a type code is in the supported list.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.Arrays;
import java.util.List;

public class Menu {
    /*菜单展示类型，见 TYPE_* 常量*/
    private int Type ;
    /*排序值*/
    private int Index ;
    /*菜单展示名称*/
    private String Name ;

    public static final int TYPE_RICH_TEXT = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_OPEN_CHAT = 3;
    public static final int TYPE_INTERACT_TOOL = 4;
    public static final int TYPE_EMBEDDED_WEBURLS = 7;
    public static final int TYPE_PRIVATE_CHAT = 8;



    /**
     * A fixed list of the six TYPE_* codes; Arrays.asList returns a fixed-size list, so nothing
     * can be added to it.
     */
    private static List<Integer> supportTypeList= Arrays.asList(TYPE_RICH_TEXT, TYPE_CARD, TYPE_OPEN_CHAT, TYPE_INTERACT_TOOL, TYPE_EMBEDDED_WEBURLS, TYPE_PRIVATE_CHAT);

    public void setName(String Name) {
         this.Name = Name;
    }
    public String getName() {
         return this.Name;
    }

    public void setType(int Type) {this.Type = Type;}
    public int getType() {return this.Type;}

    public void setIndex(int Index) {
         this.Index = Index;
    }
    public int getIndex() {
         return this.Index;
    }

    /**
     * The int is boxed and searched for linearly, so isSupportType(7) is true and isSupportType(5)
     * is false because no constant holds 5.
     */
    public static boolean isSupportType(int type) {
        return supportTypeList.contains(type);
    }

}
