/*
 * Applies the outcome of a game bind request to the local bind table and then passes it on to
 * listeners. The constructor captures the bind parameters. When the server result arrives,
 * transform forwards it to handleBindResult. That method uses resultCode and bindType to decide
 * whether to insert, delete or update the stored row for the current account. It then always
 * queues a BindGameResultTask through BindGameModule.invoke.
 */
package app.login2;

import com.syvitia.android.im.core.response.BindGameResponse;
import com.syvitia.im.core.dao.model.BindGameInfo;

import app.resources.strings.CoreHolder;
import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;
import com.syvitia.util2.LogUtils;

public class BindGameHandler extends AbstractResultCallback {
   public final int bindType;
   public final String gameId;
   public final String gameIcon;
   public final String gameName;
   public final String gameUserId;
   public final BindGameModule module;

   public BindGameHandler(BindGameModule module, CacheHolder listener, int bindType, String gameId, String gameUserId, String gameIcon, String gameName) {
      super(listener);
      this.module = module;
      this.bindType = bindType;
      this.gameId = gameId;
      this.gameUserId = gameUserId;
      this.gameIcon = gameIcon;
      this.gameName = gameName;
   }

   /**
    * On success, bindType 0 inserts a new row, bindType 3 deletes the existing row and then
    * inserts, bindType 1 only deletes, and any other value calls updateSyncState with state 0. For
    * example, bindType 3 for game "g" removes the account's old "g" row before writing the fresh
    * one. Result -329 deletes the row, and every other result code leaves storage untouched.
    */
   public BindGameResponse handleBindResult(int resultCode, String message, int extraCode, final BindGameResponse response) {
      if (resultCode == 0) {
         int accountId = CoreHolder.getOrCreate().getCommandQueue().getCurrentUserId();
         if (this.bindType != 0 && this.bindType != 3) {
            if (this.bindType == 1) {
               this.module.DeleteBindInfo(this.gameId, String.valueOf(accountId));
            } else {
               this.module.updateSyncState(this.gameId, String.valueOf(accountId), this.gameUserId, 0);
            }
         } else {
            if (this.bindType == 3) {
               this.module.DeleteBindInfo(this.gameId, String.valueOf(accountId));
            }

            BindGameInfo info = new BindGameInfo();
            info.setGameId(this.gameId);
            info.setGameUserId(this.gameUserId);
            info.setGameIcon(this.gameIcon);
            info.setGameName(this.gameName);
            info.setAccountId(String.valueOf(accountId));
            info.setSyncDataState(0);
            LogUtils.debugLink("bindGameInfo start bind name " + this.gameName);
            BindGameModule.bindGameInfoDao().insertOrReplaceInTx(new BindGameInfo[]{info});
         }
      } else if (resultCode == -329) {
         int accountId = CoreHolder.getOrCreate().getCommandQueue().getCurrentUserId();
         this.module.DeleteBindInfo(this.gameId, String.valueOf(accountId));
      }

      // Reached for every result code, failures included, and only after any storage change above.
      BindGameModule.invoke(this.module, new BindGameResultTask(this, resultCode, response));
      return response;
   }

   /**
    * The cast means a non-BindGameResponse result throws ClassCastException, while a null result
    * passes through as a null response.
    */
   @Override
   public Object transform(int resultCode, String message, int extraCode, Object result) {
      BindGameResponse response = (BindGameResponse)result;
      this.handleBindResult(resultCode, message, extraCode, response);
      return response;
   }
}
