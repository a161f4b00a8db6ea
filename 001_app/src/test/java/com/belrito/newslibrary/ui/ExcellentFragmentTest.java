package com.belrito.newslibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.util.SettingsStore;
import com.syvitia.android.pelvobex.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news page: it asks the server for its tags, shows one tab per top tag with its red point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExcellentFragmentTest {
    private static final String TAGS = "{\"Code\":0,\"ServerTime\":99,\"Result\":{"
            + "\"topTags\":[{\"tagId\":1,\"tagName\":\"Guides\"},{\"tagId\":2,\"tagName\":\"Videos\",\"isDot\":true}],"
            + "\"childTags\":[{\"tagId\":11,\"tagName\":\"New\"}],"
            + "\"news\":[{\"title\":\"Patch notes\",\"summary\":\"What changed\",\"source\":\"Team\"}]}}";

    @Test
    public void tagsBecomeTabsWithTheirRedPoints() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsReadUtils.appContext = activity.getApplicationContext();
        SettingsStore.getPrefs().edit().putString("NEWS_SERVER_URL", server.url("/").toString()).apply();
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody(TAGS));
        }

        ExcellentFragment fragment = new ExcellentFragment();
        Bundle args = new Bundle();
        args.putString("ID", "games");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 200 && fragment.tabLayout.getTabCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, fragment.tabLayout.getTabCount());
        assertEquals("Guides", fragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals(View.GONE, fragment.emptyContainer.getVisibility());
        assertEquals(View.GONE, fragment.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.VISIBLE, fragment.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(99L, SettingsStore.getPrefs().getLong("PACKAGE_NEWS_READ_games", 0));
        assertTrue(server.takeRequest().getPath().startsWith("/news/tags?id=games"));

        server.shutdown();
    }
}
