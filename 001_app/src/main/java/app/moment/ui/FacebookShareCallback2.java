/*
 * Receives the outcome of a Facebook share started from the detail activity. On success it asks
 * the activity to load share data and hands the result to a ShareResultListener, which finishes
 * reporting and clears loading. Error and cancel clear loading here, and only error shows a
 * failure toast.
 */
package app.moment.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class FacebookShareCallback2 implements FacebookCallback<Sharer.Result> {
    public final SnsDetailActivity activity;

    public FacebookShareCallback2(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.loadShareBean(new ShareResultListener(FacebookShareCallback2.this));
    }

    @Override
    public void onError(FacebookException error) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.more_social_msg_share_fail);
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }
}
