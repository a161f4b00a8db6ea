/*
 * Ties one ResultListener to the registry found in its handler so that it gets at most one result.
 * of registers the holder, and takeTarget both unregisters it and clears the target, so a second
 * take or dispatch finds nothing to call.
 */
package com.syvitia.im.core.module.callback;

import bolts.Task;

import com.syvitia.im.core.listener.ResultListener;

import java.util.concurrent.Callable;

/**
 * 在指定registry监听一个callback
 */
public final class ResultHolder<T> {

    /**
     *指定的ResultHolder一组回调
     */
    public Listeners registry;
    /**
     * 指定的单个回调
     */
    public ResultListener<T> target = null;

    /**
     * Private, so holders come only from of, which also does the registering.
     */
    private ResultHolder(final ResultListener<T> target, final Listeners registry) {
        super();
        this.target = target;
        this.registry = registry;
    }

    /**
     * 增加单个监听的ResultListener
     */
    public static <T> ResultHolder<T> of(final ResultListener<T> target) {
        // A null target yields a null holder, which callers must check before dispatching.
        ResultHolder result = null;
        if (target != null) {
            final Listeners listeners = target.handler;
            result = new ResultHolder(target, listeners);
            // A listener with no handler still gets a holder; it just sits in no registry.
            if (listeners != null) {
                //将单个监听加入一组回调
                listeners.addListener(result);
            }
        }
        return result;
    }
    /**
     * 获取单个监听对象，并清空
     */
    public final ResultListener<T> takeTarget() {
        // Only the first take unregisters; nulling registry makes later takes skip the removal.
        if (registry != null && this.target != null) {
            //从一组监听里移除这个要处理的
            registry.removeListener(this);
            registry = null;
        }
        final ResultListener<T> result = this.target;
        this.target = null;
        return result;
    }

    /**
     * 将结果投放处理
     */
    public final void dispatch(final int errorCode, final T result) {
        // Delivered on the UI thread, to the target taken off the registry, so it is told once.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                final ResultListener<T> listener = takeTarget();
                if (listener != null) {
                    listener.onData(errorCode, result);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
