/*
 * Drives in-app purchases through an IabHelper. initialize starts setup, and onIabSetupFinished
 * reports the outcome, registers for purchase-update broadcasts, starts a polling timer and
 * queries owned but unconsumed purchases. Each purchase, whether new or found unconsumed, is
 * submitted to the payment gateway. A successful delivery is reported to the listener and the
 * purchase is then consumed, and that consume's completion submits the next unconsumed one. The
 * purchaseLocked flag lets only one query, purchase, submission or consume chain run at a time; it
 * is set when a chain starts and cleared in the callbacks that end it.
 */
package com.syvitia.sdk.payment.google.helper;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Inventory;
import com.android.trivialdrives.util.Purchase;
import com.android.trivialdrives.util.SkuDetails;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.SdkDataSource;
import com.syvitia.sdk.bean.StringHolder;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.error.util.ErrorFactory;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.InventoryCallback;
import com.syvitia.sdk.payment.PaymentHelperFactory;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentGatewayResult;
import com.syvitia.sdk.payment.bean.IGGPaymentPayload;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.cache.ItemCacheManager;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;
import com.syvitia.util.Md5Hash;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class LegacyGooglePayment extends AbstractPayment {

	private static final String TAG = "IGGPaymentLegacy";
	/**
	 * Purchases that are owned but not yet consumed, filled by the inventory query and by new
	 * purchases; entries are removed once consumed. It is created in initialize, so initialize
	 * must run before pay or the callbacks use it.
	 */
	private List<Purchase> unconsumedPurchases;
	private IGGPayment.IGGPurchaseListener purchaseListener;

	/**
	 * Timer and task that repeatedly re-query unconsumed purchases. setRetryInterval2 replaces
	 * both together, because a cancelled Timer or TimerTask cannot be scheduled again.
	 */
	private Timer pollTimer;
	private TimerTask pollTask;

	public static final int REQUEST_CODE = 53714;
	/**
	 * Set once setup succeeds; canStartPurchase and isAvailable read it.
	 */
	private AtomicBoolean setupDone;
	/**
	 * True while a query, purchase, gateway submission or consume is in flight.
	 */
	private AtomicBoolean purchaseLocked;
	private IabBroadcastReceiver broadcastReceiver;
	private IabHelper iabHelper = null;

	// data wrapper fields
	private IGGSDKConstant.PaymentType paymentType = null;
	private Activity activity = null;
	private String gameId;
	private String iggId;
	private IGGSDKConstant.orderType orderType;
	private String rmId;

	/**
	 * Order type strings written into the purchase payload; fraud repayments also carry the rmId.
	 */
	public static final String FRAUD_REPAY_ORDER_TYPE = "5";
	public static final String NORMAL_ORDER_TYPE = "1";

	/**
	 * Only stores the arguments; no billing work happens until initialize is called.
	 */
	public LegacyGooglePayment(Activity context,
                               IGGSDKConstant.PaymentType paymentType,
                               String gameid, String iggid) {
		this.setupDone = new AtomicBoolean(false);
		this.purchaseLocked = new AtomicBoolean(false);
		this.unconsumedPurchases = null;
		this.activity = null;

		this.gameId = gameid;
		this.iggId = iggid;
		this.paymentType = paymentType;
		this.activity = context;
	}

	/**
	 * Creates the list, timer and helper, then starts asynchronous setup with this object as the
	 * setup listener, so the result arrives in onIabSetupFinished. The timer is only scheduled
	 * there, so no polling happens if setup fails.
	 */
	@Override
	public void initialize(IGGPayment.IGGPurchaseListener purchaseListener) {
		Log.d(TAG, "in initPayHelper");
		this.unconsumedPurchases = new ArrayList<>();
		this.purchaseListener = purchaseListener;
		this.pollTask = new InventoryPollTask();
		this.pollTimer = new Timer();

		Log.d(TAG, IGGSDK.getInstance().channel);

		iabHelper = PaymentHelperFactory.createHelper(paymentType);
		iabHelper.mContext = activity;
		iabHelper.avb = IGGSDK.getInstance().channel;
		iabHelper.enableDebugLogging(true);

		Log.d(TAG, "Try to Starting IAP setup.");
		// init helper
		iabHelper.a((IabHelper.d) this);
		Log.d(TAG, "out initPayHelper");
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d(TAG, "in onIabSetupFinished");
		// On failure the listener gets the converted error and nothing else starts: no receiver,
		// no timer, and setupDone stays false.
		if (!result.isSuccess()) {
			Log.e(TAG, "Problem setting up in-app billing: " + result);
			Log.e(TAG,
					"Payment initialization failed,Please check install a new version of Google Play and make sure your system version largers than 2.2 please and  whether the network is limited and whether this configuration google play account");
			this.purchaseListener
					.onIGGPurchasePreparingFinished(toIGGException(result));
			return;
		}
		if (iabHelper == null) {
			return;
		}
		this.purchaseListener
				.onIGGPurchasePreparingFinished(IGGException.success());
		// The receiver is registered only once, with this object as its listener, whose
		// receivedBroadcast re-queries inventory.
		if (broadcastReceiver == null) {
			Log.e(TAG, "iabBroadcastReceiver register");
			this.broadcastReceiver = new IabBroadcastReceiver(this);
			IntentFilter localIntentFilter = new IntentFilter(
					"com.android.vending.billing.PURCHASES_UPDATED");
			IGGSDK.getInstance().application
					.registerReceiver(broadcastReceiver, localIntentFilter);
		}

		Log.d(TAG, "Setup successful. Querying inventory.");
		// This must be set before queryInventory below, because canStartPurchase refuses to start
		// anything until setup is done.
		this.setupDone.set(true);

		// The interval is in seconds and a stored 0 becomes 30. Example: 0 gives a first poll
		// after 30 000 ms and then one every 30 000 ms.
		int retryInterval = new IGGPaymentStorage(IGGSDK.getInstance()
				.application).currentRetryInterval();
		if (retryInterval == 0) {
			retryInterval = 30;
		}
		this.pollTimer.schedule(this.pollTask, retryInterval * 1000,
				retryInterval * 1000);
		// queryInventory sets the lock before it starts the async call, so if that call throws,
		// the lock is cleared here to let later polls retry.
		try {
			queryInventory();
		} catch (Exception localIabAsyncInProgressException) {
			this.purchaseLocked.set(false);
			Log.e(TAG, localIabAsyncInProgressException.getMessage());
			Log.e(TAG,
					"Error querying inventory. Another async operation in progress.");
		}

		Log.d(TAG, "out onIabSetupFinished");
	}

	// Releases the broadcast receiver, the iabHelper and the polling timer.
	@Override
	public void finalize() {

		// Errors from the superclass and from unregistering are only printed, so the helper
		// disposal and timer cancel below still run.
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			if (this.broadcastReceiver != null) {
				IGGSDK.getInstance().application
						.unregisterReceiver(this.broadcastReceiver);
			}
		} catch (Exception localException2) {
			localException2.printStackTrace();
		}

		Log.d(TAG, "Destroying helper.");
		// Nulling the helper makes the listener callbacks return early with the lock cleared.
		if (iabHelper != null) {
			iabHelper.iL();
			iabHelper = null;
		}

		cancelTimers();
	}

	/**
	 * pollTask and pollTimer are created in initialize, so this assumes initialize has run.
	 */
	private void cancelTimers() {
		this.pollTask.cancel();
		this.pollTimer.cancel();
	}

	/**
	 * Starts an async query of owned purchases only when setup is done and no chain holds the
	 * lock. Otherwise it returns quietly, so a poll that lands during a purchase is skipped. The
	 * result arrives in onQueryInventoryFinished.
	 */
	private void queryInventory() throws IabHelper.IabAsyncInProgressException {

		if (!canStartPurchase()) {
			return;
		}

		this.purchaseLocked.set(true);
		// query unconsumed purchases
		iabHelper.a((IabHelper.e) this);
	}

	/**
	 * Looks up store details for the given items, using each id's string form as the SKU, and
	 * copies price and currency code onto matching items in place. The same list is then passed to
	 * the callback. This neither checks nor takes purchaseLocked.
	 */
	@Override
	public void queryInventoryAsync(final ArrayList<IGGGameItem> items,
			final InventoryCallback callback) {

		ArrayList<String> skuList = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			skuList.add(String.valueOf(items.get(i).getId()));
		}
		iabHelper.a(skuList, new IabHelper.f() {

			@Override
			public void onQuerySkuDetailsFinished(IabResult result,
					List<SkuDetails> skuDetails) {
				// With no details list, the callback gets the converted result and null instead of
				// items.
				if (null == skuDetails) {
					callback.onInventoryQueried(toIGGException(result), null);

				} else {

					for (SkuDetails skuDetail : skuDetails) {

						// Each returned SKU is matched against every item's id string, for example
						// id 101 against "101"; items with no matching detail keep their previous
						// prices.
						for (int i = 0; i < items.size(); i++) {

							IGGGameItem gameItem = items.get(i);
							if (String.valueOf(gameItem.getId()).equals(
									skuDetail.avD)) {
								Log.i("queryInventoryAsync","SkuDetails ID： " +skuDetail.avD);
								Log.i("queryInventoryAsync","SkuDetails Price： " +skuDetail.avL);
								gameItem.getPurchase().setGooglePlayCurrencyPrice(skuDetail.avL);
								gameItem.getPurchase().setGooglePlayPriceCurrencyCode(skuDetail.avR);

							}

						}
					}

					callback.onInventoryQueried(IGGException.success(), items);
				}
			}
		});

	}

	// query iab finish
	@Override
	public void onQueryInventoryFinished(IabResult result,
			Inventory inventory) {
		// Ends the query step of a chain. If unconsumed purchases exist, only the first is
		// submitted and the lock stays held; the rest follow one at a time from onConsumeFinished.
		// On failure, or when the list is empty, the lock is released.
		Log.d(TAG, "in QueryInventoryFinishedListener");
		if (iabHelper == null) {
			this.purchaseLocked.set(false);
			return;
		}

		if (result.isFailure()) {
			Log.e(TAG, "Failed to query inventory: " + result);
			Log.e(TAG,
					"Last items consumed failure,Please Check whether the network is limited");
			this.purchaseLocked.set(false);
			return;
		} else {
			// The tracked list is replaced by what the store reports.
			unconsumedPurchases = inventory.iO();
			if (unconsumedPurchases.size() > 0)
				this.submitToGateway(unconsumedPurchases.get(0));
			else {
				this.purchaseLocked.set(false);
			}
			Log.d(TAG, "out QueryInventoryFinishedListener");
		}
	}

	/**
	 * Both entry points set orderType and rmId before startPurchase copies them into the payload;
	 * pay clears rmId to an empty string.
	 */
	@Override
	public void fraudPay(String productId, String rmId) {
		this.orderType = IGGSDKConstant.orderType.FRAUD_REPAY;
		this.rmId = rmId;
		startPurchase(productId);
	}

	@Override
	public void pay(String productId) {
		this.orderType = IGGSDKConstant.orderType.NORMAL;
		this.rmId = "";
		startPurchase(productId);
	}

	/**
	 * If the product already has an unconsumed purchase, that purchase is resubmitted to the
	 * gateway instead of buying again; otherwise the store purchase flow is launched. A refused
	 * start reports 120303 with code 101 to the listener.
	 */
	private void startPurchase(String productId) {
		Log.d(TAG, "isLocked" + this.purchaseLocked);
		if (!canStartPurchase()) {
			this.purchaseListener
					.onIGGPurchaseStartingFinished(ErrorFactory
							.createWithUnderlyingCode(
									"120303",
									"10",
									101));
			return;
		}

		// The lock is taken before any branch, and each branch that ends without starting an async
		// call clears it again.
		this.purchaseLocked.set(true);
		boolean hasPurchasedItem = false;
		Purchase notConsumePurchasedItem = null;
		// Purchases are matched by product id. For example, buying "101" while a "101" purchase is
		// still unconsumed skips the store and goes straight to the gateway.
		for (Purchase purchaseReceipt : this.unconsumedPurchases) {
			Log.e(TAG,
					"The last  unconsumed product ID:"
							+ purchaseReceipt.avD);
			if (purchaseReceipt.avD.equals(productId)) {
				hasPurchasedItem = true;
				notConsumePurchasedItem = purchaseReceipt;
				break;
			}
		}
		if (hasPurchasedItem) {
			Log.d(TAG, "you have by the item just post to igg" + productId);
			this.submitToGateway(notConsumePurchasedItem);
		} else {
			Log.d(TAG, "try to buy flow " + productId);
			if (iabHelper != null) {
				// When auT is set, the lock is released and 120304 with code 102 is reported.
				if (iabHelper.auT) {
					purchaseLocked.set(false);
					Log.e(TAG,
							"There is  reasons: Last orders are consuming,please wait retry");
					this.purchaseListener
							.onIGGPurchaseStartingFinished(ErrorFactory
									.createWithUnderlyingCode(
											"120304",
											"10",
											102));
					return;
				}
				try {
					IGGPaymentPayload payload = new IGGPaymentPayload();

					SdkDataSource dataSource = IGGSDK.getInstance().dataSource;

					if (null != dataSource) {
						dataSource.getPrimaryInfo();
					}

					StringHolder secondaryInfo = null;
					if (null != dataSource) {
						secondaryInfo = dataSource.getSecondaryInfo();
					}

					// A server id is set only when the data source returns a non-null secondary
					// value.
					if (null != secondaryInfo
							&& null != secondaryInfo.value) {
						payload.setServerId(secondaryInfo.value);
					}
					payload.setIggId(iggId);
					if (orderType == IGGSDKConstant.orderType.FRAUD_REPAY) {
						// Fraud orders
						payload.setOrderType(FRAUD_REPAY_ORDER_TYPE);
						payload.setRmId(rmId);
					} else {
						// Normal order
						payload.setOrderType(NORMAL_ORDER_TYPE);
					}

					// accountId is Md5Hash's hash of the string "IGGID:" followed by iggId, and it
					// is passed in the launch extras.
					Bundle extras = new Bundle();
					String accountId = new Md5Hash().hash("IGGID:" + iggId);
					extras.putString("accountId", accountId);
					// Launches the store flow with this object as listener and the serialized
					// payload; the outcome arrives in onIabPurchaseFinished.
					this.iabHelper.a(activity, productId,
							REQUEST_CODE, this, payload.serialize(),
							extras);
				} catch (Exception e) {
					// A launch failure is reported as an IAB_PURCHASE failure, 120304 with code
					// 301, with no purchase, and the lock is freed.
					e.printStackTrace();
					Log.e(TAG,
							"Error launching purchase flow. Another async operation in progress.");
					this.purchaseListener
							.onIGGPurchaseFailed(
									ErrorFactory
											.createWithUnderlyingCode(
													"120304",
													"10",
													301),
									IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE,
									null);
					this.purchaseLocked.set(false);
				}
			} else {
				Log.e(TAG, "There is reasons: Payment initialization failed");
				this.purchaseLocked.set(false);
			}
		}
		Log.d(TAG, "out pay");
	}

	@Override
	public void onIabPurchaseFinished(IabResult result,
			Purchase info) {

		// A null helper means finalize has already run, so only the lock is cleared.
		if (iabHelper == null) {
			this.purchaseLocked.set(false);
			return;
		}

		// Any failure frees the lock. Result code -1005 is reported as IAB_CANCELED and every
		// other code as IAB_PURCHASE.
		if (result.isFailure()) {
			Log.e(TAG, "Error purchasing: " + result);
			this.purchaseLocked.set(false);
			// -1005: the user cancelled the purchase
			if (result.avw == -1005) {
				this.purchaseListener.onIGGPurchaseFailed(
						toIGGException(result),
						IGGPayment.IGGPurchaseFailureType.IAB_CANCELED, info);
			} else {
				this.purchaseListener.onIGGPurchaseFailed(
						toIGGException(result),
						IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, info);
			}
			return;
		}
		Log.d(TAG, "Purchase successful try to post to igg");
		// The new purchase joins the unconsumed list so that onConsumeFinished can remove it
		// later. The lock stays held through the gateway and consume steps.
		unconsumedPurchases.add(info);
		this.submitToGateway(info);
		Log.d(TAG, "out OnIabPurchaseFinishedListener");
	}

	@Override
	public void deliverItem(Purchase purchase,
			IGGPaymentDeliveryState state) {

	}

	@Override
	public void notifyPurchaseFailed(IGGException error,
			IGGPayment.IGGPurchaseFailureType type, Purchase info) {

	}

	/**
	 * Hands the purchase to a new gateway with this object as callback, and the result returns in
	 * onDeliveryResult. A null purchase or a thrown exception releases the lock so the chain does
	 * not stay blocked.
	 */
	private void submitToGateway(Purchase info) {
		try {
			if (info != null) {
				IGGPaymentGateway gateway = new IGGPaymentGateway();
				gateway.submit(paymentType, info, gameId, iggId,
						this);
			} else {
				this.purchaseLocked.set(false);
			}
		} catch (Exception e) {
			this.purchaseLocked.set(false);
			Log.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onDeliveryResult(boolean success,
			IGGPaymentDeliveryState state, Purchase purchase,
			int retryInterval) {

		// A non-zero interval from the gateway reschedules polling; 0 keeps the current schedule.
		if (retryInterval != 0) {
			this.setRetryInterval2(retryInterval);
		}
		// A rejected delivery frees the lock and reports an IGG_GATEWAY failure. The purchase
		// stays unconsumed, so a later inventory query submits it again.
		if (!success) {
			this.purchaseLocked.set(false);
			Log.d(TAG,"onIGGPurchaseSubmittalFinished success:false isLocked"
							+ false);
			this.purchaseListener.onIGGPurchaseFailed(
					IGGException.success(),
					IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY, purchase);
			return;
		}
		Log.d(TAG, "IABHandler.sendMessage PURCHASE_START_CONSUME");
		IGGPaymentGatewayResult gWResult = null;
		if (state != null) {
			Log.d(TAG, "item purchase state:" + state);

			// The purchase's product id is parsed as an int and matched to cached item ids to
			// attach the item and state to the result, for example "205" becomes 205. If parsing
			// fails, itemId stays 0; if no cached item matches, gWResult stays null.
			List<IGGGameItem> items = ItemCacheManager.getInstance()
					.getItems();
			if (items != null && items.size() != 0) {
				Integer itemId = 0;
				try {
					itemId = Integer.parseInt(purchase.avD);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d(TAG, "itemId:" + itemId);
				for (IGGGameItem item : items) {
					if (item.getId().intValue() == itemId) {
						Log.d(TAG, "item type:" + item.getType());
						gWResult = new IGGPaymentGatewayResult();
						gWResult.setDeliveryState(state);
						gWResult.setItem(item);
						break;
					}
				}
			}
		}
		// The listener is told before the consume call, and the consume result arrives in
		// onConsumeFinished, which keeps the chain going.
		this.purchaseListener.onIGGPurchaseFinished(
				IGGException.success(), purchase, gWResult);
		try {
			Log.d(TAG, "isLocked===onIGGPurchaseSubmittalFinished= accepted=="
					+ this.purchaseLocked);
			this.iabHelper.c(purchase, this);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG,
					"Error consuming gas. Another async operation in progress.");
			this.purchaseLocked.set(false);
		}
	}

	@Override
	public void consumeViaPrimary(Purchase purchase,
			IabHelper.a_2 listener) {

	}

	@Override
	public void consumeViaSecondary(Purchase purchase,
			IabHelper.a_2 listener) {

	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (iabHelper == null){
			this.purchaseLocked.set(false);
			return;
		}
		// After a successful consume, the next unconsumed purchase, if any, is submitted while the
		// lock stays held; the lock clears once the list is empty. A failed consume clears the
		// lock and leaves the purchase for the next poll.
		if (result.isSuccess()) {
			unconsumedPurchases.remove(purchase);
			if (unconsumedPurchases.size() > 0)
				this.submitToGateway(unconsumedPurchases.get(0));
			else
				this.purchaseLocked.set(false);
			Log.d(TAG, "Purchase successful.");
		} else {
			this.purchaseLocked.set(false);
			Log.d(TAG, "onConsumeFinished consume failed");
		}
		Log.d(TAG, "out OnConsumeFinishedListener");
	}

	/**
	 * Cancels the current timer and task and schedules new ones at the given interval in seconds.
	 * For example, 60 gives the first poll after 60 000 ms and then one every 60 000 ms. It is
	 * synchronized so that two reschedules cannot interleave.
	 */
	@Override
	public synchronized void setRetryInterval2(int retryInterval) {
		this.pollTask.cancel();
		this.pollTimer.cancel();
		Log.i(TAG, "retryInterval:" + retryInterval);
		pollTask = new InventoryPollTask();
		pollTimer = new Timer();
		pollTimer.schedule(this.pollTask, retryInterval * 1000,
				retryInterval * 1000);
	}

	/**
	 * Runs on the Timer's background thread and calls queryInventory, which skips the poll if
	 * setup isn't done or the lock is held.
	 */
	private class InventoryPollTask extends TimerTask {
		@Override
		public void run() {
			try {
				Log.e(TAG, "Polling query the list that is not consumed");
				LegacyGooglePayment.this.queryInventory();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				Log.e(TAG,
						"QueryInventoryTask Error querying inventory. Another async operation in progress.");
			}
		}
	}

	/**
	 * True only when setup is done and no chain holds the lock; both purchase starts and inventory
	 * queries use it.
	 */
	private synchronized boolean canStartPurchase() {
		boolean result = false;
		if ((this.setupDone.get()) && (!this.purchaseLocked.get())) {
			result = true;
		} else {
			if (!this.setupDone.get()) {
				Log.e(TAG,
						"Please google play Payment initialized successfully, then initiate purchase");
			}
			Log.d(TAG, "isLocked" + this.purchaseLocked);
		}
		return result;
	}

	/**
	 * A store purchase-update broadcast triggers the same guarded re-query as the poll timer.
	 */
	@Override
	public void receivedBroadcast() {
		Log.e(TAG,
				"Received broadcast notification. Querying inventory.");
		try {
			queryInventory();
		} catch (IabHelper.IabAsyncInProgressException e) {
			Log.e(TAG,
					"**** TrivialDrive Error: Error querying inventory. Another async operation in progress.");
		}
	}

	@Override
	public boolean isAvailable() {
		// Reports setup success only; the lock state is not considered.
		return this.setupDone.get();
	}

	@Override
	public IabHelper getIABHelper() {
		return iabHelper;
	}

	@Override
	public IGGSDKConstant.PaymentType getPaymentType() {
		return paymentType;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public String getGameId() {
		return gameId;
	}

	@Override
	public void setGameId(String gameId) {
		// The setters change the ids used by later payloads and gateway submissions.
		this.gameId = gameId;
	}

	@Override
	public String getIggId() {
		return iggId;
	}

	@Override
	public void setIggId(String iggId) {
		this.iggId = iggId;
	}

}
