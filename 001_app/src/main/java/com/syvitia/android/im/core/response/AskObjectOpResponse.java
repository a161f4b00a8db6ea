/*
 * Echoes an operation type, a topic id and a String llId.
 */
package com.syvitia.android.im.core.response;

public class AskObjectOpResponse extends Response {
    public long iOpType;
    public long iTopicId;
    public String llId;
}
