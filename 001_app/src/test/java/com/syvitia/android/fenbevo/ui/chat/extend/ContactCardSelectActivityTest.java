/*
 * Makes a friend through AccountScreens.befriend, has a bare Activity call launchPicker, and
 * builds the picker from the intent that call recorded, so the picker gets the same extras a chat
 * would pass. row finds the friend's entry by its displayed name; clicking its item_layout must
 * finish the picker with RESULT_OK and the friend's user name under "contact_name".
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The contact-card picker as a chat opens it: a friend made by an accepted friend request (synced
 * from the stand-in server) is listed, and tapping it hands its user name back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactCardSelectActivityTest {

    @Test
    public void acceptedFriendIsOfferedAsACard() {
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.setContext(app);
        // Index 1 of befriend's names is the friend's user name, the value the picker must return.
        String friend = AccountScreens.befriend(app, "Card Friend")[1];

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ContactCardSelectActivity.launchPicker(chat, 24, false);
        // Starting the picker from the recorded intent, rather than a new one, keeps the 24 and
        // false that launchPicker put into it.
        Activity screen = Robolectric.buildActivity(ContactCardSelectActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.contact_list);
        row(list, "Card Friend").findViewById(R.id.item_layout).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(friend, shadowOf(screen).getResultIntent().getStringExtra("contact_name"));
    }

    private static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with getView, so the search works without the list having
            // been laid out; if no row shows the name, an AssertionError naming it fails the test.
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.contact_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
