/*
 * Request subclass with two long fields, iType and iGameId, both 0 by default.
 */
package com.syvitia.android.im.core.request;

public class GetRecommendSnsReq extends Request {

    public long iType;

    public long iGameId;

    public GetRecommendSnsReq() {
    }
}
