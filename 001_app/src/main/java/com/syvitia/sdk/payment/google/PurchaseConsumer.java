/*
 * Consumes one purchase at a time through a billing helper and reports success or failure to the
 * caller's listener. The helper is built and set up on the first call and reused after a
 * successful setup. A failed setup reports failure and leaves setupDone false, so the next call
 * builds a new helper and tries setup again. The consuming flag drops any call that arrives while
 * a consume is in flight, and that call's listener is never invoked.
 */
package com.syvitia.sdk.payment.google;

import android.content.Context;
import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.BillingHelperFactory;

import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Purchase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IAB purchase information consumer.
 * Consume a purchase and return consume information via listener.
 *
 */
public class PurchaseConsumer {
    public static final String TAG = "PurchaseConsumer";

    public Context context = null;
    public IGGSDKConstant.PaymentType paymentType;
    public IabHelper iabHelper = null;
    public AtomicBoolean setupDone = new AtomicBoolean(false);
    /**
     * Claimed by compareAndSet in consumePurchase and released by each consume callback, the
     * setup-failure path, the null-purchase branch and the exception handler.
     */
    public AtomicBoolean consuming = new AtomicBoolean(false);

    public interface ConsumeListener {
        void onConsumed(Purchase purchase, boolean success);
    }

    public PurchaseConsumer(Context context, IGGSDKConstant.PaymentType paymentType) {
        this.context = context;
        this.paymentType = paymentType;
    }

    public void destroy() {
        if (null != iabHelper) {
            iabHelper.dispose();
        }
    }

    public void consumePurchase(final Purchase purchase, final ConsumeListener listener) {
        if (consuming.compareAndSet(false, true)) {
            if (setupDone.get()) {
                consume(purchase, listener);
            } else {
                initAndConsume(purchase, listener);
            }
        }
    }

    private void initAndConsume(final Purchase purchase, final ConsumeListener listener) {
        iabHelper = BillingHelperFactory.createBillingHelper(context, paymentType);
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (null == result || !result.isSuccess()) {
                    Log.i(TAG, "init IabHelper fail and retry for next request. ");
                    // Failure is reported with the purchase passed in, since setup never reached
                    // the store.
                    listener.onConsumed(purchase, false);
                    consuming.compareAndSet(true, false);
                    return;
                }
                // Marked before consuming, so later calls skip setup even while this consume is
                // still running.
                setupDone.set(true);
                consume(purchase, listener);
            }
        });
    }

    private void consume(final Purchase purchase, final ConsumeListener listener) {
        try {
            if (null != purchase) {
                iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                        if (null != result && result.isSuccess()) {
                            // The listener gets the purchase the helper passes back to this
                            // callback, which shadows the outer parameter.
                            listener.onConsumed(purchase, true);
                        } else {
                            Log.i(TAG, "consume fail. ");
                            listener.onConsumed(purchase, false);
                        }
                        consuming.compareAndSet(true, false);
                    }
                });
            } else {
                // A null purchase only releases the flag; the listener is not called.
                consuming.compareAndSet(true, false);
            }
        } catch (Exception pEgg) {
            // Releases the flag when consumeAsync throws, so the next consume can run.
            consuming.compareAndSet(true, false);
            Log.e(TAG, pEgg.getMessage());
            pEgg.printStackTrace();
        }
    }

}
