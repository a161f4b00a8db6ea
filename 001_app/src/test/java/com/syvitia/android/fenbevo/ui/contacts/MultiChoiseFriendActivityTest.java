/*
 * Befriends one user and opens the picker with function set to 1. It ticks the single row through
 * performItemClick and presses the title bar's right button. The result must list exactly that
 * friend's user name under UserNameList.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.android.fenbevo.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The friend multi-picker in its returning mode (function 1; nothing in the app starts it yet): the
 * friend is listed, and the ticked friends go back to the caller on OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiChoiseFriendActivityTest {

    @Test
    public void tickedFriendIsHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        String friend = AccountScreens.befriend(app, "Picked Friend")[1];

        Intent intent = new Intent(app, MultiChoiseFriendActivity.class).putExtra("function", 1);
        MultiChoiseFriendActivity screen = Robolectric.buildActivity(MultiChoiseFriendActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_contact);
        // Exactly one row is expected, so the friend sits at position 0.
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick is given a row view built by getView for position 0 with no recycled
        // view, and an id of 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Comparing with a one-element list checks both the count and the name.
        assertEquals(Collections.singletonList(friend),
                shadowOf(screen).getResultIntent().getStringArrayListExtra("UserNameList"));
    }
}
