/*
 * Stores union 915 with the registered account as owner and one more member, then opens the member
 * list. The test waits until two rows are attached and checks the second row's name. It then taps
 * that row and reads the next started activity, whose chat_user_name extra carries the member's
 * user name rather than the display name.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A union's member list as its profile opens it: each member's row shows the name, and the owner's
 * tap on a member opens the member's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionMemberActivityTest {

    @Test
    public void membersAreListedAndTheOwnerOpensAMembersCard() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("lord@mail.test", "Lord");
        GroupScreens.union(915L, "Guild", owner, "Lord", 2L);
        GroupScreens.member(915L, "u_cara", "Cara", 0L);

        UnionMemberActivity screen = GroupScreens.open(UnionMemberActivity.class,
                profile -> UnionMemberActivity.launch(profile, 915L));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_searchlist);
        // Rows arrive asynchronously, so the test idles until the RecyclerView holds one child
        // view per member.
        GroupScreens.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // the owner's row first, then the member's
        assertEquals("Cara", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());

        // Robolectric only records the intent to start the card, so the card is inspected through
        // getNextStartedActivity rather than as a running screen.
        list.getChildAt(1).findViewById(R.id.rl_container).performClick();
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnionMemberDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("u_cara", card.getStringExtra("chat_user_name"));
    }
}
