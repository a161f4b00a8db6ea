package com.syvitia.android.fenbevo.ui.moment;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The two moment timelines as the Discover tab opens them (rl_chronicles: the whole network,
 * rl_moment: the user's groups): each lists the moments kept for it, and holds the comment bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeLineWeMainActivitiesTest {

    @Test
    public void eachTimelineListsItsOwnMoments() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@timelines.example");
        timelineMoment("9001", "0", "open to all");
        timelineMoment("9002", "703", "raid at nine");

        assertEquals("open to all", onlyMoment(startedBy(TimeLineWeNetMainActivity::launch), TimeLineWeNetMainActivity.class));
        assertEquals("raid at nine", onlyMoment(startedBy(TimeLineWeGroupsMainActivity::launch), TimeLineWeGroupsMainActivity.class));
    }

    /** A moment as a timeline fetch stores it (moment type 1), in a union or (union 0) open to all. */
    private static void timelineMoment(String momentId, String unionId, String content) {
        Moment moment = MomentScreens.storeMoment(momentId, unionId, "poster", "Poster", content);
        moment.setIMomentType(1);
        CoreModuleHolder.getInstance().getSnsModule().momentDb.saveMoment(moment);
    }

    private static String onlyMoment(Intent intent, Class<? extends TimeLineActivity> type) {
        TimeLineActivity screen = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.fl_comment_bar));
        idleUntil(() -> screen.timelineFragment.adapter != null && screen.timelineFragment.adapter.getCount() > 0);
        assertEquals(1, screen.timelineFragment.adapter.getCount());
        return ((Moment) screen.timelineFragment.adapter.getItem(0)).getContent();
    }
}
