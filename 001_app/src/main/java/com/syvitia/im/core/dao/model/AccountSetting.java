/*
 * Holds one key-value setting for an account: itemKey and itemValue strings tied to their owner by
 * userName, with a nullable id. AccountInfo.getAccountSettingList loads these rows by user name
 * and caches the list. Unlike the other models, getId returns null as stored instead of 0.
 */
package com.syvitia.im.core.dao.model;

public class AccountSetting {

    private Long id;
    private String itemKey;
    private String userName;
    private String itemValue;

    public AccountSetting() {
    }

    /**
     * Sets only the id, leaving key, owner and value null.
     */
    public AccountSetting(Long id) {
        this.id = id;
    }

    public AccountSetting(Long id, String itemKey, String userName, String itemValue) {
        this.id = id;
        this.itemKey = itemKey;
        this.userName = userName;
        this.itemValue = itemValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

}
