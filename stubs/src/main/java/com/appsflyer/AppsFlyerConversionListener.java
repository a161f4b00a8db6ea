package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's conversion listener (see AppsFlyerLib): the callbacks that the
 * app's listeners implement. The stand-in receives no attribution data, so none is called.
 */
public interface AppsFlyerConversionListener {
    default void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    default void onConversionDataSuccess(Map<String, Object> conversionData) {
    }

    default void onConversionDataFail(String error) {
    }

    default void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    default void onAttributionFailure(String error) {
    }
}
