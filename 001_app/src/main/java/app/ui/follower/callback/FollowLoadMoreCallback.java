/*
 * Receives a following-list page for FollowListPresenter, appends its entries to the presenter's
 * shared list and hands the whole list to the view; errors go to onLoadError instead. Nothing
 * happens once the presenter's view is null.
 */
package app.ui.follower.callback;

import com.syvitia.im.core.module.contact.model.FollowWrapper;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

public class FollowLoadMoreCallback extends CacheHolder<FollowWrapper> {

    private final FollowListPresenter presenter;

    public FollowLoadMoreCallback(FollowListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, FollowWrapper wrapper) {
        if (FollowListPresenter.getListener(presenter) != null) {
            if (errorCode == 0) {
                // The returned skip is stored first, so the first-page flag below comes from it.
                // For example, iSkip 0 gives true and iSkip 20 gives false.
                FollowListPresenter.setSkip(presenter, wrapper.iSkip);
                FollowListPresenter.getFollowList(presenter).addAll(Arrays.asList(wrapper.list));
                FollowListPresenter.getListener(presenter).onListLoaded(FollowListPresenter.getFollowList(presenter), wrapper.totalUser, FollowListPresenter.getSkip(presenter) == 0, wrapper.iNewFollowingUserCount);
            } else {
                FollowListPresenter.getListener(presenter).onLoadError(errorCode);
            }
        }
    }

}
