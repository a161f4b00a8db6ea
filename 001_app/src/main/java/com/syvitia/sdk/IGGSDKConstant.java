/*
 * Groups the SDK's enumerations: data-centre regions, families, payment and login types, device-id
 * strategies and assorted modes. Only IGGLoginType carries logic, mapping between its constants
 * and lower-case login names in both directions.
 */
package com.syvitia.sdk;

import android.text.TextUtils;

public final class IGGSDKConstant {

    /**
     * PayUrlBuilder keeps a host suffix for TW, SG and EU only; SND has no entry.
     */
    public static enum IGGIDC {
        SND,
        TW,
        SG,
        EU;

        private IGGIDC(){}
    }

    public static enum CDNType {
        STATIC_ADDRESS,
        DYNAMIC_ADDRESS;

        private CDNType(){}
    }

    /**
     * Chooses the host family in PayUrlBuilder.buildPayUrl.
     */
    public static enum PayDNS {
        PAY_PELRIVIK,
        PAY_APP_IGG;

        private PayDNS(){}
    }

    public static enum ThirdAccountType {
        GOOGLE_PLAY,
        FACEBOOK,
        WECHAT,
        AMAZON,
        ALL_TYPE;

        private ThirdAccountType(){}
    }

    /**
     * Email is the one constant not in upper case, so valueOf needs exactly "Email".
     */
    public static enum IGGLoginType {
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
         * Matches exact lower-case names only; any other text, a different case such as
         * "Facebook", or null gives NONE. Google Play is named "googleplus".
         */
        public static final IGGLoginType getInstanceFromTypeName(String loginTypeName) {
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
         * Takes a constant's name, not a login name: " GOOGLE_PLAY " trims to GOOGLE_PLAY and
         * returns "googleplus". Feeding the result to getInstanceFromTypeName gives back the same
         * constant for every value, with NONE mapping to the empty string and back.
         */
        public static String getLoginTypeValue(String enumValue) {
            String typeValue = "";
            IGGLoginType iggLoginType;
            try {
                // An unknown name throws IllegalArgumentException, which is caught below so the
                // result stays empty; the argument must not be null, since trim is called on it.
                iggLoginType = Enum.valueOf(IGGLoginType.class, enumValue.trim());
                // NONE has no case and keeps the empty default.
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
                e.printStackTrace();
            }
            return typeValue;
        }
    }

    /**
     * IGGSDK.getFamily treats an unset family as IGG; FP switches PayUrlBuilder to the partner
     * hosts.
     */
    public static enum IGGFamily {
        IGG,
        FP;

        private IGGFamily(){}
    }

    public static enum IGGAppSource {
        REMOTE,
        LOCAL,
        RESCUE;

        private IGGAppSource(){}
    }

    public static enum IGGAppConfigContentFormat {
        DEFAULT,
        JSON,
        XML;

        private IGGAppConfigContentFormat(){}
    }

    public static enum IGGTranslationType {
        NORMAL,
        NAME;

        private IGGTranslationType(){}
    }

    public static enum PaymentType {
        GOOGLE_PLAY,
        BAZAAR;

        private PaymentType(){}
    }

    public static enum IGGMobileDeviceMessageState {
        OFFLINE_ARRIVAL,
        OFFLINE_READ,
        ONLINE_ARRIVAL;

        private IGGMobileDeviceMessageState(){}
    }

    public static enum OrderType {
        NORMAL,
        FRAUD_REPAY;

        private OrderType(){}
    }

    /**
     * LEGACY lets EmulatorCheckListener give a non-Kapou emulator a regular device id; STANDARD,
     * the IGGSDK default, gives every emulator a UUID-only id.
     */
    public static enum DeviceIdStrategy {
        LEGACY,
        STANDARD;

        private DeviceIdStrategy(){}
    }

    public static enum PushMessageBusinessType {
        CRM,
        SDK;

        private PushMessageBusinessType(){}
    }
}
