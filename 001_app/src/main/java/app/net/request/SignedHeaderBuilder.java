/*
 * Builds per-request headers from the game id, secret key and app key captured in its constructor.
 * BaseApiClient creates one by default and calls it from sendWithHeaders.
 */
package app.net.request;

import com.syvitia.sdk.IGGSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of building data signature headers
 */
public class SignedHeaderBuilder implements HeaderBuilder {

    public String gameId;
    public String secretKey;
    public String appKey;

    public SignedHeaderBuilder(String gameId, String secretKey, String appKey) {
        this.gameId = gameId;
        this.secretKey = secretKey;
        this.appKey = appKey;
    }

    @Override
    public Map<String, String> buildHeaders(String restUrl, Map<String, String> map) {
        // A fresh map is made on each call, so headers from one request never carry into the next.
        Map<String, String> headerMap = new HashMap<String, String>();

        // Create a nonce string
        String uuid = System.currentTimeMillis()+"";
        // The nonce is the current millisecond count written as decimal digits, so two calls
        // within the same millisecond get the same nonce.
        headerMap.put("IGG-NonceStr", uuid);
        headerMap.put("IGG-GameId", gameId);
        IGGSDK.sharedInstance().xlb().wlb();
        throw null;
    }

}
