/*
 * Tests, under Robolectric, the officer picker for a union's war voice channel. Each test makes a
 * union led by the registered user and adds members. It opens VoiceMemberActivity on the union's
 * chat room id and lays out the RecyclerView so its rows get view holders. It then clicks a
 * member's row and presses the title bar's right button. The WarVoiceActivity intent must carry
 * the picked user names joined by '#', the user first, along with the same room id. The second
 * test shows that a pick survives a search that filters its row out.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Picking the officers of a union's war voice channel: the union's members are listed with the
 * user already picked; a member picked from the list joins them, and OK starts the war voice
 * screen of the union with the user and the picked member as the officers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceMemberActivityTest {

    @Test
    public void thePickedOfficersStartTheUnionsWarVoice() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String me = ChatTestSupport.register("Leader");
        long unionId = 7070L;
        // The union is made with the registered user as a member, so after one member is added the
        // list holds two entries: the leader and that member.
        GroupScreens.union(unionId, "Knights", me, "Leader", 2);
        GroupScreens.member(unionId, "u-officer", "Officer", 0);
        // ChatIdUtil derives the chat room id from the union id, and the same string is expected
        // back as chat_group_name.
        String room = ChatIdUtil.buildChatRoomId(unionId);

        VoiceMemberActivity screen = Robolectric.buildActivity(VoiceMemberActivity.class,
                new Intent(app, VoiceMemberActivity.class).putExtra("room_username", room)).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_searchlist);
        // Measuring and laying out at a fixed 480 by 800 makes the RecyclerView bind its rows;
        // without that, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, screen.searchAdapter.getItems().size());
        // The officer's row is found by user name, not by a fixed index, because the test does not
        // set the adapter's order. If the name is absent, get throws IndexOutOfBoundsException and
        // the test fails.
        int officer = 0;
        while (!"u-officer".equals(screen.searchAdapter.getItems().get(officer).getUserName())) {
            officer++;
        }
        // The click goes to the row's rl_container view, which is the part that takes the pick.
        list.findViewHolderForAdapterPosition(officer).itemView.findViewById(R.id.rl_container).performClick();

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WarVoiceActivity.class.getName(), started.getComponent().getClassName());
        // The leader is already picked when the screen opens, so the leader's name comes first and
        // the listed pick follows after '#'.
        assertEquals(me + "#u-officer", started.getStringExtra("user_name_list"));
        assertEquals(room, started.getStringExtra("chat_group_name"));
        // Pressing OK also finishes the picker once the war voice screen is started.
        assertTrue(screen.isFinishing());
    }

    /**
     * A pick must be kept after the search text filters the picked row out of view.
     */
    @Test
    public void aPickedOfficerStaysWhenTheSearchHidesThem() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String me = ChatTestSupport.register("Leader");
        long unionId = 7071L;
        GroupScreens.union(unionId, "Knights", me, "Leader", 2);
        GroupScreens.member(unionId, "u-officer", "Officer", 0);
        // There are two members besides the leader, so the search text Sco matches only the scout.
        GroupScreens.member(unionId, "u-scout", "Scout", 0);
        String room = ChatIdUtil.buildChatRoomId(unionId);

        VoiceMemberActivity screen = Robolectric.buildActivity(VoiceMemberActivity.class,
                new Intent(app, VoiceMemberActivity.class).putExtra("room_username", room)).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_searchlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        int officer = 0;
        while (!"u-officer".equals(screen.searchAdapter.getItems().get(officer).getUserName())) {
            officer++;
        }
        list.findViewHolderForAdapterPosition(officer).itemView.findViewById(R.id.rl_container).performClick();
        // the search then shows only the scout
        ((EditText) screen.findViewById(R.id.auto_textView)).setText("Sco");

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        // The filtered-out officer is still sent, and the scout, shown but never clicked, is not.
        assertEquals(me + "#u-officer", started.getStringExtra("user_name_list"));
    }
}
