package app.chat.pubuser.history;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * PubuserHistory Pull Refresh Handler
 */
public class HistoryRefreshHandler extends PtrDefaultHandler {

	public final PublicHistoryMsgActivity activity;
	
	public HistoryRefreshHandler(PublicHistoryMsgActivity activity) {
		this.activity = activity;
	}
	
	// Pulling is only allowed while the list is still empty.
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Once the adapter holds any message, pulling is refused; otherwise the check goes to
		// PtrDefaultHandler.checkContentCanBePulledDown with the activity's list view in place of the passed content view.
		if (PublicHistoryMsgActivity.getMessageAdapter(activity).getCount() > 0) {
			return false;
		}
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,
				PublicHistoryMsgActivity.getListView(activity),
				header);
	}

	// Refresh started: load the messages.
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		PublicHistoryMsgActivity.triggerLoadMessages(activity);
	}

}
