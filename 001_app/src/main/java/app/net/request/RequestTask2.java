/*
 * Carries one request's path, params, headers and callback from BaseApiClient.requestAsync onto
 * the executor. Its background step passes the path and params to the owning client's
 * sendWithHeaders.
 */
package app.net.request;

import com.syvitia.util.AsyncTask;

import java.util.HashMap;

/**
 * Asynchronous request
 */
public class RequestTask2 extends AsyncTask<Object, Integer, Object> {
    public final BaseApiClient owner;
    public final String path;
    public final HashMap params;
    public final HashMap headers;
    public final BaseApiClient.Callback callback;

    public RequestTask2(BaseApiClient owner, String path, HashMap params, HashMap headers, BaseApiClient.Callback callback) {
        this.owner = owner;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... strings) {
        owner.sendWithHeaders(path, params);
        throw null;
    }

    @Override
    public void onPostExecute(Object resultVO) {
    }
}
