/*
 * Callback receiving a request's final code, message, response command id and response.
 */
package app.net.api;

/**
 * describe：网络请求回调
 */
public interface ResponseListener<T> {
    void onResponse(int retCode, String errMsg, int cmd, T resp);
}
