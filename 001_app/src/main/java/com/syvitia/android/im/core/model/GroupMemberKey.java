/*
 * Four numbers: group type, group id, member sequence and a flag.
 */
package com.syvitia.android.im.core.model;

public class GroupMemberKey {
    public long iGroupType;
    public long iGroupId;
    public long iMemberSeq;
    public long iFlag;
}
