/*
 * Carries only the topic id, held as a string.
 */
package com.syvitia.android.im.core.response;

public class SetTopicResp extends Response {
    public String llTopicId;             //话题ID
}
