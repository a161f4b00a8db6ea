/*
 * Befriends one user, then starts the mention picker directly with filter_users set to an empty
 * JSON array and at_isclick set. The list must hold the search row and the friend. The friend's
 * row is then created and bound by hand through the adapter and clicked, and the result intent is
 * checked for the mention.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.android.fenbevo.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The @-mention picker as the new-moment screen opens it (startAtClick with no one left out): the
 * friend is offered, and tapping it hands the friend back as the mention.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactAtSearchActivityTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void pickedFriendIsHandedBackAsTheMention() {
        Application app = RuntimeEnvironment.getApplication();
        // Element 1 of what befriend returns is used as the friend's user name, which the mention
        // must carry.
        String friend = AccountScreens.befriend(app, "At Friend")[1];

        // An empty array leaves nobody out, so the friend can be listed.
        Intent intent = new Intent(app, ContactAtSearchActivity.class).putExtra("filter_users", "[]")
                .putExtra("at_isclick", true);
        ContactAtSearchActivity screen = Robolectric.buildActivity(ContactAtSearchActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_contact);
        AccountScreens.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        // the search row, then the friend
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The view type is taken from the adapter for position 1, so the friend layout, not the
        // search row's, is inflated before binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.layout_friend).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The echoed at_isclick is read with a false default, so it must come back set to true.
        assertTrue(result.getBooleanExtra("at_isclick", false));
        String mention = result.getStringExtra("at_user");
        // The mention must hold both the userName pair and the display name, and the assertion
        // prints the whole mention when it fails.
        assertTrue(mention, mention.contains("\"userName\":\"" + friend + "\"") && mention.contains("At Friend"));
    }
}
