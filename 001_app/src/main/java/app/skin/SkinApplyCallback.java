/*
 * Skin load callback for the skin detail screen. Success calls SkinDetailActivity.finishInUse on
 * the held activity, failure shows the failure string as a toast, and start does nothing.
 */
package app.skin;

import com.syvitia.android.fenbevo.ui.skin.SkinDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.skin.callback.SkinLoadCallback;

public class SkinApplyCallback implements SkinLoadCallback {

    public final SkinDetailActivity detailActivity;

    public SkinApplyCallback(SkinDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        SkinDetailActivity.finishInUse(detailActivity);
    }

    @Override
    public void onFailure() {
        ToastUtil.showResMessage(R.string.me_skin_fail_msg, 1);
    }
}
