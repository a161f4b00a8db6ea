package com.syvitia.sdk.payment.google;

import com.syvitia.sdk.error.IGGException;

/**
 * Listener for responses of get subscription state operation.
 */
public interface IGGSubscriptionStateListener {

    /**
     * Called when get subscription state operation completes.
     *
     * @param exception Error info.
     * @param valid    The subscription state. `true` means valid.
     */
    void onGetSubscriptionState(IGGException exception, boolean valid);
}
