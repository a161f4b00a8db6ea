/*
 * Keeps at most one point-to-point call or conference on top of a TransactionController, from
 * which it receives register and transaction callbacks. Most changes to the call and conference
 * fields run as Runnables posted to the executor, not on the caller's thread. Incoming
 * transactions go first to the current call, then to the conference. An unclaimed INVITE creates a
 * call, an unclaimed CONFINVITE creates a conference, and any other unclaimed request is answered
 * 400 Bad Request. joinConf only sends the join request; the conference field is set when a
 * CONFINVITE arrives.
 */
package com.pelrivik.corsairsdk;

import java.net.InetSocketAddress;

import org.appspot.apprtc.a.b;
import org.webrtc.IceCandidate;

class SignalingClient implements Register.RegisterEvents, TransactionController.ControllerEvents{
    private TransactionController controller;
    private Call.CallEvents callEvents;
    private Conference.ConfEvents confEvents;

    private String user;
    private b executor;
    private Call call;
    private Conference conference;

    public String user() {
        return user;
    }

    /**
     * Passes itself twice to the controller, as the register listener and as the transaction
     * listener.
     */
    public SignalingClient(String user, String pwd, String voipServerAdress,
                           InetSocketAddress turnServer, Call.CallEvents callEvents,
                           Conference.ConfEvents confEvents){
        LogUtil.i("corsairsdk", String.format("create signalingClient, user %s, server %s", user, turnServer));
        this.user = user;
        this.callEvents = callEvents;
        this.confEvents = confEvents;
        controller = new TransactionController(user, pwd, voipServerAdress, turnServer, this, this);

        executor = new b();
        executor.atx();
    }

    public void connect(){
        controller.reconnect();
    }

    public void close(){
        controller.close();
    }

    public void dispose(){
        controller.dispose();
        executor.cp();
    }

    public void setServer(InetSocketAddress turnServer){
        controller.setServer(turnServer);
    }

    /**
     * call is assigned inside the posted task, so this check sees only a call whose task has
     * already run.
     */
    public void dial(final String to, final String sdp) throws  Exception{
        if (call != null){
            throw new Exception("already has a call, hangup first");
        }
        executor.execute( new Runnable() {
            @Override
            public void run() {
                call = new Call(user, to, sdp, controller, callEvents);
            }
        });
    }

    public void confSwitchVideo(boolean on){
        if(conference != null){
            conference.switchVideo(on);
        }
    }

    public void confSwitchAudio(boolean on){
        if(conference != null){
            conference.switchAudio(on);
        }
    }

    public void joinConf(String callid, InetSocketAddress turnServer, boolean mute) throws Exception{
        if (call != null || conference != null){
            throw new Exception("already has a call, hangup first");
        }
        // The join request is addressed from and to the local user, and carries the TURN host
        // address, port and mute flag.
        Signal.Request.Builder requestBuilder = Signal.Request.newBuilder()
                .setFrom(user).setTo(user).setCallid(callid)
                .setMethod(Signal.Request.RequestMethod.CONFJOIN)
                .setConfJoin(Signal.ConfJoinPara.newBuilder().setAddr(turnServer.getAddress().getHostAddress()).setPort(turnServer.getPort()).setMute(mute));
        LogUtil.i("corsairsdk", "join conf: " + callid + ", turnServer: " + turnServer.toString());
        Transaction tran = new Transaction(requestBuilder.build(), new Transaction.TransactionEvent() {
            @Override
            public void onResponse(Signal.Response response, boolean complete) {
                LogUtil.i("corsairsdk", "joinConf get response : " + response.toString());
                if(confEvents != null){
                    confEvents.onJoinConf(response.getCode(), response.getReason());
                }
            }
        });
        controller.beginTransaction(tran);
    }

    /**
     * Returns 0 when no conference exists.
     */
    public int getConfMemberCount(){
        if (isConf()){
            return conference.getMemberCount();
        }
        return 0;
    }

    public boolean isConf(){
        return conference != null;
    }

    /**
     * Throws on the caller's thread when neither a call nor a conference exists. Otherwise the
     * task answers each one that exists when it runs.
     */
    public void answer(final String sdp) throws Exception{
        if (call == null && conference == null){
            throw new Exception("no call or conference in progress!");
        }
        executor.execute( new Runnable() {
            @Override
            public void run() {
                if (call != null){
                    call.answer(sdp);
                }
                if (conference != null){
                    conference.answer(sdp);
                }
            }
        });
    }

    /**
     * Safe to call with nothing in progress. Both references are cleared and the controller
     * connection is closed in the same task.
     */
    public void hangup(){
        executor.execute( new Runnable() {
            @Override
            public void run() {
                if (call != null){
                    call.hangup();
                    call = null;
                }
                if (conference != null){
                    conference.hangup();
                    conference = null;
                }
                controller.close();
            }
        });
    }

    /**
     * Candidates are forwarded only to a call; during a conference they are ignored.
     */
    public void setLocalCand(final IceCandidate localCand){
        executor.execute( new Runnable() {
            @Override
            public void run() {
                if(call != null){
                    call.setLocalCand(localCand);
                }
            }
        });
    }


    @Override
    public void onReg(boolean success, int code, String reason) {
        LogUtil.i("corsairsdk", "reg result " + success + ", code " + code + ", reason " + reason);
    }

    /**
     * Moves handling onto the executor so it runs with the other posted tasks, not on the thread
     * that delivered the transaction.
     */
    @Override
    public void onTransaction(final Transaction transaction) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onTransactionImpl(transaction);
            }
        });
    }


    private void onTransactionImpl(Transaction transaction){
        // Short-circuit order: the call sees the transaction first, and the conference only sees
        // it when the call is absent or declines it.
        if (!((call != null && call.processTransaction(transaction))
                || (conference != null && conference.processTransaction(transaction)))){
            Signal.Request request = transaction.getRequest();
            if (request.getMethod() == Signal.Request.RequestMethod.INVITE){
                //处理新收到的call
                try{
                    // An unclaimed INVITE replaces any existing call reference. If construction
                    // fails, the failure is only logged and no response is sent from here.
                    call = new Call(transaction, controller, callEvents);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.w("corsairsdk", "construct call failed, error : " + e.getMessage());
                }
                return;
            }
            if(request.getMethod() == Signal.Request.RequestMethod.CONFINVITE){
                //处理新收到的来自会议的call
                try{
                    conference = new Conference(transaction, controller, confEvents);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.w("corsairsdk", "construct conference failed, error : " + e.getMessage());
                }
                return;
            }
            // Any other unclaimed request gets 400 Bad Request, passed with complete=false.
            transaction.onResponse(SignalStatus.makeResponse(request, SignalStatus.BadRequest), false);
        }
    }

    public void confMute(final boolean mute){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(conference != null){
                    conference.mute(mute);
                }
            }
        });
    }

}
