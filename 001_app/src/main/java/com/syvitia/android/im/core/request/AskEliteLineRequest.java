/*
 * Pages elite asks by skip and take, with a sort type.
 */
package com.syvitia.android.im.core.request;

public class AskEliteLineRequest extends Request {
    public long iSkip;
    public long iSortType;
    public long iTake;
}
