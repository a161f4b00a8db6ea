/*
 * Opens the group card with the extras a QR scan supplies (group id 902, a member count of 3, a
 * name and two comma-separated head image URLs) and checks that the content area, the name, the
 * bracketed member count and the join button are all shown.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The group card as the QR scanner opens it (CaptureActivity.onGroupInfoLoaded): the scanned
 * group's name and member count are shown with the join button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscussionGroupProfileActivityTest {

    @Test
    public void theScannedGroupIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        Intent intent = new Intent(app, DiscussionGroupProfileActivity.class).putExtra("groupId", 902L)
                .putExtra("time", 5L).putExtra("user", "{\"qr\":1}").putExtra("name", "Raid")
                .putExtra("count", 3L).putExtra("heads", "http://localhost/a.png,http://localhost/b.png");
        // setup() runs create, start and resume, so the views are built and bound to the extras
        // before they are read.
        DiscussionGroupProfileActivity screen = Robolectric.buildActivity(DiscussionGroupProfileActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_content).getVisibility());
        assertEquals("Raid", ((TextView) screen.findViewById(R.id.tv_discussion_group_name)).getText().toString());
        // The label is "(" plus the count plus the member string plus ")"; with a count extra of 3
        // it begins "(3".
        assertEquals("(3" + app.getString(R.string.groupchat_txt_member) + ")",
                ((TextView) screen.findViewById(R.id.tv_discussion_group_people)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_joingroup).getVisibility());
    }
}
