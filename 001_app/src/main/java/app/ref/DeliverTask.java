/*
 * Carries one result code and data to a pending callback: when run, it takes the callback out of
 * its PendingResult and hands it the pair, doing nothing if either is already gone.
 */
package app.ref;

import app.listener.CacheHolder;

import java.util.concurrent.Callable;

public class DeliverTask<T> implements Callable<Void> {

    public PendingResult<T> pending;
    public final int mRet;
    public final T mData;

    public DeliverTask(PendingResult<T> pending, int ret, T data) {
        this.pending = pending;
        this.mRet = ret;
        this.mData = data;
    }

    public void deliverTo(CacheHolder<T> holder) throws Exception {
        holder.onEvent2(mRet, mData);
    }

    @Override
    public Void call() throws Exception {
        if(pending != null) {
            CacheHolder<T> cb = pending.take();
            if(cb != null) {
                deliverTo(cb);
            }
        }
        return null;
    }
}
