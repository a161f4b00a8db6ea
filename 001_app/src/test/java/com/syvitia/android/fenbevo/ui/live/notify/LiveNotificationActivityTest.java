/*
 * Seeds the live module's notification store through saveNotifications with an XML message holding
 * two notices, then builds LiveNotificationActivity and inspects its ListView. Row 0 of that list
 * is a blank header, followed by one row per notice. One test clears the store through the title
 * bar's right button and a confirmation dialog. The other long-presses the first notice and picks
 * the menu's only item, checking that the row below it moves up and is not deleted.
 */
package com.syvitia.android.fenbevo.ui.live.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.LiveNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live notifications as the chat receiver stores a system message's notices: the list shows
 * them, and "clear" confirmed empties the store and the list and turns itself off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveNotificationActivityTest {

    @Test
    public void storedNoticesAreListedAndClearedAfterConfirmation() {
        ExtendedModuleAccessor core = MediaTestSupport.signIn();
        // Each system element of the message becomes one stored notice; the second argument, 1000,
        // is passed along with the message.
        core.getLiveModule().saveNotifications("<msg><system username=\"star1\" nickname=\"Star\" content=\"is live\" carid=\"5\"/>"
                + "<system username=\"star2\" nickname=\"Nova\" content=\"is live\" carid=\"6\"/></msg>", 1000L);

        Activity screen = Robolectric.buildActivity(LiveNotificationActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_notifications);
        // the blank header row and the two notices
        assertEquals(3, list.getCount());
        // The clear button is enabled while there are notices to clear.
        assertTrue(screen.findViewById(R.id.title_bar_right_txt_btn).isEnabled());

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // The clear is checked both in the store and in the view: the DAO count drops to 0 and the
        // list keeps only its header row, a count of 1.
        assertEquals(0, core.getLiveModule().getNotificationDao().count());
        assertEquals(1, list.getCount());
        assertFalse(screen.findViewById(R.id.title_bar_right_txt_btn).isEnabled());
    }

    @Test
    public void deletingANoticeRemovesThatRowNotTheOneAfterIt() {
        ExtendedModuleAccessor core = MediaTestSupport.signIn();
        core.getLiveModule().saveNotifications("<msg><system username=\"star1\" nickname=\"Star\" content=\"is live\" carid=\"5\"/>"
                + "<system username=\"star2\" nickname=\"Nova\" content=\"is live\" carid=\"6\"/></msg>", 1000L);

        LiveNotificationActivity screen = Robolectric.buildActivity(LiveNotificationActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_notifications);
        // Position 2 is the second notice, because position 0 is the header; it is kept by
        // identity for the check after the deletion.
        LiveNotification second = (LiveNotification) list.getItemAtPosition(2);
        // the first notice sits below the blank header row; its menu's only entry deletes it
        screen.onItemLongClick(list, list.getChildAt(1), 1, 0L);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_listview);
        menu.performItemClick(null, 0, 0L);
        assertEquals(2, list.getCount());
        // After the notice at position 1 is deleted, the list holds the header and one notice;
        // assertSame proves the survivor is the object that was at position 2, so the header
        // offset is handled on delete.
        assertSame(second, list.getItemAtPosition(1));
    }
}
