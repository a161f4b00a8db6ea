/*
 * Holds purchases whose submission or consumption failed and retries them one at a time on a Timer
 * thread. init must run before any other call, because it creates the queue, the consuming flag
 * and the timer. Each ConsumeTask drains the queue: it pops a purchase, submits it, waits in
 * 2-second sleeps until a callback calls markIdle, and reschedules itself 15 seconds after
 * draining. A gateway rejection or a failed consume ends that purchase's stay in the schedule.
 * Duplicates are skipped by identity or by an equal avB.
 */
package com.syvitia.sdk.payment.google.transaction;

import android.text.TextUtils;
import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.helper.AbstractPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 提供商品消费的附加机制：
 * 当订单提交或商品消费失败时，会将商品加入到这个调度器中。
 * 
 * ConsumeTimer：
 * 调度器包含一个定时器timer。
 * 定时器每隔15秒检查一次待处理的商品并尝试消费。
 * 
 *
 */
class TransactionSchedule {

    private final static String TAG = "TranscationSchedule";
    
    /** 待消费商品，FIFIO，addFirst时置于队头。 */
    private LinkedBlockingDeque<Purchase> pending = null;
    /**
     * True from the pop until the submit and consume chain calls markIdle, so at most one purchase
     * is in flight.
     */
    private AtomicBoolean consuming;
    
    /**
     * The timer runs one-shot tasks, and each task schedules the next; stop sets timer to null,
     * which ends the chain.
     */
    private Timer timer;
    private TimerTask consumeTask;
    
    private AbstractPayment session;
    private TransactionsManager manager;

    public TransactionSchedule(TransactionsManager manager, AbstractPayment payment){
        this.manager = manager;
        this.session = payment;
    }

    /**
     * 初始化调度器，生成消费任务并启动定时器。
     * */
    public void init(){
        consuming = new AtomicBoolean(false);// 正在消费商品？
        pending = new LinkedBlockingDeque<Purchase>();// 待消费的商品，FIFIO，addFirst时置于队头。
        pending.clear();
        consumeTask = new ConsumeTask();
        timer = new Timer();
        // A one-shot delay, not a fixed rate, so each 15-second wait starts after the previous
        // drain ends.
        timer.schedule(consumeTask, 15 * 1000);
    }

    public void enqueue(Purchase transaction){
        // Null purchases are ignored here.
        if(null != transaction){
            this.addPending(transaction);
        }
    }
    
    public void enqueueAll(List<Purchase> transactions){
    	// A null or empty list does nothing.
    	if(transactions == null || transactions.size() <= 0){
    		return;
    	}
        for(Purchase transaction : transactions){
            this.addPending(transaction);
        }
    }

    /**
     * 将待交付商品添加到调度器中。
     *
     * @param transaction 待交付商品信息
     * */
    private void addPending(Purchase transaction){
        // 1. 是否加入消费队列待后续消费并去重
        for (Purchase tran : pending) {
            // A linear scan over the queue. TextUtils.equals treats two null avB values as equal,
            // so a second purchase with a null avB is skipped.
            if (tran == transaction
                    || TextUtils.equals(tran.avB, transaction.avB)) {
                return;
            }
        }
        // Added at the tail, so pop takes the oldest queued purchase first.
        pending.add(transaction);
    }

    /**
     * 对指定商品进行优先处理。
     *
     * @param transaction 待交付商品信息
     * */
    private void prioritize(Purchase transaction){
        // 1. 是否加入消费队列待后续消费并检查在队列中的位置, 不在则加入并置于队头
        for (Purchase tran : pending) {
            // The first match is removed, and the given object then goes to the head, so a
            // different object with the same avB replaces the queued one.
            if (tran == transaction
                    || TextUtils.equals(tran.avB, transaction.avB)) {
                // 已在队列中，移除重添加至队头。
                pending.remove(tran);
                break;
            }
        }
        pending.addFirst(transaction);
    }

    /** 向支付网关提交订单，成功后交付并消费商品，否则标记为空闲。 */
    private void submitPurchase(Purchase transaction) {
        try {
            if (null != transaction) {
                IGGPaymentGateway paymentServer = new IGGPaymentGateway();
                paymentServer.submit(
                        session.getPaymentType(),
                        transaction,
                        session.getGameId(),
                        session.getIggId(),
                        new IGGPaymentGateway.PaymentDeliveryCallback() {

                            @Override
                            public void onDeliveryResult(
                                    boolean success,
                                    IGGPaymentDeliveryState deliveryState,
                                    Purchase purchaseReceipt,
                                    int errorCode) {
                                // Any nonzero gateway code goes to the session, on both branches.
                                if (errorCode != 0) {
                                    session.setRetryInterval2(errorCode);
                                }
                                if (success) {
                                    Log.d(TAG,
                                        "(IGGPaymentTransactionSchedule)IABHandler.sendMessage PURCHASE_START_CONSUME");
                                    session.deliverItem(purchaseReceipt,
                                            deliveryState);
                                    consumePurchase(purchaseReceipt);
                                } else {
                                    Log.d(TAG,
                                            "(IGGPaymentTransactionSchedule)onIGGPurchaseSubmittalFinished success:false isLocked"
                                                    + false);
                                    session.notifyPurchaseFailed(
                                            IGGException.success(),
                                            IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY,
                                            purchaseReceipt);
                                    // The purchase was already popped and is not added back, so a
                                    // rejection removes it from the schedule.
                                    markIdle();
                                }
                            }
                        });

            } else {
                markIdle();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            // Freeing the slot here keeps ConsumeTask from sleeping in 2-second steps with no end
            // after a throw.
            markIdle();
        }
    }
    
    /** 消费商品，完成后（无论成功与否）标记为空闲。 */
    private void consumePurchase(Purchase transaction) {
        Log.i(TAG,
                "(IGGPaymentTransactionSchedule)consumePurchaseCommon start");
        // Uses the primary consume path, while ImmediateTransactionProcessor uses the secondary
        // one.
        session.consumeViaPrimary(transaction, new IabHelper.OnConsumeFinishedListener() {

            @Override
            public void onConsumeFinished(Purchase purchase,
                    IabResult result) {
                if (result.isSuccess()) {
                    Log.d(TAG,
                            "(IGGPaymentTransactionSchedule)Consume successful.");
                } else {
                    Log.d(TAG,
                            "(IGGPaymentTransactionSchedule)Consume failed");
                }
                markIdle();
            }

        });
        Log.i(TAG,
                "(IGGPaymentTransactionSchedule)consumePurchaseCommon end");
    }
    
    /**
     * Only the queue and timer are touched; a submit already in flight still runs its callbacks. A
     * task that is running when stop is called finds timer null and does not reschedule, so init
     * must run again to restart the schedule.
     */
    public void stop(){
        pending.clear();

        if(timer != null){
            consumeTask.cancel();
            timer.cancel();

            consumeTask = null;
            timer = null;
        }
    }

    /** 复制当前待处理列表,深复制 */
    public List<Purchase> copyPending(){
        // Each copy is built from three fields, and a purchase whose constructor throws is left
        // out. Iterating a LinkedBlockingDeque does not throw on concurrent changes.
        List<Purchase> list = new ArrayList<Purchase>();
        for(Purchase transaction : pending){
            try {
                list.add(new Purchase(transaction.avA, transaction.avI, transaction.avJ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    
    /***
     * 商品消耗任务.
     * 
     * <pre>
     * ConsumPurchaseTask：
     * 定时器每15秒执行一次，检查pending列表，如果发现待交付的商品，就联网处理。
     * 
     * 可以保证同一时间送往联机交付之消费的商品，不会多于1个。
     * </pre>
     *
     */
    private class ConsumeTask extends TimerTask{
        
        @Override
        public void run() {
            Log.i(TAG,
                    "(IGGPaymentTransactionSchedule)ConsumePurchaseTask Run.");

            // Runs on the Timer thread and blocks it while sleeping. The loop ends once the queue
            // is empty, even if the last purchase is still in flight.
            while (pending.size() > 0) {
                Log.i(TAG,
                        "(IGGPaymentTransactionSchedule)toBeConsumePurchases.size() > 0");

                if (!consuming.get()) {// 正在消费？
                    Log.i(TAG,
                            "(IGGPaymentTransactionSchedule)!isConsumeing.get()");
                    
                    try {
                        markConsuming();
                        // If stop empties the queue between the size check and pop, pop throws,
                        // and the catch frees the slot.
                        Purchase tran = pending.pop();// 每次取第一项
                        submitPurchase(tran);
                    } catch (Exception e) {
                        markIdle();
                        e.printStackTrace();
                    }
                } else {// 有消耗任务正在执行,休眠2s
                    Log.i(TAG,
                            "(IGGPaymentTransactionSchedule)isConsumeing.get()");
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
            // Reads timer once, so stop nulling the field between the check and schedule cannot
            // cause a null call.
            Timer t = timer;
            if(t != null) {
                // 轮询，本质是递归
                consumeTask = new ConsumeTask();
                try {
                    t.schedule(consumeTask, 15 * 1000);
                } catch (IllegalStateException e) {
                    // The timer was cancelled by stop().
                }
            }
        }
    }
    
    private void markConsuming(){
        consuming.set(true);
    }
    
    private void markIdle(){
        consuming.set(false);
    }
}
