/*
 * Task started by BaseApiClient.requestAsyncSecond. Its fields, constructor and steps match
 * RequestTask2 line for line, so editing one of the two request paths leaves the other unchanged.
 * The background step hands the path and params to the owner's sendWithHeaders.
 */
package app.net.request;

import com.syvitia.util.AsyncTask;

import java.util.HashMap;

/**
 * Asynchronous request
 */
public class SecondRequestTask extends AsyncTask<Object, Integer, Object> {
        public final BaseApiClient owner;
        public final String path;
        public final HashMap params;
        public final HashMap headers;
        public final BaseApiClient.Callback callback;

        public SecondRequestTask(BaseApiClient owner, String path, HashMap params, HashMap headers, BaseApiClient.Callback callback) {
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
        public void onPostExecute(Object resultObj) {
        }
    }
