/*
 * Response subclass whose only added field is the answer type, iAnswerType.
 */
package com.syvitia.android.im.core.response;

public class VoipAnswerResp extends Response {
    public long iAnswerType;
}
