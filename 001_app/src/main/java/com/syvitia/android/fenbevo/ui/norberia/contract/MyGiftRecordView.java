/*
 * Declares a screen that shows the user's points and a paged list of claimed gift records;
 * loadRecords(true) restarts paging from the first page.
 */
package com.syvitia.android.fenbevo.ui.norberia.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import java.util.List;

public interface MyGiftRecordView extends ActivityPresenter {

    void loadPoints();

    void loadRecords(boolean refresh);

    interface MyGiftRecordCallback {

        void showPoints(int result, long points);

        void showRecords(List<MyMeltaVikGift> records, boolean hasMore);

        void showLoadError();
    }
}
