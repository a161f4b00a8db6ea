/*
 * Pages asks of one game by skip, take, sort type and language.
 */
package com.syvitia.android.im.core.request;

public class AskLineRequest extends Request {
    public long iGameId;
    public long iSkip;
    public long iSortType;
    public long iTake;
    public String pcLang;
}
