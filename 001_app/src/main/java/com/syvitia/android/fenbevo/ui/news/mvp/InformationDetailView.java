/*
 * Presenter contract that loads one information item by id, with a callback that receives the
 * loaded item or the id of a deleted one.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface InformationDetailView extends ActivityPresenter {
    void loadInformation(String informationId);

    interface InformationDetailCallback {
        void onInformationLoaded(int line, InformationObject informationObject);

        void onInformationDeleted(long informationId);
    }
}
