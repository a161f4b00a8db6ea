/*
 * Replaces every cached ask topic with three topics in the app's current language: two are
 * followed and one is not. The test opens the answers-home settings for a result and checks the
 * followed-games row. The row must be visible and hold one avatar per followed topic.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The answers home settings as the answers home opens it: the followed games show as a row of avatars. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskHomePageSettingActivityTest {

    @Test
    public void followedGamesShowInTheAvatarRow() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The topics are stored under the language LanguageUtil reports for the app.
        String lang = LanguageUtil.getLanguage(app);
        // The topic cache is cleared first, so the expected count of 2 cannot pick up topics
        // cached by earlier tests.
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().deleteAll();
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().insertOrReplaceInTx(
                topic(1000000000L, true, lang), topic(77L, true, lang), topic(78L, false, lang));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start opens the settings screen for a result with request code 100, so the intent is
        // read from the for-result record below.
        AskHomePageSettingActivity.start(home, 100);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        Intent intent = started.intent;
        AskHomePageSettingActivity screen = Robolectric.buildActivity(AskHomePageSettingActivity.class, intent).setup().get();
        // The avatar row is filled by posted work, so the main looper is drained before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout row = screen.findViewById(R.id.layout_game_list);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The two children are the followed topics 1000000000 and 77. Topic 78 is stored
        // unfollowed and adds no avatar.
        assertEquals(2, row.getChildCount());
    }

    /**
     * Builds a topic named after its id, so 77 gives "Game 77", in the given language and with the
     * given follow flag.
     */
    private static AskTopicEntity topic(long id, boolean followed, String lang) {
        AskTopicEntity topic = new AskTopicEntity();
        topic.setITopicId(id);
        topic.setPcTopicName("Game " + id);
        topic.setPcLang(lang);
        topic.setCFoucs(followed);
        return topic;
    }
}
