/*
 * Defines an abstract client for the install referrer service. Instances come only from
 * newBuilder, whose build rejects a null Context. Callers start a connection with a listener,
 * check isReady, read ReferrerDetails, and end the connection when done.
 */
package app.referrer;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {

    public static final class Builder {
        public final Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public InstallReferrerClient build() {
            // The check runs at build time rather than in the Builder constructor, so a null
            // Context fails only when build is called.
            if (this.mContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new AskAdapter(this.mContext);
        }
    }

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener installReferrerStateListener);
}
