/*
 * Sets up the core, skin manager and image loader, registers an account, then opens the skin list
 * through SettingActivity.start from a plain activity. After the looper runs, the second grid cell
 * must show the lordsmobile skin name, and tapping it must start SkinDetailActivity for a result
 * with that skin's id and name.
 */
package com.syvitia.android.fenbevo.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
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

/**
 * The skin list as the profile opens it: the built-in skins stand in the grid with their names, and
 * a tap opens that skin's detail screen for a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void tappingASkinOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.setContext(app);
        // The database directory is created before the core is initialised and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // System.nanoTime() gives a fresh address on each run, so registration never meets an
        // account left behind by an earlier test.
        AccountScreens.register(CoreModuleHolder.getInstance(), System.nanoTime() + "@mail.example", "Dresser");

        // A bare Activity plays the caller; start fires its intent from there, and that intent
        // builds the real screen.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(profile);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Running the main looper lets the grid lay out; findViewHolderForAdapterPosition returns
        // null for a position with no bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.gv_skin_theme);
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        // The expected name comes from the string resource, not a literal.
        String name = app.getString(R.string.me_skin_txt_lordsmobile);
        assertEquals(name, ((TextView) second.itemView.findViewById(R.id.tv_skin_name)).getText().toString());

        second.itemView.findViewById(R.id.ll_main).performClick();
        // The tap starts the detail screen for a result, so it is read from the for-result queue.
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SkinDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 1 maps to skin id 1001, and the name travels under "skin_name".
        assertEquals(1001, detail.getIntExtra("skin_id", 0));
        assertEquals(name, detail.getStringExtra("skin_name"));
    }
}
