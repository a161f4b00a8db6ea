/*
 * Runs the game page's share sheet under Robolectric and checks that its Copy entry puts the page
 * address on the system clipboard and then closes the sheet. The single test first readies the
 * skin manager, the toast helper and the core modules on the test application. It then launches
 * the sheet from a plain host activity and rebuilds the sheet from the intent that the launch
 * recorded. The Copy row is found by its menu id, not by a fixed grid position.
 */
package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import app.share.menu.ShareMenuItem;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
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

/** The game page's share sheet as the game page opens it: Copy puts the page's address on the clipboard and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileShareActivityTest {

    @Test
    public void copyPutsTheGameAddressOnTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        // Creates the folder named by the database path before the core module is initialised and
        // started, so the module finds it in place.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        // The host only records the launch intent on its shadow, and the next statement turns that
        // intent into a real screen.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The address passed last is the exact text the clipboard assertion expects.
        GameProfileShareActivity.launch(game, 31L, "Castle Clash", "", "https://games.example/31");
        GameProfileShareActivity screen = Robolectric.buildActivity(GameProfileShareActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();

        GridView menu = screen.findViewById(R.id.grid_browser_menu);
        // -1 means no Copy row has been seen yet; the loop keeps the index of the last row whose
        // menu id matches.
        int copy = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((ShareMenuItem) menu.getAdapter().getItem(i)).getMenuId() == ShareMenuId.COPY) {
                copy = i;
            }
        }
        // Clicks through the grid's item listener with a real row view from the adapter, the same
        // path a tap takes.
        menu.performItemClick(menu.getAdapter().getView(copy, null, menu), copy, copy);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://games.example/31", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Finishing shows that the sheet closed itself once the copy was done.
        assertTrue(screen.isFinishing());
    }
}
