/*
 * Runs one call's signalling for either role. The caller constructor sends an INVITE through the
 * TransactionController and turns the responses into CallEvents; the callee constructor takes the
 * incoming INVITE transaction and waits for answer or hangup. callStatus starts at CALLING and is
 * set by the raise methods, answer, hangup and processTransaction, and it decides which request
 * hangup sends. Later requests for the call reach processTransaction, which matches them by call
 * id, and every outgoing request is built by a make method that puts this side in From.
 */
package com.pelrivik.corsairsdk;

import android.text.TextUtils;

import java.util.UUID;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class Call {
    /**
     * True when this side received the INVITE; it swaps from and to in outgoing requests and picks
     * the SDP type in raiseRemoteSdp.
     */
    private boolean isCalled;
    /**
     * Generated by the caller and copied from the INVITE by the callee; every request carries it,
     * and processTransaction compares incoming ids against it.
     */
    private String callid;
    private String from;
    private String to;
    private String sdp;
    private TransactionController controller;
    private Transaction calledTransaction;         //只有被叫才需要
    private int callStatus = CallStatus.CALLING;
    private CallEvents callEvents;

    public class CallStatus {
        private static final int CALLING = 1;
        private static final int CONNECTED = 3;
        private static final int DISCONNECTED = 4;
    }

    // called the transaction status just call when answer
    public Call(Transaction calledtrasaction, TransactionController controller, CallEvents events) throws Exception {
        this.controller = controller;
        this.callEvents = events;

        this.isCalled = true;
        this.callStatus = CallStatus.CALLING;
        this.calledTransaction = calledtrasaction;

        Signal.Request req = calledtrasaction.getRequest();
        this.callid = req.getCallid();
        this.from = req.getFrom();
        this.to = req.getTo();
        this.sdp = req.getSdp();
        if (TextUtils.isEmpty(this.sdp)) {
            // The BadRequest reply goes out before the throw, so the remote side is answered even
            // though no Call is created.
            calledtrasaction.onResponse(SignalStatus.makeResponse(req, SignalStatus.BadRequest), false);
            throw new Exception("bad request, invite's sdp is empty");
        }
        raiseRemoteSdp(this.sdp);
        raiseCalled(this.from, this.to);
    }

    // call, begin a transaction now
    public Call(String from, String to, String sdp, TransactionController controller, CallEvents events) {
        // A fresh random id per outgoing call; every later request of this call carries it.
        this.callid = UUID.randomUUID().toString();
        this.callStatus = CallStatus.CALLING;
        this.isCalled = false;
        this.from = from;
        this.to = to;
        this.sdp = sdp;
        this.controller = controller;
        this.callEvents = events;

        Transaction t = new Transaction(makeInvite(), new Transaction.TransactionEvent() {
            @Override
            public void onResponse(Signal.Response response, boolean feedback) {
                // Ringing is tested first, so it raises onRinging even when its code lies in the
                // 100 to 199 range handled next.
                if (response.getCode() == SignalStatus.Ringing.code) {
                    raiseRinging();
                } else if (response.getCode() > 99 && response.getCode() < 200) {
                    // Other codes from 100 to 199 report progress without changing callStatus.
                    raiseCalling(response.getCode(), response.getReason());
                } else if (response.getCode() == SignalStatus.Ok.code) {
                    // The remote SDP is passed on before onConnected, so a listener can apply it
                    // before reacting to the connection.
                    raiseRemoteSdp(response.getSdp());
                    raiseConnected();
                } else {
                    // Any code not matched above ends the call, for example a code of 99, or a
                    // code of 200 or more that differs from Ok's code.
                    raiseDisconnected(response.getCode(), response.getReason());
                }
            }
        });
        // Responses arrive later through the TransactionEvent above, not from this call.
        controller.beginTransaction(t);
    }

    public void answer(String sdp) {
        // Succeeds only once, for the callee while still ringing. Afterwards callStatus is
        // CONNECTED, so a second answer, or one after hangup, falls to the warning branch and
        // sends nothing.
        if (isCalled && calledTransaction != null && callStatus == CallStatus.CALLING) {
            Signal.Response res = SignalStatus.makeResponse(calledTransaction.getRequest(), SignalStatus.Ok);
            // The Ok response carries the local SDP passed in.
            calledTransaction.onResponse(res.toBuilder_2().setSdp(sdp).build(), false);
            raiseConnected();
        } else {
            LogUtil.w("corsairsdk", String.format("failed to answer call, iscalled: %s, calledRequest: %s", isCalled, calledTransaction == null ? "null" : calledTransaction.getRequest().toString()));
        }
    }

    /**
     * A second hangup sends nothing, since DISCONNECTED matches none of the branches.
     */
    public void hangup() {
        if (callStatus == CallStatus.CONNECTED) {
            // connected, use bye normally
            controller.beginTransaction(new Transaction(makeBye(), null));   // not need to see the result
        } else if (callStatus == CallStatus.CALLING && isCalled) {
            // not answer, just Denied
            calledTransaction.onResponse(SignalStatus.makeResponse(calledTransaction.getRequest(), SignalStatus.Denied), false);
        } else if (callStatus == CallStatus.CALLING && !isCalled) {
            // not be answer, use cancel
            controller.beginTransaction(new Transaction(makeCancel(), null));
        }
        callStatus = CallStatus.DISCONNECTED;
        // From here on, responses and requests still update callStatus but raise no events.
        callEvents = null;
    }

    /**
     * Each local candidate is sent as its own transaction with no response handler.
     */
    public void setLocalCand(IceCandidate cand) {
        controller.beginTransaction(new Transaction(makeCand(cand), null));
    }

    private void raiseRinging() {
        if (callEvents != null) {
            callEvents.onRinging();
        }
    }

    private void raiseCalling(int code, String reason) {
        if (callEvents != null) {
            callEvents.onCalling(code, reason);
        }
    }

    private void raiseCalled(String from, String to) {
        if (callEvents != null) {
            callEvents.onCalled(from, to);
        }
    }

    private void raiseConnected() {
        // callStatus changes even when callEvents is null, so the state stays current after
        // hangup.
        callStatus = CallStatus.CONNECTED;
        if (callEvents != null) {
            callEvents.onConnected();
        }
    }

    private void raiseRemoteSdp(String sdp) {
        if (callEvents != null) {
            // The callee gets the offer from the INVITE; the caller gets the answer in the Ok
            // response.
            callEvents.onRemoteSdp(new SessionDescription(isCalled ? SessionDescription.Type.OFFER
                    : SessionDescription.Type.ANSWER, sdp));
        }
    }

    private void raiseRemoteCand(IceCandidate cand) {
        if (callEvents != null) {
            callEvents.onRemoteCandidate(cand);
        }
    }

    private void raiseDisconnected(int code, String reason) {
        callStatus = CallStatus.DISCONNECTED;
        if (callEvents != null) {
            callEvents.onDisconnected(code, reason);
        }
    }

    /**
     * For the callee, from holds the remote party, so the swap puts the local party in From and
     * the remote in To; the other builders do the same.
     */
    private Signal.Request makeInvite() {
        Signal.Request.Builder builder = Signal.Request.newBuilder();
        builder.setFrom(isCalled ? to : from);
        builder.setTo(isCalled ? from : to);
        builder.setCallid(callid);
        builder.setMethod(Signal.Request.RequestMethod.INVITE);
        // Only INVITE carries the SDP; the BYE, CANCEL and CANDIDATE builders don't set it.
        builder.setSdp(this.sdp);
        return builder.build();
    }

    private Signal.Request makeBye() {
        Signal.Request.Builder builder = Signal.Request.newBuilder();
        builder.setFrom(isCalled ? to : from);
        builder.setTo(isCalled ? from : to);
        builder.setCallid(callid);
        builder.setMethod(Signal.Request.RequestMethod.BYE);
        return builder.build();
    }

    private Signal.Request makeCancel() {
        Signal.Request.Builder builder = Signal.Request.newBuilder();
        builder.setFrom(isCalled ? to : from);
        builder.setTo(isCalled ? from : to);
        builder.setCallid(callid);
        builder.setMethod(Signal.Request.RequestMethod.CANCEL);
        return builder.build();
    }

    private Signal.Request makeCand(IceCandidate cand) {
        Signal.Request.Builder builder = Signal.Request.newBuilder();
        builder.setFrom(isCalled ? to : from);
        builder.setTo(isCalled ? from : to);
        builder.setCallid(callid);
        builder.setMethod(Signal.Request.RequestMethod.CANDIDATE);

        Signal.CandidateRequest.Builder canBuilder = Signal.CandidateRequest.newBuilder();
        // sdpMLineIndex goes in id and sdpMid in label; processTransaction reads them back with
        // the same pairing.
        canBuilder.setId(cand.sdpMLineIndex);
        canBuilder.setLabel(cand.sdpMid);
        canBuilder.setSdp(cand.sdp);
        builder.setCand(canBuilder);
        return builder.build();
    }

    // return bool identify if has process it
    public boolean processTransaction(Transaction t) {
        boolean callid_equal = true;
        Signal.Request req = t.getRequest();

        if (!req.getCallid().equals(callid)) {   // other call?
            LogUtil.w("corsairsdk", String.format("call %s received other callid %s, send busy", callid, req.getCallid()));
            t.onResponse(SignalStatus.makeResponse(req, SignalStatus.Busy), false);
        } else {
            LogUtil.i("corsairsdk", String.format("call %s received request: %s", callid, req.toString()));
            switch (req.getMethod()) {
                case INVITE:
                    break;
                case BYE:
                    t.onResponse(SignalStatus.makeResponse(req, SignalStatus.Ok), false);
                    callStatus = CallStatus.DISCONNECTED;
                    raiseDisconnected(SignalStatus.Ok.code, SignalStatus.Ok.reason);
                    break;
                case CANCEL:
                    // CANCEL is valid only for the callee while still ringing. In that case the
                    // CANCEL gets Ok and the original INVITE transaction gets Terminated.
                    if (!isCalled || callStatus != CallStatus.CALLING) {
                        t.onResponse(SignalStatus.makeResponse(req, SignalStatus.BadRequest), false);
                    } else {
                        t.onResponse(SignalStatus.makeResponse(req, SignalStatus.Ok), false);
                        calledTransaction.onResponse(SignalStatus.makeResponse(req, SignalStatus.Terminated), false);
                        callStatus = CallStatus.DISCONNECTED;
                        raiseDisconnected(SignalStatus.Terminated.code, SignalStatus.Terminated.reason);
                    }
                    break;
                case SESSIONTIMER:
                    // Session timer requests are accepted only while the call is connected.
                    if (callStatus == CallStatus.CONNECTED) t.onResponse(SignalStatus.makeResponse(req, SignalStatus.Ok), false);
                    else t.onResponse(SignalStatus.makeResponse(req, SignalStatus.BadRequest), false);
                    break;
                case CANDIDATE:
                    t.onResponse(SignalStatus.makeResponse(req, SignalStatus.Ok), false);
                    // The IceCandidate is built from label as sdpMid, id as sdpMLineIndex, and the
                    // candidate SDP.
                    raiseRemoteCand(new IceCandidate(req.getCand().getLabel(), req.getCand().getId(), req.getCand().getSdp()));
                    break;
                default:
                    callid_equal = false;
                    break;
            }
        }
        return callid_equal;
    }

    public interface CallEvents {
        void onRinging();
        void onCalling(int code, String reason);
        void onCalled(String from, String to);
        void onConnected();
        void onRemoteSdp(SessionDescription description);
        void onRemoteCandidate(IceCandidate candidate);
        void onDisconnected(int code, String reason);
    }
}
