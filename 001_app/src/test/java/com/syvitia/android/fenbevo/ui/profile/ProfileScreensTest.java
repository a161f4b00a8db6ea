/*
 * Checks that ProfileRouter picks the profile screen from the user name alone: "news@public" goes
 * to ProfilePublicActivity, "OFFL1001" to ProfileOfficialActivity. setUp signs an account in
 * before every test. Each screen is then built from the router's intent, and one of its buttons is
 * tapped to see which screen it starts. The last test checks that the for-result entry point
 * chooses by the same names.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The profiles that ProfileRouter opens by the kind of name: a public account's and an official one's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileScreensTest {

    private Application app;

    @Before
    public void setUp() {
        // The Robolectric application is the context handed to createProfileIntent.
        app = RuntimeEnvironment.getApplication();
        // Each test needs a signed-in account before any profile screen is built.
        AccountScreens.startWithAccount();
    }

    @Test
    public void aPublicAccountsProfileOpensItsPastMessages() {
        // createProfileIntent only builds the intent and starts nothing, so its component can be
        // checked directly.
        Intent intent = ProfileRouter.createProfileIntent(app, "news@public");
        assertEquals(ProfilePublicActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ProfilePublicActivity.class, intent).setup().get();
        // Idle so that work the screen posts while opening has run; the screen must still not be
        // finishing afterwards.
        idle();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.item_history).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOfficialProfileOpensAChatWithIt() {
        Intent intent = ProfileRouter.createProfileIntent(app, "OFFL1001");
        assertEquals(ProfileOfficialActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ProfileOfficialActivity.class, intent).setup().get();
        idle();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_profile_chat).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.syvitia.android.fenbevo.ui.chat.ChatActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void profilesOpenedForAResultGoByTheKindOfNameToo() {
        // openProfileForResult must route by the same names as createProfileIntent; 125, "" and 1
        // are only passed through and not checked.
        Intent official = AccountScreens.startedBy(a -> ProfileRouter.openProfileForResult(a, "OFFL1001", 125, "", 1));
        assertEquals(ProfileOfficialActivity.class.getName(), official.getComponent().getClassName());
        Intent pub = AccountScreens.startedBy(a -> ProfileRouter.openProfileForResult(a, "news@public", 125, "", 1));
        assertEquals(ProfilePublicActivity.class.getName(), pub.getComponent().getClassName());
    }
}
