/*
 * Opens the sign-in ranking screen through GameRoomSignRankActivity.start for room 6601 and a
 * member, and builds it from the captured intent. Each ranking has its own load-more container.
 * The first test checks that today's container starts visible with the total one gone, then clicks
 * the total tab in the header row of today's list and expects the containers to swap and the tab
 * to disable itself. The second test feeds two result pages straight into onSignDataLoaded and
 * checks that the second page does not rewrite the header's description text.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * A room's sign-in ranking as the room profile opens it: today's ranking shows first, and the
 * total tab in its header switches to the total ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomSignRankActivityTest {

    @Test
    public void totalTabSwitchesToTheTotalRanking() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        ToastUtil.setContext(app);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // After the profile come room id 6601, a member name, the number 2, then false and true,
        // all carried to the screen by the queued intent.
        GameRoomSignRankActivity.start(profile, 6601L, "member1", 2L, false, true);
        GameRoomSignRankActivity screen = Robolectric.buildActivity(GameRoomSignRankActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        View today = screen.findViewById(R.id.loadmore_sign_today_rank);
        View total = screen.findViewById(R.id.loadmore_sign_rank);
        // Right after setup, before any data arrives, today's ranking is the one shown.
        assertEquals(View.VISIBLE, today.getVisibility());
        assertEquals(View.GONE, total.getVisibility());

        ListView todayList = screen.findViewById(R.id.list_sign_today_rank);
        // The header is row 0 of the list's adapter; a header-wrapping adapter returns the header
        // view itself for it, so clicks on it reach the screen's listener.
        View header = todayList.getAdapter().getView(0, null, todayList);
        header.findViewById(R.id.tv_total).performClick();
        assertEquals(View.GONE, today.getVisibility());
        assertEquals(View.VISIBLE, total.getVisibility());
        // Once selected, the total tab is disabled, so it cannot be clicked again while its
        // ranking is shown.
        assertEquals(false, header.findViewById(R.id.tv_total).isEnabled());
    }

    @Test
    public void aSecondRankingPageKeepsTheHeaderSentence() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        ToastUtil.setContext(app);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        GameRoomSignRankActivity.start(profile, 6601L, "member1", 2L, false, true);
        GameRoomSignRankActivity screen = Robolectric.buildActivity(GameRoomSignRankActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        // today's ranking, then its next page: the header's sentence is written once and stays
        ListView todayList = screen.findViewById(R.id.list_sign_today_rank);
        // The description view is taken from the header before any load, so the checks below watch
        // the same view instance across both calls.
        TextView description = todayList.getAdapter().getView(0, null, todayList).findViewById(R.id.txt_sign_rank_content);
        // Both calls pass empty lists and differ only in the seventh argument, false here and true
        // below; this first call writes the header sentence.
        screen.onSignDataLoaded(0, new ArrayList<>(), new ArrayList<>(), 3L, 2L, false, false, 3L, 0L, 0, 0);
        String sentence = description.getText().toString();
        assertFalse(sentence.isEmpty());
        // With the seventh argument true, the sentence written by the first call must stay
        // unchanged, even though both lists are empty again.
        screen.onSignDataLoaded(0, new ArrayList<>(), new ArrayList<>(), 3L, 2L, false, true, 3L, 0L, 0, 0);
        assertEquals(sentence, description.getText().toString());
    }
}
