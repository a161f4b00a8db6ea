/*
 * Covers the two points screens reached from the "me" page and the mission-row adapter they use,
 * with an account signed in before each test. MyPoints must open the in-app browser at the
 * integral-user base URL with the current language appended. NewPoints must open the points list
 * from its header row and stay open itself. The third test binds one mission whose description
 * also appears inside its title, and checks that the size span starts after the title.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.game.points.adapter.MissionAdapter;
import app.points.GameTaskItem;


/** The points screens as the "me" page opens them: the rules page in the app's language, and the points list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointsScreensTest {

    @Before
    public void setUp() {
        AccountScreens.startWithAccount();
    }

    @Test
    public void myPointsOpenTheRulesInTheAppsLanguage() {
        Intent intent = startedBy(MyPointsActivity::start);
        Activity screen = Robolectric.buildActivity(MyPointsActivity.class, intent).setup().get();
        idle();
        screen.findViewById(R.id.tv_pointhelp).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is built from the same config values the screen reads, so it follows
        // changes to them rather than a fixed string.
        assertEquals(AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), page.getStringExtra("extrs_url"));
    }

    @Test
    public void newPointsLeadToThePointsList() {
        Intent intent = startedBy(NewPointsActivity::start);
        Activity screen = Robolectric.buildActivity(NewPointsActivity.class, intent).setup().get();
        idle();
        RecyclerView tasks = screen.findViewById(R.id.data_rv);
        // Row 0 is the header; its view holder is created straight from the adapter because the
        // list has not laid out children in the test, and the click works without any bind step.
        View head = tasks.getAdapter().onCreateViewHolder(tasks, tasks.getAdapter().getItemViewType(0)).itemView;
        head.findViewById(R.id.ll_head_point).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPointsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aMissionDescriptionFoundInItsTitleIsSizedOnlyAfterTheTitle() {
        Intent intent = startedBy(NewPointsActivity::start);
        Activity screen = Robolectric.buildActivity(NewPointsActivity.class, intent).setup().get();
        idle();
        GameTaskItem mission = new GameTaskItem();
        mission.title = "Sign in daily";
        mission.desc = "Sign in";
        MissionAdapter adapter = new MissionAdapter(screen);
        adapter.setItems(Collections.singletonList(mission));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(screen.findViewById(R.id.data_rv), 0);
        adapter.onBindViewHolder(row, 0);
        Spanned title = (Spanned) ((TextView) row.itemView.findViewById(R.id.tv_title)).getText();
        AbsoluteSizeSpan size = title.getSpans(0, title.length(), AbsoluteSizeSpan.class)[0];
        // "Sign in daily" has 13 characters; with the two spaces after it the span starts at 15,
        // so the "Sign in" at index 0 of the title is not the part that gets sized.
        assertEquals("Sign in daily  ".length(), title.getSpanStart(size));
    }
}
