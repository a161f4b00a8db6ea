package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The signed-in user's own profile, as a tap on the user's own name opens it: it names the user and
 * opens the editor; it lists the moment the user posted from the app, its row showing the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileMeActivityTest {

    @Test
    public void ownNameOpensTheOwnProfileWhoseEditButtonOpensTheEditor() {
        GroupScreens.startApp();
        String self = GroupScreens.register("@me.example", "Myself");
        Intent intent = AccountScreens.startedBy(a -> ProfileRouter.openProfile(a, self, 0, ""));
        assertEquals(ProfileMeActivity.class.getName(), intent.getComponent().getClassName());

        // not made visible: laid out, the moments' pull-to-refresh header scrolls by the looper's
        // clock, which stands still while the test idles (see ProfileFriendActivityTest)
        Activity screen = Robolectric.buildActivity(ProfileMeActivity.class, intent).create().start().postCreate(null).resume().get();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals("Myself", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.iv_title_bar_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ProfileMeEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(50, edit.requestCode);
    }

    @Test
    public void aMomentPostedFromTheAppIsListedWithItsText() {
        GroupScreens.startApp();
        String self = GroupScreens.register(System.nanoTime() + "@poster.example", "Poster");
        MomentScreens.write(MomentScreens.shareNewsToMyMoments("Winter season"), "Read this one");

        Intent intent = AccountScreens.startedBy(a -> ProfileRouter.openProfile(a, self, 0, ""));
        ProfileMeActivity screen = Robolectric.buildActivity(ProfileMeActivity.class, intent).create().start().postCreate(null).resume().get();
        AccountScreens.idleUntil(() -> screen.momentAdapter.getCount() > 0);
        // the server's copy has taken the place of the phone's
        assertEquals(1, screen.momentAdapter.getCount());
        View row = screen.momentAdapter.getView(0, null, screen.contentListView);
        TextView text = row.findViewById(R.id.tv_content);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Read this one", text.getText().toString());
    }
}
