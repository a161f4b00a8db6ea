package com.syvitia.android.fenbevo.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help and feedback page as the recent-chats FAQ entry opens it: the page is loaded, and its
 * report-a-bug button opens the bug form of the first bug category (type 1) that the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserFeedBackWebActivityTest {

    @Test
    public void bugReportOpensTheFormOfTheServersFirstBugCategory() {
        Application app = RuntimeEnvironment.getApplication();
        // the app hands its chat texts to the chat module when the core makes it; a module that an
        // earlier test made without the app gets them here
        new ChatConnectCallback(app).dispatch(CoreModuleHolder.getInstance().getChatMessageManager());
        AccountScreens.register(CoreModuleHolder.getInstance(), "feedback" + System.nanoTime() + "@mail.example", "Feedback");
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
        Intent form = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackBugActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1L, form.getLongExtra("category_id", 0));
        assertEquals("Account", form.getStringExtra("category_name"));
    }
}
