/*
 * Receives the response to the brief special-info list request made by
 * SpecialListPresenterImpl.loadSpecialGames and forwards it as onSpecialInfoListLoaded. A zero
 * error code gives true with a list copied from the response array, empty when that array is null
 * or empty; any other code gives false with a null list. Nothing is delivered while the presenter
 * has no listener.
 */
package app.special.list.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialInfoBriefCallback extends CacheHolder<GetSpecialInfoListResp> {

    private final SpecialListPresenterImpl presenter;

    public SpecialInfoBriefCallback(SpecialListPresenterImpl presenter, RefTracker tracker) {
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
            SpecialInfoObject[] infos = getSpecialInfoListResp.ptSpecialInfoList;
            if (infos != null && infos.length > 0) {
                datas.addAll(Arrays.asList(infos));
            }

            presenter.getListener().onSpecialInfoListLoaded(true, datas);
        } else {
            presenter.getListener().onSpecialInfoListLoaded(false, null);
        }
    }
}
