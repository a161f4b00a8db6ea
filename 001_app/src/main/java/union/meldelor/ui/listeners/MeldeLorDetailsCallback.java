/*
 * Turns the receive view's events into changes on the details screen, using the activity's static
 * accessors for its views and receiver state. onReceiveInfo is the main path: it stores the
 * receiver, schedules the main layout to appear no sooner than a second after the start time,
 * shows any claimed code, and fills in creator data from the union member list. It then shows the
 * counts and the receiver list. onUpdated and onUpdateFailed both end the busy state that
 * GiftRevokeConfirmListener sets.
 */
package union.meldelor.ui.listeners;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.union.meldelor.MeldeLorReceiveView;
import album.media.AvatarUrls;

import java.util.List;

public class MeldeLorDetailsCallback implements MeldeLorReceiveView.ReceiveListener {

    /**
     * Package-private so that GiftDetailRefreshRunnable can reach the activity from the posted
     * task.
     */
    final MeldeLorDetailsActivity activity;

    public MeldeLorDetailsCallback(MeldeLorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdated() {
        MeldeLorDetailsActivity.setBusy(activity, false);
        // After a successful update, the title's right image is hidden and the count line shows
        // the revoke notice, just as in onReceived.
        activity.setTitleRightImageVisibility(View.GONE);
        MeldeLorDetailsActivity.getCountView(activity).setText(R.string.group_txt_giftrevoke_notice);
        IGGAgent.getInstance().onEvent("01030010");
    }

    @Override
    public void onSoldOut() {
        // Sold out sets the run-out flag and replaces the code layout with the result text.
        MeldeLorDetailsActivity.setGiftRunOut(activity, true);
        MeldeLorDetailsActivity.getResultLayout(activity).setVisibility(View.GONE);
        MeldeLorDetailsActivity.getResultView(activity).setVisibility(View.VISIBLE);
        MeldeLorDetailsActivity.getResultView(activity).setText(R.string.group_txt_giftrunout);
        MeldeLorDetailsActivity.getReceiveDescView(activity).setText(R.string.group_txt_giftrunout_24h);
    }

    @Override
    public void onExpired() {
        MeldeLorDetailsActivity.getResultLayout(activity).setVisibility(View.GONE);
        MeldeLorDetailsActivity.getResultView(activity).setVisibility(View.VISIBLE);
        // Unlike onSoldOut, this leaves the run-out flag alone; the activity's limit is inserted
        // into the cannot-get text.
        MeldeLorDetailsActivity.getResultView(activity).setText(activity.getString(R.string.group_txt_giftcantget, String.valueOf(MeldeLorDetailsActivity.getLimit(activity))));
        MeldeLorDetailsActivity.getReceiveDescView(activity).setText(R.string.group_txt_giftrunout_24h);
    }

    @Override
    public void onUpdateFailed(int code) {
        MeldeLorDetailsActivity.setBusy(activity, false);
    }

    @Override
    public void onReceiveInfo(MeldeLorReceiver receiver, List<ReceiveRecord> receiveRecords, boolean back) {
        // Loading turns off at once, but the main layout stays hidden until the delayed runnable
        // shows it.
        activity.showLoading(false);
        MeldeLorDetailsActivity.setReceiver(activity, receiver);

        // Keep the loading state until at least one second has passed since the start time
        float delayMillis = 1000.0F - (System.currentTimeMillis() - MeldeLorDetailsActivity.getStartTime(activity));
        // A start time 300 ms ago gives a 700 ms delay; 1500 ms ago gives -500, which is clamped
        // to 0 so the runnable is posted with no delay.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        MeldeLorDetailsActivity.getHandler(activity).postDelayed(new GiftDetailRefreshRunnable(this), (int) delayMillis);

        // A non-null record replaces the result text with the code layout, showing the record's
        // reward code, the 24h redeem text and the opened image.
        if (MeldeLorDetailsActivity.getReceiver(activity).record != null) {
            MeldeLorDetailsActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
            MeldeLorDetailsActivity.getResultView(activity).setVisibility(View.GONE);
            MeldeLorDetailsActivity.getCodeView(activity).setText(MeldeLorDetailsActivity.getReceiver(activity).record.tGiftInfo.pcRewordCode);
            MeldeLorDetailsActivity.getReceiveDescView(activity).setText(R.string.group_txt_redeemcode_24h);
            MeldeLorDetailsActivity.getImageView(activity).setImageResource(R.drawable.ic_meldelor_open);
        }

        // When the creator is found among the union's members, that member's avatar url, display
        // name and sex overwrite the receiver's values; otherwise the receiver's own values are
        // used below.
        UnionMemberInfo mUnionMemberInfo = CoreProvider.getInstance().getUnionModule().getMember(
                MeldeLorDetailsActivity.getUnionId(activity), MeldeLorDetailsActivity.getCreatorName(activity)
        );
        if (mUnionMemberInfo != null) {
            MeldeLorDetailsActivity.getReceiver(activity).headUrl = AvatarUrls.memberAvatarSmallUrl(mUnionMemberInfo);
            MeldeLorDetailsActivity.getReceiver(activity).pcCreatorNickName = ContactHelper.getDisplayName(mUnionMemberInfo.getUserName(), mUnionMemberInfo.getNickName());
            MeldeLorDetailsActivity.getReceiver(activity).sex = mUnionMemberInfo.getSex();
        }

        MeldeLorDetailsActivity.getCreatorAvatar(activity).loadAvatar(MeldeLorDetailsActivity.getReceiver(activity).pcCreatorUserName, MeldeLorDetailsActivity.getReceiver(activity).sex, MeldeLorDetailsActivity.getReceiver(activity).headUrl);
        MeldeLorDetailsActivity.getIssuerNameView(activity).setText(MeldeLorDetailsActivity.getReceiver(activity).pcCreatorNickName);

        // On a back load the count line is left as it is. Otherwise, for example, iBagsCount 10
        // and iCount 3 give the total text for 10, then two spaces, then the left text for 7 in
        // parentheses.
        if (!back) {
            StringBuilder str = new StringBuilder();
            str.append(activity.getString(R.string.group_txt_giftnumber_2, String.valueOf(MeldeLorDetailsActivity.getReceiver(activity).iBagsCount)));
            str.append(String.format("  (%s)", activity.getString(R.string.group_txt_giftleft, String.valueOf(MeldeLorDetailsActivity.getReceiver(activity).iBagsCount - MeldeLorDetailsActivity.getReceiver(activity).iCount))));

            MeldeLorDetailsActivity.getCountView(activity).setText(str.toString());
        }
        
        MeldeLorDetailsActivity.getReceiverAdapter(activity).setItems(receiveRecords);
        // setListViewHeight runs after setItems, so it sees the new rows.
        MeldeLorDetailsActivity.setListViewHeight(MeldeLorDetailsActivity.getReceiverList(activity));
    }

    @Override
    public void onLoadFailed(int code) {
        // With no receiver stored yet, the whole screen shows its empty state; once a receiver
        // exists, only a toast for the code appears and the shown data stays.
        if (MeldeLorDetailsActivity.getReceiver(activity) == null) {
            activity.showEmptyState();
        } else {
            ToastUtil.showShort(ErrorMessages.get(code));
        }
    }

    @Override
    public void onReceived() {
        // With no record, the result layout, result text and receive description are all hidden;
        // with a record they stay. In both cases the title image is hidden and the revoke notice
        // is shown.
        if (MeldeLorDetailsActivity.getReceiver(activity) != null) {
            if (MeldeLorDetailsActivity.getReceiver(activity).record == null) {
                MeldeLorDetailsActivity.getResultLayout(activity).setVisibility(View.GONE);
                MeldeLorDetailsActivity.getResultView(activity).setVisibility(View.GONE);
                MeldeLorDetailsActivity.getReceiveDescView(activity).setVisibility(View.GONE);
            }
        }
        activity.setTitleRightImageVisibility(View.GONE);
        MeldeLorDetailsActivity.getCountView(activity).setText(R.string.group_txt_giftrevoke_notice);
    }

}
