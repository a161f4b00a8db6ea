/*
 * Handles one page of the special-info list requested by setRefresh. On success the response's
 * iNextSkip is stored in the presenter before the listener is called, so the next non-refresh call
 * resumes from that offset. The listener receives the copied items, or an empty list when the
 * array is null or empty, plus hasNext.
 */
package app.special.list.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialInfoPageCallback extends CacheHolder<GetSpecialInfoListResp> {

    private final SpecialListPresenterImpl presenter;

    public SpecialInfoPageCallback(SpecialListPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int errCode, GetSpecialInfoListResp getSpecialInfoListResp) {
        if (presenter.getListener() == null) {
            return;
        }
        if (errCode == 0) {
            List<SpecialInfoObject> datas = new ArrayList<>();
            presenter.setNextSkip(getSpecialInfoListResp.iNextSkip);
            SpecialInfoObject[] infos = getSpecialInfoListResp.ptSpecialInfoList;
            if (infos != null && infos.length > 0) {
                datas.addAll(Arrays.asList(infos));
            }

            // hasNext is iNextSkip greater than zero: for example iNextSkip 20 keeps paging on,
            // while 0 ends it.
            presenter.getListener().onSpecialListPageLoaded(errCode, datas, getSpecialInfoListResp.iNextSkip > 0);
        } else {
            presenter.getListener().onSpecialListPageLoaded(errCode, null, getSpecialInfoListResp.iNextSkip > 0);
        }
    }
}
