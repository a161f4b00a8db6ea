/*
 * Opens the followers screen through Robolectric with an account started by the shared
 * AccountScreens helpers. One test has no fans and checks the title, the empty text and the empty
 * list. The other registers a second account, makes the followUser call, logs back in as the first
 * account, and checks the fan's row and its follow button. The list's adapter is wrapped with a
 * header, so counts read the wrapped adapter and the first fan sits at position 1.
 */
package com.syvitia.android.fenbevo.ui.follower;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.im.core.model.FollowContact;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fans list as a profile opens it (type 1, with the profile's fan count): the list asks the
 * server for the fans and, with none, tells that there are none; the title then carries the
 * server's total (0), which replaces the count the profile passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowerListActivityTest {

    @Test
    public void theFansListTitlesTheCountAndTellsWhenThereAreNone() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        String self = core.getAccountModule().getUserName();
        // startedBy captures the intent that start builds. The count passed here is 3, and the
        // type is 1.
        Intent intent = startedBy(c -> FollowerListActivity.start(c, self, 3, 1));
        Activity screen = Robolectric.buildActivity(FollowerListActivity.class, intent).setup().get();
        // A fixed ten rounds of idling give the request and its answer time to run, since nothing
        // below waits on a condition.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertFalse(screen.isFinishing());
        // The title must show "0", not the 3 passed in, so the server's total has replaced the
        // count from the intent.
        assertEquals(screen.getString(R.string.profile_fans_txt_title, "0"), screen.getTitle().toString());
        assertEquals(screen.getString(R.string.profile_fans_txt_non),
                ((TextView) screen.findViewById(R.id.profile_empty_layout).findViewById(R.id.empty_tips)).getText().toString());
        // Unwrapping the header adapter counts only fans, so the header row does not turn an empty
        // list into 1.
        assertEquals(0, ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.lv_followers)).getAdapter()).getWrappedAdapter().getCount());
    }

    /** A fan is listed by name, and the row's follow button follows the fan back. */
    @Test
    public void aFanIsListedAndFollowedBackFromTheRow() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        String self = core.getAccountModule().getUserName();
        String myEmail = AccountScreens.email;
        // The nanoTime prefix gives each run a new address, so registering does not collide with
        // an account from an earlier run.
        AccountScreens.register(core, System.nanoTime() + "fan@mail.example", "Fan");
        // The callback writes its code into the array, and MIN_VALUE means no answer yet for
        // idleUntil. An array is used because the lambda can only capture effectively final
        // locals.
        int[] code = {Integer.MIN_VALUE};
        core.getContactModule().followUser(self, true, AccountScreens.result(code));
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        // Switching back to the first account is what lets the list below show the other account
        // as a fan.
        AccountScreens.loginAs(core, myEmail);

        Activity screen = Robolectric.buildActivity(FollowerListActivity.class,
                startedBy(c -> FollowerListActivity.start(c, self, 0, 1))).setup().get();
        ListView list = screen.findViewById(R.id.lv_followers);
        // Waiting for a name view in the list means the server's answer has been bound into a row.
        AccountScreens.idleUntil(() -> list.findViewById(R.id.tv_user_name) != null);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // Child 0 is the header, so the fan's row is child 1.
        View row = list.getChildAt(1);
        assertEquals("Fan", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        View follow = row.findViewById(R.id.btn_follow);
        AccountScreens.tapShown(follow);
        // getItemAtPosition also counts the header, so position 1 is the same fan whose row was
        // tapped.
        FollowContact fan = (FollowContact) list.getItemAtPosition(1);
        // The poll reads the same FollowContact the adapter holds, so it sees the follow flag
        // change in place.
        AccountScreens.idleUntil(() -> fan.iFollowed == 1);
        assertEquals(1, fan.iFollowed);
    }
}
