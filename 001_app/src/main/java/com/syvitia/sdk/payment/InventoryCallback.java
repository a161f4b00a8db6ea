package com.syvitia.sdk.payment;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.List;

/**
 * Answer to an inventory query: the items with the store's data filled in, or the error.
 */
public interface InventoryCallback {
    void onInventoryLoaded(IGGException error, List<IGGGameItem> items);
}
