/*
 * Request subclass with two long fields, both starting at 0.
 */
package com.syvitia.android.im.core.request;

public class CommunityAdminRecruitRequest extends Request {

    public long iIsRecruit;

    public long iGameId;

    public CommunityAdminRecruitRequest() {
    }
}
