package app.chat.extend.listeners;

import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * <p>
 * Callback for the batch online info request, refreshes the member list and count.
 */
public class BatchOnlineCallback extends CacheHolder<BatchGetOnlineInfoResponse> {

    public final UnionMemberPopup popup;

    public BatchOnlineCallback(UnionMemberPopup popup, RefTracker dataRequester) {
        super(dataRequester);
        this.popup = popup;
    }

    /**
     * The response body is not read; refreshCount rebuilds the list and counts from module data.
     */
    @Override
    public void onEvent2(int errCode, BatchGetOnlineInfoResponse response) {
        popup.refreshCount();
    }
}
