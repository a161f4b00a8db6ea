/*
 * Sets the context field that ErrorMessages uses and checks that code -84 maps to the
 * forbidden-account message filled with the support mail address string.
 */
package com.syvitia.app.framework.errormessage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The text shown for a server error code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMessagesTest {

    @Test
    public void aForbiddenAccountIsToldTheSupportAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // The static context is set directly before getErrorMessage is called.
        ErrorMessages.sAppContext = app;
        assertEquals(app.getString(R.string.msg_account_forbidden_no_name, app.getString(R.string.service_mail_address)),
                ErrorMessages.getErrorMessage(-84));
    }
}
