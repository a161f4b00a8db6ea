/*
 * Boots the core modules on a database folder that is created first, registers an account, and
 * opens SearchTagsActivity with type_isclick set. It types a keyword and advances the main looper
 * until the result list has rows or thirty seconds of wall time pass. It then taps row 0 and
 * checks that the result intent carries the keyword as the tag and echoes the click flag. The
 * skin, image loader and image file helpers are set up before the activity is built.
 */
package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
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
import java.time.Duration;

/**
 * The tag search as the new-moment screen opens it (startForClick): the typed keyword is offered
 * as the first tag, and picking it hands the tag back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTagsActivityTest {

    @Test
    public void typedKeywordIsOfferedAsATagAndPickingItHandsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        // mkdirs does nothing if the folder already exists; init runs only after the folder is
        // there.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        // init comes before start; the account registration below needs both.
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // Registering signs in an account before the screen is built.
        AccountScreens.register(CoreModuleHolder.getInstance(), "tags@mail.example", "Tagger");

        Intent intent = new Intent(app, SearchTagsActivity.class).putExtra("type_isclick", true);
        SearchTagsActivity screen = Robolectric.buildActivity(SearchTagsActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("raid");
        ListView list = screen.findViewById(R.id.lv_result);
        // This is a wall-clock deadline 30 000 ms from now. The loop ends early as soon as the
        // adapter exists and holds a row.
        long searched = System.currentTimeMillis() + 30000;
        do {
            // Each pass moves the looper's clock 100 ms and runs the tasks that come due, so
            // delayed search work and posted answers reach the list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while ((list.getAdapter() == null || list.getAdapter().isEmpty()) && System.currentTimeMillis() < searched);
        // Row 0 is clicked without a further check that the wait succeeded. If the list stayed
        // empty, the assertions below fail.
        list.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The tag's text comes back exactly as typed, under the "gametag.content" key.
        assertEquals("raid", shadowOf(screen).getResultIntent().getStringExtra("gametag.content"));
        // The default is false, so the assertion passes only if the screen put the flag back as
        // true.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("type_isclick", false));
    }
}
