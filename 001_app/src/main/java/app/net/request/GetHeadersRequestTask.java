/*
 * Runs one HTTP GET and reports the response body together with the response header fields.
 * doInBackground turns params into a query string, opens the connection, lets NetworkClient set
 * the user agent and extra headers, then packs statuscode, rawresponse, headers and iggerror into
 * a HashMap. onPostExecute takes that map apart for HeadersCallback.onHeadersRequestFinished. A
 * status other than 200 gives error code 6000, any thrown exception gives 4000, and the connection
 * is disconnected on every path.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sdk.core.StreamUtils;

public class GetHeadersRequestTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient requestHelper;
    public final NetworkClient.HeadersCallback callback;
    public final String url;
    /**
     * Keys and values are cast to String, so another type ends in code 4000; a null value also
     * ends there, because URLEncoder.encode rejects null.
     */
    public final HashMap params;
    /**
     * Read timeout in milliseconds; 0 selects 15000 ms instead of no limit.
     */
    public final int readTimeout;
    public final NetworkClient.HeaderProvider headerProvider;

    /**
     * Argument order differs from GetRequestTask: params comes before url here.
     */
    public GetHeadersRequestTask(NetworkClient requestHelper,HashMap params, String url, NetworkClient.HeaderProvider headerProvider, int readTimeout,
                                 NetworkClient.HeadersCallback callback) {
        this.requestHelper = requestHelper;
        this.params = params;
        this.url = url;
        this.headerProvider = headerProvider;
        this.readTimeout = readTimeout;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        HttpURLConnection urlConnection = null;

        try {
            String data = "";
            if(this.params != null) {
                Iterator keys = this.params.keySet().iterator();

                String key;
                // Each pair adds key=encodedValue&, so {id=7, q=a b} gives "id=7&q=a+b&" in
                // HashMap iteration order.
                while(keys.hasNext()) {
                    key = (String)keys.next();
                    data = data + key + "=" + URLEncoder.encode((String)this.params.get(key), "utf-8") + "&";
                }
            }

            String url = this.url;
            // The trailing & is cut before the query is attached; with null or empty params the
            // URL stays as given.
            if(!data.equals("")) {
                data = data.substring(0, data.length() - 1);
                url = this.url + "?" + data;
            }

            URL requestUrl = new URL(url);
            urlConnection = (HttpURLConnection)requestUrl.openConnection();
            // The base URL without the query string is what setUserAgent receives.
            this.requestHelper.setUserAgent(this.url, urlConnection);
            this.requestHelper.sendHeaders(urlConnection, this.headerProvider);
            // The connect timeout is fixed at 15000 ms here, not taken from the caller.
            urlConnection.setConnectTimeout(15000);
            if(readTimeout != 0) {
                Log.i("IGGService", "getRequest timeOut:" + readTimeout);
                urlConnection.setReadTimeout(this.readTimeout);
            } else {
                Log.i("IGGService", "getRequest timeOut:" + "15000");
                urlConnection.setReadTimeout(15000);
            }

            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            String urlString = urlConnection.getURL().toString();
            Log.i("IGGService", "Get request: " + urlString);
            urlConnection.connect();
            // A network failure while reading the status lands in the IOException handler and
            // yields code 4000.
            int responseCode = urlConnection.getResponseCode();
            Log.e("IGGService", "getRequest responseCode:" + responseCode);
            // The header map is logged for every status but kept in the result only on success.
            Map<String, List<String>> map = urlConnection.getHeaderFields();
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry pair = (Map.Entry)iterator.next();
                Log.e("IGGService", "Key : " + (String) pair.getKey() + " ,Value : " + pair.getValue());
            }


            // Only exactly 200 counts as success; a 204, for example, is reported with statuscode
            // 0 and code 6000.
            if(responseCode == 200) {

                resultMap.put("statuscode", Integer.valueOf(responseCode));
                // Success, parse the response
                InputStream is = urlConnection.getInputStream();
                String rawResponse = StreamUtils.readString(is);
                Log.i("IGGService", "Get reponse(" + urlString + "):" + rawResponse);
                resultMap.put("rawresponse", rawResponse);
                resultMap.put("headers", map);
                resultMap.put("iggerror", IGGException.success());
            } else {
                resultMap.put("statuscode", Integer.valueOf(0));
                resultMap.put("rawresponse", null);
                resultMap.put("headers", null);
                resultMap.put("iggerror", IGGException.fromCode("6000"));
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();
            resultMap.put("statuscode", Integer.valueOf(0));
            resultMap.put("rawresponse", null);
            resultMap.put("headers", null);
            resultMap.put("iggerror", IGGException.fromCode("4000"));
        } catch (IOException e) {
            e.printStackTrace();
            resultMap.put("statuscode", Integer.valueOf(0));
            resultMap.put("rawresponse", null);
            resultMap.put("headers", null);
            resultMap.put("iggerror", IGGException.fromCode("4000"));
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("statuscode", Integer.valueOf(0));
            resultMap.put("rawresponse", null);
            resultMap.put("headers", null);
            resultMap.put("iggerror", IGGException.fromCode("4000"));
        } finally {
            if(urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return resultMap;
    }

    @Override
    public void onPostExecute(Object resultObject) {
        HashMap result = (HashMap)resultObject;
        IGGException error = (IGGException)result.get("iggerror");
        String rawResponse = result.get("rawresponse") != null?(String)result.get("rawresponse"):null;
        Map headers = result.get("headers") != null?(Map)result.get("headers"):null;
        // On failure both headers and rawResponse reach the callback as null, so the error must be
        // checked first.
        this.callback.onHeadersRequestFinished(error, headers, rawResponse);
    }
}
