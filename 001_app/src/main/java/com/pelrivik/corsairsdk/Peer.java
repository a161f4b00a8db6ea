/*
 * Runs a singleton calling client that ties a signaling client, a WebRTC connection wrapper and
 * the Android audio system into one-to-one calls and conferences. Construction picks proxy and
 * TURN nodes and builds the signaling client. Later, dial or answer builds a connection, and the
 * local description it produces is sent through dial or answer signaling. Remote SDP and ICE
 * candidates that arrive before the connection or local SDP exists are parked in fields and
 * applied once both are present. User names cross the API without the "@vendorKey" suffix and are
 * stored and signaled with it, and hangup resets all per-call state so a new call can start.
 */
package com.pelrivik.corsairsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import org.appspot.apprtc.AppRTCAudioManager;
import org.appspot.apprtc.AppRTCAudioManager$1;
import org.appspot.apprtc.a.b;
import org.appspot.apprtc.a_2;
import org.appspot.apprtc.a_2$1;
import org.appspot.apprtc.a_2$10;
import org.appspot.apprtc.a_2$13;
import org.appspot.apprtc.a_2$15;
import org.appspot.apprtc.a_2$16;
import org.appspot.apprtc.a_2$18;
import org.appspot.apprtc.a_2$5;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoRenderer;

/**
 * Also serves as the connection wrapper's callback sink: createPeerConnection stores this object
 * in the new connection, and the onIce and onPeerConnection methods below relay its results to
 * signaling or to the app's PeerEvents.
 */
public class Peer implements NetworkUtil.NetworkChangeEvents, a_2.b {
    public static final String LOG_TAG = "corsairsdk";

    /**
     * Volatile so the double-checked creation in createInstance never exposes a half-built
     * instance to another thread that reads it without the lock.
     */
    private static volatile Peer instance;
    private final String vendorKey;
    private Context context;
    private b executor;

    private static final int VideoBitrate = 400;
    private static final int AudioBitrate = 16;

    private PeerCallEvents peerCallEvents = new PeerCallEvents();
    private PeerConfEvents peerConfEvents = new PeerConfEvents();
    protected PeerEvents peerEvents;

    protected a_2 peerConnection;
    private AppRTCAudioManager audioManager;
    private EdgeSelector edgeSelector;

    /**
     * Start at the selector's defaults and are replaced only by non-null picks in
     * selectServerNode, so a failed lookup keeps the last known node.
     */
    private InetSocketAddress proxyServer = EdgeSelector.DefaultProxy;
    private InetSocketAddress turnServer = EdgeSelector.DefaultTurn;
    private String to;
    private SignalingClient signalingClient;
    private SessionDescription localSdp, remoteSdp;
    /**
     * Candidates received before the connection and local SDP both exist; flushed and cleared in
     * onLocalDescription, dropped by hangup.
     */
    private List<IceCandidate> remoteCands;
    /**
     * Remote renderers registered while no connection exists, keyed by full name
     * ("user@vendorKey"); createPeerConnection hands each one to every new connection, and hangup
     * empties the map.
     */
    private Map<String, VideoRenderer.Callbacks> rendererMap = new HashMap<String, VideoRenderer.Callbacks>();

    private StatsReport[] statsReports;

    // -- 会议
    private a_2.e ssrcParameters;
    private boolean videoEnabled = false;
    /**
     * Set by joinConf and read in onLocalDescription to mute media right before a conference
     * answer is sent.
     */
    private boolean initMute = false;
    /**
     * Period in milliseconds of the statistics timer task scheduled in createPeerConnection.
     */
    private static final int STATS_INTERVAL = 5000;

    protected Peer(final Context context, final String vendorKey, final String app, final String passwd, final String type, final String lbs, PeerEvents peerEvents) {
        this.vendorKey = vendorKey;
        NetworkUtil.init(context, this);
        executor = new b();
        executor.atx();
        this.context = context;

        this.peerEvents = peerEvents;

        try {
            // execute().get() blocks the caller until the background work finishes, so the edge
            // selector and signaling client exist when the constructor returns; on interruption or
            // a background exception the trace is printed and signalingClient may stay null.
            new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... nothing) {
                    // 选择node
                    edgeSelector = new EdgeSelector(context, lbs);
                    // Runs before the signaling client exists, so the chosen proxy reaches it only
                    // through the constructor argument below, not through setServer.
                    selectServerNode();

                    // 创建signaling
                    signalingClient = new SignalingClient(fullName(vendorKey, app), passwd, type, proxyServer, peerCallEvents, peerConfEvents);
                    return null;
                }
            }.execute().get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls are ignored while an instance exists, even with different arguments;
     * deleteInstance must run first to change vendor key, account or listener.
     */
    public static void createInstance(Context context, String vkey, String app, String password, String type, String lbs, PeerEvents peerEvents) {
        if (instance == null) {
            synchronized (Peer.class) {
                if (instance == null) {
                    LogUtil.init(context, app);
                    instance = new Peer(context, vkey, app, password, type, lbs, peerEvents);
                }
            }
        }
    }

    /**
     * Tears down in order: end the call, close signaling, restore audio state and release
     * signaling resources, then close logging; clearing the field last lets createInstance build a
     * fresh instance.
     */
    public static void deleteInstance() {
        synchronized (Peer.class) {
            if (instance != null) {
                instance.hangup();
                instance.close();
                instance.dispose();
                LogUtil.close();
                instance = null;
            }
        }
    }

    /**
     * Reverses the audio setup done in createPeerConnection: it unregisters the headset receiver
     * and restores the speakerphone, mute and mode values saved there, then abandons focus.
     */
    private void dispose() {
        if (audioManager != null) {
            Log.d("AppRTCAudioManager", "close");
            // 恢复保存的音频状态
            if (audioManager.initialized) {
                audioManager.gpR.unregisterReceiver(audioManager.gpZ);
                audioManager.gpZ = null;
                audioManager.setSpeakerphoneOn(audioManager.gpU);
                audioManager.setMicrophoneMute(audioManager.gpV);
                audioManager.audioManager.setMode(audioManager.gpT);
                audioManager.audioManager.abandonAudioFocus(null);
                audioManager.initialized = false;
            }
            // Dropping the manager makes the next createPeerConnection save the device audio state
            // again.
            audioManager = null;
        }
        // executor.cp() runs only when a signaling client exists, so an instance whose constructor
        // failed to build one skips it.
        if (signalingClient != null) {
            signalingClient.dispose();
            executor.cp();
            signalingClient = null;
        }
    }

    public static Peer getInstance() {
        return instance;
    }

    public void close() {
        signalingClient.close();
    }

    public void connect() {
        signalingClient.connect();
    }

    public void joinConf(String conf) throws Exception {
        joinConf(conf, false);
    }

    /**
     * The conference name is qualified with the vendor key, and the current turnServer is passed,
     * so a node change after this call does not affect this join.
     */
    public void joinConf(String conf, boolean mute) throws Exception {
        initMute = mute;
        signalingClient.joinConf(fullName(vendorKey, conf), turnServer, mute);
    }

    /**
     * Signals the mute state to the conference first, then applies it to the local connection's
     * media.
     */
    public void confMute(boolean mute) {
        signalingClient.confMute(mute);
        muteMedia(mute);
    }

    /**
     * Does the same connection calls as stopAudio plus stopVideo, or startAudio plus startVideo,
     * but sends no signaling and leaves videoEnabled unchanged; when unmuting, video is resumed
     * only if it was enabled.
     */
    private void muteMedia(boolean mute) {
        if (null != this.peerConnection) {
            if (mute) {
                this.peerConnection.go(false);
                this.peerConnection.atv();
            } else {
                this.peerConnection.go(true);
                if (videoEnabled)
                    this.peerConnection.atw();
            }
        }
    }

    /**
     * Builds a default parameter set from the VideoBitrate and AudioBitrate constants and the
     * signaling user, so signalingClient must already exist.
     */
    public void dial(String to, final VideoRenderer.Callbacks localRender, final EglBase eglBase, final boolean renderVideo) {
        dial(to, localRender, eglBase, renderVideo,
                new a_2.c(true, false, false, 640, 360, 15, VideoBitrate, "VP8", true, false, AudioBitrate, "OPUS", false, false, true, signalingClient.user(), new LogUtilSink(), Logging.Severity.LS_INFO)
        );
    }

    /**
     * The work runs as a task on executor; any failure while building the connection is reported
     * to the app as StatusError through onDisconnected rather than thrown to the caller.
     */
    public void dial(final String to, final VideoRenderer.Callbacks localRender, final EglBase eglBase, final boolean renderVideo, final a_2.c parameters) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Setting the target marks this side as caller: onLocalDescription sends the local
                // SDP with signaling dial when this field is non-null, and answers otherwise.
                Peer.this.to = fullName(vendorKey, to);
                videoEnabled = renderVideo;

                try {
                    createPeerConnection(Peer.this.context, localRender, eglBase, renderVideo, parameters);
                    peerConnection.atu();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w(Peer.LOG_TAG, "dial failed, error : " + e.getMessage());
                    peerEvents.onDisconnected(SignalStatus.StatusError.code, SignalStatus.StatusError.reason);
                }
            }
        });
    }

    public void answer(VideoRenderer.Callbacks localRender, EglBase eglBase, boolean startVideo) throws Exception {
        answer(localRender, eglBase, startVideo, new a_2.c(true, false, false, 640, 360, 15, VideoBitrate, "VP8", true, false, AudioBitrate, "OPUS", false, false, true, signalingClient.user(), new LogUtilSink(), Logging.Severity.LS_INFO));
    }

    /**
     * Uses the remoteSdp stored by onRemoteSdp before a connection existed.
     */
    public void answer(final VideoRenderer.Callbacks localRender, final EglBase eglBase, final boolean startVideo, final a_2.c parameters) throws Exception {
        // Checked on the calling thread so a second answer fails at once; hangup is what clears
        // the field.
        if (peerConnection != null) {
            LogUtil.w(Peer.LOG_TAG, "already has peerConnection, missed hangup after call ?");
            throw new Exception("peerConnection is not null, call hangup() first");
        }

        videoEnabled = startVideo;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    createPeerConnection(Peer.this.context, localRender, eglBase, startVideo, parameters);

                    // A call's offer is applied and answered. A conference invite's SDP is an ANSWER:
                    // the local offer goes first, and onLocalDescription applies it.
                    if (null == Peer.this.remoteSdp || Peer.this.remoteSdp.type != SessionDescription.Type.OFFER) {
                        peerConnection.atu();
                    } else {
                        peerConnection.a(Peer.this.remoteSdp);
                        peerConnection.executor.execute(new a_2$5(peerConnection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w(Peer.LOG_TAG, "answer failed, error : " + e.getMessage());
                    peerEvents.onDisconnected(SignalStatus.StatusError.code, SignalStatus.StatusError.reason);
                }
            }
        });
    }

    /**
     * Queued on executor; if no connection exists when the task runs, the renderer is dropped
     * rather than saved.
     */
    public void setLocalVideoRender(final VideoRenderer.Callbacks render) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != Peer.this.peerConnection) {
                    a_2 connection = Peer.this.peerConnection;
                    VideoRenderer.Callbacks callbacks = render;
                    connection.executor.execute(new a_2$18(connection, callbacks));
                }
            }
        });
    }

    /**
     * Unlike the local renderer, a remote one registered before a call is kept in rendererMap and
     * applied when createPeerConnection runs.
     */
    public void setRemoteVideoRender(final String peer, final VideoRenderer.Callbacks render) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != Peer.this.peerConnection) {
                    peerConnection.a(fullName(vendorKey, peer), render);
                } else {
                    Peer.this.rendererMap.put(fullName(vendorKey, peer), render);
                }
            }
        });
    }

    /**
     * Runs on the calling thread, not on executor, and clears call state before the connection's
     * own teardown task runs.
     */
    public void hangup() {
        ssrcParameters = null;
        // Logs the last statistics delivered by onPeerConnectionStatsReady before they are
        // discarded.
        if (statsReports != null) {
            writeStatsReport(statsReports);
        }

        to = null;
        remoteSdp = null;
        localSdp = null;
        remoteCands = null;

        if (signalingClient != null) {
            signalingClient.hangup();
        }
        if (null != peerConnection) {
            a_2 peerConnection = this.peerConnection;
            peerConnection.executor.execute(new a_2$13(peerConnection));
            // Clearing the field lets answer accept a new call, while the old connection finishes
            // its queued task through the local copy.
            this.peerConnection = null;
        }

        statsReports = null;
        // Renderers registered for this call are forgotten, so they must be registered again
        // before the next one.
        rendererMap.clear();
    }

    /**
     * Does nothing when no connection exists; interval is the period in milliseconds and must be
     * positive, since Timer.schedule rejects a period of zero or less.
     */
    public void enableVolumeReport(boolean enable, int interval) {
        if (peerConnection != null) {
            a_2 connection = peerConnection;
            if (enable) {
                connection.gqp.schedule(new a_2$16(connection), 0L, interval);
            } else {
                // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer is put in
                // its place to allow volume reports to be turned on again later.
                connection.gqp.cancel();
                connection.gqp = new Timer();
            }
        }
    }

    /**
     * Writes one log line per report.
     */
    private void writeStatsReport(StatsReport[] reports) {
        for (StatsReport report : reports) {
            LogUtil.i(LOG_TAG, String.format("rtp stats: %s", report.toString()));
        }
    }

    /**
     * Signals the change only when a signaling client exists and updates the connection only when
     * one exists, but always records the flag used by later unmute and dial or answer calls.
     */
    public void stopVideo() {
        if (signalingClient != null)
            signalingClient.confSwitchVideo(false);
        if (peerConnection != null)
            peerConnection.atv();

        videoEnabled = false;
    }

    public void startVideo() {
        if (signalingClient != null)
            signalingClient.confSwitchVideo(true);
        if (peerConnection != null)
            peerConnection.atw();

        videoEnabled = true;
    }

    public void startAudio() {
        if (signalingClient != null)
            signalingClient.confSwitchAudio(true);
        if (peerConnection != null) {
            peerConnection.go(true);
        }

    }

    public void stopAudio() {
        if (signalingClient != null)
            signalingClient.confSwitchAudio(false);
        if (peerConnection != null) {
            peerConnection.go(false);
        }
    }

    /**
     * Queued on executor; without an audio manager, meaning no call has started since the last
     * dispose, the choice is not kept.
     */
    public void setSpeakerOn(final boolean on) {
        executor.execute(new Runnable() {
            public void run() {
                if (null != audioManager) {
                    audioManager.a(on ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
                }
            }
        });
    }

    /**
     * Builds and configures a new connection wrapper with the given parameters and renderers;
     * callers run it from executor tasks and must hang up first, because the previous
     * peerConnection reference is overwritten.
     */
    private void createPeerConnection(Context context, VideoRenderer.Callbacks localRender, EglBase eglBase, boolean renderVideo, a_2.c parameters) throws Exception {
        EglBase.Context eglContext = null;
        // The audio manager is created once per instance and survives hangup; only dispose drops
        // it.
        if (audioManager == null) {
            audioManager = new AppRTCAudioManager(context, null);
            Log.d("AppRTCAudioManager", "init");
            // 保存当前音频状态并切换到通话模式
            if (!audioManager.initialized) {
                audioManager.gpT = audioManager.audioManager.getMode();
                audioManager.gpU = audioManager.audioManager.isSpeakerphoneOn();
                audioManager.gpV = audioManager.audioManager.isMicrophoneMute();
                audioManager.audioManager.requestAudioFocus(null, 0, 2);
                audioManager.audioManager.setMode(3);
                audioManager.setMicrophoneMute(false);
                audioManager.gn(audioManager.audioManager.isWiredHeadsetOn());
                // Watches wired headset plug events for the rest of the audio manager's life;
                // dispose unregisters the receiver.
                IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
                audioManager.gpZ = new AppRTCAudioManager$1(audioManager);
                audioManager.gpR.registerReceiver(audioManager.gpZ, filter);
                audioManager.initialized = true;
            }
        }

        // Stale statistics from an earlier call are dropped so hangup never logs them for this
        // one.
        statsReports = null;
        // Every field of the new wrapper is assigned here before its own executor gets the setup
        // tasks, so no value is carried over from an earlier connection.
        peerConnection = a_2.att();
        PeerConnectionFactory.Options opts = new PeerConnectionFactory.Options();
        opts.disableEncryption = true;
        peerConnection.gqh = opts;
        peerConnection.gqw = parameters;
        peerConnection.gqy = this;
        peerConnection.gqk = true;
        peerConnection.gqf = null;
        peerConnection.gqg = null;
        peerConnection.gql = false;
        peerConnection.gqn = false;
        peerConnection.ddm = false;
        peerConnection.gqx = null;
        peerConnection.localSdp = null;
        peerConnection.gqA = null;
        peerConnection.gqC = null;
        peerConnection.gqD = true;
        peerConnection.gqE = null;
        peerConnection.gqH = true;
        peerConnection.gqI = true;
        peerConnection.gqF = null;
        peerConnection.gqG = true;
        peerConnection.gqJ = null;
        peerConnection.gqo = new Timer();
        peerConnection.gqp = new Timer();
        peerConnection.executor.execute(new a_2$1(peerConnection, context));

        // A single ICE server is offered: a STUN URL built from the current TURN node as "stun:"
        // plus host address, colon and port.
        List<PeerConnection.IceServer> iceServers = new Vector<PeerConnection.IceServer>();
        LogUtil.i(LOG_TAG, "create peer connection, turn server : " + turnServer.toString());
        iceServers.add(new PeerConnection.IceServer(String.format("stun:%s:%d", turnServer.getAddress().getHostAddress(), turnServer.getPort())));

        if (eglBase != null) {
            eglContext = eglBase.getEglBaseContext();
        }
        // gqw was assigned from parameters just above, so this branch is taken when the caller
        // passed null parameters; then no creation task is queued.
        if (peerConnection.gqw == null) {
            LogUtil.e("PCRTCClient", "Creating peer connection without initializing factory.");
        } else {
            if (eglContext == null) {
                peerConnection.gqk = false;
            }
            if (localRender != null) {
                peerConnection.gqq = new VideoRenderer(localRender);
            }
            peerConnection.iceServers = iceServers;
            peerConnection.ssrcParameters = ssrcParameters;
            peerConnection.executor.execute(new a_2$10(peerConnection, eglContext));
        }

        // Video starts stopped when the caller asked not to render it; startVideo turns it on
        // later.
        if (!renderVideo) {
            peerConnection.atv();
        }

        try {
            // The task repeats every STATS_INTERVAL milliseconds from the start; a scheduling
            // failure is only logged, so the call proceeds without it.
            peerConnection.gqo.schedule(new a_2$15(peerConnection), 0L, STATS_INTERVAL);
        } catch (Exception e) {
            LogUtil.e("PCRTCClient", "Can not schedule statistics timer", e);
        }

        // Entries stay in the map after being applied, so they stay registered until hangup clears
        // them.
        Iterator iterator = rendererMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, VideoRenderer.Callbacks> pair = (Map.Entry<String, VideoRenderer.Callbacks>) iterator.next();
            peerConnection.a(pair.getKey(), pair.getValue());
        }
    }

    /**
     * Only a change to a high-speed network triggers a new node choice, run as a task on executor;
     * other changes are just logged.
     */
    @Override
    public void onNetworkChange() {
        boolean nethigh = NetworkUtil.isHighSpeed();
        LogUtil.i(LOG_TAG, "network changed, highspeed: %s", nethigh);

        if (nethigh) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    selectServerNode();
                }
            });
        }
    }

    /**
     * Returns nothing; it updates proxyServer and turnServer, and the new TURN node is used only
     * by later joins and connections.
     */
    private void selectServerNode() {
        InetSocketAddress proxy = this.edgeSelector.selectProxy();
        InetSocketAddress turn = this.edgeSelector.selectTurn();
        if (proxy != null)
            proxyServer = proxy;

        if (turn != null)
            turnServer = turn;

        LogUtil.i(LOG_TAG, String.format("update server, proxy : %s, turn : %s", proxyServer, turnServer));

        // Pushes the new proxy to an existing signaling client; during construction the client
        // does not exist yet.
        if (null != this.signalingClient) {
            LogUtil.i(LOG_TAG, String.format("update proxy to %s", proxyServer));
            this.signalingClient.setServer(proxyServer);
        }
    }

    /**
     * Caps video bitrate by conference size: fewer than 2 members leaves it unchanged, 2 gives
     * 400, 3 gives 300, 4 gives 200 and 5 or more gives 133; for example 6 members falls into the
     * last branch and sets 133.
     */
    private void updateVideoMaxbitrate() {
        int maxBitrate = 400;
        int size = this.signalingClient.getConfMemberCount();
        if (size < 2) {
            return;
        }

        if (size == 3) {
            maxBitrate = 300;
        } else if (size == 4) {
            maxBitrate = 200;
        } else if (size > 4) {
            maxBitrate = 133;
        }

        if (this.peerConnection != null) {
            try {
                this.peerConnection.gqw.gqY = maxBitrate;
            } catch (Exception e) {
                LogUtil.d(LOG_TAG, "bitrate peerConnection null err:");
            }
        }

        LogUtil.d(LOG_TAG, "update video max bitrate to : " + maxBitrate + ", conf size : " + size);
    }

    /**
     * Called by the connection wrapper when its local SDP is ready; depending on state it applies
     * stored remote data and sends the SDP through signaling.
     */
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        LogUtil.d(LOG_TAG, "onLocalDescription : " + sdp.toString());

        // In a conference the remote SDP is applied after the local one, as the existing note in
        // answer describes, and buffered candidates follow it; this task is queued ahead of the
        // one below.
        if (signalingClient.isConf()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Peer.this.peerConnection.a(Peer.this.remoteSdp);

                    if (Peer.this.remoteCands != null) {
                        Iterator iterator = Peer.this.remoteCands.iterator();

                        while (iterator.hasNext()) {
                            IceCandidate cand = (IceCandidate) iterator.next();
                            Peer.this.peerConnection.a(cand);
                        }

                        Peer.this.remoteCands.clear();
                    }
                }
            });
        }

        // Only the first local description per call is used; hangup clears localSdp so the next
        // call accepts one again.
        if (null != this.localSdp) {
            LogUtil.i(LOG_TAG, "already has localSdp, ignore new sdp : " + sdp.toString());
        } else {
            // localSdp is set inside the queued task, so onRemoteCandidate tasks queued after it
            // apply candidates directly instead of buffering them.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    localSdp = sdp;

                    if (null != Peer.this.remoteCands) {
                        Iterator iterator = Peer.this.remoteCands.iterator();

                        while (iterator.hasNext()) {
                            IceCandidate cand = (IceCandidate) iterator.next();
                            peerConnection.a(cand);
                        }

                        Peer.this.remoteCands.clear();
                    }
                }
            });
            // A non-null target, set by dial, means this side calls out; otherwise the SDP answers
            // an incoming call or conference.
            if (null != this.to) {
                try {
                    this.signalingClient.dial(this.to, sdp.description);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.w(LOG_TAG, "dial failed : " + e.getMessage());
                    peerEvents.onDisconnected(SignalStatus.BadRequest.code, SignalStatus.BadRequest.reason);
                }
            } else {
                // Answer failures are only logged here, while a dial failure is also reported to
                // the app as BadRequest.
                try {
                    if (this.signalingClient.isConf()) {
                        if (this.initMute) {
                            this.muteMedia(true);
                        }
                    }

                    this.signalingClient.answer(sdp.description);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.w(LOG_TAG, "answer call failed : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onIceCandidate(final IceCandidate cand) {
        LogUtil.i(LOG_TAG, "onICECandidate : " + cand.toString());
        //ignore loopback candidates
        if (cand.sdp.contains("::1") || cand.sdp.contains("127.0.0.1")) {
            LogUtil.i(LOG_TAG, "ignore local candidate: " + cand.toString());
        } else {
            this.signalingClient.setLocalCand(cand);
        }
    }

    /**
     * Only logs the removed candidates in one line, each wrapped in brackets; nothing is sent to
     * the remote side.
     */
    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        StringBuilder candBuilder = new StringBuilder();
        for (IceCandidate candidate : candidates)
            candBuilder.append("[ ").append(candidate.toString()).append(" ] ");
        LogUtil.i(LOG_TAG, "onIceCandidatesRemoved : " + candBuilder.toString());
    }

    /**
     * Reports ICE connection through onJoinConfSuccess whether the session is a conference or a
     * call.
     */
    @Override
    public void onIceConnected() {
        LogUtil.i(LOG_TAG, "ice connected");
        if (this.peerEvents != null)
            this.peerEvents.onJoinConfSuccess();

    }

    @Override
    public void onIceDisconnected() {
        LogUtil.i(LOG_TAG, "ice disconnected");
    }

    /**
     * ICE failure is reported through onConfDisconnected with the TransportError code and reason.
     */
    @Override
    public void onIceFailed() {
        LogUtil.e(LOG_TAG, "ice failed");
        if (this.peerEvents != null)
            this.peerEvents.onConfDisconnected(SignalStatus.TransportError.code, SignalStatus.TransportError.reason);
    }

    @Override
    public void onPeerConnectionClosed() {
        LogUtil.i(LOG_TAG, "peerconnection closed");
    }

    /**
     * Keeps only the latest batch; hangup logs it and discards it.
     */
    @Override
    public void onPeerConnectionStatsReady(StatsReport[] statsReports) {
        this.statsReports = statsReports;
    }

    @Override
    public void onPeerConnectionError(String error) {
        LogUtil.i(LOG_TAG, "peerconnection error : " + error);
        if (this.peerEvents != null)
            this.peerEvents.onPeerError(error);
    }

    /**
     * Skips empty user keys and strips the vendor suffix before the map reaches the app.
     */
    @Override
    public void onPeerConnectionVolume(Map<String, Integer> volumes) {
        if (this.peerEvents != null) {
            Map<String, Integer> stripeVolumes = new HashMap<String, Integer>();
            for (String user : volumes.keySet()) {
                if (!TextUtils.isEmpty(user)) {
                    stripeVolumes.put(strippedName(vendorKey, user), volumes.get(user).intValue());
                }
            }
            this.peerEvents.onVolume(stripeVolumes);
        }
    }

    @Override
    public void onPeerConnectionLocalVolume(int volume) {
        if (this.peerEvents != null)
            this.peerEvents.onLocalVolume(volume);
    }

    /**
     * Joins a bare name and the vendor key: "user1" with vendor "v1" gives "user1@v1".
     */
    private String fullName(String vendor, String app) {
        return app + "@" + vendor;
    }

    /**
     * Removes the suffix only when it matches this vendor: with vendor "v1", "user1@v1" gives
     * "user1", while "user1@v2" is returned unchanged.
     */
    private String strippedName(String vendor, String full) {
        final String vf = "@" + vendor;
        if (full.endsWith(vf)) {
            return full.substring(0, full.length() - vf.length());
        } else {
            return full;
        }
    }

    /**
     * Applies the same rule as strippedName to each element, keeping order and size.
     */
    private List<String> strippedNames(String vendor, List<String> fulls) {
        final String vf = "@" + vendor;
        List<String> stripped = new Vector<String>(fulls.size());
        for (int i = 0; i < fulls.size(); ++i) {
            if (fulls.get(i).endsWith(vf)) {
                stripped.add(fulls.get(i).substring(0, fulls.get(i).length() - vf.length()));
            } else {
                stripped.add(fulls.get(i));
            }
        }
        return stripped;
    }

    /**
     * Relays one-to-one call signaling events to the app with vendor suffixes stripped, and routes
     * remote SDP and candidates into the connection or its buffers.
     */
    private class PeerCallEvents implements Call.CallEvents {
        private PeerCallEvents() {
        }

        public void onRinging() {
            if (Peer.this.peerEvents != null) {
                Peer.this.peerEvents.onRinging();
            }

        }

        public void onConnected() {
            if (Peer.this.peerEvents != null) {
                Peer.this.peerEvents.onConnected();
            }

        }

        public void onCalled(String to, String from) {
            if (Peer.this.peerEvents != null) {
                Peer.this.peerEvents.onCalled(strippedName(vendorKey, to), strippedName(vendorKey, from));
            }

        }

        /**
         * Applied at once when a connection exists; otherwise kept for answer, which reads its
         * type to decide the order of offer and answer.
         */
        public void onRemoteSdp(SessionDescription sdp) {
            if (null != Peer.this.peerConnection) {
                Peer.this.peerConnection.a(sdp);
            } else {
                Peer.this.remoteSdp = sdp;
            }

        }

        /**
         * Runs on executor so it is ordered after the task in onLocalDescription that sets
         * localSdp; until both connection and local SDP exist, candidates are buffered.
         */
        public void onRemoteCandidate(final IceCandidate cand) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (null != peerConnection && null != localSdp) {
                        peerConnection.a(cand);
                    } else {
                        if (remoteCands == null)
                            remoteCands = new Vector<IceCandidate>();
                        remoteCands.add(cand);
                    }
                }
            });
        }

        /**
         * The local call state is torn down before the app hears of the disconnect.
         */
        public void onDisconnected(int code, String reason) {
            Peer.this.hangup();
            if (Peer.this.peerEvents != null) {
                Peer.this.peerEvents.onDisconnected(code, reason);
            }

        }

        public void onCalling(int code, String reason) {
            if (null != Peer.this.peerEvents) {
                Peer.this.peerEvents.onCalling(code, reason);
            }

        }
    }

    /**
     * Relays conference signaling events to the app with vendor suffixes stripped; member joins
     * and leaves also recompute the video bitrate cap.
     */
    private class PeerConfEvents implements Conference.ConfEvents {
        private PeerConfEvents() {
        }

        public void onRemoteSdp(SessionDescription sdp) {
            if (null != Peer.this.peerConnection) {
                Peer.this.peerConnection.a(sdp);
            } else {
                Peer.this.remoteSdp = sdp;
            }

        }

        public void onRemoteCandidate(final IceCandidate cand) {
            LogUtil.d(LOG_TAG, "onRemotecandidate " + cand.toString());
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (null != peerConnection && null != localSdp) {
                        peerConnection.a(cand);
                    } else {
                        if (remoteCands == null)
                            remoteCands = new Vector<IceCandidate>();
                        remoteCands.add(cand);
                    }
                }
            });
        }

        /**
         * The parameters are stored before the app is told, so a connection built in response uses
         * them.
         */
        public void onConference(String owner, String conf, List<String> members, a_2.e parameters) {
            ssrcParameters = parameters;
            if (peerEvents != null)
                peerEvents.onConference(strippedName(vendorKey, owner), strippedName(vendorKey, conf), strippedNames(vendorKey, members));
        }

        /**
         * The cap is recomputed from the signaling client's member count before the app is
         * notified.
         */
        public void onConfMemberJoin(List<String> newMembers) {
            updateVideoMaxbitrate();
            if (peerEvents != null)
                peerEvents.onConfMemberJoin(strippedNames(vendorKey, newMembers));
        }

        public void onConfMemberLeave(List<String> leaveMembers) {
            updateVideoMaxbitrate();
            if (peerEvents != null)
                peerEvents.onConfMemberLeave(strippedNames(vendorKey, leaveMembers));
        }

        public void onConfMemberOffline(List<String> offlineMembers) {
            if (peerEvents != null)
                peerEvents.onConfMemberOffline(strippedNames(vendorKey, offlineMembers));
        }

        /**
         * Unlike the call path, a conference disconnect does not run hangup here; the app is only
         * notified.
         */
        public void onDisconnected(int code, String reason) {
            if (peerEvents != null)
                peerEvents.onConfDisconnected(code, reason);
        }

        public void onJoinConf(int code, String reason) {
            if (peerEvents != null)
                peerEvents.onJoinConf(code, reason);
        }

        public void onVideoClosed(List<String> closedVideos) {
            if (peerEvents != null)
                peerEvents.onVideoClosed(strippedNames(vendorKey, closedVideos));
        }

        public void onVideoOpened(List<String> openedVideos) {
            if (peerEvents != null)
                peerEvents.onVideoOpened(strippedNames(vendorKey, openedVideos));
        }

        public void onAudioClosed(List<String> closedVideos) {
            if (peerEvents != null)
                peerEvents.onAudioClosed(strippedNames(vendorKey, closedVideos));
        }

        public void onAudioOpened(List<String> openedVideos) {
            if (peerEvents != null)
                peerEvents.onAudioOpened(strippedNames(vendorKey, openedVideos));
        }

        public void onconfMuteResult(int code, String reason) {
            if (peerEvents != null)
                peerEvents.onConfMuteResult(code, reason);
        }
    }

    public interface PeerEvents {
        void onRinging();

        void onConnected();

        void onCalled(String from, String to);

        void onDisconnected(int code, String reason);

        void onPeerError(String error);

        void onCalling(int code, String reason);

        void onConference(String owner, String conf, List<String> members);

        void onConfMemberJoin(List<String> newMembers);

        void onConfMemberLeave(List<String> leaveMembers);

        void onConfMemberOffline(List<String> offlineMembers);

        void onConfMuteResult(int code, String reason);

        void onJoinConf(int code, String reason);

        void onJoinConfSuccess();

        void onConfDisconnected(int code, String reason);

        void onVideoClosed(List<String> closedVideos);

        void onVideoOpened(List<String> openedVideos);

        void onAudioClosed(List<String> closedVideos);

        void onAudioOpened(List<String> openedVideos);

        void onVolume(final Map<String, Integer> volumes);

        void onLocalVolume(int volume);
    }
}
