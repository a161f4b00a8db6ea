/*
 * Builds a user agent of the form gameId/appVersion systemAgent IGGSDK/sdkVersion from the SDK's
 * game id, the app's version name, the http.agent system property and the SDK version.
 */
package app.push.request;

import com.syvitia.sdk.IGGSDK;

import com.syvitia.util.DeviceUtil;
import sdk.core.SdkVersion;

/**
 * Builds the user agent string of the SDK.
 */
public class UserAgentProvider {

    @SuppressWarnings("StringBufferReplaceableByString")
    public String getUserAgent() {
        StringBuilder builder = new StringBuilder();
        builder.append(IGGSDK.sharedInstance().getGameId());
        builder.append("/");
        builder.append(DeviceUtil.getAppVersionName(IGGSDK.sharedInstance().getApplication()));
        builder.append(" ");
        // If http.agent is unset, getProperty returns null and the builder appends the text
        // "null".
        builder.append(System.getProperty("http.agent")); // append user agent of android system
        builder.append(" ");
        builder.append("IGGSDK/");
        builder.append(SdkVersion.getVersion());
        return builder.toString();
    }
}
