package com.appsflyer;

import java.util.Map;

/**
 * Callback that receives a result as a map of string values.
 */
public interface ResultCallback{
    /**
     * Invoked when a result is received.
     * @param result - the result values keyed by name.
     */
    void onResult(Map<String, String> result);
}
