/*
 * Global registry for download progress: listeners sit in a synchronized list of weak references,
 * and buildClient makes one shared OkHttpClient whose network interceptor wraps each response body
 * so its reads report to the ProgressDispatcher, which forwards them to every registered listener.
 */
package app.imageload;

import app.parse.util.NetworkPools;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressManager {
    public static List<WeakReference<ProgressListener2>> listeners = Collections.synchronizedList(new ArrayList<>());
    public static OkHttpClient client;
    public static final ProgressListener2 dispatcher = new ProgressDispatcher();

    /**
     * Registering the same instance twice adds one entry, since findListenerRef matches by
     * identity.
     */
    public static void registerListener(ProgressListener2 listener) {
        if (listener == null) {
            return;
        }
        WeakReference<ProgressListener2> listenerRef = findListenerRef(listener);
        if (listenerRef == null) {
            listenerRef = new WeakReference<>(listener);
            listeners.add(listenerRef);
        }
    }

    public static void unregisterListener(ProgressListener2 listener) {
        if (listener == null) {
            return;
        }
        WeakReference<ProgressListener2> listenerRef = findListenerRef(listener);
        if (listenerRef != null) {
            listeners.remove(listenerRef);
        }
    }

    public static OkHttpClient buildClient() {
        // Built on the first call and reused; later calls return the same client.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Response.Builder responseBuilder = response.newBuilder();
                // The request URL string becomes the key that each UrlProgressListener matches
                // against its own URL.
                responseBuilder.body(new ProgressResponseBody(request.url().toString(), response.body(), dispatcher));
                return responseBuilder.build();
            });
            builder.dispatcher(new Dispatcher(NetworkPools.createDefaultExecutor()));
            client = builder.build();
        }
        return client;
    }

    /**
     * Compares referents with ==, so only the same instance matches; a cleared reference never
     * matches a non-null listener.
     */
    public static WeakReference<ProgressListener2> findListenerRef(ProgressListener2 listener) {
        if (listener == null || listeners == null || listeners.size() == 0) {
            return null;
        }
        // Iterating a synchronized list needs its lock held by hand.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ProgressListener2> listenerRef = listeners.get(i);
                if (listenerRef.get() == listener) {
                    return listenerRef;
                }
            }
        }

        return null;
    }

}
