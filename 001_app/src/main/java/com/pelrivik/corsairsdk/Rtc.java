/*
 * Wraps the Peer base class in a process-wide singleton that owns one EGL context and the local
 * and remote video renderers, and relays peer callbacks to an app-supplied RtcEvents listener.
 * createInstance builds the instance once, and getInstance returns null until then.
 * setLocalSurfaceView and setRemotoSurfaceView must create the renderers before answer,
 * onSetupLocalVideo or onSetupRemoteVideo can do anything, because each of those returns silently
 * when its renderer is missing. Peer events arrive in RtcPeerEvents, which answers an incoming
 * conference automatically and forwards most other events unchanged.
 */
package com.pelrivik.corsairsdk;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.appspot.apprtc.a_2;
import org.appspot.apprtc.a_2$12;
import org.appspot.apprtc.a_2$2;
import org.appspot.apprtc.a_2$3;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class Rtc extends Peer {

    public static final String  LOG_TAG = "RtcEngine";
    /**
     * Volatile so that the unsynchronized first check in createInstance and the read in
     * getInstance see a fully constructed object once another thread has published it.
     */
    private static volatile Rtc instance = null;
    private EglBase eglBase;
    private SurfaceViewRenderer localSurfaceView;

    protected RtcEvents rtcEvents;
    /**
     * Field initializers run after the super constructor returns, so this listener already exists
     * when the constructor body assigns it to peerEvents.
     */
    private RtcPeerEvents rtcPeerEvents = new RtcPeerEvents();
    /**
     * After setRemotoSurfaceView it holds exactly four remote renderers, and the position argument
     * of onSetupRemoteVideo indexes into it (0 to 3).
     */
    private List<SurfaceViewRenderer> surfaceViewRenderers = new LinkedList<>();
    /**
     * Chooses between a video and an audio-only answer when RtcPeerEvents answers a conference
     * automatically; it defaults to video.
     */
    private boolean isVideo = true;


    private Rtc(Context context, String user, String serverAddr, String psk,
                String confSecret, RtcEvents events){
        super(context, user, serverAddr, psk, DeviceTools.getUa(context), confSecret, null);
        this.peerEvents = rtcPeerEvents;
        this.rtcEvents = events;
        // One EGL context per instance, shared by every renderer created below so local and remote
        // views all render against the same context.
        if (eglBase == null){
            eglBase = EglBase.create();
        }
    }

    /**
     * Returns null until createInstance has run.
     */
    public static Rtc getInstance(){
        return instance;
    }

    /**
     * Double-checked locking: only the first call builds the instance, and later calls ignore all
     * their arguments, including events, so use setRtcEvents to change the listener afterwards.
     */
    public static void createInstance(Context context, String user, String serverAddr, String psk,
                                      String confSecret, RtcEvents events){
        if(instance == null){
            synchronized (Rtc.class){
                if(instance == null){
                    // Logging is initialised with the server address once, just before the single
                    // instance is created.
                    LogUtil.init(context, serverAddr);
                    instance = new Rtc(context, user, serverAddr, psk, confSecret, events);
                }
            }
        }
    }

    /**
     * Silently does nothing until setLocalSurfaceView has created a renderer; exceptions from the
     * inherited answer propagate to the caller.
     */
    public void answer(boolean isVideo) throws Exception{
        if(eglBase != null && localSurfaceView != null){
            answer(this.localSurfaceView, this.eglBase, isVideo);
        }
    }


    /**
     * The task is posted to the peer connection's executor, so it runs after the call returns
     * rather than on the caller's thread; with no peer connection nothing happens.
     */
    public void switchCamera(){
        if(this.peerConnection != null){
            a_2 peerConnection = this.peerConnection;
            peerConnection.executor.execute(new a_2$12(peerConnection));
        }
    }

    public void muteLocalAudioStream(boolean muted){
        if(peerConnection != null){
            // The argument is the inverse of muted, so muted=true passes false.
            peerConnection.go(!muted);
        }
    }

    public void muteLocalVideoStream(boolean muted){
        if(peerConnection != null){
            if (muted) {
                peerConnection.atv();
            } else {
                peerConnection.atw();
            }
        }
    }

    /**
     * Unlike muteLocalAudioStream, this goes through the inherited stopAudio/startAudio and makes
     * no peerConnection check of its own.
     */
    public void muteLocalAudio(boolean muted){
        if(muted){
            stopAudio();
        }else{
            startAudio();
        }
    }

    /**
     * Goes through the inherited stopVideo/startVideo rather than the peer connection, unlike
     * muteLocalVideoStream.
     */
    public void muteLocalVideo(boolean muted){
        if(muted){
            stopVideo();
        }else{
            startVideo();
        }
    }

    public void muteRemoteAudioStream(boolean muted){
        if(this.peerConnection != null){
            a_2 peerConnection = this.peerConnection;
            // The flag is inverted before posting: muted=true posts enable=false to the peer
            // connection's executor.
            boolean enable = !muted;
            peerConnection.executor.execute(new a_2$3(peerConnection, enable));
        }
    }


    public void muteRemoteVideoStream(boolean muted){
        if(this.peerConnection != null){
            a_2 peerConnection = this.peerConnection;
            // Same inversion as for remote audio, posted to the same executor.
            boolean enable = !muted;
            peerConnection.executor.execute(new a_2$2(peerConnection, enable));
        }
    }


    /**
     * Each call replaces the local renderer with a new one; the old one is released first except
     * on the two Samsung models checked below, where it is left unreleased. A FrameLayout filled
     * earlier still holds the old view, so onSetupLocalVideo must be called again.
     */
    public void setLocalSurfaceView(Context context){
        Log.d(LOG_TAG, "setLocalSurfaceView");
        if(eglBase != null){
            //特定三星机型上不释放旧的渲染器
            if(!DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG, DeviceTools.SAMSUNG_E300S)
                    && !DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG_1, DeviceTools.SAMSUNG_G920F)){
                if(localSurfaceView != null){
                    localSurfaceView.release();
                }
            }
            localSurfaceView = new SurfaceViewRenderer(context);
            localSurfaceView.setZOrderOnTop(false);
            localSurfaceView.init(eglBase.getEglBaseContext(), null);
            localSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            // Mirrored, aspect-filled and not on top, which suits a self-view placed under the
            // remote videos.
            localSurfaceView.setMirror(true);
        }
    }

    /**
     * Passing false clears only the on-top flag and leaves the media-overlay flag as an earlier
     * true call set it.
     */
    public void setLocalSurfaceViewTop(boolean top){
        if(localSurfaceView != null){
            if(top){
                localSurfaceView.setZOrderOnTop(true);
                localSurfaceView.setZOrderMediaOverlay(true);
            }else{
                localSurfaceView.setZOrderOnTop(false);
            }
        }
    }

    /**
     * Rebuilds the remote renderer list with four fresh renderers. The list is cleared even on the
     * Samsung models where the old renderers are not released.
     */
    public void setRemotoSurfaceView(Context context){
        if(eglBase != null && surfaceViewRenderers != null){
            //特定三星机型上不释放旧的渲染器
            if(!DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG, DeviceTools.SAMSUNG_E300S)
                    && !DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG_1, DeviceTools.SAMSUNG_G920F)){
                if(surfaceViewRenderers != null && surfaceViewRenderers.size() > 0){
                    for(SurfaceViewRenderer surfaceViewRenderer : surfaceViewRenderers){
                        if(surfaceViewRenderer != null){
                            surfaceViewRenderer.release();
                        }
                    }
                }
            }
            surfaceViewRenderers.clear();
            List<SurfaceViewRenderer> tempList = new LinkedList<>();
            SurfaceViewRenderer remoteSurfaceView = new SurfaceViewRenderer(context);
            SurfaceViewRenderer remoteSurfaceView2 = new SurfaceViewRenderer(context);
            SurfaceViewRenderer remoteSurfaceView3 = new SurfaceViewRenderer(context);
            SurfaceViewRenderer remoteSurfaceView4 = new SurfaceViewRenderer(context);
            tempList.add(remoteSurfaceView);
            tempList.add(remoteSurfaceView2);
            tempList.add(remoteSurfaceView3);
            tempList.add(remoteSurfaceView4);
            // Each renderer gets the shared EGL context and is placed on top and mirrored, the
            // opposite z-order default from the local view.
            for(SurfaceViewRenderer surfaceViewRenderer : tempList){
                surfaceViewRenderer.init(eglBase.getEglBaseContext(), null);
                surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                surfaceViewRenderer.setZOrderOnTop(true);
                surfaceViewRenderer.setMirror(true);
                surfaceViewRenderers.add(surfaceViewRenderer);
            }
        }
    }

    /**
     * Applies to all four remote renderers at once; false clears only the on-top flag.
     */
    public void setRemotoSurfaceViewTop(boolean top){
        if(surfaceViewRenderers != null && surfaceViewRenderers.size() > 0){
            for(SurfaceViewRenderer surfaceViewRenderer : surfaceViewRenderers){
                if(top){
                    surfaceViewRenderer.setZOrderOnTop(true);
                    surfaceViewRenderer.setZOrderMediaOverlay(true);
                }else{
                    surfaceViewRenderer.setZOrderOnTop(false);
                }
            }
        }
    }

    /**
     * Removing all child views first leaves the local renderer as the frame's only child, and the
     * renderer is then registered with Peer as the local video sink.
     */
    public void onSetupLocalVideo(FrameLayout frameLayout){
        if(frameLayout != null && localSurfaceView != null){
            frameLayout.removeAllViews();
            frameLayout.addView(localSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setLocalVideoRender(localSurfaceView);
        }
    }

    /**
     * Does nothing when the remote renderers do not exist yet or when position is at or above the
     * list size. Otherwise the renderer at that index fills the frame and is bound to the member
     * uid.
     */
    public void onSetupRemoteVideo(FrameLayout frameLayout, String uid, int position){
        if(frameLayout != null && surfaceViewRenderers != null && surfaceViewRenderers.size() > 0 && position < surfaceViewRenderers.size()){
            frameLayout.removeAllViews();
            frameLayout.addView(surfaceViewRenderers.get(position), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setRemoteVideoRender(uid, surfaceViewRenderers.get(position));
        }
    }

    /**
     * The renderers stay referenced after release; setLocalSurfaceView and setRemotoSurfaceView
     * create new ones before video is shown again. On the two listed Samsung models nothing is
     * released.
     */
    public void releaseSurfaceView(){
        if(!DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG, DeviceTools.SAMSUNG_E300S)
                && !DeviceTools.isSpecialPhone(DeviceTools.SAMSUNG_1, DeviceTools.SAMSUNG_G920F)){
            if(localSurfaceView != null){
                localSurfaceView.release();
            }
            if(surfaceViewRenderers != null && surfaceViewRenderers.size() > 0){
                for(SurfaceViewRenderer surfaceViewRenderer : surfaceViewRenderers){
                    if(surfaceViewRenderer != null){
                        surfaceViewRenderer.release();
                    }
                }
            }
        }
    }

    /**
     * Each event is forwarded only while rtcEvents is non-null. Six events are dropped:
     * onConfMuteResult, onRinging, onConnected, onDisconnected, onCalling and onCalled.
     */
    public class RtcPeerEvents implements PeerEvents{

        @Override
        public void onJoinConf(int code, String reason) {
            if(rtcEvents != null){
                rtcEvents.onJoinConf(code, reason);
            }
        }

        @Override
        public void onConfMuteResult(int code, String reason) {

        }

        @Override
        public void onJoinConfSuccess() {
            if(rtcEvents != null){
                rtcEvents.onJoinConfSuccess();
            }
        }

        @Override
        public void onConference(String rid, String conferenceID, List<String> members) {
            Log.v(LOG_TAG, "onConference : ");
            try{
                // The conference is answered automatically, audio only if setVideo(false) was
                // called. If answer throws, the app gets neither onConference nor a join callback
                // for it, and is told of the failure through onPeerError instead.
                if(isVideo){
                    answer(true);
                }else{
                    answer(false);
                }
                // With a non-empty member list, onConfMemberJoin follows onConference, so the app
                // also sees the members already present as joins.
                if(rtcEvents != null){
                    rtcEvents.onConference(rid, conferenceID, members);
                    if(members != null && members.size() > 0){
                        rtcEvents.onConfMemberJoin(members);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                if(rtcEvents != null){
                    rtcEvents.onPeerError(String.valueOf(e));
                }
            }
        }

        @Override
        public void onConfDisconnected(int code, String reason) {
            if(rtcEvents != null){
                rtcEvents.onConfDisconnected(code, reason);
            }
        }

        @Override
        public void onConfMemberOffline(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onConfMemberOffline(members);
            }
        }

        @Override
        public void onConfMemberJoin(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onConfMemberJoin(members);
            }
        }

        @Override
        public void onConfMemberLeave(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onConfMemberLeave(members);
            }
        }

        @Override
        public void onPeerError(String msg) {
            if(rtcEvents != null){
                rtcEvents.onPeerError(msg);
            }
        }

        @Override
        public void onRinging() {

        }

        @Override
        public void onVideoClosed(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onVideoClosed(members);
            }
        }

        @Override
        public void onVideoOpened(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onVideoOpened(members);
            }
        }

        @Override
        public void onVolume(Map<String, Integer> volumes) {
            if(rtcEvents != null){
                rtcEvents.onVolume(volumes);
            }
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int code, String reason) {

        }

        @Override
        public void onLocalVolume(int volume) {
            if(rtcEvents != null){
                rtcEvents.onLocalVolume(volume);
            }
        }

        @Override
        public void onCalling(int code, String reason) {

        }

        @Override
        public void onCalled(String from, String seq) {

        }

        @Override
        public void onAudioClosed(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onAudioClosed(members);
            }
        }

        @Override
        public void onAudioOpened(List<String> members) {
            if(rtcEvents != null){
                rtcEvents.onAudioOpened(members);
            }
        }
    }

    /**
     * The app-side listener; the inner class is its only caller, and it skips every call while
     * rtcEvents is null.
     */
    public interface RtcEvents{

        //加入频道结果
        void onJoinConf(int code, String reason);

        // 加入频道成功
        void onJoinConfSuccess();

        //频道信息回调
        void onConference(String rid, String conferenceID, List<String> members);

        //本地音量相关信息的回调
        void onLocalVolume(int volume);

        /**
         * 添加成员到频道
         */
        void onConfMemberJoin(List<String> members);

        /**
         * 频道成员离线
         */
        void onConfMemberOffline(List<String> members);


        /**
         * 删除频道成员
         */
        void onConfMemberLeave(List<String> members);

        /**
         * 成员音量回调
         */
        void onVolume(Map<String, Integer> volumes);

        /**
         * 频道断开连接
         */
        void onConfDisconnected(int code, String reason);

        /**
         * 异常错误信息回调
         */
        void onPeerError(String msg);

        /**
         * 打开摄像头的用户ID
         */
        void onVideoOpened(List<String> members);

        /**
         * 关闭摄像头的用户ID
         */
        void onVideoClosed(List<String> members);

        /**
         * 打开音频的用户ID
         */
        void onAudioOpened(List<String> members);

        /**
         * 关闭音频的用户ID
         */
        void onAudioClosed(List<String> members);
    }

    /**
     * Passing null suppresses every callback until another listener is set.
     */
    public void setRtcEvents(RtcEvents rtcEvents) {
        this.rtcEvents = rtcEvents;
    }

    /**
     * Takes effect the next time a conference is answered automatically; a conference already
     * answered is unaffected.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }
}
