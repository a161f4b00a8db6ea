package com.syvitia.sdk.payment;

/**
 * Each limitation carries a numeric code from 0 to 4, held in value and returned by getValue.
 */
public enum IGGPaymentPurchaseLimitation {
	/**
	 * No purchase limitation
	 */
	IGGPaymentPurchaseLimitationNone(0),
	/**
	 * User is limited
	 */
	IGGPaymentPurchaseLimitationUser(1),
	/**
	 * Device is limited
	 */
	IGGPaymentPurchaseLimitationDevice(2),
	/**
	 * Both user and device are limited
	 */
	IGGPaymentPurchaseLimitationBoth(3),
	/**
	 * Insufficient quota for the purchase
	 */
	IGGPaymentPurchaseLimitationRunOutOfQuota(4);
	
    public int value;
    private IGGPaymentPurchaseLimitation( int value ) {
       this.value = value;
    }
    public int getValue( ) {
        return value;
    }
}
