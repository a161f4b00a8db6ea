/*
 * Request subclass with one field, llPlayerCardId, which is held as a String.
 */
package com.syvitia.android.im.core.request;

public class DelPlayerCardReq extends Request {

    public String llPlayerCardId;

    public DelPlayerCardReq() {
    }
}
