/*
 * Exercises the ask home page. The first test posts a question, opens the page and checks two
 * things: the user's question is the newest and appears once, and the list header's ask and answer
 * entries start their screens. The second test writes two stored questions straight into the ask
 * database, one with no topic list and one with an empty topic list. It runs only create() and
 * checks that both rows show the general label in place of a game name. The adapter can also hold
 * other tests' questions, so the checks pick rows by author or by id prefix.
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
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ask home page as the app's menu opens it: the questions come from the stand-in server; the
 * header's ask and answer entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskHomePageActivityTest {

    @Test
    public void listsQuestionsAndOpensAskAndAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        // register returns the user name that the rows carry as pcUserName.
        String me = AskQuestionActivityTest.register("home@mail.test", "Home");
        AskQuestionActivityTest.postQuestion(app, "Which guild should I join?");

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        AskHomePageActivity.start(menu);
        AskHomePageActivity screen = Robolectric.buildActivity(AskHomePageActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        AccountScreens.idleUntil(() -> screen.adapter.getCount() > 0);
        // the stand-in server keeps earlier tests' questions too: the user's own is the newest, and one
        assertEquals(1, AskQuestionActivityTest.countOf(screen.adapter, me));
        assertEquals(me, screen.adapter.getItem(0).pcUserName);
        ListView list = screen.findViewById(R.id.lv_qa_list);
        View row = screen.adapter.getView(0, null, list);
        assertEquals("Which guild should I join?", ((TextView) row.findViewById(R.id.tv_qa_title)).getText().toString());

        // The ListView's own adapter includes the header, so its position 0 is the header, while
        // screen.adapter's position 0 is the first question.
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.ll_ask_question).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // The ask entry starts the question screen with ask_type 1. The default of 0 makes a
        // missing extra fail.
        assertEquals(1, ask.getIntExtra("ask_type", 0));
        header.findViewById(R.id.ll_answer).performClick();
        assertEquals(AskAnswerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsStoredQuestionsThatHaveNoTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        AskQuestionActivityTest.register("notopics@mail.test", "NoTopics");
        // as an earlier visit stored them: one asked without topics, one whose topic list came back empty
        AskEntity none = new AskEntity("stored-without-topics");
        none.setTContent("{\"pcTitle\":\"Where is the blacksmith?\"}");
        AskEntity empty = new AskEntity("stored-with-empty-topics");
        empty.setTContent("{\"pcTitle\":\"Is the event over?\"}");
        // The other entry stores an empty string, which is not the same case as an absent list.
        empty.setPtTopicList("");
        // insertOrReplaceInTx replaces rows with the same ids, so a rerun over a database holding
        // them does not fail on duplicates.
        CoreModuleHolder.getInstance().getAskManager().getAskDao().insertOrReplaceInTx(none, empty);

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        AskHomePageActivity.start(menu);
        AskHomePageActivity screen = Robolectric.buildActivity(AskHomePageActivity.class,
                shadowOf(menu).getNextStartedActivity()).create().get();
        ListView list = screen.findViewById(R.id.lv_qa_list);
        int shown = 0;
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            AskInfo ask = screen.adapter.getItem(i);
            // Only rows whose ids start with the seeded "stored-" prefix are checked, because
            // server questions from this and earlier tests share the list.
            if (ask.llId.startsWith("stored-")) {
                View row = screen.adapter.getView(i, null, list);
                // Both a null topic list and an empty one must render the faqcommunity_txt_general
                // string in the game name slot.
                assertEquals(screen.getString(R.string.faqcommunity_txt_general), ((TextView) row.findViewById(R.id.tv_game_name)).getText().toString());
                shown++;
            }
        }
        // Counting hits proves that both stored entries were listed, not just that those listed
        // were labelled right.
        assertEquals(2, shown);
    }
}
