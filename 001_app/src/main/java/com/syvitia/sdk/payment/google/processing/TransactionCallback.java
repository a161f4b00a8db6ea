/*
 * Callback contract through which purchase processing reports error codes, failed or handled
 * transactions, and deliveries, tagging failures and handlings with the type of component that
 * produced them.
 */
package com.syvitia.sdk.payment.google.processing;

import com.syvitia.sdk.payment.IGGPaymentDeliveryState;

import com.android.trivialdrives.util.Purchase;

public interface TransactionCallback {
    void onError(int error);

    void onTransactionFailed(IGGPaymentTransactionHandleType type, Purchase purchase);

    void onTransactionHandled(IGGPaymentTransactionHandleType type, Purchase purchase);

    void onTransactionDelivered(Purchase purchase, String iggId, IGGPaymentDeliveryState newState);
}
