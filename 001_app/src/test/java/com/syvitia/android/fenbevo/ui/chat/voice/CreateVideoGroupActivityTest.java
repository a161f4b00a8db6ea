/*
 * Tests, under Robolectric, the call member picker opened for a group chat's voice call. The
 * picker must list only the group's other member. Picking that member and pressing the title bar's
 * right button must start VoiceActivity for a one-to-one call with that member's user name. The
 * core, both users, the friendship and the group are all set up before the activity is built from
 * an intent naming the group.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The call member picker as a group chat's voice button opens it (VoiceLauncher.startVoiceChat):
 * the other member is offered, and picking that friend starts a one-to-one voice call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateVideoGroupActivityTest {

    @Test
    public void pickingOneFriendStartsTheirCall() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        String me = ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        String group = ChatTestSupport.makeGroup(904L, "Raid", me, me, friend);

        // chat_type 1 goes in with the picker's intent and is expected back unchanged on the call
        // intent.
        CreateVideoGroupActivity screen = Robolectric.buildActivity(CreateVideoGroupActivity.class,
                new Intent(app, CreateVideoGroupActivity.class).putExtra("chat_group_name", group).putExtra("chat_type", 1)).setup().get();
        ListView members = screen.findViewById(R.id.all_contact).findViewById(R.id.lv_contact);
        // The group holds the user and the friend, so a count of 1 shows the user is left out of
        // their own picker.
        assertEquals(1, members.getAdapter().getCount());
        // The click on row 0 picks the friend, and the title bar's right button then confirms the
        // pick.
        members.performItemClick(members.getChildAt(0), 0, 0);
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1, call.getIntExtra("chat_type", 0));
        // With one member picked, user_name_list holds just that user name and no separator.
        assertEquals(friend, call.getStringExtra("user_name_list"));
    }
}
