/*
 * Boots the core, skin, toast and image helpers, registers a unique account, and calls
 * GameFilterActivity.startFilter from a bare activity. The filter is then built from the recorded
 * intent. After waiting for the header plus three game rows, the test taps "Stone Keep" and checks
 * that its box is cleared. It then finishes the screen and checks that the result lists the two
 * remaining game ids and that selected_all is false. positionOf renders each row through the
 * adapter to find one by its name.
 */
package com.syvitia.android.fenbevo.ui.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The nearby players' game filter as the nearby screen opens it: the game categories the IM server
 * answers are listed in the app's language, all picked at first; a game tapped is left out, and back hands the
 * games still picked to the nearby screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameFilterActivityTest {

    @Test
    public void aTappedGameIsLeftOutOfTheFilterHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The nanoTime in the address gives each run a new account.
        AccountScreens.register(core, "filter" + System.nanoTime() + "@mail.example", "Finder");

        Activity nearby = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 100 is asserted on the recorded start, and the filter reads its extras
        // from that same intent.
        GameFilterActivity.startFilter(nearby, null, 100);
        ShadowActivity.IntentForResult started = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // Building from started.intent hands the screen exactly the extras startFilter put in.
        GameFilterActivity filter = Robolectric.buildActivity(GameFilterActivity.class, started.intent).setup().get();

        ListView list = filter.findViewById(R.id.lv_game_list);
        // the select-all header, then the stand-in catalogue's three games, in the app's language
        AccountScreens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
        int raid = positionOf(list, "Stone Keep");
        // A freshly built row view is passed to the click, with the row's position used for both
        // position and id.
        list.performItemClick(list.getAdapter().getView(raid, null, list), raid, raid);
        // getView with a null convertView builds a new row, so the checkbox reflects the adapter's
        // current data after the tap.
        assertFalse(((CheckBox) list.getAdapter().getView(raid, null, list).findViewById(R.id.iv_selected)).isChecked());

        // The result is read after finish, so the screen must have set its result by the time
        // finish runs.
        filter.finish();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        long[] kept = result.getLongArrayExtra("selected_games");
        // Sorting removes any dependence on the order in which the screen writes the ids.
        Arrays.sort(kept);
        assertArrayEquals(new long[]{102L, 103L}, kept);
        // The default is true, so a missing extra also fails this check.
        assertFalse(result.getBooleanExtra("selected_all", true));
    }

    private static int positionOf(ListView list, String name) {
        // The loop starts at 1 to skip the select-all header at position 0.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_gamename);
            // contentEquals compares against any CharSequence, so styled text still matches by its
            // characters.
            if (name.contentEquals(text.getText())) {
                return i;
            }
        }
        // If no row carries the name, the test fails with that name in the message instead of
        // clicking a wrong position.
        throw new AssertionError(name + " is not listed");
    }
}
