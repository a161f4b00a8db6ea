/*
 * Pairs a user name with a mobile number string.
 */
package com.syvitia.android.im.core.model;

public class MobileContact {
    public String pcUserName;
    public String pcMobile;
}
