/*
 * Opens a game's tool list with one web tool and checks that the row shows the tool's name and
 * that tapping it opens the app browser on the tool's address. The test starts the core and the
 * image loader, builds one Plugin with a single per-language name entry, and launches the list
 * from a plain host activity. Once the main looper has drained, the RecyclerView is measured and
 * laid out so that a real row exists to read and click. The browser intent's extras are then
 * checked against the tool's name and address.
 */
package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A game's tools as the game home opens them: each tool is listed by name; a web tool opens its page in the app's browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileUtilActivityTest {

    @Test
    public void webToolOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The core and the default image loader configuration are in place before any screen is
        // built.
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));

        Plugin map = new Plugin();
        map.iId = 7L;
        map.iJumpType = 1L;
        map.pcUrl = "https://tools.example/map";
        PluginByLang name = new PluginByLang();
        name.pcName = "World map";
        // The row's name comes from this single per-language entry; no other name is given to the
        // tool.
        map.ptAttrList = new PluginByLang[] {name};
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GameProfileUtilActivity.start(home, 31L, Collections.singletonList(map));
        GameProfileUtilActivity screen = Robolectric.buildActivity(GameProfileUtilActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Drains work posted to the main looper during setup, so that the adapter is filled before
        // it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out; an exact 1080 by
        // 1920 pass creates row 0 for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("World map", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        // The extra keys are the ones the browser screen is read with in this test, spelled as
        // they stand.
        assertEquals("World map", page.getStringExtra("extrs_title"));
        assertEquals("https://tools.example/map", page.getStringExtra("extrs_url").split("\\?")[0]);
    }
}
