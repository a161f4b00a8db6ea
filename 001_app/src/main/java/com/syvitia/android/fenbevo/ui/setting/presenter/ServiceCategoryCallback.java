/*
 * Typed result callback for service categories. It stores the returned array on the presenter's
 * categories field whatever the code, then passes both the code and the array to onCategories.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ServiceCategoryCallback extends ResultCallback<ServiceCategoryItem[]> {
    final ServiceCategoryPresenter presenter;

    public ServiceCategoryCallback(ServiceCategoryPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, ServiceCategoryItem[] result) {
        presenter.categories = result;
        if (presenter.listener != null) {
            presenter.listener.onCategories(errCode, result);
        }
    }
}
