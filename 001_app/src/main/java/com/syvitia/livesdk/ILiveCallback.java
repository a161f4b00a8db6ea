package com.syvitia.livesdk;

/**
 * What LiveCast reports to the one callback set through LiveCast.set_callback.
 */
public interface ILiveCallback {
    void log_callback(int level, String msg);

    void state_callback(int state);

    void error_callback(int errorType, String msg);
}
