package io.agora.rtc.video;

/**
 * Stand-in for the Agora engine's external video frame, which the app fills and pushes.
 */
public class AgoraVideoFrame {
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int rotation;
    public byte[] buf;
}
