/*
 * Copies the reward code from the receiver's current record to the clipboard on each click and
 * confirms it with a short toast. The record is read again on every click.
 */
package union.meldelor.ui.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

public class CopyRewardCodeListener implements View.OnClickListener {

    private final MeldeLorDetailsActivity activity;

    public CopyRewardCodeListener(MeldeLorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReceiveRecord record = MeldeLorDetailsActivity.getReceiver(activity).record;
        // A missing record or missing gift info ends the click with nothing copied and no toast.
        if (record == null) {
            return;
        }
        GiftInfo mGiftInfo = record.tGiftInfo;
        if (mGiftInfo == null) {
            return;
        }

        IntentUtils.copyToClipboard(activity, mGiftInfo.pcRewordCode);
        ToastUtil.showResShort(R.string.common_toast_copy);
    }

}
