/*
 * Wraps one incoming conference call, identified by the call id of the invite that created it. The
 * constructor reads that invite, reports its SDP and member list to a ConfEvents listener, and
 * keeps the invite's transaction so answer or hangup can reply to it later. processTransaction
 * turns later requests with the same call id into replies and listener events. switchVideo,
 * switchAudio, mute and, after answering, hangup start new transactions through the
 * TransactionController. The connected flag, set only by answer, decides which replies CANCEL,
 * SESSIONTIMER and hangup produce.
 */
package com.pelrivik.corsairsdk;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import com.pelrivik.corsairsdk.Signal.ConfChangePara;
import com.pelrivik.corsairsdk.Signal.ConfInvPara;
import com.pelrivik.corsairsdk.Signal.Request;
import com.pelrivik.corsairsdk.Signal.Response;

import org.appspot.apprtc.a_2;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class Conference {
    /**
     * Names of the other members, seeded from the invite and changed only by the join and leave
     * lists of CONFCHANGE.
     */
    private List<String> members = new LinkedList<String>();
    /**
     * Becomes true once answer runs and is never reset within this class.
     */
    private boolean connected = false;
    private ConfEvents confEvents;
    /**
     * The invite's transaction; its request supplies the headers reused by answer, hangup and
     * makeBye.
     */
    private Transaction confTransaction;
    private String callid;
    private TransactionController controller;

    /**
     * The invite must carry SDP: an empty one gets a BadRequest reply and the constructor throws,
     * so no listener event fires. Otherwise the remote SDP is reported as an ANSWER before
     * onConference is raised.
     */
    public Conference(Transaction confTransaction, TransactionController controller, ConfEvents events) throws Exception {
        this.confEvents = events;
        this.confTransaction = confTransaction;
        this.controller = controller;

        Request request = confTransaction.getRequest();
        members.addAll(request.getConfMemberList());
        callid = request.getCallid();
        String sdp = request.getSdp();
        if (TextUtils.isEmpty(sdp)) {
            confTransaction.onResponse(SignalStatus.makeResponse(request, SignalStatus.BadRequest), false);
            throw new Exception("bad request, confinvite's sdp is empty");
        }
        raiseRemoteSdp(SessionDescription.Type.ANSWER, sdp);

        ConfInvPara confInv = request.getConfInv();
        // Stays null when the invite has no ConfInvPara; otherwise it is built from that
        // parameter's audio SSRC and two video SSRCs.
        a_2.e conf = null;
        if (confInv != null) {
            conf = new a_2.e(confInv.getAudioSsrc(), confInv.getVideoSsrc(), confInv.getVideoSsrc2());
        }
        raiseConference(request.getFrom(), request.getTo(), members, conf);
    }

    /**
     * Replies Ok to the stored invite with the local SDP set on the response. A second call only
     * logs a warning, so the invite is answered at most once; connected is set before the reply is
     * sent.
     */
    public void answer(String sdp) {
        if (connected) {
            LogUtil.w("corsairsdk", "answer failed, conference already connected");
        } else {
            connected = true;
            Response response = SignalStatus.makeResponse(confTransaction.getRequest(), SignalStatus.Ok);
            Response.Builder respBuilder = response.toBuilder();
            respBuilder.setSdp(sdp);
            confTransaction.onResponse(respBuilder.build(), false);
        }
    }

    /**
     * One more than the tracked list, so three listed members give 4 and an empty list gives 1.
     */
    public int getMemberCount() {
        return members.size() + 1;
    }

    /**
     * Before answer this refuses the pending invite with Denied. After answer it sends a CONFBYE
     * in a new transaction with no response handler, so the outcome of the bye is not reported.
     */
    public void hangup() {
        if (connected) {
            controller.beginTransaction(new Transaction(makeBye(), null));
        } else {
            confTransaction.onResponse(SignalStatus.makeResponse(confTransaction.getRequest(), SignalStatus.Denied), false);
        }
    }

    /**
     * From and to are swapped relative to the invite so the bye goes back toward the inviter,
     * under the same call id.
     */
    private Request makeBye() {
        Request.Builder builder = Request.newBuilder();

        builder.setFrom(confTransaction.getRequest().getTo());
        builder.setTo(confTransaction.getRequest().getFrom());
        builder.setCallid(callid);
        builder.setMethod(Request.RequestMethod.CONFBYE);

        Request bye = builder.build();

        return bye;
    }

    /**
     * Returns true when the request was consumed, including rejections, and false only for methods
     * not listed in the switch, leaving them to the caller.
     */
    public boolean processTransaction(Transaction trans) {
        Request request = trans.getRequest();

        // A request for another call gets Busy and is still reported as handled.
        if (!request.getCallid().equals(callid)) {
            LogUtil.w("corsairsdk", String.format("conference %s received other callid %s, send busy",callid, request.getCallid()));
            trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.Busy), false);
            return true;
        }

        LogUtil.i("corsairsdk", String.format("conference %s received request: %s", callid, request.toString()));

        switch (request.getMethod()) {
            // A cancel is accepted only while the call is unanswered: the Ok reply is followed by
            // onDisconnected with the Terminated code and reason. After answer it gets BadRequest
            // and the call continues.
            case CANCEL:
                if (connected) {
                    trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.BadRequest), false);
                } else {
                    trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.Ok), false);
                    raiseDisconnected(SignalStatus.Terminated.code, SignalStatus.Terminated.reason);
                }
                return true;
            // The session refresh is accepted only after answer.
            case SESSIONTIMER:
                if (connected) {
                    trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.Ok), false);
                } else {
                    trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.BadRequest), false);
                }
                return true;
            // A repeated invite for this call id is consumed without any reply.
            case CONFINVITE:
                // do nothing
                return true;
            case CANDIDATE:
                // Ok is sent before the candidate is handed to the listener.
                trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.Ok), false);
                raiseRemoteCand(new IceCandidate(request.getCand().getLabel(), request.getCand().getId(), request.getCand().getSdp()));
                return true;
            case CONFCHANGE:
                ConfChangePara confChg = request.getConfChg();
                if (confChg == null) {
                    LogUtil.w("corsairsdk", "conference %s receive confchange, no ConfChangePara found");
                    trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.BadRequest), false);
                    return true;
                }
                // Ok is sent before any event fires, so the reply has already gone out even if a
                // listener throws.
                trans.onResponse(SignalStatus.makeResponse(request, SignalStatus.Ok), false);

                // Events fire in this fixed order: join, leave, video close, video open, audio
                // close, audio open, offline, then any new SDP. Empty lists raise nothing.
                if (confChg.getJoinCount() > 0) {
                    raiseMemberJoin(confChg.getJoinList());
                }
                if (confChg.getLeaveCount() > 0) {
                    raiseMemberLeave(confChg.getLeaveList());
                }

                if (confChg.getVideoCloseCount() > 0) {
                    raiseVideoClosed(confChg.getVideoCloseList());
                }
                if (confChg.getVideoOpenCount() > 0) {
                    raiseVideoOpened(confChg.getVideoOpenList());
                }
                if (confChg.getAudioCloseCount() > 0) {
                    raiseAudioClosed(confChg.getAudioCloseList());
                }
                if (confChg.getAudioOpenCount() > 0) {
                    raiseAudioOpened(confChg.getAudioOpenList());
                }
                if (confChg.getOfflineCount() > 0) {
                    raiseMemberOffline(confChg.getOfflineList());
                }
                if (!TextUtils.isEmpty(request.getSdp())) {
                    // SDP inside a change is reported as an OFFER, while the invite's SDP was
                    // reported as an ANSWER.
                    raiseRemoteSdp(SessionDescription.Type.OFFER, request.getSdp());
                }

                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Each raise method does nothing when no listener was given; join and leave still update the
     * member list before that check.
     */
    private void raiseVideoClosed(List<String> list) {
        if (confEvents != null) {
            confEvents.onVideoClosed(list);
        }
    }

    private void raiseVideoOpened(List<String> list) {
        if (confEvents != null) {
            confEvents.onVideoOpened(list);
        }
    }

    private void raiseAudioClosed(List<String> list) {
        if (confEvents != null) {
            confEvents.onAudioClosed(list);
        }
    }

    private void raiseAudioOpened(List<String> list) {
        if (confEvents != null) {
            confEvents.onAudioOpened(list);
        }
    }

    /**
     * Sends CONFVIDEO with both from and to set to the controller's user. No response handler is
     * attached, so the result is not reported.
     */
    public void switchVideo(boolean open) {
        Request.Builder builder = Request.newBuilder();

        builder.setCallid(callid)
                .setFrom(controller.user())
                .setTo(controller.user())
                .setMethod(Request.RequestMethod.CONFVIDEO)
                .setVideoOpen(open);

        controller.beginTransaction(new Transaction(builder.build(), null));
    }

    /**
     * Works like switchVideo, with CONFAUDIO and the audio flag.
     */
    public void switchAudio(boolean open) {
        Request.Builder builder = Request.newBuilder();

        builder.setCallid(callid)
                .setFrom(controller.user())
                .setTo(controller.user())
                .setMethod(Request.RequestMethod.CONFAUDIO)
                .setAudioOpen(open);

        controller.beginTransaction(new Transaction(builder.build(), null));
    }

    private void raiseRemoteSdp(SessionDescription.Type type, String sdp) {
        if (confEvents != null) {
            confEvents.onRemoteSdp(new SessionDescription(type, sdp));
        }
    }

    private void raiseRemoteCand(IceCandidate cand) {
        if (confEvents != null) {
            confEvents.onRemoteCandidate(cand);
        }
    }

    private void raiseConference(String sender, String receiver, List<String> members,
                                 a_2.e conf) {
        if (confEvents != null) {
            confEvents.onConference(sender, receiver, members, conf);
        }
    }

    private void raiseMemberJoin(List<String> list) {
        // Joining names are appended without a duplicate check, so a name listed twice counts
        // twice in getMemberCount.
        this.members.addAll(list);
        if (confEvents != null) {
            confEvents.onConfMemberJoin(list);
        }
    }

    private void raiseMemberLeave(List<String> list) {
        // Each name removes one matching entry; names not in the list are ignored.
        for(String member : list) {
            this.members.remove(member);
        }
        if (confEvents != null) {
            confEvents.onConfMemberLeave(list);
        }
    }

    private void raiseDisconnected(int code, String reason) {
        if (confEvents != null) {
            confEvents.onDisconnected(code, reason);
        }
    }

    private void raiseMemberOffline(List<String> list) {
        if (confEvents != null) {
            confEvents.onConfMemberOffline(list);
        }
    }

    private void raiseConfMuteResult(int code, String reason) {
        if (confEvents != null) {
            confEvents.onconfMuteResult(code ,reason);
        }
    }

    /**
     * Unlike the video and audio switches, this attaches a handler. Every response it receives,
     * including one flagged as timed out, is passed to onconfMuteResult with its code and reason.
     */
    public void mute(boolean mute) {
        Request.Builder builder = Request.newBuilder();

        builder.setCallid(callid)
                .setFrom(controller.user())
                .setTo(controller.user())
                .setMethod(Request.RequestMethod.CONFMUTE)
                .setConfMute(mute);

        controller.beginTransaction(new Transaction(builder.build(), new Transaction.TransactionEvent() {
            @Override
            public void onResponse(Response response, boolean isTimeOut) {
                LogUtil.i("corsairsdk", "conf mute get result " + response.toString() + ", external " + isTimeOut);
                raiseConfMuteResult(response.getCode(), response.getReason());
            }
        }));
    }

    //noinspection unused
    public interface ConfEvents {
        void onJoinConf(int code, String reason);
        void onRemoteSdp(SessionDescription sdp);
        void onRemoteCandidate(IceCandidate candidate);
        void onConference(String sender, String receiver, List<String> members, a_2.e conf);
        void onConfMemberJoin(List<String> list);
        void onConfMemberLeave(List<String> list);
        void onConfMemberOffline(List<String> list);
        void onDisconnected(int code, String reason);
        void onconfMuteResult(int stat, String reason);
        void onVideoClosed(List<String> list);
        void onVideoOpened(List<String> list);
        void onAudioClosed(List<String> list);
        void onAudioOpened(List<String> list);
    }
}
