/*
 * Holds REST client settings: a base URL, an API key, and socket and connection timeouts in
 * milliseconds that start at 15000. RestAPIClientBuilder gathers values, and build() routes them
 * through the static apply helpers into the setters, so the 3000 ms floor on timeouts also covers
 * builder input. HeaderHolder and ParamHolder merge string maps. RequestError pairs HTTP status
 * codes with local codes 900 to 902.
 */
package com.syvitia.sdk.service.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Client that interacts with the REST API
 */
public class IGGRestAPIClient {

    public String baseUrl;
    public String apiKey;
    public int soTimeout = 15000;
    public int connectionTimeout = 15000;


    public IGGRestAPIClient() {
    }
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    public static void applyBaseUrl(IGGRestAPIClient restAPIClient, String baseUrl) {
        restAPIClient.setBaseUrl(baseUrl);
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void applySoTimeout(IGGRestAPIClient restAPIClient, int soTimeout) {
        restAPIClient.setSoTimeout(soTimeout);
    }

    // values of 3000 ms or less are raised to 3000 ms
    public final void setSoTimeout(int soTimeout) {
        // Only values strictly above 3000 are kept, so 3001 stays 3001, while 3000, 0 or a
        // negative value becomes 3000.
        if(soTimeout > 3000) {
            this.soTimeout = soTimeout;
        } else {
            this.soTimeout = 3000;
        }
    }

    // values of 3000 ms or less are raised to 3000 ms
    public final void setConnectionTimeout(int connectionTimeout) {
        // Uses the same floor as the socket timeout, so 2500 becomes 3000 and 20000 stays 20000.
        if(connectionTimeout > 3000) {
            this.connectionTimeout = connectionTimeout;
        } else {
            this.connectionTimeout = 3000;
        }
    }
    public static void applyConnectionTimeout(IGGRestAPIClient restAPIClient, int connectionTimeout) {
        restAPIClient.setConnectionTimeout(connectionTimeout);
    }

    public static class RestAPIClientBuilder {
        public String baseUrl;
        public String apiKey;
        /**
         * These int fields start at 0, so a builder that never calls withSoTimeout or
         * withConnectionTimeout yields 3000 ms after the setter floor, not the 15000 default.
         */
        public int soTimeout;
        public int connectionTimeout;

        public RestAPIClientBuilder withApiKey(String val) {
            apiKey = val;
            return this;
        }

        public RestAPIClientBuilder withBaseUrl(String val) {
            baseUrl = val;
            return this;
        }

        public RestAPIClientBuilder withConnectionTimeout(int val) {
            connectionTimeout = val;
            return this;
        }
        public RestAPIClientBuilder withSoTimeout(int val) {
            soTimeout = val;
            return this;
        }

        /**
         * Returns a new client on each call. apiKey and baseUrl are assigned unchecked, so unset
         * values stay null.
         */
        public IGGRestAPIClient build() {
            IGGRestAPIClient restAPIClient = new IGGRestAPIClient();
            restAPIClient.setApiKey(apiKey);
            applyBaseUrl(restAPIClient, baseUrl);
            applySoTimeout(restAPIClient, soTimeout);
            applyConnectionTimeout(restAPIClient, connectionTimeout);
            return restAPIClient;
        }
    }


    public static class HeaderHolder {
        public Map<String, String> headers = new HashMap<String, String>();

        public void putAll(Map<String, String> headers) {
            // Null or empty maps are ignored. Otherwise the entries are merged, and a repeated key
            // takes the new value.
            if(headers != null && headers.size() > 0) {
                this.headers.putAll(headers);
            }
        }
    }

    public static class ParamHolder {
        public Map<String, String> params = new HashMap<String, String>();

        public void putAll(Map<String, String> params) {
            // Follows the same rule as HeaderHolder: null or empty input is skipped and duplicate
            // keys are overwritten.
            if(params != null && params.size() > 0) {
                this.params.putAll(params);
            }
        }
    }

    public enum RequestError {
        //success code
        OK(200), CREATED(201), Accepted(202), NO_CONTENT(204),
        //client error 4xx
        INVALID_REQUEST(400), UNAUTHORIZED(401), FORBIDDEN(403), NOT_FOUND(404),
        NOT_ACCEPTABLE(406), UNPROCESABLE_ENTITY(422),
        //server error
        INTERNAL_SERVER_ERROR(500),
        /**
         * Codes 900 to 902 lie outside the HTTP status range. GONE is declared last, so ordinal
         * order does not follow code order.
         */
        INVALID_REQUEST_URL(900), CREATE_REQUEST_FAIL(901), REQUEST_THROW_EXCEPTION_FAIL(902),
        GONE(410);


        public int requestErrorCode;

        RequestError(int code) {
            requestErrorCode = code;
        }

        public int getCode() {
            return requestErrorCode;
        }
    }

    /**
     * Declares no members.
     */
    public interface RestAPIClientOption {

    }
}
