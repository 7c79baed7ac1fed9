/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer.log;

public class VeLivePlayerLogConfig {

    public enum VeLivePlayerLogLevel {
        VeLivePlayerLogLevelVerbose, VeLivePlayerLogLevelDebug, VeLivePlayerLogLevelInfo,
        VeLivePlayerLogLevelWarn, VeLivePlayerLogLevelError, VeLivePlayerLogLevelNone
    }

    public VeLivePlayerLogLevel logLevel = VeLivePlayerLogLevel.VeLivePlayerLogLevelInfo;
    public String logPath;
    public String queryUrl;
    public String deviceID;
    public boolean enableConsole = true;
    public boolean enableLogFile;
    public boolean enableThreadLoop;
    public int intervalMS;
    public int maxLogSizeM;
    public int singleLogSizeM;
    public int logExpireTimeS;
    public int httpTimeoutMS;
    public int httpUploadFileTimeoutMS;
}
