/*
 * Fuzzy-searches chat rooms by the key pcKey.
 */
package com.syvitia.android.im.core.request;

public class FuzzySearchChatRoomRequest extends Request {
    public String pcKey;
}
