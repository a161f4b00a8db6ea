/*
 * Local copy of a user's profile, level and experience values, wallet figures, flags and device
 * token, alongside KEY_ string constants that line up with its fields. Code reading or writing by
 * these names must use the same strings, so changing a constant's value changes which entry is
 * matched. Most fields are public; isbanned and studioId are private and reached through getters
 * and setters. logged starts false on every new instance until code sets it.
 */
package com.syvitia.livecore.model;

public class LocalUserAccount {
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_NICKNAME = "KEY_NICKNAME";
    public static final String KEY_EMAIL = "KEY_EMAIL";

    public static final String KEY_EMAIL_VER = "KEY_EMAIL_VER";
    public static final String KEY_GENDER = "KEY_GENDER";
    public static final String KEY_AVTAR = "KEY_AVTAR";
    public static final String KEY_SIGN = "KEY_SIGN";
    public static final String KEY_LOCATION = "KEY_LOCATION";
    public static final String KEY_BIRTH = "KEY_BIRTH";
    /**
     * KEY_ROLE lines up with the field named roler.
     */
    public static final String KEY_ROLE = "KEY_ROLE";
    public static final String KEY_ACCESS = "KEY_ACCESS";
    public static final String KEY_CHARMS = "KEY_CHARMS";
    public static final String KEY_APPBG = "KEY_APPBG";
    public static final String KEY_REXP = "KEY_REXP";
    public static final String KEY_AEXP = "KEY_AEXP";
    public static final String KEY_ALV = "KEY_ALV";
    public static final String KEY_RLV = "KEY_RLV";
    public static final String KEY_REEXP = "KEY_REEXP";
    public static final String KEY_AEEXP = "KEY_AEEXP";
    public static final String KEY_ASEXP = "KEY_ASEXP";
    public static final String KEY_RSEXP = "KEY_RSEXP";
    public static final String KEY_RLVICON = "KEY_RLVICON";
    public static final String KEY_ISBANNED = "KEY_ISBANNED";
    public static final String KEY_ISNICK = "KEY_ISNICK";
    /**
     * The value has a space where the other keys use an underscore, so lookups must go through
     * this constant rather than a typed-out string.
     */
    public static final String KEY_ISBIRTH = "KEY ISBIRTH";
    public static final String KEY_FOLLOWING = "KEY_FOLLOWING";
    public static final String KEY_XFANS = "KEY_XFANS";
    public static final String KEY_INCOMEMONEY = "KEY_INCOMEMONEY";
    public static final String KEY_BALANCE = "KEY_BALANCE";
    public static final String KEY_LOGGED = "KEY_LOGGED";
    /**
     * The value ends in mixed case, unlike the all-upper-case keys, so match it through this
     * constant.
     */
    public static final String KEY_DEVICE_TOKEN = "KEY_DEVICE_Token";
    /**
     * Only key without the KEY_ prefix; it lines up with the private studioId field.
     */
    public static final String STUDIO_ID = "STUDIO_ID";

    public int userid;
    public String nickname;
    public String email;
    public int emailverify;
    public int gender;
    public float incomemoney;
    public String sign;
    public String avtar;
    public String location;
    public String birthday;
    public String rlvicon;
    public String appbg;
    public int roler;
    public int balance;
    public int access;
    public int xfans;
    public int rlv;
    public int isnick;
    public float aexp;
    public float reexp;
    public float aeexp;
    public float asexp;
    public float rexp;
    public int isbirth;
    public int alv;
    public float rsexp;
    public int following;
    public int charms;
    /**
     * Starts false, so a fresh instance reports not logged until set.
     */
    public boolean logged = false;
    public String deviceToken;
    /**
     * Private, unlike most fields, and reached through getIsbanned and setIsbanned; defaults to 0.
     */
    private int isbanned;

    /**
     * Private, exposed by getStudioId and setStudioId; defaults to 0 until set.
     */
    private int studioId;

    public int getStudioId() {
        return studioId;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public int getIsbanned() {
        return isbanned;
    }

    public void setIsbanned(int isbanned) {
        this.isbanned = isbanned;
    }
}
