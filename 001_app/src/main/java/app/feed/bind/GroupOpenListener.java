/*
 * Opens the profile of a recommended group by its iGroupId, then records the caller's stats event
 * if it is non-empty.
 */
package app.feed.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.main.analytics.StatsAgent;
import app.union.profile.listener.UnionProfileOpener;

/**
 * @description: 打开社团
 */
public final class GroupOpenListener implements View.OnClickListener {
    public final Context context;
    public final RecommendGroupsItem item;
    public final String statsEvent;

    public GroupOpenListener(Context context, RecommendGroupsItem item, String statsEvent) {
        this.context = context;
        this.item = item;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // item must be non-null. Unlike GroupClickListener, a zero iGroupId is passed on
        // unchecked.
        UnionProfileOpener.openProfileCopy(context, item.iGroupId);
        // A null or empty statsEvent skips only the stats call.
        if (!TextUtils.isEmpty(statsEvent)) {
            StatsAgent.getInstance().onEvent(statsEvent);
        }
    }
}
