/*
 * Top-level string constants shared across the app: names for session values (cookies, access and
 * refresh tokens, user info, client id, phone number) and action strings for app broadcasts.
 */
package com.galravik.common.constant

const val HTTP_COOKIES_INFO = "http_cookies_info"
const val USER_ACCESS_TOKEN = "user_access_token"
const val USER_REFRESH_TOKEN = "user_refresh_token"
const val USER_INFO_DATA = "user_info_data"
const val USER_CLIENT_ID = "user_client_id"
const val USER_PHONE_NUMBER = "user_phone_number"

/**
 * Every broadcast action shares one package-style prefix, and sender and receiver must use the
 * same constant for delivery to match.
 */
const val BROADCAST_HOME_CHANGE_TYPE = "com.callatec.galravik.home.change.type"
const val BROADCAST_HOME_CHANGE_TYPE2 = "com.callatec.galravik.home.change.type2"
const val BROADCAST_COURSE_CHANGE_TYPE = "com.callatec.galravik.course.change.type"
const val BROADCAST_BUY_COURSE = "com.callatec.galravik.buy.course"
const val BROADCAST_BUY_CHAPTER = "com.callatec.galravik.buy.chapter"
const val BROADCAST_CHANGE_MAIN_HOME = "com.callatec.galravik.change.main.home"
const val BROADCAST_CHANGE_MAIN_COURSE = "com.callatec.galravik.change.main.course"
const val BROADCAST_CHANGE_MAIN_MINE = "com.callatec.galravik.change.main.mine"
const val BROADCAST_LIVE_BACK_REFRESH = "com.callatec.galravik.live.back.refresh"
/**
 * The value uses the home segment and "updata", not the constant's name, so receivers must match
 * this exact string.
 */
const val BROADCAST_CHANGE_QUESTION_PROGRESS = "com.callatec.galravik.home.updata.progress"
const val BROADCAST_UPDATA_VIDEO_HISTORY = "com.callatec.galravik.updata.video.history"
const val BROADCAST_CHANGE_USERINFO = "com.callatec.galravik.change.userinfo"
const val BROADCAST_CANCEL_ORDER = "com.callatec.galravik.cancel.order"
const val BROADCAST_LOGIN = "com.callatec.galravik.login"
const val BROADCAST_LOGOUT = "com.callatec.galravik.logout"
const val BROADCAST_LOGIN_TIMEOUT = "com.callatec.galravik.login.timeout"
