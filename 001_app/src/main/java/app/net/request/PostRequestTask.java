/*
 * Sends one form-encoded POST and reports the error, status code and body through GeneralCallback.
 * doInBackground sets timeouts and headers, writes params as the UTF-8 body, reads the status, and
 * returns a HashMap with statuscode, rawresponse and iggerror; onPostExecute unpacks it for
 * onGeneralRequestFinished. Status 200 is the only success; another status gives code 6000 and any
 * exception gives code 4000, both with statuscode 0, and the connection is disconnected on every
 * path.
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

import sdk.core.StreamUtils;

public class PostRequestTask extends AsyncTask<Object, Integer, Object> {
    public final NetworkClient requestHelper;
    public final NetworkClient.GeneralCallback callback;
    public final String url;
    public final HashMap params;
    /**
     * Used as given, so 0 means no connect limit for HttpURLConnection.
     */
    public final int connectTimeout;
    /**
     * A 0 read timeout is replaced by 15000 ms.
     */
    public final int readTimeout;
    public final NetworkClient.HeaderProvider headerProvider;

    public PostRequestTask(NetworkClient requestHelper,String url, int connectTimeout, int readTimeout,
                           NetworkClient.HeaderProvider headerProvider, HashMap params, NetworkClient.GeneralCallback callback) {
        this.requestHelper = requestHelper;
        this.url = url;
        this.connectTimeout = connectTimeout;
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
            httpCon.setConnectTimeout(this.connectTimeout);
            if(readTimeout != 0) {
                Log.i("IGGService", "postRequest timeOut:" + this.readTimeout);
                httpCon.setReadTimeout(this.readTimeout);
            } else {
                Log.i("IGGService", "postRequest timeOut:" + "15000");
                httpCon.setReadTimeout(15000);
            }
            httpCon.setRequestMethod("POST");
            httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpCon.setRequestProperty("Charset", "UTF-8");
            // Output has to be enabled before getOutputStream, which writes the body below.
            httpCon.setDoOutput(true);
            httpCon.setInstanceFollowRedirects(true);
            String urlString = httpCon.getURL().toString();
            Log.i("IGGService", "post request:"+urlString);
            // Headers are added before getOutputStream opens the connection, after which they
            // could not be changed.
            this.requestHelper.sendHeaders(httpCon, this.headerProvider);
            String parameterStr = "";
            String key;
            if(this.params != null) {
                for(Iterator paramsIterator = this.params.keySet().iterator(); paramsIterator.hasNext(); ) {
                    key = (String)paramsIterator.next();
                    // Non-null values are URL-encoded; a null value is written as the text null,
                    // so {a=x y, b=null} gives "a=x+y&b=null&".
                    if(this.params.get(key)!=null){
                        parameterStr = parameterStr + key + "=" + URLEncoder.encode((String) this.params.get(key),"utf-8")+ "&";
                    }else{
                        parameterStr = parameterStr + key + "=" + (String) this.params.get(key) + "&";
                    }
                }
            }

            // Cuts the trailing &; with null or empty params the body is empty.
            if(!parameterStr.equals("")) {
                parameterStr = parameterStr.substring(0, parameterStr.length() - 1);
            }
            byte[] out = (new String(parameterStr)).getBytes("UTF-8");
            Log.i("IGGService", "post request parametersStr("+urlString+"):"+parameterStr);
            OutputStream os = httpCon.getOutputStream();
            os.write(out);
            os.flush();
            // Closing the stream finishes the body before the status is read.
            os.close();
            int responseCode = httpCon.getResponseCode();
            Log.e("IGGService", "postRequest responseCode:" + responseCode);
            // Only exactly 200 is success; any other status is reported with statuscode 0.
            if(responseCode == 200) {
                resultMap.put("statuscode", Integer.valueOf(responseCode));
                // Success, parse the response
                InputStream inputStreamResponse = httpCon.getInputStream();
                String rawResponse = StreamUtils.readString(inputStreamResponse);
                Log.i("IGGService", "post reponse("+urlString+"):"+rawResponse);
                resultMap.put("rawresponse", rawResponse);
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
        // Every path stores statuscode, so this unboxing sees 200 on success and 0 otherwise.
        int statusCode = ((Integer)result.get("statuscode")).intValue();
        IGGException error = (IGGException)result.get("iggerror");
        String rawResponse = result.get("rawresponse") != null?(String)result.get("rawresponse"):null;
        this.callback.onGeneralRequestFinished(error, statusCode, rawResponse);
    }
}
