package com.callatec.galravik.view.live;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.callatec.galravik.BR;

import java.util.Locale;

/**
 * State of the live player's own controls (sax_live_player): whether the controls show, whether a
 * live stream or a replay (vod) is ready, the replay's time, length and progress, and the people
 * count text.
 */
public class SAXLivePlayViewModel extends BaseObservable {
    private boolean controlLayoutVisible = true;
    private boolean livePrepared;
    private boolean vodPrepared;
    private String curVodPlayTimeText = formatTime(0);
    private String vodDurationText = formatTime(0);
    private int seekBarProgress;
    private String peopleCountStr = "0";
    private int vodDuration;

    /** ms as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    @Bindable
    public boolean isControlLayoutVisible() {
        return controlLayoutVisible;
    }

    public void setControlLayoutVisible(boolean controlLayoutVisible) {
        this.controlLayoutVisible = controlLayoutVisible;
        notifyPropertyChanged(BR.controlLayoutVisible);
    }

    @Bindable
    public boolean isLivePrepared() {
        return livePrepared;
    }

    public void setLivePrepared(boolean livePrepared) {
        this.livePrepared = livePrepared;
        notifyPropertyChanged(BR.livePrepared);
    }

    @Bindable
    public boolean isVodPrepared() {
        return vodPrepared;
    }

    public void setVodPrepared(boolean vodPrepared) {
        this.vodPrepared = vodPrepared;
        notifyPropertyChanged(BR.vodPrepared);
    }

    @Bindable
    public String getCurVodPlayTimeText() {
        return curVodPlayTimeText;
    }

    public void setCurVodPlayTimeText(String curVodPlayTimeText) {
        this.curVodPlayTimeText = curVodPlayTimeText;
        notifyPropertyChanged(BR.curVodPlayTimeText);
    }

    @Bindable
    public String getVodDurationText() {
        return vodDurationText;
    }

    /** 0 to 100. */
    @Bindable
    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    @Bindable
    public String getPeopleCountStr() {
        return peopleCountStr;
    }

    public void setPeopleCountStr(String peopleCountStr) {
        this.peopleCountStr = peopleCountStr;
        notifyPropertyChanged(BR.peopleCountStr);
    }

    public int getVodDuration() {
        return vodDuration;
    }

    /** The replay's length in ms, and its text. */
    public void setVodDuration(int vodDuration) {
        this.vodDuration = vodDuration;
        vodDurationText = formatTime(vodDuration);
        notifyPropertyChanged(BR.vodDurationText);
    }

    /** The replay's position in ms: its text and the progress out of the duration. */
    public void setVodPlayTime(int time) {
        setCurVodPlayTimeText(formatTime(time));
        seekBarProgress = vodDuration > 0 ? (int) ((long) time * 100 / vodDuration) : 0;
        notifyPropertyChanged(BR.seekBarProgress);
    }
}
