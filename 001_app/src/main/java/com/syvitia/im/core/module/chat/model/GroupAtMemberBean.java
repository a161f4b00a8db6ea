/*
 * Represents a group member offered as an @ target, holding several names plus avatar, sex and
 * flags. The getters choose which name to show and give lowercase copies for matching.
 */
package com.syvitia.im.core.module.chat.model;

import android.text.TextUtils;

public class GroupAtMemberBean {

    public String userName;
    public String nickName;
    public String remark;
    public String displayName;
    public String headUrl;
    public int sex;
    public String accountId;
    public String quanPin;
    public long flag;

    /**
     * Arguments take remark before nickName, unlike the field order. accountId is not set here and
     * stays null.
     */
    public GroupAtMemberBean(String userName, String remark, String nickName, String displayName ,String headUrl, int sex, String quanPin, long flag) {
        this.userName = userName;
        this.nickName = nickName;
        this.remark = remark;
        this.displayName = displayName;
        this.headUrl = headUrl;
        this.sex = sex;
        this.quanPin = quanPin;
        this.flag = flag;
    }

    /**
     * Prefers remark, then displayName, then nickName, skipping null or empty values. It returns
     * nickName as is, possibly null, when the other two are empty.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        } else if (!TextUtils.isEmpty(displayName)){
            return displayName;
        } else {
            return nickName;
        }
    }

    /**
     * Like getDisplayName but ignores remark.
     */
    public String getNickeName() {
        if(TextUtils.isEmpty(displayName)) {
            return nickName;
        } else {
            return displayName;
        }
    }

    public GroupAtMemberBean() {
    }

    /**
     * Uses String.toLowerCase() in the default locale and returns null for null or empty input, as
     * do the two getters below.
     */
    public String getDisplayNameForLC() {
        return !TextUtils.isEmpty(displayName) ? displayName.toLowerCase() : null;
    }

    public String getNickNameForLC() {
        return !TextUtils.isEmpty(nickName) ? nickName.toLowerCase() : null;
    }

    public String getRemarkForLC() {
        return !TextUtils.isEmpty(remark) ? remark.toLowerCase() : null;
    }
}
