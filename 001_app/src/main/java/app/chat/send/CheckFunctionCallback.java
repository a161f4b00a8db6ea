/*
 * Passes a function-check reply through unchanged as its own result. Before that, it clears the
 * stored msg_auto_translate2 chat setting when the server returns -424 for a type 2 check.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.CheckFunctionResp;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.chat.msgxml.ChatSettings;

public class CheckFunctionCallback
        extends AbstractResultCallback<CheckFunctionResp, CheckFunctionResp> {
    public final ChatMsgSender sender;
    public final int type;

    public CheckFunctionCallback(ChatMsgSender sender, CacheHolder<CheckFunctionResp> holder, int type) {
        super(holder);
        this.sender = sender;
        this.type = type;
    }

    public CheckFunctionResp checkResult(int retCode, String retMsg, int reserve, CheckFunctionResp resp) {
        // Both conditions are needed: -424 for another type, or any other code for type 2, leaves
        // the setting alone.
        if (-424 == retCode && type == 2) {
            ChatSettings.clearSettingValue("msg_auto_translate2");
        }

        return resp;
    }

    @Override
    public CheckFunctionResp transform(int retCode, String retMsg, int reserve, CheckFunctionResp resp) {
        return checkResult(retCode, retMsg, reserve, resp);
    }
}
