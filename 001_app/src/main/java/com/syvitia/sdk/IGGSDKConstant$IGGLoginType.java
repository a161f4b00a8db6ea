package com.syvitia.sdk;

import android.text.TextUtils;

/**
 * 登录方式类型
 */
public enum IGGSDKConstant$IGGLoginType {
    NONE,
    GUEST,
    GOOGLE_PLAY,
    IGG,
    Email,
    FACEBOOK,
    PHONE_NO,
    WECHAT,
    AMAZON,
    VK,
    TWITTER,
    LINE,
    INSTAGRAM;

    /**
     * Maps a lowercase type name to its constant; matching is case-sensitive, and null or unknown
     * names give NONE.
     */
    public static final IGGSDKConstant$IGGLoginType getInstanceFromTypeName(String loginTypeName) {
        if (TextUtils.equals("facebook", loginTypeName)) {
            return FACEBOOK;
        } else if (TextUtils.equals("googleplus", loginTypeName)) {
            return GOOGLE_PLAY;
        } else if (TextUtils.equals("twitter", loginTypeName)) {
            return TWITTER;
        } else if (TextUtils.equals("wechat", loginTypeName)) {
            return WECHAT;
        } else if (TextUtils.equals("vk", loginTypeName)) {
            return VK;
        } else if (TextUtils.equals("line", loginTypeName)) {
            return LINE;
        } else if (TextUtils.equals("instagram", loginTypeName)) {
            return INSTAGRAM;
        } else if (TextUtils.equals("amazon", loginTypeName)) {
            return AMAZON;
        } else if (TextUtils.equals("phone_no", loginTypeName)) {
            return PHONE_NO;
        } else if (TextUtils.equals("igg", loginTypeName)) {
            return IGG;
        } else if (TextUtils.equals("guest", loginTypeName)) {
            return GUEST;
        } else if (TextUtils.equals("email", loginTypeName)) {
            return Email;
        } else {
            return NONE;
        }
    }

    /**
     * Reverse of getInstanceFromTypeName, but takes the constant's name, e.g. "Email" gives
     * "email".
     */
    public static String getLoginTypeValue(String enumValue) {
        String typeValue = "";
        IGGSDKConstant$IGGLoginType iggLoginType;
        try {
            // valueOf is case-sensitive and needs the exact constant name after trimming, so
            // "EMAIL" is rejected.
            iggLoginType = Enum.valueOf(IGGSDKConstant$IGGLoginType.class, enumValue.trim());
            switch (iggLoginType) {
            case GUEST:
                typeValue = "guest";
                break;
            case GOOGLE_PLAY:
                typeValue = "googleplus";
                break;
            case IGG:
                typeValue = "igg";
                break;
            case Email:
                typeValue = "email";
                break;
            case FACEBOOK:
                typeValue = "facebook";
                break;
            case PHONE_NO:
                typeValue = "phone_no";
                break;
            case WECHAT:
                typeValue = "wechat";
                break;
            case AMAZON:
                typeValue ="amazon";
                break;
            case VK:
                typeValue ="vk";
                break;
            case TWITTER:
                typeValue ="twitter";
                break;
            case LINE:
                typeValue ="line";
                break;
            case INSTAGRAM:
                typeValue ="instagram";
                break;
            }
        } catch (IllegalArgumentException e) {
            // An unmatched name is only logged; the caller gets "".
            e.printStackTrace();
        }
        // NONE has no case above, so it also yields "".
        return typeValue;
    }
}
