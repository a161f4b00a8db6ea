/*
 * Gets detail info of one medal by id and type.
 */
package com.syvitia.android.im.core.request;

public class GetMedalDetailInfoRequest extends Request {
    public long iMedalId;
    public long iMedalType;
}
