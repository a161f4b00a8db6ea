package app.community.game.moment;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * blockUser takes a String groupId and an action, while unblockUser takes a long gameId.
 */
public interface  CommunityBlackListView extends ActivityDelegate {

    interface CommunityBlackListListener {
        void onBlackListLoaded(List<GameCommunityBlackItem> blackList, long fromIndex, long listSize);

        void onBlackListError(int errCode);

        void onBlockResult(int errCode, String groupId, long userId, int operation);
    }

    void unblockUser(long gameId, long userId);

    void blockUser(String groupId, long userId, int action);

}
