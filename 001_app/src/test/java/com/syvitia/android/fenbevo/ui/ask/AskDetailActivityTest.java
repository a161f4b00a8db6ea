/*
 * Opens the question page in two ways. The first uses the intent the question screen starts after
 * posting. The second uses AskDetailActivity.start with a saved question id, and then answers the
 * question from a second account. In the second test, the answer button's intent builds a real
 * AskQuestionActivity, whose OK result is fed back to the page with receiveResult. The test then
 * waits until the page has reloaded the question and lists the answer. Both tests register and
 * post first, because the page loads the question that AskQuestionActivityTest.postQuestion
 * stored.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A question's page as the question screen opens it after posting: the stored question shows;
 * another account answers it from the page's answer button, and the answer lists under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskDetailActivityTest {

    @Test
    public void justPostedQuestionShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskQuestionActivityTest.register("detail@mail.test", "Detail");
        // The posting screen is kept so that its next started intent, the one that opens the page,
        // can be read.
        AskQuestionActivity ask = AskQuestionActivityTest.postQuestion(app, "Best heroes for the arena?");

        // The page is built from exactly the intent the question screen fired after posting, so it
        // gets the same "ask_id" a user would.
        AskDetailActivity screen = Robolectric.buildActivity(AskDetailActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        // The title is filled by posted work, so the main looper is drained before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Best heroes for the arena?", ((TextView) screen.findViewById(R.id.tv_ask_title)).getText().toString());
    }

    @Test
    public void anotherAccountsAnswerListsUnderTheQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskQuestionActivityTest.register("asked@mail.test", "Asked");
        AskQuestionActivity ask = AskQuestionActivityTest.postQuestion(app, "Which tower comes first?");
        // The id is read before the second registration, while the intent still comes from the
        // asker's posting.
        String askId = shadowOf(ask).getNextStartedActivity().getStringExtra("ask_id");
        // Registering again after posting makes the answer come from an account other than the
        // asker's.
        AskQuestionActivityTest.register("answerer@mail.test", "Answerer");

        // as the answer list's row opens it
        ActivityController<AskDetailActivity> page = Robolectric.buildActivity(AskDetailActivity.class,
                AccountScreens.startedBy(caller -> AskDetailActivity.start(caller, askId))).setup();
        AskDetailActivity screen = page.get();
        // The page fills itself asynchronously, so the test polls until the question's title
        // appears rather than draining the looper once.
        idleUntil(() -> "Which tower comes first?".equals(((TextView) screen.findViewById(R.id.tv_ask_title)).getText().toString()));
        // With no answers at the start, the later count of 1 can only be the answer posted below.
        assertEquals(0, screen.commentAdapter.getCount());
        screen.findViewById(R.id.btn_ask_question).performClick();
        // The answer button's intent is used twice: it builds the answering screen, and it is the
        // request intent handed back in receiveResult.
        Intent answerIntent = shadowOf(screen).getNextStartedActivity();
        ActivityController<AskQuestionActivity> answering = Robolectric.buildActivity(AskQuestionActivity.class, answerIntent).setup();
        AskQuestionActivity answer = answering.get();
        ((EditText) answer.findViewById(R.id.et_input)).setText("The gate tower, it guards the road.");
        answer.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Sending the answer finishes the screen only after the server replies, so the test polls
        // isFinishing before checking the OK result code.
        idleUntil(answer::isFinishing);
        assertTrue(answer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());

        // the page reloads the question from the server when the answer screen returns
        shadowOf(screen).receiveResult(answerIntent, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        // The reload after the returned result is also asynchronous, so the test waits for the
        // first answer row before asserting that there is exactly one.
        idleUntil(() -> screen.commentAdapter.getCount() > 0);
        assertEquals(1, screen.commentAdapter.getCount());
        android.view.View row = screen.commentAdapter.getView(0, null, screen.findViewById(R.id.lv_answer_list));
        assertEquals("The gate tower, it guards the road.", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        // Both controllers are torn down, the page through pause and stop first, so neither
        // activity stays alive into later tests.
        answering.destroy();
        page.pause().stop().destroy();
    }
}
