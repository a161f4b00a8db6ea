/*
 * Maps a state code to a controller singleton: 3 yields StubRtcController, and every other value,
 * including unknown ones, yields AgoraRtcController.
 */
package app.rtc;

public class RtcControllerFactory {

    public static RtcController create(int state) {
        switch (state) {
            case 0:
            case 1:
                return AgoraRtcController.getInstance();
            case 2:
            default:
                return AgoraRtcController.getInstance();
            case 3:
                return StubRtcController.getInstance();
        }
    }
}
