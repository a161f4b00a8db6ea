/*
 * Handles the reply that lists a room's group activities. A successful reply with a non-negative
 * total shows that total with a second count of zero, then hands the response to the presenter for
 * further loading; both steps happen only while a view is attached. A nonzero error code shows its
 * message when one exists. A zero code with a null body or a negative total does nothing.
 */
package app.gameroom.profile.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

public class GroupActivityListCallback extends CacheHolder<GetGroupActivityListResponse> {

	public final UnionProfilePresenter presenter;
	public final long roomId;

	public GroupActivityListCallback(final UnionProfilePresenter presenter,
									 final RefTracker tracker,
									 final long roomId) {
		super(tracker);
		this.presenter = presenter;
		this.roomId = roomId;
	}

	@Override
	public void onEvent2(final int errCode, final GetGroupActivityListResponse response) {
		if (errCode == 0 && response != null && response.iTotalCount >= 0) {
			if (UnionProfilePresenter.getView(presenter) != null) {
				UnionProfilePresenter.getView(presenter).showActivityCount((int) response.iTotalCount, 0);
				UnionProfilePresenter.loadActivitiesFor(presenter, roomId, response);
			}
		} else if (errCode != 0) {
			String msg = ErrorMessages.get(errCode);
			if (!TextUtils.isEmpty(msg)) {
				ToastUtil.showShort(msg);
			}
		}
	}
}
