package com.syvitia.app.live.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.ranking.item.RankingDailyFragment;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live ranking screen as the recommend tab's gold list opens it: the gold tab is selected and
 * its daily page asks the live service for the list; on a day no room got a gift the page says
 * there is no ranking in place of the list (a gift that ranks a room: LiveTabRoomTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRankingActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aDayWithoutGiftsShowsNoRanking() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        // as LiveRecommendFragment's gold ranking entry starts it. On a device the window's first
        // layout, which makes the pager's pages, runs before the main thread handles any answer to
        // the requests sent on resume; setup() would run queued answers between resume and visible.
        FragmentActivity screen = Robolectric.buildActivity(LiveRankingActivity.class,
                new Intent(app, LiveRankingActivity.class).putExtra("ranking_position", 0))
                .create().start().postCreate(null).visible().resume().get();
        assertTrue(screen.findViewById(R.id.tv_goldgot).isSelected());

        Fragment gold = screen.getSupportFragmentManager().findFragmentByTag("tab_goldgot");
        RankingDailyFragment[] daily = {null};
        for (Fragment page : gold.getChildFragmentManager().getFragments()) {
            if (page instanceof RankingDailyFragment) {
                daily[0] = (RankingDailyFragment) page;
            }
        }
        TextView empty = (TextView) daily[0].getView().findViewById(R.id.tv_no_data);
        String noRanking = app.getString(R.string.live_rank_txt_nodata);
        MediaTestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE && noRanking.contentEquals(empty.getText()));
        assertEquals(noRanking, empty.getText().toString());
        assertEquals(View.GONE, daily[0].getView().findViewById(R.id.recycle).getVisibility());
    }
}
