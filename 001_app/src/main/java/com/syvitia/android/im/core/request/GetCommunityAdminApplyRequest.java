/*
 * Request subclass with two long fields, iGameId and iSkip, both starting at 0.
 */
package com.syvitia.android.im.core.request;

public class GetCommunityAdminApplyRequest extends Request {

    public long iGameId;

    public long iSkip;

    public GetCommunityAdminApplyRequest() {
    }
}
