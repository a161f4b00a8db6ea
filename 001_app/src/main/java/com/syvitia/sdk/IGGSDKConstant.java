package com.syvitia.sdk;

/**
 * Enums shared across the SDK; the class holds nothing else.
 */
public final class IGGSDKConstant {

    /**
     * PayUrlBuilder maps suffixes for TW, SG and EU only; SND has no entry.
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

    public static enum IGGLoginType {
        NONE,
        GUEST,
        GOOGLE_PLAY,
        IGG,
        FACEBOOK,
        PHONE_NO,
        WECHAT,
        AMAZON,
        VK,
        TWITTER,
        LINE,
        INSTAGRAM;

        private IGGLoginType(){}
    }

    /**
     * IGGSDK.getFamily reads an unset family as IGG.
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

    public static enum orderType {
        NORMAL,
        FRAUD_REPAY;

        private orderType(){}
    }

    /**
     * Also passed to DeviceUtil when reading the android id and mac.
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
