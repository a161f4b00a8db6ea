/*
 * Two long values and one string, all public and unset at construction.
 */
package com.syvitia.android.im.core.model;

public class CommunityInfo {

    public long iGameId;

    public long iRoleType;

    public String pcGameName;

    public CommunityInfo() {
    }
}
