/*
 * Takes the reply to a hot-ranked tag page request made by GameTagSnsPresenter.countHotMoments and
 * forwards it to the presenter's tag listener. The listener is read when the reply arrives, and
 * the reply is dropped when the listener is null.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.moment.view.MomentTagView;
import app.ref.RefTracker;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

public class GameTagHotnessLoadCallback extends CacheHolder<GameTagHotnessMomentBean> {
    private final int requestSkip;
    private final GameTagSnsPresenter presenter;
    private final String tagKey;

    public GameTagHotnessLoadCallback(GameTagSnsPresenter presenter, RefTracker transaction, int requestSkip, String tagKey) {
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
            // For example, skip 0 with nextSkip 0 sets both hasMore and clearExisting, while skip
            // 20 with nextSkip 40 sets neither. Any non-zero error goes to onTagTypeChanged.
            boolean hasMore = requestSkip == content.nextSkip;
            boolean clearExisting = requestSkip == 0;
            this.presenter.listener.onHotMomentLoaded(content, hasMore, clearExisting, tagKey);
        } else {
            listener.onTagTypeChanged(error);
        }
    }
}
