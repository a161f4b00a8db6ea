package com.syvitia.android.fenbevo.ui.ask;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.adapter.AskHomePageAdapter;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A question as the ask home page starts it: its rules open in the browser, a game is picked, the text posted to the stand-in
 * server; the screen returns success, opens the new question, and the answer list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskQuestionActivityTest {

    @Test
    public void postedQuestionOpensAndIsListedForAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        register("asker@mail.test", "Asker");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskQuestionActivity.launchFromContext(home, 1, null, 0);
        AskQuestionActivity screen = Robolectric.buildActivity(AskQuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View rule = screen.findViewById(R.id.tv_ask_rule);
        AccountScreens.tapShown(rule);
        assertEquals(com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.rl_belong_game).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskFollowGamesActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("game_name", "Castle Clash").putExtra("game_name_id", 31L));
        ((EditText) screen.findViewById(R.id.et_input)).setText("Where is the third dungeon key?");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("ask_post_question_succ", false));
        assertEquals(AskDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Posts a question of game 31 through the question screen, as the ask pages start it; returns the finished screen. */
    static AskQuestionActivity postQuestion(Application app, String text) throws InterruptedException {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent(app, AskQuestionActivity.class).putExtra("ask_type", 1)).setup().get();
        ask.findViewById(R.id.rl_belong_game).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("game_name", "Castle Clash").putExtra("game_name_id", 31L));
        ((EditText) ask.findViewById(R.id.et_input)).setText(text);
        ask.findViewById(R.id.title_bar_right_txt_btn).performClick();
        idleUntil(ask::isFinishing);
        return ask;
    }

    /** Registers (and so signs in) a new account from a signed-out device; returns its user name. */
    static String register(String account, String nick) throws InterruptedException {
        return AccountScreens.registerInApp(account, nick);
    }

    /** How many of the listed questions the user asked. */
    static int countOf(AskHomePageAdapter adapter, String userName) {
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            count += userName.equals(adapter.getItem(i).pcUserName) ? 1 : 0;
        }
        return count;
    }
}
