/*
 * Receives Amazon's asynchronous IAP answers and forwards each one to the shared IGGIapManager,
 * which does the real work. Product data feeds the manager's product map and batch count. Purchase
 * and purchase-update answers record the Amazon user and pass receipts to handleReceipt, and
 * user-data answers set or clear the stored user. Every failure status ends in a manager call that
 * reports to the game's listener, except ALREADY_PURCHASED, which is only logged.
 */
package com.syvitia.sdk.payment.amazon_iap;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class IGGIapPurchasingListener implements PurchasingListener {

    public static final String TAG = "PurchasingListener";

    /**
     * Every response is routed into this manager, so its productMap, searchTimes and stored user
     * are updated here and read by its pay and loadItems.
     */
    public final IGGIapManager iapManager;

    public IGGIapPurchasingListener(final IGGIapManager iapManager) {
        this.iapManager = iapManager;
    }

    /**
     * This is the callback for {@link PurchasingService#getProductData(Set)}. On success the
     * available products are logged and handed to the manager; on failure the manager is told
     * that preparing the product data failed.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                Log.d(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                // Get unavailable SKUs
                final Set<String> unavailableSkus = response.getUnavailableSkus();
                // Unavailable SKUs are only counted and logged. They are not part of productData,
                // so pay later rejects them.
                Log.d(TAG, "onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");

                final Map<String, Product> productData = response.getProductData();
                Log.d(TAG, "onProductDataResponse: " + productData.size() + " available skus");

                for (Map.Entry<String,Product> entry : productData.entrySet()) {
                    Log.e(TAG, " sku=" + entry.getValue().getSku() + " price=" + entry.getValue().getPrice());
                }
                // Each successful response counts as one batch, and the manager reports the
                // products once searchTimes responses have arrived.
                iapManager.getValidPurchaseForSkus(response.getProductData());
                break;

            // Both statuses end the pending load, so the game can call loadItems again.
            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                iapManager.PurchasePrepare(IGGIapManager.AmazonPreparingFailureType.GET_PRODUCT_DATA,"Get product data failed, should retry request");
                break;
        }
    }

    /**
     * This is the callback for {@link PurchasingService#purchase(String)}. A successful
     * purchase's receipt is handed to the manager; failures are reported with the SKU, if known.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        final String requestId = response.getRequestId().toString();
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onPurchaseResponse: requestId (" + requestId
                + ") userId (" + userId
                + ") purchaseRequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();
                // The buyer is stored first so that getUserIapData reflects this account; the
                // receipt itself is submitted with the response's own UserData.
                iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                Log.d(TAG, "onPurchaseResponse: receipt json:" + String.valueOf(receipt.toJSON()));
                iapManager.handleReceipt(receipt, response.getUserData());
                break;

            case ALREADY_PURCHASED:
                // Only logged; the game's listener gets no callback for this status.
                Log.d(TAG, "onPurchaseResponse: already purchased, should never get here for a consumable.");
                break;

            case INVALID_SKU:
                Log.d(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                //NullPointerException throw if PurchaseResponse  is null
                String sku = null;
                // The SKU comes from the receipt when one is present; otherwise null is passed on,
                // so listeners must accept a null SKU.
                if (response != null && response.getReceipt() != null) {
                    sku = response.getReceipt().getSku();
                }
                iapManager.purchaseInvalidProductFailed(sku);
                break;

            case FAILED:
                Log.d(TAG, "onPurchaseResponse status :" + status);
                //NullPointerException throw if PurchaseResponse  is null
                String failedSku = null;
                if (response != null && response.getReceipt() != null) {
                    failedSku = response.getReceipt().getSku();
                }
                // FAILED and NOT_SUPPORTED both report IAB_PURCHASE through purchaseFailed,
                // whereas INVALID_SKU reports INVALID_PRODUCT_PURCHASE.
                iapManager.purchaseFailed(failedSku);
                break;

            case NOT_SUPPORTED:
                Log.d(TAG, "onPurchaseResponse status :" + status);
                //NullPointerException throw if PurchaseResponse  is null
                String notSupportedSku = null;
                if (response != null && response.getReceipt() != null) {
                    notSupportedSku = response.getReceipt().getSku();
                }
                iapManager.purchaseFailed(notSupportedSku);
                break;
        }
    }

    /**
     * This is the callback for {@link PurchasingService#getPurchaseUpdates(boolean)}. Every
     * receipt is handed to the manager, and further updates are requested while more are available.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        Log.e(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                + ") purchaseUpdatesResponseStatus ("
                + response.getRequestStatus() + ") userId ("+response.getUserData().getUserId()+")");

        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                //if  getPurchaseUpdates return user is different from current user, setAmazonUserId
                iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                // Each receipt runs through the same consumable path as a fresh purchase,
                // including gateway submission and fulfillment.
                for (final Receipt receipt : response.getReceipts()) {
                    iapManager.handleReceipt(receipt, response.getUserData());
                }
                // Amazon returns receipts in pages. Asking again with reset set to false fetches
                // the next page, and this method runs once per page.
                if (response.hasMore()) {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onPurchaseUpdatesResponse: failed, should retry request");
                // This failure is reported as GET_PRODUCT_DATA with the product-data message, and
                // it also sets itemsLoaded back to true in the manager.
                iapManager.PurchasePrepare(IGGIapManager.AmazonPreparingFailureType.GET_PRODUCT_DATA,"Get product data failed, should retry request");
                break;
        }
    }

    /**
     * This is the callback for {@link PurchasingService#getUserData()}. The user ID and
     * marketplace are stored in the manager; on failure they are cleared.
     *
     * {@inheritDoc}
     */
    @Override
    public void onUserDataResponse(UserDataResponse response) {
        Log.d(TAG, "onGetUserDataResponse: requestId (" + response.getRequestId()
                + ") userIdRequestStatus: " + response.getRequestStatus()
                + ")"
        );

        // Get the UserDataResponse status
        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        switch(status) {
            case SUCCESSFUL:
                Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId()
                        + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
                iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                break;

            case FAILED: case NOT_SUPPORTED:
                Log.d(TAG, "onUserDataResponse failed, status code is " + status);
                // Clearing first makes getUserIapData return null before the game's listener hears
                // of the failure.
                iapManager.setAmazonUserId(null, null);
                iapManager.PurchasePrepare(IGGIapManager.AmazonPreparingFailureType.GET_USER_DATA, "Get user data failed");
                break;
        }
    }
}
