/*
 * Holds one live-stream calendar entry and hand-writes its Parcelable support so it can pass
 * through Android Parcels. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. The course list is written as a flag, a count and then each bean's own payload.
 * On the read side, each bean is rebuilt with the creator returned by parcelableCreator.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is a nullable var, so a null in any field survives a parcel round trip.
 */
data class LiveCalendarListItem(

    var courseInfoVoList: List<LiveBindCourseBean>?,

    var liveAnchorAvatar: String?,

    var liveAnchorName: String?,

    var liveName: String?,

    var liveRoomId: String?,

    var liveStreamId: String?,

    /** 回放状态 */
    var playbackStatus: Int?,

    /** 直播封面 */
    var liveCover: String?,

    var playbackUrl: String?,

    /** 回放源链接 */
    var replaySourceUrl: String?,

    /** 回放视频来源 */
    var replaySourceType: Int?,


    /** 直播状态 */
    var liveStatus: Int?,

    var startTime: String?

) : Parcelable {

    /**
     * Returns 0, meaning the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings rely on writeString, which records null itself; the list and each Int get an
     * explicit presence flag instead.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        courseInfoVoList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size comes before the items so the reader knows how many to decode; for
                // example, two courses write 1, then 2, then two bean payloads.
                parcel.writeInt(it.size)
                it.forEach {
                    // Each bean appends its bytes inline, so its own read and write must consume
                    // the same layout or every later field shifts.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(liveAnchorAvatar)
        parcel.writeString(liveAnchorName)
        parcel.writeString(liveName)
        parcel.writeString(liveRoomId)
        parcel.writeString(liveStreamId)
        // Status 0 is a real value, so the flag marks null: null writes only 0, while status 0
        // writes 1 and then 0.
        playbackStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(liveCover)
        parcel.writeString(playbackUrl)
        parcel.writeString(replaySourceUrl)
        replaySourceType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        liveStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // This is the last field, so any new field must be added at the same position here and in
        // createFromParcel.
        parcel.writeString(startTime)
    }

    /**
     * The companion is named CREATOR so that the outer class gets the static CREATOR field Android
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<LiveCalendarListItem> {
        // Nullable values are preceded by a flag: 0 for null, 1 when a value follows
        override fun createFromParcel(parcel: Parcel): LiveCalendarListItem {
            // Only 0 means null; any other flag value is treated as a present list.
            val courseBeanFlag = parcel.readInt()
            var courseInfo: MutableList<LiveBindCourseBean>?=null
            if (courseBeanFlag == 0) {
                courseInfo= null
            } else {
                val courseBeanSize = parcel.readInt()
                courseInfo = ArrayList<LiveBindCourseBean>(courseBeanSize)
                for(i in 0 until courseBeanSize){
                    // Decodes one bean from the current position and advances the parcel past it.
                    var item=parcelableCreator<LiveBindCourseBean>().createFromParcel(parcel)
                    courseInfo.add(item)
                }
            }
            val liveAnchorAvatar= parcel.readString()
            var liveAnchorName= parcel.readString()
            var liveName= parcel.readString()
            var liveRoomId= parcel.readString()
            var liveStreamId= parcel.readString()
            // Despite its name, this is the presence flag, not a size.
            var playbackStatusSize= parcel.readInt()
            var playbackStatus:Int?=null
            if(playbackStatusSize==0){
                playbackStatus=null
            }else{
                playbackStatus=parcel.readInt()
            }
            var liveCover= parcel.readString()
            var playbackUrl= parcel.readString()
            var replaySourceUrl= parcel.readString()
            var replaySourceTypeSize= parcel.readInt()
            var replaySourceType:Int?=null
            if(replaySourceTypeSize==0){
                replaySourceType=null
            }else{
                replaySourceType= parcel.readInt()
            }
            var liveStatusSize= parcel.readInt()
            var liveStatus:Int?=null
            if(liveStatusSize==0){
                liveStatus=null
            }else{
                liveStatus= parcel.readInt()
            }
            var startTime= parcel.readString()
            // Named arguments bind each read value to its property regardless of constructor
            // order.
            return LiveCalendarListItem(
                courseInfoVoList = courseInfo,
                liveAnchorAvatar = liveAnchorAvatar,
                liveAnchorName = liveAnchorName,
                liveName = liveName,
                liveRoomId = liveRoomId,
                liveStreamId = liveStreamId,
                playbackStatus = playbackStatus,
                liveCover = liveCover,
                playbackUrl = playbackUrl,
                replaySourceUrl = replaySourceUrl,
                replaySourceType = replaySourceType,
                liveStatus = liveStatus,
                startTime = startTime
            )

        }

        /**
         * The framework uses this to allocate arrays when reading typed arrays.
         */
        override fun newArray(size: Int): Array<LiveCalendarListItem?> {
            return arrayOfNulls(size)
        }

    }
}
