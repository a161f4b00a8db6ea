/*
 * Loads a page of a game's topic list by skip and sort type, and decides whether the current user
 * may publish a topic, using the user's locally stored profile.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.UserInfo;

import app.community.game.moment.TopicListView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class TopicPresenter extends ActivityDelegateImpl implements TopicListView {
    public TopicListListener listener;

    public TopicPresenter(TopicListListener listener) {
        super();
        this.listener = listener;
    }

    public static TopicListListener getListener(TopicPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void loadTopics(long gameId, long skip, long sortType) {
        CoreProvider.getInstance().getCommunityCore().getTopicList(gameId, skip, sortType, new TopicListCallback(this, getRouter()));
    }

    @Override
    public boolean canPublishTopic() {
        // The user is looked up by the account's current user name; no profile means no
        // permission.
        String username = CoreProvider.getInstance().getAccountModule().getUserName();
        UserInfo user = CoreProvider.getInstance().getContactModule().getUserWithProfile(username);
        if (user == null) {
            return false;
        }

        // Permission needs the lowest bit of the identity flag: for example, a flag of 3 allows it
        // and 2 does not.
        return (user.getIIdentityFlag().longValue() & 1) != 0;
    }
}
