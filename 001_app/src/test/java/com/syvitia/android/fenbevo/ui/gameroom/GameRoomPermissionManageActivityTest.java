/*
 * Walks a room owner through giving a held title the admin permission and checks the result both
 * on screen and in storage. Setup starts the core, attaches the provider, readies skins and
 * registers an owner. It then adds one title through the union module's edit request and stores
 * one member who holds it. The position screen is built straight from an intent carrying the room
 * id, the admin row's dialog list is found by a view search, and the first entry is picked. The
 * test polls the looper until the row shows the title's text, then checks the title that the room
 * module finds for the admin permission.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import static com.syvitia.android.fenbevo.ui.AccountScreens.registerInApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.resources.strings.CoreProvider;

/**
 * The position screen of a game room as its owner uses it: the admin row lists the titles that
 * members hold, the picked one gets the admin permission through the stand-in IM server, and the
 * row then names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomPermissionManageActivityTest {

    /**
     * The room id shared by the title, the member and the screen.
     */
    private static final long ROOM = 5301L;

    @Test
    public void pickedTitleBecomesTheAdminTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder exists before the core is initialised and started; the provider and
        // skins are attached after that.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        SkinManager.getInstance().init(app);
        registerInApp("rooms-owner@mail.test", "Owner");

        // the room has one title, held by one member
        UnionMemberTitle captain = addTitle("Captain");
        GameRoomMemberInfo member = new GameRoomMemberInfo();
        member.set_id(1L);
        member.setIRoomId(ROOM);
        member.setUserName("member1");
        // The member holds the title by its type, which makes it a held title for the admin list.
        member.setITitleType(captain.getITitleType());
        CoreModuleHolder.getInstance().getGameRoomModule().gameRoomMemberInfoDao().insertOrReplace(member);

        // The screen is built from an explicit intent, with only the room id extra.
        GameRoomPermissionManageActivity screen = Robolectric.buildActivity(GameRoomPermissionManageActivity.class,
                new Intent(app, GameRoomPermissionManageActivity.class).putExtra("extra_roomid", ROOM)).setup().get();
        TextView adminText = screen.findViewById(R.id.tv_admin_permission);
        // Before any pick, the admin row shows this resource text.
        assertEquals(app.getString(R.string.gamegroup_positionset_txt_chpacket), adminText.getText().toString());

        screen.findViewById(R.id.rl_admin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no title list", dialog);
        // The dialog's layout is not fixed here, so its ListView is found by a depth-first search
        // from the decor view.
        ListView list = findList(dialog.getWindow().getDecorView());
        // the held title and the row that clears the admin title
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 with a null view picks the held title, which comes first in the list.
        list.performItemClick(null, 0, 0);

        // Up to 1500 rounds of idling plus 20 ms, about 30 seconds, until the row names the title.
        for (int i = 0; i < 1500 && !"Captain".contentEquals(adminText.getText()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("Captain", adminText.getText().toString());
        // Permission value 4 is the value this test uses for the admin title; the room module's
        // stored answer must match the picked title's type.
        assertEquals(captain.getITitleType(),
                CoreModuleHolder.getInstance().getGameRoomModule().findTitleByPermission(ROOM, 4L).getITitleType());
    }

    /** Adds a title to the room through the union module, as the title screen does. */
    private static UnionMemberTitle addTitle(String text) throws InterruptedException {
        // One new title with id 0 in ROOM; the other fields are zero.
        ArrayList<UnionMemberTitle> titles = new ArrayList<>();
        titles.add(new UnionMemberTitle(0L, ROOM, text, 0L, 0, 0L));
        // Capacity 1 is enough, since one answer is expected.
        BlockingQueue<List<UnionMemberTitle>> done = new ArrayBlockingQueue<>(1);
        CoreModuleHolder.getInstance().getUnionModule().sendEditTitleRequest(ROOM, 1, titles,
                new ResultCallback<ArrayList<UnionMemberTitle>>(null) {
                    @Override
                    public void onResult(int errCode, ArrayList<UnionMemberTitle> result) {
                        // A failed answer queues an empty list, so the size check below fails at
                        // once rather than waiting out the time limit.
                        done.add(errCode == 0 ? result : new ArrayList<>());
                    }
                });
        List<UnionMemberTitle> added = null;
        // Up to 200 rounds, each one running the looper and then waiting 50 ms for the answer,
        // about 10 seconds in all.
        for (int i = 0; i < 200 && added == null; i++) {
            idle();
            added = done.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(added);
        // Exactly one title must come back, and its type is the one the test later compares.
        assertEquals(1, added.size());
        return added.get(0);
    }

    /**
     * Depth-first search in child order that returns the first ListView it finds, or null if the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs every task now queued on the main looper, so callbacks posted there fire.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
