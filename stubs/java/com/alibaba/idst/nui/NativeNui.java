// Stand-in for Alibaba NUI (com.alibaba.idst.nui, not served): the streaming recogniser is a native
// library that sends the audio to Alibaba's cloud, which can't be had here. This plain stand-in runs
// the dialog the way the engine does: it opens the app's recorder, pulls 40 ms of 16 kHz PCM at a
// time through onNuiNeedAudioData, reports each frame's level in dB, and reports the sentence and
// the end of the dialog on stop. Without the cloud service nothing is recognised: results are empty.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final int FRAME_MILLIS = 40;
    private static final int FRAME_BYTES = 16000 * 2 * FRAME_MILLIS / 1000;
    private static final String EMPTY_RESULT = "{\"payload\":{\"result\":\"\"}}";

    private INativeNuiCallback callback;
    private Thread dialog;
    private volatile boolean running;
    private volatile boolean cancelled;

    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        if (callback == null || parameters == null) return 240001;
        this.callback = callback;
        return 0;
    }

    public synchronized int setParams(String params) {
        return callback == null ? 240002 : 0;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null) return 240002;
        if (dialog != null) return 240003;
        final INativeNuiCallback cb = callback;
        running = true;
        cancelled = false;
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
        dialog = new Thread(() -> runDialog(cb), "nui-dialog");
        dialog.start();
        return 0;
    }

    private void runDialog(INativeNuiCallback cb) {
        byte[] frame = new byte[FRAME_BYTES];
        boolean sentence = false;
        while (running) {
            int read = cb.onNuiNeedAudioData(frame, FRAME_BYTES);
            if (read < 0) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, read, 0, null, new AsrResult(true, read, null));
                running = false;
                cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
                return;
            }
            if (!sentence) {
                sentence = true;
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_START, 0, 0, null, null);
            }
            cb.onNuiAudioRMSChanged(levelDb(frame, read));
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (!cancelled) {
            if (sentence) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, new AsrResult(false, 0, EMPTY_RESULT));
            }
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, new AsrResult(true, 0, EMPTY_RESULT));
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
    }

    /** Level of 16-bit little-endian PCM in dB below full scale, from -160 (silence) to 0. */
    private static float levelDb(byte[] pcm, int len) {
        double sum = 0;
        int samples = len / 2;
        for (int i = 0; i < samples; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples) / 32768.0;
        return rms <= 1e-8 ? -160f : (float) Math.max(-160, 20 * Math.log10(rms));
    }

    private int endDialog(boolean cancel) {
        Thread current;
        synchronized (this) {
            current = dialog;
            dialog = null;
        }
        if (current == null) return 240004;
        cancelled = cancel;
        running = false;
        try {
            current.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }

    public int stopDialog() {
        return endDialog(false);
    }

    public int cancelDialog() {
        return endDialog(true);
    }

    public int release() {
        endDialog(true);
        INativeNuiCallback cb;
        synchronized (this) {
            cb = callback;
            callback = null;
        }
        if (cb != null) cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        return 0;
    }
}
