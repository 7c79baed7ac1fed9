/*
 * Describes one live room; every field has an empty default, so it can be built with no arguments.
 */
package com.galravik.network.repository

data class LiveRoomBean(


    var liveRoomId:String="",

    /** 直播名称 */
    var liveName:String="",
    /** 开播时间 */
    var startTime:String="",

    var detail:String="",

    var liveToken:String="",
    var courseName:List<String> = ArrayList<String>()
)
