/*
 * Applies a page of new content to the SNS presenter. On success it stores the skip and sequence
 * cursor for the next request; even after an error it forwards the page's moments, flags, return
 * code and update count to any attached view.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListCallBack;

public class NewContentListCallback extends CacheHolder<GetNewContentListCallBack> {

    public final SnsPresenter presenter;
    public final boolean isRefresh;

    public NewContentListCallback(SnsPresenter recommendPresenter, RefTracker tracker, boolean isRefresh) {
        super(tracker);
        presenter = recommendPresenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int error, GetNewContentListCallBack callBack) {
        if (error == 0) {
            presenter.nextSkip = callBack.nextSkip;
            presenter.cursorId = callBack.nextSequence;
        }
        if (presenter.view != null) {
            presenter.view.onPageLoadedWithMoments(callBack.momentList, isRefresh, callBack.isExistMore, callBack.iRet, callBack.updateCount);
        }
    }
}
