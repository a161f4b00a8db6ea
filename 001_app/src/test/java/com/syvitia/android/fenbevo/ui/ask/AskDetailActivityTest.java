package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.resources.strings.CoreProvider;

/** A question's page as the question screen opens it after posting: the stored question shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskDetailActivityTest {

    @Test
    public void justPostedQuestionShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskQuestionActivityTest.register("detail@mail.test", "Detail");
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent(app, AskQuestionActivity.class).putExtra("ask_type", 1)).setup().get();
        ask.findViewById(R.id.rl_belong_game).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("game_name", "Castle Clash").putExtra("game_name_id", 31L));
        ((TextView) ask.findViewById(R.id.et_input)).setText("Best heroes for the arena?");
        ask.findViewById(R.id.title_bar_right_txt_btn).performClick();
        AskQuestionActivityTest.idleUntil(ask::isFinishing);

        AskDetailActivity screen = Robolectric.buildActivity(AskDetailActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Best heroes for the arena?", ((TextView) screen.findViewById(R.id.tv_ask_title)).getText().toString());
    }
}
