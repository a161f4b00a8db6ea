/*
 * Applies the outcome of a follow toggle for one moment. On a zero result the data manager stores
 * the new flag, and the view, if present, learns whether the toggle succeeded and which state was
 * asked for.
 */
package app.sns.detail.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ToggleFlagCallback extends CacheHolder<Integer> {
    public final SnsDetailPresenter presenter;
    public final boolean enabled;
    public final String momentId;

    public ToggleFlagCallback(SnsDetailPresenter presenter, RefTracker tracker, String momentId, boolean enabled) {
        super(tracker);
        this.presenter = presenter;
        this.momentId = momentId;
        this.enabled = enabled;
    }

    @Override
    public void onEvent2(final int result, final Integer is) {
        // The moment's author-followed flag is written only on success, as 1 when enabled and 0
        // otherwise.
        if(result == 0) {
            SnsDetailPresenter.getDataManager(this.presenter).updateMomentFollowed(momentId, this.enabled ? 1 : 0);
        }

        // This is reached for both outcomes, after any store write; a null view skips only the
        // report, not the write.
        if(SnsDetailPresenter.getView(this.presenter) != null) {
            SnsDetailPresenter.getView(this.presenter).onFollowResult(result == 0, this.enabled);
        }
    }
}
