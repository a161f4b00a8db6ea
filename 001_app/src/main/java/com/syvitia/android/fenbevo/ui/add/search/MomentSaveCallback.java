/*
 * Receives the result of saving a moment for SearchInfoPresenter and always notifies an attached
 * view with the error code and the moment, whether or not the save succeeded.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.fenbevo.model.SearchInfoBean;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class MomentSaveCallback extends ResultCallback {
    final SearchInfoPresenter presenter;
    final SearchInfoBean bean;
    final Moment moment;

    public MomentSaveCallback(SearchInfoPresenter presenter, ApiRecycler apiModuleObserver, Moment moment, SearchInfoBean bean) {
        super(apiModuleObserver);
        this.presenter = presenter;
        this.moment = moment;
        this.bean = bean;
    }

    @Override
    public final void onResult(int error, Object response) {
        // On success the moment's can-view flag becomes 0 and its text is recomputed; with flag 0,
        // getDisplayText crops around the keyword instead of taking the first 100 characters.
        if (error == 0) {
            moment.setICanViewFlag(0);
            bean.displayStr = presenter.getDisplayText(moment);
        }
        if (presenter.view != null) {
            presenter.view.onMomentSaved(error, moment);
        }
    }

}
