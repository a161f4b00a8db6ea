/*
 * Handles a page of new content. On success it stores nextSkip as the presenter's last timestamp
 * and nextSequence as its last moment id. It then drops moments already in the presenter's moment
 * cache and caches the rest. Finally it passes the list, with the refresh, more and return flags
 * and the source tag, to the listener.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListCallBack;

import java.util.ArrayList;
import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NewContentListTask extends CacheHolder<GetNewContentListCallBack> {
    public final MomentPresenter presenter;
    public final String source;

    public NewContentListTask(MomentPresenter momentPresenter, RefTracker refTracker, String source) {
        super(refTracker);
        this.presenter = momentPresenter;
        this.source = source;
    }

    @Override
    public void onEvent2(int errCode, GetNewContentListCallBack getNewContentListCallBack) {
        // A null callback changes nothing, not even the paging values.
        if (getNewContentListCallBack == null) {
            return;
        }

        // The paging values advance only on error code 0, but on error the list below is still
        // filtered and delivered.
        if (errCode == 0) {
            MomentPresenter.setLastTimestamp(presenter, getNewContentListCallBack.nextSkip);
            MomentPresenter.setLastMomentId(presenter, getNewContentListCallBack.nextSequence);
        }

        // Without a listener neither the cache nor the list is touched, although the paging values
        // above may already have advanced.
        if (presenter.listener != null) {
            List<Moment> apiMomentList = getNewContentListCallBack.momentList;
            if (apiMomentList != null && !apiMomentList.isEmpty()) {

                // drop moments that are already cached
                List<Moment> confilctList = new ArrayList<>();
                Moment moment;
                for (int count = 0; count < apiMomentList.size(); count++) {
                    moment = apiMomentList.get(count);
                    // Each new id is cached as soon as it is seen, so a repeated id later in the
                    // same page also goes into confilctList.
                    if (MomentPresenter.getMomentCache(presenter).containsKey(moment.getMomentId())) {
                        confilctList.add(moment);
                    } else {
                        MomentPresenter.getMomentCache(presenter).put(moment.getMomentId(), moment);
                    }
                }

                if (!confilctList.isEmpty()) {
                    // Removes the cached moments from the callback's own list, which is the list
                    // delivered below. For example, with ids A, B and C where B is cached, the
                    // listener gets A and C, and the cache gains A and C.
                    getNewContentListCallBack.momentList.removeAll(confilctList);
                }
            }

            // Called even when the list is null or ends up empty.
            presenter.listener.onMomentsRefreshed(getNewContentListCallBack.momentList, getNewContentListCallBack.isRefresh, getNewContentListCallBack.isExistMore, getNewContentListCallBack.iRet, source);
        }
    }
}
