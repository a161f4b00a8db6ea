/*
 * Opens the detail page for a MeltaVikGiftSimpleInfo entry, then records the caller's stats event
 * if one was given.
 */
package app.feed.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;

import app.main.analytics.StatsAgent;

/**
 * @description: 跳转到礼包详情页
 */
public final class MeldeLorClickListener implements View.OnClickListener {

    public final Context context;
    public final MeltaVikGiftSimpleInfo info;
    public final String statsEvent;

    public MeldeLorClickListener(Context context, MeltaVikGiftSimpleInfo info, String statsEvent) {
        this.context = context;
        this.info = info;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // info must be non-null. The detail page starts by llMeldeLorId before any stats event.
        NorbeRiaDetailActivity.startById(context, info.llMeldeLorId);
        // A null or empty statsEvent skips the stats call, but the detail page still opens.
        if (!TextUtils.isEmpty(statsEvent)) {
            StatsAgent.getInstance().onEvent(statsEvent);
        }
    }
}
