package com.syvitia.sdk;

/**
 * Payment channels; renaming a constant changes its valueOf() name.
 */
public enum IGGSDKConstant$PaymentType {
    GOOGLE_PLAY, BAZAAR
}
