package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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
import org.robolectric.annotation.Config;

/** A question's page as the question screen opens it after posting: the stored question shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskDetailActivityTest {

    @Test
    public void justPostedQuestionShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AskQuestionActivityTest.register("detail@mail.test", "Detail");
        AskQuestionActivity ask = AskQuestionActivityTest.postQuestion(app, "Best heroes for the arena?");

        AskDetailActivity screen = Robolectric.buildActivity(AskDetailActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Best heroes for the arena?", ((TextView) screen.findViewById(R.id.tv_ask_title)).getText().toString());
    }
}
