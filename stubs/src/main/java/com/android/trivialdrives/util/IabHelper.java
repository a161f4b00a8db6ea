package com.android.trivialdrives.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing stand-in for the in-app billing helper that talks to the app store's billing service
 * (Google Play or Bazaar), which no registry serves and which can't be reached here. Setup
 * succeeds and the store is asked through the same calls, but it answers unpaid: a purchase flow
 * ends with an error and no order, the inventory holds no purchases, and there is nothing to
 * consume. Only a test's own call to {@link #setPaidForTest(boolean)} makes the store complete
 * purchases (and then own them until they are consumed).
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_SETUP_FAILED = -1009;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface QuerySkuDetailsFinishedListener {
        void onQuerySkuDetailsFinished(IabResult result, List<SkuDetails> details);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** What the stand-in store holds for this process: the purchases made and not consumed. */
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static boolean paid;
    private static int orderCount;

    private Context context;
    private Intent serviceIntent;
    private String signatureBase64;
    private boolean debugLogging;
    private boolean setupDone;
    private boolean disposed;

    /** Lets the store complete purchases; only tests call this. */
    public static synchronized void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
        if (!paidForTest) {
            owned.clear();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The billing service to bind to (its action and the store's package). */
    public void setServiceIntent(Intent serviceIntent) {
        this.serviceIntent = serviceIntent;
    }

    /** The app's public key, with which the store's signed answers are checked. */
    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public void enableDebugLogging(boolean enable) {
        this.debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (context == null || serviceIntent == null) {
            listener.onIabSetupFinished(new IabResult(IABHELPER_SETUP_FAILED, "Billing service unavailable"));
            return;
        }
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /** Whether an earlier asynchronous request is still running; the stand-in answers at once. */
    public boolean isAsyncInProgress() {
        return false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData, Bundle extraParams) {
        purchase(ITEM_TYPE_INAPP, sku, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData, Bundle extraParams) {
        purchase(ITEM_TYPE_SUBS, sku, listener, extraData);
    }

    private void purchase(String itemType, String sku, OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone();
        Purchase purchase = null;
        IabResult result;
        synchronized (IabHelper.class) {
            if (paid) {
                String orderId = "order-" + (++orderCount);
                String json = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseState\":0}";
                purchase = new Purchase(itemType, orderId, sku, extraData, json, "");
                owned.put(sku, purchase);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
            } else {
                result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "The purchase was not paid");
            }
        }
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    /** The purchase flow answers at launch, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkSetupDone();
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (Purchase purchase : owned.values()) {
                inventory.addPurchase(purchase);
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /**
     * The store's details of the given products. The stand-in store lists no products, so the
     * answer is a successful query with no details.
     */
    public void querySkuDetailsAsync(String itemType, List<String> skus, QuerySkuDetailsFinishedListener listener) {
        checkSetupDone();
        listener.onQuerySkuDetailsFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Sku details query successful."),
                new ArrayList<SkuDetails>());
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone();
        boolean consumed;
        synchronized (IabHelper.class) {
            consumed = purchase != null && owned.remove(purchase.getSku()) != null;
        }
        IabResult result = consumed
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned");
        if (listener != null) {
            listener.onConsumeFinished(purchase, result);
        }
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        context = null;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone() {
        checkNotDisposed();
        if (!setupDone) {
            throw new IllegalStateException("IabHelper is not set up.");
        }
    }
}
