package app.net.request;

import java.util.Map;

/**
 * Http header builder
 */
public interface HeaderBuilder{

    /**
     * Build request header
     * @param urlPath API url
     * @param params The content of the request
     */
    Map<String, String> buildHeaders(String urlPath, Map<String, String> params);
}
