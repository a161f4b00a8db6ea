/*
 * Receives one server page of a discussion list for a DiscussionPresenter. On failure it reports a
 * code to the presenter's load callback. On success it stores the paging position in the presenter
 * and passes the moments to its discussion listener.
 */
package app.community.game.moment;

import com.syvitia.im.core.module.newcontent.model.GetNewContentListCallBack;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * A page of a discussion list: keeps where the next page starts and hands the moments to the
 * view, or the error code on failure.
 */
public class DiscussionListCallback extends CacheHolder<GetNewContentListCallBack> {
    public final DiscussionPresenter presenter;
    public final boolean isFirst;
    public final long getType;
    public final String language;

    public DiscussionListCallback(DiscussionPresenter presenter, RefTracker tracker, boolean isFirst, long getType, String language) {
        super(tracker);
        this.presenter = presenter;
        this.isFirst = isFirst;
        this.getType = getType;
        this.language = language;
    }

    @Override
    public void onEvent2(int errCode, GetNewContentListCallBack result) {
        // With errCode 0 but a result that is not successful, the server's iRet is reported
        // instead; for example iRet -3 gives onLoadError(-3).
        if (errCode != 0 || result == null || !result.isSuccess()) {
            if (MomentPresenter.getLoadCallback(presenter) != null) {
                MomentPresenter.getLoadCallback(presenter).onLoadError(errCode != 0 || result == null ? errCode : (int) result.iRet);
            }
            return;
        }
        // nextSkip is always replaced, but a null nextSequence keeps the previous sequence for the
        // next page.
        presenter.nextSkip = result.nextSkip;
        if (result.nextSequence != null) {
            presenter.nextSequence = result.nextSequence;
        }
        if (presenter.discussionListener != null) {
            // fromRemote is always true here.
            presenter.discussionListener.onMomentsLoaded(result.momentList, isFirst, true, getType, language);
        }
    }
}
