/*
 * Drives one process-wide RtcEngine kept in a static field that LeaveChannelTask and
 * RemoteVideoSetupTask also read and write. The expected order is setupEngine first, then
 * joinChannel, view setup and applyMediaMode, and finally leaveChannelAsync. That last call leaves
 * the channel, destroys the engine and sets the field back to null on a background thread, so the
 * next setupEngine creates a fresh one. Most methods check the field and do nothing while it is
 * null. Remote view binding gets one delayed retry through the caller's Handler when the engine
 * rejects it.
 */
package app.rtc;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AgoraRtcController implements RtcController {

    /**
     * Null before a successful setupEngine and after LeaveChannelTask runs; it is static, so it
     * outlives any one controller reference.
     */
    public static RtcEngine engine;
    public static volatile AgoraRtcController instance = null;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the lock lets only one thread construct it.
     */
    public static AgoraRtcController getInstance() {
        if (instance == null) {
            synchronized (AgoraRtcController.class) {
                if (instance == null) {
                    instance = new AgoraRtcController();
                }
            }
        }
        return instance;
    }

    @Override
    public void muteAllRemoteVideo() {
        if (null != engine) {
            engine.muteAllRemoteVideoStreams(true);
        }
    }

    @Override
    public void release(Context context) {
    }

    @Override
    public void leaveChannelAsync() {
        Log.v("AgoraSdkUtil", "onLeaveChannel ");
        // Returns before the engine is destroyed; until the task clears the field, a setupEngine
        // call still sees the old engine and creates nothing.
        new Thread(new LeaveChannelTask(this)).start();
    }

    @Override
    public void pause() {
    }

    /**
     * Creates the engine only once. It uses the application context so no activity is held. If
     * create throws, the exception is logged and the engine stays null, so the guarded calls
     * become no-ops.
     */
    @Override
    public void setupEngine(Context context, String appId, int mInitServerType, AgoraEventHandler mAgoraEventHandler) {
        Log.e("AgoraSdkUtil", "setupRtcEngine ");
        if (engine == null) {
            try {
                Log.v("AgoraSdkUtil", "setupRtcEngine1 ");
                engine = RtcEngine.create(context.getApplicationContext(), appId, mAgoraEventHandler);
                Log.v("AgoraSdkUtil", "setupRtcEngine : " + RtcEngine.getSdkVersion());
            } catch (Exception e) {
                Log.e("AgoraSdkUtil", "setupRtcEngine failed", e);
            }
        }
    }

    /**
     * micStatus true turns the speakerphone off whatever speakerStatus says, and forceSpeaker true
     * mutes local audio whatever forceMic says; both branches set the same client role. Example:
     * (false, true, true, false) turns the speakerphone on and mutes local audio.
     */
    @Override
    public void setAudioState(boolean forceSpeaker, boolean forceMic, boolean speakerStatus, boolean micStatus) {
        if (micStatus) {
            engine.setEnableSpeakerphone(false);
        } else {
            engine.setEnableSpeakerphone(speakerStatus);
        }
        if (forceSpeaker) {
            engine.setClientRole(1);
            engine.muteLocalAudioStream(true);
        } else {
            engine.setClientRole(1);
            engine.muteLocalAudioStream(forceMic);
        }
    }

    @Override
    public void disableMedia() {
        if (null != engine) {
            engine.disableVideo();
            engine.setEnableSpeakerphone(false);
            engine.muteLocalAudioStream(true);
            engine.muteAllRemoteAudioStreams(true);
            engine.muteAllRemoteVideoStreams(true);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean openVideoStreamFlag) {
        if (null != engine) {
            engine.muteLocalVideoStream(openVideoStreamFlag);
        }
    }

    @Override
    public void setEnableSpeakerphone(boolean openSpeakerphoneFlag) {
        if (null != engine) {
            engine.setEnableSpeakerphone(openSpeakerphoneFlag);
        }
    }

    @Override
    public void switchCamera() {
        if (null != engine) {
            engine.switchCamera();
        }
    }

    @Override
    public void applyMediaMode(int VideoState, boolean microState, boolean enableSpeaker, boolean receiveRemoteVideo, boolean speakerStatus) {
        if (null == engine) {
            return;
        }
        // The mode code decides which local and remote video and audio streams are active
        switch (VideoState) {
            // Video on, with remote video received but remote audio muted.
            case 1:
            case 11:
                engine.enableVideo();
                engine.muteLocalVideoStream(receiveRemoteVideo);
                engine.muteLocalAudioStream(microState);
                engine.muteAllRemoteVideoStreams(false);
                engine.muteAllRemoteAudioStreams(true);
                // In every mode speakerStatus true forces the speakerphone off; the interface
                // names this argument mute.
                if (speakerStatus) {
                    engine.setEnableSpeakerphone(false);
                } else {
                    engine.setEnableSpeakerphone(true);
                }
                break;
            // Video off and all remote streams muted; local audio keeps whatever state it had.
            case 2:
            case 12:
            case 21:
            case 22:
            case 31:
            case 32:
                engine.disableVideo();
                engine.muteLocalVideoStream(true);
                engine.muteAllRemoteVideoStreams(true);
                engine.muteAllRemoteAudioStreams(true);
                if (speakerStatus) {
                    engine.setEnableSpeakerphone(false);
                } else {
                    engine.setEnableSpeakerphone(true);
                }
                break;
            // Video on with all remote audio and video received; the speakerphone follows only
            // speakerStatus.
            case 3:
                engine.enableVideo();
                engine.muteLocalVideoStream(receiveRemoteVideo);
                engine.muteLocalAudioStream(microState);
                if (speakerStatus) {
                    engine.setEnableSpeakerphone(false);
                } else {
                    engine.setEnableSpeakerphone(true);
                }
                engine.muteAllRemoteVideoStreams(false);
                engine.muteAllRemoteAudioStreams(false);
                break;
            // Audio only: remote audio is on and, unless speakerStatus is true, the speakerphone
            // follows enableSpeaker. Example: (23, false, true, any, false) disables video, turns
            // the speakerphone on and sends local audio.
            case 23:
            case 33:
                engine.disableVideo();
                engine.muteLocalVideoStream(true);
                engine.muteAllRemoteVideoStreams(true);
                if (speakerStatus) {
                    engine.setEnableSpeakerphone(false);
                } else {
                    engine.setEnableSpeakerphone(enableSpeaker);
                }
                engine.muteLocalAudioStream(microState);
                engine.muteAllRemoteAudioStreams(false);
                break;
            // Same as mode 3, except that the speakerphone follows enableSpeaker.
            case 13:
                engine.enableVideo();
                engine.muteLocalVideoStream(receiveRemoteVideo);
                engine.muteLocalAudioStream(microState);
                if (speakerStatus) {
                    engine.setEnableSpeakerphone(false);
                } else {
                    engine.setEnableSpeakerphone(enableSpeaker);
                }
                engine.muteAllRemoteVideoStreams(false);
                engine.muteAllRemoteAudioStreams(false);
                break;
            // Unknown codes change nothing.
            default:
                break;
        }
    }

    @Override
    public void enableVolumeIndication(boolean foldState, int factor) {
        if (null != engine) {
            // factor goes in as the reporting interval and 3 as the smoothing value; reports come
            // back through AgoraEventHandler.onAudioVolumeIndication.
            engine.enableAudioVolumeIndication(factor, 3);
        }
    }

    @Override
    public void setupRemoteView(Context context, FrameLayout frameLayout, int uid, int renderMode, boolean withRadius, Handler mainHandler, RenderCallback callback) {
        if (null != engine && null != frameLayout) {
            engine.enableVideo();
            // Clearing the container first keeps repeated calls from stacking surfaces.
            frameLayout.removeAllViews();
            SurfaceView surface = RtcEngine.CreateRendererView(context);
            frameLayout.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            int result = engine.setupRemoteVideo(new VideoCanvas(surface, 1, uid));
            // A negative result schedules one rebind on mainHandler after 300 ms; callback.onReady
            // runs only on that retry path, never after a first-time success.
            if (result < 0) {
                mainHandler.postDelayed(new RemoteVideoSetupTask(this, callback, surface, uid), 300L);
            }
        }
    }

    @Override
    public void setupLocalView(Context context, FrameLayout frameLayout, boolean foldState) {
        if (null != engine && null != frameLayout) {
            engine.enableVideo();
            frameLayout.removeAllViews();
            SurfaceView surface = RtcEngine.CreateRendererView(context);
            frameLayout.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Raises the local surface in Z order so it is drawn above other surfaces in the
            // window.
            if (foldState) {
                surface.setZOrderOnTop(true);
                surface.setZOrderMediaOverlay(true);
            }

            engine.setupLocalVideo(new VideoCanvas(surface));
        }
    }

    @Override
    public void joinChannel(String rtcToken, String rtcChannel, int uid, boolean liveBroadcast) {
        if (null != engine) {
            // The channel profile is chosen before joining, and any current channel is left first
            // so the join starts a fresh session with the given token.
            if (liveBroadcast) {
                engine.setChannelProfile(1);
            } else {
                engine.setChannelProfile(0);
            }
            engine.leaveChannel();
            engine.joinChannel(rtcToken, rtcChannel, "", uid);
        }
    }
}
