/*
 * Opens a room member's card by account id and checks that it shows the member's name in the room
 * and that its message button opens a chat. One member is stored locally in the room with an
 * account id and a display name, and the card is launched from a plain host activity. The name
 * loads after setup, so the test waits for the text before it asserts and clicks.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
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
 * A room member's card as the chat's member panel opens it by account id: the member's name in
 * the room shows, and the message button opens a chat with the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomMemberDetailActivityTest {

    /**
     * The room id shared by the stored member and the launch call.
     */
    private static final long ROOM = 6301L;

    @Test
    public void cardShowsTheRoomNameAndOpensAChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("card@mail.test", "Card");
        GameRoomMemberInfo member = new GameRoomMemberInfo();
        member.set_id(1L);
        member.setIRoomId(ROOM);
        member.setUserName("member501");
        // The account id is stored as the text "501", while the launcher takes the number 501L;
        // the card must match the two.
        member.setTAccountId("501");
        // The display name is the text that the card's name view must show.
        member.setTDisplayName("Knight of the room");
        CoreModuleHolder.getInstance().getGameRoomModule().gameRoomMemberInfoDao().insertOrReplace(member);

        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        GameRoomMemberDetailActivity.launchWithAccountId(panel, 501L, ROOM);
        GameRoomMemberDetailActivity screen = Robolectric.buildActivity(GameRoomMemberDetailActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();
        TextView roomName = screen.findViewById(R.id.tv_union_name);
        // The name arrives after setup, so the looper runs until the view holds it.
        AccountScreens.idleUntil(() -> "Knight of the room".contentEquals(roomName.getText()));
        assertEquals("Knight of the room", roomName.getText().toString());
        // The bottom bar holding the message button must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom).getVisibility());

        screen.findViewById(R.id.iv_message).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        // The chat screen is checked by its class name as text.
        assertEquals("com.syvitia.android.fenbevo.ui.chat.ChatActivity", chat.getComponent().getClassName());
    }
}
