/*
 * Applies one op type to an ask, topic, comment or reply comment, with a report reason. Focus
 * operations travel in an array whose count field is set by the caller.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.AskFocusOpItem;

public class AskObjectOpRequest extends Request {
    public long iCommentId;
    public long iFocusOpCount;
    public long iOpType;
    public long iReplyCommentId;
    public long iReportReason;
    public long iTopicId;
    public String llId;
    public String pcClientId;
    public AskFocusOpItem[] ptFocusOpList;
}
