/*
 * Keeps each value as passed in, whereas the billing helper's own Purchase parses them from the
 * order JSON; here that JSON is never parsed.
 */
package com.android.trivialdrives.util;

/**
 * Stand-in for the in-app billing helper's purchase (billing stand-in, see IabHelper): the order
 * the store answered for one product.
 */
public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String orderId, String sku, String developerPayload, String originalJson, String signature) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "): " + originalJson;
    }
}
