/*
 * Seeds group 901, named Raid, through makeGroup, passing me twice and then the friend. It opens
 * the member screen with that id and with the transfer and quit flags off, then checks the listed
 * rows and the profile intent a tap starts.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The member list as the discussion group settings open it: the stored members are listed and a
 * tap on one opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscussionGroupMembersActivityTest {

    @Test
    public void membersAreListedAndATapOpensTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        String me = ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        ChatTestSupport.makeGroup(901L, "Raid", me, me, friend);

        ActivityController<DiscussionGroupMembersActivity> controller = Robolectric.buildActivity(DiscussionGroupMembersActivity.class,
                new Intent(app, DiscussionGroupMembersActivity.class).putExtra("groupId", 901L)
                        .putExtra("isTransfer", false).putExtra("isQuit", false)).setup();
        DiscussionGroupMembersActivity screen = controller.get();
        ListView members = screen.findViewById(R.id.lst_discussion_group_members);
        // Two rows for the two distinct accounts, although me appears twice in the makeGroup call.
        assertEquals(2, members.getAdapter().getCount());

        // Position 1 is the second row, which here holds the friend.
        members.performItemClick(null, 1, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileFriendActivity.class.getName(), opened.getComponent().getClassName());
        // The profile screen gets the member's user name in its "name" extra.
        assertEquals(friend, opened.getStringExtra("name"));
        // closed, as leaving it does: its presenter's group listeners stay on the core's modules till then
        controller.pause().stop().destroy();
    }
}
