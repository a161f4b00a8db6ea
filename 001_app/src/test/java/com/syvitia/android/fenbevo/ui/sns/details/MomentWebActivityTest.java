package com.syvitia.android.fenbevo.ui.sns.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A moment's web page as the moment detail's head opens it (start with the moment id, its page
 * address and title): the screen takes the page's title and loads the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentWebActivityTest {

    @Test
    public void momentPageIsLoadedUnderItsTitle() {
        AccountScreens.startWithAccount();
        Intent intent = AccountScreens.startedBy(a -> MomentWebActivity.start(a, "m-1", "http://localhost/moment/1.html",
                "Raid notes", 0, false, false));
        Activity screen = Robolectric.buildActivity(MomentWebActivity.class, intent).setup().get();
        AccountScreens.idle();

        assertEquals("Raid notes", screen.getTitle().toString());
        assertEquals("http://localhost/moment/1.html",
                shadowOf((WebView) screen.findViewById(R.id.browser_webview)).getLastLoadedUrl());
    }
}
