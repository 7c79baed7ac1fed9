package com.callatec.galravik.ali_speech

/**
 * Description 阿里sdk
 */
private const val TAG = "VideoSpeechActivity"
