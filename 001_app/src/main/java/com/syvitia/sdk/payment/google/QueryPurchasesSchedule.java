/*
 * Polls the store for owned purchases on a java.util.Timer and forwards each result to the
 * listener given to start. Every tick and every manual queryPurchases call goes through one shared
 * InventoryQuerier, so a tick that arrives while a query is still running is dropped. reset only
 * acts on a schedule that start has begun. stop cancels the timer and disposes the querier's
 * helper.
 */
package com.syvitia.sdk.payment.google;

import android.content.Context;
import android.util.Log;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;

import com.android.trivialdrives.util.Purchase;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * QueryPurchasesSchedule schedules a periodic purchase query using a Timer.
 *
 */
public class QueryPurchasesSchedule implements InventoryQuerier.InventoryListener {
    public static final String TAG = "QueryPurchasesSchedule";
    public Context context;

    public Timer timer;
    public TimerTask queryTask;
    public InventoryQuerier querier;
    /**
     * Stays null until start, so results of any earlier queryPurchases call are dropped.
     */
    public QueryListener listener;

    public static interface QueryListener {
        void onQueryResult(IGGException exception, List<Purchase> purchases);
    }

    public QueryPurchasesSchedule(Context context, IGGSDKConstant.PaymentType paymentType) {
        this.context = context;
        querier = new InventoryQuerier(context, paymentType);
    }

    @Override
    public void onInventoryResult(IGGException exception, List<Purchase> purchases) {
        if (null != listener) {
            listener.onQueryResult(exception, purchases);
        }
    }

    public void queryPurchases() {
        try {
            Log.d(TAG, "tryQuery");
            querier.query(this);
        } catch (Exception e) {
            Log.d(TAG, "occur exception when tryQuery!");
            e.printStackTrace();
        }
    }

    public void stop() {
        if (null != queryTask) {
            queryTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
        queryTask = null;
        timer = null;
        querier.destroy();
    }

    public void start(QueryListener listener) {
        IGGPaymentStorage storage = new IGGPaymentStorage(context);
        // Interval in seconds; a stored 0 falls back to 30, which gives a 30000 ms period, and the
        // first query runs at once.
        int retryInterval = storage.currentRetryInterval();
        if (retryInterval == 0) {
            retryInterval = 30;
        }
        this.listener = listener;

        queryTask = new QueryTask();
        timer = new Timer();
        timer.schedule(queryTask, 0, retryInterval * 1000);
    }

    public void reset(int retryInterval) {
        if (queryTask != null && timer != null) {
        	// A cancelled Timer or TimerTask cannot be scheduled again, so both are rebuilt.
        	queryTask.cancel();
			timer.cancel();
			Log.i(TAG, "retryInterval:" + retryInterval);
			queryTask = new QueryTask();
			timer = new Timer();
			// Unlike start, the first query here waits one full interval, for example 60 s for a
			// retryInterval of 60.
			timer.schedule(queryTask, retryInterval * 1000, retryInterval * 1000);
        }
	}

    private class QueryTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread; catching here keeps an exception from ending
            // the Timer and every later tick.
            try {
                Log.d(TAG, "QueryInventory");
                querier.query(QueryPurchasesSchedule.this);
            } catch (Exception e) {
                Log.d(TAG, "occur exception when QueryInventory!");
                e.printStackTrace();
            }
        }
    }
}
