package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game page (tabbed) as the chat room sidebar and the game lists open it: the game is asked
 * of the catalogue, which the stand-in server does not serve, so the page shows its loading-failed text.
 * A game the catalogue serves lists its admin, whose row opens the admin's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileActivityNewTest {

    @Test
    public void unservedGameShowsLoadingFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameProfileActivityNew screen = open(app, "tabbed-player@mail.test", 31L, "Castle Clash");
        View empty = screen.findViewById(R.id.layout_view_empty);
        AccountScreens.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.group_creategroup_txt_loadingfail),
                ((TextView) empty.findViewById(R.id.tv_empty_txt)).getText().toString());
    }

    @Test
    public void adminRowOpensTheAdminsProfile() throws Exception {
        GameProfileActivityNew screen = open(RuntimeEnvironment.getApplication(), System.nanoTime() + "@gameadmins.test", 101L, "Stone Keep");
        AccountScreens.idleUntil(() -> firstAdmin(screen) != null && firstAdmin(screen).getHeight() > 0);
        View admin = firstAdmin(screen);
        AccountScreens.tapShown(admin);
        assertEquals("keep-warden", shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
    }

    /** Registers a player and opens the game's page as a chat room's sidebar does. */
    private static GameProfileActivityNew open(Application app, String account, long gameId, String gameName) {
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp(account, "Player");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        GameProfileActivityNew.start(room, gameId, gameName, "");
        return Robolectric.buildActivity(GameProfileActivityNew.class, shadowOf(room).getNextStartedActivity()).setup().get();
    }

    /** The first row's tappable part in the page's admin list (the catalogue's admin of the game). */
    private static View firstAdmin(Activity screen) {
        View list = screen.findViewById(R.id.view_admin_list);
        ViewGroup rows = list == null ? null : (ViewGroup) list.findViewById(R.id.common_feed2_1);
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0).findViewById(R.id.ll_data);
    }
}
