/*
 * Recharge record holding an amount and currency, sn, payment type, status, activity flag, coin
 * count and stime.
 */
package com.syvitia.livecore.model;

public class NewRechargeModel {

    public float amount;
    public String sn;
    public String currency;
    public String pm_type;
    public int status;
    public int isactivity;//是否活动
    public int id;
    public int coin_num;
    public int stime;
}
