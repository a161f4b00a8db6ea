/*
 * Receives setup completion with an int code, and disconnection, from a client.
 */
package app.referrer;

public interface InstallReferrerStateListener {
    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int i);
}
