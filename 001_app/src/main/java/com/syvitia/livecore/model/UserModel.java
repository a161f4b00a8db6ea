/*
 * Serializable user profile with identity and contact details, level and experience values, wallet
 * and income figures, follow and fan counts, and charm state. Most fields are public; isbanned and
 * iscurated are private with getters and setters that return and store the int unchanged.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class UserModel implements Serializable{

    public int userid;
    public String nickname;
    public String sign;
    public String avtar;
    public String location;
    public String birthday;
    public int emailverify;
    public int access;
    public int incomecoins;
    public int income;
    public int xfans;
    public CharmsModel mycharms;
    public float rexp;
    public float reexp;
    public int alv;
    public int studioid;
    public String alvicon;
    public String email;
    public int rlv;
    public float aeexp;
    public float asexp;
    public float aexp;
    public String rlvicon;
    public float rsexp;
    public int isnick;
    public int following;
    /**
     * incomemoney is a float while income and incomecoins are ints.
     */
    public float incomemoney;
    public int isfollow;
    public int gender;
    public int isbirth;
    public int roler;
    public String mobile;
    public int preusecoin;
    public int nickfee;
    public String appbg;
    public int charms;
    public int lastwithdraw;
    public int balance;//告诉客户端，这个是最终的余额，客户端没必要自己计算。
    public int depositcoins;//充值币数
    public int withdraw;//被允许提现的币数

    private int isbanned;

    private int iscurated;//是否精选

    public int getIscurated() {
        return iscurated;
    }

    public void setIscurated(int iscurated) {
        this.iscurated = iscurated;
    }

    public int getIsbanned() {
        return isbanned;
    }

    public void setIsbanned(int isbanned) {
        this.isbanned = isbanned;
    }

    /**
     * Inner type of mycharms holding charms, status and timeout integers.
     */
    public class CharmsModel {
        public int charms;
        public int status;
        public int timeout;
    }
}
