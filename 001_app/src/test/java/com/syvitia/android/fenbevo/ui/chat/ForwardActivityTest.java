package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contact picker as ForwardActivity.startPickUser opens it: the friend tapped is handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForwardActivityTest {

    @Test
    public void aPickedFriendIsHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        Intent intent = new Intent(app, ForwardActivity.class)
                .putExtra(ForwardActivity.EXTRS_FORWARD_MSGTYPE, ForwardActivity.MSG_TYPE_FOR_PICK)
                .putExtra(ForwardActivity.EXTRS_FORWARD_TITLE, "")
                .putExtra("extrs_is_hide_pubuser", false);
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        ListView recent = screen.findViewById(R.id.recent_listview);
        ChatTestSupport.runUntil(() -> recent.getAdapter().getCount() > 0);
        assertEquals(1, recent.getAdapter().getCount());

        recent.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(friend, shadowOf(screen).getResultIntent().getStringExtra("result_username"));
        assertEquals("Friend", shadowOf(screen).getResultIntent().getStringExtra("result_displayname"));
    }
}
