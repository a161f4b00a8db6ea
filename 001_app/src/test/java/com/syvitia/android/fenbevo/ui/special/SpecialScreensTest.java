/*
 * Robolectric tests that start the core module, skins, toasts and image loaders and register a
 * fresh account before each test, then open SpecialListActivity or SpecialDetailActivity. Both
 * screens load asynchronously, so each test waits with idleUntil for the screen to settle before
 * checking view state.
 */
package com.syvitia.android.fenbevo.ui.special;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The special-topic screens of a signed-in account. The list ends its refresh with the special
 * infos of the stand-in server's catalogue, and a topic's page for an id the catalogue lacks shows
 * its error view in place of the loading one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialScreensTest {

    /**
     * Runs before each test, so every test gets its own signed-in account. The database directory
     * is created before the core's init and start, and registration comes last, once the core is
     * running.
     */
    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // mkdirs also creates the parent directories and just returns false when the directory
        // already exists, so running this step again is harmless.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The System.nanoTime prefix gives each test a different address, so registering many
        // times in one process never reuses an account.
        AccountScreens.register(CoreModuleHolder.getInstance(), "topics" + System.nanoTime() + "@mail.example", "Reader");
    }

    @Test
    public void topicListEndsItsRefreshWithTheCataloguesSpecialInfo() {
        // setup() takes the activity through create, start and resume, which is what starts the
        // list's first refresh.
        SpecialListActivity screen = Robolectric.buildActivity(SpecialListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class)).setup().get();
        PtrFrameLayout pull = (PtrFrameLayout) screen.findViewById(R.id.pull_fl);
        // Refreshing ends asynchronously, so the test polls rather than asserting straight away;
        // the next assert checks the same condition in case the wait returns without it holding.
        idleUntil(() -> !pull.isRefreshing());
        assertFalse(pull.isRefreshing());
        // the stand-in server's catalogue holds one special info
        assertEquals(1, screen.specialAdapter.getItemCount());
        // With the single catalogue item listed, the moreDataTxt footer is expected to be hidden.
        assertEquals(View.GONE, screen.moreDataTxt.getVisibility());
    }

    @Test
    public void topicPageShowsItsErrorWhenTheTopicIsNotThere() {
        // as a topic row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("extras_id", "topic-1");
        // The intent carries the topic id under "extras_id", the key the detail screen is opened
        // with.
        SpecialDetailActivity screen = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        // The wait ends only when the error view appears; the assert after it checks the same
        // condition.
        idleUntil(() -> screen.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        // The loading view must be hidden as the error view takes its place, so the two views are
        // never shown together.
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }
}
