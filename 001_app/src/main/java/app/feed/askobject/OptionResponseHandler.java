/*
 * Ends a follow or unfollow request. The view gets the result code with the moment and user name.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Server answer to following (or unfollowing) a moment's author.
 */
public class OptionResponseHandler extends CacheHolder<Integer> {

    public final SnsPresenter presenter;
    public final boolean follow;
    public final Moment moment;
    public final String userName;

    public OptionResponseHandler(SnsPresenter presenter, RefTracker tracker, boolean follow, Moment moment, String userName) {
        super(tracker);
        this.presenter = presenter;
        this.follow = follow;
        this.moment = moment;
        this.userName = userName;
    }

    @Override
    public void onEvent2(int code, Integer result) {
        // Success and failure codes go to the same view call. The follow flag and the Integer
        // result are not passed on.
        if (presenter.view != null) {
            presenter.view.onMomentActionResult(code, moment, userName);
        }
    }
}
