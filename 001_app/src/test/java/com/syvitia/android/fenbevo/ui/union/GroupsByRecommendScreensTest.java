/*
 * Tests for the recommended groups. Each test has an owner create a union through
 * GroupsByGameScreensTest.createUnion, registers a second player, and opens
 * GroupsByRecommendActivity or its "more" page. It then finds the union's row by name and taps
 * join, and assertJoined waits for ChatActivity and for the union to be stored for the player.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recommended groups: a union the player is not in is listed as another group and joined from the list and from its "more" page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupsByRecommendScreensTest {

    @Test
    public void anotherUnionIsListedAndJoined() {
        GroupScreens.startApp();
        GroupScreens.registerCore("owner@mail.test", "Owner");
        // The union is created on the server while the owner is signed in, and the player
        // registered next sees it among the recommendations.
        long unionId = GroupsByGameScreensTest.createUnion("Sun Hall", "8803");
        GroupScreens.registerCore("player@mail.test", "Player");

        GroupsByRecommendActivity screen = GroupScreens.open(GroupsByRecommendActivity.class, GroupsByRecommendActivity::start);
        RecyclerView list = screen.findViewById(R.id.lv_groupbygame);
        GroupScreens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 480×800 makes the RecyclerView create holders for the
        // visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = null;
        // The recommended list can hold other groups, so the rows are scanned by name; when
        // several match, the last one wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Positions outside the laid-out area have no holder and come back null, which is why
            // null is skipped here.
            RecyclerView.ViewHolder each = list.findViewHolderForAdapterPosition(i);
            if (each != null && "Sun Hall".equals(((TextView) each.itemView.findViewById(R.id.tv_roomname)).getText().toString())) {
                row = each;
            }
        }
        // The assert fails if the union's row was not laid out or not listed at all.
        assertNotNull(row);

        row.itemView.findViewById(R.id.btn_apply).performClick();
        assertJoined(screen, unionId);
    }

    @Test
    public void theMorePageJoinsAnotherUnion() {
        GroupScreens.startApp();
        GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = GroupsByGameScreensTest.createUnion("Rain Hall", "8804");
        GroupScreens.registerCore("player@mail.test", "Player");

        GroupsByRecommendMoreActivity screen = GroupScreens.open(GroupsByRecommendMoreActivity.class,
                recommend -> GroupsByRecommendMoreActivity.start(recommend, 2));
        ListView list = screen.findViewById(R.id.lv_groupbygame);
        GroupScreens.idleUntil(() -> list.getAdapter().getCount() > 0);
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated afresh through getView with a null convertView, so all rows are
            // checked, not only the visible ones.
            View each = list.getAdapter().getView(i, null, list);
            if ("Rain Hall".equals(((TextView) each.findViewById(R.id.tv_roomname)).getText().toString())) {
                row = each;
            }
        }
        assertNotNull(row);

        row.findViewById(R.id.btn_apply).performClick();
        assertJoined(screen, unionId);
    }

    /**
     * The assertions that both join paths share.
     */
    private static void assertJoined(android.app.Activity screen, long unionId) {
        Intent[] chat = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in chat[0].
        GroupScreens.idleUntil(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // After joining, the union is present in the player's union module.
        assertNotNull(CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId));
    }
}
