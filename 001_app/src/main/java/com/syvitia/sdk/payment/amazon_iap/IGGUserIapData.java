/*
 * Holds the Amazon user ID and marketplace from a user-data or purchase response as an immutable
 * pair.
 */
package com.syvitia.sdk.payment.amazon_iap;

public class IGGUserIapData {

    public final String amazonUserId;
    public final String amazonMarketplace;
    
    public IGGUserIapData(final String userId, final String marketplace) {
        this.amazonUserId = userId;
        this.amazonMarketplace = marketplace;
    }

    public String getAmazonMarketplace() {
        return amazonMarketplace;
    }

    public String getAmazonUserId() {
        return amazonUserId;
    }
}
