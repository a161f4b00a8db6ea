/*
 * Declares an accessor for the server's identifier as a string.
 */
package app.push.config;

public class ServerConfig {

    public String getServerId() {
        throw null;
    }
}
