/*
 * Front for the purchase pipeline: processTransaction sends a new purchase through
 * ImmediateTransactionProcessor, and the queue calls go to TransactionSchedule. Both helpers
 * receive this manager, so the processor's failures flow back into the schedule through enqueue.
 * init must be called before queueing, because it starts the schedule's queue and timer.
 */
package com.syvitia.sdk.payment.google.transaction;

import android.util.Log;

import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.payment.google.helper.AbstractPayment;

import java.util.List;

public class TransactionsManager {

    private final static String TAG = "TranscationsManager";
    
    private ImmediateTransactionProcessor processor;
    private TransactionSchedule schedule;
    
    public TransactionsManager(AbstractPayment payment){
        this.processor = new ImmediateTransactionProcessor(this, payment);
        this.schedule = new TransactionSchedule(this, payment);
    }
    
    public void init(){
        this.schedule.init();
    }
    
    public void enqueue(Purchase transaction){
        this.schedule.enqueue(transaction);
    }
    
    public void enqueueAll(List<Purchase> transactions){
        this.schedule.enqueueAll(transactions);
    }
    
    public void processTransaction(Purchase transction){
        Log.i(TAG, "processTransaction start");
        this.processor.processTransaction(transction);
        Log.i(TAG, "processTransaction end");
    }
    
    /**
     * Returns copies of the queued purchases, so changing them or the list does not affect the
     * queue.
     */
    public List<Purchase> getPendingTransactions(){
        return this.schedule.copyPending();
    }
    
    public void stop(){
        this.schedule.stop();
    }
    
}
