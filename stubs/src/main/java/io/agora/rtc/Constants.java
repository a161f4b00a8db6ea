package io.agora.rtc;

/**
 * Stand-in for the Agora engine's constants that the app passes to RtcEngine.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int VIDEO_STREAM_HIGH = 0;
}
