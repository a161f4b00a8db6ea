package app.chat.pubuser.history;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * PubuserHistory Pull Refresh Handler
 */
public class HistoryRefreshHandler extends f_2 {

	public final PublicHistoryMsgActivity activity;
	
	public HistoryRefreshHandler(PublicHistoryMsgActivity activity) {
		this.activity = activity;
	}
	
	// Pulling is only allowed while the list is still empty.
	@Override
	public boolean a(PtrFrameLayout frame, View content, View header) {
		// Once the adapter holds any message, pulling is refused; otherwise the check goes to
		// f_2.b with the activity's list view in place of the passed content view.
		if (PublicHistoryMsgActivity.getMessageAdapter(activity).getCount() > 0) {
			return false;
		}
		return f_2.b(frame,
				PublicHistoryMsgActivity.getListView(activity),
				header);
	}

	// Refresh started: load the messages.
	@Override
	public void e(PtrFrameLayout frame) {
		PublicHistoryMsgActivity.triggerLoadMessages(activity);
	}

}
