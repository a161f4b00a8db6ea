/*
 * Drives the gift share menu end to end under Robolectric. An app session with a registered
 * account is started, and the menu is opened through its static start helper with a gift's fields.
 * The friend-picking round trip is then simulated. The contact pick is caught as an intent started
 * for result and its request code is checked. A made-up result carrying a contact name is
 * delivered back, after which the menu must finish and start the chat.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The gift share menu as a gift's details open it: Send to a friend opens the chat with the
 * contact picked (the gift goes along as a link) and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftDetailShareActivityTest {

    @Test
    public void theGiftIsSentToAPickedFriend() {
        GroupScreens.startApp();
        GroupScreens.register("player@mail.test", "Player");
        GiftDetailShareActivity screen = GroupScreens.open(GiftDetailShareActivity.class,
                details -> GiftDetailShareActivity.start(details, "", "Dragon Quest", "http://localhost/gift/77", "77",
                        "A starter pack", "Starter pack"));

        screen.findViewById(R.id.lay_gift_share_send_friend).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        // receiveResult replays the pick's own intent with RESULT_OK, so the screen's result
        // handler sees request code 10 and the "contact_name" extra.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_name", "u_friend"));

        assertTrue(screen.isFinishing());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
