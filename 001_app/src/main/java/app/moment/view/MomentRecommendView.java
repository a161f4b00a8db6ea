/*
 * Recommendation view built on MomentView: it shows, filters, clears and refreshes recommended
 * moments and groups, joins a group and binds follow buttons. RecommendCallback is a separate
 * nested contract whose seven methods are all abstract, so it cannot be a lambda and an
 * implementer must provide each one.
 */
package app.moment.view;

import com.syvitia.android.im.core.model.FeedRecommendBlock;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.view.CommonFollowButton;

import app.game.category.model.GameItem;

import java.util.ArrayList;
import java.util.List;

public interface MomentRecommendView extends MomentView {
    void showRecommendEmpty();

    void onRecommendLoaded(boolean b, boolean hasMore, long statusCode);

    void showRecommendGroupItem(RecommendGroupsItem item);

    void joinRecommendGroup(RecommendGroupsItem item, String greetings);

    void showRecommendMoments(List<Moment> result);
    void clearRecommendations();
    List<Moment> filterRecommendations(List<Moment> result);
    void hideRecommendPanel();
    void bindRecommendFollow(Moment bean, CommonFollowButton btn, int type, boolean isFollowingUnion) ;
    void onRecommendRefresh();
    void onRecommendMomentAction(Moment moment, int customType, String bnUserId, long officialExtInfo, boolean isOfficial);

    interface RecommendCallback {
        void onRecommendStateChanged(Moment moment, int customType, boolean isCancel);
        void onBlocksLoaded(List<GameItem> result);

        /**
         * The game list is typed as ArrayList, so callers must pass that concrete class rather
         * than any List.
         */
        void onRecommendFollowUpdated(Moment moment, CommonFollowButton btn, int type, ArrayList<SelectGameDetail> gameList);

        void onSuggestionsLoaded(List<String> keywords);

        void onRecommendItemChanged(int i, Moment bean, int type);

        void onFeedBlocksLoaded(List<FeedRecommendBlock> result);

        void onRecommendTagChanged(String tag, String isTopicAdmin);
    }
}
