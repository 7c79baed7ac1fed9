/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

import java.util.ArrayList;
import java.util.List;

/** What to play: main and backup streams and their defaults. */
public class VeLivePlayerStreamData {
    public List<VeLivePlayerStream> mainStreamList = new ArrayList<>();
    public List<VeLivePlayerStream> backupStreamList = new ArrayList<>();
    public VeLivePlayerDef.VeLivePlayerFormat defaultFormat = VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV;
    public VeLivePlayerDef.VeLivePlayerProtocol defaultProtocol = VeLivePlayerDef.VeLivePlayerProtocol.VeLivePlayerProtocolTCP;
    public VeLivePlayerDef.VeLivePlayerResolution defaultResolution = VeLivePlayerDef.VeLivePlayerResolution.VeLivePlayerResolutionOrigin;
    public boolean enableABR;
    public boolean enableMainBackupSwitch = true;

    public static class VeLivePlayerStream {
        public String url;
        public VeLivePlayerDef.VeLivePlayerFormat format = VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV;
        public VeLivePlayerDef.VeLivePlayerResolution resolution = VeLivePlayerDef.VeLivePlayerResolution.VeLivePlayerResolutionOrigin;
        public int bitrate;
        public VeLivePlayerDef.VeLivePlayerStreamType streamType = VeLivePlayerDef.VeLivePlayerStreamType.VeLivePlayerStreamTypeMain;

        @Override
        public String toString() {
            return "{url=" + url + ", format=" + format + ", resolution=" + resolution + ", streamType=" + streamType + "}";
        }
    }
}
