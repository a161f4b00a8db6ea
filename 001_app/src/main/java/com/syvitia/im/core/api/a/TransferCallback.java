/*
 * Adapts a raw ResponseCallback to a SoftApiCallback. onResponse first writes an optional log
 * line, then converts the response with the subclass's transfer, then posts the code and converted
 * result. setLog and callbackWhenRet are chained setters and must be called before the response
 * arrives.
 */
package com.syvitia.im.core.api.a;

import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;
import com.syvitia.util2.LogUtils;

import app.net.api.ResponseListener;

public abstract class TransferCallback<ORG_T, NEW_T> implements ResponseCallback<ORG_T>, ResponseListener<ORG_T> {

    private SoftApiCallback<NEW_T> mSoftApiCallback;
    private String mLogTag;
    private String mLog;

    /**
     * When set, only responses whose code equals mCondRet are posted, and others just take the
     * callback. For example, with callbackWhenRet(0) a code of 5 posts nothing.
     */
    private boolean mHasCondRet;
    private int mCondRet;

    public TransferCallback(SoftApiCallback<NEW_T> softApiCallback) {
        mSoftApiCallback = softApiCallback;
    }

    public TransferCallback(ResultCallback<NEW_T> ext) {
        mSoftApiCallback = SoftApiCallback.create(ext);
    }

    public TransferCallback<ORG_T, NEW_T> setLog(String tag, String log) {
        mLogTag = tag;
        mLog = log;
        return this;
    }

    public TransferCallback<ORG_T, NEW_T> callbackWhenRet(int callbackRet) {
        mHasCondRet = true;
        this.mCondRet = callbackRet;
        return this;
    }

    @Override
    public void onResponse(int iRet, String errMsg, int iResponseCmdID, ORG_T response) {

        if (mLog != null) {
            // Appends to the stored log text itself, so each further onResponse call appends the
            // code again.
            mLog = mLog + " ret: " + iRet;
            if (mLogTag != null) {
                LogUtils.debug(mLogTag, mLog);
            } else {
                LogUtils.debugLink(mLog);
            }
        }

        final NEW_T result = transfer(iRet, errMsg, iResponseCmdID, response);

        if (mSoftApiCallback != null) {
            if (!mHasCondRet || iRet == mCondRet) {
                // callback now
                mSoftApiCallback.postResult(iRet, result);
            } else {
                // do not callback
                mSoftApiCallback.takeCallback();
            }
        }
    }

    /**
     * Lets a caller take the callback without posting a result.
     */
    public void consumed() {
        if (mSoftApiCallback != null) {
            mSoftApiCallback.takeCallback();
        }
    }

    protected abstract NEW_T transfer(int iRet, String errMsg, int iResponseCmdID, ORG_T response);

}
