/*
 * Keeps one process-wide flag, false until set, that IGGPayment passes to every items loader it
 * creates.
 */
package com.syvitia.sdk.payment.configure;

/**
 * <p>IGGPayment configure: 1. getGooglePlayPrice to get the price in google play <p>
 *
 *
 */
public class IGGPaymentConfigure {
	
	public static final String TAG = "IGGPaymentConfigure";
	
	public static IGGPaymentConfigure instance = null;
	
	public boolean googlePlayPrice = false;
	
	/**
	 * Synchronized, so threads racing on the first call still share one instance.
	 */
	public static synchronized IGGPaymentConfigure sharedInstance() {
		  if (instance == null) {
		    instance = new IGGPaymentConfigure();
		  }
		  return instance;
	}
	
	public boolean isGetGooglePlayPrice() {
		return googlePlayPrice;
	}
	
	public void setGetGooglePlayPrice(boolean googlePlayPrice) {
		this.googlePlayPrice = googlePlayPrice;
	}

}
