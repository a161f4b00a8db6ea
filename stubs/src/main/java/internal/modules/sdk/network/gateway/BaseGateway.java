package internal.modules.sdk.network.gateway;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Billing stand-in for the billing SDK's payment-gateway client base. The publisher's payment
 * gateway (the server that confirms subscriptions and tells whether one may be bought) is not
 * served by any registry and can't be reached here. A subclass names its base URL, API version
 * and path as before and each request is built from them, but the gateway answers unpaid: every
 * request ends in {@link ResponseListener#onFail(int)} with status 503, so nothing is confirmed
 * as paid. Only a test's own call to {@link #setAnswerForTest(Answer)} makes it answer.
 */
public abstract class BaseGateway {

    /** The gateway's answer to one request, as the server would send it. */
    public interface ResponseListener {
        void onSuccess(JSONObject resp);

        void onFail(int status);

        void onBusinessError(int errCode, JSONObject resp);
    }

    /** A test's gateway: gets the request URL and parameters and returns the response body. */
    public interface Answer {
        JSONObject answer(String url, Map<String, String> params);
    }

    public static final int STATUS_UNREACHABLE = 503;

    private static Answer answer;

    public final String version;
    public final String path;

    public BaseGateway(String version, String path) {
        this.version = version;
        this.path = path;
    }

    /** Lets the gateway answer requests; only tests call this (null: unpaid again). */
    public static synchronized void setAnswerForTest(Answer testAnswer) {
        answer = testAnswer;
    }

    public abstract String getBaseUrl();

    public abstract String getApiVersion();

    /** The request's URL: base URL, API version, then the call's suffix. */
    public String buildUrl(String urlSuffix) {
        String base = getBaseUrl();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + getApiVersion() + "/" + urlSuffix;
    }

    public void invokeRequest(String urlSuffix, HashMap<String, String> params, HashMap<String, String> header,
                              ResponseListener listener) {
        send(buildUrl(urlSuffix), params, listener);
    }

    public void invokeRequestWithHeader(String urlSuffix, HashMap<String, String> params,
                                        HashMap<String, String> header, ResponseListener listener) {
        send(buildUrl(urlSuffix), params, listener);
    }

    /**
     * A body whose error.code is not 0 is a business error; any other body is a success.
     */
    private void send(String url, HashMap<String, String> params, ResponseListener listener) {
        Answer current;
        synchronized (BaseGateway.class) {
            current = answer;
        }
        JSONObject resp = current == null ? null : current.answer(url, params);
        if (resp == null) {
            listener.onFail(STATUS_UNREACHABLE);
            return;
        }
        JSONObject error = resp.optJSONObject("error");
        int code = error == null ? 0 : error.optInt("code", 0);
        if (code != 0) {
            listener.onBusinessError(code, resp);
        } else {
            listener.onSuccess(resp);
        }
    }
}
