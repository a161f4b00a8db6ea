package com.android.trivialdrives.util;

/**
 * Stand-in for the in-app billing helper's product details (billing stand-in, see IabHelper):
 * a product's id with its price as the store shows it and the price's currency code.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;

    public SkuDetails(String sku, String price, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
