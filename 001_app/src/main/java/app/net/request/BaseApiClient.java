/*
 * Base for API clients. The constructor stores the game id and secret key, then builds the REST
 * client from overridable hooks (base URL, app secret and two timeouts) and a signing header
 * builder. A request starts at requestAsync or requestAsyncSecond, which wraps its arguments in a
 * task run on a shared executor. The task calls back into sendWithHeaders, which asks the current
 * headerBuilder for headers for that path and those params. Subclasses supply getAppKey and
 * getAppSecret.
 */
package app.net.request;

import com.syvitia.sdk.service.request.IGGRestAPIClient;

import java.util.HashMap;

/**
 * Interface client class
 */
public abstract class BaseApiClient {

    public interface Callback {

    }

    public String gameId;
    public String secretKey;
    public IGGRestAPIClient client;
    public HeaderBuilder headerBuilder;

    /**
     * The constructor calls getBaseUrl, getAppSecret, both timeouts and getAppKey before any
     * subclass constructor body runs. Overrides must therefore not read subclass instance fields,
     * which still hold their defaults at that point.
     */
    public BaseApiClient(String gameId, String secretKey) {
        this.gameId = gameId;
        this.secretKey = secretKey;
        // gameId and secretKey must be assigned before createHeaderBuilder runs, because it reads
        // both fields.
        client = createClient();
        headerBuilder = createHeaderBuilder();
    }

    public String getGameId() {
        return gameId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * Replaces the builder used by each later sendWithHeaders call. The REST client built in the
     * constructor is left unchanged.
     */
    public void setCommonHeadsBuilder(HeaderBuilder headersBuilder) {
        this.headerBuilder = headersBuilder;
    }

    /**
     * Both timeouts are read only once, in createClient during construction, so an override must
     * return its value from the start.
     */
    public int getConnectTimeout() {
        return 15000;
    }

    public int getReadTimeout() {
        return 15000;
    }

    /**
     * Server address
     */
    public String getBaseUrl() {
        return "";
    }

    public abstract String getAppKey();
    public abstract String getAppSecret();

    private IGGRestAPIClient createClient() {
        IGGRestAPIClient.a_2 builder = new IGGRestAPIClient.a_2();
        builder.yx(getBaseUrl());
        builder.xx(getAppSecret());
        builder.dv(getConnectTimeout());
        builder.cv(getReadTimeout());
        return builder.build();
    }

    /**
     * Create a header data build object
     */
    private HeaderBuilder createHeaderBuilder() {
        return new SignedHeaderBuilder(gameId, secretKey, getAppKey());
    }

    private IGGRestAPIClient.c_2 newHeaders(HashMap<String, String> headers) {
        IGGRestAPIClient.c_2 headsMap = new IGGRestAPIClient.c_2();
        headsMap.putAll(headers);
        return headsMap;
    }

    private IGGRestAPIClient.b_2 newParams(HashMap<String, String> params) {
        IGGRestAPIClient.b_2 paramsMap = new IGGRestAPIClient.b_2();
        paramsMap.putAll(params);
        return paramsMap;
    }

    private IGGRestAPIClient.d_2 newCallback(Callback callback) {
        return new ResultCallback(this, callback);
    }

    public void requestAsync(String path, HashMap<String, String> params, HashMap<String, String> headers, Callback callback) {
        RequestTask2 task = new RequestTask2(this, path, params, headers, callback);
        task.executeOnExecutor(AsyncTaskExecutor.getExecutor(), new Object[]{null});
    }

    public void requestAsyncSecond(String path, HashMap<String, String> params, HashMap<String, String> headers, Callback callback) {
        SecondRequestTask task = new SecondRequestTask(this, path, params, headers, callback);
        task.executeOnExecutor(AsyncTaskExecutor.getExecutor(), new Object[]{null});
    }

    void sendWithHeaders(String path, HashMap<String, String> params) {
        new IGGRestAPIClient.c_2();
        headerBuilder.buildHeaders(path, params);
        throw null;
    }

}
