/*
 * Holds the answer to a purchase limit check: whether a limit applies, a message, and the
 * limitation detail. The fields are public, and the accessors simply read or replace them.
 */
package com.syvitia.sdk.payment.bean;

import com.syvitia.sdk.payment.IGGPaymentPurchaseLimitation;

public class IGGPaymentLimitStateResult {

	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public boolean isLimit() {
		return limit;
	}


	public void setLimit(boolean limit) {
		this.limit = limit;
	}


	public IGGPaymentPurchaseLimitation getLimitation() {
		return limitation;
	}
	
	public void setLimitation(IGGPaymentPurchaseLimitation limitaion) {
		this.limitation = limitaion;
	}


	public String message;
	public boolean limit;
	public IGGPaymentPurchaseLimitation limitation;
	
}
