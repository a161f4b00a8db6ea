package com.syvitia.android.fenbevo.ui.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The author's news list as a profile opens it: signed in, it asks the server for the author's
 * timeline at once; the stand-in's catalogue holds no news by that author, so the list shows its
 * no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsGameCenterAuthorActivityTest {

    @Test
    public void signedInItAsksForTheAuthorsNewsAndShowsNoDataForAnAuthorWithNone() {
        AccountScreens.startWithAccount();
        Intent intent = AccountScreens.startedBy(caller -> NewsGameCenterAuthorActivity.start(caller, "author1"));
        assertEquals("author1", intent.getStringExtra("username"));

        Activity screen = Robolectric.buildActivity(NewsGameCenterAuthorActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.news_txt_title), screen.getTitle().toString());
        AccountScreens.idleUntil(() -> screen.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }
}
