/*
 * Contract for supplying a push configuration, a server configuration and a string-to-string map
 * of custom fields.
 */
package sdk.device;

import app.push.config.PushConfig;
import app.push.config.ServerConfig;

import java.util.Map;

public interface DeviceInfoProvider {
    PushConfig getSessionInfo();

    ServerConfig getIdentity();

    Map<String, String> getCustomInfo();
}
