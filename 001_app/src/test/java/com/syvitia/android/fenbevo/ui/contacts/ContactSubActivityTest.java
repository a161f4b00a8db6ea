/*
 * Checks the contacts category screen and the contact module behind it. The first test befriends
 * one user and opens ContactSubActivity for FRIEND. It binds the friend's row by hand and clicks
 * it to see the profile screen started. The second adds a user to the friend list by name and
 * clears that user's contact type row. The third takes one friend out of the friend cache and
 * shows AddFriendCallback putting it back.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.module.contact.AddFriendCallback;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.FriendModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The friends category as the contacts tab opens it (start with FRIEND): the friend is listed under
 * the search row, and tapping it opens the friend's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSubActivityTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void friendIsListedAndOpensItsProfile() {
        Application app = RuntimeEnvironment.getApplication();
        String friend = AccountScreens.befriend(app, "Sub Friend")[1];

        // The category travels in the search_type extra.
        Intent intent = new Intent(app, ContactSubActivity.class).putExtra("search_type", ContactCountType.FRIEND);
        ContactSubActivity screen = Robolectric.buildActivity(ContactSubActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_contact);
        AccountScreens.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        // the search row, then the friend
        RecyclerView.Adapter adapter = list.getAdapter();
        // The failure message carries the core's friend count, so a failure shows whether the
        // friend store held the friend at all.
        assertEquals("friends: " + com.syvitia.im.core.CoreModuleHolder.getInstance().getContactModule().getAllFriends().size(),
                2, adapter.getItemCount());
        // Position 1 is the friend, and its view type comes from the adapter so the matching row
        // layout is inflated.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("Sub Friend", ((TextView) row.itemView.findViewById(R.id.contacts_sort_item_name)).getText().toString());

        row.itemView.findViewById(R.id.layout_friend).performClick();
        // The click only records the started intent, which is read back to check its target.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileFriendActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGoneUsersContactTypeIsCleared() {
        // Only the core is started here, and the user is put on the friend list by name alone.
        AccountScreens.startCore(RuntimeEnvironment.getApplication());
        CoreModuleHolder.getInstance().getContactGroupModule().addToFriendList(Collections.singletonList("gone-user"));

        ContactModule.clearContactType("gone-user");
        // A count of zero means no ContactType row is left for that user name.
        assertEquals(0, ContactModule.getContactTypeDao().queryBuilder()
                .where(ContactTypeDao.Properties.UserName.eq("gone-user")).count());
    }

    /** A friend added while the friend cache holds others is found in it. */
    @Test
    public void friendAddedWhileOthersAreCachedIsFound() {
        // With two names, index 2 is "Added Friend"; "Kept Friend" stays cached alongside it.
        String added = AccountScreens.befriend(RuntimeEnvironment.getApplication(), "Kept Friend", "Added Friend")[2];
        FriendModule friends = CoreModuleHolder.getInstance().getContactListModule();
        ContactType row = ContactModule.loadContactType(added);
        // Clearing bit 0 of the stored value, writing the row back and marking the cache for
        // refresh leaves the added user out of the cache, as the null check confirms.
        row.setBitVal(row.getBitVal() & ~1L);
        ContactModule.getContactTypeDao().update(row);
        friends.markNeedRefresh();
        assertNull(friends.getCachedUserInfo(added));

        // The callback is run with a result of 0, after which the user must be cached again.
        new AddFriendCallback(friends, added).onOperateResult(0);

        assertNotNull(friends.getCachedUserInfo(added));
    }
}
