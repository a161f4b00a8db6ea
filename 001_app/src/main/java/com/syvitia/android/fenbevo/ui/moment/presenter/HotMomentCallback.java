/*
 * Passes a hot moment page to the presenter's view when errType is 0; otherwise it tells the view
 * the page is empty, with that errType. An offset of 0 marks the first page and is sent as init
 * true, while a later offset such as 20 sends false.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sns.model.HotMomentBean;

public final class HotMomentCallback extends ResultCallback {
    final MomentPresenter presenter;
    final long offset;

    public HotMomentCallback(MomentPresenter presenter, ApiRecycler recycler, long offset) {
        super(recycler);
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public void onResult(int errType, Object dataObject) {
        HotMomentBean data = (HotMomentBean) dataObject;
        if (presenter.view == null) {
            return;
        }
        if (errType == 0) {
            boolean cache = 207 == errType ? true : false;
            boolean init = offset == 0L ? true : false;
            presenter.view.onHotMoments(data, cache, init);
        } else {
            presenter.view.onPageEmpty(errType);
        }
    }
}
