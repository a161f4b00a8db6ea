package com.syvitia.sdk.payment.google;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.SkuDetails;
import com.syvitia.sdk.payment.InventoryCallback;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentGatewayResult;
import com.syvitia.sdk.payment.configure.IGGPaymentConfigure;
import com.syvitia.sdk.payment.google.composing.ItemsLoadingManager;
import com.syvitia.sdk.payment.google.billing.GooglePaymentManager;
import com.syvitia.sdk.payment.google.billing.PaymentOperations;

import app.push.error.ErrorFactory;

import com.syvitia.util.PermissionUtils;

import com.android.trivialdrives.util.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * IGGPayment for handling in-app purchase and subscription.
 * 
 * </br> And you may forward the onActivityResult() to the {@link #onActivityResult(int, int, Intent)}.
 *
 */
public class IGGPayment {

    public static final String TAG = "IGGPayment";

    public String lastIggId = "";

    public Activity activity = null;
    
    public IGGSDKConstant.PaymentType paymentType = null;

    public String gameId = null;

    public String IGGID = null;

    public PaymentOperations paymentHandler;
    
    public ItemsLoadingManager queryComposer; // 获取道具列表

    public interface IGGPaymentItemsListener {
        /**
         *
         * <p>Invoked when the IGGPayment finished loading the game's in-app items.</p>
         *
         * @param exception
         *            the error of the loading, if any.
         * @param items
         *            the loaded IGGGameItem list.
         */
        public void onPaymentItemsLoadFinished(IGGException exception, List<IGGGameItem> items);
        /**
         *
         * <p>Invoked when the IGGPayment finished loading the game's in-app items from local cache.</p>
         *
         * @param items
         *            the cached IGGGameItem list.
         */
        public void onLoadCachePaymentItemsFinished(List<IGGGameItem> items);
    }

    public interface IGGPurchaseListener {
        /**
         *
         * <p>Invoked when starting of IGGPayment has finished.</p>
         *
         * @param exception
         *            the error, if any.
         */
        public void onIGGPurchaseStartingFinished(IGGException exception);
        /**
         *
         * <p>Invoked when preparing of IGGPayment has finished.</p>
         *
         * @param exception
         *            the error, if any.
         */
        public void onIGGPurchasePreparingFinished(IGGException exception);
        /**
         *
         * <p>Invoked when a purchase has finished.</p>
         *
         * @param throwable
         * 				the error, if any.
         * @param pInfo
         * 				the information of the purchased item.
         * @param result
         * 				the result from the payment gateway.
         */
        public void onIGGPurchaseFinished(IGGException throwable, Purchase pInfo, IGGPaymentGatewayResult result);

        /**
         *
         * <p>Invoked when a purchase has failed.</p>
         *
         * @param exception
         *            the error of the failure.
         * @param failureType
         * 				the type of purchase failure, one of IGGPurchaseFailureType.
         * @param info
         * 				the information of the purchased item.
         */
        public void onIGGPurchaseFailed(IGGException exception, IGGPurchaseFailureType failureType, Purchase info);

        /**
         *
         * <p>Invoked when a subscription should be paid by recurring payments instead.</p>
         * @param gameItem
         * 				the subscription item.
         */
        public void onIGGSubscriptionShouldMakeRecurringPaymentsInstead(IGGGameItem gameItem);
    }

    public enum IGGPurchaseFailureType {
        /**
         * When GooglePlay in-app billing setup failed.
         */
        IAB_SETUP,
        /**
         * When GooglePlay in-app billing purchase failed.
         */
        IAB_PURCHASE,
        /**
         * When IGG payment gateway failed.
         */
        IGG_GATEWAY,
        /**
         * When GooglePlay in-app billing purchase is canceled.
         */
        IAB_CANCELED
    }

    /**
     * <p>Payment construction function, initial with default payment type as google play.</p>
     *
     * @param activity
     * 				the activity used for the payment.
     * @param gameId
     * 				the game id.
     * @param iggId
     * 				the IGG id of the user.
     */
    public IGGPayment(Activity activity, String gameId, String iggId) {
        this(activity, IGGSDKConstant.PaymentType.GOOGLE_PLAY, gameId, iggId);
    }

    /**
     * <p>Payment construction function.</p>
     *
     * @param activity
     * 				the activity used for the payment.
     * @param paymentType
     * 				the type of payment, one of IGGSDKConstant.PaymentType
     * @param gameId 
     * 				the game id.
     * @param iggId 
     * 				the IGG id of the user.
     */
    public IGGPayment(Activity activity, IGGSDKConstant.PaymentType paymentType, String gameId, String iggId) {
        this.activity = activity;
        this.paymentType = paymentType;
        this.gameId = gameId;
        this.IGGID = iggId;
        Log.i(TAG, "activity:" + this.activity);
        Log.i(TAG, "paymentType:" + this.paymentType);
        Log.i(TAG, "gameId:" + this.gameId);
        Log.i(TAG, "IGGID:" + this.IGGID);
    }

    /**
     * <p>Releases the payment handler and cancels item loading.</p>
     */
    public void destroy() {
        if (null != paymentHandler)
            paymentHandler.destroy();

        if (null != queryComposer)
            queryComposer.destroy();
    }

    /**
     * <p>Must be invoked from the corresponding Activity method.</p>
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return paymentHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * <p>Whether the payment is available.</p>
     */
    public boolean isAvailable() {
        return paymentHandler.isAvailable();
    }

    /**
     * <p>To get the allowed purchase limit.</p>
     */
    public int getPurchaseLimit() {
        return queryComposer.getPurchaseLimit();
    }
    
    /**
     * <p>To initialize IGGPayment, the listener will be invoked when finished or error occurred.</p>
     *
     */
    public void initialize(IGGPurchaseListener listener) {
        if (PermissionUtils.isPermissionDenied(activity, "com.android.vending.BILLING")) {
            throw new RuntimeException("need permission com.android.vending.BILLING");
        } else {
            Log.i(TAG, "Get permission com.android.vending.BILLING");
        }

        paymentHandler = new GooglePaymentManager(activity, paymentType, gameId, IGGID);
        paymentHandler.initialize(listener);
    }

    /**
     * <p>To set game id value.</p>
     *
     */
    public void setGameId(String id) {
        this.paymentHandler.setGameId(id);
    }

    /**
     * <p>To get payment gaming id value. </p>
     *
     * @return String
     */
    public String getGameId() {
        return paymentHandler.getGameId();
    }

    /**
     * <p>To set iggid value. </p>
     *
     */
    public void setIggId(String id) {
        this.paymentHandler.setIggId(id);
    }

    /**
     * <p>To get payment iggid value. </p>
     *
     * @return String
     */
    public String getIggId() {
        return paymentHandler.getIggId();
    }

    /**
     * <p>To get payment type. </p>
     *
     * @return one of IGGSDKConstant.PaymentType
     */
    public IGGSDKConstant.PaymentType getPaymentType() {
        return paymentHandler.getPaymentType();
    }

    /**
     * <p>To get IGG in-app items.</p>
     *
     * @param listener
     * 				registered listener, invoked when loading items finished or interrupted.
     */
    public boolean loadItems(IGGPaymentItemsListener listener) {
        return loadItems("android", listener);
    }

    /**
     * <p>To get IGG in-app items with the given token type.</p>
     *
     * @param tokenType the access token type, "android" by default
     */
    public boolean loadItems(String tokenType, IGGPaymentItemsListener listener) {
        if (TextUtils.isEmpty(getIggId())) {
            listener.onPaymentItemsLoadFinished(ErrorFactory.createError("120105", "10"), null);
            return false;
        }

        // A new IGG id needs a fresh items loader
        if (!lastIggId.equals(getIggId())) {
            lastIggId = getIggId();
            if (null != queryComposer) {
                queryComposer.destroy();
            }
            queryComposer = new ItemsLoadingManager(this, getGameId(), IGGPaymentConfigure.sharedInstance().isGetGooglePlayPrice());
            queryComposer.setAccessToken(tokenType);
        }
        return queryComposer.loadItems(getIggId(), listener);
    }

    /**
     * <p>To purchase the in-app product.</p>
     *
     * @param productId
     * 				the product_id of an in-app item.
     */
    public void pay(String productId) {
        paymentHandler.pay(productId);
    }

    /**
     * <p>To purchase the subscription product.</p>
     *
     * @param productId
     * 				the product_id of an subscription item.
     */
    public void subscribeTo(String productId) {
        paymentHandler.subscribeTo(productId);
    }

    /**
     * <p>Forwards a fraud payment request to the payment handler.</p>
     */
    public void fraudPay(String verifyData, String useIap) {
        paymentHandler.fraudPay(verifyData, useIap);
    }

    /**
     * <p>To get the activity of the payment handler. </p>
     */
    public Activity getActivity() {
        return paymentHandler.getActivity();
    }

    /**
     * <p>To get the current instance of IabHelper. </p>
     */
    public IabHelper getIABHelper() {
        return paymentHandler.getIABHelper();
    }


    /**
     * Fills in the store's price and currency of each item the store lists; the items reach the
     * callback as they are otherwise. Without a set-up store the query fails.
     */
    public void queryInventoryAsync(final ArrayList<IGGGameItem> items, final InventoryCallback callback) {
        IabHelper helper = paymentHandler == null || !paymentHandler.isAvailable() ? null : paymentHandler.getIABHelper();
        if (helper == null) {
            callback.onInventoryLoaded(ErrorFactory.createErrorWithCode("120303", "10", 101), null);
            return;
        }
        ArrayList<String> skuList = new ArrayList<String>();
        for (IGGGameItem item : items) {
            skuList.add(String.valueOf(item.getId()));
        }
        helper.querySkuDetailsAsync(IabHelper.ITEM_TYPE_INAPP, skuList, new IabHelper.QuerySkuDetailsFinishedListener() {
            @Override
            public void onQuerySkuDetailsFinished(IabResult result, List<SkuDetails> details) {
                if (result.isFailure() || details == null) {
                    callback.onInventoryLoaded(ErrorFactory.createErrorWithCode("120303", "10", result.getResponse()), null);
                    return;
                }
                for (SkuDetails detail : details) {
                    for (IGGGameItem item : items) {
                        if (String.valueOf(item.getId()).equals(detail.getSku())) {
                            item.getPurchase().setGooglePlayCurrencyPrice(detail.getPrice());
                            item.getPurchase().setGooglePlayPriceCurrencyCode(detail.getPriceCurrencyCode());
                        }
                    }
                }
                callback.onInventoryLoaded(IGGException.success(), items);
            }
        });
    }
}
