/*
 * Holds two tests. The first signs in, posts one question, and opens QuestionsActivity for the
 * current user's name. It drains the main looper so the list loads, finds the posted question
 * among the adapter's rows by its text, and clicks it, expecting AskDetailActivity with that
 * question's llId. The second test uses only the local cache: it writes two topics and one cached
 * question that names both topic ids, then checks that queryMyAsks returns the question with both
 * topics attached.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's questions as the ask info page opens them: the posted question shows; a tap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionsActivityTest {

    @Test
    public void postedQuestionShowsAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        AskQuestionActivityTest.register("questions@mail.test", "Questions");
        AskQuestionActivityTest.postQuestion(app, "Can I trade heroes with friends?");

        // The screen is opened for the account that register just signed in, which is the user
        // that posted the question.
        String me = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        QuestionsActivity screen = Robolectric.buildActivity(QuestionsActivity.class,
                new Intent(app, QuestionsActivity.class).putExtra("USER_NAME", me)).setup().get();
        // Runs the queued main-thread work so the question list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_question_list);
        // The empty view stays hidden once the list holds at least one question.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_view).getVisibility());
        int mine = -1;
        // The posted question's position is not fixed, so it is found by its content text; mine
        // stays -1 if no row matches, and the next assertion then fails.
        for (int i = 0; i < screen.questionAdapter.getCount(); i++) {
            View row = screen.questionAdapter.getView(i, null, list);
            if ("Can I trade heroes with friends?".contentEquals(((TextView) row.findViewById(R.id.txt_content)).getText())) {
                mine = i;
            }
        }
        assertTrue(mine >= 0);
        // No row view is passed to the click, only the position found above.
        list.performItemClick(null, mine, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.questionAdapter.getItem(mine).getLlId(), detail.getStringExtra("ask_id"));
    }

    @Test
    public void cachedQuestionKeepsAllItsTopics() {
        AccountScreens.startCore(RuntimeEnvironment.getApplication());
        AskManager asks = CoreModuleHolder.getInstance().getAskManager();
        // Clearing the topic table first keeps topics left by earlier tests out of the lookup.
        asks.getTopicDao().deleteAll();
        asks.getTopicDao().insertOrReplaceInTx(topic(77L), topic(78L));
        MyAskEntity ask = new MyAskEntity();
        ask.setUserName("asker");
        ask.setLlId("ask-1");
        ask.setIType(2);
        // The topic list is stored as comma-separated ids; "77,78" names both topics inserted
        // above, so a query that resolved only one of them would give a length of 1.
        ask.setPtTopicList("77,78");
        asks.getMyAskDao().insertOrReplaceInTx(ask);

        // The query uses the same user name and type 2 as the cached row, and the first returned
        // info must carry both topics in its topicArray.
        assertEquals(2, asks.queryMyAsks("asker", 2).getAskInfos().get(0).topicArray.length);
    }

    private static AskTopicEntity topic(long id) {
        AskTopicEntity topic = new AskTopicEntity();
        topic.setITopicId(id);
        topic.setPcTopicName("Game " + id);
        // Each topic takes the current language code from MingleConfig and is stored with cFoucs
        // set to false.
        topic.setPcLang(MingleConfig.getLanguageCode());
        topic.setCFoucs(false);
        return topic;
    }
}
