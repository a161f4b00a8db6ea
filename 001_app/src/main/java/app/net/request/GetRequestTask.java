/*
 * Runs one HTTP GET with caller-chosen timeouts and reports the error, the status code and the
 * body through GeneralCallback. doInBackground encodes params into the query string, configures
 * and sends the request, and returns a HashMap with statuscode, rawresponse and iggerror.
 * onPostExecute unpacks that map for onGeneralRequestFinished. A status other than 200 gives code
 * 6000 with statuscode 0; any exception gives code 4000 with statuscode 0.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import sdk.core.StreamUtils;

public class GetRequestTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient requestHelper;
    public final NetworkClient.GeneralCallback callback;
    public final String url;
    public final HashMap params;
    /**
     * Passed straight to setConnectTimeout; HttpURLConnection treats 0 as waiting without limit.
     */
    public final int connectTimeout;
    /**
     * Used as given, so unlike the other tasks a 0 here means no read limit rather than 15000 ms.
     */
    public final int readTimeout;
    public final NetworkClient.HeaderProvider headerProvider;

    public GetRequestTask(NetworkClient requestHelper,String url, HashMap params, int connectTimeout, int readTimeout,
                          NetworkClient.HeaderProvider headerProvider, NetworkClient.GeneralCallback callback) {
        this.requestHelper = requestHelper;
        this.url = url;
        this.params = params;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.headerProvider = headerProvider;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        HttpURLConnection httpCon = null;

        try {
            String param = this.url;
            StringBuilder data = new StringBuilder();
            int result;
            StringBuilder builder;
            // With null params data stays empty and the URL is requested unchanged.
            if(this.params != null) {
                builder = new StringBuilder();
                Iterator keys = this.params.keySet().iterator();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    // A null value makes URLEncoder.encode throw, which ends in code 4000.
                    builder.append(key).append("=").append(URLEncoder.encode((String)this.params.get(key), "utf-8")).append("&");
                }

                data = builder;
            }

            if(!data.toString().equals("")) {
                // Drops the trailing &: "a=1&b=2&" becomes "a=1&b=2".
                param = this.url + "?" + data.substring(0, data.length() - 1);
            }

            URL requestUrl = new URL(param);
            httpCon = (HttpURLConnection)requestUrl.openConnection();
            this.requestHelper.setUserAgent(this.url, httpCon);
            httpCon.setConnectTimeout(this.connectTimeout);
            httpCon.setReadTimeout(this.readTimeout);
            httpCon.setRequestMethod("GET");
            httpCon.setRequestProperty("Charset", "UTF-8");
            builder = new StringBuilder("GeneralRequestListener Start requesting: ");
            Log.i("IGGService", builder.append(httpCon.getURL()).toString());
            // Headers must be added before connect, since HttpURLConnection refuses new request
            // properties once connected.
            this.requestHelper.sendHeaders(httpCon, this.headerProvider);
            httpCon.connect();
            result = httpCon.getResponseCode();
            Log.e("IGGService", "getRequest responseCode:" + result);
            // Only exactly 200 is success; any other status, such as 204, is reported as
            // statuscode 0.
            if(result == 200) {
                resultMap.put("statuscode", result);
                // Success, parse the response
                InputStream is = httpCon.getInputStream();
                String response = StreamUtils.readString(is);
                resultMap.put("rawresponse", response);
                resultMap.put("iggerror", IGGException.success());
            } else {
                resultMap.put("statuscode", Integer.valueOf(0));
                resultMap.put("rawresponse", null);
                resultMap.put("iggerror", IGGException.fromCode("6000"));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            resultMap.put("statuscode", Integer.valueOf(0));
            resultMap.put("rawresponse", null);
            resultMap.put("iggerror", IGGException.fromCode("4000"));
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("statuscode", Integer.valueOf(0));
            resultMap.put("rawresponse", null);
            resultMap.put("iggerror", IGGException.fromCode("4000"));
        } finally {
            if(httpCon != null) {
                httpCon.disconnect();
            }

        }

        return resultMap;
    }

    @Override
    public void onPostExecute(Object resultObject) {
        HashMap result = (HashMap)resultObject;
        // Every path in doInBackground stores statuscode, so this unboxing gets 200 on success and
        // 0 otherwise.
        int statusCode = ((Integer)result.get("statuscode")).intValue();
        IGGException error = (IGGException)result.get("iggerror");
        String rawResponse = result.get("rawresponse") != null?(String)result.get("rawresponse"):null;
        this.callback.onGeneralRequestFinished(error, statusCode, rawResponse);
    }
}
