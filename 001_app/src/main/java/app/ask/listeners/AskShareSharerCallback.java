/*
 * Facebook share callback for the share screen that ends the loading state on every outcome and
 * reports failure, and in some cases success, with a toast.
 */
package app.ask.listeners;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.ask.AskShareActivity;
import com.syvitia.android.pelvobex.R;

import com.syvitia.util2.AppUtil;
import app.parse.util.ToastUtil;

public class AskShareSharerCallback implements FacebookCallback<Sharer.Result> {

    public final AskShareActivity owner;

    public AskShareSharerCallback(AskShareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast is shown only when the Facebook app package checked here is not
        // installed on the device.
        if (!AppUtil.isAppInstalled(owner, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        owner.showLoading(false);
    }

    @Override
    public void onError(FacebookException exception) {
        owner.showLoading(false);
        ToastUtil.showResShort(R.string.more_social_msg_share_fail);
    }

    @Override
    public void onCancel() {
        owner.showLoading(false);
    }

}
