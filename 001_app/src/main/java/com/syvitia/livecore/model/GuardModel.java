/*
 * Public int fields for guard price, expiry and user, plus a username.
 */
package com.syvitia.livecore.model;

public class GuardModel {
    public int guardprice;
    public int guardexpire;
    public int guarduser;
    public String username;
}
