package com.syvitia.android.fenbevo.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The account authenticator service as the system binds it through its manifest action: adding
 * the app's account from the system settings, with nobody signed in, leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationServiceTest {

    @Test
    public void addingTheAccountWhileSignedOutOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        // a session that an earlier test signed in is ended, as the app's logout ends it
        JavaCallC.logout(true);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        AuthenticationService service = Robolectric.buildService(AuthenticationService.class, bind).create().get();
        assertNotNull(service.onBind(bind));
        assertNull(service.onBind(new Intent("android.content.SyncAdapter")));

        AbstractAccountAuthenticator authenticator = service.getAuthenticator();
        Bundle result = authenticator.addAccount(null, "com.syvitia.android.fenbevo", null, null, null);
        Intent next = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
