/*
 * Pages items of one game id and package id by index and size, after the last id llLastMeldeLorId.
 */
package com.syvitia.android.im.core.request;

public class GetMeltaVikWithGameByPageRequest extends Request {
    public long iGameId;
    public String llLastMeldeLorId;
    public long iPageIndex;
    public long iPageSize;
    public String pcGamePkgId;
}
