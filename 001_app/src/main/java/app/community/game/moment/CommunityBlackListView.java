package app.community.game.moment;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * loadBlackList pages a community's black list from an offset; updateBlackUser applies an
 * operation to one user of the community.
 */
public interface  CommunityBlackListView extends ActivityDelegate {

    interface CommunityBlackListListener {
        void onBlackListLoaded(List<GameCommunityBlackItem> blackList, long fromIndex, long listSize);

        void onBlackListError(int errCode);

        void onBlockResult(int errCode, String groupId, long userId, int operation);
    }

    void loadBlackList(long communityId, long skip);

    void updateBlackUser(String userName, long communityId, int optType);

}
