/*
 * Tests the game room profile and the room-game launch helper, each test first signing an account
 * in through signIn, which starts the core modules, the toast context and both image loaders
 * before registering. Rooms and games are written straight into the core modules' DAOs. open()
 * then starts the profile through GameRoomProfileActivity.start and builds the activity from the
 * captured intent. Because the room name arrives asynchronously, open() idles until the name view
 * shows it. The tests check the shown name, that joining a game without a launcher activity starts
 * nothing, and that launchGameForRoom reports false for a package that is not installed.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import album.media.GameRoomHelper;
import app.login2.BindGameModule;
import app.resources.strings.CoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A game room's profile as the room list opens it: the stored room's name shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomProfileActivityTest {

    /**
     * Room id used by the tests; the second test uses ROOM + 1, which is 6402, so its stored room
     * has a different id from the first test's.
     */
    private static final long ROOM = 6401L;

    @Test
    public void storedRoomShowsItsName() throws Exception {
        // signIn calls AccountScreens.startCore, so the core modules whose DAO set is used below
        // exist only after this call.
        signIn("roomer@mail.test", "Roomer");
        GameRoomInfo room = new GameRoomInfo();
        room.setRoomId(ROOM);
        room.setTGroupName("Iron Wolves");
        room.setPcGameName("Castle Clash");
        room.setICreateTime(1700000000L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().gameRoomInfoDao.insertOrReplace(room);

        // open() returns only once the name view already reads the room name, so the assertion
        // below mainly pins the exact text.
        GameRoomProfileActivity screen = open(ROOM, "Iron Wolves");
        TextView name = screen.findViewById(R.id.txt_union_name);
        assertEquals("Iron Wolves", name.getText().toString());
    }

    @Test
    public void openGameWithoutLauncherActivityStartsNothing() throws Exception {
        Application app = signIn("opener@mail.test", "Opener");
        GameInfo game = new GameInfo();
        game.setGameId("6402");
        game.setGameName("Castle Clash");
        // The package name must match the one installed through the shadow package manager below;
        // the room reaches this game through the id string "6402", given to both the game and the
        // room.
        game.setGamePkg("com.example.castleclash");
        CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao().insertOrReplace(game);
        // installed, but with no launcher activity
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.castleclash";
        // The installed PackageInfo declares no activities, so the package counts as installed but
        // has nothing to launch.
        shadowOf(app.getPackageManager()).installPackage(installed);
        GameRoomInfo room = new GameRoomInfo();
        room.setRoomId(ROOM + 1);
        room.setTGroupName("Stone Hawks");
        room.setTGameId("6402");
        room.setICreateTime(1700000000L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().gameRoomInfoDao.insertOrReplace(room);

        GameRoomProfileActivity screen = open(ROOM + 1, "Stone Hawks");
        // The join tab opens a confirmation dialog, and it is that dialog's OK button, clicked
        // next, that tries to open the game.
        screen.findViewById(R.id.layout_group_tab_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // getNextStartedActivity takes the next queued start; null means the confirmed join
        // started no screen at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void roomGameNotInstalledIsNotReportedLaunched() throws Exception {
        signIn("launcher@mail.test", "Launcher");
        GameInfo game = new GameInfo();
        game.setGameId("6404");
        game.setGameItemId("6404");
        // Unlike the previous test, this package is never installed in the shadow package manager.
        game.setGamePkg("com.example.notinstalled");
        BindGameModule.gameInfoDao().insertOrReplace(game);
        SelectGameDetail simple = new SelectGameDetail();
        simple.setIGameBeloneId(6404L);
        // A simple-server selection entry for the same game id 6404, with the same package name,
        // stored in the game assistant module.
        simple.setIIsSimpleServer(1L);
        simple.setPcGamePkg("com.example.notinstalled");
        CoreProvider.getInstance().getGameAssistantModule().getSelectGameDetailDao().insertOrReplace(simple);

        // A bare Activity is the context passed to the launch helper.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // launchGameForRoom returns whether a launch happened; with the package absent it must
        // return false.
        assertFalse(GameRoomHelper.launchGameForRoom(chat, 6404L));
    }

    private static Application signIn(String mail, String name) throws Exception {
        // Order matters here: the core is started before the toast context, both image loaders are
        // initialised and the account is registered, all before any screen is built.
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The fully qualified name is universal-image-loader's own ImageLoader singleton, distinct
        // from the ImageFileUtils wrapper set up on the line above; both get a default
        // configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // Registers and signs in an account with the given address and display name; each test
        // passes its own address.
        AccountScreens.registerInApp(mail, name);
        return app;
    }

    /** Opens the stored room's profile as its list does and waits for the room's name. */
    private static GameRoomProfileActivity open(long roomId, String roomName) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only queues an intent on the list activity; reading it back next means the
        // profile gets the same extras its real caller builds.
        GameRoomProfileActivity.start(list, roomId);
        GameRoomProfileActivity screen = Robolectric.buildActivity(GameRoomProfileActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = screen.findViewById(R.id.txt_union_name);
        // contentEquals compares against the CharSequence directly, so styled or spannable text in
        // the view still matches.
        AccountScreens.idleUntil(() -> roomName.contentEquals(name.getText()));
        return screen;
    }
}
