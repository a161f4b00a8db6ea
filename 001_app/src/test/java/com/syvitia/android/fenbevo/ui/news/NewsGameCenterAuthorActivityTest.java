package com.syvitia.android.fenbevo.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The author's news list as a profile opens it: signed in, it asks the server for the author's
 * timeline at once; the stand-in server holds no news articles and refuses the timeline, so the
 * refusal is toasted and the list stays as it was (no empty-list view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsGameCenterAuthorActivityTest {

    @Test
    public void signedInItAsksForTheAuthorsNewsAndToastsTheRefusal() {
        AccountScreens.startWithAccount();
        // as AppController hands the error texts their context
        ErrorMessages.sAppContext = RuntimeEnvironment.getApplication();
        Intent intent = AccountScreens.startedBy(caller -> NewsGameCenterAuthorActivity.start(caller, "author1"));
        assertEquals("author1", intent.getStringExtra("username"));

        Activity screen = Robolectric.buildActivity(NewsGameCenterAuthorActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.news_txt_title), screen.getTitle().toString());
        AccountScreens.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(ErrorMessages.getErrorMessage(1), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }
}
