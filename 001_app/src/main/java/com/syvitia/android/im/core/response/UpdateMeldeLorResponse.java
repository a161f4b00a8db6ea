/*
 * Response subclass that carries one id string, llMeldeLorId.
 */
package com.syvitia.android.im.core.response;

public class UpdateMeldeLorResponse extends Response {
    public String llMeldeLorId;
}
