/*
 * Receives the server reply to the add-to-collection request made in onActivityResult. It first
 * hides the waiting dialog, then turns any error code into a toast. On success it shows an OK
 * dialog the first time and a toast after that.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.system.MingleConfig;

final class ChatPhotoBrowseFragment$8 extends ResultCallback<AddCollectionResp> {
    final /* synthetic */ ChatPhotoBrowseFragment this$0;

    ChatPhotoBrowseFragment$8(ChatPhotoBrowseFragment this$0, ApiRecycler obj) {
        super(obj);
        this.this$0 = this$0;
    }

    @Override
    public void onResult(int error, AddCollectionResp data) {
        this.this$0.showWaitingDialog(false);
        if (error != 0) {
            // Codes -341 and -345 have their own messages. Any other nonzero code uses the text
            // from ErrorMessages for that code.
            if (error == -341) {
                ToastUtil.show(R.string.message_collection_msg_fail1);
            } else if (error == -345) {
                ToastUtil.show(R.string.message_collection_msg_fail2);
            } else {
                ToastUtil.showText(ErrorMessages.getErrorMessage(error));
            }
        } else {
            MingleConfig mingleConfig = MingleConfig.getInstance();
            // The flag defaults to true, so the first successful collection shows an OK dialog.
            // The flag is then stored as false and committed, so later successes only show a
            // toast.
            if (mingleConfig.getBoolean("COLLECTION_FITST", true)) {
                DialogUtils.createOkDialog(this.this$0.getSafeActivity(), this.this$0.getString(R.string.message_collection_msg_success2), null).show();
                mingleConfig.putBoolean2("COLLECTION_FITST", false);
                mingleConfig.commit();
                return;
            }
            ToastUtil.show(R.string.message_collection_msg_success);
        }
    }
}
