/*
 * Passes game tag hotness moments to the presenter's view, or reports a page error when errType is
 * non-zero. The type given at construction marks a first load when it is 0, and the view receives
 * that as the init flag.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

public final class GameTagMomentCallback extends ResultCallback {
    final MomentPresenter presenter;
    final int type;

    public GameTagMomentCallback(MomentPresenter presenter, ApiRecycler aThis, int type) {
        super(aThis);
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResult(int errType, Object dataObject) {
        // The payload is cast before the view check but reaches the view only when errType is 0.
        GameTagHotnessMomentBean data = (GameTagHotnessMomentBean) dataObject;
        if (presenter.view == null) {
            return;
        }
        if (errType == 0) {
            boolean cache = 207 == errType ? true : false;
            boolean init = type == 0 ? true : false;
            presenter.view.onGameTagMoments(data, cache, init);
        } else {
            presenter.view.onPageError(errType);
        }
    }
}
