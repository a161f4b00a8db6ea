/*
 * Drives Google in-app billing purchases for one activity. initialize builds the inventory
 * querier, the gateway client and the billing helper, then starts the helper's asynchronous setup.
 * When setup succeeds, the manager marks itself available, registers a purchase-update receiver
 * and starts a transaction manager and a purchase query schedule. pay, fraudPay and subscribeTo
 * either launch the Google purchase flow directly or check the gateway first; successful purchases
 * go to the transaction manager, whose delivery callback produces the final result. Every outcome
 * reaches the caller only through the listener given to initialize, which destroy clears.
 */
package com.syvitia.sdk.payment.google.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.BillingHelperFactory;
import com.syvitia.sdk.payment.IGGNewPaymentGateway;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.PaymentGatewayWrapper;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentGatewayResult;
import com.syvitia.sdk.payment.bean.IGGPaymentPayload;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.IGGSubscriptionStateListener;
import com.syvitia.sdk.payment.google.InventoryQuerier;
import com.syvitia.sdk.payment.google.PaymentErrorMapper;
import com.syvitia.sdk.payment.google.QueryPurchasesSchedule;
import com.syvitia.sdk.payment.google.cache.CacheLoadingManager;
import com.syvitia.sdk.payment.google.processing.IGGPaymentTransactionHandleType;
import com.syvitia.sdk.payment.google.processing.TransactionCallback;
import com.syvitia.sdk.payment.google.processing.TransactionsManager;

import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Purchase;

import app.push.error.ErrorFactory;
import lib.sdk.util.MsgService2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Google in-app billing payment flow
 *
 */
public class GooglePaymentManager implements IGGPayment.IGGPurchaseListener,
											PaymentOperations,
											QueryPurchasesSchedule.QueryListener,
											TransactionCallback {

	public final static String TAG = "IGGPaymentNew";

	public final static String PAYMENT_TYPE_IN_APP = "1";
	public final static String PAYMENT_TYPE_SUBS = "5";
	/**
	 * Request code passed to both purchase launch calls; the results come back through
	 * onActivityResult.
	 */
	public final static int PURCHASE_REQUEST_CODE = 53714;

	/**
	 * Receives every outcome; the forwarders check it for null because destroy sets it to null.
	 */
	public IGGPayment.IGGPurchaseListener purchaseListener;
	
	public Activity activity = null;
	public IabHelper iabHelper = null;
    public IabBroadcastReceiver broadcastReceiver;
	public PaymentGatewayWrapper gatewayClient;
	/**
	 * Set true only when billing setup succeeds and set back to false in destroy; it gates
	 * onActivityResult, startPurchaseFlow and whether destroy stops the processor and checker.
	 */
	public AtomicBoolean available = new AtomicBoolean(false);
	/**
	 * Never reset to false, so an instance cannot be set up again after destroy.
	 */
	public boolean destroyed = false;

    public String gameId;
	public String IGGID;
	public IGGSDKConstant.PaymentType paymentType;
    public PaymentErrorMapper errorMapper = new PaymentErrorMapper();

	/**
	 * purchaseProcessor and pendingChecker are created only in onIabSetupFinished after a
	 * successful setup, so they stay null until then.
	 */
	public TransactionsManager purchaseProcessor;
	public InventoryQuerier purchaseQueryManager;
	public QueryPurchasesSchedule pendingChecker;

    /**
     * pay sets this to NORMAL with an empty orderId, and fraudPay sets it before each launch; the
     * in-app payload reads both values.
     */
    public IGGSDKConstant.OrderType orderType;
    public String orderId;

	public GooglePaymentManager(Activity activity, IGGSDKConstant.PaymentType paymentType,
						  String gameId, String iggId) {
		this.gameId = gameId;
		this.IGGID = iggId;
		this.paymentType = paymentType;
		this.activity = activity;
	}

    @Override
    public void initialize(IGGPayment.IGGPurchaseListener listener) {
        this.purchaseListener = listener;

        purchaseQueryManager = new InventoryQuerier(activity, paymentType);
        gatewayClient = new PaymentGatewayWrapper(gameId, IGGSDK.sharedInstance().getSecretKey());

        setupIabHelper();
    }

    @Override
    public boolean isAvailable() {
        return available.get();
    }

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("PayActivity", "onActivityResult(" + requestCode + "," + resultCode + "," +
                (data != null ? data.getExtras() : null));
		if (iabHelper == null) {
			return false;
		}

		return isAvailable() && iabHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void receivedBroadcast() {
		pendingChecker.queryPurchases();
	}

	@Override
	public void onError(int errorCode) {
		if (pendingChecker != null) {
			pendingChecker.reset(errorCode);
		}
	}

	@Override
	public void onTransactionDelivered(Purchase purchase, String orderId, IGGPaymentDeliveryState deliveryState) {
		finishPurchase(purchase, orderId, deliveryState);
	}

	@Override
	public void onTransactionHandled(IGGPaymentTransactionHandleType handleType,
									 Purchase purchase) {
		// nothing to do
	}

	@Override
	public void onTransactionFailed(IGGPaymentTransactionHandleType handleType,
									Purchase purchase) {
		IGGPayment.IGGPurchaseFailureType failureType = IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY;
		onIGGPurchaseFailed(IGGException.fromCode("" + failureType.ordinal()), failureType, purchase);
	}

	private void unregisterBroadcastReceiver() {
		try {
            if (broadcastReceiver != null)
			IGGSDK.sharedInstance().getApplication().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeIabHelper() {
		Log.d(TAG, "Destroying helper.");
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
	}

    @Override
    public void destroy() {
        Log.d(TAG, "destroy.");

        destroyed = true;
        purchaseListener = null;

        if (isAvailable()) {
            unregisterBroadcastReceiver();
			pendingChecker.stop();
			purchaseProcessor.stop();
        }

        purchaseQueryManager.destroy();
        disposeIabHelper();
        available.set(false);
    }

	@Override
	public void onQueryResult(IGGException e, List<Purchase> purchases) {
		// Null or empty results are skipped; all other purchases are queued with the transaction
		// manager.
		if (purchases != null && purchases.size() > 0) {
			purchaseProcessor.addPurchases(purchases);
		}
	}

	@Override
	public void onIabSetupFinished(IabResult results) {
	    // ignore setup results that arrive after destroy()
		if (destroyed) {
			return;
		}

		// A failed setup leaves available false and creates no receiver, processor or checker, so
		// later launches end with the 120303 starting error.
		if (!results.isSuccess()) {
			Log.e(TAG, "Problem setting up in-app billing(instance of QueryHelper): " + results);
			onIGGPurchasePreparingFinished(errorMapper.mapResponse(results));
			return;
		} else {
			Log.i(TAG, "QueryHelper startSetup Success");
		}

		// Availability is set before the success callback, so a listener reacting to it already
		// sees isAvailable as true.
		available.set(true);
		onIGGPurchasePreparingFinished(IGGException.success());

        // Register the broadcast receiver for purchase updates
        if (broadcastReceiver == null) {
            Log.e(TAG, "iabBroadcastReceiver register");
            broadcastReceiver = new IabBroadcastReceiver(this);
            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            IGGSDK.sharedInstance().getApplication().
					registerReceiver(broadcastReceiver, broadcastFilter);
        }

		purchaseProcessor = new TransactionsManager(activity, paymentType, gameId, IGGID);
		purchaseProcessor.start(this);
		pendingChecker = new QueryPurchasesSchedule(activity, paymentType);
		pendingChecker.start(this);
    }
	
	@Override
	public void onIabPurchaseFinished(final IabResult result, Purchase info) {
		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);

		// Both kinds of failure are reported to the listener without reaching the transaction
		// manager.
		if (result.isFailure()) {
			Log.e(TAG, "Error purchasing: " + result);
			// -1005: purchase canceled by the user
			if (result.getResponse() == -1005) {
				onIGGPurchaseFailed(errorMapper.mapResponse(result),
						IGGPayment.IGGPurchaseFailureType.IAB_CANCELED, info);
			} else {
				onIGGPurchaseFailed(errorMapper.mapResponse(result),
						IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, info);
			}
            return;
		}

		Log.d(TAG, "Purchase successful try to post to igg");
		// The transaction manager reports back through this object's TransactionCallback methods,
		// because it was started with this.
		purchaseProcessor.commitPurchase(info);
		Log.d(TAG, "out OnIabPurchaseFinishedListener");
	}

	/**
	 * Report a delivered purchase, with its cached in-app item if any, to the listener
	 */
	private void finishPurchase(Purchase info, String deliveryOrderId,
								IGGPaymentDeliveryState deliveryState) {
		IGGPaymentGatewayResult gatewayResult = new IGGPaymentGatewayResult();
		gatewayResult.setDeliveryState(deliveryState);
		gatewayResult.setIGGID(deliveryOrderId);

		// The item lookup runs only when a delivery state exists; success is reported either way.
		if (deliveryState != null) {
			Log.d(TAG, "item purchase state:" + deliveryState);
			List<IGGGameItem> iggItems = CacheLoadingManager.getInstance().getInAppItems();
			if (iggItems == null || iggItems.size() == 0) {
				// no item list
			} else {
				// A non-numeric SKU leaves the id at 0, so it can match only an item with id 0;
				// for example, SKU "1001" matches the cached in-app item with id 1001.
				int googleItemId = 0;
				try {
					googleItemId = Integer.parseInt(info.getSku());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d(TAG, "itemId:" + googleItemId);
				for (IGGGameItem item : iggItems) {
					if (item.getId().intValue() == googleItemId) {
						Log.d(TAG, "item type:" + item.getType());
						gatewayResult.setItem(item);

						break;
					}
				}
			}
		}

		onIGGPurchaseFinished(IGGException.success(), info, gatewayResult);
	}

	/**
	 * Returns the cached subscription item whose id, as a string, equals the product id, or null
	 * when the cache is empty or no item matches.
	 */
	private IGGGameItem findSubsItem(String purchaseItemId) {
		List<IGGGameItem> items = CacheLoadingManager.getInstance().getSubsItems();
		if (items != null && items.size() > 0) {
			for (IGGGameItem item : items) {
				if (TextUtils.equals(item.getId().toString(), purchaseItemId)) {
					return item;
				}
			}
		}

		return null;
	}

	private void setupIabHelper() {
		// Any exception from creating or starting the helper is reported as a preparing failure
		// with an IAB_SETUP-based code, and available stays false.
		try {
			// create the iab helper
			iabHelper = BillingHelperFactory.createBillingHelper(activity, paymentType);
			iabHelper.startSetup(this);
		} catch (Exception e) {
			e.printStackTrace();
			onIGGPurchasePreparingFinished(ErrorFactory.createErrorWithCode("120303", "10", IGGPayment.IGGPurchaseFailureType.IAB_SETUP.ordinal()));
		}
	}

	// Pair<Boolean, String>
	// bool : true 应用内商品已经有关联可续费商品
	// String : 可续费的商品id
	private Pair<Boolean, String> checkAssociatedSubscription(String purchaseItemId) {
		// Any cached in-app item with this id and with category 99 and type 1 counts as linked;
		// the subscription id is empty when that item stores none.
		List<IGGGameItem> items = CacheLoadingManager.getInstance().getInAppItems();
		if (items != null && items.size() > 0) {
			for (IGGGameItem item : items) {
				if (TextUtils.equals(item.getId().toString(), purchaseItemId)) {
					if (item.getCategory() == 99 && item.getType() == 1) {
						String id = "";
						if (item.getAssociatedSubscriptionItemId() != null) {
							id = item.getAssociatedSubscriptionItemId().toString();
						}

						return new Pair<>(true, id);
					}
				}
			}
		}

		return new Pair<>(false, "");
	}

	@Override
	public void fraudPay(String productId, String orderId) {
		// Goes straight to the in-app flow, without the associated-subscription gateway check that
		// pay performs.
		orderType = IGGSDKConstant.OrderType.FRAUD_REPAY;
		this.orderId = orderId;

		startPurchaseFlow(productId, false);
	}

	@Override
	public void pay(String productId) {
		orderType = IGGSDKConstant.OrderType.NORMAL;
		orderId = "";

		// A linked in-app item first needs a gateway check against its subscription id. For
		// example, product "A" linked to "S" queries "S" and then still launches "A" as an in-app
		// purchase. A linked item with an empty id launches directly.
		Pair<Boolean, String> result = checkAssociatedSubscription(productId);
		if (result.first && !TextUtils.isEmpty(result.second)) {
			startGatewayPurchase(productId, result.second, true);
		} else {
			startPurchaseFlow(productId, false);
		}
	}

	/**
	 * Check if subscription is done before purchase begin
	 */
	@Override
	public void subscribeTo(final String productId) {
		// An existing subscription yields the matching cached subscription item, possibly null,
		// instead of a purchase; otherwise the gateway is checked with the product id itself, and
		// a subscription flow follows.
		checkSubscribed(productId, new IGGSubscriptionStateListener() {
			@Override
			public void onGetSubscriptionState(IGGException result, boolean isSubscribed) {
				Log.i(TAG, "hasSubscribed:" + isSubscribed);
				if (isSubscribed) {
					onIGGSubscriptionShouldMakeRecurringPaymentsInstead(findSubsItem(productId));
				} else {
					startGatewayPurchase(productId, productId, false);
				}
			}
		});
	}

	/**
	 * Determine if already subscription
	 */
	private void checkSubscribed(final String subscriptionId,
								 final IGGSubscriptionStateListener listener) {
		purchaseQueryManager.query(new InventoryQuerier.InventoryListener() {
			@Override
			public void onInventoryResult(IGGException result, List<Purchase> subscriptions) {
				boolean hasSubscription = false;

				if (subscriptions != null && subscriptions.size() > 0) {
					for (Purchase info : subscriptions)	{
						if (TextUtils.equals(info.getItemType(), "subs")) {
							// Only the first seven characters are compared, and both strings must
							// be longer than seven. For example, "abcdefg_1" and "abcdefg_2" count
							// as subscribed, while an id of exactly seven characters never
							// matches.
							if (info.getSku().length() > 7 &&
									subscriptionId.length() > 7 &&
									TextUtils.equals(info.getSku().substring(0, 7),
													subscriptionId.substring(0, 7))) {
								hasSubscription = true;
								break;
							}
						}
					}
				}

				// The query error is passed on unchanged, but subscribeTo decides only on the
				// flag.
				listener.onGetSubscriptionState(result, hasSubscription);
			}
		});
	}

	private void startGatewayPurchase(final String productId, final String queryId,
									  final boolean associatedSubscription) {
		gatewayClient.loadGameItems(IGGID, gameId, queryId,
				new IGGNewPaymentGateway.AvailabilityCallback() {
			@Override
			public void onResult(IGGException result, boolean rejected, IGGNewPaymentGateway.RetryInfo info) {
				// The flag is inverted here: pay's linked-subscription path launches an in-app
				// flow, and subscribeTo's path launches a subscription flow. A rejection ends with
				// a 120305 starting error.
				if (!rejected) {
					// do purchase flow
					startPurchaseFlow(productId, !associatedSubscription);
				} else {
					onIGGPurchaseStartingFinished(ErrorFactory.createErrorWithCode("120305", "10", 101));
				}
			}
		});
	}

	private void startPurchaseFlow(String productId, boolean isSubscription) {
		// This check also catches calls made before setup finished or after destroy.
		if (!available.get()) {
			onIGGPurchaseStartingFinished(ErrorFactory.createErrorWithCode("120303", "10", 101));
			return;
		}

		boolean itemHasPurchased = false;
		Purchase hasPurchasedItem = null;
		// Only in-app launches look for a pending purchase with the same SKU; a match is committed
		// to the transaction manager instead of opening a new Google purchase.
		if (!isSubscription) {
			List<Purchase> purchases = purchaseProcessor.getPendingPurchases();
			if (purchases != null) {
				for (Purchase item : purchases) {
					Log.e(TAG, "The last  unconsumed product ID:" + item.getSku());
					if (item.getSku().equals(productId)) {
						itemHasPurchased = true;
						hasPurchasedItem = item;
						break;
					}
				}
			}
		}

		if (itemHasPurchased) {
			Log.d(TAG, "you have by the item just post to igg:" + productId);
			purchaseProcessor.commitPurchase(hasPurchasedItem);
		} else {
			Log.d(TAG, "try to buy flow " + productId);

			if (iabHelper == null) {
				Log.e(TAG, "There is reasons: Payment initialization failed");
				onIGGPurchaseStartingFinished(ErrorFactory.createErrorWithCode("120303", "10", 101));
			} else {
				// Refuses to launch while the helper runs another asynchronous operation, and
				// reports 120304 instead.
				if (iabHelper.isAsyncInProgress()) {
					Log.e(TAG, "There is  reasons: Last orders are consuming,please wait retry");
					onIGGPurchaseStartingFinished(ErrorFactory.createErrorWithCode("120304", "10", 101));
					return;
				}
				try {
					Bundle bundle = new Bundle();
					// Both launches carry the same extras bundle and differ only in payload:
					// subscriptions use IGGID and gameId, while in-app items use IGGID with the
					// current orderType and orderId.
					MsgService2 service = new MsgService2();
					bundle.putString("accountId", service.encode("IGGID:" + IGGID));
					if (isSubscription) {
						iabHelper.launchSubscriptionPurchaseFlow(activity, productId, PURCHASE_REQUEST_CODE, this,
	                            IGGPaymentPayload.generateSubItemPayload(IGGID, gameId), bundle);
					} else {
						iabHelper.launchPurchaseFlow(activity, productId, PURCHASE_REQUEST_CODE, this,
	                            IGGPaymentPayload.generateInAppItemPayload(IGGID, orderType, orderId),
								bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "Error launching purchase flow. Another async operation in progress.");
					onIGGPurchaseFailed(ErrorFactory.createErrorWithCode("120304", "10", 301),
							IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, null);
				}
			}
		}
		Log.d(TAG, "out pay");
	}

	/**
	 * callback
	 */

	@Override
	public void onIGGPurchasePreparingFinished(IGGException e) {
		// Each forwarder below drops the event once destroy has cleared the listener.
		if (purchaseListener != null) {
			purchaseListener.onIGGPurchasePreparingFinished(e);
		}
	}

	@Override
	public void onIGGPurchaseStartingFinished(IGGException e) {
		if (purchaseListener != null) {
			purchaseListener.onIGGPurchaseStartingFinished(e);
		}
	}

	@Override
	public void onIGGPurchaseFinished(IGGException e, Purchase info, IGGPaymentGatewayResult gatewayResult) {
		if (purchaseListener != null) {
            purchaseListener.onIGGPurchaseFinished(e, info, gatewayResult);
		}
	}

	@Override
	public void onIGGPurchaseFailed(IGGException e, IGGPayment.IGGPurchaseFailureType type, Purchase info) {
		if (purchaseListener != null) {
            purchaseListener.onIGGPurchaseFailed(e, type, info);
		}
	}

	@Override
    public void onIGGSubscriptionShouldMakeRecurringPaymentsInstead (IGGGameItem subscription) {
        if (purchaseListener != null) {
            purchaseListener.onIGGSubscriptionShouldMakeRecurringPaymentsInstead(subscription);
        }
    }

	@Override
	public String getIggId() {
		return IGGID;
	}

	@Override
	public void setIggId(String iggId) {
		this.IGGID = iggId;
	}

	@Override
	public String getGameId() {
		return gameId;
	}

	@Override
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public IabHelper getIABHelper() {
		return iabHelper;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public IGGSDKConstant.PaymentType getPaymentType() {
		return paymentType;
	}
}
