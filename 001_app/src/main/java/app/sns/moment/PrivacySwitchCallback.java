/*
 * Completes a privacy switch update by telling the PrivacySwitchPresenter's listener whether the
 * server accepted it.
 */
package app.sns.moment;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class PrivacySwitchCallback extends CacheHolder<Integer> {

    public final PrivacySwitchPresenter owner;

    public PrivacySwitchCallback(final PrivacySwitchPresenter owner, final RefTracker tracker) {
        super(tracker);
        this.owner = owner;
    }

    @Override
    public void onEvent2(int errCode, final Integer noMore) {
        if (PrivacySwitchPresenter.getListener(owner) != null) {
            if (errCode == 0) {
                PrivacySwitchPresenter.getListener(owner).onLoadFinished();
            } else {
                PrivacySwitchPresenter.getListener(owner).onErrorCode(errCode);
            }
        }
    }
}
