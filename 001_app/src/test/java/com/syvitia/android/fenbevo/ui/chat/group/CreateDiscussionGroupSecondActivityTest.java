/*
 * Each test registers Anna, Ben and Me and befriends the first two. It then starts the second-step
 * screen with type 0 and the two as friend contacts built by friend. The first test presses create
 * and waits on the core until the progress dialog closes, then checks that the screen has not
 * finished. The second feeds onActivityResult a longer contact list and checks that the member
 * grid and the default name grow with it.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The second step of a new discussion group, started with the picker's extras (the group type
 * and the picked friends): the default name lists the friends, and create sends the group to the
 * server; the stand-in server keeps no discussion groups and refuses, so the screen's progress
 * closes on the answer and the screen stays for another try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateDiscussionGroupSecondActivityTest {

    /**
     * Builds a picked contact of friend type; userName may be null, as the second test passes it
     * for Dora.
     */
    private static PhoneFriendParcelable friend(String userName, String nick) {
        PhoneFriendParcelable contact = new PhoneFriendParcelable();
        contact.contactType = PhoneFriendParcelable.CONTACT_TYPE_FRIEND;
        contact.userName = userName;
        contact.nickName = nick;
        return contact;
    }

    @Test
    public void theDefaultNameListsTheFriendsAndARefusedCreateIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String anna = ChatTestSupport.register("Anna");
        String ben = ChatTestSupport.register("Ben");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(anna, "Anna");
        ChatTestSupport.makeFriend(ben, "Ben");
        ArrayList<PhoneFriendParcelable> picked = new ArrayList<>();
        picked.add(friend(anna, "Anna"));
        picked.add(friend(ben, "Ben"));
        Intent intent = new Intent(app, CreateDiscussionGroupSecondActivity.class)
                .putExtra("extrs_create_group_type", 0).putParcelableArrayListExtra("extrs_selectedcontact_list", picked);
        CreateDiscussionGroupSecondActivity screen = Robolectric.buildActivity(CreateDiscussionGroupSecondActivity.class, intent).setup().get();

        // The default name joins the picked nick names with a comma and a space, in pick order.
        assertEquals("Anna, Ben", ((TextView) screen.findViewById(R.id.the_name)).getText().toString());

        screen.findViewById(R.id.create_btn).performClick();
        // The progress dialog is showing right after the click, before any answer.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The answer comes back through the core, so the test polls until the dialog closes
        // instead of asserting at once.
        ChatTestSupport.runUntil(() -> !progress.isShowing());

        assertFalse(progress.isShowing());
        // A screen that is not finishing stays open after the refusal.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPickedContactWithOnlyANickNameJoinsTheMembers() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String anna = ChatTestSupport.register("Anna");
        String ben = ChatTestSupport.register("Ben");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(anna, "Anna");
        ChatTestSupport.makeFriend(ben, "Ben");
        ArrayList<PhoneFriendParcelable> picked = new ArrayList<>();
        picked.add(friend(anna, "Anna"));
        picked.add(friend(ben, "Ben"));
        Intent intent = new Intent(app, CreateDiscussionGroupSecondActivity.class)
                .putExtra("extrs_create_group_type", 0).putParcelableArrayListExtra("extrs_selectedcontact_list", picked);
        CreateDiscussionGroupSecondActivity screen = Robolectric.buildActivity(CreateDiscussionGroupSecondActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.grd_members);
        // The count before the result is kept, because the grid may hold more items than the two
        // friends.
        int before = grid.getAdapter().getCount();

        // the member picker hands back the two friends and a contact known only by its nick name
        ArrayList<PhoneFriendParcelable> back = new ArrayList<>(picked);
        PhoneFriendParcelable dora = friend(null, "Dora");
        // Dora is a phone contact with no user name, so only her nick name can appear.
        dora.contactType = PhoneFriendParcelable.CONTACT_TYPE_PHONE;
        back.add(dora);
        // The result carries the whole pick, repeating the two friends already shown, so only Dora
        // is new.
        screen.onActivityResult(7, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_selectcontact_list", back));

        // Exactly one item is added, so the repeated friends are not counted twice.
        assertEquals(before + 1, grid.getAdapter().getCount());
        assertEquals("Anna, Ben, Dora", ((TextView) screen.findViewById(R.id.the_name)).getText().toString());
    }
}
