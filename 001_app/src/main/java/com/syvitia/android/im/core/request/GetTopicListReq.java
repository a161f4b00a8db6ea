/*
 * Request subclass with three long fields, each 0 until a caller sets it.
 */
package com.syvitia.android.im.core.request;

public class GetTopicListReq extends Request {

    public long iSortType;

    public long iSkip;

    public long iGameId;

    public GetTopicListReq() {
    }
}
