/*
 * Builds and caches a Retrofit RestService whose base URL is first passed through
 * JavaCallC.CheckUrl. The constructor only creates Gson, so init must run before getService. Init
 * builds the OkHttp client, then the Retrofit instance, then the first service, and each step uses
 * the field set by the one before. On every getService call the base URL is resolved again, and a
 * changed result rebuilds Retrofit and replaces the cached service.
 */
package com.syvitia.livecore.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvitia.android.liveim.jni.JavaCallC;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class RestClient {

    private String BASE_URL = "http://liveapi.example/";
    private String CURR_URL = BASE_URL;
    protected Gson           gson;
    protected OkHttpClient   httpClient;
    protected Retrofit       retrofit;

    protected RestService    service;

    @Inject
    public RestClient() {
        configureGson();
    }

    public void init(String url) {
        // A null or empty url keeps the default base URL.
        if (url != null && !url.isEmpty()) {
            BASE_URL = url;
            // CURR_URL gets the raw url, not CheckUrl's result, so if CheckUrl alters it, the
            // first getService call rebuilds Retrofit once.
            CURR_URL = url;
        }

        configureOkHttp();
        configureRetrofit();
        configureService();
    }

    public RestService getService() {
        // rebuild the service when the resolved base URL has changed
        String realUrl = JavaCallC.CheckUrl(BASE_URL);
        if (!realUrl.equals(CURR_URL)) {
            // newBuilder keeps the Gson converter and the RxJava adapter, so only the base URL and
            // the client are set again.
            retrofit = retrofit.newBuilder()
                    .baseUrl(realUrl)
                    .client(httpClient)
                    .build();
            service = retrofit.create(RestService.class);
            CURR_URL = realUrl;
        }

        return service;
    }

    private void configureGson() {
        gson = new GsonBuilder()
                .create();
    }

    private void configureRetrofit() {
        configureRetrofit(BASE_URL);
    }

    private void configureRetrofit(String url) {
        String realUrl = JavaCallC.CheckUrl(url);
        retrofit = new Retrofit.Builder()
                .baseUrl(realUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Each call replaces httpClient, but retrofit keeps its old client until getService rebuilds
     * it on a URL change.
     */
    public OkHttpClient configureOkHttp() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.setLevel(level);

        httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }

    private void configureService() {
        service = retrofit.create(RestService.class);
    }
}
