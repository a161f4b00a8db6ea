package com.syvitia.android.fenbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.LoginManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start as a new user meets it: the manifest's application, the launcher intent, the login
 * choice, registration against the stand-in server, and the main screen with its tabs.
 * Like AppStart it names the screens by class name.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherToMainScreenTest {
    private static final String PACKAGE = "com.syvitia.android.fenbevo.ui.";

    @Test
    public void aNewUserRegistersFromTheLauncherAndReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PACKAGE.replace("ui.", "") + "MyApplication", app.getClass().getName());

        // Tests before this one in the same run may have signed in: the device starts as signed
        // out, as the account screens leave it (login remembered nowhere, no last-login account).
        LoginManager2.clearLoginInfo();
        AccountModule accounts = CoreModuleHolder.getInstance().getAccountModule();
        accounts.logout();
        accounts.markAccountHelpStale();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = start(launcher);
        assertEquals(PACKAGE + "main.LoadingActivity", loading.getClass().getName());
        Intent next = nextStarted(app);
        assertTrue(loading.isFinishing());
        assertEquals(PACKAGE + "login.PreLoginActivity", next.getComponent().getClassName());

        Activity preLogin = start(next);
        preLogin.findViewById(R.id.btn_register).performClick();
        Activity regist = start(nextStarted(app));
        assertEquals(PACKAGE + "login.RegistActivity", regist.getClass().getName());
        ((EditText) regist.findViewById(R.id.regist_email_edit)).setText("newcomer@mail.example");
        ((EditText) regist.findViewById(R.id.regist_txt_name_edit)).setText("Newcomer");
        ((EditText) regist.findViewById(R.id.regist_txt_passwd_edit)).setText("secret12");
        regist.findViewById(R.id.regist_bt_next).performClick();
        idle();

        Intent main = nextStarted(app);
        assertEquals(PACKAGE + "main.MainActivity", main.getComponent().getClassName());
        Activity mainScreen = start(main);
        assertFalse(mainScreen.isFinishing());
        TextView chatTab = mainScreen.findViewById(R.id.tabbutton_chat).findViewById(R.id.tab_btn_title);
        assertEquals(mainScreen.getString(R.string.tab_recent_chat), chatTab.getText().toString());
        TextView meTab = mainScreen.findViewById(R.id.tabbutton_my).findViewById(R.id.tab_btn_title);
        assertEquals(mainScreen.getString(R.string.me_btn_me), meTab.getText().toString());
        // the first tab's page (the recent chats) is the one shown
        Fragment chats = ((FragmentActivity) mainScreen).getSupportFragmentManager().findFragmentByTag("tab_message");
        assertNotNull(chats);
        assertTrue(chats.isVisible());
    }

    @Test
    public void aSignedInUsersLinkWithAWordForItsEventIdOpensTheMainScreen() throws Exception {
        AccountScreens.startWithAccount();
        Application app = RuntimeEnvironment.getApplication();
        Uri link = Uri.parse("https://link.example/open?eventId=gift&giftId=5");
        start(new Intent(Intent.ACTION_VIEW, link).setClass(app, LoadingActivity.class));
        assertEquals(PACKAGE + "main.MainActivity", nextStarted(app).getComponent().getClassName());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * The next screen started by class (intents without a component, such as the permission
     * request, skipped); the server's answers arrive on other threads, so it waits up to 10 s.
     */
    private static Intent nextStarted(Application app) throws InterruptedException {
        for (int wait = 0; wait < 200; wait++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("no screen started");
    }
}
