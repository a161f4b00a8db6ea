package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The account-ID screen as the account settings open it: the ID typed, Save confirmed in its
 * dialog, the change goes to the stand-in server, and its answer sets the ID on the account and
 * marks it as chosen (so the settings no longer offer the row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountIdSettingActivityTest {

    @Test
    public void savedIdBecomesTheAccountsIdAndIsMarkedChosen() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        AccountScreens.register(core, "id@mail.example", "Name");

        AccountIdSettingActivity screen = Robolectric.buildActivity(AccountIdSettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_accid)).setText("player_one");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idleUntil(() -> core.getAccountModule().hasStatusBit8());

        assertTrue(core.getAccountModule().hasStatusBit8());
        assertEquals("player_one", core.getAccountModule().getCurrentAccount().getPcLinkId());
    }
}
