package com.callatec.galravik.ali_speech

/**
 * Every field defaults to "", so VideoInfo() holds no nulls unless one is set explicitly.
 */
data class VideoInfo(
    var questionAudio: String? = "", //音频
    var name: String? = "", // 语音图标下面 1-111-----》写的名称
    var questionTypeName: String? = "",
    var document: String? = "",  //网页地址
    var title: String? = "",
    var trialRequire: String? = "", //音频 左边 图片
)
