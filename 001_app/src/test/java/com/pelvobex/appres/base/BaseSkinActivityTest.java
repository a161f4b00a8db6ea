/*
 * Opens a settings screen for a started account with the default skin and registers its title
 * TextView for title-bar tinting. It then loads a skin from a built apk and checks two things: the
 * skin's t1 colour differs from the app's own, and the title now shows it. The load is
 * asynchronous, so the test idles until the callback sets its flag before asserting.
 */
package com.pelvobex.appres.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.widget.TextView;

import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedChildGamesAcitivity;
import com.syvitia.android.im.core.model.GamePackBelongItem;
import com.syvitia.android.im.core.model.GamePackItem;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import app.skin.SkinUtils;
import app.skin.callback.SkinLoadCallback;
import app.skin.core.SkinManager;

/**
 * The appres skin base: a view the screen skins (its title, tinted as the title bars tint theirs)
 * takes the new skin's title colour when a skin is switched while the screen is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSkinActivityTest {

    @Test
    public void skinnedTitleTakesTheSwitchedSkinsColour() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startWithAccount();
        SkinManager skin = SkinManager.getInstance();
        skin.init(app);
        // Resetting before the screen opens makes before the default title colour that the later
        // assertions compare against.
        skin.resetToDefault();
        GamePackBelongItem pack = new GamePackBelongItem();
        pack.pcGameBelongName = "Lords";
        pack.ptList = new GamePackItem[0];
        ActivityController<SupportForUninterruptedChildGamesAcitivity> controller = Robolectric.buildActivity(
                SupportForUninterruptedChildGamesAcitivity.class,
                AccountScreens.startedBy(a -> SupportForUninterruptedChildGamesAcitivity.start(a, pack))).setup();
        TextView title = (TextView) controller.get().findViewById(R.id.title_bar_title);
        // Registers the title's skin entry for the title-bar text tint, so a skin switch recolours
        // it the way title bars are recoloured.
        TitleBarView.setTitleTextTint(SkinUtils.getViewSkin(title));
        int before = title.getCurrentTextColor();

        // 0 means still loading, 1 success and -1 failure. idleUntil waits for any non-zero value.
        int[] loaded = {0};
        // The apk path is resolved from the working directory, so the sibling module's apk must
        // already be built.
        skin.loadSkinAsyncWithType("base_skin_user", new File("../002_wg/target/002_wg.apk").getAbsolutePath(),
                new SkinLoadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        loaded[0] = 1;
                    }

                    @Override
                    public void onFailure() {
                        loaded[0] = -1;
                    }
                });
        AccountScreens.idleUntil(() -> loaded[0] != 0);
        assertEquals(1, loaded[0]);
        // Proves the loaded skin really changes t1. Without this, the title checks below could
        // pass on a colour that never changed.
        assertNotEquals(app.getResources().getColor(R.color.skin_color_t1), skin.getColor(R.color.skin_color_t1));
        assertNotEquals(before, title.getCurrentTextColor());
        assertEquals(skin.getColor(R.color.skin_color_t1), title.getCurrentTextColor());

        // back to the default skin for the tests that share this process
        skin.saveAndApplySkin("base_skin_user");
        controller.pause().stop().destroy();
    }
}
