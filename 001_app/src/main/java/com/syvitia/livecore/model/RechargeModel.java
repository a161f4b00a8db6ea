/*
 * Recharge record with coin count, money, stime and status; cash is a string while money is an
 * int.
 */
package com.syvitia.livecore.model;

public class RechargeModel {
    public int id;
    public int coin;
    public int money;
    public int stime;
    public int status;//充值状态
    public String token;//充值时生成，唯一的标记
    public String paysn;//支付平台用
    public String paytype;//支付方式
    public String cash;//实际支付金额
}
