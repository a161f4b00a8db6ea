package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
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
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileActivityNewTest {

    @Test
    public void unservedGameShowsLoadingFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("tabbed-player@mail.test", "Player");

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        GameProfileActivityNew.start(room, 31L, "Castle Clash", "");
        GameProfileActivityNew screen = Robolectric.buildActivity(GameProfileActivityNew.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        View empty = screen.findViewById(R.id.layout_view_empty);
        AccountScreens.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.group_creategroup_txt_loadingfail),
                ((TextView) empty.findViewById(R.id.tv_empty_txt)).getText().toString());
    }
}
