package com.belrito.newslibrary.net;

import com.belrito.newslibrary.bean.RequestResult;
import com.google.gson.JsonParseException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread, retries it the given number of times, and delivers the
 * result on the main thread; a failure arrives as a result with code ERROR_JSON or ERROR_NET.
 */
public final class ErrorHandlingTransformer<T> implements Observable.Transformer<RequestResult<T>, RequestResult<T>> {
    private final int retries;

    public ErrorHandlingTransformer() {
        this(0);
    }

    public ErrorHandlingTransformer(int retries) {
        this.retries = retries;
    }

    @Override
    public Observable<RequestResult<T>> call(Observable<RequestResult<T>> source) {
        return source.subscribeOn(Schedulers.io())
                .retry(retries)
                .onErrorReturn(new Func1<Throwable, RequestResult<T>>() {
                    @Override
                    public RequestResult<T> call(Throwable e) {
                        RequestResult<T> result = new RequestResult<T>();
                        result.code = e instanceof JsonParseException ? RequestResult.ERROR_JSON : RequestResult.ERROR_NET;
                        result.errorDesc = e.getMessage();
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
