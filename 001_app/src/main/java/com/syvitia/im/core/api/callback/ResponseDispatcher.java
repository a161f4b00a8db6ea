/*
 * Adapts a Callback into a ResultHolder dispatch. onResult converts the raw response through the
 * abstract convertResponse, then either dispatches the code and converted value or, with retry on
 * and a non-zero code, calls takeTarget instead.
 */
package com.syvitia.im.core.api.callback;

import app.util.Logger;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.im.core.api.Callback;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.ResultHolder;

public abstract class ResponseDispatcher<ORG_T extends Response, NEW_T> implements Callback<ORG_T> {
    private boolean retryEnabled;
    private String logMessage;
    private int retryCount;
    private ResultHolder<NEW_T> mType;

    public abstract NEW_T convertResponse(int code, String message, int cmdId, ORG_T response);

    public ResponseDispatcher(ResultHolder<NEW_T> listener) {
        this.mType = listener;
    }

    public ResponseDispatcher(ResultListener<NEW_T> listener) {
        this.mType = ResultHolder.of(listener);
    }

    /**
     * Sets the retry flag and resets retryCount to 0; returns this for chaining.
     */
    public final ResponseDispatcher<ORG_T, NEW_T> enableRetry(int count) {
        this.retryEnabled = true;
        this.retryCount = 0;
        return this;
    }

    @Override
    public void onResult(int sessionId, String serverTag, int pkgId, ORG_T response) {
        // When a log message is set, " ret: <code>" is appended to it and it is logged. The field
        // keeps the appended text.
        if (this.logMessage != null) {
            this.logMessage += " ret: " + sessionId;
            Logger.log(this.logMessage);
        }
        // The conversion runs even when there is no holder to receive the result.
        NEW_T result = convertResponse(sessionId, serverTag, pkgId, response);
        if (this.mType == null) {
            return;
        }
        // Example: with retry enabled, code 0 dispatches and code 7 calls takeTarget.
        if (!this.retryEnabled || sessionId == 0) {
            this.mType.dispatch(sessionId, result);
        } else {
            this.mType.takeTarget();
        }
    }
}
