/*
 * Applies the answer to a comment request for one network search result. On success (error 0) it
 * sets the moment's view flag to 0 and rebuilds the result's display snippet around the
 * presenter's current search keyword. On any outcome it passes the error code and the moment to
 * the view, if one is attached.
 */
package app.search.presenter;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/** Post comment update sub-callback */
public class CommentCallback extends CacheHolder<SnsCommentResponse> {

    public final NetSearchPresenter presenter;
    public final Moment moment;
    public final NetSearchBean netSearchBean;

    public CommentCallback(NetSearchPresenter presenter, RefTracker refTracker,
                           Moment moment, NetSearchBean netSearchBean) {
        super(refTracker);
        this.presenter = presenter;
        this.moment = moment;
        this.netSearchBean = netSearchBean;
    }

    @Override
    public void onEvent2(int error, SnsCommentResponse resp) {
        if (error == 0) {
            moment.setICanViewFlag(0);
            // When the presenter holds no search state, the snippet is built with a null keyword.
            String key = presenter.searchState != null ? presenter.searchState.searchStr : null;
            netSearchBean.displayStr = CoreProvider.getInstance().getSearchModule().ellipsizeSnippet(moment, key);
        }
        if (presenter.view != null) {
            presenter.view.onCommentUpdated(error, moment);
        }
    }
}
