/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.env.config;

/** Log settings handed to the player SDK; defaults: info level, console on, no log file. */
public class LogConfig {

    private int logLevel = 4;
    private String logPath;
    private boolean enableConsole = true;
    private boolean enableLogFile;
    private int maxLogSizeM = 100;
    private int singleLogSizeM = 10;
    private int logExpireTimeS = 7 * 24 * 3600;
    private String deviceID;

    public int getLogLevel() {
        return logLevel;
    }

    public String getLogPath() {
        return logPath;
    }

    public boolean isEnableConsole() {
        return enableConsole;
    }

    public boolean isEnableLogFile() {
        return enableLogFile;
    }

    public int getMaxLogSizeM() {
        return maxLogSizeM;
    }

    public int getSingleLogSizeM() {
        return singleLogSizeM;
    }

    public int getLogExpireTimeS() {
        return logExpireTimeS;
    }

    public String getDeviceID() {
        return deviceID;
    }
}
