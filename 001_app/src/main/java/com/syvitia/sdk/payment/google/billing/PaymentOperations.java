package com.syvitia.sdk.payment.google.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.google.IGGPayment;

/**
 * Payment Flow Controller Interface
 *
 */
public interface PaymentOperations extends IabBroadcastReceiver.IabBroadcastListener,
									IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener {
	/**
	 * Return IGG UID
	 */
	String getIggId();

	/**
	 * Set IGG UID
	 */
	void setIggId(String iggId);

	/**
	 * Return Game ID
	 */
	String getGameId();

	/**
	 * Set Game ID
	 */
	void setGameId(String gameId);

	/**
	 * obtain IABHelper
	 */
	IabHelper getIABHelper();
	
	/**
	 * Return the Activity
	 */
	Activity getActivity();

	/**
	 * Return the payment type
	 */
	IGGSDKConstant.PaymentType getPaymentType();

	/**
	 * Initialize payment module
	 */
	void initialize(IGGPayment.IGGPurchaseListener listener);

	/**
	 * Purchases may only be started while this returns true. In GooglePaymentManager it becomes
	 * true once billing setup succeeds and false again after destroy(); purchase starts made
	 * before that are reported as failures.
	 */
	boolean isAvailable();

	/**
	 * Forward call in Activity.onActivityResult
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Release resources
	 */
	void destroy();

	/**
	 * Start a purchase of the given product
	 */
	void pay(String productId);

	/**
	 * Start a fraud repay purchase of the given product for the given order
	 */
	void fraudPay(String productId, String orderId);
	
	/**
	 * check before subscribing
	 */
	void subscribeTo(String productId);
}
