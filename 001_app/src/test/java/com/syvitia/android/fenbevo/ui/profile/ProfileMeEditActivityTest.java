/*
 * Drives the own-profile edit screen through Robolectric after AccountScreens signs an account in,
 * and checks what its rows start and what the nickname editor does to the account. Each test
 * builds the screen from the intent that launchForResult starts, so it gets the same extras as
 * when the profile opens it with request code 50. The rename test then opens ProfileMeActivity
 * through ProfileRouter to see the new name reach that screen's title bar.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.profile.view.ProfileItemView;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.fenbevo.ui.setting.AccountIdSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The own profile's edit screen as the profile opens it: its rows open the id and QR code screens of
 * the account, and the nickname row's editor renames the account (an empty name refused).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileMeEditActivityTest {

    @Test
    public void theRowsOpenTheAccountsIdAndQrCode() {
        // The returned core is kept so the QR card's extra can be compared with the signed-in
        // account's user name.
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        // startedBy hands back the intent launchForResult starts, rather than one built here by
        // hand.
        Intent intent = startedBy(c -> ProfileMeEditActivity.launchForResult(c, 50));
        Activity screen = Robolectric.buildActivity(ProfileMeEditActivity.class, intent).setup().get();
        screen.findViewById(R.id.item_id).performClick();
        ShadowActivity.IntentForResult id = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AccountIdSettingActivity.class.getName(), id.intent.getComponent().getClassName());
        // 103 is the request code the id row starts its screen with; a change on the screen side
        // must be matched here.
        assertEquals(103, id.requestCode);

        screen.findViewById(R.id.item_code).performClick();
        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonQRCodeActivity.class.getName(), code.getComponent().getClassName());
        // The QR card learns whose code to show from the "userName" extra, which must be the
        // signed-in account's name.
        assertEquals(core.getAccountModule().getUserName(), code.getStringExtra("userName"));
    }

    @Test
    public void theNicknameRowsEditorRenamesTheAccountOnItsProfile() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        Intent intent = startedBy(c -> ProfileMeEditActivity.launchForResult(c, 50));
        ProfileMeEditActivity screen = Robolectric.buildActivity(ProfileMeEditActivity.class, intent).setup().get();
        ProfileItemView row = screen.findViewById(R.id.item_nickname);
        AccountScreens.tapShown(row);
        // Idle before reading the latest dialog so that work posted by the tap has run.
        AccountScreens.idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        EditText input = editor.findViewById(R.id.et_input);

        // A name of only a space counts as empty: the editor refuses it with the me_err_nonename
        // toast and stays open.
        input.setText(" ");
        AccountScreens.tapShown(editor.findViewById(R.id.title_bar_right_txt_btn));
        AccountScreens.idle();
        assertEquals(screen.getString(R.string.me_err_nonename), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());

        input.setText("Renamed");
        AccountScreens.tapShown(editor.findViewById(R.id.title_bar_right_txt_btn));
        // The row shows the saved name followed by a zero-width space (U+200B), so the wait
        // compares against that, polling until the row has it.
        AccountScreens.idleUntil("the new name in its row", () -> "Renamed\u200b".equals(row.getContent()));

        Intent profile = startedBy(a -> ProfileRouter.openProfile(a, core.getAccountModule().getUserName(), 0, ""));
        // The profile is created and resumed without being made visible, as in
        // ProfileMeActivityTest, and its title must carry the new name.
        Activity me = Robolectric.buildActivity(ProfileMeActivity.class, profile).create().start().postCreate(null).resume().get();
        AccountScreens.idle();
        assertEquals("Renamed", ((TextView) me.findViewById(R.id.title_bar_title)).getText().toString());
    }
}
