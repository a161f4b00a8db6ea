/*
 * Opens the evaluation editor through its launch method from a plain activity, sends a text, and
 * checks the success toast and that the screen closes. It then asks the game module directly for
 * game 31's evaluations to confirm the text was stored. The answer is handed to the test through a
 * blocking queue while the main looper is pumped.
 */
package com.syvitia.android.fenbevo.ui.game;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.registerInApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.response.GetGameEvaluationResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.game.GameModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writing a game evaluation as the game profile opens it: the text goes to the stand-in server,
 * the screen closes, and the game's evaluations then hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameEvaluationAddActivityTest {

    @Test
    public void sentEvaluationIsStoredForTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        registerInApp("reviewer@mail.test", "Reviewer");

        // A bare activity acts as the caller, so the intent that launch starts can be read from
        // its shadow.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        GameEvaluationAddActivity.launch(profile, 31L);
        GameEvaluationAddActivity screen = Robolectric.buildActivity(GameEvaluationAddActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.chat_view_media_etit_message)).setText("Great strategy game, fair events");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The screen finishing is the sign that the send has been answered, and the toast is
        // checked after that.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.vip_profile_msg_succ), ShadowToast.getTextOfLatestToast());

        // Capacity one holds the single answer the query delivers.
        BlockingQueue<GetGameEvaluationResp> listed = new ArrayBlockingQueue<>(1);
        GameModule.getGameEvaluation(31L, 0, 0, new ResultCallback<GetGameEvaluationResp>(null) {
            @Override
            public void onResult(int errCode, GetGameEvaluationResp resp) {
                listed.add(resp);
            }
        });
        GetGameEvaluationResp resp = null;
        // Each of up to 100 rounds idles the main looper, in case the callback is posted there,
        // then waits up to 50 ms. That makes about five seconds at most, and the loop ends as soon
        // as the answer arrives.
        for (int i = 0; i < 100 && resp == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            resp = listed.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(resp);
        assertEquals(1, resp.ptList.length);
        // The stored evaluation's content must equal the text typed into the editor.
        assertEquals("Great strategy game, fair events", resp.ptList[0].pcContent);
    }
}
