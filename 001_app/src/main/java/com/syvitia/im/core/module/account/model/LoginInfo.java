/*
 * Plain holder for one login record, with no behaviour or checks.
 */
package com.syvitia.im.core.module.account.model;

public class LoginInfo {
    public String account;
    public String pwdMd5;
    public String head;
    public int type;
}
