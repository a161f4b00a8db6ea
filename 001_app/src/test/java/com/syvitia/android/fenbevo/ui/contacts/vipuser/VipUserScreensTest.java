/*
 * Each test starts the core with an account and takes the intent a start method records through
 * AccountScreens.startedBy. It then builds the screen from that intent. The reminder test waits
 * for the no-data text. The profile tests wait on the title, and the last one also opens the
 * birthday picker and checks the date written back into the field.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The VIP screens as the recent chats (birthday reminder) and the chat's VIP action (profile
 * edit) open them. The stand-in server keeps no VIP birthdays and no VIP data: the reminder
 * shows its no-birthday view, the profile screen loads the (empty) profile and stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipUserScreensTest {

    @Test
    public void birthdayReminderShowsItsNoDataTextWhenNoBirthdaysAreKept() {
        AccountScreens.startWithAccount();
        Intent intent = AccountScreens.startedBy(VipUserBirthdayReminderActivity::start);
        Activity screen = Robolectric.buildActivity(VipUserBirthdayReminderActivity.class, intent).setup().get();
        // tv_no_data is looked up inside the noData container, so the text checked belongs to it.
        View noData = screen.findViewById(R.id.noData);
        TextView text = noData.findViewById(R.id.tv_no_data);
        // The text is set only after the load answers, so the test idles until it equals the
        // no-birthday string.
        AccountScreens.idleUntil(() -> screen.getString(R.string.message_birthday_txt_null).equals(text.getText().toString()));

        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(screen.getString(R.string.message_birthday_txt_null), text.getText().toString());
    }

    @Test
    public void profileEditShowsTheLoadedProfile() {
        AccountScreens.startWithAccount();
        // The current account's own user name is passed with the fixed value "pub1".
        String me = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        Intent intent = AccountScreens.startedBy(a -> VipUserEditInfoActivity.startForEdit(a, me, "pub1"));
        Activity screen = Robolectric.buildActivity(VipUserEditInfoActivity.class, intent).setup().get();
        String edit = screen.getString(R.string.vip_profile_edit_title);
        String view = screen.getString(R.string.vip_profile_txt_title);
        // Either title is accepted, since a set title is enough to show the profile loaded.
        AccountScreens.idleUntil(() -> edit.equals(screen.getTitle().toString()) || view.equals(screen.getTitle().toString()));

        // The screen must still be open after loading.
        assertFalse(screen.isFinishing());
        assertTrue(edit.equals(screen.getTitle().toString()) || view.equals(screen.getTitle().toString()));
    }

    @Test
    public void aPickedBirthdayKeepsItsMonth() {
        AccountScreens.startWithAccount();
        String me = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        Intent intent = AccountScreens.startedBy(a -> VipUserEditInfoActivity.startForEdit(a, me, "pub1"));
        VipUserEditInfoActivity screen = Robolectric.buildActivity(VipUserEditInfoActivity.class, intent).setup().get();
        String edit = screen.getString(R.string.vip_profile_edit_title);
        // Only the edit title is awaited here, since the birthday field is clicked next.
        AccountScreens.idleUntil(() -> edit.equals(screen.getTitle().toString()));

        // Clicking the field's input opens the date dialog, which is then reached through
        // birthdayDialog.
        screen.birthdayItem.findViewById(R.id.ed_input).performClick();
        DatePickerDialog picker = screen.birthdayDialog;
        // 7 March 1995: the picker counts months from 0
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler write the date into the field
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // Month index 2 is written as 03, one-based and zero-padded, and day 7 as 07.
        assertEquals("1995-03-07", screen.birthdayItem.getEditText());
    }
}
