/*
 * Handles the follow button on a game category card. When the category's id is already in
 * followingIds, it shows a loading toast and stops. Otherwise it hands the moment, the card's
 * follow button, the game id, the simple-server flag and the current follow state to the feed
 * view. It then records the stats event, but only if the category was not yet followed.
 */
package app.feed.bind;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed2_4;
import com.pelvobex.appres.view.CommonFollowButton;

import app.main.analytics.StatsAgent;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.moment.feed.MomentFeedView;
import app.parse.util.ToastUtil;

/**
 * @description: 游戏领域关注活动
 */

public final class GameFollowListener implements CommonFeed2_4.OnFollowClickListener {

    public final MomentFeedView feedActionHandler;
    public final GroupRoomManager followingIds;
    public final GameCategory category;
    public final Moment moment;
    public final CommonFeed2_4 feedView;
    public final String statsEvent;

    public GameFollowListener(MomentFeedView feedActionHandler, GroupRoomManager followingIds, GameCategory category, Moment moment, CommonFeed2_4 feedView, String statsEvent) {
        this.feedActionHandler = feedActionHandler;
        this.followingIds = followingIds;
        this.category = category;
        this.moment = moment;
        this.feedView = feedView;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onFollowClick() {
        // With no feed handler, the click does nothing, not even the toast.
        if (feedActionHandler != null) {
            // The id is compared as a string, so id 42 is looked up as "42".
            if (followingIds != null && followingIds.contains(String.valueOf(category.iGameBelongId))) {
                ToastUtil.showResShort(R.string.follow_loading_toast);
                return;
            }
            // Any nonzero iIsFollowed counts as followed, while iIsSimpleServer counts only when
            // it equals 1.
            boolean isFollowed = category.iIsFollowed != 0;
            CommonFollowButton button = feedView.getmViewFollowButton();
            feedActionHandler.bindFollowButton(moment, button, (int) category.iGameBelongId, category.iIsSimpleServer == 1, isFollowed);
            // A click on an already followed category logs no event.
            if (!TextUtils.isEmpty(statsEvent) && !isFollowed) {
                StatsAgent.getInstance().onEvent(statsEvent);
            }
        }
    }
}
