package com.callatec.galravik.view.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.callatec.galravik.BR

/**
 * State of the live player's own controls (sax_live_player): whether the controls show, whether a
 * live stream or a replay (vod) is ready, the replay's time, length and progress, and the people
 * count text.
 */
class SAXLivePlayViewModel : BaseObservable() {

    @get:Bindable
    var isControlLayoutVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.controlLayoutVisible)
        }

    @get:Bindable
    var isLivePrepared: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.livePrepared)
        }

    @get:Bindable
    var isVodPrepared: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.vodPrepared)
        }

    @get:Bindable
    var curVodPlayTimeText: String = formatTime(0)
        set(value) {
            field = value
            notifyPropertyChanged(BR.curVodPlayTimeText)
        }

    @get:Bindable
    var vodDurationText: String = formatTime(0)
        set(value) {
            field = value
            notifyPropertyChanged(BR.vodDurationText)
        }

    /** 0 to 100. */
    @get:Bindable
    var seekBarProgress: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.seekBarProgress)
        }

    @get:Bindable
    var peopleCountStr: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.peopleCountStr)
        }

    var vodDuration: Int = 0
        set(value) {
            field = value
            vodDurationText = formatTime(value)
        }

    /** The replay's position in ms: its text and the progress out of the duration. */
    fun setVodPlayTime(time: Int) {
        curVodPlayTimeText = formatTime(time)
        seekBarProgress = if (vodDuration > 0) (time.toLong() * 100 / vodDuration).toInt() else 0
    }

    companion object {
        /** ms as mm:ss, or h:mm:ss from an hour on. */
        fun formatTime(ms: Int): String {
            val s = ms / 1000
            return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
        }
    }
}
