/*
 * Sends completed store purchases to the payment server and reports the outcome through listener
 * interfaces. There are three flows: the Purchase-based submit for GOOGLE_PLAY and BAZAAR, the
 * amazonPurchaseToken submit, and the tstore submit. Each submit resets retryCount, records
 * startTime, builds a form parameter map and calls its post method. That method first targets a
 * PAY_PELRIVIK URL and, on a failed, empty or unparsable reply, tries once more against the
 * matching PAY_APP_IGG URL. Reply headers go through parseDirectives, which stores the server's
 * retry interval and may send the time elapsed since startTime. retryCount and startTime are
 * instance fields shared by all flows.
 */
package com.syvitia.sdk.payment;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;

import com.android.trivialdrives.util.Purchase;
import app.net.request.NetworkClient;
import sdk.core.util.UrlHelper;
import sdk.device.ServerUrls;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IGG平台上向發行商平台提交支付訊息
 */
public class IGGPaymentGateway extends NetworkClient {

    public static final String TAG = "IGGPaymentGateway";

    //默认重试间隔（秒）
    public static final int RETRY_INTERVAL = 30;
    //已重试次数
    private int retryCount;
    //交易开始时间
    private long startTime;

    /**
     * 取得已重试次数
     */
    private int getRetryCount() {
        // Each response handler reads this to allow exactly one fallback attempt per submit. A
        // value below 1 permits the retry, and every submit resets it to 0.
        return this.retryCount;
    }

    /**
     * 取得已重试次数，并递增+1
     */
    private int getAndIncrementRetryCount() {
        // Post-increment: it returns the old count and leaves the field one higher. The callers
        // ignore the returned value and use only the side effect.
        return this.retryCount++;
    }

    /**
     * Receives the result of the Purchase-based submit. submitted is true only for server codes
     * "0", "1" and "2", and state is null whenever submitted is false. retryTime is an interval in
     * seconds, either from the server directive or the 30-second default.
     */
    public interface DeliveryStateListener {
        public void onSubmitFinished(boolean submitted, IGGPaymentDeliveryState state, Purchase purchaseData, int retryTime);
    }

    /**
     * 向IGGSDK服务器提交支付讯息
     * 若提交失败，换用PAY_APP_IGG地址重试一次
     *
     * @param payType 支付类型
     * @param paymentReceipt    支付讯息
     * @param appVersion    游戏ID
     * @param iggId igg帐号
     * @param listener 在提交完成後,回调的方法
     */
    public void submit(IGGSDKConstant.PaymentType payType, Purchase paymentReceipt, String appVersion, String iggId, DeliveryStateListener listener) {
        // Reset so this submission gets its own single fallback; the field is shared with the
        // other submit overloads on this instance.
        retryCount = 0;

        // The purchase signature and its original JSON are sent as the signature and signed_data
        // form values.
        String receiptId = paymentReceipt.getSignature();
        String receiptJson = paymentReceipt.getOriginalJson();
        String sUrl = null;

        // BAZAAR purchases go to the cafebazaar callback path and every other type to the android
        // path. Both start on the PAY_PELRIVIK host and carry appVersion as the gameid query
        // value.
        if (payType == IGGSDKConstant.PaymentType.BAZAAR) {
            sUrl = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "cafebazaar/callback.php") + "?gameid=" + appVersion;
        } else {
            sUrl = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "android/callback.php") + "?gameid=" + appVersion;
        }

        // Despite its name, this map is handed to postRequest as its params argument; it carries
        // signed_data, signature and u_id.
        HashMap<String, String> headers = new HashMap<String, String>();
        Log.e(TAG, "signed_data: " + receiptJson);
        Log.e(TAG, "signature: " + receiptId);
        Log.e(TAG, "u_id: " + iggId);
        Log.e(TAG, "orderId: " + paymentReceipt.getOrderId());
        Log.e(TAG, "mSku: " + paymentReceipt.getSku());
        Log.e(TAG, "mDeveloperPayload: " + paymentReceipt.getDeveloperPayload());

        headers.put("signed_data", receiptJson);
        headers.put("signature", receiptId);
        // Integer.valueOf throws NumberFormatException for a non-numeric or out-of-int-range
        // iggId, and normalises the text, e.g. "0042" is sent as "42".
        headers.put("u_id", Integer.valueOf(iggId).toString());

        // Start of the timed transaction; reportProfile measures the elapsed time from the latest
        // value set here.
        startTime = System.currentTimeMillis();
        postPayGooglePlay(payType, appVersion, sUrl, headers, paymentReceipt, listener);
    }


    /**
     * Posts the Purchase form and interprets the reply. path is the PAY_PELRIVIK URL on the first
     * call and the PAY_APP_IGG URL on the recursive fallback, and params and listener are passed
     * through unchanged.
     */
    public void postPayGooglePlay(final IGGSDKConstant.PaymentType payType, final String gameId, final String path, final HashMap<String, String> params, final Purchase purchase, final DeliveryStateListener listener) {
        // 15 * 1000 is passed as the timeout argument, together with an
        // IGGDeviceInfoHeaderDelegate built from the SDK application.
        postRequest(path, params, 15 * 1000, new IGGDeviceInfoHeaderDelegate(IGGSDK.sharedInstance().getApplication()), new HeadersCallback() {
            @Override
            public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String result) {
                // A transport failure, a null body and an empty body all take this branch: one
                // fallback, then failure reported to the listener.
                if (error.isFailure() || result == null || result.equals("")) {
                    if (getRetryCount() < 1) {
                        getAndIncrementRetryCount();
                        // Directives are read from the failed reply's headers before retrying.
                        // parseDirectives catches every exception, so null or missing headers only
                        // yield the default interval.
                        parseDirectives(path, headers);
                        // Fallback URL uses the same path choice as submit, now on PAY_APP_IGG.
                        // Because retryCount is now 1, a failure of this attempt goes to the
                        // listener.
                        String pathTmp = (payType == IGGSDKConstant.PaymentType.BAZAAR) ?
                                ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "cafebazaar/callback.php") + "?gameid=" + gameId :
                                ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "android/callback.php") + "?gameid=" + gameId;
                        // Restart the timer so a profile report measures only the fallback
                        // attempt.
                        startTime = System.currentTimeMillis();
                        postPayGooglePlay(payType, gameId, pathTmp, params, purchase, listener);
                    } else {
                        // Final failure: not submitted, null state and a 30-second interval, the
                        // same value as RETRY_INTERVAL.
                        listener.onSubmitFinished(false, null, purchase, 30);//RetryInterval Default Value is 30Sec
                    }
                } else {
                    // The initial -1 never reaches the listener, because parseDirectives handles
                    // its own exceptions and the catch branch passes RETRY_INTERVAL instead.
                    int directiveRetryInterval = -1;
                    try {
                        directiveRetryInterval = parseDirectives(path, headers);
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        Log.i(IGGPaymentGateway.TAG, "code in result" + code);

                        // Server codes map to delivery states: "0" to REQUEST_ACK, "1" to
                        // PROCESSING, "2" to DELIVERED. Any other code, e.g. "3", is reported as
                        // not submitted with a null state and no fallback.
                        if (code.equals("0") || code.equals("1") || code.equals("2")) {
                            IGGPaymentDeliveryState pgs = IGGPaymentDeliveryState.REQUEST_ACK;
                            if (code.equals("0")) {
                                pgs = IGGPaymentDeliveryState.REQUEST_ACK;
                            } else if (code.equals("1")) {
                                pgs = IGGPaymentDeliveryState.PROCESSING;
                            } else {
                                pgs = IGGPaymentDeliveryState.DELIVERED;
                            }
                            listener.onSubmitFinished(true, pgs, purchase, directiveRetryInterval);
                        } else {
                            listener.onSubmitFinished(false, null, purchase, directiveRetryInterval);
                        }
                    } catch (Exception exception) {
                        // A non-JSON body or a missing "code" key lands here, as does any
                        // exception thrown by the listener call inside the try. The handling
                        // matches the failure branch, except that directives were already parsed
                        // above.
                        Log.d(IGGPaymentGateway.TAG, "IOException");
                        exception.printStackTrace();
                        if (getRetryCount() < 1) {
                            getAndIncrementRetryCount();
                            String pathTmp = (payType == IGGSDKConstant.PaymentType.BAZAAR) ?
                                    ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "cafebazaar/callback.php") + "?gameid=" + gameId :
                                    ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "android/callback.php") + "?gameid=" + gameId;
                            startTime = System.currentTimeMillis();
                            postPayGooglePlay(payType, gameId, pathTmp, params, purchase, listener);
                        } else {
                            listener.onSubmitFinished(false, null, purchase, RETRY_INTERVAL);
                        }
                    }
                }
            }
        });
    }


    /**
     * 向服务端传送amazon支付讯息
     */
    public void postPayAmazon(final String gameId, final String url, final HashMap<String, String> params,
                              final SubmittalAmazonOfPurchaseFinishedListener listener) {

        // Same single-fallback scheme as postPayGooglePlay, using the amazon_mobile callback path.
        // The listener gets the receipt_id value from params, which the matching submit fills with
        // the purchase token.
        postRequest(url, params, 15 * 1000, new IGGDeviceInfoHeaderDelegate(IGGSDK.sharedInstance().getApplication()), new HeadersCallback() {
            @Override
            public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String result) {
                // Directives are read from every reply, failed or not, before the branch.
                parseDirectives(url, headers);
                if (error.isFailure() || result == null || result.equals("")) {
                    if (getRetryCount() < 1) {
                        getAndIncrementRetryCount();
                        String pathTmp = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "amazon_mobile/callback.php") + "?gameid=" + gameId;
                        startTime = System.currentTimeMillis();
                        postPayAmazon(gameId, pathTmp, params, listener);
                    } else {
                        listener.onIGGPurchaseSubmittalFinished(false, false, params.get("receipt_id"));
                    }
                } else {
                    try {
                        parseDirectives(url, headers);
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        Log.i(IGGPaymentGateway.TAG, "code in result" + code);
                        // Only code "0" counts as accepted; the two booleans passed to the
                        // listener in this flow are always true together or false together.
                        if (code.equals("0")) {
                            listener.onIGGPurchaseSubmittalFinished(true, true, params.get("receipt_id"));
                        } else {
                            listener.onIGGPurchaseSubmittalFinished(false, false, params.get("receipt_id"));
                        }
                    } catch (Exception exception) {
                        Log.d(IGGPaymentGateway.TAG, "IOException");
                        exception.printStackTrace();
                        if (getRetryCount() < 1) {
                            getAndIncrementRetryCount();
                            String pathTmp = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "amazon_mobile/callback.php") + "?gameid=" + gameId;
                            startTime = System.currentTimeMillis();
                            postPayAmazon(gameId, pathTmp, params, listener);
                        } else {
                            listener.onIGGPurchaseSubmittalFinished(false, false, params.get("receipt_id"));
                        }
                    }
                }
            }

        });


    }


    /**
     * At every call in postPayAmazon, billingSucc and submitted carry the same value; purchaseId
     * is the receipt_id parameter.
     */
    public interface SubmittalAmazonOfPurchaseFinishedListener {
        public void onIGGPurchaseSubmittalFinished(boolean billingSucc, boolean submitted, String purchaseId);
    }


    /**
     * 向IGGSDK服务器提交amazon支付讯息
     *
     * @param amazonPurchaseToken   支付讯息token
     * @param amazonUserId          amazon帐号
     * @param appVersion            游戏ID
     * @param iggId                 igg帐号
     * @param productID             商品ID
     * @param receiptId             服务器ID
     * @param listener              在提交完成後,回调的方法
     */
    public void submit(String amazonPurchaseToken, String amazonUserId, String appVersion,
                       String iggId, String productID, String receiptId,
                       SubmittalAmazonOfPurchaseFinishedListener listener) {
        // Reset for this submission's single fallback attempt.
        retryCount = 0;
        String sUrl = null;

        // First attempt goes to the PAY_PELRIVIK host; postPayAmazon switches to PAY_APP_IGG for
        // its one fallback.
        sUrl = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "amazon_mobile/callback.php") + "?gameid=" + appVersion;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("purchase_token", amazonPurchaseToken);
        // receipt_id is filled with the purchase token, not the receiptId argument. receiptId goes
        // to server_id below, and receipt_id is what postPayAmazon hands back to the listener.
        params.put("receipt_id", amazonPurchaseToken);
        params.put("amazon_user_id", amazonUserId);
        params.put("v", "2");

        // Optional values: a null receiptId omits server_id, and a null productID omits both sku
        // and product_id.
        if (receiptId != null) {
            params.put("server_id", receiptId);
        }
        if (productID != null) {
            params.put("sku", productID);
            params.put("product_id", productID);
        }
        // As in the Purchase submit, iggId must parse as an int, e.g. "0042" is sent as "42".
        params.put("u_id", Integer.valueOf(iggId).toString());

        startTime = System.currentTimeMillis();
        postPayAmazon(appVersion, sUrl, params, listener);

    }


    /**
     * 汇报交易完成耗时
     *
     * @param path 提交支付讯息时使用的地址
     */
    private void reportProfile(String path) {

        long end = System.currentTimeMillis();
        // Elapsed time counts from the most recent startTime, set by a submit or a fallback
        // attempt.
        long heartbeat_time_cost = end - startTime;

        // The report URL joins the scheme, the encoded path argument and the report endpoint. path
        // is the callback URL whose reply carried the directive.
        String baseUrl = ServerUrls.getScheme() +
                UrlHelper.encodeSegment(path) +
                "/api/report.php?id=profile";
        Log.e(TAG, "reportUrl:" + baseUrl);

        JSONObject message = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // Milliseconds become seconds as text, e.g. a cost of 2500 gives "2.5".
            object.put("seconds_cost", String.valueOf((double) heartbeat_time_cost / 1000.0));
            message.put("transaction_completion", object);
            Log.i(TAG, "jsonData:" + message.toString());
            postJSONRequest(baseUrl, message.toString(), new GeneralCallback() {

                @Override
                public void onGeneralRequestFinished(IGGException error,
                                                     Integer responseCode, String result) {
                    // The report's outcome is only logged. A failure, an empty body or a null
                    // "data" member returns without further action.
                    if (error.isFailure()) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject reportResult = new JSONObject(result);
                        if (reportResult.isNull("data")) {
                            return;
                        }

                        // getJSONObject throws JSONException when "error" is absent or not an
                        // object; the catch below only prints it.
                        JSONObject error2 = reportResult.getJSONObject("error");
                        String code = error2.getString("code");

                        if (code != null && code.equals("0")) {
                            Log.i(TAG, "report success");
                        } else {
                            Log.e(TAG, "report fail");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析响应头中的X-IGG-DIRECTIVES，保存重试间隔，并按指令汇报交易耗时
     *
     * @param path    提交支付讯息时使用的地址
     * @param headers 响应头
     * @return 重试间隔（秒）
     */
    private int parseDirectives(String path, Map<String, List<String>> headers) {
        // Default of 30 seconds. It is returned when the header is absent, its first value is
        // null, or anything throws before the parse succeeds.
        int retryInterval = RETRY_INTERVAL;
        try {
            // The header is looked up with this exact key, and only the first value of its list is
            // read.
            List<String> directives = headers.get("X-IGG-DIRECTIVES");
            if (directives != null) {
                String directive = directives.get(0);
                if (directive != null) {
                    // The directive must be a JSON object. A missing report_profile or
                    // retry_interval key throws JSONException, which skips storing and reporting
                    // and returns the default.
                    boolean reportEnabled = new JSONObject(directive).getBoolean("report_profile");
                    Log.i(TAG, "X-IGG-DIRECTIVES report_profile:" + reportEnabled);
                    String interval = new JSONObject(directive).getString("retry_interval");
                    Log.i(TAG, "X-IGG-DIRECTIVES retry_interval:" + interval);
                    if (interval != null) {
                        // A retry_interval of "60" yields 60. A non-numeric value throws
                        // NumberFormatException, and 30 is returned without being stored.
                        retryInterval = Integer.parseInt(interval);
                    }
                    // The interval is persisted through IGGPaymentStorage on every successful
                    // parse, before any profile report is sent.
                    new IGGPaymentStorage(IGGSDK.sharedInstance().getApplication()).setRetryInterval(retryInterval);
                    if (reportEnabled) {
                        reportProfile(path);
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
     * Listener for the tstore flow. postPayTstore passes true as submitted in every call, and
     * success is true only for server code "0".
     */
    public interface SubmittalPurchaseFinishedListener{
        public void onIGGPurchaseSubmittalFinished(boolean submitted, boolean success, String purchaseId);
    }

    public void postPayTstore(final String gameId, final String url, final HashMap<String, String> params,
                              final SubmittalPurchaseFinishedListener listener) {

        // Unlike the other two post methods, the whole handler sits inside one try. An exception
        // while parsing, building the fallback or calling the listener therefore reaches the catch
        // and its single fallback.
        postRequest(url, params, 15*1000, new IGGDeviceInfoHeaderDelegate(IGGSDK.sharedInstance().getApplication()), new HeadersCallback() {
            @Override
            public void onHeadersRequestFinished(IGGException error, Map<String, List<String>> headers, String result) {
                try {
                    if (error.isFailure() || result == null || result.equals("")) {
                        if (getRetryCount() < 1) {
                            getAndIncrementRetryCount();
                            parseDirectives(url, headers);

                            // This fallback does not reset startTime, so a later profile report
                            // measures from the original submit.
                            String pathTmp = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "tstore/callback.php") + "?gameid=" + gameId;
                            postPayTstore(gameId, pathTmp, params, listener);
                        } else {
                            listener.onIGGPurchaseSubmittalFinished(true, false, params.get("receipt_id"));
                        }
                    } else {
                        parseDirectives(url, headers);
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        Log.e(TAG, "code in result:" + code);
                        if (code.equals("0")) {
                            listener.onIGGPurchaseSubmittalFinished(true, true, params.get("receipt_id"));
                        } else {
                            listener.onIGGPurchaseSubmittalFinished(true, false, params.get("receipt_id"));
                        }
                    }
                } catch (Exception exception) {
                    Log.d(TAG, "IOException");
                    exception.printStackTrace();
                    if (getRetryCount() < 1) {
                        getAndIncrementRetryCount();
                        String pathTmp = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_APP_IGG, "tstore/callback.php") + "?gameid=" + gameId;
                        postPayTstore(gameId, pathTmp, params, listener);
                    } else {
                        listener.onIGGPurchaseSubmittalFinished(true, false, params.get("receipt_id"));
                    }

                }
            }

        });


    }

    /**
     * 向服务端传送tstore支付讯息
     */
    public void submit(String gameId, String txId, String signdata, String iggId, String clientVer, String deviceId, String server_id, SubmittalPurchaseFinishedListener listener) {
        // Reset for this submission's single fallback attempt.
        retryCount = 0;
        String url = ServerUrls.buildPayUrl(IGGSDKConstant.PayDNS.PAY_PELRIVIK, "tstore/callback.php") + "?gameid=" + gameId;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("txid", txId);
        params.put("signdata", signdata);
        // Unlike the other two submit overloads, iggId is sent as given, without int parsing.
        params.put("u_id", iggId);
        Log.e(TAG, "iggId:" + iggId);
        Log.e(TAG, "txId:" + txId);
        Log.e(TAG, "gameid:" + gameId);
        // URLEncoder.encode affects only the logged text; signdata is put into params unencoded.
        Log.e(TAG, "receiptId:" + URLEncoder.encode(signdata));

        // Null optional values are sent as empty strings, so client_ver, device_id and server_id
        // are always present in the form.
        if(clientVer == null){
            params.put("client_ver", "");
        }else{
            params.put("client_ver", clientVer);
        }
        if(deviceId == null){
            params.put("device_id", "");
        }else{
            params.put("device_id", deviceId);
        }
        if(server_id == null){
            params.put("server_id", "");
        }else{
            params.put("server_id", server_id);
        }
        startTime = System.currentTimeMillis();
        postPayTstore(gameId, url, params, listener);
    }


}
