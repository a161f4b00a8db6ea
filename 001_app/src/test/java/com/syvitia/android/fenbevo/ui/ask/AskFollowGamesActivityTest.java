package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Picking the game a question belongs to: the followed games are listed and the chosen one goes back to the question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskFollowGamesActivityTest {

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        // the avatar loader the app's start sets up (game icons in the rows)
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // the ask database outlives a test: each starts with no cached games
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().deleteAll();
    }

    @Test
    public void pickedGameGoesBackWithItsNameAndId() {
        Application app = RuntimeEnvironment.getApplication();
        String lang = LanguageUtil.getLanguage(app);
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().insertOrReplaceInTx(
                topic(1000000000L, "General", lang), topic(77L, "Chess Arena", lang));

        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        AskFollowGamesActivity.startForResult(question, 9, false);
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        AskFollowGamesActivity screen = Robolectric.buildActivity(AskFollowGamesActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_game_list);
        assertEquals(3, list.getAdapter().getCount()); // the tip header and the two games
        list.performItemClick(null, 2, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Chess Arena", result.getStringExtra("game_name"));
        assertEquals(77L, result.getLongExtra("game_name_id", 0));
    }

    /** Editing the followed games: the select-all box follows the rows, and leaving with none followed is refused. */
    @Test
    public void unfollowingEveryGameIsRefusedOnLeaving() {
        Application app = RuntimeEnvironment.getApplication();
        String lang = LanguageUtil.getLanguage(app);
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().insertOrReplaceInTx(
                topic(77L, "Chess Arena", lang), topic(78L, "Kart Rally", lang));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskFollowGamesActivity.start(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        AskFollowGamesActivity screen = Robolectric.buildActivity(AskFollowGamesActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_game_list);
        CheckBox selectAll = list.findViewById(R.id.iv_select_all);
        assertTrue(selectAll.isChecked());
        list.performItemClick(null, 1, 0);
        assertFalse(selectAll.isChecked());
        list.performItemClick(null, 2, 0);

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    private static AskTopicEntity topic(long id, String name, String lang) {
        AskTopicEntity topic = new AskTopicEntity();
        topic.setITopicId(id);
        topic.setPcTopicName(name);
        topic.setPcLang(lang);
        topic.setCFoucs(true);
        return topic;
    }
}
