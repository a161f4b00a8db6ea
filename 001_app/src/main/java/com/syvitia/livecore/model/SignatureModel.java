/*
 * Holds a user id, a signature, a base URI and a currency behind plain getters and setters, with
 * no checks or derived values. Fields are private, so callers read and write only through the
 * accessors; unset strings stay null and userid stays 0.
 */
package com.syvitia.livecore.model;

public class SignatureModel {
    private int userid;
    private String signature;
    private String baseuri;
    private String currency;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBaseuri() {
        return baseuri;
    }

    public void setBaseuri(String baseuri) {
        this.baseuri = baseuri;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
