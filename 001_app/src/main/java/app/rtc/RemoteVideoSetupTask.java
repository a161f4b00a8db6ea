/*
 * Retry posted by setupRemoteView after a failed remote bind. It tells the callback first, then
 * binds the same uid to the same surface again and invalidates the view so it redraws; the result
 * of the second bind is not checked.
 */
package app.rtc;

import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RemoteVideoSetupTask implements Runnable {
    public final AgoraRtcController controller;
    public final RenderCallback callback;
    public final SurfaceView view;
    public final int uid;

    public RemoteVideoSetupTask(AgoraRtcController controller, RenderCallback callback, SurfaceView view, int uid) {
        this.controller = controller;
        this.callback = callback;
        this.view = view;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onReady();
        }
        AgoraRtcController.engine.setupRemoteVideo(new VideoCanvas(view, 1, uid));
        view.invalidate();
    }


}
