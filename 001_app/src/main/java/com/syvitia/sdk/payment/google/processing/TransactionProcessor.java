/*
 * Submits a store purchase to a payment gateway and reports the outcome through the
 * TransactionCallback methods it implements, each of which forwards to an optional listener.
 * Subscriptions (item type "subs") go through PaymentGatewayWrapper and record a per-order success
 * flag in IGGPaymentStorage. Other purchases go through IGGPaymentGateway and, on success, are
 * consumed via PurchaseConsumer after delivery has been reported. Events raised while no listener
 * is set are dropped, so setListener belongs before commitPurchase.
 */
package com.syvitia.sdk.payment.google.processing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.IGGNewPaymentGateway;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.PaymentGatewayWrapper;
import com.syvitia.sdk.payment.bean.IGGPaymentPayload;
import com.syvitia.sdk.payment.google.PurchaseConsumer;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;

import com.android.trivialdrives.util.Purchase;

public class TransactionProcessor implements TransactionCallback {

    public static final String TAG = "TransactionProcessor";

    public IGGSDKConstant.PaymentType paymentType;
    public String gameId;
    public String IGGID;
    /**
     * Receives every forwarded event; while it is null, events are dropped without notice.
     */
    public TransactionCallback listener;
    public PurchaseConsumer consumer;
    public IGGPaymentGateway paymentGateway;
    public PaymentGatewayWrapper gatewayClient;
    public IGGPaymentStorage storage;

    public TransactionProcessor(Context context, IGGSDKConstant.PaymentType type, String gameId, String iggId){
        paymentType = type;
        this.gameId = gameId;
        IGGID = iggId;

        consumer = new PurchaseConsumer(context, paymentType);

        paymentGateway = new IGGPaymentGateway();

        // The wrapper is built once, keyed with the game id and the secret key read from the
        // shared IGGSDK instance at construction time.
        gatewayClient = new PaymentGatewayWrapper(this.gameId, IGGSDK.sharedInstance().getSecretKey());
        storage = new IGGPaymentStorage(context);
    }

    private IGGPaymentStorage getStorage()
    {
        return storage;
    }

    /**
     * Routes by item type: "subs" goes to commitSubscription and anything else goes to
     * commitInApp. A null purchase, or an exception thrown while starting the submission, falls
     * through to a Processor failure report carrying the same purchase, which may be null. The
     * early return keeps a submission that started normally from also being reported as failed
     * here.
     */
    private void handlePurchase(final Purchase purchase) {
        try {
            if (purchase != null){
                if (TextUtils.equals(purchase.getItemType(), "subs")){
                    commitSubscription(purchase);
                } else {
                    commitInApp(purchase);
                }
                return;
            }

            Log.d(TAG, "commit gateway purchase is null!");

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        onTransactionFailed(IGGPaymentTransactionHandleType.Processor,purchase);
    }

    //提交sub
    private void commitSubscription(Purchase purchase)
    {
        // Sends the purchase's original JSON, signature and order id, together with a subscription
        // payload built from the account and game ids. The result arrives later, in the lambda.
        gatewayClient.submitPurchase(this.IGGID, "", this.gameId, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId(), IGGPaymentPayload.generateSubItemPayload(this.IGGID, this.gameId),
                (IGGNewPaymentGateway.NotifyResultCallback) (iggException, result, retryInfo)->{
            // Success needs both the exception object reporting success and a non-null successful
            // result; a null result counts as failure.
            if (iggException.isSuccess() && (result != null && result.isSuccess()))
            {
                // The flag is keyed by order id and records whether the gateway accepted this
                // order; the failure branch stores false under the same key.
                getStorage().setFlag(purchase.getOrderId(), true);
                Log.d(TAG, purchase.getSku() + " commit gateway successfully!");
                // Delivery is reported with the account id returned by the gateway, not the one
                // held by this processor. Subscriptions are never consumed.
                onTransactionDelivered(purchase, result.IGGID, IGGPaymentDeliveryState.DELIVERED);

            }else{
                getStorage().setFlag(purchase.getOrderId(), false);
                Log.d(TAG, "onIGGPurchaseSubmittalFinished success:" + false+" isLocked"+false);
                onTransactionFailed(IGGPaymentTransactionHandleType.Processor, purchase);
            }
        });
    }


    //提交inApp
    private void commitInApp(final Purchase purchase) {
        paymentGateway.submit(paymentType, purchase, gameId, IGGID, new IGGPaymentGateway.DeliveryStateListener() {
            @Override
            public void onSubmitFinished(boolean success, IGGPaymentDeliveryState iggPaymentDeliveryState, Purchase gwPurchase, int errorCode) {
                // A non-zero error code is reported on its own before the success or failure
                // outcome, so one submission can raise both onError and a delivered or failed
                // event.
                if (errorCode != 0){
                    onError(errorCode);
                }

                if (success){
                    Log.d(TAG, "IABHandler.sendMessage PURCHASE_START_CONSUME");
                    // Delivery is reported with a null account id before consumption starts. The
                    // gateway's purchase object, not the original, is passed on and consumed.
                    onTransactionDelivered(gwPurchase, null, iggPaymentDeliveryState);
                    consumeAfterCommit(gwPurchase);
                } else {
                    boolean isLocked = false;
                    Log.d(TAG, "onIGGPurchaseSubmittalFinished success:" + success+" isLocked"+isLocked);
                    onTransactionFailed(IGGPaymentTransactionHandleType.Processor, gwPurchase);
                }
            }
        });
    }

    //消耗商品
    private void consume(final Purchase purchase) {
        try {
            consumer.consumePurchase(purchase, new PurchaseConsumer.ConsumeListener() {
                @Override
                public void onConsumed(Purchase purchase, boolean success) {
                    if (success){
                        Log.d(TAG, "Consume successful.");
                    } else {
                        Log.d(TAG, "Consume failed");

                        // Only a failed consume is reported as handled; a successful consume
                        // raises no further callback.
                        onTransactionHandled(IGGPaymentTransactionHandleType.Processor, purchase);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "Consume failed(Exception)");

            // An exception while starting the consume is treated the same as a failed consume.
            onTransactionHandled(IGGPaymentTransactionHandleType.Processor, purchase);
        }
    }

    //region TransactionCallback

    @Override
    public void onError(int error) {
        // Each callback method in this class forwards to the listener only when one is set.
        if (listener != null)
            listener.onError(error);
    }
    //endregion

    //region 私有方法

    //交易完成
    private void consumeAfterCommit(Purchase purchase)
    {
        consume(purchase);
    }
    //endregion

    //region 公开方法

    //设置监听器
    public void setListener(TransactionCallback listener) {
        this.listener = listener;
    }

    //执行处理
    public void commitPurchase(Purchase purchase) {
        handlePurchase(purchase);
    }
    //endregion


    //region TransactionCallback
    @Override
    public void onTransactionFailed(IGGPaymentTransactionHandleType type, Purchase purchase) {
        if (listener != null)
            listener.onTransactionFailed(type, purchase);
    }

    @Override
    public void onTransactionHandled(IGGPaymentTransactionHandleType type, Purchase purchase) {
        if (listener != null)
            listener.onTransactionHandled(type, purchase);
    }

    @Override
    public void onTransactionDelivered(Purchase purchase, String iggId, IGGPaymentDeliveryState newState) {
        if (listener != null)
            listener.onTransactionDelivered(purchase, iggId, newState);
    }
    //endregion
}
