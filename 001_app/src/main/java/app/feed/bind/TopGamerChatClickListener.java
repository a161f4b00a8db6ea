/*
 * Opens the profile of a top gamer by pcUserName, with the fixed values 125 and "", then records
 * the caller's stats event if it is non-empty.
 */
package app.feed.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.TopGamer;

import app.main.analytics.StatsAgent;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

/**
 * @description: 顶级玩家点击事件
 */
public final class TopGamerChatClickListener implements View.OnClickListener {
    public final Context context;
    public final TopGamer gamer;
    public final String statsEvent;

    public TopGamerChatClickListener(Context context, TopGamer gamer, String statsEvent) {
        this.context = context;
        this.gamer = gamer;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // gamer must be non-null, because its user name is read before the stats call.
        ProfileRouter.openProfile(context, gamer.pcUserName, 125, "");
        if (!TextUtils.isEmpty(statsEvent)) {
            StatsAgent.getInstance().onEvent(statsEvent);
        }
    }
}
