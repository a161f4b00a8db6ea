package app.ui.follower.callback;

import com.syvitia.android.im.core.model.FollowContact;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for Follower and Following of specified user
 */
public class FollowListPresenter extends ActivityDelegateImpl {

    /**
     * The request callbacks read this and drop results while it is null.
     */
    public FollowListView listener;
    /**
     * Paging offset sent with each request; callbacks replace it with the returned iSkip.
     */
    public long skip = 0L;
    /**
     * Holds every page loaded since the last reset; callbacks append, never replace.
     */
    public List<FollowContact> mList = new ArrayList<>(1);

    public FollowListPresenter(FollowListView listener) {
        this.listener = listener;
    }

    // Accessors used by the request callbacks.
    public static FollowListView getListener(FollowListPresenter presenter) {
        return presenter.listener;
    }

    public static long getSkip(FollowListPresenter presenter) {
        return presenter.skip;
    }

    public static List getFollowList(FollowListPresenter presenter) {
        return presenter.mList;
    }

    /**
     * Load followers from specified user.
     *
     * @param username name of the user we want to fetch followers
     * @param more should we load more
     */
    public void fetchFollowers(String username, boolean more) {
        loadFollowList(username, more, true);
    }

    /**
     * Load following from specified user.
     *
     * @param username name of the user we want to fetch following
     * @param more should we load more
     */
    public void fetchFollowing(String username, boolean more) {
        loadFollowList(username, more, false);
    }

    /**
     * Loads the follow data.
     * Will automatically check for networking status in prior.
     *
     * @param username name of the user who followers or follows
     * @param more flag indicates whether we should load more items based on internal skip variable
     * @param followers flag indicates whether request is to load followers, false means load following
     */
    public final void loadFollowList(String username, boolean more, boolean followers) {
        // Nothing is requested unless the login check passes.
        if (!isUserLoggedIn(true)) {
            return;
        }

        // A fresh load restarts at offset 0 with an empty list, so old pages do not repeat.
        if (!more) {
            skip = 0;
            mList.clear();
        }
        // Followers go through requestFirstPage and following through requestNextPage; both page
        // from the current skip.
        if (followers) {
            requestFirstPage(username);
        } else {
            requestNextPage(username);
        }
    }

    /**
     * Requests 20 followers from skip.
     */
    public final void requestFirstPage(final String username) {
        CoreProvider.getInstance().getContactModule().getFollowerList(username, skip, 20, new FollowRefreshCallback(this, getRouter()));
    }

    /**
     * Requests 20 following from skip.
     */
    public final void requestNextPage(final String username) {
        CoreProvider.getInstance().getContactModule().getFollowingList(username, skip, 20, new FollowLoadMoreCallback(this, getRouter()));
    }

    /**
     * Returns the value it stored.
     */
    public static long setSkip(FollowListPresenter presenter, long skip) {
        presenter.skip = skip;
        return skip;
    }

    /**
     * Change follow status of specified contact.
     *
     * @param follow If true, the contact will be followed and vice versa.
     */
    public void updateFollowState(final FollowContact contact, final boolean follow) {
        CoreProvider.getInstance().getContactModule().followUser(contact.pcUserName, follow, new FollowToggleCallback(this, getRouter(), contact, follow));
    }

    public interface FollowListView {
        void onListLoaded(List<FollowContact> list, long totalCount, boolean isFirstPage, long newFollow);

        void onLoadError(int errorCode);

        void onFollowChanged(String username, boolean follow);

        void onFollowFailed(String username, int error);
    }
}
