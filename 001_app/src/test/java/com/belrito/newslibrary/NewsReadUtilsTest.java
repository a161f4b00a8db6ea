/*
 * Points NewsReadUtils at a MockWebServer through the stored server URL, then makes two count
 * requests. The first request is answered with Code 0 and a result list, the second with an error
 * code. The first call must reach the callback with the parsed counts and the second must not
 * reach it at all.
 */
package com.belrito.newslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belrito.newslibrary.bean.NewsCountResult;
import com.belrito.newslibrary.util.SettingsStore;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The news counts: each target goes to the server with its last read time, and only a good answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsReadUtilsTest {

    @SuppressWarnings("unchecked")
    private static List<NewsCountResult> waitFor(Object[] got) throws InterruptedException {
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<NewsCountResult>) got[0];
    }

    @Test
    public void countsAreAskedWithReadTimesAndOnlyASuccessIsReported() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        NewsReadUtils.appContext = RuntimeEnvironment.getApplication();
        SettingsStore.getPrefs().edit().putString("NEWS_SERVER_URL", server.url("/").toString())
                .putLong("PACKAGE_NEWS_READ_games", 1500L).apply();
        server.enqueue(new MockResponse().setBody("{\"Code\":0,\"Result\":[{\"identifier\":\"games\",\"total\":7,\"latest\":1600}]}"));
        server.enqueue(new MockResponse().setBody("{\"Code\":10001,\"ErrorDesc\":\"login\"}"));

        final Object[] got = new Object[1];
        NewsReadUtils.NewsCountCallback callback = items -> got[0] = items;
        NewsReadUtils.fetchNewsReadCounts(new LinkedHashSet<>(Arrays.asList("games", "music")), callback);
        List<NewsCountResult> counts = waitFor(got);
        assertNotNull(counts);
        assertEquals("games", counts.get(0).identifier);
        assertEquals(7, counts.get(0).total);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Both bodies are parsed to JSON trees before comparing, so key order and spacing do not
        // matter.
        assertEquals(new JsonParser().parse("{\"games\":1500,\"music\":0}"), new JsonParser().parse(request.getBody().readUtf8()));

        // The holder is cleared so that a null after waitFor can only mean the error answer was
        // kept from the callback.
        got[0] = null;
        NewsReadUtils.fetchNewsReadCounts(new LinkedHashSet<>(Arrays.asList("games")), callback);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        assertNull(waitFor(got));
        server.shutdown();
    }
}
