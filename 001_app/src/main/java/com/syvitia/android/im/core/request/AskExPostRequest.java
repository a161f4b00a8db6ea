/*
 * Sends extra content for the ask llId with a privacy flag; the content starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.AskContent;

public class AskExPostRequest extends Request {
    public long iPrivacyFlag;
    public String llId;
    public AskContent tContent = new AskContent();
}
