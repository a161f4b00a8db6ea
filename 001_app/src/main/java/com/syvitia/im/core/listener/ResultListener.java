/*
 * Receives a result code and typed data; keeps the Listeners it was built with.
 */
package com.syvitia.im.core.listener;

import com.syvitia.im.core.module.callback.Listeners;

public abstract class ResultListener<T> {
    public Listeners handler;

    public abstract void onData(int code, T data);

    public ResultListener(Listeners listeners) {
        this.handler = listeners;
    }
}
