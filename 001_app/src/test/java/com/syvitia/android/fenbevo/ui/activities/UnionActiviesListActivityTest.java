/*
 * Opens the activity list for union 901 as its registered owner, taps the post icon in the title
 * bar and checks the intent it starts: the create screen's class, an intent_type of 0 and the
 * union id under intent_roomid.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A union's activity list as the union's pages open it: for the union's owner the post button
 * opens the create screen for that union.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionActiviesListActivityTest {

    @Test
    public void theOwnerPostsANewActivityForTheUnion() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(901L, "Guild", owner, "Owner", 2L);

        UnionActiviesListActivity screen = GroupScreens.open(UnionActiviesListActivity.class,
                union -> UnionActiviesListActivity.start(union, 901L));
        View post = screen.findViewById(R.id.iv_activities_title_bar_post);
        AccountScreens.tapShown(post);

        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateUnionActiveActivity.class.getName(), create.getComponent().getClassName());
        // The defaults -1 and 0L differ from the expected values, so a missing extra fails these
        // checks instead of matching by chance.
        assertEquals(0, create.getIntExtra("intent_type", -1));
        // The union id must come through unchanged, so that the create screen posts to the same
        // union the list showed.
        assertEquals(901L, create.getLongExtra("intent_roomid", 0L));
    }
}
