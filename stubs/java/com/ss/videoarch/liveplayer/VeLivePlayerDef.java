/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

public class VeLivePlayerDef {

    public enum VeLivePlayerFormat {
        VeLivePlayerFormatFLV, VeLivePlayerFormatHLS, VeLivePlayerFormatRTM
    }

    public enum VeLivePlayerProtocol {
        VeLivePlayerProtocolTCP, VeLivePlayerProtocolTLS
    }

    public enum VeLivePlayerStreamType {
        VeLivePlayerStreamTypeMain, VeLivePlayerStreamTypeBackup
    }

    public enum VeLivePlayerFillMode {
        VeLivePlayerFillModeAspectFit, VeLivePlayerFillModeFullFill
    }

    public enum VeLivePlayerResolution {
        VeLivePlayerResolutionOrigin, VeLivePlayerResolutionUHD, VeLivePlayerResolutionHD, VeLivePlayerResolutionSD, VeLivePlayerResolutionLD
    }
}
