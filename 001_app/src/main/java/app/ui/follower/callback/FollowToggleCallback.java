/*
 * Applies the result of a follow or unfollow request for one contact and reports it to the
 * presenter's view.
 */
package app.ui.follower.callback;

import com.syvitia.android.im.core.model.FollowContact;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FollowToggleCallback extends CacheHolder<Integer> {

    private final FollowListPresenter presenter;
    private final FollowContact followContact;
    private final boolean follow;

    public FollowToggleCallback(FollowListPresenter presenter, RefTracker tracker, FollowContact contact, boolean follow) {
        super(tracker);
        this.presenter = presenter;
        this.followContact = contact;
        this.follow = follow;
    }

    @Override
    public void onEvent2(int errorCode, Integer o) {
        // When the view is null the result is dropped, including the flag update.
        if (FollowListPresenter.getListener(presenter) != null) {
            if (errorCode == 0) {
                // On success, the contact's iFollowed flips, with 1 becoming 0 and any other value
                // becoming 1; the view is told the requested follow value, not the flag.
                followContact.iFollowed = followContact.iFollowed == 1 ? 0 : 1;
                FollowListPresenter.getListener(presenter).onFollowChanged(followContact.pcUserName, follow);
            } else {
                FollowListPresenter.getListener(presenter).onFollowFailed(followContact.pcUserName, errorCode);
            }
        }
    }
}
