/*
 * Holds the live room's theme and comment colors as bindable properties. Colors cascade: the
 * common font color yields the comment font color, which yields the nickname color, and each
 * setter returns early when nothing changes. Each derived color passes a base, a CustomSettings
 * value and a fallback, in that order, to ServerUtil.decideColor; in a portrait room the base
 * becomes 0 until color sync is on. A theme change runs from colorThemeIndex to the light flag and
 * then to the menu and floating tool flags, and the menu step also sets the shared
 * WidgetThemeModel instance.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.consts.LiveTheme;

public class UIConfigModel extends BaseObservable {

    /**
     * The settings instance is read once when this model is created.
     */
    private CustomSettings settings = CustomSettings.Holder.mSettings;

    @Bindable
    private String colorThemeIndex = LiveTheme.CLASSIC; // 暗色主题 or 亮色主题，取值LiveTheme中的常量
    @Bindable
    private boolean isLightTheme = true; // 选择调亮还是偏暗，true：亮色即黑色字体，false：暗色即白色字体
    @Bindable
    private boolean isMenuPageLightTheme = true; // 选择调亮还是偏暗，true：亮色即黑色字体，false：暗色即白色字体
    @Bindable
    private boolean isFloatInteractToolLightTheme = true; // 选择调亮还是偏暗，true：亮色即黑色字体，false：暗色即白色字体
    /**
     * Fixed at construction; the portrait checks below all read this flag.
     */
    private boolean isPortraitLiveRoom; // 是否是竖屏模式

    @Bindable
    private int hostCommentColor;

    // 通过同步逻辑修改内部相关字段
    @Bindable
    private int commonFontColor;
    /**
     * In a portrait room, false makes every color update pass 0 as its base.
     */
    private boolean isColorSync; // 是否同步配置的颜色
    @Bindable
    private int commentFontColor;
    @Bindable
    private int nickNameFontColor;

    @Bindable
    private int commentCardBgColor;

    public UIConfigModel() {
        // Needs a server from TVULiveRoomServer.Holder at construction; the portrait flag is never
        // refreshed afterwards.
        this.isPortraitLiveRoom = TVULiveRoomServer.Holder.getServer().isPortraitLiveRoom();
    }

    // begin 通过同步逻辑修改内部相关字段
    public int getCommonFontColor() {
        return commonFontColor;
    }

    /**
     * 字体的总体颜色
     * @param commonFontColor 字体的总体颜色
     */
    public void setCommonFontColor(int commonFontColor) {
        if (this.commonFontColor == commonFontColor) {
            return ;
        }
        this.commonFontColor = commonFontColor;
        // The comment color, and through it the nickname color, is recomputed before the common
        // color change is announced.
        updateCommentColor();
        notifyPropertyChanged(BR.commonFontColor);
    }

    public boolean isColorSync() {
        return isColorSync;
    }

    public void setColorSync(boolean colorSync) {
        if (isColorSync == colorSync) {
            return ;
        }
        this.isColorSync = colorSync;
        // Landscape rooms ignore the sync flag, so nothing is recomputed. The nickname update is
        // repeated because setCommentFontColor returns early, without touching the nickname, when
        // the comment color is unchanged.
        if (isPortraitLiveRoom) {
            updateCommentColor();
            updateNickNameColor();
        }
    }

    public int getCommentFontColor() {
        return commentFontColor;
    }

    public void setCommentFontColor(int commentFontColor) {
        if (this.commentFontColor == commentFontColor) {
            return ;
        }
        this.commentFontColor = commentFontColor;
        // The nickname color is derived from the comment color, so it must be refreshed on every
        // real change.
        updateNickNameColor();
        notifyPropertyChanged(BR.commentFontColor);
    }

    public int getNickNameFontColor() {
        return nickNameFontColor;
    }

    public void setNickNameFontColor(int nickNameFontColor) {
        if (this.nickNameFontColor == nickNameFontColor) {
            return ;
        }
        this.nickNameFontColor = nickNameFontColor;
        notifyPropertyChanged(BR.nickNameFontColor);
    }
    // end 通过同步逻辑修改内部相关字段

    /**
     * 配色主题
     */
    public String getColorThemeIndex() {
        return colorThemeIndex;
    }

    /**
     * 配色主题
     * @param colorThemeIndex 取值LiveTheme中的常量
     */
    public void setColorThemeIndex(String colorThemeIndex) {
        if (StringUtils.equals(this.colorThemeIndex, colorThemeIndex)) {
            return ;
        }
        this.colorThemeIndex = colorThemeIndex;
        notifyPropertyChanged(BR.colorThemeIndex);
        // The light flag is derived from the new index, so it is updated after the index is
        // stored.
        updateLightTheme();
    }

    public int getHostCommentColor() {
        return hostCommentColor;
    }

    public void setHostCommentColor(int hostCommentColor) {
        if (this.hostCommentColor == hostCommentColor) {
            return ;
        }
        this.hostCommentColor = hostCommentColor;
        notifyPropertyChanged(BR.hostCommentColor);
    }

    public int getCommentCardBgColor() {
        return commentCardBgColor;
    }

    public void setCommentCardBgColor(int commentCardBgColor) {
        if (this.commentCardBgColor == commentCardBgColor) {
            return ;
        }
        this.commentCardBgColor = commentCardBgColor;
        notifyPropertyChanged(BR.commentCardBgColor);
    }

    // 更新评论区字体色彩
    private void updateCommentColor() {
        int commonFontColor = this.commonFontColor; // 首先取出基准颜色
        final int defCommentColor = Color.parseColor("#FFFFFF"); //兜底
        // Example: in a portrait room with sync off, a common color of 0xFF000000 is replaced by
        // 0, so only the custom setting and white remain as choices.
        if (isPortraitLiveRoom && !isColorSync) { // 竖屏直播间未同步时不使用基准色
            commonFontColor = 0;
        }
        int color = ServerUtil.decideColor(commonFontColor, settings.getCommentContentFontColor(), defCommentColor);
        setCommentFontColor(color);
    }

    // 更新昵称字体色彩
    private void updateNickNameColor() {
        // 昵称基准色由评论字体色减去 0x4C000000 得到
        int nickNameColor = commentFontColor - 1275068416;

        // Example: a white comment color 0xFFFFFFFF minus 0x4C000000 gives 0xB3FFFFFF, the same
        // RGB with alpha lowered from 0xFF to 0xB3.
        final int defNickNameColor = 0xFF69DEF6;

        if (isPortraitLiveRoom && !isColorSync) { // 竖屏直播间未同步时不使用基准色
            nickNameColor = 0;
        }

        // 定制色与默认色相同时视为未定制
        final int customs = settings.getCommentNicknameFontColor() != defNickNameColor
                ? settings.getCommentNicknameFontColor() : 0;

        final int color = ServerUtil.decideColor(nickNameColor, customs, defNickNameColor);
        setNickNameFontColor(color);
    }

    /**
     * 更新主播评论字体色彩
     * @param fontColor 基准色
     */
    public void updateHostCommentColor(int fontColor) {
        // The host color is not part of the cascade; the caller supplies its base color directly.
        final int defaultColor = Color.parseColor("#FFD600");
        if (isPortraitLiveRoom && !isColorSync) { // 竖屏直播间未同步时强制为空，即走默认
            fontColor = 0;
        }
        fontColor = ServerUtil.decideColor(fontColor, settings.getHostCommentColor(), defaultColor);
        setHostCommentColor(fontColor);
    }

    /**
     * 更新评论区评论背景色彩
     * @param commentFontColor 配置的颜色字符串
     */
    public void updateCommentCardBgColor(String commentFontColor) {
        // The configured color string gets a 0.14 alpha before parsing. The landscape default
        // reads isLightTheme, so the theme should be settled before this is called.
        int bgColor = ServerUtil.getConfigColor(ServerUtil.alphaColorString(commentFontColor, 0.14f), 0);
        final int customs = settings.getCommentItemBgColor();
        // 竖屏的默认值强制写为黑色透明度20%
        final int portraitDefault = Color.parseColor("#33000000");
        // 横屏的默认在亮色主题时为黑色透明度10%，暗色主题时为白色透明度10%
        final int landscapeDefault = isLightTheme ? Color.parseColor("#1A000000") : Color.parseColor("#1AFFFFFF");

        if (isPortraitLiveRoom && !isColorSync) { // 竖屏直播间未同步时为空，即走默认
            bgColor = 0;
        }
        final int finalColor = ServerUtil.decideColor(bgColor, customs, isPortraitLiveRoom ? portraitDefault : landscapeDefault);
        setCommentCardBgColor(finalColor);
    }

    // 更新主题值
    public void updateLightTheme() {
        // Any index other than LiveTheme.DARK, including the CLASSIC default, counts as light.
        setLightTheme(!StringUtils.equals(colorThemeIndex, LiveTheme.DARK));
    }

    public boolean isLightTheme() {
        return isLightTheme;
    }
    public void setLightTheme(boolean lightTheme) {
        // The menu flag is pushed only on a real change, but the floating tool flag is set and
        // notified on every call.
        if (isLightTheme != lightTheme) {
            this.isLightTheme = lightTheme;
            notifyPropertyChanged(BR.isLightTheme);
            setMenuPageLightTheme(this.isLightTheme); // 目前menu页面的主题是跟随播放器主题的
        }
        setFloatInteractToolLightTheme(this.isLightTheme); // 目前floatInteractTool界面的主题是跟随播放器主题的
    }

    public void setMenuPageLightTheme(boolean lightTheme) {
        // The argument is ignored in portrait rooms. WidgetThemeModel receives mode 0 for light
        // and 1 for dark on every call, even when the value is unchanged.
        if (isPortraitLiveRoom) {
            this.isMenuPageLightTheme = true; // 目前竖屏直播间都强制为亮色主题，即黑色字体
        } else {
            this.isMenuPageLightTheme = lightTheme;
        }
        if (this.isMenuPageLightTheme) {
            WidgetThemeModel.getInstance().setThemeMode(0); // 亮色主题
        } else {
            WidgetThemeModel.getInstance().setThemeMode(1); // 暗色主题
        }
        notifyPropertyChanged(BR.isMenuPageLightTheme);
    }

    public boolean isMenuPageLightTheme() {
        return isMenuPageLightTheme;
    }

    public void setFloatInteractToolLightTheme(boolean lightTheme) {
        // Portrait rooms always get false here, whatever the player theme is.
        if (isPortraitLiveRoom) {
            this.isFloatInteractToolLightTheme = false; // 目前竖屏直播间都强制为暗色主题，即白色字体
        } else {
            this.isFloatInteractToolLightTheme = lightTheme;
        }
        notifyPropertyChanged(BR.isFloatInteractToolLightTheme);
    }

    public boolean isFloatInteractToolLightTheme() {
        return isFloatInteractToolLightTheme;
    }
}
