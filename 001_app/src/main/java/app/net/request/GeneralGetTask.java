/*
 * Performs a plain GET in the background with fixed 15000 ms connect and read timeouts, then
 * reports status, body and error to a GeneralCallback. doInBackground builds the query URL, sets
 * the User-Agent, reads the body only on a 200, and fills a HashMap that onPostExecute unpacks. No
 * provider headers are applied.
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

import sdk.core.StreamUtils;

public class GeneralGetTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient client;
    public final HashMap params;
    public final String url;
    public final NetworkClient.GeneralCallback callback;

    public GeneralGetTask(NetworkClient client, String url, HashMap params, NetworkClient.GeneralCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... voids) {
        HttpURLConnection connection = null;
        // statuscode, rawresponse and the error entry are set on every path, so onPostExecute
        // always finds all three.
        HashMap map = new HashMap();
        try {
            String requestUrl = this.url;
            String parameters = "";
            if (this.params != null) {
                Iterator iterator = this.params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Example: {a=1, b=x y} yields 'a=1&b=x+y&' in HashMap order, which is trimmed
                    // below to '?a=1&b=x+y'. A null value throws and ends as error 4000.
                    parameters = parameters + key + "=" + URLEncoder.encode((String) this.params.get(key), "utf-8") + "&";
                }
            }
            if (!parameters.equals("")) {
                requestUrl = requestUrl + "?" + parameters.substring(0, parameters.length() - 1);
            }
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            this.client.setUserAgent(this.url, connection);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();
            // Logged after connect(), so the URL shown includes the query string that was actually
            // opened.
            Log.i("IGGService", "GeneralRequestListener Start requesting: " + connection.getURL());
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                map.put("statuscode", responseCode);
                map.put("rawresponse", StreamUtils.readStream(connection.getInputStream()));
                map.put("iggerror", IGGException.success());
            } else {
                // Non-200 replies report 0, not the real code, so callers only learn whether the
                // status was 200.
                map.put("statuscode", 0);
                map.put("rawresponse", null);
                map.put("iggerror", IGGException.fromCode("6000"));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            map.put("statuscode", 0);
            map.put("rawresponse", null);
            map.put("iggerror", IGGException.fromCode("4000"));
        } catch (Exception e) {
            e.printStackTrace();
            map.put("statuscode", 0);
            map.put("rawresponse", null);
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
        HashMap result = (HashMap) obj;
        // A null body is forwarded as null; otherwise the stored String is passed on.
        callback.onGeneralRequestFinished((IGGException) result.get("iggerror"), (Integer) result.get("statuscode"), result.get("rawresponse") != null ? (String) result.get("rawresponse") : null);
    }
}
