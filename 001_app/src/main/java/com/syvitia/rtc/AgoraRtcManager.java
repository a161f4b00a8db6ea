/*
 * Drives the Agora RtcEngine behind RtcEngineApi through one process-wide instance and one static
 * engine reference that every method reads. initEngine creates the engine. The join methods set
 * the channel profile and role, then join. The setup methods attach SurfaceView renderers to
 * caller layouts, and applyMediaState, setupAudio and the mute methods switch local and remote
 * audio and video. Every method except initEngine does nothing while engine is null, so initEngine
 * must run first, and again after leaveAndDestroy, which hands the old engine to a background
 * thread.
 */
package com.syvitia.rtc;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;

public class AgoraRtcManager implements RtcEngineApi {
    /**
     * Static and shared by every caller; it is null before initEngine succeeds and right after
     * leaveAndDestroy, and that is what each null check below tests.
     */
    public static RtcEngine engine = null;

    /**
     * Volatile, so a thread that sees it non-null also sees the fully constructed object.
     */
    public static volatile AgoraRtcManager instance = null;

    /**
     * Set by leaveAndDestroy to the thread doing the leave and destroy, then joined and cleared by
     * initEngine.
     */
    private static volatile Thread destroyThread = null;

    private AgoraRtcManager() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static AgoraRtcManager getInstance() {
        if (instance == null) {
            synchronized (AgoraRtcManager.class) {
                if (instance == null) {
                    instance = new AgoraRtcManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void initEngine(Context context, String appId, int vDeviceType, RtcEventHandler
            handler) {
        Log.v("AgoraSdkUtil", "setupRtcEngine " );
        // Wait for a destroy started by leaveAndDestroy before creating a new engine.
        Thread pending = destroyThread;
        if (pending != null) {
            try {
                pending.join();
            } catch (InterruptedException ie) {
                // Restores the interrupt status; the method then goes on to create the engine
                // without waiting any longer for the old thread.
                Thread.currentThread().interrupt();
            }
            destroyThread = null;
        }
        // An engine that already exists is kept, so the appId and handler of a repeat call are not
        // applied to it.
        if (engine == null) {
            // A failed create is logged and leaves engine null, which turns the null-checked
            // methods into no-ops.
            try {
                Log.v("AgoraSdkUtil", "setupRtcEngine1 " );
                // Only the application context reaches the engine, not the context the caller
                // passed.
                engine = RtcEngine.create(context.getApplicationContext(), appId, handler);
                Log.v("AgoraSdkUtil", "setupRtcEngine : "+ RtcEngine.getSdkVersion());
            } catch (Exception e) {
                Log.e("AgoraSdkUtil", "setupRtcEngine failed", e);
            }
        }
    }


    /**
     * Groups of iMediaState: 1 and 11 send camera and mic per the mute flags and receive remote
     * video but not remote audio. 3 and 13 send per the flags and receive both. 2, 12, 21, 22, 31
     * and 32 turn video off and mute all remote audio and video. 23 and 33 turn video off but keep
     * the mic per its flag and receive remote audio. Any other value changes nothing.
     */
    @Override
    public final void applyMediaState(int iMediaState, boolean newIfMuteMic, boolean
            newIfSpeaker, boolean newIfMuteCamera, boolean newUseEarPhone) {
        if (engine != null) {
            switch (iMediaState) {
                case 1:
                case 11:
                    engine.enableVideo();
                    engine.muteLocalVideoStream(newIfMuteCamera);
                    engine.muteLocalAudioStream(newIfMuteMic);
                    engine.muteAllRemoteVideoStreams(false);
                    engine.muteAllRemoteAudioStreams(true);
                    // The earphone flag wins over the speaker; in cases 1, 11, 2, 12, 21, 22, 31,
                    // 32 and 3 the speaker is otherwise forced on and newIfSpeaker is not read.
                    if (newUseEarPhone) {
                        engine.setEnableSpeakerphone(false);
                    } else {
                        engine.setEnableSpeakerphone(true);
                    }
                    break;
                case 2:
                case 12:
                case 21:
                case 22:
                case 31:
                case 32:
                    // This group never calls muteLocalAudioStream, so the local mic mute stays as
                    // an earlier call left it.
                    engine.disableVideo(); //禁视频观看
                    engine.muteLocalVideoStream(true); //直播间观众不发送视频
                    engine.muteAllRemoteVideoStreams(true); //禁止观看视频
                    engine.muteAllRemoteAudioStreams(true); //禁音频观看
                    if (newUseEarPhone) {
                        engine.setEnableSpeakerphone(false);
                    } else {
                        engine.setEnableSpeakerphone(true);
                    }
                    break;
                case 3:
                    engine.enableVideo();
                    engine.muteLocalVideoStream(newIfMuteCamera);
                    engine.muteLocalAudioStream(newIfMuteMic);
                    if (newUseEarPhone) {
                        engine.setEnableSpeakerphone(false);
                    } else {
                        engine.setEnableSpeakerphone(true);
                    }
                    engine.muteAllRemoteVideoStreams(false);
                    engine.muteAllRemoteAudioStreams(false);
                    break;
                case 13:
                    engine.enableVideo(); //启用视频流
                    engine.muteLocalVideoStream(newIfMuteCamera);
                    engine.muteLocalAudioStream(newIfMuteMic);
                    if (newUseEarPhone) {
                        engine.setEnableSpeakerphone(false);
                    } else {
                        // Only cases 13, 23 and 33 let newIfSpeaker choose the speaker, and only
                        // when no earphone is in use.
                        engine.setEnableSpeakerphone(newIfSpeaker);
                    }
                    engine.muteAllRemoteVideoStreams(false);
                    engine.muteAllRemoteAudioStreams(false);
                    break;
                case 23:
                case 33:
                    engine.disableVideo(); //禁视频观看
                    engine.muteLocalVideoStream(true); //直播间观众不发送视频
                    engine.muteAllRemoteVideoStreams(true); //禁止观看视频
                    if (newUseEarPhone) {
                        engine.setEnableSpeakerphone(false);
                    } else {
                        engine.setEnableSpeakerphone(newIfSpeaker);
                    }
                    // Unlike the 2/12/21 group, the mic follows newIfMuteMic and remote audio is
                    // received, so these states are two-way audio without video.
                    engine.muteLocalAudioStream(newIfMuteMic);
                    engine.muteAllRemoteAudioStreams(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The role is always broadcaster; local audio is muted when isAudienceMute or isAudience is
     * set. Nothing is done while engine is null.
     */
    @Override
    public final void setupAudio(boolean isAudienceMute, boolean isAudience, boolean isOutingLive,
                                 boolean isUseEarPhone) {
        if (engine == null) {
            return;
        }
        if (isUseEarPhone) {
            engine.setEnableSpeakerphone(false);
        } else {
            engine.setEnableSpeakerphone(true);
        }
        if (isAudienceMute) {
            //观众静音模式
            engine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            engine.muteLocalAudioStream(true);
        } else {
            engine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            engine.muteLocalAudioStream(isAudience);
        }
    }

    /**
     * Turns video off, mutes the mic and all remote audio and video, and moves output off the
     * speakerphone; the engine and channel stay as they are.
     */
    @Override
    public final void muteAll() {
        if (engine != null) {
            engine.disableVideo();
            engine.setEnableSpeakerphone(false);
            engine.muteLocalAudioStream(true);
            engine.muteAllRemoteAudioStreams(true);
            engine.muteAllRemoteVideoStreams(true);
        }
    }

    /**
     * Replaces the layout's children with a new full-size SurfaceView and binds uid's video to it
     * in hidden mode, which fills the view and crops the overflow. The handler is used only when
     * the first bind returns a negative code, so it must be non-null in that case.
     */
    @Override
    public final void setupRemoteVideo(Context context, FrameLayout frameLayout, final int uid,
                                       final int iBigVideoFps, boolean isHandSmall, final Handler handler,
                                       final VideoCallback callback) {
        if (engine != null && frameLayout != null) {
            engine.enableVideo();
            frameLayout.removeAllViews();
            final SurfaceView remoteView = RtcEngine.CreateRendererView(context);
            frameLayout.addView(remoteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (engine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN,
                    uid)) < 0) {
                // retry once the renderer view is ready
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads engine again at run time: if leaveAndDestroy ran during the 300
                        // ms, the retry is dropped, and after a new initEngine it binds with the
                        // new engine. Its result is not checked, so no third attempt follows.
                        RtcEngine current = engine;
                        if (current == null) {
                            return;
                        }
                        current.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas
                                .RENDER_MODE_HIDDEN, uid));
                        remoteView.invalidate();
                    }

                }, 300);
            }
        }
    }

    /**
     * 观众需要单独做.
     */
    @Override
    public final void setupAudienceRemoteVideo(Context context, FrameLayout frameLayout, final int
            uid, final Handler handler) {
        // Same flow as setupRemoteVideo, but it binds in fit mode, which shows the whole frame
        // inside the view, and it logs the bind code; a negative code gets one retry after 300 ms.
        Log.v("AgoraSdkUtil", "onAudienceRemoteVideo ");
        if (engine != null && frameLayout != null) {
            engine.enableVideo();
            frameLayout.removeAllViews();
            final SurfaceView remoteView = RtcEngine.CreateRendererView(context);
            frameLayout.addView(remoteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            int successCode = engine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas
                    .RENDER_MODE_FIT, uid));

            Log.v("AgoraSdkUtil", "onAudienceRemoteVideo1 :successCode:" + successCode);

            if (successCode < 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RtcEngine current = engine;
                        if (current == null) {
                            return;
                        }
                        current.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas
                                .RENDER_MODE_FIT, uid));
                        remoteView.invalidate();
                    }
                }, 300);

            }
        }
    }


    /**
     * Puts the local preview in a new full-size SurfaceView that replaces the layout's children;
     * with isOutingLive, the surface is ordered above the window and other media surfaces so it
     * stays visible over them.
     */
    @Override
    public final void setupLocalVideo(Context context, FrameLayout frameLayout, boolean
            isOutingLive) {
        if (engine != null && frameLayout != null) {
            engine.enableVideo();
            frameLayout.removeAllViews();
            SurfaceView localView = RtcEngine.CreateRendererView(context);
            frameLayout.addView(localView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (isOutingLive) {
                localView.setZOrderOnTop(true);
                localView.setZOrderMediaOverlay(true);
            }
            engine.setupLocalVideo(new VideoCanvas(localView));
        }
    }

    @Override
    public final void muteLocalVideoStream(boolean isCloseCaptureInSurface) {
        if (engine != null) {
            engine.muteLocalVideoStream(isCloseCaptureInSurface);
        }
    }

    @Override
    public final void switchCamera() {
        if (engine != null) {
            engine.switchCamera();
        }
    }

    @Override
    public final void setSpeakerphone(boolean isSpeaker) {
        if (engine != null) {
            engine.setEnableSpeakerphone(isSpeaker);
        }
    }

    /**
     * Leaves any current channel before joining, so a call made while already in a channel moves
     * to channelId.
     */
    @Override
    public final void joinChannel(String rtcToken, String channelId, int uid, boolean
            isChannelLive) {
        if (engine != null) {
            if (isChannelLive) {
                engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            } else {
                engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
            }
            engine.leaveChannel();
            engine.joinChannel(rtcToken, channelId, "", uid);
        }
    }

    /**
     * Joins in live mode as audience with video enabled; unlike joinChannel, it does not leave
     * first and changes no mute state.
     */
    @Override
    public final void joinAsAudience(String rtcToken, String channelId, int uid, int endTime,
                                     boolean isAudienceMute) {
        if (engine != null) {
            engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
            engine.enableVideo();
            engine.joinChannel(rtcToken, channelId, "", uid);
        }
    }

    /**
     * Returns true when the join was requested, that is, when engine exists and both token and
     * channel are non-empty; the join's success arrives later through onJoinChannelSuccess.
     * Otherwise nothing reaches the engine and false is returned.
     */
    @Override
    public final boolean joinAsBroadcaster(String rtcToken, String channelId, int uid, int
            endTime, boolean isPushStream, ArrayList<String> rtmpAddress, int iBitRateLevel, int
                                                   iVideoFps, int iBigVideoFps, int iDualStreamMode) {
        boolean isJion = false;
        if (engine != null && !TextUtils.isEmpty(rtcToken) && !TextUtils.isEmpty(channelId)) {
            //设置编码
            isJion = true;
            engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            engine.enableVideo();
            engine.enableAudio();
            // video profile chosen from height, width and frame rate
            int profileType = 33;
            if (iVideoFps == 640 && iBitRateLevel == 360 && iDualStreamMode == 20) {
                profileType = 30;
            } else if (iVideoFps == 640 && iBitRateLevel == 360 && iDualStreamMode == 25) {
                profileType = 39;
            } else if (iVideoFps == 640 && iBitRateLevel == 360 && iDualStreamMode == 30) {
                profileType = 33;
            } else if (iVideoFps == 864 && iBitRateLevel == 480 && iDualStreamMode == 20) {
                profileType = 47;
            } else if (iVideoFps == 864 && iBitRateLevel == 480 && (iDualStreamMode == 25 || iDualStreamMode == 30)) {
                profileType = 48;
            } else if (iVideoFps == 1280 && iBitRateLevel == 720 && iDualStreamMode == 20) {
                profileType = 50;
            } else if (iVideoFps == 1280 && iBitRateLevel == 720 && (iDualStreamMode == 25 || iDualStreamMode == 30)) {
                profileType = 52;
            }

            Log.v("AgoraSdkUtil", "onJoinChannel : width:" + iBitRateLevel + " height:" + iVideoFps + " frameRate:" + iDualStreamMode + " profileType:" + profileType);

            // isPushStream goes in as setVideoProfile's swap-width-and-height flag.
            engine.setVideoProfile(profileType, isPushStream);
            // External video source on: video comes from pushVideoFrame instead of the camera, so
            // that method must be fed for any picture to go out.
            engine.setExternalVideoSource(true, false, true);
            engine.setAudioProfile(0, 3);

            engine.joinChannel(rtcToken, channelId, "", uid);
        }
        return isJion;
    }

    @Override
    public final void leaveAndDestroy() {
        // Leave and destroy run on a new thread, so this returns at once; engine is cleared
        // here, and initEngine waits for that thread to finish.
        Log.v("AgoraSdkUtil", "onLeaveChannel " );
        // Captured before engine is cleared so the background thread still holds it; a repeat call
        // before initEngine finds null and starts no thread.
        final RtcEngine oldEngine = engine;
        if (oldEngine != null) {
            engine = null;
            destroyThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    Log.v("AgoraSdkUtil", "onLeaveChannel1 " );
                    oldEngine.leaveChannel();
                    // destroy is static and releases the SDK's single engine, which is why
                    // initEngine joins this thread before creating another.
                    RtcEngine.destroy();
                }
            });
            destroyThread.start();
        }
    }

    /**
     * Leaves the channel but keeps engine, so a join method can run again without initEngine.
     */
    @Override
    public final void leaveChannelKeepEngine() {
        Log.v("AgoraSdkUtil", "onLeaveChannelNoDestory " );
        if (engine != null) {
            Log.v("AgoraSdkUtil", "onLeaveChannelNoDestory1 " );
            engine.leaveChannel();

        }
    }


    @Override
    public final void muteAllRemoteVideo() {
        if (engine != null) {
            engine.muteAllRemoteVideoStreams(true);
        }
    }

    /**
     * Volume reports come every 2000 ms with smoothing 3 and arrive in
     * RtcEventHandler.onAudioVolumeIndication.
     */
    @Override
    public final void enableVolumeIndication(boolean newJudgeModel, int iTotalFanNumber) {
        if (engine != null) {
            engine.enableAudioVolumeIndication(2000, 3);
        }
    }

    /**
     * Wraps the caller's buffer as one external frame stamped with wall-clock milliseconds. stride
     * is set to width, so rows are read as packed with no padding: a 640-wide frame gets stride
     * 640.
     */
    @Override
    public final void pushVideoFrame(byte[] data, int width, int height, int format, int
            nRotation) {
        if (engine != null) {
            AgoraVideoFrame vf = new AgoraVideoFrame();
            vf.format = format;
            vf.timeStamp = System.currentTimeMillis();
            vf.stride = width;
            vf.height = height;
            vf.rotation = nRotation;
            vf.buf = data;
            engine.pushExternalVideoFrame(vf);
        }
    }

    /**
     * Stamped with wall-clock milliseconds at push time, the same clock pushVideoFrame uses.
     */
    @Override
    public final void pushAudioFrame(byte[] data, int nSampleRate) {
        if (engine != null) {
            engine.pushExternalAudioFrame(data, System.currentTimeMillis());
        }
    }

    @Override
    public final void muteAllRemoteStreams(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteVideoStreams(mute);
            engine.muteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * Always asks for uid's high stream; setSmallWindow is the way to request another type.
     */
    @Override
    public final void setRemoteVideoStreamType(int uid, int iBigVideoFps) {
        if (engine != null) {
            engine.setRemoteVideoStreamType(uid, io.agora.rtc.Constants
                    .VIDEO_STREAM_HIGH);
        }
    }

    @Override
    public final void setSmallWindow(int uid, int streamType) {
        if (engine != null) {
            engine.setRemoteVideoStreamType(uid, streamType);
        }
    }

    /**
     * Like the four-argument joinChannel, but it sets clientRole before leaving and rejoining, so
     * the new join uses that role.
     */
    @Override
    public final void joinChannel(String rtcToken, String channelId, int uid, int clientRole,
            boolean isChannelLive) {
        if (engine != null) {
            if (isChannelLive) {
                engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            } else {
                engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
            }
            engine.setClientRole(clientRole);
            engine.leaveChannel();
            engine.joinChannel(rtcToken, channelId, "", uid);
        }
    }
}
