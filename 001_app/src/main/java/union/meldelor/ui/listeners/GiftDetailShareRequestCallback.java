/*
 * Takes contact results for a pending share on the gift detail share screen. A matching update
 * supplies the extra text and starts the share at once; a query result clears busy and shows a
 * service error toast.
 */
package union.meldelor.ui.listeners;

import com.syvitia.android.fenbevo.ui.union.meldelor.GiftDetailShareActivity;
import com.syvitia.android.pelvobex.R;

import app.callback.contact.ContactCallbackAdapter;
import app.parse.util.ToastUtil;

public class GiftDetailShareRequestCallback extends ContactCallbackAdapter {

    private final GiftDetailShareActivity activity;

    public GiftDetailShareRequestCallback(GiftDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactUpdated(String contactName, int count, String nickName, String signature) {
        activity.setBusy(false);
        // The share goes on only when the updated contact name equals the share note; any other
        // update just clears busy.
        if (contactName.equals(GiftDetailShareActivity.getShareNote(activity))) {
            GiftDetailShareActivity.setExtraText(activity, signature);
            GiftDetailShareActivity.triggerShareNow(activity);
        }
    }

    @Override
    public void onContactQueried(int reason, String contactName) {
        activity.setBusy(false);
        ToastUtil.showShort(activity.getString(R.string.common_txt_serviceerror));
    }

}
