/*
 * Forwards the result of the setWartimeStatus call made by MemberSubmitContinuation to the union
 * presenter's view as onManageError, for success and failure alike, and skips this when the view
 * is null.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

 final class MemberSubmitCallback extends ResultCallback<Integer> {
    final MemberSubmitContinuation continuation;

    MemberSubmitCallback(MemberSubmitContinuation continuation, ApiRecycler recycler) {
        super(recycler);
        this.continuation = continuation;
    }

    @Override
    public final void onResult(int errorCode, Integer result) {
        if (this.continuation.presenter.view != null) {
            this.continuation.presenter.view.onManageError(errorCode);
        }
    }
}
