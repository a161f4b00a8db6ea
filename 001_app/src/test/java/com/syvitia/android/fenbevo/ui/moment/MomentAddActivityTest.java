/*
 * Two tests open MomentAddActivity with a hand-built intent carrying the extras an activity page
 * sends, after logging in and storing the union's row. Each types text, clicks the title bar's
 * text button, then pumps the main looper in 100 ms steps until the screen finishes or 10 seconds
 * of wall time pass. After that it reads the result code and the client id extra. The first test
 * looks that id up in the sns module's moment store and checks the union and activity ids. The
 * second test submits empty text first and checks that a later submit still ends with a result.
 */
package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The new-moment screen as a union activity's page opens it (startWithActivityInfo): the typed
 * post is saved as a moment of that union and activity, and its client id goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentAddActivityTest {

    @Test
    public void postedTextIsSavedInTheUnionAndHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, "poster@mail.example");
        UnionInfo union = new UnionInfo();
        union.setUnionId(702L);
        union.setPcUnionUserName("702@chatroom");
        union.setPcChatRoomName("Raid Guild");
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);

        // The intent is built by hand rather than through startWithActivityInfo, so these keys and
        // value types must match what the screen reads. The begin time is a long.
        Intent intent = new Intent(app, MomentAddActivity.class)
                .putExtra("extrs_unionid", "702").putExtra("extrs_activitiesId", "a2")
                .putExtra("extrs_activities_title", "Weekend raid").putExtra("extrs_activities_begintime", 1000L)
                .putExtra("extrs_is_insidepost", false);
        MomentAddActivity screen = Robolectric.buildActivity(MomentAddActivity.class, intent).setup().get();
        // the screen puts the activity's "#title#" in the text shortly after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText text = screen.findViewById(R.id.chat_view_media_etit_message);
        text.append("who joins tonight");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The post finishes asynchronously. The loop caps the wait at 10 seconds of real time, so
        // a screen that never finishes fails at the result assertion instead of hanging the run.
        for (long end = System.currentTimeMillis() + 10000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String clientId = shadowOf(screen).getResultIntent().getStringExtra("extra_clientid_add");
        // The handed-back client id is the only key used to find the saved moment, so a wrong or
        // missing extra makes this lookup return null.
        Moment saved = MomentPresenter.getSnsModule().momentDb.getMomentByClientId(clientId);
        assertNotNull(saved);
        assertEquals("702", saved.getUnionId());
        assertEquals("a2", saved.getActivityId());
    }

    @Test
    public void emptySubmitStillAllowsALaterPost() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, "poster2@mail.example");
        UnionInfo union = new UnionInfo();
        union.setUnionId(703L);
        union.setPcUnionUserName("703@chatroom");
        union.setPcChatRoomName("Night Guild");
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);

        Intent intent = new Intent(app, MomentAddActivity.class)
                .putExtra("extrs_unionid", "703").putExtra("extrs_is_insidepost", false);
        MomentAddActivity screen = Robolectric.buildActivity(MomentAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText text = screen.findViewById(R.id.chat_view_media_etit_message);
        // Clearing the field drops anything the screen inserted during the idle, so the first
        // click sees empty text.
        text.setText("");
        // nothing to post yet: the screen only says so
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The empty submit's handling runs out before typing, so the second click starts from a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        text.append("anyone online");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        for (long end = System.currentTimeMillis() + 10000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getStringExtra("extra_clientid_add"));
    }
}
