/*
 * A ResultCallback whose subclasses implement the three-argument onResult carrying an error
 * message; the two-argument form does nothing here.
 */
package com.syvitia.livecore;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public abstract class LiveApiCallBack<T> extends ResultCallback<T> {
    public LiveApiCallBack(ApiRecycler apiRecycler) {
        super(apiRecycler);
    }

    public abstract void onResult(int iResult, String errMsg, T object);

    @Override
    public void onResult(int iResult, T object) {
    }
}
