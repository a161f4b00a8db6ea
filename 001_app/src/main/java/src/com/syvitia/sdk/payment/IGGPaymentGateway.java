/*
 * Posts a store's purchase proof to a pay callback endpoint chosen by payment type and game id,
 * then turns the JSON reply's code into a callback or listener result. Each submit overload resets
 * retryCount, builds form parameters and hands them to its matching post method. On a transport
 * error, an empty body or a parse failure, that method reposts the same parameter map once before
 * reporting failure. Reply headers go through parseDirectives, which stores a retry interval in
 * IGGPaymentStorage and may time the exchange from startTime and post that to a report endpoint.
 */
package com.syvitia.sdk.payment;

import android.text.TextUtils;
import android.util.Log;

import com.android.trivialdrives.util.PurchaseReceipt;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.PayUrlBuilder;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.http.HttpRequester;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits purchase receipts to the pay callback endpoints. Each submission first posts to the
 * PAY_PELRIVIK host, then retries once on the PAY_APP_IGG host. retryCount and startTime are
 * instance fields that each submit resets, so an instance runs one submission at a time.
 */
public class IGGPaymentGateway extends HttpRequester {

	private static final String TAG = "IGGPaymentGateway";

	/**
	 * Default interval, returned when the reply has no usable X-IGG-DIRECTIVES retry_interval and
	 * passed to the callback after the final failed attempt.
	 */
	public static final int RETRY_INTERVAL = 30;

	/**
	 * Set to 0 by each submit and to 1 when the single fallback post is sent, so a second failure
	 * reports failure instead of posting again.
	 */
	private int retryCount;

	/**
	 * Set in each submit and before the GooglePlay and Amazon fallback posts; reportProfile
	 * subtracts it from the reply time to get seconds_cost.
	 */
	private long startTime;

	/**
	 * Result sink for the receipt overload: success is true only for reply codes 0, 1 or 2, and
	 * state is null whenever success is false.
	 */
	public static interface PaymentDeliveryCallback {
		/**
		 * @param receipt
		 *            receipt of processed purchase
		 * @param retryInterval
		 *            time interval for submittal retries
		 */
		void onDeliveryResult(boolean success, IGGPaymentDeliveryState state, PurchaseReceipt receipt, int retryInterval);
	}

	/**
	 * Listener of the tstore overload; every call postPayTstore makes passes isFinished as true.
	 */
	public static interface SubmittalPurchaseFinishedListener {
		void onIGGPurchaseSubmittalFinished(boolean isFinished,boolean isSuccess,String iapId);
	}

	/**
	 * Listener of the amazon_mobile overload; isFinished and isSuccess are both true only for
	 * reply code 0, and both false otherwise.
	 */
	public static interface SubmittalAmazonOfPurchaseFinishedListener {
		void onIGGPurchaseSubmittalFinished(boolean isFinished,boolean isSuccess,String iapId);
	}
	
	/**
	 * Receipt overload: BAZAAR receipts go to the cafebazaar callback path and any other type to
	 * the android path, with the receipt's signed data and signature as form fields.
	 */
	public void submit(IGGSDKConstant.PaymentType paymentType, PurchaseReceipt receipt, String payGameID, String iggId, PaymentDeliveryCallback callback) {
		retryCount = 0;
		String signature=receipt.mSignature;
		String signedData=receipt.mSignedData;
		String url;
		if(paymentType==IGGSDKConstant.PaymentType.BAZAAR)
			url= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "cafebazaar/callback.php")+"?gameid="+payGameID;
		else
			url= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "android/callback.php")+"?gameid="+payGameID;
		HashMap<String, String> httpParams = new HashMap<String, String>();
		Log.e(TAG, "signed_data: "+signedData+"");
		Log.e(TAG, "signature: "+signature+"");
		Log.e(TAG, "u_id: "+iggId+"");
		Log.e(TAG, "orderId: "+receipt.mOrderId+"");
		Log.e(TAG, "mSku: "+receipt.mSku+"");
		Log.e(TAG, "mDeveloperPayload: "+receipt.mDeveloperPayload+"");
		httpParams.put("signed_data", signedData);
		httpParams.put("signature", signature);
		// The id is parsed to an int and printed again, so "0042" is sent as "42"; a non-numeric
		// or out-of-range id throws NumberFormatException here, before any request is made.
		httpParams.put("u_id", Integer.valueOf(iggId).toString());
		startTime = System.currentTimeMillis();
		postPayGooglePlay(paymentType,payGameID,url, httpParams, receipt, callback);
	}

	/**
	 * Posts params with a 15000 ms timeout and device-info headers; the listener decides the
	 * outcome and may call this method again with the fallback URL, reusing the same params map.
	 */
	public void postPayGooglePlay(final IGGSDKConstant.PaymentType paymentType, final String payGameID,final String url, final HashMap<String, String> params, final PurchaseReceipt receipt, final PaymentDeliveryCallback callback) {
		super.postRequest(url, params, 15000, new IGGDeviceInfoHeaderDelegate(IGGSDK.getInstance().application), new HeadersRequestListener() {
			@Override
			public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String body) {
				// A transport error, a null body or an empty body all count as failures; only the
				// first such failure triggers the fallback post.
				if (error.isError() || body == null || body.equals("")) {
					if (retryCount <= 0) {
						retryCount++;
						// Directives are read even from a failed reply; a null headers map makes
						// the lookup throw inside parseDirectives, which then returns the default.
						parseDirectives(url, headers);
						String retryUrl;
						if(paymentType==IGGSDKConstant.PaymentType.BAZAAR)
							retryUrl= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "cafebazaar/callback.php")+"?gameid="+payGameID;
						else
							retryUrl= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "android/callback.php")+"?gameid="+payGameID;
						startTime = System.currentTimeMillis();
						postPayGooglePlay(paymentType,payGameID,retryUrl, params, receipt, callback);
					} else {
						// Second failure: no state, and the default interval rather than one from
						// the headers.
						callback.onDeliveryResult(false, null, receipt, RETRY_INTERVAL);
					}
				} else {
					try{
						// Parsed before the body, so the interval is stored even if the JSON below
						// fails to parse.
						int retryInterval = parseDirectives(url, headers);
						JSONObject object = new JSONObject(body);
						String code = object.getString("code");
						Log.i(TAG, "code in result" + code);
						// Codes map 0 to REQUEST_ACK, 1 to PROCESSING and 2 to DELIVERED; for
						// example, a body with code "2" yields success with DELIVERED and the
						// header's interval. Any other code is a failure with no retry.
						if (code.equals("0") || code.equals("1") || code.equals("2")) {
							IGGPaymentDeliveryState state = IGGPaymentDeliveryState.REQUEST_ACK;
							state = code.equals("0") ? IGGPaymentDeliveryState.REQUEST_ACK : state;
							state = code.equals("1") ? IGGPaymentDeliveryState.PROCESSING : state;
							state = code.equals("2") ? IGGPaymentDeliveryState.DELIVERED : state;
							callback.onDeliveryResult(true, state, receipt, retryInterval);
						} else {
							callback.onDeliveryResult(false, null, receipt, retryInterval);
						}
					}catch(Exception e){
						Log.d(TAG, "IOException");
						e.printStackTrace();
						if (retryCount <= 0) {
							retryCount++;
							String retryUrl;
							if(paymentType==IGGSDKConstant.PaymentType.BAZAAR)
								retryUrl= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "cafebazaar/callback.php")+"?gameid="+payGameID;
							else
								retryUrl= PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "android/callback.php")+"?gameid="+payGameID;
							startTime = System.currentTimeMillis();
							postPayGooglePlay(paymentType,payGameID,retryUrl, params, receipt, callback);
						} else {
							callback.onDeliveryResult(false, null, receipt, RETRY_INTERVAL);
						}
					}
				}
			}
		});
	}

	/**
	 * amazon_mobile overload: developerPayload is sent as both purchase_token and receipt_id, and
	 * the listener later receives it back as the iapId.
	 */
	public void submit(String developerPayload, String mUserId, String payGameID,String uid, String sku,String orderId, SubmittalAmazonOfPurchaseFinishedListener listener) {
		retryCount = 0;

		String url = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "amazon_mobile/callback.php")+ "?gameid="+payGameID;

		HashMap<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("purchase_token", developerPayload);
		httpParams.put("receipt_id", developerPayload);
		httpParams.put("amazon_user_id", mUserId);
		httpParams.put("v", "2");
		// server_id, sku and product_id are left out rather than sent empty when null; sku fills
		// both sku and product_id.
		if(orderId!=null){
		    httpParams.put("server_id",orderId);
		}

		if(sku!=null){
			httpParams.put("sku", sku);
			httpParams.put("product_id", sku);
		}
		// Same int round-trip as the receipt overload: "007" becomes "7", and a non-numeric uid
		// throws before posting.
		httpParams.put("u_id", Integer.valueOf(uid).toString());

		startTime = System.currentTimeMillis();
		postPayAmazon(payGameID,url, httpParams, listener);
	}

	/**
	 * Unlike postPayGooglePlay, directives are parsed before the error check, so a failed reply
	 * with headers also updates the stored interval.
	 */
	public void postPayAmazon(final String payGameID,final String url, final HashMap<String, String> params, final SubmittalAmazonOfPurchaseFinishedListener listener) {
		super.postRequest(url, params, 15000, new IGGDeviceInfoHeaderDelegate(IGGSDK.getInstance().application), new HeadersRequestListener() {
			@Override
			public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String body) {
				parseDirectives(url, headers);
				if (error.isError() || body == null || body.equals("")) {
					if (retryCount <= 0) {
						retryCount++;
						String retryUrl = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "amazon_mobile/callback.php")+ "?gameid="+payGameID;
						startTime = System.currentTimeMillis();
						postPayAmazon(payGameID,retryUrl, params, listener);
					} else {
						// After the fallback also fails, both flags are false, and the receipt id
						// from params identifies the purchase.
						listener.onIGGPurchaseSubmittalFinished(false, false, (String)params.get("receipt_id"));
					}
				} else {
					try{
						parseDirectives(url, headers);
						JSONObject object = new JSONObject(body);
						String code = object.getString("code");
						Log.i(TAG, "code in result" + code);
						if (code.equals("0")) {
							listener.onIGGPurchaseSubmittalFinished(true, true, (String)params.get("receipt_id"));
						} else {
							listener.onIGGPurchaseSubmittalFinished(false,false, (String)params.get("receipt_id"));
						}
					}catch(Exception e){
						Log.d(TAG, "IOException");
						e.printStackTrace();
						if (retryCount <= 0) {
							retryCount++;
							String retryUrl = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "amazon_mobile/callback.php")+ "?gameid="+payGameID;
							startTime = System.currentTimeMillis();
							postPayAmazon(payGameID,retryUrl, params, listener);
						} else {
							listener.onIGGPurchaseSubmittalFinished(false, false, (String)params.get("receipt_id"));
						}
					}
				}
			}
		});
	}

	/**
	 * tstore overload: txId, signData and iggId are posted as given, with no int parsing of the
	 * id, and null optional fields become empty strings, so client_ver, device_id and server_id
	 * are always in the form.
	 */
	public void submit(String payGameID, String txId, String signData, String iggId,String clientVer,String deviceId,String orderId,SubmittalPurchaseFinishedListener listener) {
		retryCount = 0;

		String url = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "tstore/callback.php")+ "?gameid="+payGameID;

		HashMap<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("txid", txId);
		httpParams.put("signdata", signData);
		httpParams.put("u_id", iggId);
		Log.e(TAG, "iggId:"+ iggId);
		Log.e(TAG, "txId:"+ txId);
		Log.e(TAG, "gameid:"+ payGameID);
		Log.e(TAG, "receiptId:"+ URLEncoder.encode(signData));
		if(clientVer==null)
			httpParams.put("client_ver", "");
		else
			httpParams.put("client_ver", clientVer);

		if(deviceId==null)
			httpParams.put("device_id", "");
		else
			httpParams.put("device_id", deviceId);

		if(orderId==null)
			httpParams.put("server_id","");
		else
			httpParams.put("server_id",orderId);


		startTime = System.currentTimeMillis();
		postPayTstore(payGameID,url, httpParams, listener);
	}

	/**
	 * The whole handler, listener calls included, sits inside one try, so any exception, even one
	 * thrown by the listener, takes the catch path and may trigger the single fallback post.
	 */
	public void postPayTstore(final String payGameID,final String url, final HashMap<String, String> params, final SubmittalPurchaseFinishedListener listener) {
		super.postRequest(url, params, 15000, new IGGDeviceInfoHeaderDelegate(IGGSDK.getInstance().application), new HeadersRequestListener() {
			@Override
			public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String body) {
				try
				{
					if (error.isError() || body == null || body.equals("")) {
						if (retryCount <= 0) {
							retryCount++;
							parseDirectives(url, headers);
							String retryUrl = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "tstore/callback.php")+ "?gameid="+payGameID;
							postPayTstore(payGameID,retryUrl, params, listener);
						} else {
							// isFinished is true here and in every other outcome of this method,
							// so only isSuccess tells a code 0 reply apart.
							listener.onIGGPurchaseSubmittalFinished(true, false, (String)params.get("receipt_id"));
						}
					} else {

						parseDirectives(url, headers);
						JSONObject object = new JSONObject(body);
						String code = object.getString("code");

						Log.e(TAG, "code in result:" + code);
						if (code.equals("0")) {
							listener.onIGGPurchaseSubmittalFinished(true, true, (String)params.get("receipt_id"));
						} else {
							listener.onIGGPurchaseSubmittalFinished(true,false, (String)params.get("receipt_id"));
						}
					}
				}catch(Exception e){
					Log.d(TAG, "IOException");
					e.printStackTrace();
					if (retryCount <= 0) {
						retryCount++;
						String retryUrl = PayUrlBuilder.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "tstore/callback.php")+ "?gameid="+payGameID;
						postPayTstore(payGameID,retryUrl, params, listener);
					} else {
						listener.onIGGPurchaseSubmittalFinished(true, false, (String)params.get("receipt_id"));
					}
				}
			}
		});
	}

	/**
	 * Reads the first X-IGG-DIRECTIVES value as JSON; for example,
	 * {"report_profile":true,"retry_interval":"60"} stores and returns 60 and posts a timing
	 * report for url. If either key is missing or the number won't parse, the exception is caught
	 * and 30 is returned without storing anything.
	 */
	private int parseDirectives(String url, Map<String, List<String>> headers) {
		int retryInterval = RETRY_INTERVAL;
		try {
			List<String> directiveValues = headers.get("X-IGG-DIRECTIVES");

			if (directiveValues != null) {
				String directiveValue = directiveValues.get(0);
				if (directiveValue != null) {
					boolean isReportProfile = false;
					isReportProfile = new JSONObject(directiveValue).getBoolean("report_profile");
					Log.i(TAG, "X-IGG-DIRECTIVES report_profile:" + isReportProfile);

					String retryIntervalStr = null;
					retryIntervalStr = new JSONObject(directiveValues.get(0)).getString("retry_interval");
					Log.i(TAG, "X-IGG-DIRECTIVES retry_interval:" + retryIntervalStr);
					if (retryIntervalStr != null) {
						retryInterval = Integer.parseInt(retryIntervalStr);
					} else {
						retryInterval = RETRY_INTERVAL;
					}

					// Persisted on every successful parse, so the value outlives this request.
					new IGGPaymentStorage(IGGSDK.getInstance().application).setRetryInterval(retryInterval);

					if (isReportProfile) {
						reportProfile(url);
					}
				} else {
					Log.e(TAG, "X-IGG-DIRECTIVES value is null");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "retryInterval:" + retryInterval);
		return retryInterval;
	}

	/**
	 * Builds the report endpoint from the base-url prefix plus the host taken from url, and posts
	 * the time elapsed since startTime in seconds.
	 */
	private void reportProfile(String url) {
		long interval = System.currentTimeMillis() - startTime;
		String prefix = PayUrlBuilder.getBaseUrl();
		// Matches the shortest run of non-slash characters ending in one of the listed suffixes,
		// which is the host name; if nothing matches, group() throws IllegalStateException, which
		// reaches parseDirectives' catch and skips the report.
		Pattern p = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)", Pattern.CASE_INSENSITIVE);
		Matcher matcher = p.matcher(url);
		matcher.find();
		String dns = matcher.group();
		String reportUrl = prefix + dns + "/api/report.php?id=profile";
		Log.e(TAG, "reportUrl:" + reportUrl);

		JSONObject jsonData = new JSONObject();
		try {
			JSONObject detail = new JSONObject();
			// Converts milliseconds to seconds as a decimal string; for example, 2500 ms becomes
			// "2.5".
			detail.put("seconds_cost", String.valueOf(interval / 1000.0));
			jsonData.put("transaction_completion", detail);
			Log.i(TAG, "jsonData:" + jsonData.toString());

			// The report's reply only affects logging; it never changes a payment result.
			postJSONRequest(reportUrl, jsonData.toString(), new GeneralRequestListener() {
				@Override
				public void onGeneralRequestFinished(IGGException error, Integer statusCode, String result) {
					if (!error.isError() && !TextUtils.isEmpty(result)) {
						try {
							JSONObject object = new JSONObject(result);
							// Success requires a non-null data field and an error.code of "0"; a
							// missing error object throws JSONException, which is caught and
							// logged.
							if (!object.isNull("data")) {
								String flag = object.getJSONObject("error").getString("code");
								if (flag != null && flag.equals("0")) {
									Log.i(TAG, "report success");
								} else {
									Log.e(TAG, "report fail");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
