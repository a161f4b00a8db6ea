package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/**
 * The answer-a-question list as the ask home page opens it: a question posted through the question
 * screen is listed from the stand-in server; on one's own question there is no answer button, and
 * the row opens the question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskAnswerActivityTest {

    @Test
    public void postedQuestionIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        String me = AskQuestionActivityTest.register("questioner@mail.test", "Questioner");
        AskQuestionActivity ask = AskQuestionActivityTest.postQuestion(app, "How do I get more gems fast?");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskAnswerActivity.start(home);
        AskAnswerActivity screen = Robolectric.buildActivity(AskAnswerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.lv_qa_list);
        AccountScreens.idleUntil(() -> screen.adapter.getCount() > 0);
        // the stand-in server keeps earlier tests' questions too: the user's own is the newest, and one
        assertEquals(1, AskQuestionActivityTest.countOf(screen.adapter, me));
        assertEquals(me, screen.adapter.getItem(0).pcUserName);

        View row = screen.adapter.getView(0, null, list);
        assertEquals("How do I get more gems fast?", ((TextView) row.findViewById(R.id.tv_qa_title)).getText().toString());
        // no answer button on one's own question; the row opens the question
        assertEquals(View.GONE, row.findViewById(R.id.tv_answer_button).getVisibility());
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.adapter.getItem(0).llId, detail.getStringExtra("ask_id"));
    }
}
