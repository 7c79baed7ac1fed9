// Stand-in for Alibaba NUI (com.alibaba.idst.nui, not served; the real one is a native library
// talking to the cloud recogniser): the enums SheechUtils uses.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_TRANSCRIBER_STARTED,
        EVENT_SENTENCE_START,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_COMPLETE,
        EVENT_ASR_ERROR
    }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }

    public enum VadMode { TYPE_P2T, TYPE_VAD }

    public enum NuiVprEvent { VPR_REGISTER, VPR_CONFIRM }
}
