package com.syvitia.android.fenbevo;

import com.belrito.newslibrary.standin.NewsServer;
import com.syvitia.android.fenbevo.ui.map.standin.MapsApiServer;
import com.syvitia.im.core.module.upload.standin.ObjectStoreServer;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Brings up, once in each test JVM and before its first test (surefire's listener, so for the start
 * command, the crawl and every run of MyApplication), the stand-in servers that the app talks to,
 * each on a free port of this machine, and points the app at them: the live API (live.api.url), the
 * news server (news.server.url), the Maps web API over HTTPS (maps.api.url, its certificate trusted
 * through the javax.net.ssl.trustStore properties) and the object store (s3.endpoint.url, and
 * object.store.url for its bucket "uploads", which the IM stand-in's upload credentials name).
 */
public class StandInServers extends RunListener {
    private static boolean started;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("live.api.url", new LiveApiServer().start(0));
        System.setProperty("news.server.url", new NewsServer().start(0));
        MapsApiServer maps = new MapsApiServer();
        System.setProperty("maps.api.url", maps.start(0));
        System.setProperty("javax.net.ssl.trustStore", maps.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", MapsApiServer.STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        String store = new ObjectStoreServer().start(0);
        System.setProperty("s3.endpoint.url", store);
        // the bucket whose upload credentials the IM stand-in hands out
        System.setProperty("object.store.url", store + "uploads");
    }
}
