/*
 * Opens the room's spokesman picker over two locally stored members and checks the list, the
 * prompt and that the back button closes the picker. Members are written straight into the game
 * room member DAO under one room id before the picker starts. The picker is launched for a result
 * from a plain host activity and rebuilt from that recorded intent. The list fills asynchronously,
 * so the test waits on the adapter count before asserting.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The spokesman picker as the room chat opens it: the room's members are listed under the
 * spokesman prompt; going back submits the picks and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomMemberCheckActivityTest {

    /**
     * The room id used both on the stored members and in the launch call.
     */
    private static final long ROOM = 6201L;

    @Test
    public void listsTheRoomsMembersAndBackCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("speaker@mail.test", "Speaker");
        // Stores two members, ids 1 and 2, named "member1" and "member2", in ROOM.
        for (long i = 1; i <= 2; i++) {
            GameRoomMemberInfo member = new GameRoomMemberInfo();
            member.set_id(i);
            member.setIRoomId(ROOM);
            member.setUserName("member" + i);
            CoreModuleHolder.getInstance().getGameRoomModule().gameRoomMemberInfoDao().insertOrReplace(member);
        }

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        GameRoomMemberCheckActivity.start(chat, ROOM, 31);
        GameRoomMemberCheckActivity screen = Robolectric.buildActivity(GameRoomMemberCheckActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_searchlist);
        // Waits for at least two rows, then asserts exactly two, so a row beyond the stored
        // members fails the test.
        AccountScreens.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView prompt = screen.findViewById(R.id.tv_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The prompt must be visible and must carry the spokesman text.
        assertEquals(app.getString(R.string.group_meeting_txt_setspokesman), prompt.getText().toString());

        // The back button in the title bar is the close path that this test checks.
        screen.findViewById(R.id.rl_title_bar_back).performClick();
        AccountScreens.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
