package com.syvitia.android.fenbevo.ui.moment;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameScreensTest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The two moment timelines as the Discover tab opens them (rl_chronicles: the whole network,
 * rl_moment: the user's groups): each lists, from the server's timeline, the moment posted for it
 * from the app (a news item shared to the account's moments; a post in the account's union), and
 * holds the comment bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeLineWeMainActivitiesTest {

    @Test
    public void eachTimelineListsTheMomentPostedForIt() {
        GroupScreens.startApp();
        GroupScreens.register(System.nanoTime() + "@timelines.example", "Poster");
        long unionId = GroupsByGameScreensTest.createUnion("Raid Guild", "8805");
        // the union's moments page hands the moment written there (its posting screen opened as
        // MomentSendActivity opens it, whose result it passes back) to its list, which sends it
        TimeLineActivity union = Robolectric.buildActivity(TimeLineActivity.class,
                startedBy(a -> TimeLineActivity.launchForUnion(a, 1, String.valueOf(unionId)))).setup().get();
        Intent posted = MomentScreens.write(startedBy(page -> MomentAddActivity.startWithHtml(page, 1, String.valueOf(unionId),
                null, null, null, null, false, false, true)), "raid at nine");
        union.onActivityResult(1, Activity.RESULT_OK, posted);
        MomentScreens.awaitSent(posted);
        MomentScreens.write(MomentScreens.shareNewsToMyMoments("Winter season"), "open to all");

        assertEquals("open to all", onlyMoment(startedBy(TimeLineWeNetMainActivity::launch), TimeLineWeNetMainActivity.class));
        assertEquals("raid at nine", onlyMoment(startedBy(TimeLineWeGroupsMainActivity::launch), TimeLineWeGroupsMainActivity.class));
    }

    private static String onlyMoment(Intent intent, Class<? extends TimeLineActivity> type) {
        TimeLineActivity screen = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.fl_comment_bar));
        idleUntil(() -> screen.timelineFragment.adapter != null && screen.timelineFragment.adapter.getCount() > 0);
        assertEquals(1, screen.timelineFragment.adapter.getCount());
        return ((Moment) screen.timelineFragment.adapter.getItem(0)).getContent();
    }
}
