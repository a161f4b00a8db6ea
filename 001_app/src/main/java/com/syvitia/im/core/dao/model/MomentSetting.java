/*
 * Holds one setting as a string key and string value tied to an account name, with a Long id.
 * Getters and setters pass the public fields through unchanged, with no defaults, so unset fields
 * read as null.
 */
package com.syvitia.im.core.dao.model;

public class MomentSetting {


    public Long id;
    public String accountname;
    public String itemkey;
    public String itemvalue;
    public String getAccountname() {
        return accountname;
    }

    public Long getId() {
        return id;
    }

    public String getItemkey() {
        return itemkey;
    }

    public String getItemvalue() {
        return itemvalue;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemkey(String itemkey) {
        this.itemkey = itemkey;
    }

    public void setItemvalue(String itemvalue) {
        this.itemvalue = itemvalue;
    }

    public MomentSetting(){}


    /**
     * Leaves the account name, key and value null until their setters are called.
     */
    public MomentSetting(Long id) {
        this.id = id;
    }
    public MomentSetting(Long id, String accountname, String itemkey, String itemvalue) {
        this.id = id;
        this.accountname = accountname;
        this.itemkey = itemkey;
        this.itemvalue = itemvalue;
    }

}
