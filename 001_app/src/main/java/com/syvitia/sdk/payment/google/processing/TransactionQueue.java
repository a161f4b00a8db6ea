package com.syvitia.sdk.payment.google.processing;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;

import com.android.trivialdrives.util.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The purchases still to be delivered (found unconsumed in the store). Every 15 seconds the
 * oldest one is committed through the queue's own processor, one at a time; each outcome reaches
 * the listener as a Scheduler outcome. A delivered or handled purchase leaves the queue, a failed
 * one goes to the back and is tried again.
 */
public class TransactionQueue implements TransactionCallback {

    public static final long INTERVAL_MS = 15 * 1000;

    private final LinkedBlockingDeque<Purchase> pending = new LinkedBlockingDeque<Purchase>();
    private final AtomicBoolean committing = new AtomicBoolean(false);
    private final TransactionProcessor processor;
    private TransactionCallback listener;
    private Timer timer;

    public TransactionQueue(Context context, IGGSDKConstant.PaymentType type, String gameId, String iggId) {
        processor = new TransactionProcessor(context, type, gameId, iggId);
        processor.setListener(this);
    }

    public void setListener(TransactionCallback listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                commitNext();
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }

    public synchronized void stop() {
        pending.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public List<Purchase> getPendingPurchases() {
        return new ArrayList<Purchase>(pending);
    }

    /** The same purchase is the same object or one with the same order id. */
    private static boolean isSame(Purchase a, Purchase b) {
        return a == b || (a != null && b != null && TextUtils.equals(a.getOrderId(), b.getOrderId()));
    }

    public void removePurchase(Purchase purchase) {
        for (Purchase queued : pending) {
            if (isSame(queued, purchase)) {
                pending.remove(queued);
            }
        }
    }

    /** Null entries and purchases already queued are left out. */
    public void addPurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase == null) {
                continue;
            }
            boolean queued = false;
            for (Purchase p : pending) {
                if (isSame(p, purchase)) {
                    queued = true;
                    break;
                }
            }
            if (!queued) {
                pending.add(purchase);
            }
        }
    }

    /** Commits the oldest purchase unless one is still on its way. */
    public void commitNext() {
        if (!committing.compareAndSet(false, true)) {
            return;
        }
        Purchase next = pending.peek();
        if (next == null) {
            committing.set(false);
            return;
        }
        processor.commitPurchase(next);
    }

    //region TransactionCallback
    @Override
    public void onError(int error) {
        if (listener != null)
            listener.onError(error);
    }

    @Override
    public void onTransactionFailed(IGGPaymentTransactionHandleType type, Purchase purchase) {
        for (Purchase queued : pending) {
            if (isSame(queued, purchase)) {
                pending.remove(queued);
                pending.add(queued);
                break;
            }
        }
        committing.set(false);
        if (listener != null)
            listener.onTransactionFailed(IGGPaymentTransactionHandleType.Scheduler, purchase);
    }

    @Override
    public void onTransactionHandled(IGGPaymentTransactionHandleType type, Purchase purchase) {
        removePurchase(purchase);
        committing.set(false);
        if (listener != null)
            listener.onTransactionHandled(IGGPaymentTransactionHandleType.Scheduler, purchase);
    }

    @Override
    public void onTransactionDelivered(Purchase purchase, String iggId, IGGPaymentDeliveryState newState) {
        removePurchase(purchase);
        committing.set(false);
        if (listener != null)
            listener.onTransactionDelivered(purchase, iggId, newState);
    }
    //endregion
}
