/*
 * Uses helpers from AskQuestionActivityTest to register an account and post a question. The new
 * question's ask_id is read from the intent that posting starts, and one answer is sent to it
 * through the ask manager. The answers page is then opened for the same user and waited on until
 * its list fills. Its single row is checked for both the answer and its question, and a tap then
 * opens the detail screen.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's answers page as the ask info page opens it: the answers the server keeps show, a tap opens the answer's comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswersActivityTest {

    @Test
    public void answerGivenShowsAndOpensItsComment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        String me = AskQuestionActivityTest.register("answers@mail.test", "Answers");
        AskQuestionActivity ask = AskQuestionActivityTest.postQuestion(app, "Which class for the raid?");
        // Posting starts the question's next screen; its ask_id extra identifies the question the
        // answer is sent to.
        String askId = shadowOf(ask).getNextStartedActivity().getStringExtra("ask_id");
        int[] code = {Integer.MIN_VALUE};
        // AccountScreens.result(code) writes the reply's error code into code[0], which the next
        // two lines wait on and check.
        CoreModuleHolder.getInstance().getAskManager().sendComment(askId, 0, 2L, 0, null, null, "The healer", null, AccountScreens.result(code));
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);

        AnswersActivity screen = Robolectric.buildActivity(AnswersActivity.class,
                new Intent(app, AnswersActivity.class).putExtra("USER_NAME", me)).setup().get();
        ListView list = screen.findViewById(R.id.lv_question_list);
        // The list fills only after the page's load returns, so the wait is on its count, not on a
        // fixed time.
        AccountScreens.idleUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        // The empty view being gone shows that the page left its empty state once an answer
        // arrived.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_view).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The healer", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        // Each row shows the answer together with the question it was given to.
        assertEquals("Which class for the raid?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
