/*
 * Handles the reply to the typed request made by GameTagSnsPresenter.countTagMoments, in the same
 * way as the load callback. A success goes to onHotMomentLoaded with the tag key, a non-zero error
 * goes to onTagTypeChanged, and a null listener drops the reply.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.moment.view.MomentTagView;
import app.ref.RefTracker;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

public class GameTagHotnessRefreshCallback extends CacheHolder<GameTagHotnessMomentBean> {
    private final int requestSkip;
    private final GameTagSnsPresenter presenter;
    private final String tagKey;

    public GameTagHotnessRefreshCallback(GameTagSnsPresenter presenter, RefTracker transaction, int requestSkip, String tagKey) {
        super(transaction);
        this.presenter = presenter;
        this.requestSkip = requestSkip;
        this.tagKey = tagKey;
    }

    @Override
    public void onEvent2(int error, GameTagHotnessMomentBean content) {
        MomentTagView.TagCallback listener = this.presenter.listener;
        if (listener == null) {
            return;
        }
        if (error == 0) {
            // hasMore holds when the reply's nextSkip equals the skip sent, and clearExisting when
            // that skip was 0. For example, skip 10 with nextSkip 10 sets hasMore but not
            // clearExisting.
            boolean hasMore = requestSkip == content.nextSkip;
            boolean clearExisting = requestSkip == 0;
            this.presenter.listener.onHotMomentLoaded(content, hasMore, clearExisting, tagKey);
        } else {
            listener.onTagTypeChanged(error);
        }
    }
}
