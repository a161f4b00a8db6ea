package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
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

/** The own profile's edit screen as the profile opens it: its rows open the id and QR code screens of the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileMeEditActivityTest {

    @Test
    public void theRowsOpenTheAccountsIdAndQrCode() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        Intent intent = startedBy(c -> ProfileMeEditActivity.launchForResult(c, 50));
        Activity screen = Robolectric.buildActivity(ProfileMeEditActivity.class, intent).setup().get();
        screen.findViewById(R.id.item_id).performClick();
        ShadowActivity.IntentForResult id = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AccountIdSettingActivity.class.getName(), id.intent.getComponent().getClassName());
        assertEquals(103, id.requestCode);

        screen.findViewById(R.id.item_code).performClick();
        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonQRCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(core.getAccountModule().getUserName(), code.getStringExtra("userName"));
    }
}
