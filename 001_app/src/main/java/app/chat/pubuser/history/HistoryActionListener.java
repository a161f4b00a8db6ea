/*
 * Connects the load-more container to the history screen. Each time the container asks for more
 * rows, it calls PublicHistoryMsgActivity.triggerLoadMessages on the held activity, the same entry
 * point the pull-refresh handler uses.
 */
package app.chat.pubuser.history;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class HistoryActionListener implements LoadMoreHandler {

	public final PublicHistoryMsgActivity activity;
	
	public HistoryActionListener(PublicHistoryMsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(LoadMoreContainer event) {
		PublicHistoryMsgActivity.triggerLoadMessages(activity);
	}

}
