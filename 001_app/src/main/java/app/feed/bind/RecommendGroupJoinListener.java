/*
 * Handles the join or follow click on a recommended group. It first lets the login prompt take
 * over, then either shows a network error or asks the feed view to show the group. It finally
 * records the stats event.
 */
package app.feed.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.login.tips.LoginTipsManager;
import app.main.analytics.StatsAgent;
import app.moment.feed.MomentFeedView;
import app.util.DeviceUtils;
import app.error.ErrorMessages;

/**
 * @description: 关注动作
 */
public final class RecommendGroupJoinListener implements View.OnClickListener {

    public final Context context;
    public final MomentFeedView actionListener;
    public final RecommendGroupsItem item;
    public final String statsEvent;

    public RecommendGroupJoinListener(Context context, MomentFeedView actionListener, RecommendGroupsItem item, String statsEvent) {
        this.context = context;
        this.actionListener = actionListener;
        this.item = item;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // When loginIfEnabled returns true, the click ends here, and no stats event is recorded.
        if (LoginTipsManager.getInstance().loginIfEnabled(context)) {
            return;
        }
        // 无网络
        if (!DeviceUtils.isNetworkConnected(context)) {
            // Offline, only the network error path runs; showRecommendGroup is not called.
            ErrorMessages.toastNetErrorIfStale();
        } else {
            actionListener.showRecommendGroup(item);
        }
        // The event is recorded whether or not the network was available.
        if (!TextUtils.isEmpty(statsEvent)) {
            StatsAgent.getInstance().onEvent(statsEvent);
        }
    }
}
