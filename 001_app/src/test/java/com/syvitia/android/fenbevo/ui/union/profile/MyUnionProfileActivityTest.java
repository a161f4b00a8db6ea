/*
 * Opens a member's union profile for union 911, which is set up with the registered account as its
 * owner. The test checks that the union's name appears, then clicks Chat. The chat press is read
 * back as the next started intent, whose component must be the chat screen.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A union's profile as the union list opens it for a member: the union's name shows, and Chat
 * opens the union's chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyUnionProfileActivityTest {

    @Test
    public void theUnionShowsAndChatOpens() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(911L, "Guild", owner, "Owner", 2L);

        MyUnionProfileActivity screen = GroupScreens.open(MyUnionProfileActivity.class,
                list -> MyUnionProfileActivity.start(list, 911L, false));
        // The name appears only after the loop has run, so the view is polled before the
        // assertion.
        GroupScreens.idleUntil(() -> "Guild".equals(((TextView) screen.findViewById(R.id.txt_union_name)).getText().toString()));
        assertEquals("Guild", ((TextView) screen.findViewById(R.id.txt_union_name)).getText().toString());

        screen.findViewById(R.id.tv_union_chat).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
