/*
 * Registers an account, starts the elite answers screen through AskEliteActivity.start from a bare
 * caller activity, and waits for the server's answers. It checks the single row's question and
 * answer text. It also checks that tapping the row starts the question page with both the question
 * id and the comment id.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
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

/** The elite answers as the ask home page opens them: the catalogue's elite answers show; a tap opens the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskEliteActivityTest {

    @Test
    public void catalogueEliteAnswerShowsAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        AskQuestionActivityTest.register("elite@mail.test", "Elite");

        // A bare Activity plays the caller, and start() fires the intent read next from its
        // shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskEliteActivity.start(home);
        AskEliteActivity screen = Robolectric.buildActivity(AskEliteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The adapter is filled from the server asynchronously, so the test polls until at least
        // one row exists.
        AccountScreens.idleUntil(() -> screen.adapter.getCount() > 0);

        ListView list = screen.findViewById(R.id.lv_elite_list);
        // The server's catalogue holds exactly one elite answer, so its fixed texts are asserted
        // as they stand.
        assertEquals(1, screen.adapter.getCount());
        View row = screen.adapter.getView(0, null, list);
        assertEquals("How thick should the first wall be?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Two stones; the towers carry the rest.", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the question id as the "ask_id" string.
        assertEquals("9401", detail.getStringExtra("ask_id"));
        // The comment id is a long extra. The default of 0 makes a missing extra fail against the
        // expected 1.
        assertEquals(1L, detail.getLongExtra("ask_comment_id", 0));
    }
}
