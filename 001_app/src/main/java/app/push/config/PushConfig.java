/*
 * Declares an accessor for the push configuration's app key string.
 */
package app.push.config;

public class PushConfig {

   public String getAppKey() {
        throw null;
    }

}
