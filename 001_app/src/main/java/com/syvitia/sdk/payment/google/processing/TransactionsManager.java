/*
 * Coordinates a TransactionProcessor, which submits new purchases, and a TransactionQueue, which
 * holds pending purchases, and relays the callbacks of both to one outside listener. start
 * registers this manager as the listener of both components, stores the outside listener and then
 * starts the queue. Purchases committed before start report to nobody. When the processor reports
 * a purchase as failed or handled, the manager also removes it from the queue; deliveries are only
 * forwarded.
 */
package com.syvitia.sdk.payment.google.processing;

import android.content.Context;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;

import com.android.trivialdrives.util.Purchase;

import java.util.List;

public class TransactionsManager implements TransactionCallback {

    public static final String TAG = "TranscationsManager";

    public TransactionQueue transactionQueue;
    public TransactionProcessor processor;
    public TransactionCallback listener;

    public TransactionsManager(Context context, IGGSDKConstant.PaymentType type, String gameId, String iggId) {
        processor = new TransactionProcessor(context, type, gameId, iggId);
        transactionQueue = new TransactionQueue(context, type, gameId, iggId);
    }

    //region TransactionCallback
    @Override
    public void onError(int error) {
        if (listener != null)
            listener.onError(error);
    }

    //endregion

    //region 公开方法

    //开始处理交易
    public void commitPurchase(Purchase purchase){
        processor.commitPurchase(purchase);
    }

    public void start(TransactionCallback listener){
        // Both components report here rather than to the outside listener, so that this manager
        // can prune the queue after processor outcomes.
        processor.setListener(this);
        transactionQueue.setListener(this);
        this.listener = listener;

        // The queue starts only after all listeners are in place, so its first events are not
        // lost.
        transactionQueue.start();
    }

    public List<Purchase> getPendingPurchases(){
        return transactionQueue.getPendingPurchases();
    }

    //移除purchase
    public void removePurchase(Purchase purchase){
        transactionQueue.removePurchase(purchase);
    }

    public void addPurchases(List<Purchase> purchases){
        transactionQueue.addPurchases(purchases);
    }

    //发起停止请求
    public void stop(){
        transactionQueue.stop();
    }

    //endregion

    //region TransactionCallback
    @Override
    public void onTransactionFailed(IGGPaymentTransactionHandleType type, Purchase purchase) {
        // The outside listener is told first, and then only failures tagged Processor remove the
        // purchase from the queue; failures reported by the queue leave it in place.
        if (listener != null)
            listener.onTransactionFailed(type, purchase);

        if (type == IGGPaymentTransactionHandleType.Processor)
            removePurchase(purchase);
    }

    @Override
    public void onTransactionHandled(IGGPaymentTransactionHandleType type, Purchase purchase) {
        if (listener != null)
            listener.onTransactionHandled(type, purchase);

        // Same rule as for failures: only handled purchases tagged Processor are removed.
        if (type == IGGPaymentTransactionHandleType.Processor)
            removePurchase(purchase);
    }

    @Override
    public void onTransactionDelivered(Purchase purchase, String iggId, IGGPaymentDeliveryState newState) {
        // Delivery does not remove the purchase from the queue.
        if (listener != null)
            listener.onTransactionDelivered(purchase, iggId, newState);
    }
    //endregion
}
