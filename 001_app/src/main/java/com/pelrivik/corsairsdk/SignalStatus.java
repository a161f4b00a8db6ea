/*
 * Names the signalling status codes as immutable code/reason pairs and builds a response to a
 * request from one of them.
 */
package com.pelrivik.corsairsdk;

public class SignalStatus {
    public final int code;
    public final String reason;

    public SignalStatus(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /**
     * Shared constants; both fields are final, so one instance can be reused for any number of
     * responses.
     */
    public final static SignalStatus Trying = new SignalStatus(100, "Trying");
    public final static SignalStatus Ringing = new SignalStatus(180, "Ringing");
    public final static SignalStatus Ok = new SignalStatus(200, "Ok");
    public final static SignalStatus BadRequest = new SignalStatus(400, "Bad Request");
    public final static SignalStatus Unauth = new SignalStatus(401, "Unauthorized");
    public final static SignalStatus Timeout = new SignalStatus(408, "Timeout");
    public final static SignalStatus Terminated = new SignalStatus(487, "Request Terminated");
    public final static SignalStatus NotFound = new SignalStatus(404, "Not Found");
    public final static SignalStatus Duplicate = new SignalStatus(450, "Duplicate Seq");
    public final static SignalStatus Gone = new SignalStatus(410, "Gone");
    public final static SignalStatus ServerError = new SignalStatus(503, "Internal Server Error");
    public final static SignalStatus TransportError = new SignalStatus(599, "Transport Error");
    public final static SignalStatus Denied = new SignalStatus(603, "Decline");
    public final static SignalStatus Busy = new SignalStatus(600, "Busy");
    public final static SignalStatus StatusError = new SignalStatus(700, "Status Error");

    /**
     * Swaps from and to so the reply goes back to the sender, and copies seq so the sender can
     * match it to its request. For example, a request from A to B with seq 7 answered with
     * NotFound yields from B, to A, code 404, reason "Not Found", seq 7.
     */
    public static Signal.Response makeResponse(Signal.Request request, SignalStatus status){
        Signal.Response.Builder res = Signal.Response.newBuilder();
        res.setFrom(request.getTo());
        res.setTo(request.getFrom());
        res.setCode(status.code);
        res.setReason(status.reason);
        res.setSeq(request.getSeq());
        return res.build();
    }
}
