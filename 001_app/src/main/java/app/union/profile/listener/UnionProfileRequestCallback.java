/*
 * Receives contact-module replies for the share screen and hides its waiting dialog on each reply.
 */
package app.union.profile.listener;

import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.callback.contact.ContactCallbackAdapter;

public class UnionProfileRequestCallback extends ContactCallbackAdapter {
    public final UnionProfileShareActivity activity;

    public UnionProfileRequestCallback(UnionProfileShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactUpdated(final String userName, int result, final String nickName, final String imageUrl) {
        activity.showWaitingDialog(false);
        // A reply matches only when its user name equals the sign that UnionShareMenuListener's
        // Facebook branch saved. On a match the image URL is stored and sharing finishes. userName
        // must be non-null.
        if (userName.equals(UnionProfileShareActivity.getSavedQrPath(activity))) {
            UnionProfileShareActivity.setImageUrl3(activity, imageUrl);
            UnionProfileShareActivity.finishShare(activity);
        }
    }

    @Override
    public void onContactQueried(int result, String image) {
        // A query result always ends in the service-error toast, whatever the result holds.
        activity.showWaitingDialog(false);
        ToastUtil.showShort(activity.getString(R.string.common_txt_serviceerror));
    }
}
