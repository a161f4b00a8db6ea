/*
 * Completes a head-icon upload: when msgId equals the pending upload id in MingleConfig, it passes
 * the big and small picture URLs and md5 to onHeadUploaded, and it always marks the account module
 * for refresh.
 */
package app.login2;

import android.text.TextUtils;

import app.game.storage.MingleConfig;

import java.util.concurrent.Callable;

public class HeadUploadDoneTask implements Callable<Void> {
    public final AccountModule accountModule;

    public final String msgId;
    public final String bigPicUrl;
    public final String smallPicUrl;
    public final String md5;

    public HeadUploadDoneTask(AccountModule accountModule, String msgId, String bigPicUrl, String smallPicUrl, String md5) {
        this.accountModule = accountModule;
        this.msgId = msgId;
        this.bigPicUrl = bigPicUrl;
        this.smallPicUrl = smallPicUrl;
        this.md5 = md5;
    }

    @Override
    public Void call() throws Exception {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        String submitMsgId = mingleConfig.getString("regist_path_user_icon_msgid", "");
        // The match rejects stale completions, and an empty stored id, as left after an earlier
        // completion cleared it, matches nothing.
        if (!TextUtils.isEmpty(submitMsgId) && submitMsgId.equals(msgId)) {
            accountModule.getHolder().getSmileyManager().onHeadUploaded(bigPicUrl, smallPicUrl, md5);
        }
        // This is set outside the if, so even an unmatched completion flags a refresh.
        accountModule.mNeedRefresh = true;
        return null;
    }
}
