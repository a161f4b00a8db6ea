/*
 * Sends one form-encoded POST and reports the response body together with the response header
 * fields. doInBackground configures the connection, writes params as the request body, reads the
 * status and returns a HashMap with statuscode, rawresponse, headers and iggerror. onPostExecute
 * unpacks it for HeadersCallback.onHeadersRequestFinished. Status 200 is the only success; other
 * statuses give code 6000, exceptions give code 4000, and the connection is always disconnected.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sdk.core.StreamUtils;

public class PostHeadersRequestTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient requestHelper;
    public final NetworkClient.HeadersCallback callback;
    public final String url;
    public final HashMap params;
    /**
     * Read timeout in milliseconds; 0 is replaced by 15000 ms.
     */
    public final int readTimeout;
    public final NetworkClient.HeaderProvider headerProvider;

    public PostHeadersRequestTask(NetworkClient requestHelper, String url, int readTimeout, NetworkClient.HeaderProvider headerProvider, HashMap params, NetworkClient.HeadersCallback callback) {
        this.requestHelper = requestHelper;
        this.url = url;
        this.readTimeout = readTimeout;
        this.headerProvider = headerProvider;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        HttpURLConnection httpCon = null;

        try {
            URL requestUrl = new URL(this.url);
            httpCon = (HttpURLConnection)requestUrl.openConnection();
            this.requestHelper.setUserAgent(this.url, httpCon);
            // The connect timeout is fixed at 15000 ms regardless of caller.
            httpCon.setConnectTimeout(15000);
            if(readTimeout != 0) {
                Log.i("IGGService", "postRequest timeOut:" + readTimeout);
                httpCon.setReadTimeout(readTimeout);
            } else {
                Log.i("IGGService", "postRequest timeOut:" + "15000");
                httpCon.setReadTimeout(15000);
            }
            httpCon.setRequestMethod("POST");
            httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpCon.setRequestProperty("Charset", "UTF-8");
            // Extra headers go on before getOutputStream, which opens the connection and freezes
            // the request properties.
            this.requestHelper.sendHeaders(httpCon, this.headerProvider);
            // Output must be enabled before getOutputStream, or the body cannot be written.
            httpCon.setDoOutput(true);
            httpCon.setInstanceFollowRedirects(true);
            String parameterStr = "";
            String key;
            if(this.params != null) {
                // The update clause runs after each key is read: {a=1, b=2} yields "a=1&b=2&"
                // before trimming. Values are URL-encoded as UTF-8, and a null value appears as the
                // text "null".
                for(Iterator paramsIterator = this.params.keySet().iterator(); paramsIterator.hasNext(); parameterStr = parameterStr + key + "=" + URLEncoder.encode(String.valueOf((String) this.params.get(key)), "UTF-8") + "&") {
                    key = (String)paramsIterator.next();
                }
            }

            // Drops the trailing &, so "a=1&b=2&" becomes "a=1&b=2"; with no params the body is
            // empty.
            if(!parameterStr.equals("")) {
                parameterStr = parameterStr.substring(0, parameterStr.length() - 1);
            }
            String urlString = httpCon.getURL().toString();
            Log.i("IGGService", "post request: " + urlString);
            Log.i("IGGService", "post request parametersStr(" + urlString + "):" + parameterStr);
            // The body is the UTF-8 bytes of the parameter string; the URL itself carries no
            // query.
            byte[] out = (new String(parameterStr)).getBytes("UTF-8");
            OutputStream os = httpCon.getOutputStream();
            os.write(out);
            os.flush();
            // The stream is closed before getResponseCode so the request is complete when the
            // status is read.
            os.close();
            int responseCode = httpCon.getResponseCode();
            Log.e("IGGService", "postRequest responseCode:" + responseCode);
            // Header fields are read and logged only for a 200 response.
            if(responseCode == 200) {

                Map<String, List<String>> map = httpCon.getHeaderFields();
                for(Map.Entry<String, List<String>> pair : map.entrySet()) {
                    Log.e("IGGService", "Key : " + pair.getKey() + " ,Value : " + pair.getValue());
                }
                resultMap.put("statuscode", Integer.valueOf(responseCode));
                // Success, parse the response
                InputStream inputStreamResponse = httpCon.getInputStream();
                String rawResponse = StreamUtils.readString(inputStreamResponse);
                Log.i("IGGService", "post reponse(" + urlString + "):" + rawResponse);
                resultMap.put("rawresponse", rawResponse);
                resultMap.put("headers", map);
                resultMap.put("iggerror", IGGException.success());

            } else {
                // Non-200 responses keep statuscode 0 rather than the real status and leave
                // headers null.
                resultMap.put("statuscode", Integer.valueOf(0));
                resultMap.put("rawresponse", null);
                resultMap.put("headers", null);
                resultMap.put("iggerror", IGGException.fromCode("6000"));
            }
        } catch (MalformedURLException e) {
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
            if(httpCon != null) {
                httpCon.disconnect();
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
        // Error, headers and body go to the callback in that order; headers and body are null
        // unless the status was 200.
        this.callback.onHeadersRequestFinished(error, headers, rawResponse);
    }
}
