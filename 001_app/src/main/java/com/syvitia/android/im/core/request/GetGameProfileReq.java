/*
 * Gets the profile of the game iGameBeloneId.
 */
package com.syvitia.android.im.core.request;

public class GetGameProfileReq extends Request {
    public long iGameBeloneId;
}
