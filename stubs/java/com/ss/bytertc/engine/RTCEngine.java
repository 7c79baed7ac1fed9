/*
 * Stand-in for the real-time media engine (com.ss.bytertc.engine.RTCEngine) that co-hosting needs,
 * which can't be had here. Plain stand-in: the room's code only asks whether the engine is in the
 * app (RTCHelper.isRTCExist, by class name), so with it present a room that allows co-hosting
 * turns its co-host mode on (AudienceLinkManagerImpl); no member of the engine is called, and no
 * media is sent or received.
 */
package com.ss.bytertc.engine;

public class RTCEngine {
}
