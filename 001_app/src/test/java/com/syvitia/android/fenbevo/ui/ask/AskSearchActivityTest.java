/*
 * Signs in a fresh account and posts two questions with different titles through
 * AskQuestionActivityTest's helper, then opens the search the way AskSearchActivity.start does. A
 * keyword is typed and the search button tapped, which fills resultAdapter later, so the test
 * waits until the adapter has rows. It then checks that only the matching question came back,
 * renders its row to read the title, and clicks it. The click must start AskDetailActivity with
 * that question's id.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The question search as the ask home page opens it: a keyword finds the posted questions whose
 * title holds it, through the stand-in server; a found question opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskSearchActivityTest {

    @Test
    public void keywordFindsMatchingQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        AskQuestionActivityTest.register("search@mail.test", "Search");
        // Two questions are posted so that the keyword has to filter: only the first title
        // contains "dragon".
        AskQuestionActivityTest.postQuestion(app, "Where do dragons spawn at night?");
        AskQuestionActivityTest.postQuestion(app, "How many gold coins for a castle?");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskSearchActivity.start(home);
        AskSearchActivity screen = Robolectric.buildActivity(AskSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_txt)).setText("dragon");
        screen.findViewById(R.id.iv_search_btn).performClick();
        // The results arrive after the click returns, so the test waits until the adapter holds at
        // least one item.
        AccountScreens.idleUntil(() -> screen.resultAdapter.getCount() > 0);

        assertEquals(1, screen.resultAdapter.getCount());
        ListView list = screen.findViewById(R.id.lv_searchlist);
        // Calling getView with a null convertView inflates a fresh row, so the title can be read
        // without the ListView laying itself out.
        View row = screen.resultAdapter.getView(0, null, list);
        assertEquals("Where do dragons spawn at night?",
                ((TextView) row.findViewById(R.id.tv_search_result_title)).getText().toString());
        // The click is made at position 0, and the detail intent's ask_id must equal that item's
        // llId.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.resultAdapter.getItem(0).llId, detail.getStringExtra("ask_id"));
    }
}
