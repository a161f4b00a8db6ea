/*
 * Holds one member's name, nickname, sex, role flag, avatar URL and a selection flag as public
 * fields with matching accessors.
 */
package com.syvitia.android.fenbevo.model;

public class VideoMemberBean {


    public String userName;

    public String nickName; // 昵称
    /**
     * sex and roleFlag are Integer wrappers that start as null, so unboxing them to int before
     * they are set throws NullPointerException.
     */
    public Integer sex; // 性别
    public Integer roleFlag;         // 成员角色标志
    public String smallImgUrl; // 小头像url
    /**
     * isSelect has no getter or setter, so callers read and write the field directly; it starts
     * false.
     */
    public boolean isSelect;

    public VideoMemberBean() {
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getRoleFlag() {
        return roleFlag;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoleFlag(Integer roleFlag) {
        this.roleFlag = roleFlag;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
