/*
 * Makes the three RxJava Subscriber callbacks abstract, so every subclass must implement each.
 */
package com.syvitia.livecore;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    public abstract void onCompleted();
    public abstract void onError(Throwable e);
    public abstract void onNext(T t);
}
