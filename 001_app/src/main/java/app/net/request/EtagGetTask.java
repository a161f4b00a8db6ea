/*
 * Runs a conditional GET in the background and reports the outcome to an EtagCallback.
 * doInBackground builds the query URL, lets NetworkClient set the User-Agent and provider headers,
 * and sends the saved ETag as If-None-Match. It then stores the reply's ETag, body, an update flag
 * and an error in a HashMap, which onPostExecute reads back by the same keys. A 200 means new
 * content, a 304 means unchanged content with success, any other status gives error 6000 and any
 * exception gives error 4000.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sdk.core.StreamUtils;

public class EtagGetTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient client;
    public final int connectTimeout;
    /**
     * Sent to the server as If-None-Match; a null value is sent as an empty header value.
     */
    public final String etag;
    public final NetworkClient.EtagCallback callback;
    public final NetworkClient.HeaderProvider headerProvider;
    public final HashMap params;
    public final int readTimeout;
    public final String url;

    public EtagGetTask(NetworkClient client, HashMap params, String url, NetworkClient.HeaderProvider headerProvider, int connectTimeout, int readTimeout, String etag, NetworkClient.EtagCallback callback) {
        this.client = client;
        this.params = params;
        this.url = url;
        this.headerProvider = headerProvider;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.etag = etag;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... voids) {
        // The map is the only data passed to onPostExecute, and each branch below fills
        // isSourceUpdate and the error entry, so the casts there always find a value.
        HashMap map = new HashMap();
        HttpURLConnection connection = null;
        try {
            String parameters = "";
            if (this.params != null) {
                Iterator iterator = this.params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Each pair is encoded and followed by '&', in HashMap iteration order rather
                    // than insertion order. Example: {q=a b} gives 'q=a+b&'. A null value makes
                    // encode throw, which ends in the generic catch as 4000.
                    parameters = parameters + key + "=" + URLEncoder.encode((String) this.params.get(key), "utf-8") + "&";
                }
            }
            String requestUrl = this.url;
            if (!parameters.equals("")) {
                // Strips the trailing '&', so 'q=a+b&' becomes '?q=a+b'; with no params the URL
                // stays unchanged.
                requestUrl = requestUrl + "?" + parameters.substring(0, parameters.length() - 1);
            }
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            // The User-Agent is chosen from the bare URL, without the query string.
            this.client.setUserAgent(this.url, connection);
            // Provider headers are applied after the User-Agent, so a provider that supplies its
            // own User-Agent replaces the resolved one.
            this.client.sendHeaders(connection, this.headerProvider);
            connection.setConnectTimeout(this.connectTimeout);
            connection.setReadTimeout(this.readTimeout);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            String headerName = "If-None-Match";
            String etag = this.etag != null ? this.etag : "";
            connection.setRequestProperty(headerName, etag);
            String fullUrl = connection.getURL().toString();
            Log.i("IGGService", "Get request: " + fullUrl);
            connection.connect();
            // Blocks until the status line arrives; a connect or read timeout throws here and
            // becomes error 4000.
            int responseCode = connection.getResponseCode();
            Log.e("IGGService", "getRequest responseCode:" + responseCode);
            for (Map.Entry entry : connection.getHeaderFields().entrySet()) {
                Log.e("IGGService", "Key : " + ((String) entry.getKey()) + " ,Value : " + entry.getValue());
            }
            // Read before the status check, so the server's ETag, or null if it sent none, is
            // reported for 200, 304 and error statuses alike.
            String headerField = connection.getHeaderField("ETag");
            Log.i("IGGService", "ETag:" + headerField);
            map.put("ETag", headerField);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String resultContent = StreamUtils.readStream(connection.getInputStream());
                Log.i("IGGService", "Get reponse(" + fullUrl + "):" + resultContent);
                map.put("rawresponse", resultContent);
                map.put("isSourceUpdate", true);
                map.put("iggerror", IGGException.success());
            } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                map.put("rawresponse", null);
                map.put("isSourceUpdate", false);
                map.put("iggerror", IGGException.success());
            } else {
                map.put("rawresponse", null);
                map.put("isSourceUpdate", false);
                map.put("iggerror", IGGException.fromCode("6000"));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            map.put("rawresponse", null);
            map.put("ETag", null);
            map.put("isSourceUpdate", false);
            map.put("iggerror", IGGException.fromCode("4000"));
        } catch (Exception e) {
            e.printStackTrace();
            map.put("rawresponse", null);
            map.put("ETag", null);
            map.put("isSourceUpdate", false);
            map.put("iggerror", IGGException.fromCode("4000"));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return map;
    }

    @Override
    public void onPostExecute(Object obj) {
        // isSourceUpdate is unboxed into the callback's boolean parameter, which is why
        // doInBackground must set it on every path.
        HashMap result = (HashMap) obj;
        callback.onEtagRequestFinished((IGGException) result.get("iggerror"), (Boolean) result.get("isSourceUpdate"), (String) result.get("ETag"), (String) result.get("rawresponse"));
    }
}
