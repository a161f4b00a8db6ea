/*
 * Carries the outcome of a payment through a gateway: the user's IGGID, the delivery state and the
 * purchased item. Each is set and read through plain accessors with no checks.
 */
package com.syvitia.sdk.payment.bean;

import com.syvitia.sdk.payment.IGGPaymentDeliveryState;

public class IGGPaymentGatewayResult {
	
	public String getIGGID() {
		return IGGID;
	}
	
	public IGGPaymentDeliveryState deliveryState() {
		return deliveryState;
	}
	
	public IGGGameItem getItem() {
		return item;
	}
	
	public String IGGID;
	public IGGPaymentDeliveryState deliveryState;
	public IGGGameItem item;

	public void setIGGID(String IGGID) {
		this.IGGID = IGGID;
	}

	public void setDeliveryState(IGGPaymentDeliveryState deliveryState) {
		this.deliveryState = deliveryState;
	}

	public void setItem(IGGGameItem item) {
		this.item = item;
	}
	
	
	
}
