/*
 * Sends subscription requests to the payment gateway at the base URL from ServerUrls, using API
 * version "1.0". Each public method queues a Runnable on GatewayExecutor's executor and returns at
 * once, so results reach the caller only through its callback. Every request carries device
 * headers from headerDelegate. notifySubscription turns the reply into a SubscriptionResult with
 * optional RetryInfo. checkSubscriptionAvailable turns it into a boolean plus optional RetryInfo.
 */
package com.syvitia.sdk.payment;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.http.HttpRequester;

import app.push.error.ErrorFactory;
import sdk.device.ServerUrls;

import internal.modules.sdk.network.gateway.BaseGateway;
import internal.modules.sdk.network.gateway.GatewayExecutor;

import java.util.HashMap;

import org.json.JSONObject;

public class IGGNewPaymentGateway extends BaseGateway {

    /**
     * Built once in the constructor from the SDK application; getHeader is called again for each
     * request on the worker thread.
     */
    public HttpRequester.HeaderProvider headerDelegate;


    @Override
    public String getBaseUrl() {
        return ServerUrls.getPayGatewayUrl();
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    /**
     * Needs IGGSDK.sharedInstance().getApplication() to be ready when the gateway is constructed.
     */
    public IGGNewPaymentGateway(String version, String path) {
        super(version, path);
        headerDelegate = new IGGDeviceInfoHeaderDelegate(
                IGGSDK.sharedInstance().getApplication()
        );
    }


    /**
     * Filled from the "error" object of a business-error reply (retryable, retry_interval). The
     * other outcomes pass null instead.
     */
    public static class RetryInfo{
        public boolean retryable;
        public int retryInterval;
    }

    public static enum IGGNotifySubscriptionResultState {
        SUCCESS,
        FAIL
    }

    /**
     * IGGID is set only on the plain success path, from data.u_id. It stays null on FAIL and on
     * the 120413 path.
     */
    public static class SubscriptionResult{
        public IGGNotifySubscriptionResultState state;
        public String IGGID;

        public boolean isSuccess(){
            return state == IGGNotifySubscriptionResultState.SUCCESS;
        }
    }


    //方法：notifySubscription注册业务流程（订阅服务）
    //NotifyResultCallBack：网络接口回调的
    public void notifySubscription(
            final String userId,//用户ID
            final String userName,//用户名
            final String gameId,//游戏ID
            final String signedData,//签名的数据
            final String signatuue,//签名
            final String transactionId,//交易ID
            final String payload,
            final NotifyResultCallback notifyCallback//进行网络传输操作，执行结果的回调
            ){

        //启动子线程
        //GatewayExecutor.getExecutor()：得到线程池，执行一个命令传入Runnable
        GatewayExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //HashMap：键（key）值（value） 键值对
                HashMap<String, String> paramMap = new HashMap<String, String>();

                // u_id, game_id and transaction_id go into the URL query string below; these four
                // values go into the request body map.
                paramMap.put("u_name", userName);
                paramMap.put("signed_data", signedData);
                paramMap.put("signature", signatuue);
                paramMap.put("payload", payload);

                //拼接一个URL
                String urlSuffix = "Android/Sub/notify?u_id=" + userId + "&game_id=" + gameId + "&transaction_id=" + transactionId;

                //网络传输，向后台发送请求（URL,参数，请求头，回调）
                invokeRequestWithHeader(urlSuffix,
                        paramMap,
                        headerDelegate.getHeader(),
                        new BaseGateway.ResponseListener() {

                            //请求成功
                            @Override
                            public void onSuccess(JSONObject resp) {
                                // A missing "data" object or "u_id" throws JSONException, which
                                // falls through to a 120503 failure with status 5001.
                                try {
                                    SubscriptionResult result = new SubscriptionResult();
                                    result.state = IGGNotifySubscriptionResultState.SUCCESS;
                                    result.IGGID = resp.getJSONObject("data").getString("u_id");
                                    //回调成功
                                    notifyCallback.onResult(
                                            IGGException.noError(),//归为成功（错误为空）
                                            result,
                                            null
                                    );

                                } catch (Exception e) {
                                    sendFailure("120503", 5001);
                                }
                            }
                            //请求失败
                            @Override
                            public void onFail(int status) {
                                //服务器失败
                                sendFailure("120502", status);
                            }

                            //回调失败结果
                            private void sendFailure(String errcode, int status){
                                // Builds a FAIL result with no IGGID and no retry info. Besides
                                // the parse-error path, onFail also uses this, with code 120502
                                // and the status it received.
                                SubscriptionResult result = new SubscriptionResult();
                                result.state = IGGNotifySubscriptionResultState.FAIL;
                                //失败回调，status：状态
                                notifyCallback.onResult(
                                        ErrorFactory.createErrorWithCode(errcode, "20", status),
                                        result,
                                        null
                                );
                            }
                            @Override
                            public void onBusinessError(int errCode, JSONObject resp) {
                                try {
                                    SubscriptionResult result = new SubscriptionResult();

                                    // Business error 120413 is reported as SUCCESS with no error,
                                    // no IGGID and no retry info.
                                    if (errCode == 120413){
                                        result.state = IGGNotifySubscriptionResultState.SUCCESS;
                                        notifyCallback.onResult(
                                                IGGException.noError(),
                                                result,
                                                null
                                        );
                                    }else {
                                        // Any other business code becomes a 120504 error carrying
                                        // errCode. If error.retryable or error.retry_interval is
                                        // missing, the catch below reports 120503/5001 with no
                                        // retry info.
                                        result.state = IGGNotifySubscriptionResultState.FAIL;
                                        RetryInfo retry = new RetryInfo();
                                        retry.retryable = resp.getJSONObject("error").getBoolean("retryable");
                                        retry.retryInterval = resp.getJSONObject("error").getInt("retry_interval");

                                        notifyCallback.onResult(
                                                ErrorFactory.createErrorWithCode("120504", "20", errCode),
                                                result,
                                                retry
                                        );
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sendFailure("120503", 5001);
                                }
                            }
                        });
            }
        });
    }

    
    /**
     * Sends u_id, game_id and product_id to Trade/App/isSubscriptionAvailable on the executor and
     * reports the data.is_available flag. Each failure path reports false.
     */
    public void checkSubscriptionAvailable(
            final String userId,
            final String gameId,
            final String productId,
            final AvailabilityCallback resultCB) {
        GatewayExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String urlSuffix = "Trade/App/isSubscriptionAvailable";
                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("u_id", userId);
                paramMap.put("game_id", gameId);
                paramMap.put("product_id", productId);
                invokeRequest(urlSuffix,
                        paramMap,
                        headerDelegate.getHeader(),
                        new BaseGateway.ResponseListener() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                try {
                                    // A missing "data" object or "is_available" flag leads to
                                    // sendUnknownFailure, which uses code 120603.
                                    boolean isAvailable = resp.getJSONObject("data").getBoolean("is_available");
                                    resultCB.onResult(IGGException.noError(), isAvailable, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sendUnknownFailure();
                                }
                            }
                            @Override
                            public void onFail(int status) {
                                // The status from onFail is not passed on; the error always
                                // carries 5001.
                                resultCB.onResult(ErrorFactory.createErrorWithCode("120602", "20", 5001), false, null);
                            }

                            @Override
                            public void onBusinessError(int errCode, JSONObject resp) {
                                try {
                                    RetryInfo retry = new RetryInfo();
                                    retry.retryable = resp.getJSONObject("error").getBoolean("retryable");
                                    retry.retryInterval = resp.getJSONObject("error").getInt("retry_interval");
                                    // Business errors use category "10", unlike the "20" used on
                                    // the other paths, and carry the server's errCode. The retry
                                    // fields are read first, so a reply without them goes to
                                    // sendUnknownFailure.
                                    resultCB.onResult(ErrorFactory.createErrorWithCode("120604", "10", errCode), false, retry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sendUnknownFailure();
                                }
                            }

                            private void sendUnknownFailure(){
                                resultCB.onResult(ErrorFactory.createErrorWithCode("120603", "20", 5001), false, null);
                            }
                        });
            }

        });
    }

    /**
     * error is IGGException.noError() on both success paths; retry is non-null only for business
     * codes other than 120413.
     */
    public static interface NotifyResultCallback{
        public void onResult(IGGException error, SubscriptionResult result, RetryInfo retry);
    }

    /**
     * result is false on every error path; retry is non-null only after a business error whose
     * retry fields parsed.
     */
    public static interface AvailabilityCallback{
        public void onResult(IGGException error, boolean result, RetryInfo retry);
    }
}
