/*
 * Carries one bind result code and response to a BindGameListener, which the task skips when it is
 * null.
 */
package app.login2;

import com.syvitia.android.im.core.response.BindGameResponse;

import app.listener.bind.BindGameListener;
import app.task.listener.ListenerTask;

public class BindGameResultTask extends ListenerTask<BindGameListener> {
   public final BindGameResponse bindResponse;
   public final BindGameHandler handler;
   public final int resultCode;

   public BindGameResultTask(BindGameHandler handler, int resultCode, BindGameResponse bindResponse) {
      this.handler = handler;
      this.resultCode = resultCode;
      this.bindResponse = bindResponse;
   }

   /**
    * Hands the values captured at construction to onGameBound.
    */
   @Override
   public void notifyListener(BindGameListener listener) throws Exception {
      if (listener != null) {
         listener.onGameBound(this.resultCode, this.bindResponse);
      }

   }
}
