/*
 * Posted item: create time, privacy flag, reward points, topic ids and an AskContent.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskContent;

public class AskPostResponse extends Response {
    public long iCreateTime;
    public long iPrivacyFlag;
    public long iRewardPoints;
    /**
     * An int kept apart from piTopicList's length; nothing here keeps the two equal.
     */
    public int iTopicCount;
    public String llId;
    public long[] piTopicList;
    public AskContent tContent = new AskContent();
}
