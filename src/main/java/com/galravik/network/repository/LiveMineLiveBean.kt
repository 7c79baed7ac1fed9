/*
 * Pairs a live-record count with a list of calendar items.
 */
package com.galravik.network.repository

data class LiveMineLiveBean(


    /** 直播记录条数 */
    var liveCount:Int=0,
    /** 直播记录列表 */
    var liveStramInfo:List<LiveCalendarListItem>
)
