package lib.core.app.framework.compat;

import android.content.Intent;
import android.os.RemoteException;

/** A service that takes the intents handed to it through its binder (IntentBinder). */
public interface IServiceCompat {
    void onHandleIntent(Intent intent) throws RemoteException;
}
