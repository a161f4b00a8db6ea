/*
 * The core and the image loaders are started by hand, then the tables are seeded. Two game rows
 * are stored for "friend1": game 11 with tag t11 and 3 posts, and game 13 with tag t13 and no
 * posts. One category names game 11. The filter screen opens for that user and fills its list
 * asynchronously, so the test polls for the adapter. The expected count of 2 is "All" plus t11,
 * with t13 left out. Clicking position 1 must finish with RESULT_OK and return t11's id, its
 * category name and its post count as extras.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * The game-tag filter as a profile's moment list opens it: the user's games that have posts are
 * listed after "All", named from the stored game categories (a game without posts is not offered),
 * and the picked tag goes back as the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameTagFilterActivityTest {

    @Test
    public void listsTaggedGamesAfterAllAndReturnsThePickedTag() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the folders on the system module's database path before the core is initialised
        // and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // the image loaders the app's start sets up (game icons in the rows)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        core.getAccountManager().getUserGameInfoDao().insertInTx(
                game(11L, "t11", 3L), game(13L, "t13", 0L));
        GameCategoryInfo category = new GameCategoryInfo();
        // The category is tied to game 11 through the belong id, and its name is the one expected
        // back as game_tag_name.
        category.setIGameBelongId(11L);
        category.setStrLanguage("default_language");
        category.setStrName("Dragon Quest");
        core.getGameAssistantManager().getGameCategoryInfoDao().insert(category);

        // The username extra matches the user name set on both game rows by game().
        Intent intent = new Intent(app, GameTagFilterActivity.class).putExtra("username", "friend1");
        Activity screen = Robolectric.buildActivity(GameTagFilterActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_game_list);
        // The adapter is attached only after the asynchronous load, so reading the count before
        // this poll could fail.
        idleUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        // Position 0 is "All", so position 1 is the first game, t11.
        shadowOf(list).performItemClick(1);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull(result);
        assertEquals("t11", result.getStringExtra("game_tag_id"));
        assertEquals("Dragon Quest", result.getStringExtra("game_tag_name"));
        // The -1 default would show up here if the count extra were missing.
        assertEquals(3L, result.getLongExtra("game_tag_count", -1L));
    }

    /**
     * The belong id is reused as record id and join time, so each row gets distinct values without
     * further arguments.
     */
    private static UserGameInfo game(long belongId, String tagId, long posts) {
        UserGameInfo game = new UserGameInfo();
        game.setUserName("friend1");
        game.setIGameBeloneId(belongId);
        game.setGameTagId(tagId);
        game.setGameTagPostCount(posts);
        game.setRecordID(belongId);
        game.setJoinTime(belongId);
        return game;
    }
}
