/*
 * Reports a click on menu iMenuId of a pub user.
 */
package com.syvitia.android.im.core.request;

public class ClickPubUserMenuRequest extends Request {
    public long iMenuId;
    public String pcUserName;
}
