/*
 * Public-field record of name, address, banking and currency strings plus an int status, with no
 * accessors and not Serializable.
 */
package com.syvitia.livecore.model;

public class BandCardInfo {

    public String firstname;
    public String lastname;
    public String line1;
    public String postalcode;
    public String birthday;
    public String country;
    public String currency;
    public String bankaccount;
    public String tranum;
    public String accountnum;
    public String insnum;
    public String routnum;
    /**
     * Reads 0 until assigned.
     */
    public int status;
}
