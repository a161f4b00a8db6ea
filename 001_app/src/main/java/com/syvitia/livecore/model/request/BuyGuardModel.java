/*
 * Plain holder with public coin and bean counts and a long expire value.
 */
package com.syvitia.livecore.model.request;

public class BuyGuardModel {

    public int coin;
    public int bean;
    public long expire;

}
