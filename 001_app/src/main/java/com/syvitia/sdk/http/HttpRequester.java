/*
 * Runs GET, form POST, JSON POST, multipart upload and file download requests over
 * HttpURLConnection. Each one is an anonymous AsyncTask submitted to one shared, bounded thread
 * pool. In each task, doInBackground opens and configures the connection and writes any body. It
 * then packs the status code, raw body text and an error object into a HashMap under fixed string
 * keys, which onPostExecute unpacks by the same keys. In most methods a non-200 status or a caught
 * exception becomes status 0, a null body and error code "4000". The CGI helpers sit on top of the
 * GET and form POST paths: they cut the last 32 characters from the body, parse the rest as JSON
 * and pick an error code.
 */
package com.syvitia.sdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;
import com.syvitia.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance has no fields of its own, and each request method captures its arguments in a new
 * task object. The thread pool, the domain list and the two User-Agent values are static, so every
 * instance of this class shares them.
 */
public class HttpRequester {

    /**
     * Log tag for most messages from this class; the transport-failure branches of the CGI POST
     * and GET checks log under "CGIRequest" instead.
     */
    private static final String TAG = "IGGService";

    /** 连接或读取超时时长(ms) */
    public static final int SO_TIMEOUT_DELAY = 15000;
    /**
     * Connect timeout in milliseconds used by the shorter overloads. Several methods also reuse it
     * as the read timeout, for example when a timeOut of 0 is passed to the header-returning GET
     * or the header-provider POST.
     */
    public static final int CONNECTION_TIMEOUT_DELAY = 15000;
    /**
     * These numbers match the literal strings "5000", "5001" and "4000" that the request paths
     * pass to ofCode. The methods in this class pass those strings directly and never read these
     * three constants.
     */
    public static final int REMOTE_DATA_EMPTY_ERROR = 5000;
    public static final int REMOTE_DATA_FORMAT_ERROR = 5001;
    public static final int SYSTEM_NETWORK_ERROR = 4000;
    /**
     * Framing for the fixed-boundary multipart upload. Each part opens with HYPHENS + BOUNDARY +
     * CRLF, and the body closes with HYPHENS + BOUNDARY + HYPHENS + CRLF. Because the boundary
     * never changes, uploaded values and files must not contain that delimiter line.
     */
    private static final String HYPHENS = "--";
    private static final String CRLF = "\r\n";
    public static final String BOUNDARY = "-----igg---sdk";

    /**
     * 一个用于绑定AsyncTask线程池的线程工厂类。 通过AtomicInteger维护一个类似于ID的线程值，用于标识创建的不同线程。
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1, so threads are named "AsyncTask #1", "AsyncTask #2" and so on.
        // getAndIncrement keeps the numbers distinct even when the pool creates threads for
        // several submitting threads at once. The count never resets, so a thread created after an
        // idle one timed out gets a new, higher number.
        private final AtomicInteger mCount = new AtomicInteger(1);

        // The executor calls this whenever it needs a worker. On a 4-processor device the pool
        // keeps 5 core threads and queues up to 128 waiting tasks. Only once the queue is full
        // does it grow toward 9 threads, each extra thread dying after 1 second idle. So with 5
        // running, 128 queued and 4 extra threads busy, the 138th pending request is refused by
        // ThreadPoolExecutor's default rejection policy.
        public final Thread newThread(final Runnable r) {
            return new Thread(r, "AsyncTask #" + this.mCount.getAndIncrement());
        }
    };

    /**
     * 获取CPU线程数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * 线程池启动核心线程数量
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * 线程池活跃的最大线程数
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * 超过核心线程数的空闲线程在被回收前的存活时间（秒）<br>
     * 此处默认为1
     */
    private static final int THREAD_POOL_KEEP_ALIVE = 1;

    /**
     * 线程池执行前的任务队列，按照先进先出的规则，可以当成一个最大值为128的链表
     */
    private static final BlockingQueue<Runnable> TASK_QUEUE = new LinkedBlockingQueue<Runnable>(128);

    /**
     * AsyncTask类的核心，使用ThreadPoolExecutor实现，执行Runnable
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, THREAD_POOL_KEEP_ALIVE,
            TimeUnit.SECONDS, TASK_QUEUE, THREAD_FACTORY);

    /**
     * Host fragments that decide whether a request gets the custom User-Agent. getUserAgentForUrl
     * tests them in insertion order with String.contains and stops at the first fragment found.
     */
    private static final List<String> TRUSTED_DOMAINS = new ArrayList<String>() ;

    static {
        TRUSTED_DOMAINS.add("sdk-publisher.example") ;
        TRUSTED_DOMAINS.add("publisher-net.example") ;
        TRUSTED_DOMAINS.add("publisher-com.example") ;
        TRUSTED_DOMAINS.add("partner-tw.example") ;
        TRUSTED_DOMAINS.add("portal-partner.example") ;
    }

    /**
     * Read afresh each time a User-Agent is built. A value changed through the setters below
     * therefore affects only tasks that open their connection afterwards, and every HttpRequester
     * instance sees the same values.
     */
    private static String appVersionName = "" ;
    private static String gameId = "" ;
    public static void setAppVersionName(String version) {
        appVersionName = version ;
    }
    public static void setGameId(String gameKey) {
        gameId = gameKey ;
    }

    /**
     * Builds gameId + "/" + appVersionName, a space, the system "http.agent" property and a fixed
     * SDK token, but only when a listed fragment occurs somewhere in url; otherwise it returns an
     * empty string. The test is a plain substring match, so a fragment anywhere in the string
     * counts, not just in the host part. If the "http.agent" property is absent, string
     * concatenation inserts the text "null".
     */
    private String getUserAgentForUrl(String url) {
        for (String domain : TRUSTED_DOMAINS) {
            if (url.contains(domain)) {
                Log.i(TAG, url + " contains " + domain) ;
                return gameId + "/" + appVersionName + " " + System.getProperty("http.agent") + " IGGSDK/1.8.0" ;
            }
        }
        return "" ;
    }

    /**
     * Sets the header only when the agent is non-empty, so for other hosts the connection keeps
     * its own default User-Agent. HttpURLConnection refuses request properties once connected, so
     * this must run before connect or getOutputStream; every caller here calls it right after
     * openConnection.
     */
    private void applyUserAgent(String url, HttpURLConnection con) {
        String userAgent = getUserAgentForUrl(url) ;
        if (!TextUtils.isEmpty(userAgent)) {
            Log.i(TAG, url + ":" + userAgent);
            con.setRequestProperty("User-Agent", userAgent);
        }
    }

    /**
     * GET with both timeouts at CONNECTION_TIMEOUT_DELAY. Its onPostExecute calls
     * listener.onGeneralRequestFinished with (success, 200, body) on HTTP 200. Any other status, a
     * malformed URL or any caught exception gives (error 4000, 0, null) instead. A null listener
     * throws only when onPostExecute delivers the result, not when the request is started.
     */
    public void getRequest(final String url, final HashMap<String, String> params, final GeneralRequestListener listener) {
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    // Builds "k1=v1&k2=v2&" in HashMap iteration order, which is unspecified. Only
                    // values go through URLEncoder with UTF-8 (a space becomes "+", "&" becomes
                    // "%26"); keys are appended as given. A null value makes URLEncoder.encode
                    // throw, which the catch below turns into error 4000.
                    String parametersStr = "";
                    String parametersStr_url = "";
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            parametersStr = parametersStr + key + "=" + URLEncoder.encode(value, "utf-8") + "&";
                        }

                    }
                    parametersStr_url = url;
                    // Drops the trailing '&' and joins the pairs to url with '?'. With params {q:
                    // "a b"} the request goes to url + "?q=a+b". Null or empty params leave url
                    // unchanged.
                    if (!parametersStr.equals("")) {
                        parametersStr_url = url + "?" + parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    url_ = new URL(parametersStr_url);
                    con = (HttpURLConnection) url_.openConnection();
                    // The base url is passed, not the one with the query, so parameter values
                    // cannot decide whether the custom User-Agent is sent.
                    applyUserAgent(url, con);
                    con.setConnectTimeout(CONNECTION_TIMEOUT_DELAY);
                    con.setReadTimeout(CONNECTION_TIMEOUT_DELAY);
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Charset", "UTF-8");
                    con.connect();
                    Log.i(TAG, "GeneralRequestListener Start requesting: " + con.getURL());
                    // getResponseCode waits for the status within the read timeout. Only exactly
                    // 200 counts as success, so a 204 or a 304 also ends as status 0 with error
                    // 4000.
                    final int responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        map.put("statuscode", responseCode);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        // The real status is dropped: the listener sees 0, so it can tell only
                        // success from failure, not which failure.
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    // disconnect runs on every path, including after an exception. con is still
                    // null only when building the URL or opening the connection failed first.
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                // Every path in doInBackground stores an Integer under "statuscode", so this
                // unboxing never meets a null. The value is boxed again for the listener's Integer
                // parameter.
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * @param ifNoneMatch
     *            如果这个新字段中包含更早版本服务器推送过的ETag的值，则表示当前请求如果希望校验成功
     *            （服务器将会返回304），则要求响应的数据和版本号都一致。如果不需要进行该校验，请填入null或空字符串
     */
    public void getRequest(final String url, final HashMap<String, String> params, final String ifNoneMatch, final HttpRequestTag tag) {
        // Delegates with the default 15000 ms connect and read timeouts.
        getRequest(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, ifNoneMatch, tag);
    }

    /**
     * @param ifNoneMatch
     *            如果这个新字段中包含更早版本服务器推送过的ETag的值，则表示当前请求如果希望校验成功
     *            （服务器将会返回304），则要求响应的数据和版本号都一致。如果不需要进行该校验，请填入null或空字符串
     */
    public void getRequest(final String url, final HashMap<String, String> params, final int connection_timeout, final int so_timeout,
            final String ifNoneMatch, final HttpRequestTag tag) {
        // Conditional GET. The If-None-Match header lets the server answer 304 when the stored
        // ETag still matches. A 200 stores the body with isSourceUpdate true, a 304 stores success
        // with no body and isSourceUpdate false, and any other status stores error 4000. The query
        // string is built as in the first getRequest.
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    String parametersStr = "";
                    String parametersStr_url = "";
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            parametersStr = parametersStr + key + "=" + URLEncoder.encode(value, "utf-8") + "&";

                        }
                    }
                    parametersStr_url = url;
                    if (!parametersStr.equals("")) {
                        parametersStr_url = url + "?" + parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    url_ = new URL(parametersStr_url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(connection_timeout);
                    con.setReadTimeout(so_timeout);
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Charset", "UTF-8");
                    // A null ifNoneMatch still sends the header, with an empty value, so every
                    // request from this method carries If-None-Match.
                    con.setRequestProperty("If-None-Match", ifNoneMatch != null ? ifNoneMatch : "");
                    String request = con.getURL().toString();
                    Log.i(TAG, "Get request: " + request);

                    con.connect();
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "getRequest responseCode:" + responseCode);
                    // Every response header is logged at error level before the status is checked,
                    // whatever the status turns out to be.
                    final Map<String, List<String>> headers = con.getHeaderFields();
                    for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        Log.e(TAG, "Key : " + entry.getKey() + " ,Value : " + entry.getValue());
                    }
                    // The ETag is read before the status branch, so it is kept for 200, 304 and
                    // failure statuses alike. The catch blocks put null under "ETag", so a request
                    // that threw after this point does not keep a tag it already stored.
                    final String eTag = con.getHeaderField("ETag");
                    Log.i(TAG, "ETag:" + eTag);
                    map.put("ETag", eTag);

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.i(TAG, "Get reponse(" + request + "):" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("isSourceUpdate", true);
                        map.put("iggerror", IGGException.success());
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        map.put("rawresponse", null);
                        map.put("isSourceUpdate", false);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("rawresponse", null);
                        map.put("isSourceUpdate", false);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("rawresponse", null);
                    map.put("ETag", null);
                    map.put("isSourceUpdate", false);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("rawresponse", null);
                    map.put("ETag", null);
                    map.put("isSourceUpdate", false);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final IGGException error = (IGGException) map.get("iggerror");
                final String eTag = (String) map.get("ETag");
                // Each path in doInBackground stores a Boolean under "isSourceUpdate", so this
                // unboxing never meets null. eTag is null whenever the server sent no ETag header.
                final boolean isSourceUpdate = (Boolean) map.get("isSourceUpdate");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * Same as the overload below, with the default 15000 ms connect and read timeouts.
     */
    public void getRequest(final String url, final HashMap<String, String> params, final HeaderProvider headerProvider,
            final GeneralRequestListener listener) {
        getRequest(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, headerProvider, listener);
    }

    /**
     * GET with caller-chosen timeouts and optional extra headers. executeCgiGet and
     * CGIGeneralGetRequest reach this overload. Their null fifth argument would also fit the
     * ifNoneMatch overload, but their last argument is a GeneralRequestListener, not an
     * HttpRequestTag, so Java picks this one and no extra headers are sent.
     */
    public void getRequest(final String url, final HashMap<String, String> params, final int connection_timeout, final int so_timeout,
            final HeaderProvider headerProvider, final GeneralRequestListener listener) {
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    String parametersStr = "";
                    String parametersStr_url = "";
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            parametersStr = parametersStr + key + "=" + URLEncoder.encode(value, "utf-8") + "&";

                        }
                    }
                    parametersStr_url = url;
                    if (!parametersStr.equals("")) {
                        parametersStr_url = url + "?" + parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    url_ = new URL(parametersStr_url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(connection_timeout);
                    con.setReadTimeout(so_timeout);
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Charset", "UTF-8");
                    Log.i(TAG, "GeneralRequestListener Start requesting: " + con.getURL());

                    // Provider headers are set after Charset and User-Agent, and
                    // setRequestProperty replaces an existing value. A provider entry named
                    // "Charset" or "User-Agent" therefore overrides the value set above. getHeader
                    // is called once per request inside the task; a null or empty map adds
                    // nothing.
                    if (headerProvider != null) {
                        final HashMap header = headerProvider.getHeader();
                        if (header != null && header.size() > 0) {
                            final Iterator hit = header.keySet().iterator();
                            while (hit.hasNext()) {
                                final String key = (String) hit.next();
                                Log.i(TAG, "getRequest sendHeaders:" + key + "=>" + (String) header.get(key));
                                con.setRequestProperty(key, (String) header.get(key));
                            }
                        }
                    }

                    con.connect();
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "getRequest responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        map.put("statuscode", responseCode);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * Uses SO_TIMEOUT_DELAY as the read timeout; in the overload below the connect timeout is
     * always CONNECTION_TIMEOUT_DELAY.
     */
    public void getRequest(final String url, final HashMap<String, String> params, final HeadersRequestListener listener) {
        getRequest(url, params, SO_TIMEOUT_DELAY, listener);
    }

    /**
     * GET that gives the listener the full response header map on 200, or null headers, a null
     * body and error 4000 otherwise. The query string is built as in the first getRequest. A
     * timeOut of 0 falls back to CONNECTION_TIMEOUT_DELAY for reading. For example, timeOut 3000
     * allows 3 s for reading while connecting may still take up to 15 s. The started task is
     * returned to the caller.
     */
    public AsyncTask getRequest(final String url, final HashMap<String, String> params, final int timeOut, final HeadersRequestListener listener) {
        AsyncTask asyncTask = new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    String parametersStr = "";
                    String parametersStr_url = "";
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            parametersStr = parametersStr + key + "=" + URLEncoder.encode(value, "utf-8") + "&";

                        }
                    }
                    parametersStr_url = url;
                    if (!parametersStr.equals("")) {
                        parametersStr_url = url + "?" + parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    url_ = new URL(parametersStr_url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(CONNECTION_TIMEOUT_DELAY);
                    if (timeOut != 0) {
                        Log.i(TAG, "getRequest timeOut:" + timeOut);
                        con.setReadTimeout(timeOut);
                    } else {
                        Log.i(TAG, "getRequest timeOut:" + CONNECTION_TIMEOUT_DELAY);
                        con.setReadTimeout(CONNECTION_TIMEOUT_DELAY);
                    }

                    con.setRequestMethod("GET");
                    con.setRequestProperty("Charset", "UTF-8");
                    String request = con.getURL().toString();
                    Log.i(TAG, "Get request: " + request);

                    con.connect();
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "getRequest responseCode:" + responseCode);
                    // The header map is read right after the status and logged whatever the
                    // status; it is passed on only in the 200 branch.
                    final Map<String, List<String>> headers = con.getHeaderFields();
                    for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        Log.e(TAG, "Key : " + entry.getKey() + " ,Value : " + entry.getValue());
                    }

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseString = "";
                        map.put("statuscode", responseCode);
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.i(TAG, "Get reponse(" + request + "):" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("headers", headers);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("headers", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("headers", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final IOException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("headers", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("headers", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                final Map headers = map.get("headers") != null ? (Map) map.get("headers") : null;
                listener.onHeadersRequestFinished(error, headers, responseString);
            }
        };
        // The task is started before it is returned, so the caller only ever gets a task that is
        // already submitted to the shared pool.
        asyncTask.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
        return asyncTask;
    }

    /**
     * Form POST with optional extra headers that returns response headers to a
     * HeadersRequestListener. Unlike the other form POST, values are written without URL encoding.
     * A caller must therefore encode reserved characters such as "&", "=" or "+" itself, and a
     * null value is written as the text "null". A timeOut of 0 means a read timeout of
     * CONNECTION_TIMEOUT_DELAY.
     */
    public void postRequest(final String url, final HashMap<String, String> params, final int timeOut, final HeaderProvider headerProvider,
            final HeadersRequestListener listener) {
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    url_ = new URL(url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(CONNECTION_TIMEOUT_DELAY);
                    if (timeOut != 0) {
                        Log.i(TAG, "postRequest timeOut:" + timeOut);
                        con.setReadTimeout(timeOut);
                    } else {
                        Log.i(TAG, "postRequest timeOut:" + CONNECTION_TIMEOUT_DELAY);
                        con.setReadTimeout(CONNECTION_TIMEOUT_DELAY);
                    }

                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setRequestProperty("Charset", "UTF-8");

                    // As in the header-provider GET, provider entries are set last and can replace
                    // Content-Type, Charset or User-Agent set above. They must all be applied
                    // before getOutputStream connects.
                    if (headerProvider != null) {
                        final HashMap header = headerProvider.getHeader();
                        if (header != null && header.size() > 0) {
                            final Iterator hit = header.keySet().iterator();
                            while (hit.hasNext()) {
                                final String key = (String) hit.next();
                                Log.i(TAG, "postRequest sendHeaders:" + key + "=>" + (String) header.get(key));
                                con.setRequestProperty(key, (String) header.get(key));
                            }
                        }
                    }

                    // setDoOutput(true) allows the body to be written. It and all request
                    // properties must be in place before getOutputStream, which connects
                    // implicitly; after that HttpURLConnection rejects header changes.
                    con.setDoOutput(true);
                    con.setInstanceFollowRedirects(true);
                    String parametersStr = "";
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            parametersStr = parametersStr + key + "=" + value + "&";

                        }
                    }
                    // Trims the trailing '&', so {a: "1", b: "2"} becomes "a=1&b=2" or "b=2&a=1"
                    // depending on HashMap order. Null or empty params send an empty body.
                    if (!parametersStr.equals("")) {
                        parametersStr = parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    String request = con.getURL().toString();
                    Log.i(TAG, "post request: " + request);
                    Log.i(TAG, "post request parametersStr(" + request + "):" + parametersStr);

                    // The body bytes are UTF-8. Writing and closing the stream sends them, and
                    // getResponseCode then waits for the reply within the read timeout.
                    final byte[] out = new String(parametersStr).getBytes("UTF-8");
                    final OutputStream outputStream = con.getOutputStream();
                    outputStream.write(out);
                    outputStream.flush();
                    outputStream.close();
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "postRequest responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // Response headers are gathered only on 200; every other outcome stores
                        // null headers.
                        final Map<String, List<String>> headers = con.getHeaderFields();
                        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                            Log.e(TAG, "Key : " + entry.getKey() + " ,Value : " + entry.getValue());
                        }
                        map.put("statuscode", responseCode);
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.i(TAG, "post reponse(" + request + "):" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("headers", headers);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("headers", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("headers", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("headers", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                final Map headers = map.get("headers") != null ? (Map) map.get("headers") : null;
                listener.onHeadersRequestFinished(error, headers, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * 发起带超时时间的post请求
     */
    public void postRequest(final String url, final HashMap<String, String> params, final int timeOut, final GeneralRequestListener listener) {
        // Delegates with CONNECTION_TIMEOUT_DELAY as the connect timeout and passes timeOut on as
        // the read timeout.
        postRequest(url, params, CONNECTION_TIMEOUT_DELAY, timeOut, listener);
    }

    /**
     * Form POST that executeCgiPost and CGIGeneralRequest use. Non-null values are URL-encoded as
     * UTF-8, while a null value is written as the text "null" without encoding. For example, {a:
     * "1&2", b: null} yields "a=1%262&b=null", in either order. A timeOut of 0 selects
     * SO_TIMEOUT_DELAY for reading.
     */
    public void postRequest(final String url, final HashMap<String, String> params, final int connection_timeou, final int timeOut,
            final GeneralRequestListener listener) {
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    url_ = new URL(url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(connection_timeou);
                    if (timeOut != 0) {
                        Log.i(TAG, "postRequest timeOut:" + timeOut);
                        con.setReadTimeout(timeOut);
                    } else {
                        Log.i(TAG, "postRequest timeOut:" + SO_TIMEOUT_DELAY);
                        con.setReadTimeout(SO_TIMEOUT_DELAY);
                    }

                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    con.setRequestProperty("Charset", "UTF-8");

                    con.setDoOutput(true);
                    con.setInstanceFollowRedirects(true);
                    String parametersStr = "";
                    String request = con.getURL().toString();
                    Log.i(TAG, "post request:" + request);
                    if (null != params) {
                        final Iterator it = params.keySet().iterator();
                        while (it.hasNext()) {
                            final String key = (String) it.next();
                            final String value = params.get(key);
                            // Only non-null values go through URLEncoder, which would throw on
                            // null. The else branch keeps such keys in the body instead of failing
                            // the whole request.
                            if (params.get(key) != null) {
                                parametersStr = parametersStr + key + "=" + URLEncoder.encode(value, "utf-8") + "&";
                            } else {
                                parametersStr = parametersStr + key + "=" + value + "&";
                            }
                        }
                    }
                    if (!parametersStr.equals("")) {
                        parametersStr = parametersStr.substring(0, parametersStr.length() - 1);
                    }
                    Log.i(TAG, "post request parametersStr(" + request + "):" + parametersStr);

                    final byte[] out = new String(parametersStr).getBytes("UTF-8");
                    final OutputStream outputStream = con.getOutputStream();
                    outputStream.write(out);
                    outputStream.flush();
                    outputStream.close();
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "postRequest responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        map.put("statuscode", responseCode);
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.i(TAG, "post reponse(" + request + "):" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * @description 以multipart形式上传参数和文件的网络请求
     *
     */
    public void postRequest(final String url,
            final HashMap<String, String> params, final HashMap<String, File> files, final int timeOut,
            final GeneralRequestListener listener) {

        // Multipart upload of text fields and whole files under the fixed BOUNDARY. The body holds
        // all params parts first, then all file parts, each group in HashMap order, and ends with
        // the closing delimiter. A timeOut of 0 means SO_TIMEOUT_DELAY for reading; the connect
        // timeout is always CONNECTION_TIMEOUT_DELAY.
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    url_ = new URL(url);
                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(CONNECTION_TIMEOUT_DELAY);
                    if (timeOut != 0) {
                        Log.i(TAG, "postRequest timeOut:" + timeOut);
                        con.setReadTimeout(timeOut);
                    } else {
                        Log.i(TAG, "postRequest timeOut:" + SO_TIMEOUT_DELAY);
                        con.setReadTimeout(SO_TIMEOUT_DELAY);
                    }

                    // 不使用缓存
                    con.setUseCaches(false);
                    // 允许输出
                    con.setDoOutput(true);
                    // 在对每一次请求的连接做设置
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Cache-Control", "no-cache");
                    // The header gives the boundary without the leading "--", and the body
                    // prefixes HYPHENS to each delimiter, as multipart/form-data expects. Both
                    // must name the same BOUNDARY or the server cannot split the parts.
                    con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
                    // 要上传的内容放在body里
                    con.setDoOutput(true);
                    con.setDoInput(true);

                    // Opening the output stream connects, so every request property has to be set
                    // before this line.
                    final DataOutputStream dos = new DataOutputStream(con.getOutputStream());
                    if (params != null && params.size() > 0) {
                        for (final String key : params.keySet()) {

                            // One text part: the delimiter line, a Content-Disposition line naming
                            // the field, an empty line, the value bytes and CRLF. writeBytes keeps
                            // only the low byte of each char, so field names here need to be
                            // ASCII. The value uses getBytes in the platform default charset, and
                            // a null value throws, ending as error 4000.
                            dos.writeBytes(HYPHENS + BOUNDARY + CRLF);
                            // 发送表单字段
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\";" + CRLF);
                            dos.writeBytes(CRLF);
                            dos.write(params.get(key).getBytes());
                            dos.writeBytes(CRLF);
                        }
                    }
                    if (files != null && files.size() > 0) {
                        for (final String key : files.keySet()) {
                            Log.e(TAG, "file name:" + files.get(key).getName());
                            // A file part uses the same layout plus a filename attribute taken
                            // from File.getName. The server therefore sees the local file's name,
                            // while the map key becomes the form field name.
                            dos.writeBytes(HYPHENS + BOUNDARY + CRLF);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\";" + "filename=\"" + files.get(key).getName()
                                    + "\"" + CRLF);
                            dos.writeBytes(CRLF);
                            final FileInputStream fis = new FileInputStream(files.get(key));
                            try {
                                // The whole file is loaded into one array sized by available()
                                // before it is written, so memory use grows with the file size. A
                                // missing file makes FileInputStream throw first, ending as error
                                // 4000 with part of the body already sent.
                                final byte[] buffer = new byte[fis.available()];
                                fis.read(buffer);
                                dos.write(buffer);
                            } finally {
                                fis.close();
                            }
                            // 换行
                            dos.writeBytes(CRLF);
                        }
                    }

                    // The closing delimiter "--" + BOUNDARY + "--" ends the body; a multipart
                    // parser needs it to know the last part is complete.
                    dos.writeBytes(HYPHENS + BOUNDARY + HYPHENS + CRLF);
                    dos.flush();
                    dos.close();

                    // Reading the status completes the request after the stream is closed; only
                    // 200 stores the body and success.
                    final int responseCode = con.getResponseCode();
                    Log.e(TAG, "postRequest responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        map.put("statuscode", responseCode);
                        String responseString = "";
                        responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.i(TAG, "postRequest result:" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }

                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }


    /**
     * Form POST with SO_TIMEOUT_DELAY as read timeout. It goes through the four-argument
     * postRequest, which adds CONNECTION_TIMEOUT_DELAY as the connect timeout.
     */
    public void postRequest(final String url, final HashMap<String, String> params, final GeneralRequestListener listener) {
        postRequest(url, params, SO_TIMEOUT_DELAY, listener);
    }

    /**
     * 发起post请求
     */
    public void postRequest(final String url, final HashMap<String, String> params, final HashMap<String, File> files,
                            final GeneralRequestListener listener) {
        // Multipart upload with SO_TIMEOUT_DELAY as the read timeout and the fixed BOUNDARY.
        postRequest(url, params, files, SO_TIMEOUT_DELAY, listener);
    }

    /**
     * 发起JSON格式的post请求
     */
    public void postJSONRequest(final String url, final String params, final GeneralRequestListener listener) {
        // Passes CONNECTION_TIMEOUT_DELAY as the connect timeout; inside the overload below the
        // read timeout is always SO_TIMEOUT_DELAY.
        postJSONRequest(url, params, CONNECTION_TIMEOUT_DELAY, listener);
    }

    /**
     * 发起带连接超时时间的JSON格式的post请求
     */
    public void postJSONRequest(final String url, final String params, final int timeOut, final GeneralRequestListener listener) {
        // Posts params unchanged as the body with Content-Type application/json; this method does
        // not check that the text is valid JSON. timeOut limits only connecting. The reply body is
        // read with the local readStream rather than IoUtils.
        new AsyncTask() {

            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    url_ = new URL(url);

                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setConnectTimeout(timeOut);
                    con.setReadTimeout(SO_TIMEOUT_DELAY);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setUseCaches(false);
                    con.setInstanceFollowRedirects(true);

                    // connect is called explicitly before getOutputStream. Every request property
                    // is set above it because none can change after connecting.
                    con.connect();
                    Log.i(TAG, "postJSONRequest doInBackground params:" + params);
                    final DataOutputStream out = new DataOutputStream(con.getOutputStream());
                    // The JSON text is sent encoded as UTF-8. A null params makes this call throw,
                    // which ends as error 4000.
                    out.write(params.getBytes("UTF-8"));
                    out.flush();
                    out.close();

                    final int responseCode = con.getResponseCode();
                    Log.i(TAG, "postJSONRequest responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        map.put("statuscode", responseCode);
                        String responseString = "";
                        responseString = readStream(con.getInputStream());
                        Log.i(TAG, "postJSONRequest result:" + responseString);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            // Copies the stream in 1024-byte chunks until read returns -1; for example, 2500 bytes
            // arrive as 1024, 1024 and 452. toString decodes with the platform default charset.
            // The input stream is closed here, before doInBackground's finally disconnects the
            // connection.
            private String readStream(final InputStream is) throws IOException {
                String result = "";
                final ByteArrayOutputStream bo = new ByteArrayOutputStream();
                final byte arrayOfByte[] = new byte[1024];
                int i = 0;
                for (;;) {
                    i = is.read(arrayOfByte);
                    if (i == -1)
                        break;
                    bo.write(arrayOfByte, 0, i);
                }
                is.close();
                result = bo.toString();
                bo.close();
                return result;
            }

            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * CGI接口的网络请求。
     */
    public void CGIRequest(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        // CGI POST with the default 15000 ms timeouts and containsResultNode false, so a
        // successful reply is read from the "result" entry under key "0".
        executeCgiPost(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, false, listener);
    }

    /**
     * Same as above with caller-chosen connect and read timeouts.
     */
    public void CGIRequest(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final CgiRequestListener listener) {

        executeCgiPost(url, params, connectionTimeout, socketTimeout, false, listener);
    }

    /**
     * Passes containsResultNode true, so a successful reply takes the whole "result" object.
     */
    public void CGIRequestForFlatStruct(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        executeCgiPost(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, true, listener);
    }

    public void CGIRequestForFlatStruct(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final CgiRequestListener listener) {

        executeCgiPost(url, params, connectionTimeout, socketTimeout, true, listener);
    }

    /**
     * GET version that passes containsResultNode false and reads result["0"]. The POST
     * ForFlatStruct methods pass true, so the same name selects different nodes for GET and POST.
     */
    public void CGIGetRequestForFlatStruct(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        executeCgiGet(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, false, listener);
    }

    public void CGIGetRequestForFlatStruct(final String url, final HashMap<String, String> params, final int connectionTimeout,
            final int socketTimeout, final CgiRequestListener listener) {

        executeCgiGet(url, params, connectionTimeout, socketTimeout, false, listener);
    }

    /**
     * GET with containsResultNode true, taking the whole "result" object, using the default 15000
     * ms timeouts.
     */
    public void CGIGetRequest(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        executeCgiGet(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, true, listener);
    }

    public void CGIGetRequest(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final CgiRequestListener listener) {

        executeCgiGet(url, params, connectionTimeout, socketTimeout, true, listener);
    }

    /**
     * Runs a GET with no extra headers and checks the reply in the callback. The checks run in
     * order: transport error, non-200 status, null body, body shorter than 32 characters, JSON
     * parse of the body without its last 32 characters, presence of errCode, then errCode's value.
     * Each failing step picks its code into a local error_ and stops.
     */
    protected void executeCgiGet(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final boolean containsResultNode, final CgiRequestListener listener) {

        getRequest(url, params, connectionTimeout, socketTimeout, null, new GeneralRequestListener() {

            public void onGeneralRequestFinished(final IGGException error, final Integer responseCode, final String responseString) {
                if (error.isError()) {
                    Log.e("CGIRequest", "CGIRequest failed responseString:" + responseString);
                } else {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        final String msg = "The response status code is " + responseCode + "but not HttpStatus.SC_OK";
                        Log.e(TAG, msg);
                        IGGException error_ = IGGException.ofCode("4000");
                    } else {
                        if (responseString == null) {
                            Log.e(TAG, "Can not read response content");
                            final IGGException error_ = IGGException.ofCode("5000");
                        } else {
                            // A body shorter than 32 characters gets 5001. A body of exactly 32
                            // characters passes this check but leaves an empty string, which
                            // JSONObject rejects, so it ends in the catch.
                            if (responseString.length() < 32) {
                                final String msg = "The length of response content is invalid. Actual length is: " + responseString.length();
                                Log.e(TAG, msg);
                                final IGGException error_ = IGGException.ofCode("5001");
                            } else {
                                // 去掉末尾32个字符后解析JSON
                                String result = responseString.substring(0, responseString.length() - 32);
                                // For a 45-character body, the first 13 characters are parsed as
                                // JSON and the last 32 are dropped without being checked.
                                Log.i(TAG, "result:" + result);
                                try {
                                    final JSONObject response = new JSONObject(result);
                                    // isNull is true both for a missing errCode key and for a JSON
                                    // null value; either case is treated as a malformed reply with
                                    // code 5001.
                                    if (response.isNull("errCode")) {
                                        Log.e(TAG, "API business error!");
                                        final IGGException error_ = IGGException.ofCode("5001");
                                    } else {
                                        // getInt accepts a number or a numeric string and throws
                                        // JSONException for anything else, which the catch below
                                        // maps to 5000.
                                        final int errCode = response.getInt("errCode");
                                        if (errCode == 0) {
                                            // containsResultNode true takes "result" as an object;
                                            // false takes its entry under key "0". getJSONObject
                                            // throws JSONException when the node is missing or not
                                            // an object, so a reply with errCode 0 but without
                                            // that node ends in the catch.
                                            if (containsResultNode) {
                                                final IGGException error_ = IGGException.success();
                                                final JSONObject result_ = response.getJSONObject("result");
                                            } else {
                                                final IGGException error_ = IGGException.success();
                                                final JSONObject result_ = response.getJSONObject("result").getJSONObject("0");
                                            }
                                        } else {
                                            // A nonzero errCode becomes the error code as text, so
                                            // errCode 102 gives ofCode("102"). errStr must be
                                            // present, because getString throws JSONException when
                                            // it is missing, which sends this reply to the catch.
                                            Log.e(TAG, response.getString("errStr"));
                                            final String errStr = response.getString("errStr");
                                            final IGGException error_ = IGGException.ofCode(String.valueOf(errCode));
                                        }
                                    }
                                } catch (final JSONException e) {
                                    // In this GET path, parse and missing-node failures map to
                                    // 5000; the POST path below maps the same failures to 5001.
                                    final IGGException error_ = IGGException.ofCode("5000");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * POST version of executeCgiGet, going through the URL-encoding form POST. It runs the same
     * checks in the same order and picks the same codes, except that a JSONException maps to 5001
     * instead of 5000.
     */
    protected void executeCgiPost(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final boolean containsResultNode, final CgiRequestListener listener) {

        postRequest(url, params, connectionTimeout, socketTimeout, new GeneralRequestListener() {

            public void onGeneralRequestFinished(final IGGException error, final Integer responseCode, final String responseString) {
                if (error.isError()) {
                    Log.e("CGIRequest", "CGIRequest failed responseString:" + responseString);
                } else {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        final String msg = "The response status code is " + responseCode + "but not HttpStatus.SC_OK";
                        Log.e(TAG, msg);
                        IGGException error_ = IGGException.ofCode("4000");
                    } else {
                        if (responseString == null) {
                            Log.e(TAG, "Can not read response content");
                            final IGGException error_ = IGGException.ofCode("5000");
                        } else {
                            if (responseString.length() < 32) {
                                final String msg = "The length of response content is invalid. Actual length is: " + responseString.length();
                                Log.e(TAG, msg);
                                final IGGException error_ = IGGException.ofCode("5001");
                            } else {
                                // 去掉末尾32个字符后解析JSON
                                String result = responseString.substring(0, responseString.length() - 32);
                                Log.i(TAG, "result:" + result);
                                try {
                                    final JSONObject response = new JSONObject(result);
                                    if (response.isNull("errCode")) {
                                        Log.e(TAG, "API business error!");
                                        final IGGException error_ = IGGException.ofCode("5001");
                                    } else {
                                        final int errCode = response.getInt("errCode");
                                        if (errCode == 0) {
                                            if (containsResultNode) {
                                                final IGGException error_ = IGGException.success();
                                                final JSONObject result_ = response.getJSONObject("result");
                                            } else {
                                                final IGGException error_ = IGGException.success();
                                                final JSONObject result_ = response.getJSONObject("result").getJSONObject("0");
                                            }
                                        } else {
                                            Log.e(TAG, response.getString("errStr"));
                                            final String errStr = response.getString("errStr");
                                            final IGGException error_ = IGGException.ofCode(String.valueOf(errCode));
                                        }
                                    }
                                } catch (final JSONException e) {
                                    final IGGException error_ = IGGException.ofCode("5001");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 通用的CGI POST请求，只校验返回内容的长度和JSON格式。
     */
    public void CGIGeneralRequest(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        // Uses the default 15000 ms connect and read timeouts.
        CGIGeneralRequest(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, listener);
    }

    /**
     * POST check that requires only a body of at least 32 characters whose remainder parses as a
     * JSON object; errCode and result are not looked at. A transport error falls through with
     * nothing logged. A null body picks 5001, where the GET variant below picks 5000.
     */
    public void CGIGeneralRequest(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final CgiRequestListener listener) {

        postRequest(url, params, connectionTimeout, socketTimeout, new GeneralRequestListener() {

            public void onGeneralRequestFinished(final IGGException error, final Integer responseCode, final String responseString) {
                if (!error.isError()) {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        final String msg = "The response status code is " + responseCode + "but not HttpStatus.SC_OK";
                        Log.e(TAG, msg);
                        IGGException error_ = IGGException.ofCode("4000");
                    } else {
                        if (responseString == null) {
                            Log.e(TAG, "Can not read response content");
                            final IGGException error_ = IGGException.ofCode("5001");
                        } else {
                            if (responseString.length() < 32) {
                                final String msg = "The length of response content is invalid. Actual length is: " + responseString.length();
                                Log.e(TAG, msg);
                                final IGGException error_ = IGGException.ofCode("5001");
                            } else {
                                String result = responseString.substring(0, responseString.length() - 32);
                                Log.i(TAG, "CGIGeneralRequest result:" + result);
                                try {
                                    final JSONObject response = new JSONObject(result);
                                    // Reaching this line means the remainder parsed as a JSON
                                    // object, which is the only condition for success in this
                                    // method.
                                    IGGException error_ = IGGException.success();
                                } catch (final JSONException e) {
                                    final IGGException error_ = IGGException.ofCode("5001");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void CGIGeneralGetRequest(final String url, final HashMap<String, String> params, final CgiRequestListener listener) {

        // Uses the default 15000 ms connect and read timeouts.
        CGIGeneralGetRequest(url, params, CONNECTION_TIMEOUT_DELAY, SO_TIMEOUT_DELAY, listener);
    }

    /**
     * GET version of CGIGeneralRequest, going through the header-provider GET with no extra
     * headers. It applies the same length and JSON-object checks, with 5000 for a null body.
     */
    public void CGIGeneralGetRequest(final String url, final HashMap<String, String> params, final int connectionTimeout, final int socketTimeout,
            final CgiRequestListener listener) {

        getRequest(url, params, connectionTimeout, socketTimeout, null, new GeneralRequestListener() {

            public void onGeneralRequestFinished(final IGGException error, final Integer responseCode, final String responseString) {
                if (!error.isError()) {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        final String msg = "The response status code is " + responseCode + "but not HttpStatus.SC_OK";
                        Log.e(TAG, msg);
                        IGGException error_ = IGGException.ofCode("4000");
                    } else {
                        if (responseString == null) {
                            Log.e(TAG, "Can not read response content");
                            final IGGException error_ = IGGException.ofCode("5000");
                        } else {
                            if (responseString.length() < 32) {
                                final String msg = "The length of response content is invalid. Actual length is: " + responseString.length();
                                Log.e(TAG, msg);
                                final IGGException error_ = IGGException.ofCode("5001");
                            } else {
                                String result = responseString.substring(0, responseString.length() - 32);
                                Log.i(TAG, "CGIGeneralRequest result:" + result);
                                try {
                                    final JSONObject response = new JSONObject(result);
                                    IGGException error_ = IGGException.success();
                                } catch (final JSONException e) {
                                    final IGGException error_ = IGGException.ofCode("5001");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 以multipart形式上传单个文件
     *
     * @param url
     * @param filePath
     *            文件的本地路径
     * @param fileName
     *            上传时使用的文件名
     * @param fieldName
     *            上传文件的field
     */
    public void postFileRequest(final String url,
            final String filePath, final String fileName,
            final String fieldName,
            final HashMap<String, String> otherParams,
            final GeneralRequestListener listener) {
        // Uploads one file plus text fields as multipart/form-data, using a new random UUID as the
        // boundary on each call. The text parts come first, each with text/plain and 8bit transfer
        // headers. The file part follows, streamed from disk in 1024-byte chunks. Only a 5000 ms
        // read timeout is set, so connecting uses the connection's default timeout.
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                try {
                    url_ = new URL(url);
                    // This local BOUNDARY shadows the class constant, so the fixed delimiter is
                    // never used here and each request gets its own delimiter.
                    final String BOUNDARY = UUID.randomUUID().toString();
                    final String PREFIX = "--";
                    final String LINE_END = "\r\n";
                    final String CONTENT_TYPE = "multipart/form-data"; // 内容类型
                    final String CHARSET = "UTF-8";

                    con = (HttpURLConnection) url_.openConnection();
                    applyUserAgent(url, con);
                    con.setReadTimeout(5 * 1000); // 读取超时
                    con.setDoInput(true);
                    // 允许输出
                    con.setDoOutput(true);
                    con.setUseCaches(false);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("connection", "keep-alive");
                    con.setRequestProperty("Charsert", CHARSET);
                    // The header carries the same UUID as the body delimiters, so the header and
                    // the body must both use this one local value.
                    con.setRequestProperty("Content-Type", CONTENT_TYPE
                            + ";boundary=" + BOUNDARY);

                    final StringBuilder filecontent = new StringBuilder();

                    // otherParams must not be null: entrySet would throw, ending as error 4000
                    // before anything is sent. An empty map sends only the file part.
                    for (final Map.Entry<String, String> entry : otherParams.entrySet()) {
                        filecontent.append(PREFIX).append(BOUNDARY)
                                .append(LINE_END);
                        filecontent
                                .append("Content-Disposition: form-data; name=\""
                                        + entry.getKey() + "\"" + LINE_END);
                        filecontent.append(
                                "Content-Type: text/plain; charset=" + CHARSET
                                        + LINE_END).append(
                                "Content-Transfer-Encoding: 8bit" + LINE_END);
                        filecontent.append(LINE_END);
                        filecontent.append(entry.getValue());
                        filecontent.append(LINE_END);
                    }

                    final DataOutputStream output = new DataOutputStream(con.getOutputStream());
                    // The text parts are built in a StringBuilder and written at once, encoded
                    // with getBytes in the platform default charset; the file part header follows.
                    output.write(filecontent.toString().getBytes());
                    final File file = new File(filePath);

                    // fieldName becomes the form field name and fileName the reported filename;
                    // the name of the file at filePath is not sent.
                    String name = fieldName;
                    String filename = fileName;
                    final StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"" + name
                            + "\"; filename=\"" + filename + "\"" + LINE_END);
                    sb.append(
                            "Content-Type: application/octet-stream"
                                    + "; charset=" + CHARSET + LINE_END).append(
                            LINE_END);
                    output.write(sb.toString().getBytes());

                    // A missing filePath makes FileInputStream throw after the text parts are
                    // already written, and the catch stores 4000. input is closed in finally even
                    // if a write fails partway.
                    final InputStream input = new FileInputStream(file);
                    try {
                        final byte[] buffe = new byte[1024];
                        int len = 0;
                        while ((len = input.read(buffe)) != -1) {
                            output.write(buffe, 0, len);
                        }
                    } finally {
                        input.close();
                    }
                    // CRLF ends the file data so that the closing delimiter starts on its own
                    // line.
                    output.write(LINE_END.getBytes());

                    // The closing delimiter adds "--" after the boundary to mark the last part.
                    final byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
                            .getBytes();
                    output.write(end_data);
                    output.flush();
                    // Reading the status completes the request. Only 200 stores the body; every
                    // other status stores 0, null and 4000.
                    final int responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        final String responseString = IoUtils.readStreamToString(con.getInputStream());
                        Log.e(TAG, "rawResponse: " + responseString);
                        map.put("statuscode", responseCode);
                        map.put("rawresponse", responseString);
                        map.put("iggerror", IGGException.success());
                    } else {
                        map.put("statuscode", 0);
                        map.put("rawresponse", null);
                        map.put("iggerror", IGGException.ofCode("4000"));
                    }

                    output.close();
                    con.disconnect();

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } catch (final Exception e) {
                    e.printStackTrace();
                    map.put("statuscode", 0);
                    map.put("rawresponse", null);
                    map.put("iggerror", IGGException.ofCode("4000"));
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final int responseCode = (Integer) map.get("statuscode");
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                listener.onGeneralRequestFinished(error, responseCode, responseString);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * 下载文件
     *
     * @param url
     *            下载的资源的url
     * @param fileName
     *            文件的名称
     * @param filePath
     *            保存文件的目标路径
     */
    public void DownloadFileRequest(final String url, final String fileName, final String filePath, final DownloadListener listener) {
        // Downloads url into the file named by filePath and fileName through
        // IoUtils.saveStreamToFile, with the default 15000 ms timeouts. No method is set, so
        // HttpURLConnection uses its default GET. The body is saved only when Content-Type equals
        // "application/octet-stream" exactly, so a value with parameters such as a charset does
        // not match. Each outcome that gets a response carries a success error object with a short
        // status text under "rawresponse"; only the caught exceptions carry 4000.
        new AsyncTask() {

            @Override
            protected final Object doInBackground(final Object... args) {
                URL url_ = null;
                HttpURLConnection con = null;
                final HashMap map = new HashMap();
                InputStream inputStream = null;
                try {

                    // The nested try lets the outer catch handle an IOException from closing
                    // inputStream in the inner finally, which the inner catches do not cover.
                    try {
                        url_ = new URL(url);
                        con = (HttpURLConnection) url_.openConnection();
                        applyUserAgent(url, con);
                        con.setConnectTimeout(CONNECTION_TIMEOUT_DELAY);
                        con.setReadTimeout(SO_TIMEOUT_DELAY);

                        // getInputStream connects and throws an IOException for an error status
                        // such as 404. The inner catch turns that into 4000, with the exception
                        // message stored as "rawresponse".
                        inputStream = con.getInputStream();
                        Log.i(TAG, "getContentType=>" + con.getContentType());

                        if ("application/octet-stream".equals(con.getContentType())) {
                            if (inputStream != null) {
                                // saveStreamToFile consumes the stream. When it returns null the
                                // map still holds a success error object, so a failed save shows
                                // only as a null file and the text "download file failed".
                                final File file = IoUtils.saveStreamToFile(filePath, fileName, inputStream);
                                if (file == null) {
                                    map.put("file", null);
                                    map.put("rawresponse", "download file failed");
                                    map.put("iggerror", IGGException.success());
                                } else {
                                    map.put("file", file);
                                    map.put("rawresponse", "success");
                                    map.put("iggerror", IGGException.success());
                                }

                            } else {
                                map.put("file", null);
                                map.put("rawresponse", "inputStream is null");
                                map.put("iggerror", IGGException.success());
                            }
                        } else {
                            map.put("file", null);
                            map.put("rawresponse", "download file failed,ContentType:text/html");
                            map.put("iggerror", IGGException.success());
                        }

                    } catch (final MalformedURLException e) {
                        Log.e(TAG, "MalformedURLException occured: " + e.getMessage());
                        map.put("file", null);
                        map.put("rawresponse", e.getMessage());
                        map.put("iggerror", IGGException.ofCode("4000"));
                    } catch (final IOException e) {
                        Log.e(TAG, "IOException occured: " + e.getMessage());
                        map.put("file", null);
                        map.put("rawresponse", e.getMessage());
                        map.put("iggerror", IGGException.ofCode("4000"));
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }

                } catch (final IOException e) {
                    Log.e(TAG, "inputStream occured: " + e.getMessage());
                    map.put("file", null);
                    map.put("rawresponse", e.getMessage());
                    map.put("iggerror", IGGException.ofCode("4000"));
                }
                return map;
            }

            @Override
            protected final void onPostExecute(final Object result) {
                final HashMap<String, Object> map = (HashMap<String, Object>) result;
                final IGGException error = (IGGException) map.get("iggerror");
                final String responseString = map.get("rawresponse") != null ? (String) map.get("rawresponse") : null;
                final File file = map.get("file") != null ? (File) map.get("file") : null;
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[] { null });
    }

    /**
     * Declares no methods; the ETag getRequest overload takes it as its last parameter.
     */
    public interface HttpRequestTag {
    }

    /**
     * Receives status 200 and the body on success. In this class a failure arrives as status 0, a
     * null body and an error object. The CGI helpers implement this interface to check the bodies
     * of their GET and POST calls.
     */
    public interface GeneralRequestListener {

        void onGeneralRequestFinished(final IGGException error, final Integer statusCode, final String responseString);
    }

    /**
     * Declares no methods; each CGI entry point accepts it as its listener parameter.
     */
    public interface CgiRequestListener {

    }

    /**
     * Declares no methods; DownloadFileRequest accepts it as its last parameter.
     */
    public interface DownloadListener {
    }

    /**
     * headers is the full map from getHeaderFields when the status was 200. On any failure both
     * headers and responseString are null.
     */
    public interface HeadersRequestListener {

        void onHeadersRequestFinished(final IGGException error,
                final Map<String, List<String>> headers, final String responseString);
    }

    /**
     * getHeader is called once per request inside the task. Each entry becomes a request property
     * and can replace one already set; a null or empty map adds nothing.
     */
    public interface HeaderProvider {

        HashMap<String, String> getHeader();
    }
}
