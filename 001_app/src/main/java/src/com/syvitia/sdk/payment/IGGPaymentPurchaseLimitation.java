/*
 * Enumerates purchase-limit outcomes, each carrying a fixed integer code, from 0 for none to 4 for
 * run out of quota, which getValue returns.
 */
package com.syvitia.sdk.payment;

public enum IGGPaymentPurchaseLimitation {

	IGGPaymentPurchaseLimitationNone(0), 
	
	IGGPaymentPurchaseLimitationUser(1), 
	
	IGGPaymentPurchaseLimitationDevice(2), 
	
	IGGPaymentPurchaseLimitationBoth(3),
	
	IGGPaymentPurchaseLimitationRunOutOfQuota(4); 

    int value;

	private IGGPaymentPurchaseLimitation(int value){
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }	

}
