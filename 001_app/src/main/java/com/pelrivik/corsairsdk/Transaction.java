/*
 * Wraps one signalling request with an optional listener and a timeout timer. The controller
 * stamps a sequence number and user agent onto the request before sending it. Each response except
 * Trying is passed on to the listener.
 */
package com.pelrivik.corsairsdk;

import java.util.Timer;

import com.pelrivik.corsairsdk.Signal.Request;
import com.pelrivik.corsairsdk.Signal.Response;

public class Transaction {
    public static final String AuthPart = "YOUR_AUTH_SALT";
    public Request request;
    public Timer timer;
    public TransactionEvent event;

    public Transaction(Request request, TransactionEvent event) {
        this.request = request;
        this.event = event;
    }

    public Request getRequest() {
        return request;
    }
    public Timer getTimer() {
        return timer;
    }
    public void onResponse(Response response, boolean remote) {
        if (event != null && response.getCode() != SignalStatus.Trying.code) {
            // skip trying response
            event.onResponse(response, remote);
        }
    }
    /**
     * Rebuilds the immutable request with the new seq. For INVITE, CONFJOIN and REGISTER requests
     * with no auth yet, it adds a simple auth: the MD5 of seq, AuthPart, from and to. Because seq
     * is part of the hash, every resend with a new seq gets a different value.
     */
    public void setSeq(long seq) {
        Request.Builder newOne = request.toBuilder();
        newOne.setSeq(seq);
        // we set simple auth for requests without auth info
        if (!newOne.hasAuth()) {
            switch (request.getMethod()) {
                case INVITE:
                case CONFJOIN:
                case REGISTER:
                    newOne.getAuthBuilder().setSimpleAuth(Md5.getMD5(
                            Long.toString(seq) + AuthPart +
                            request.getFrom() + request.getTo()));
                    break;
            }
        }
        request = newOne.build();
    }
    public void setTimer(Timer timer) {
        this.timer = timer;
    };
    public void setUA(String ua) {
        request = request.toBuilder().setUa(ua).build();
    }

    interface TransactionEvent {
        void onResponse(Response response, boolean remote);
    }
}
