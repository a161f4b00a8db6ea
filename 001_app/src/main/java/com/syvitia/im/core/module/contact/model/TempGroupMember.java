/*
 * Plain public-field record for one temporary-group member entry, keyed by group id.
 */
package com.syvitia.im.core.module.contact.model;

/**
 * 临时群的成员信息
 *
 */
public class TempGroupMember {
    public long groupid;
    public String optusername;
    public String optnickname;
    public String smallheadimgurl;
    public String opt;
}
