/*
 * Implements the REST client's d_2 callback type by pairing the caller's Callback with the
 * BaseApiClient that created it in newCallback.
 */
package app.net.request;

import com.syvitia.sdk.service.request.IGGRestAPIClient;

/**
 * API callback
 */
public class ResultCallback implements IGGRestAPIClient.d_2 {

    public final BaseApiClient.Callback listener;
    public final BaseApiClient owner;

    public ResultCallback(BaseApiClient owner, BaseApiClient.Callback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
