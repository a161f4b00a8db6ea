package com.syvitia.android.fenbevo.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The help and feedback page as the recent-chats FAQ entry opens it: the page is loaded, and its
 * report-a-bug button, when no feedback categories came from the server (the stand-in server has
 * none), tells of a network error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserFeedBackWebActivityTest {

    @Test
    public void bugReportWithoutCategoriesShowsTheNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        // the app hands its chat texts to the chat module when the core makes it; a module that an
        // earlier test made without the app gets them here
        new ChatConnectCallback(app).dispatch(CoreModuleHolder.getInstance().getChatMessageManager());
        register("feedback" + System.nanoTime() + "@mail.example");
        Activity recentChats = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserFeedBackWebActivity.startWithTitle(recentChats, "FAQ", "http://127.0.0.1/faq?lang=en#/answer/2004");
        Intent intent = shadowOf(recentChats).getNextStartedActivity();
        BrowserFeedBackWebActivity feedback =
                Robolectric.buildActivity(BrowserFeedBackWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = feedback.findViewById(R.id.browser_webview);
        assertEquals("http://127.0.0.1/faq?lang=en#/answer/2004", shadowOf(page).getLastLoadedUrl());

        ((BrowserFeedBackWebActivity.WebInterface) shadowOf(page).getJavascriptInterface("android")).goToBug();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_tips_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    private static void register(String email) {
        final NewRegResponse[] answer = new NewRegResponse[1];
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount(email, "Feedback", "secret12", "+0",
                "en", "", "", "", 3, new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errorCode, NewRegResponse data) {
                        assertEquals(0, errorCode);
                        answer[0] = data;
                    }
                });
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("registered", answer[0]);
    }
}
