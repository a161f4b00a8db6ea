/*
 * Hands a hotness-ranked tag page to the HotnessCallback of the GameTagHotnessPresenter that
 * requested it.
 */
package app.feed.askobject;

import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TagHotnessCallback extends CacheHolder<GameTagHotnessMomentBean> {
    public final GameTagHotnessPresenter presenter;

    public TagHotnessCallback(GameTagHotnessPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GameTagHotnessMomentBean errorMsg) {
        if (null == GameTagHotnessPresenter.getCallback(presenter)) {
            return;
        }
        // The view is read through the static accessor when the reply arrives. Results with a
        // nonzero code are dropped, so the view is told only of successes.
        if (errorCode == 0) {
            GameTagHotnessPresenter.getCallback(presenter).onHotnessBeanLoaded(errorMsg);
        }
    }
}
