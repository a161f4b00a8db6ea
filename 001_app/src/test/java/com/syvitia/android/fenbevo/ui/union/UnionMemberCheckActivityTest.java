/*
 * Stores union 941 with the account as owner and a member shown as "Guest", opens the speaker
 * picker through its start entry, and waits for the adapter to fill. The test checks Guest's box,
 * presses Back through onKeyDown, and idles until the screen finishes. It then expects no toast to
 * have been shown at all.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The wartime meeting's speaker picker, as the union chat opens it: the union's members who are not
 * managers are listed; a checked member is sent to the server on leaving, and the screen closes
 * without the failure notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionMemberCheckActivityTest {

    @Test
    public void aCheckedMemberIsSentOnLeaving() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        long unionId = 941L;
        GroupScreens.union(unionId, "Guild", owner, "Owner", 2L);
        GroupScreens.member(unionId, "u-guest-941", "Guest", 0L);

        UnionMemberCheckActivity screen = GroupScreens.open(UnionMemberCheckActivity.class,
                chat -> UnionMemberCheckActivity.start(chat, unionId, 31));
        RecyclerView list = screen.findViewById(R.id.lv_searchlist);
        GroupScreens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The union has two members but only one row is listed, because the owner is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out gives the list a size, so row 0 is bound and its holder can be
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Guest", ((TextView) row.itemView.findViewById(R.id.txt_name)).getText().toString());
        ((CheckBox) row.itemView.findViewById(R.id.chkbox_selected)).setChecked(true);

        // Leaving through onKeyDown with Back is the step that sends the checked member.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GroupScreens.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // A null latest toast means no toast appeared during the test, so the failure notice was
        // not shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
