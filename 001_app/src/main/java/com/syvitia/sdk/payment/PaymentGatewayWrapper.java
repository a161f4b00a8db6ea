/*
 * Wraps IGGNewPaymentGateway so that purchase notifications and availability checks get delayed
 * retries. Each public call builds a fresh callback holding the request arguments and a retry
 * budget, and passes it to the gateway. On a retryable failure, the callback reschedules the same
 * gateway call on the main looper after the server-given interval and passes itself again, so its
 * counters persist across attempts. The caller's callback receives a success, a first failure that
 * is not retryable, or the failure that uses up the budget.
 */
package com.syvitia.sdk.payment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGNewPaymentGateway.NotifyResultCallback;
import com.syvitia.sdk.payment.IGGNewPaymentGateway.SubscriptionResult;
import com.syvitia.sdk.payment.IGGNewPaymentGateway.RetryInfo;
import com.syvitia.sdk.payment.IGGNewPaymentGateway.AvailabilityCallback;

public class PaymentGatewayWrapper {
    public static final String TAG = "PaymentGatewayWrapper";
    public IGGNewPaymentGateway gateway;


    public PaymentGatewayWrapper(String appId, String appKey) {
        gateway = new IGGNewPaymentGateway(appId, appKey);
    }


    public void submitPurchase(String userId, String name, String gameId, String clientVersion, String deviceId, String
        serverId, String purchaseInfo, NotifyResultCallback callback) {
        NotifyResultCallback retryCallback = new PurchaseCallbackWithRetry(userId, name, gameId, clientVersion, deviceId, serverId,
                purchaseInfo, gateway, callback);
        gateway.notifySubscription(userId, name, gameId, clientVersion, deviceId, serverId, purchaseInfo, retryCallback);
    }

    public void loadGameItems(String userId, String serverId, String productId, AvailabilityCallback callback) {
        // serverId goes into the constructor parameter named gameId and is passed back in that
        // same argument position on each retry.
        AvailabilityCallback retryCallback = new GatewayCallbackWithRetry(userId, serverId, productId, gateway, callback);
        gateway.checkSubscriptionAvailable(userId, serverId, productId, retryCallback);
    }


    private static class GatewayCallbackWithRetry implements AvailabilityCallback {
        private String userId, gameId, productId;
        private IGGNewPaymentGateway gateway;
        /**
         * retryTimes is the retry budget, 1 unless setRetryTimes changes it. remainingRetries
         * counts down from it, and the two being equal marks the first response.
         */
        private int retryTimes = 1;
        private int remainingRetries = retryTimes;
        private AvailabilityCallback callback;
        private Handler handler;
        /**
         * Retry info from the first failed response; its retryInterval sets the delay of every
         * later retry.
         */
        private RetryInfo lastResponse;

        public GatewayCallbackWithRetry(String userId, String gameId, String productId, IGGNewPaymentGateway gateway, AvailabilityCallback
            callback) {
            this.userId = userId;
            this.gameId = gameId;
            this.productId = productId;
            this.gateway = gateway;
            this.callback = callback;
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Resets the countdown as well; calling it after a response has arrived discards the
         * attempts already counted.
         */
        public void setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            this.remainingRetries = this.retryTimes;
        }

        @Override
        public void onResult(IGGException error, boolean result, RetryInfo retry) {
            // && binds tighter than ||, so this forwards at once on success, or on a first
            // response whose retry info is null or not retryable. With the default budget of 1, a
            // retryable first failure schedules one retry. A second failure then drops
            // remainingRetries to -1 and is forwarded, retryable or not.
            if (error.isSuccess() || (retry == null || !retry.retryable) && retryTimes == remainingRetries) {
                callback.onResult(error, result, retry);
                return;
            }
            if (retryTimes == remainingRetries) {
                lastResponse = retry;
            }
            remainingRetries--;
            if (remainingRetries < 0) {
                callback.onResult(error, result, retry);
            } else {
                // Handler.postDelayed takes milliseconds, so a retryInterval of 30 delays the next
                // check by 30000 ms, and the retry runs on the main looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gateway.checkSubscriptionAvailable(userId, gameId, productId, GatewayCallbackWithRetry.this);
                    }
                }, lastResponse.retryInterval * 1000);
            }
        }
    }

    /**
     * Same retry rules as GatewayCallbackWithRetry, applied to notifySubscription; extra holds the
     * purchaseInfo string and is resent unchanged on each retry.
     */
    private static class PurchaseCallbackWithRetry implements NotifyResultCallback {
        private String userId, name, gameId, clientVersion, deviceId, serverId, extra;

        private IGGNewPaymentGateway gateway;
        private int retryTimes = 1;
        private int remainingRetries = retryTimes;
        private NotifyResultCallback callback;
        private Handler handler;
        private RetryInfo lastResponse;

        public PurchaseCallbackWithRetry(String userId, String name, String gameId, String clientVersion, String deviceId,
                                         String serverId, String extra, IGGNewPaymentGateway gateway, NotifyResultCallback callback) {
            this.userId = userId;
            this.name = name;
            this.gameId = gameId;
            this.clientVersion = clientVersion;
            this.deviceId = deviceId;
            this.serverId = serverId;
            this.extra = extra;
            this.gateway = gateway;
            this.callback = callback;
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            this.remainingRetries = this.retryTimes;
        }

        @Override
        public void onResult(IGGException error, SubscriptionResult result, RetryInfo retry) {
            if (error.isSuccess() || (retry == null || !retry.retryable) && retryTimes == remainingRetries) {
                callback.onResult(error, result, retry);
                return;
            }

            if (retryTimes == remainingRetries) {
                lastResponse = retry;
            }
            remainingRetries--;
            if (remainingRetries < 0) {
                callback.onResult(error, result, retry);
            } else {
                // Logs the interval stored from the first failed response, which is the delay for
                // this and any later retry.
                Log.i(TAG, "retryInterval:" + lastResponse.retryInterval);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gateway.notifySubscription(userId, name, gameId, clientVersion, deviceId, serverId, extra,
                                PurchaseCallbackWithRetry.this);
                    }
                }, lastResponse.retryInterval * 1000);
            }

        }
    }
}
