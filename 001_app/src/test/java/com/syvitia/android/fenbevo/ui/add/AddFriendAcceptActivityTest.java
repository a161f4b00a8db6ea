/*
 * Sets up two accounts in one core. The second sends a friend request to the first, and the test
 * then signs back in as the first and gives the core an incoming add message. The accept screen is
 * opened by the requester's name. One ResultCallback serves both the request and the login, and
 * its code slot is reset to Integer.MIN_VALUE between them so each wait sees only its own reply.
 * The request is sent while signed in as the second account, and the message is handled only after
 * the first account has signed in again.
 */
package com.syvitia.android.fenbevo.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A received friend request opened by the requester's name: the screen shows the request's text,
 * and accepting it at the stand-in server returns the requester's name with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFriendAcceptActivityTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void acceptingTheShownRequestReturnsTheRequester() {
        // The first account's email and user name are saved now, because the second
        // startWithAccount replaces the current account.
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        String meEmail = AccountScreens.email;
        String me = core.getCurrentAccount().getUserName();
        AccountScreens.startWithAccount();
        // After the second startWithAccount, the current account is the new one, which becomes the
        // requester.
        String requester = core.getCurrentAccount().getUserName();
        int[] code = {Integer.MIN_VALUE};
        ResultCallback done = new ResultCallback(null) {
            @Override
            public void onResult(int errCode, Object data) {
                code[0] = errCode;
            }
        };
        // Sends the request to the first account with the verify text that the screen is later
        // expected to show.
        core.getFriendRequestModule().verifyUsers(2, new String[]{me}, new String[]{""}, null, null, "it's Bo", done);
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        // Resetting the slot makes the login wait below ignore the code left by the request.
        code[0] = Integer.MIN_VALUE;
        JavaCallC.logout(true);
        // The session is ended and the login state reset, so the login below starts fresh as the
        // first account.
        core.getLoginManager().resetLoginState();
        // login takes the password in the form toHashedLowerCase returns, not as typed.
        core.getLoginManager().login(meEmail, LoginManager2.toHashedLowerCase("secret12"), done);
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        // the request as the core receives it
        AddMsg request = new AddMsg();
        request.tFromUserName.pcBuff = requester;
        // The message's content attribute is the same "it's Bo" text that the screen is checked
        // for below.
        request.tContent.pcBuff = "<msg fromusername=\"" + requester + "\" fromnickname=\"Bo\" content=\"it's Bo\""
                + " birthyear=\"0\" birthmonth=\"0\" birthday=\"0\" opcode=\"2\" scene=\"3\" ticket=\"\" sex=\"0\" />";
        // The core handles the built message directly, and the screen then finds the request by
        // the requester's name.
        core.getFriendRequestModule().handleAddMsg(request);

        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(AddFriendAcceptActivity.class,
                new Intent(app, AddFriendAcceptActivity.class).putExtra("userName", requester)).setup().get();
        assertEquals("it's Bo", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

        screen.findViewById(R.id.btn_accept).performClick();
        // Accepting is asynchronous, so the wait ends when the screen finishes.
        AccountScreens.idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result returns the requester's name under the same userName key the screen was
        // opened with.
        assertEquals(requester, shadowOf(screen).getResultIntent().getStringExtra("userName"));
    }
}
