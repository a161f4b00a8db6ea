/*
 * Persists payment state in the payment_message preferences store: a retry interval plus a
 * delivered flag per order ID, both written with synchronous commit().
 */
package com.syvitia.sdk.payment.utils;

import android.content.Context;

import com.syvitia.util.PrefsStore;

/**
 * 支付相关数据的本地存储
 */

public class IGGPaymentStorage {

    public  static final String storagePushName = "payment_message";
    private PrefsStore storage;

    public IGGPaymentStorage(Context context) {
        this.storage = new PrefsStore(context, storagePushName);
    }

    /**
     * Returns 0 until setRetryInterval has stored a value.
     */
    public int currentRetryInterval() {
        return storage.prefs.getInt("retry_interval", 0);
    }

    public synchronized void setRetryInterval(int interval) {
        storage.prefs.edit().putInt("retry_interval", interval).commit();
    }

    /** Records for the order whether it was delivered. */
    public synchronized void setFlag(String orderId, boolean delivered) {
        // The order ID is used as the raw key, so it shares one key space with retry_interval.
        storage.prefs.edit().putBoolean(orderId, delivered).commit();
    }
}
