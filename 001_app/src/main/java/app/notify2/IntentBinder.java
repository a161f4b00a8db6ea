/*
 * Exposes a ServiceCompat through the IIntentService binder stub, handing each intent delivered to
 * onNewIntent straight to the wrapped service's onHandleIntent.
 */
package app.notify2;

import android.content.Intent;
import android.os.RemoteException;

import com.syvitia.app.framework.compat.ServiceCompat;
import com.syvitia.app.framework.service.IIntentService;

public class IntentBinder extends IIntentService.Stub {
   public final ServiceCompat service;

   public IntentBinder(ServiceCompat compat) {
      this.service = compat;
   }

   @Override
   public void onNewIntent(Intent intent) throws RemoteException {
      this.service.onHandleIntent(intent);
   }
}
