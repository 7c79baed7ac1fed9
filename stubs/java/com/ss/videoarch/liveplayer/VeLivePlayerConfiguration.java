/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

public class VeLivePlayerConfiguration {
    public boolean enableHardwareDecode = true;
    public boolean enableLiveDNS;
    public int networkTimeoutMs = 5000;
}
