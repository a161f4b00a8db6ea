/*
 * Serializable account snapshot whose public fields can be read directly or through getters, while
 * several setters take a narrower or boxed type than the field they write.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class FundAccountModel  implements Serializable {
   public float balance;
   public String bank;
   public float incomemoney;
   public double income;
   public String starlv;
   public double earning;
   public int duration;

    public float getBalance() {
        return balance;
    }

    /**
     * Takes an int and widens it into the float field, so a fractional balance cannot be passed
     * through this setter.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public float getIncomemoney() {
        return incomemoney;
    }

    /**
     * Unboxes the Float argument, so passing null throws NullPointerException.
     */
    public void setIncomemoney(Float incomemoney) {
        this.incomemoney = incomemoney;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public double getEarning() {
        return earning;
    }

    /**
     * Widens a float into the double field, so values keep only float precision; for example, 0.1f
     * is stored as about 0.10000000149.
     */
    public void setEarning(float earning) {
        this.earning = earning;
    }

    public String getStarlv() {
        return starlv;
    }

    public void setStarlv(String starlv) {
        this.starlv = starlv;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
