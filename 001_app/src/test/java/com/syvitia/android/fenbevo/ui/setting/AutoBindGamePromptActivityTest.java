/*
 * Seeds games into the GameInfo table, fakes installed packages through Robolectric's package
 * manager, then builds the bind prompt and reads game names from its list adapter. A seeded game
 * is expected in the prompt only when its package is installed. Checking don't ask again and
 * pressing OK opens AutoBindGamesActivity and appends the package, followed by ##, to
 * check_filter_bindgame in MingleConfig, which a later prompt reads. The after hook deletes the
 * seeded ids 81 and 82 but leaves the filter string as written.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompt to bind the installed games that the account has not bound: it lists them, and
 * "don't ask again" keeps them out of the next prompt; OK opens the binding screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoBindGamePromptActivityTest {

    /**
     * Game ids set the item id to 9 followed by the id and the package to com.example.prompt
     * followed by the id, so installing com.example.prompt81 matches game 81 alone.
     */
    private static GameInfo game(String id, String name) {
        GameInfo g = new GameInfo();
        g.setGameId(id);
        g.setGameName(name);
        g.setGameItemId("9" + id);
        g.setGamePkg("com.example.prompt" + id);
        g.setSubGameId("");
        g.setGameLan("en");
        return g;
    }

    /**
     * Reads names from the adapter's items, which must be GameInfo objects; it never inflates row
     * views.
     */
    private static List<String> listed(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((GameInfo) list.getAdapter().getItem(i)).getGameName());
        }
        return names;
    }

    @After
    public void removeGames() {
        GameInfoDao games = CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao();
        // greenDAO's delete without detaching leaves any entities already loaded in memory
        // untouched.
        games.queryBuilder().where(GameInfoDao.Properties.GameId.in("81", "82")).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Test
    public void listsInstalledUnboundGamesAndKeepsThemOutAfterDontAskAgain() {
        AccountScreens.startWithAccount();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.prompt81";
        // Only game 81's package is installed; game 82 is seeded but not installed, which is what
        // must keep it off the list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao()
                .insertOrReplaceInTx(game("81", "Prompt Lords"), game("82", "Not Installed"));

        Activity screen = Robolectric.buildActivity(AutoBindGamePromptActivity.class).setup().get();
        assertTrue(listed(screen).contains("Prompt Lords"));
        assertFalse(listed(screen).contains("Not Installed"));
        ((CheckBox) screen.findViewById(R.id.tiedgame_checkBox)).setChecked(true);
        // The checkbox is set directly before OK, so its state is in place when OK is handled.
        screen.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals(AutoBindGamesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Each opted-out package is stored followed by ##, e.g. com.example.prompt81##.
        assertTrue(MingleConfig.getInstance().getString("check_filter_bindgame", "").contains("com.example.prompt81##"));

        // A prompt built afterwards must read the filter and leave the game out.
        Activity again = Robolectric.buildActivity(AutoBindGamePromptActivity.class).setup().get();
        assertFalse(listed(again).contains("Prompt Lords"));
    }

    @Test
    public void dontAskAgainKeepsTheEarlierOptOuts() {
        AccountScreens.startWithAccount();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.prompt82";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao().insertOrReplaceInTx(game("82", "Prompt Knights"));
        // An earlier opt-out is stored first, so the check below shows the new package is appended
        // to it rather than written over it.
        MingleConfig.getInstance().putString2("check_filter_bindgame", "com.example.earlier##");
        MingleConfig.getInstance().commit();

        Activity screen = Robolectric.buildActivity(AutoBindGamePromptActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.tiedgame_checkBox)).setChecked(true);
        screen.findViewById(R.id.dialog_btn_ok).performClick();
        String filter = MingleConfig.getInstance().getString("check_filter_bindgame", "");
        assertTrue(filter, filter.contains("com.example.earlier##") && filter.contains("com.example.prompt82##"));
    }
}
