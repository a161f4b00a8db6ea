/*
 * Posts a new ask with content, privacy flag, reward points and language. iTopicCount is an int
 * set beside piTopicList.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.AskContent;

public class AskPostRequest extends Request {
    public long iPrivacyFlag;
    public long iRewardPoints;
    public int iTopicCount;
    public String pcAskLang;
    public long[] piTopicList;
    public AskContent tContent = new AskContent();
}
