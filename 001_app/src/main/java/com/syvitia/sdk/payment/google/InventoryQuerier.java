/*
 * Fetches the purchases the billing store reports as owned and hands them to the listener of each
 * call. The first query builds and sets up a billing helper, and later ones reuse it once setup
 * has succeeded. A failed setup leaves setupDone false, so the next query builds a new helper and
 * tries setup again. The querying flag lets only one query run at a time: a call made while
 * another is in flight is dropped without calling its listener. Each listener callback and the
 * exception handler clear the flag.
 */
package com.syvitia.sdk.payment.google;

import android.content.Context;
import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.BillingHelperFactory;

import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Inventory;
import com.android.trivialdrives.util.Purchase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class InventoryQuerier {
    public static final String TAG = "InventoryQuerier";

    public Context context = null;
    public IGGSDKConstant.PaymentType paymentType;
    public IabHelper iabHelper = null;
    /**
     * Set only after a successful setup; until then every query goes through initAndQuery and
     * builds a new helper.
     */
    public AtomicBoolean setupDone = new AtomicBoolean(false);
    /**
     * Claimed by compareAndSet in query and released when a query reports its result or throws.
     */
    public AtomicBoolean querying = new AtomicBoolean(false);
    public PaymentErrorMapper errorMapper = new PaymentErrorMapper();

    public interface InventoryListener {
        void onInventoryResult(IGGException exception, List<Purchase> purchases);
    }

    public InventoryQuerier(Context context, IGGSDKConstant.PaymentType paymentType) {
        this.context = context;
        this.paymentType = paymentType;
    }

    public void destroy() {
        if (null != iabHelper) {
            iabHelper.dispose();
        }
    }

    public void query(InventoryListener listener) {
        if (querying.compareAndSet(false, true)) {
            if (setupDone.get()) {
                queryInventory(listener);
            } else {
                initAndQuery(listener);
            }
        }
    }

    private void initAndQuery(final InventoryListener listener) {
        iabHelper = BillingHelperFactory.createBillingHelper(context, paymentType);
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // A null result counts as a failure too; the listener gets the mapped error and a
                // null purchase list.
                if (null == result || !result.isSuccess()) {
                    Log.i(TAG, "init IabHelper fail and retry for next request. ");
                    listener.onInventoryResult(errorMapper.mapResponse(result), null);
                    querying.compareAndSet(true, false);
                    return;
                }
                // Marked before querying, so the next call skips setup even while this query is
                // still running.
                setupDone.set(true);
                doQuery(InventoryQuerier.this, listener);
            }
        });
    }

    private void queryInventory(final InventoryListener listener) {
        try {
            iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    if (result != null && result.isSuccess()) {
                        List<Purchase> purchases = inventory.getAllPurchases();
                        listener.onInventoryResult(IGGException.success(), purchases);
                    } else {
                        Log.i(TAG, "consume fail. ");
                        listener.onInventoryResult(errorMapper.mapResponse(result), null);
                    }
                    querying.compareAndSet(true, false);
                }
            });
        } catch (Exception pEgg) {
            // Releasing the flag here lets later queries run after queryInventoryAsync throws
            // synchronously.
            querying.compareAndSet(true, false);
            Log.e(TAG, pEgg.getMessage());
            pEgg.printStackTrace();
        }
    }

    private static void doQuery(InventoryQuerier querier, InventoryListener listener) {
        querier.queryInventory(listener);
    }
}
