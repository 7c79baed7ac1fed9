/*
 * Queries NTP servers over UDP and keeps the timestamps from the first one that answers. open
 * stores the server list, creates a socket with the configured receive timeout and immediately
 * sends requests to the servers in list order. The first reply's receive and transmit times are
 * parsed into an NtpMessage, together with the local time at which that request was sent.
 * getMessage returns null until a server has answered, and close releases the socket.
 */
package com.ss.videoarch.liveplayer.log;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

public class VeNTPClient {
    private final String TAG = "VeNTPClient";
    private static final int NTP_PORT = 123;

    private int timeout;
    private List<String> serverAddresses;
    private DatagramSocket socket;
    private NtpMessage mMessage;
    /**
     * Local wall-clock milliseconds, overwritten on every attempt, so the stored message carries
     * the send time for the server that actually replied.
     */
    private long originateTimestamp = 0;

    public VeNTPClient(int timeout) {
        this.timeout = timeout;
    }

    public void open(List<String> remoteServerAddresses) throws IOException {
        serverAddresses = remoteServerAddresses;
        socket = new DatagramSocket();
        // A timeout of zero makes each receive block indefinitely; otherwise a silent server
        // raises SocketTimeoutException, an IOException, and the loop moves on.
        socket.setSoTimeout(timeout);
        sendNtpRequest();
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public NtpMessage getMessage() {
        return mMessage;
    }

    private void sendNtpRequest() throws IOException {
        if (socket == null) {
            throw new IllegalStateException("NTP socket is not initialized.");
        }
        // Try each server in turn until one answers
        for (String serverAddress : serverAddresses) {
            try {
                InetAddress address = InetAddress.getByName(serverAddress);
                byte[] requestBuffer = createNtpRequest();
                // Taken just before send so that it marks when the request left.
                originateTimestamp = System.currentTimeMillis();
                DatagramPacket requestPacket = new DatagramPacket(requestBuffer, requestBuffer.length, address, NTP_PORT);
                socket.send(requestPacket);
                byte[] responseBuffer = new byte[48];
                DatagramPacket responsePacket = new DatagramPacket(responseBuffer, responseBuffer.length);
                socket.receive(responsePacket);
                mMessage = parseNtpResponse(responsePacket.getData());
                Log.i(TAG, "parseNtpResponse serverAddress:" + serverAddress);
                return;
            } catch (IOException e) {
                Log.i(TAG, "IOException:" + e);
            }
        }
    }

    private byte[] createNtpRequest() {
        byte[] buffer = new byte[48];
        Arrays.fill(buffer, (byte) 0x00);
        // LI = 0, version = 3, mode = 3 (client)
        buffer[0] = 0x1B;
        return buffer;
    }

    private NtpMessage parseNtpResponse(byte[] ntpResponse) {
        // Offsets 32 and 40 hold the receive and transmit timestamps in the 48-byte NTP header.
        long receiveTimestamp = parseTimestamp(ntpResponse, 32);
        long transmitTimestamp = parseTimestamp(ntpResponse, 40);
        return new NtpMessage(originateTimestamp, receiveTimestamp, transmitTimestamp);
    }

    private static long parseTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
        }
        for (int i = 4; i < 8; i++) {
            fraction = (fraction << 8) | (buffer[offset + i] & 0xFF);
        }
        // NTP seconds count from 1900; shift to the Unix epoch and convert to milliseconds
        long milliseconds = (seconds - 2208988800L) * 1000L + (fraction * 1000L / 0x100000000L);
        return milliseconds;
    }

    /**
     * Inner non-static class, so it is created through an enclosing VeNTPClient.
     */
    public class NtpMessage {
        private final long originateTimestamp;
        private final long receiveTimestamp;
        private final long transmitTimestamp;

        public NtpMessage(long originate, long receive, long transmit) {
            this.originateTimestamp = originate;
            this.receiveTimestamp = receive;
            this.transmitTimestamp = transmit;
        }

        public long getOriginateTimeStamp(){
            return originateTimestamp;
        }
        public long getReceiveTimeStamp(){
            return receiveTimestamp;
        }
        public long getTransmitTimeStamp(){
            return transmitTimestamp;
        }
    }
}
