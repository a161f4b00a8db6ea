/*
 * Gives the app one object for issuing HTTP requests. Each public request method ends by
 * constructing a task object and starting it on a shared static thread pool, and the task reports
 * back through one of the callback interfaces declared here. Most overloads only add 15000 ms
 * timeouts or a null header provider, then funnel into a few full-signature methods. CGI variants
 * wrap the CgiCallback, together with this client, in an object passed on as the GeneralCallback.
 * handleCgiResponse and handleGeneralResponse turn a status and raw body into a JSONObject by
 * dropping a 32-character tail, while setUserAgent and sendHeaders prepare connections for the
 * tasks.
 */
package app.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.request.UserAgentProvider;

public class NetworkClient {
    public static final String BOUNDARY = "-----app---sdk";
    public static final String CRLF = "\r\n";
    public static final int FLAG_DEFAULT = 1;
    /**
     * Error codes; the handlers and tasks pass the same numbers to fromCode as strings, for
     * example "6000" for a non-200 status.
     */
    public static final int REMOTE_DATA_EMPTY_ERROR = 5000;
    public static final int REMOTE_DATA_FORMAT_ERROR = 5001;
    public static final int REMOTE_SERVICE_ERROR = 6000;
    public static final String TAG = "IGGService";
    public static final String TWO_HYPHENS = "--";
    public static final int CONNECTION_TIMEOUT_DELAY = 15000;
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    /**
     * Holds up to 128 waiting tasks. ThreadPoolExecutor adds threads beyond the core size only
     * after this queue is full, and it rejects new work with an exception once both the queue and
     * MAX_POOL_SIZE threads are used up.
     */
    public static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue(128);
    public static final int SO_TIMEOUT_DELAY = 15000;
    public static final ThreadFactory THREAD_FACTORY = new AsyncTaskThreadFactory();
    public static final Executor THREAD_POOL_EXECUTOR;
    /**
     * Substrings that resolveUserAgent looks for in request URLs; filled once in the static block.
     */
    public static final List<String> TRUSTED_DOMAINS = new ArrayList();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int SYSTEM_NETWORK_ERROR = 4000;

    /**
     * The JSONObject is null on every failure path of the handlers below, while rawResponse may
     * still carry the server's body.
     */
    public interface CgiCallback {
        void onCgiFinished(IGGException ggException, JSONObject result, String rawResponse);
    }

    /**
     * Asked once per request in sendHeaders, so it can return different headers each time; a null
     * or empty map means no extra headers.
     */
    public interface HeaderProvider {
        HashMap<String, String> getHeader();
    }

    public interface HeadersCallback {
        void onHeadersRequestFinished(IGGException ggException, Map<String, List<String>> headers, String rawResponse);
    }

    public interface DownloadCallback {
        void onFileDownloaded(IGGException ggException, String filePath, File file);
    }

    /**
     * In EtagGetTask isSourceUpdate is true only on HTTP 200; a 304 reports false together with
     * success.
     */
    public interface EtagCallback {
        void onEtagRequestFinished(IGGException ggException, boolean isSourceUpdate, String etag, String rawResponse);
    }

    /**
     * GeneralGetTask reports statusCode 0 for every reply that is not 200, and for exceptions.
     */
    public interface GeneralCallback {
        void onGeneralRequestFinished(IGGException ggException, Integer statusCode, String rawResponse);
    }

    static {
        // Example: with 4 processors the pool keeps 5 core threads and may grow to 9, and threads
        // above the core count stop after 1 second idle.
        int i = CPU_COUNT;
        CORE_POOL_SIZE = i + 1;
        MAX_POOL_SIZE = (i * 2) + 1;
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
        TRUSTED_DOMAINS.add("service-a.example");
        TRUSTED_DOMAINS.add("service-b-net.example");
        TRUSTED_DOMAINS.add("service-b-com.example");
        TRUSTED_DOMAINS.add("service-d.example");
        TRUSTED_DOMAINS.add("service-e.example");
    }

    // Returns the SDK user agent for trusted hosts, an empty string otherwise.
    private String resolveUserAgent(String url) {
        String userAgent = "";
        for (String trusted : TRUSTED_DOMAINS) {
            // A substring test on the whole URL; the first listed entry found ends the search.
            if (url.contains(trusted)) {
                Log.i(TAG, url + " contains " + trusted);
                userAgent = new UserAgentProvider().getUserAgent();
                break;
            }
        }
        return userAgent;
    }

    /**
     * Called by the tasks before connecting. For a non-empty url, the User-Agent property is set
     * to the resolved value even when that value is the empty string.
     */
    void setUserAgent(String url, HttpURLConnection connection) {
        String userAgent = resolveUserAgent(url);
        if (!TextUtils.isEmpty(url)) {
            Log.i(TAG, url + ":" + userAgent);
            connection.setRequestProperty("User-Agent", userAgent);
        }
    }

    /**
     * The short overloads only fill in 15000 ms timeouts and, where one is absent, a null header
     * provider.
     */
    public void CGIGeneralGetRequest(String url, HashMap<String, String> params, CgiCallback callback) {
        CGIGeneralGetRequest(url, params, 15000, 15000, null, callback);
    }

    public void CGIGeneralGetRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        CGIGeneralGetRequest(url, params, 15000, 15000, headerProvider, callback);
    }

    /**
     * General CGI GETs reach the six-argument getRequest, with the CgiCallback wrapped in an
     * object that serves as the GeneralCallback.
     */
    public void CGIGeneralGetRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        getRequest(url, params, connectTimeOut, readTimeOut, headerProvider, new PlainResultForwarderCopy(this, callback));
    }

    public void CGIGeneralPostRequest(String url, HashMap<String, String> params, CgiCallback callback) {
        CGIGeneralPostRequest(url, params, 15000, 15000, null, callback);
    }

    public void CGIGeneralPostRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        CGIGeneralPostRequest(url, params, 15000, 15000, headerProvider, callback);
    }

    /**
     * Same for POST, ending in the six-argument postRequest.
     */
    public void CGIGeneralPostRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        postRequest(url, params, connectTimeOut, readTimeOut, headerProvider, new PlainResultForwarder(this, callback));
    }

    /**
     * CGIGetRequest overloads pass isFlat true; the ForUnflatStruct overloads pass false.
     */
    public void CGIGetRequest(String url, HashMap<String, String> params, CgiCallback callback) {
        startCgiRequest(url, params, 15000, 15000, true, null, callback);
    }

    public void CGIGetRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiRequest(url, params, 15000, 15000, true, headerProvider, callback);
    }

    public void CGIGetRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, CgiCallback callback) {
        startCgiRequest(url, params, connectTimeOut, readTimeOut, true, null, callback);
    }

    public void CGIGetRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiRequest(url, params, connectTimeOut, readTimeOut, true, headerProvider, callback);
    }

    public void CGIGetRequestForUnflatStruct(String url, HashMap<String, String> params, CgiCallback callback) {
        startCgiRequest(url, params, 15000, 15000, false, null, callback);
    }

    public void CGIGetRequestForUnflatStruct(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiRequest(url, params, 15000, 15000, false, headerProvider, callback);
    }

    public void CGIGetRequestForUnflatStruct(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, CgiCallback callback) {
        startCgiRequest(url, params, connectTimeOut, readTimeOut, false, null, callback);
    }

    public void CGIGetRequestForUnflatStruct(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiRequest(url, params, connectTimeOut, readTimeOut, false, headerProvider, callback);
    }

    /**
     * For POST the default flips: CGIPostRequest passes isFlat false, while
     * CGIPostRequestForFlatStruct passes true.
     */
    public void CGIPostRequest(String url, HashMap<String, String> params, CgiCallback callback) {
        startCgiPostRequest(url, params, 15000, 15000, false, null, callback);
    }

    public void CGIPostRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiPostRequest(url, params, 15000, 15000, false, headerProvider, callback);
    }

    public void CGIPostRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, CgiCallback callback) {
        startCgiPostRequest(url, params, connectTimeOut, readTimeOut, false, null, callback);
    }

    public void CGIPostRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiPostRequest(url, params, connectTimeOut, readTimeOut, false, headerProvider, callback);
    }

    public void CGIPostRequestForFlatStruct(String url, HashMap<String, String> params, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiPostRequest(url, params, 15000, 15000, true, headerProvider, callback);
    }

    public void CGIPostRequestForFlatStruct(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, CgiCallback callback) {
        startCgiPostRequest(url, params, connectTimeOut, readTimeOut, true, null, callback);
    }

    public void CGIPostRequestForFlatStruct(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, CgiCallback callback) {
        startCgiPostRequest(url, params, connectTimeOut, readTimeOut, true, headerProvider, callback);
    }

    /**
     * This three-argument form starts GeneralGetTask, with its own fixed timeouts and no header
     * provider, whereas the other GeneralCallback GET overloads start GetRequestTask.
     */
    public void getRequest(String url, HashMap<String, String> params, GeneralCallback callback) {
        new GeneralGetTask(this, url, params, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    public void getRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, GeneralCallback callback) {
        getRequest(url, params, 15000, 15000, headerProvider, callback);
    }

    public void getRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, HeaderProvider headerProvider, GeneralCallback callback) {
        new GetRequestTask(this, url, params, connectTimeOut, readTimeOut, headerProvider, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    /**
     * The ETag overload goes through startEtagRequest to EtagGetTask with 15000 ms timeouts.
     */
    public void getRequest(String url, HashMap<String, String> params, String etag, HeaderProvider headerProvider, EtagCallback callback) {
        startEtagRequest(url, params, 15000, 15000, etag, headerProvider, callback);
    }

    public void getRequest(String url, HashMap<String, String> params, HeadersCallback callback) {
        getRequest(url, params, 15000, null, callback);
    }

    /**
     * Only this overload returns the started task, so a caller can keep a handle to it; it takes
     * one timeout rather than two.
     */
    public AsyncTask getRequest(String url, HashMap<String, String> params, int connectTimeOut, HeaderProvider headerProvider, HeadersCallback callback) {
        AsyncTask task = new GetHeadersRequestTask(this, params, url, headerProvider, connectTimeOut, callback);
        task.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
        return task;
    }

    public void postRequest(String url, HashMap<String, String> params, GeneralCallback callback) {
        postRequest(url, params, 15000, callback);
    }

    public void postRequest(String url, HashMap<String, String> params, HeaderProvider headerProvider, GeneralCallback callback) {
        postRequest(url, params, 15000, headerProvider, callback);
    }

    public void postRequest(String url, HashMap<String, String> params, int connectTimeOut, HeaderProvider headerProvider, HeadersCallback callback) {
        new PostHeadersRequestTask(this, url, connectTimeOut, headerProvider, params, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    /**
     * timeOutMS becomes the read timeout while the connect timeout stays 15000; with the default
     * overloads above, both end up as 15000.
     */
    public void postRequest(String url, HashMap<String, String> params, int timeOutMS, HeaderProvider headerProvider, GeneralCallback callback) {
        postRequest(url, params, 15000, timeOutMS, headerProvider, callback);
    }

    public void postRequest(String url, HashMap<String, String> params, int timeOutMS, GeneralCallback callback) {
        postRequest(url, params, 15000, timeOutMS, null, callback);
    }

    /**
     * Every postRequest overload without files that takes a GeneralCallback ends here, as do the
     * CGI POST paths, all starting PostRequestTask.
     */
    public void postRequest(String url, HashMap<String, String> params, int connectTimeout, int readTimeout, HeaderProvider headerProvider, GeneralCallback callback) {
        new PostRequestTask(this, url, connectTimeout, readTimeout, headerProvider, params, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    public void postRequest(String url, HashMap<String, String> params, HashMap<String, File> files, HeaderProvider headerProvider, GeneralCallback callback) {
        postRequest(url, params, files, 15000, headerProvider, callback);
    }

    /**
     * File uploads use their own task and a single timeout.
     */
    public void postRequest(String url, HashMap<String, String> params, HashMap<String, File> files, int timeOutMS, HeaderProvider headerProvider, GeneralCallback callback) {
        new MultipartUploadTask(this, url, timeOutMS, headerProvider, params, files, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    public void postFileRequest(String url, String imagePath, String contentId, String envelopeData, HashMap<String, String> headerCpn, HeaderProvider headerProvider, GeneralCallback callback) {
        new MultipartFormTask(this, url, headerProvider, headerCpn, imagePath, envelopeData, contentId, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    public void postJSONRequest(String url, String jsonBody, GeneralCallback callback) {
        postJSONRequest(url, jsonBody, 15000, callback);
    }

    /**
     * JSON posts take no header provider.
     */
    public void postJSONRequest(String url, String jsonBody, int timeOutMS, GeneralCallback callback) {
        new JsonPostTask(this, url, timeOutMS, jsonBody, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    public void DownloadFileRequest(String url, String parameter, String filePath, HeaderProvider headerProvider, DownloadCallback callback) {
        new FileDownloadTask(this, url, headerProvider, filePath, parameter, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    /**
     * Public, so callers can set isFlat directly instead of choosing an overload.
     */
    public void startCgiRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, boolean isFlat, HeaderProvider headerProvider, CgiCallback callback) {
        getRequest(url, params, connectTimeOut, readTimeOut, headerProvider, new FlaggedResultForwarder(this, isFlat, callback));
    }

    public void startCgiPostRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, boolean isFlat, HeaderProvider headerProvider, CgiCallback callback) {
        postRequest(url, params, connectTimeOut, readTimeOut, headerProvider, new FlaggedResultForwarderCopy(this, isFlat, callback));
    }

    /**
     * Checks run in a fixed order so each failure maps to one code: an error from the request is
     * passed through, a non-200 status gives 6000, a null body gives 5000, and a body under 32
     * characters gives 5001.
     */
    void handleCgiResponse(IGGException error, Integer statusCode, String responseString, boolean isFlat, CgiCallback callback) {
        if (error.isFailure()) {
            Log.e("CGIPostRequest", "CGIPostRequest failed responseString:" + responseString);
            callback.onCgiFinished(error, null, responseString);
        } else if (statusCode != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "The response status code is " + statusCode + "but not HttpStatus.SC_OK");
            callback.onCgiFinished(IGGException.fromCode("6000"), null, responseString);
        } else if (responseString == null) {
            Log.e(TAG, "Can not read response content");
            callback.onCgiFinished(IGGException.fromCode("5000"), null, responseString);
        } else if (responseString.length() < 32) {
            Log.e(TAG, "The length of response content is invalid. Actual length is: " + responseString.length());
            callback.onCgiFinished(IGGException.fromCode("5001"), null, responseString);
        } else {
            // The trailing 32 characters are not part of the JSON payload.
            String result = responseString.substring(0, responseString.length() - 32);
            Log.i(TAG, "result:" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Flat mode returns the result object itself, or null if it is missing or not an
                // object, and still reports success.
                if (isFlat) {
                    callback.onCgiFinished(IGGException.success(), getJsonObject("result", jsonObject), result);
                    return;
                }
                // Unflat mode returns the object under result.0; for example
                // {"result":{"0":{"id":1}}} gives {"id":1}. A missing level leaves data null, but
                // success is still reported.
                JSONObject data = null;
                JSONObject jsonResult = getJsonObject("result", jsonObject);
                if (jsonResult != null) {
                    data = getJsonObject("0", jsonResult);
                }
                // The stripped string, not the original body, is passed as the raw response.
                callback.onCgiFinished(IGGException.success(), data, result);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the unstripped body is passed back instead.
                callback.onCgiFinished(IGGException.fromCode("5001"), null, responseString);
            }
        }
    }

    /**
     * Applies the same checks as handleCgiResponse but returns the whole parsed object without
     * selecting result. Its success callback passes the original body with the 32-character tail
     * still attached.
     */
    void handleGeneralResponse(IGGException error, Integer statusCode, String responseString, CgiCallback callback) {
        if (error.isFailure()) {
            callback.onCgiFinished(error, null, responseString);
        } else if (statusCode != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "The response status code is " + statusCode + "but not HttpStatus.SC_OK");
            callback.onCgiFinished(IGGException.fromCode("6000"), null, responseString);
        } else if (responseString == null) {
            Log.e(TAG, "Can not read response content");
            callback.onCgiFinished(IGGException.fromCode("5000"), null, responseString);
        } else if (responseString.length() < 32) {
            Log.e(TAG, "The length of response content is invalid. Actual length is: " + responseString.length());
            callback.onCgiFinished(IGGException.fromCode("5001"), null, responseString);
        } else {
            // The trailing 32 characters are not part of the JSON payload.
            String result = responseString.substring(0, responseString.length() - 32);
            Log.i(TAG, "CGIGeneralPostRequest result:" + result);
            try {
                callback.onCgiFinished(IGGException.success(), new JSONObject(result), responseString);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCgiFinished(IGGException.fromCode("5001"), null, responseString);
            }
        }
    }

    /**
     * getJSONObject throws when the key is missing or not an object; that case becomes null here,
     * so callers see absence as null.
     */
    private JSONObject getJsonObject(String name, JSONObject jsonObject) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private; only the ETag getRequest overload reaches it.
     */
    private void startEtagRequest(String url, HashMap<String, String> params, int connectTimeOut, int readTimeOut, String etag, HeaderProvider headerProvider, EtagCallback callback) {
        new EtagGetTask(this, params, url, headerProvider, connectTimeOut, readTimeOut, etag, callback).executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[]{null});
    }

    /**
     * Request properties can only be set before the connection is opened, so tasks must call this
     * before connect(). A null provider, a null map or an empty map adds nothing.
     */
    void sendHeaders(HttpURLConnection connection, HeaderProvider headerProvider) {
        if (headerProvider != null) {
            HashMap header = headerProvider.getHeader();
            if (header != null && header.size() > 0) {
                for (String key : (Set<String>) header.keySet()) {
                    Log.i(TAG, "getRequest sendHeaders:" + key + "=>" + ((String) header.get(key)));
                    // setRequestProperty replaces any earlier value for the key, so a provider
                    // header named User-Agent overrides the value setUserAgent set when it ran
                    // first.
                    connection.setRequestProperty(key, (String) header.get(key));
                }
            }
        }
    }
}
