/*
 * Defines the contract a payment backend fulfils for the SDK: setup through initialize, purchases
 * through pay and fraudPay, delivery and failure reporting, inventory and price queries,
 * consumption through a primary and a secondary path, and accessors for activity, ids and helper.
 * It implements the listener interfaces of IabBroadcastReceiver, IabHelper and IGGPaymentGateway,
 * so a subclass receives those callbacks on itself. toIGGException is the one shared piece of
 * logic, and it turns helper results into SDK errors.
 */
package com.syvitia.sdk.payment.google.helper;

import android.app.Activity;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.util.ErrorFactory;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.InventoryCallback;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.google.IGGPayment;

import java.util.ArrayList;

public abstract class AbstractPayment implements IabBroadcastReceiver.a_2, IabHelper.a_2, IabHelper.c, IabHelper.d,IabHelper.e,
										IGGPaymentGateway.PaymentDeliveryCallback {

	/**
	 * Only delegates to Object.finalize; GooglePaymentImpl overrides it for teardown and calls it
	 * through super.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}


    public abstract void initialize(IGGPayment.IGGPurchaseListener listener);
	
	public abstract void fraudPay(String productId, String rmId);
	
	public abstract void pay(String productId);
	
	public abstract void deliverItem(com.android.trivialdrives.util.c info, IGGPaymentDeliveryState state);
	
	public abstract void queryInventoryAsync(ArrayList<IGGGameItem> items, InventoryCallback callback);


	
	public abstract void notifyPurchaseFailed(IGGException error,IGGPayment.IGGPurchaseFailureType type,com.android.trivialdrives.util.c info);

	// 将 IabHelper 的结果码转换为 IGGException
	protected IGGException toIGGException(com.android.trivialdrives.util.a_2 result) {
		// A null result yields this 120301/20 error with no underlying exception; unlisted codes,
		// including -1009, keep this error but gain the underlying one.
		IGGException error = IGGException.create("120301", "20");
		if (result != null) {
			IGGException underlyingException = IGGException.ofCode("" + result.avw);
			// Example: code -1005 gives 120302/20 with underlying code -1005, and -1011 gives
			// 120104/20.
			switch (result.avw) {
			case -1012:
			case -1011:
				error = ErrorFactory.createWithUnderlyingCode("120104", "20", result.avw);
				break;
			case -1010:
			case -1008:
			case -1007:
			case -1006:
			case -1005:
			case -1004:
			case -1003:
			case -1002:
			case -1001:
			case -1000:
				error = ErrorFactory.createWithUnderlyingCode("120302", "20", result.avw);
				break;
			default:
				break;
			}
			error.underlyingException = underlyingException;
		}
		return error;
	}


	public abstract IGGSDKConstant.PaymentType getPaymentType();

	public abstract Activity getActivity();

	public abstract String getGameId();

	public abstract void setGameId(String gameId);

	public abstract String getIggId();

	public abstract void setIggId(String iggId);

	public abstract boolean isAvailable();

	public abstract void consumeViaPrimary(com.android.trivialdrives.util.c itemInfo, IabHelper.a_2 listener);

	public abstract void consumeViaSecondary(com.android.trivialdrives.util.c itemInfo, IabHelper.a_2 listener);

	public abstract IabHelper getIABHelper();

    public abstract void setRetryInterval2(int interval);
	
	
}
