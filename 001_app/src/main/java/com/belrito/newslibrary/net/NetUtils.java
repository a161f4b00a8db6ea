package com.belrito.newslibrary.net;

import com.belrito.newslibrary.util.SettingsStore;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the news server's service, anew when its address changes. Its address is the setting "NEWS_SERVER_URL" (or the
 * system property news.server.url), this machine by default.
 */
public final class NetUtils {
    private static NewsService service;
    private static String serviceUrl;

    private NetUtils() {
    }

    public static synchronized NewsService getService() {
        String url = System.getProperty("news.server.url", "http://localhost:8080/");
        url = SettingsStore.getPrefs().getString("NEWS_SERVER_URL", url);
        if (service == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(NewsService.class);
        }
        return service;
    }
}
