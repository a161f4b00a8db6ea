/*
 * Comments on the ask item llId with content, privacy flag, client id and a user list whose count
 * is set separately. The content object starts non-null, while the user list starts null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskCommentRequest extends Request {
    public long iCommentId;
    public long iCommentType;
    public long iPrivacyFlag;
    public long iWithUserListCount;
    public String llId;
    public String pcClientId;
    public SKBuiltinString_t[] ptWithUserList;
    public AskContent tCommentContent = new AskContent();
}
