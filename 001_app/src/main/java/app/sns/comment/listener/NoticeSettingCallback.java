/*
 * Callback for saving notice settings. Each of its three callbacks first hides the activity's
 * loading state. onLoadFinished and onErrorCode then show a success or a failure toast.
 * onStateChanged copies four flags to the screen's four switches in order.
 */
package app.sns.comment.listener;

import app.parse.util.ToastUtil;
import app.sns.moment.MomentPageView;

import com.syvitia.android.fenbevo.ui.sns.comment.NoticeSettingActivity;
import com.syvitia.android.pelvobex.R;

public final class NoticeSettingCallback implements MomentPageView.MomentPageListener {

    private final NoticeSettingActivity activity;

    public NoticeSettingCallback(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.me_privacy_tips_savesucces);
    }

    @Override
    public void onStateChanged(boolean b1, boolean b2, boolean b3, boolean b4) {
        activity.showLoading(false);
        NoticeSettingActivity.getFirstSwitch(activity).setRightSwitch(b1);
        NoticeSettingActivity.getSecondSwitch(activity).setRightSwitch(b2);
        NoticeSettingActivity.getThirdSwitch(activity).setRightSwitch(b3);
        NoticeSettingActivity.getFourthSwitch(activity).setRightSwitch(b4);
    }

    @Override
    public void onErrorCode(int code) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.me_privacy_tips_savefail);
    }
}
