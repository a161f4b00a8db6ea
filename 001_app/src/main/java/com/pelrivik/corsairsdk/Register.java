/*
 * Keeps a user registered by sending REGISTER requests as Transactions through
 * TransactionController. register sends one at once and then repeats on a Timer every two-thirds
 * of expired seconds. Final responses count down pending and, if sent under the timer that is
 * still current, are reported through RegisterEvents.onReg. unRegister cancels the timer and sends
 * an expire-0 request. regTimer, reged and pending are shared between caller and timer threads and
 * guarded by this instance.
 */
package com.pelrivik.corsairsdk;

import java.util.Timer;
import java.util.TimerTask;

public class Register implements Transaction.TransactionEvent {
    interface RegisterEvents {
        void onReg(boolean succ, int code, String msg);
    }

    private String user;
    private String pwd;
    private TransactionController tc;
    private RegisterEvents events;
    private Timer regTimer;
    /**
     * Registration lifetime in seconds, sent as each request's expire and used to derive the
     * refresh period.
     */
    private int expired;

    /**
     * reged holds the outcome of the last reported final response; pending counts REGISTER
     * requests still awaiting a final code.
     */
    private boolean reged = false;
    private int pending = 0;

    public Register(String user, String pwd, TransactionController tc, RegisterEvents events, int expired) {
        this.user = user;
        this.pwd = pwd;
        this.tc = tc;
        this.events = events;
        this.expired = expired;
    }

    /**
     * Any earlier timer is cancelled first. The period is expired*1000/3*2 ms in int math: expired
     * 60 gives 60000/3*2 = 40000 ms, so the binding is renewed at two-thirds of its life.
     */
    public synchronized void register() {
        if (this.regTimer != null) {
            this.regTimer.cancel();
        }

        this.regTimer = new Timer();
        regImpl();
        this.regTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                regImpl();
            }
        }, expired * 1000 / 3 * 2, expired * 1000 / 3 * 2);
    }

    private void regImpl() {
        Signal.Request req = makeRequest(null, expired);
        final Timer owner;
        synchronized (this) {
            // The timer current at send time; a response is reported only if it is still current,
            // so answers to requests from a replaced or cancelled timer just count down pending.
            owner = this.regTimer;
            pending++;
        }
        Transaction trans = new Transaction(req, new Transaction.TransactionEvent() {
            @Override
            public void onResponse(Signal.Response resp, boolean timeout) {
                LogUtil.i("corsairsdk", "Register get response : " + resp + "; external: " + timeout);
                // Codes below 200 are provisional and ignored; timeout is only logged.
                if (resp.getCode() > 199) {
                    synchronized (Register.this) {
                        pending--;
                        if (owner != regTimer) {
                            return;
                        }
                        // Success means the code equals SignalStatus.Ok; any other final code is
                        // reported as a failure with the response reason.
                        boolean succ = resp.getCode() == SignalStatus.Ok.code;
                        raiseReg(succ, resp.getCode(), resp.getReason());
                    }
                }


            }
        });
        tc.beginTransaction(trans);
    }

    /**
     * Responses are handled by the per-request callback in regImpl; this one does nothing.
     */
    @Override
    public void onResponse(Signal.Response resp, boolean timeout) {
    }

    private void raiseReg(boolean succ, int code, String msg) {
        reged = succ;
        if (events != null) {
            events.onReg(succ, code, msg);
        }
    }

    private Signal.Request makeRequest(String password, long expire) {
        Signal.Request.Builder builder = Signal.Request.newBuilder();
        // From and To are both the user being registered.
        builder.setFrom(user);
        builder.setTo(user);
        builder.setExpire(expire);
        builder.setMethod(Signal.Request.RequestMethod.REGISTER);
        return builder.build();
    }

    public synchronized void unRegister() {
        if (this.regTimer != null) {
            this.regTimer.cancel();
            // A null timer fails the owner check in regImpl for responses still outstanding, so
            // none of them reaches onReg.
            this.regTimer = null;
        }

        // The expire-0 request is sent only if the last final response succeeded or a REGISTER
        // still awaits one. The timer is cancelled first, so no refresh follows it.
        if (reged || pending > 0) {
            Signal.Request req = makeRequest(null, 0);
            // With no event, the response to the expire-0 request is not observed, and reged is
            // cleared without waiting for it.
            Transaction trans = new Transaction(req, null);
            tc.beginTransaction(trans);
            reged = false;
        }
    }
}
