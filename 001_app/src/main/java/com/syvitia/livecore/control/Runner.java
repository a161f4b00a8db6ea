/*
 * Runs Rx work for an activity-scoped owner: execute wires an Observable to a scheduler made from
 * the injected ThreadExecutor and to the PostExecutionThread scheduler, subscribes the given
 * Subscriber, and keeps the Subscription so unsubscribe can cancel it; plain Runnables go straight
 * to the executor.
 */
package com.syvitia.livecore.control;

import com.syvitia.livecore.control.baseInterface.PostExecutionThread;
import com.syvitia.livecore.control.baseInterface.ThreadExecutor;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.internal.operators.l;
import rx.schedulers.Schedulers;
import rx.subscriptions.e;

/** 用与计算,执行后台任务.
 */
@PerActivity
public class Runner
{
    private ThreadExecutor      threadExecutor;
    private PostExecutionThread postExecutionThread;
    private Subscription subscription = e.axh();

    @Inject
    public Runner(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread)
    {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * @param observable 协议
     * @param subscriber 回调
     */
    public void execute(Observable observable, Subscriber subscriber)
    {
        observable = observable.b(Schedulers.from(threadExecutor)).a(postExecutionThread.getSchedular());
        // 用带调度器的操作符包装后再订阅
        Scheduler scheduler = Schedulers.axb();
        // Overwrites the stored subscription, so unsubscribe only reaches the most recent execute
        // call.
        subscription = Observable.subscribe(subscriber, observable.a(new l(scheduler)));
    }

    public void execute(Runnable runnable)
    {
        threadExecutor.execute(runnable);
    }

    public void unsubscribe()
    {
        // The check keeps a second unsubscribe call from repeating the work.
        if (! subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }
    }
}
