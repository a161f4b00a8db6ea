/*
 * Handles a VoIP invite reply. For four specific error codes it first notifies listeners with a
 * VoipInviteTask; it then hands the result to the base callback and the caller's holder.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.VoipInviteResp;

import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

public class VoipInviteCallback extends IdentityResultCallback<VoipInviteResp> {
    public final VoipMsgManager owner;

    public VoipInviteCallback(VoipMsgManager owner, CacheHolder holder) {
        super(holder);
        this.owner = owner;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int callbackData, VoipInviteResp resp) {
        // Only -311, -305, -11 and -309 reach listeners; 0 and any other code go only to the
        // holder.
        if (errCode != 0 && (errCode == -311 || errCode == -305 || errCode == -11 || errCode == -309)) {
            VoipInviteTask task = new VoipInviteTask(this, errCode);
            owner.notifyCallbacks(task);
        }
        super.onResponse(errCode, errMsg, callbackData, resp);
    }
}
