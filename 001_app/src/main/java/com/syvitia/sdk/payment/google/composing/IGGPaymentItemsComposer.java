/*
 * Passes a list of game items to the payment's asynchronous inventory query and relays the error
 * and item list from the callback unchanged to a ComposeListener. It keeps no state apart from the
 * payment it was built with.
 */
package com.syvitia.sdk.payment.google.composing;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.InventoryCallback;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.google.IGGPayment;

import java.util.ArrayList;
import java.util.List;

public class IGGPaymentItemsComposer {
    
    private static final String TAG = "IGGPaymentItemsComposer";
    
    private IGGPayment payment;
    
    public IGGPaymentItemsComposer(IGGPayment payment){
        this.payment = payment;
    }
    
    /**
     * The listener receives the list returned by the inventory callback, not the list passed in.
     * ItemsLoadingManager caches and reports that returned list.
     */
    public void compose(ArrayList<IGGGameItem> items, final ComposeListener listener){
        payment.queryInventoryAsync(items, new InventoryCallback() {
            
            @Override
            public void onInventoryLoaded(IGGException error, List<IGGGameItem> items) {
                listener.onComposeFinished(error, items);
            }
            
        });
    }
    
    public interface ComposeListener {
        void onComposeFinished(IGGException error, List<IGGGameItem> items);
    }

}
