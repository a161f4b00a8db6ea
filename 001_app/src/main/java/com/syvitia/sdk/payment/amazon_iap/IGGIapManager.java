/*
 * Runs the Amazon in-app purchase flow for game items. loadItems fetches the item list from the
 * server, and the product data that Amazon returns is collected into productMap, which pay checks
 * before starting a purchase. Receipts are passed to handleReceipt, and consumable ones are
 * submitted to the payment gateway; Amazon is then told of fulfillment and the listener hears the
 * outcome. itemsLoaded allows only one load at a time and goes back to true when a load finishes
 * or fails. initialize must be called before any Amazon callback arrives, since every outcome is
 * reported through purchaseListener.
 */
package com.syvitia.sdk.payment.amazon_iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.bean.IGGGameItem;

import app.push.error.ErrorFactory;
import app.push.request.PaymentItemsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  A class to manage game item in-app purchase, getting available game items for purchasing.
 */
public class IGGIapManager {

	public static final String TAG = "IGGLapManager";

    /**
     * Bit flags for purchaseLimit. Both is 1|2 = 3, so a caller can test each limit with a bitwise
     * AND.
     */
    public static final int IGGPaymentPurchaseLimitationNone = 0;
	public static final int IGGPaymentPurchaseLimitationUser = 1;
	public static final int IGGPaymentPurchaseLimitationDevice = 2;
	public static final int IGGPaymentPurchaseLimitationBoth = (IGGPaymentPurchaseLimitationUser|IGGPaymentPurchaseLimitationDevice);

	public enum IGGPurchaseFailureType {
		IAB_SETUP, IAB_PURCHASE, INVALID_PRODUCT_PURCHASE, IGG_GATEWAY
	}

	public enum AmazonPreparingFailureType{
		GET_USER_DATA,GET_PRODUCT_DATA
	}
	
	public interface IGGPurchaseListener{
		public void onIGGPurchaseFinished(Receipt receipt);
		public void onIGGPurchaseFailed(IGGPurchaseFailureType type, String message);
		public void onIGGGetPurchaseProuduct(Map<String, Product> productMap);
		public void onIGGPurchasePreparingFailedFinished(AmazonPreparingFailureType failureType,String message);
	}
	
	public interface PaymentItemsListener {
		void onPaymentItemsLoadFinished(IGGException exception, List<IGGGameItem> paymentItems);
	}

	public String gameId;
	public String iggId;
	public IGGPurchaseListener purchaseListener;
	public IGGUserIapData userIapData;
	/**
	 * Bitmask of the IGGPaymentPurchaseLimitation flags, OR-ed in from the user_limit and
	 * device_limit fields of a successful loadItems response.
	 */
	public int purchaseLimit = 0;
	
	/**
	 * Batch size used to work out how many product-data responses to wait for after a load.
	 */
	public static final int SEARCHPRECOUNT = 20;
	public int itemCount;
	/**
	 * Product-data responses still expected. loadItems sets it and getValidPurchaseForSkus counts
	 * it down.
	 */
	public int searchTimes;
	/**
	 * True when no item load is in progress. loadItems sets it to false, and it returns to true on
	 * any failure or when the last expected product-data response arrives.
	 */
	public AtomicBoolean itemsLoaded = new AtomicBoolean(true);

	public final Context context;

	/**
	 * Maps each SKU to its Amazon Product, merged from every product-data response. pay only
	 * accepts SKUs present here, and loadItems refuses to run while the map is non-empty.
	 */
	public Map<String,Product> productMap;
	
	public IGGIapManager(Activity context, String gameId, String iggId) {
		this.gameId = gameId;
		this.iggId = iggId;
		this.context = context;
		this.productMap = new HashMap<String,Product>();
	}
	

	/**
	 * Called when Amazon's user data, product data or purchase updates fail. It ends the pending
	 * load so loadItems can be tried again, then passes the failure type and message on.
	 */
	public void PurchasePrepare(AmazonPreparingFailureType amazonPreparingFailureType,String s){
		itemsLoaded.set(true);
		purchaseListener.onIGGPurchasePreparingFailedFinished(amazonPreparingFailureType,s);
	}

	/**
	 * Emptying productMap also lifts the loadItems guard, so items can be loaded again after
	 * dispose.
	 */
	public void dispose() {
		if(productMap!=null&&productMap.size()>0){
			productMap.clear();
		}
		
	}

	public int getPurchaseLimit() {
		return purchaseLimit;
	}

	//查询用户是否有未履行的IAP交易
	public void getPurchaseUpdates(boolean reset){
		// With reset set to true, Amazon returns all receipts from the start; with false, it
		// continues from the last position. The answers arrive in
		// IGGIapPurchasingListener.onPurchaseUpdatesResponse.
		PurchasingService.getPurchaseUpdates(reset);
	}

	/**
	 * The answer arrives asynchronously in onUserDataResponse, which stores it through
	 * setAmazonUserId.
	 */
	public void getUserData(){
		PurchasingService.getUserData();
	}

	public IGGUserIapData getUserIapData() {
		return userIapData;
	}

	/**
	 * Takes one batch of product data: merges it into productMap and counts searchTimes down. Only
	 * when searchTimes reaches zero is the load marked finished and the whole map handed to the
	 * listener, so with searchTimes 3 the listener fires on the third response.
	 */
	public void getValidPurchaseForSkus(Map<String, Product> productDataMap){

		for (Map.Entry<String, Product> stringProductEntry : productDataMap.entrySet()) {
			Log.e(TAG, "Key = "+ stringProductEntry.getValue().getSku()+" " + "sku="+
					stringProductEntry.getValue().getPrice());
		}

		this.productMap.putAll(productDataMap);
		// The guard stops the counter going below zero. Any response that arrives after the count
		// is exhausted hands the full map to the listener again.
		if (searchTimes != 0){
			Log.e(TAG,"searchTimes"+searchTimes);
			searchTimes--;
		}
		Log.e(TAG,"second searchTimes:"+searchTimes);

		if(searchTimes == 0){
			itemsLoaded.set(true);
			purchaseListener.onIGGGetPurchaseProuduct(productMap);
		}

	}

	/**
	 * Cancelled receipts are sent to the gateway without fulfillment; all others are submitted
	 * and, once the gateway answers, fulfilled with Amazon and reported. The gateway callback runs
	 * later, so its outcome is not covered by the surrounding catch.
	 */
	public void handleConsumablePurchase(final Receipt receipt, final UserData userData) {
		try {
			if (receipt.isCanceled()) {
				Log.e(TAG, "Canceled receiptId:" + receipt.getReceiptId());
				revokeConsumablePurchase(receipt, userData);
			} else {
				Log.i(TAG, "receiptId:" + receipt.getReceiptId());
				Log.i(TAG, "userId:" + userData.getUserId());
				Log.i(TAG, "iggId:" + iggId);
				Log.i(TAG, "sku:" + receipt.getSku());

					new IGGPaymentGateway().submit(receipt.getReceiptId(), userData.getUserId(), gameId, iggId, receipt.getSku(), null,
							new IGGPaymentGateway.SubmittalAmazonOfPurchaseFinishedListener() {
								@Override
								public void onIGGPurchaseSubmittalFinished(boolean success, boolean retry, String errorMessage) {
									// Fulfillment is sent to Amazon and success reported only when
									// both success and retry are true. Every other combination
									// reports IGG_GATEWAY with the SKU and sends no fulfillment.
									if (success && retry) {
										Log.e(TAG, "------------PurchasingService.notifyFulfillment-----------------.");
										PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);

										Log.i(TAG, "purchase success.");
										purchaseListener.onIGGPurchaseFinished(receipt);
									} else {
										purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.IGG_GATEWAY, receipt.getSku());
									}
								}
							});

			}
		} catch (Throwable ex) {
			// Any throwable from the synchronous part, such as a null receipt or userData, ends as
			// an IAB_PURCHASE failure. The SKU is read only when the receipt has one; otherwise
			// null is reported.
			Log.e(TAG, "Purchase cannot be completed, please retry");
			//NullPointerException throw if receipt is null
			String sku = null;
			if (receipt != null && receipt.getSku() != null) {
				sku = receipt.getSku();
			}
			purchaseFailed(sku);
		}
	}

	/**
	 * Only consumable receipts are acted upon. Entitlement and subscription receipts fall through
	 * without any callback.
	 */
	public void handleReceipt(Receipt receipt, UserData userData){
		switch(receipt.getProductType()) {
			case CONSUMABLE:
				handleConsumablePurchase(receipt, userData);
				break;
			case ENTITLED:
				break;
			case SUBSCRIPTION:
				break;
		}
	}

	public void initialize(IGGPurchaseListener listener){
		this.purchaseListener = listener;
	}

	public boolean isLoadItemsEnd() { return itemsLoaded.get(); }

	/**
	 * Returns false without contacting Amazon when the SKU is not in productMap. A true result
	 * only means the purchase request was sent; the result arrives in onPurchaseResponse.
	 */
	public boolean pay(String sku) {
		if (productMap.containsKey(sku)) {
			PurchasingService.purchase(sku);
			return true;
		} else return false;
	}

	public void purchaseFailed(String sku) {
		Log.e(TAG,"purchaseFailed sku:"+sku);
		purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.IAB_PURCHASE, sku);
	}

	public void purchaseInvalidProductFailed(String sku){
		Log.e(TAG,"purchaseInvalidProductFailed sku:"+sku);
		purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.INVALID_PRODUCT_PURCHASE,sku);
	}

	/**
	 * A null userId clears the stored data. A new IGGUserIapData is made only when the id differs
	 * from the stored one, so a new marketplace for the same id keeps the earlier value.
	 */
	public void setAmazonUserId(String userId, String marketplace) {
		if (userId == null) {
			if (userIapData==null) {
				return;
			};
			userIapData = null;
		} else {
			if (userIapData == null || !userId.equals(userIapData.getAmazonUserId())) {
				userIapData = createUserIapData(userId, marketplace);
			}
		}
	}

	/**
	 * Wraps a failed request's error in a payment error chosen by its numeric code: 4000 or 6000
	 * give 120402/32, 5000 or 5001 give 120403/20, and anything else gives 120401/10. The original
	 * is attached as the underlying exception. A code that does not parse leaves code at 0, so a
	 * code such as "abc" takes the default branch.
	 */
	private IGGException toPaymentException(IGGException error) {
		IGGException paymentException = IGGException.fromCode(error.getCode());
		int code = 0;
		try {
			code = Integer.parseInt(error.getCode());
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (code){
			case 4000:
			case 6000:
				paymentException = IGGException.fromCodeAndSituation("120402",
						"32").setUnderlyingException(paymentException);
				break;
			case 5000:
			case 5001:
				paymentException = IGGException.fromCodeAndSituation("120403",
						"20").setUnderlyingException(paymentException);
				break;
			default:
				paymentException = IGGException.fromCodeAndSituation("120401",
						"10").setUnderlyingException(paymentException);
		}

		return paymentException;
	}

	private IGGUserIapData createUserIapData(String s,String s1) {
		return new IGGUserIapData(s,s1);
	}

	/**
	 * Sends the cancelled receipt to the gateway with the same arguments as a normal submission.
	 * The answer is only logged, and no listener is told.
	 */
	private void revokeConsumablePurchase(final Receipt receipt, final UserData userData) {
		new IGGPaymentGateway().submit(receipt.getReceiptId(), userData.getUserId(), gameId, iggId, receipt.getSku(), null,
				new IGGPaymentGateway.SubmittalAmazonOfPurchaseFinishedListener() {
					@Override
					public void onIGGPurchaseSubmittalFinished(boolean success, boolean retry, String receiptId) {
						Log.e(TAG, "revokeConsumablePurchase  receiptId：" + receiptId + " submit ");
					}
				});
	}

	public void loadItems(PaymentItemsListener listener) {
		loadItems("amazonmobile", listener);
	}

	/**
	 * Refuses to start while productMap already holds products (code 101) or a load is running
	 * (code 102). On success the items go to the listener at once, but itemsLoaded stays false
	 * until getValidPurchaseForSkus counts searchTimes down to zero.
	 */
	public void loadItems(String paymentType, final PaymentItemsListener listener) {
		if (productMap != null && productMap.size() > 0) {
			listener.onPaymentItemsLoadFinished(ErrorFactory.createErrorWithCode("120405",
					"10", 101), null);
			return;
		}
		if (!itemsLoaded.get()) {
			Log.d(TAG, "上次请求未结束，请等待结束后重新获取商品信息");
			listener.onPaymentItemsLoadFinished(ErrorFactory.createErrorWithCode("120405",
					"10", 102), null);
			return;
		}
		itemsLoaded.set(false);

		PaymentItemsRequest request = new PaymentItemsRequest();

		request.loadPaymentItems(iggId, paymentType, new PaymentItemsRequest.PaymentItemsCallback() {
			@Override
			public void onPaymentItemsLoadFinished(IGGException exception, String responseString) {

				// Failures of the request, a non-zero error code in the body, and malformed JSON
				// all set itemsLoaded back to true before reporting, so the next loadItems call is
				// allowed.
				if (exception.isFailure()) {
					itemsLoaded.set(true);
					listener.onPaymentItemsLoadFinished(toPaymentException(exception), null);
					return;
				}
				Log.e(TAG, "responseString:" + responseString);

				List<IGGGameItem> items = new ArrayList<>();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(responseString);
					JSONObject jsonObjectError = jsonObject.getJSONObject("error");
					if(jsonObjectError.getInt("code")==0){
						JSONObject data = jsonObject.getJSONObject("data");

						//user_limit
						Boolean  ifLimit = data.getBoolean("user_limit");
						Log.i(TAG,"ifLimit=>"+ifLimit);
						if (ifLimit) {
							purchaseLimit |= IGGPaymentPurchaseLimitationUser;
						}

						//device_limit
						Boolean ifDeviceLimit = data.getBoolean("device_limit");
						Log.i(TAG,"ifDeviceLimit=>"+ifDeviceLimit);
						if (ifDeviceLimit) {
							purchaseLimit |= IGGPaymentPurchaseLimitationDevice;
						}

						String cardData = data.getString("card_data");
						JSONArray cardDataArray = new JSONArray(cardData);
						itemCount = cardDataArray.length();
						// The number of responses to wait for is itemCount divided by
						// SEARCHPRECOUNT, rounded up. For example, 45 items give 45/20 = 2, plus 1
						// for the remainder, so 3; exactly 40 give 2; none give 0.
						searchTimes = itemCount / SEARCHPRECOUNT;
						if (itemCount % SEARCHPRECOUNT!=0){
							searchTimes++;
						}
						for (int i = 0; i < cardDataArray.length(); i++) {
							JSONObject json = cardDataArray.getJSONObject(i);
							// If any element fails to parse with a JSONException, the whole load
							// fails with code 301 and no partial list is delivered.
							IGGGameItem item = IGGGameItem.createFromJSON(json);
							items.add(item);
						}
						listener.onPaymentItemsLoadFinished(IGGException.success(), items);
					}else{
						itemsLoaded.set(true);
						listener.onPaymentItemsLoadFinished(ErrorFactory.createErrorWithCode("120404",
								"10", 103), null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					itemsLoaded.set(true);
					listener.onPaymentItemsLoadFinished(ErrorFactory.createErrorWithCode("120401",
							"10", 301), null);
				}
			}
		});
	}

}
