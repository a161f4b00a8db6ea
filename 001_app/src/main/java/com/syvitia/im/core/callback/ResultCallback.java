/*
 * Abstract result handler that keeps the ApiRecycler given at construction, returning it from
 * getRecycler, and leaves onResult, with an error code and a response, to subclasses.
 */
package com.syvitia.im.core.callback;

import com.syvitia.im.core.module.apicallback.ApiRecycler;

public abstract class ResultCallback<T> {

    private ApiRecycler mApiRecycler; 

    public ResultCallback(ApiRecycler recycler) {
        mApiRecycler = recycler;
    }

    public ApiRecycler getRecycler() {
        return mApiRecycler;
    }

    public abstract void onResult(int errCode, T resp);
}
