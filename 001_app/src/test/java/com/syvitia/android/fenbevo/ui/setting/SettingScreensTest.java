/*
 * Opens each settings screen of the "me" page through an Intent, with an account signed in before
 * every test, and checks one behaviour per screen. These are the about screen's privacy link, the
 * account status with the path to binding an email, the password change, the language choice, the
 * language code on a Ukrainian device, and account deletion. Every screen opened through open is
 * kept, so the @After hook can pause, stop and destroy all of them.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screens of the "me" page, each opened as its caller opens it, for a registered
 * account of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingScreensTest {

    private Application app;
    private ExtendedModuleAccessor core;
    /**
     * Controllers of the screens the current test opened, in opening order; JUnit makes a new test
     * instance for each test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        core = AccountScreens.startWithAccount();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, as leaving them does: their presenters drop their module listeners. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aboutOpensThePrivacyPolicy() {
        Activity screen = open(AboutActivity.class, new Intent(app, AboutActivity.class));
        screen.findViewById(R.id.tv_privacy).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.chatapp.example/rule/privacy_policy.php", next.getStringExtra("extrs_url"));
    }

    @Test
    public void mySettingShowsTheUnverifiedAccountAndOpensItsSettingsWhereTheEmailIsBound() {
        Activity me = open(MySettingActivity.class, new Intent(app, MySettingActivity.class));
        assertEquals(app.getString(R.string.accountverify_txt_noverify), ((TextView) me.findViewById(R.id.tv_account_status)).getText().toString());
        me.findViewById(R.id.rl_account).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());

        // The Intent that MySetting launched is reused, so the account screen gets exactly the
        // extras its caller gives it.
        Activity account = open(AccountSettingActivity.class, next);
        assertEquals(View.GONE, account.findViewById(R.id.rl_password).getVisibility());
        account.findViewById(R.id.rl_email).performClick();
        assertEquals(SetEmailActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangesOnlyWithTheOldPassword() {
        Activity screen = open(PasswordSettingActivity.class, new Intent(app, PasswordSettingActivity.class));
        ((EditText) screen.findViewById(R.id.et_oldpwd)).setText("wrong12");
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("newpass1");
        ((EditText) screen.findViewById(R.id.et_confirmpwd)).setText("newpass1");
        screen.findViewById(R.id.btn_cfmpwd).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        idleUntil(() -> !waiting.isShowing());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_oldpwd)).setText("secret12");
        screen.findViewById(R.id.btn_cfmpwd).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageChosenIsKeptWhenLeaving() {
        Activity screen = open(LanguageSettingActivity.class, new Intent(app, LanguageSettingActivity.class));
        ListView list = screen.findViewById(R.id.lv_locale);
        // Position 2 with id 2 picks the third entry, which the assertions expect to store "zh_TW"
        // with type 1002.
        list.performItemClick(null, 2, 2);
        screen.findViewById(R.id.rl_title_bar_back).performClick();
        // The choice is saved on leaving, so looper work is run before the config is read.
        idle();
        assertEquals("zh_TW", MingleConfig.getInstance().getString("language", ""));
        assertEquals(1002, MingleConfig.getInstance().getInt("lan_type", 0));
    }

    @Test
    @Config(qualifiers = "uk")
    public void aUkrainianDeviceWithNoLanguageChosenAsksForUkrainian() {
        // An empty stored language means none was chosen, so the code falls back to the device
        // locale.
        MingleConfig.getInstance().putString2("language", "");
        MingleConfig.getInstance().commit();
        assertEquals("uk", MingleConfig.getLanguageCode());
    }

    @Test
    public void deleteAccountNeedsThePasswordAndThenLocksTheScreen() {
        Activity screen = open(DeleteAccountActivity.class, new Intent(app, DeleteAccountActivity.class));
        screen.findViewById(R.id.btnDeleteAccount).performClick();
        // The first dialog asks for the password; pressing OK on it brings up a second dialog,
        // which is confirmed in turn.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_content_layout).findViewById(R.id.edt_pwd)).setText("secret12");
        password.findViewById(R.id.dialog_btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // Deletion completes asynchronously; once the delete button is disabled, the back button
        // must be disabled too, leaving no way off the screen.
        idleUntil(() -> !screen.findViewById(R.id.btnDeleteAccount).isEnabled());
        assertFalse(screen.findViewById(R.id.btnDeleteAccount).isEnabled());
        assertFalse(screen.findViewById(R.id.rl_title_bar_back).isEnabled());
    }
}
