/*
 * Handles a channel status sync reply. The synced items are converted into ChatVideoStatusBean
 * entries, using the presenter's self name. If hasActiveOtherMember accepts the raw items, the
 * presenter leaves the channel with false; otherwise the converted list replaces the member list.
 * Errors show a toast and call onError only while a view is attached.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;

import java.util.Arrays;
import java.util.List;

public class SyncStatusCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;

    public SyncStatusCallback(WarChannelPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int icode, WarVoipChannelOpResp response) {
        if (icode == 0 && response != null) {
            // ptSyncList must be non-null: Arrays.asList throws on a null array. The list is
            // copied back into a new array of the same size for convertStatusItems.
            List<VoipStatusItem> itemList = Arrays.asList(response.ptSyncList);
            VoipStatusItem[] items = itemList.toArray(new VoipStatusItem[itemList.size()]);
            List<ChatVideoStatusBean> statusList = presenter.convertStatusItems(items, WarChannelPresenter.getSelfName(presenter));
            if (presenter.hasActiveOtherMember(itemList)) {
                presenter.leaveChannel(false);
            } else {
                presenter.updateMemberList(statusList);
            }
        } else if (WarChannelPresenter.getView(presenter) != null) {
            String errorMsg = ErrorMessages.get(icode);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(errorMsg);
            }
            WarChannelPresenter.getView(presenter).onError();
        }
    }
}
