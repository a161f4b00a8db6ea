/*
 * Reports a failed head-icon upload, but only when msgId equals the pending upload id stored under
 * "regist_path_user_icon_msgid" in MingleConfig.
 */
package app.login2;

import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;

import java.util.concurrent.Callable;

public class HeadIconCancelTask implements Callable<Void> {
    public final AccountModule accountModule;
    public final String msgId;

    public HeadIconCancelTask(AccountModule accountModule, String msgId) {
        this.accountModule = accountModule;
        this.msgId = msgId;
    }

    @Override
    public Void call() throws Exception {
        MingleConfig mingleConfig = MingleConfig.getInstance();

        String submitMsgId = mingleConfig.getString("regist_path_user_icon_msgid", "");
        // An empty stored id never matches, so a cancel that arrives when no upload is recorded,
        // or after onHeadUploaded has cleared the id, is ignored.
        if (!TextUtils.isEmpty(submitMsgId) && submitMsgId.equals(msgId)) {
            CoreProvider.getInstance().getSmileyManager().onHeadUploadFailed();
        }

        return null;
    }
}
