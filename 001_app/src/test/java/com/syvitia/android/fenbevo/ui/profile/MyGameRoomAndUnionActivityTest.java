/*
 * An account is started and a single union is created with that account as a member. The group
 * privacy screen is then opened and allowed to load. The RecyclerView is measured and laid out by
 * hand so its first row exists, and that row's catalog header is checked. Next the tip is closed
 * and a second instance of the screen is built, checking that the closed state outlives the first
 * activity instance.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The group privacy list: the account's unions are listed as shown on its profile; the tip, once closed, stays closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyGameRoomAndUnionActivityTest {

    @Test
    public void aUnionIsListedAndTheClosedTipStaysClosed() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        String me = core.getCurrentUser().getUserName();
        // The remainder of nanoTime by one million gives an id below 1,000,000 that differs from
        // run to run.
        GroupScreens.union(System.nanoTime() % 1000000L, "Night Guild", me, "Me", 0L);
        Activity screen = Robolectric.buildActivity(MyGameRoomAndUnionActivity.class).setup().get();
        // Runs pending looper work so the list and the empty-state view reflect the stored union.
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_group).getVisibility());
        RecyclerView list = screen.findViewById(R.id.lv_showlist);
        // The layout manager has no child views until the list is measured and laid out, so
        // findViewByPosition(0) would otherwise return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(screen.getString(R.string.common_guildgroup),
                ((TextView) row.findViewById(R.id.contacts_sort_item_catalog)).getText().toString());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_tip).getVisibility());
        screen.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_tip).getVisibility());
        // A new activity built on the same app state must start with the tip hidden, so the close
        // is kept somewhere outside the first screen's views.
        Activity again = Robolectric.buildActivity(MyGameRoomAndUnionActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_tip).getVisibility());
    }
}
