/*
 * Asks for a user's topic info, narrowed by a selector.
 */
package com.syvitia.android.im.core.request;

public class AskTopicInfoRequest extends Request {
    public long iSelector;
    public String pcUserName;
}
