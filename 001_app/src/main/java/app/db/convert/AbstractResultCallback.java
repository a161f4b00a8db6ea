package app.db.convert;

import app.listener.CacheHolder;
import app.net.api.ResponseListener;
import app.ref.PendingResult;
import com.syvitia.util2.LogUtils;

/**
 * Response listener that can transform the response data.
 *
 * @param <ORG_T> data type of the original response.
 * @param <NEW_T> data type to make it as a wrapper
 */
public abstract class AbstractResultCallback<ORG_T, NEW_T> implements ResponseListener<ORG_T> {
    public PendingResult<NEW_T> resultListener;

    public boolean hasExpectedCode;
    public int expectedCode;

    // debug message logged together with the result code, and its optional tag
    public String logMessage;
    public String tag;

    public AbstractResultCallback(PendingResult<NEW_T> originCb) {
        this.resultListener = originCb;
    }

    public AbstractResultCallback(CacheHolder<NEW_T> originCb) {
        this.resultListener = PendingResult.wrap(originCb);
    }

    /**
     * Once set, only a response carrying exactly this code is completed; any other code is handed
     * to take() instead.
     */
    public AbstractResultCallback<ORG_T, NEW_T> setExpectedCode(int expectedCode) {
        this.hasExpectedCode = true;
        this.expectedCode = expectedCode;
        return this;
    }

    @Override
    public void onResponse(int errorCode, String reqSign, int reqId, ORG_T t) {
        // The result code is appended to the field itself, so the stored message keeps the " ret:
        // " suffix after this call.
        if (logMessage != null) {
            logMessage += " ret: " + errorCode;
            if (tag != null) {
                LogUtils.debug(tag, logMessage);
            } else {
                LogUtils.debugLink(logMessage);
            }
        }

        // transform runs before the listener checks, even when the result is then dropped or there
        // is no listener.
        NEW_T newT = transform(errorCode, reqSign, reqId, t);
        if (resultListener != null) {
            // A mismatching code calls take() instead of complete(), so the transformed value is
            // not delivered.
            if (hasExpectedCode && errorCode != expectedCode) {
                // result code is not the expected one
                resultListener.take();
            } else {
                resultListener.complete(errorCode, newT);
            }
        }
    }

    public abstract NEW_T transform(int errorCode, String reqSign, int reqId, ORG_T t);
}
