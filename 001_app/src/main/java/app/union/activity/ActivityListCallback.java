/*
 * Handles the reply to a union activity-list request. A failed status shows its mapped error text
 * as a short toast. A good reply sends the total count to the view and hands the response to the
 * presenter so the list can be built.
 */
package app.union.activity;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ActivityListCallback extends CacheHolder<GetGroupActivityListResponse> {
    public final UnionActivityPresenter presenter;
    public final long unionId;

    public ActivityListCallback(UnionActivityPresenter presenter, RefTracker tracker, long unionId) {
        super(tracker);
        this.presenter = presenter;
        this.unionId = unionId;
    }

    @Override
    public void onEvent2(int status, GetGroupActivityListResponse response) {
        // This branch takes a non-zero status, a null response or a negative iTotalCount. Only the
        // non-zero status case can toast, and only when ErrorMessages returns non-empty text.
        if (status != 0 || response == null || response.iTotalCount < 0) {
            if (status != 0) {
                String message = ErrorMessages.get(status);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShort(message);
                    return;
                }
                return;
            }
            return;
        }

        if (UnionActivityPresenter.getView(this.presenter) != null) {
            // The long total is narrowed to int, so a total above Integer.MAX_VALUE wraps. The
            // count is sent as 0 here.
            UnionActivityPresenter.getView(this.presenter).onCountChanged((int) response.iTotalCount, 0);
            UnionActivityPresenter.applyActivityList(this.presenter, this.unionId, response);
        }
    }
}
