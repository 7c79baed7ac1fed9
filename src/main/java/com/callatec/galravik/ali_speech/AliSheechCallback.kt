package com.callatec.galravik.ali_speech

/**
 * Speech recognition events; onEnd carries the recognized text and the audio path together.
 */
interface AliSheechCallback {
    /** 开始识别 */
    fun onStart()
    /** 识别中（中间结果） */
    fun onRecognizing(text: String)
    /** 识别完成 */
    fun onRecognition(text: String)
    /** 过程结束，result 为识别文本、path 为音频路径 */
    fun onEnd(result: String?, path: String?)
    /** 错误 */
    fun onError(type: Int)
    /** 音量实时更新 */
    fun onVolumeChange(amplitude: Float)
}
