package com.syvitia.android.fenbevo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's profile, as a tap on that user's name opens it: its title names the account the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileFriendActivityTest {

    @Test
    public void anotherUsersProfileShowsTheNicknameTheServerHolds() {
        GroupScreens.startApp();
        String other = GroupScreens.register("@other.example", "Buddy");
        GroupScreens.register("@me.example", "Myself");
        Intent intent = AccountScreens.startedBy(a -> ProfileRouter.openProfile(a, other, 0, ""));
        assertEquals(ProfileFriendActivity.class.getName(), intent.getComponent().getClassName());

        // resumed but not laid out: once laid out, the moments' auto-refresh scrolls the pull
        // header open, and under the test looper's stopped clock that scroll never ends
        Activity screen = Robolectric.buildActivity(ProfileFriendActivity.class, intent).create().start().postCreate(null).resume().get();
        TextView title = screen.findViewById(R.id.title_bar_title);
        AccountScreens.idleUntil(() -> "Buddy".equals(title.getText().toString()));
        assertFalse(screen.isFinishing());
        assertEquals("Buddy", title.getText().toString());
    }
}
