/*
 * Receives the result of a public-user history request and writes it into the activity's state and
 * views. On error, it tells the pull controller that the load failed. On success, it stores the
 * next skip id and the unfollowed flag, appends the messages to the adapter, and then chooses
 * between the empty view and the list.
 */
package app.chat.pubuser.history;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

import report.pubuser.PubUserReport;

/**
 * Data Listener
 */
public class HistoryDataCallback implements PubUserReport.ReportListener {

	public final PublicHistoryMsgActivity activity;
	
	public HistoryDataCallback(PublicHistoryMsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode) {
		// When the activity has no controller, there is nothing to notify. The error code itself
		// is not used.
		if (PublicHistoryMsgActivity.getPtrController(activity) != null) {
			PublicHistoryMsgActivity.getPtrController(activity).onLoadFailed();
		}
	}

	@Override
	public void onMsgsLoaded(long nextMsgId, List<ChatMsg> chatMsgsList, boolean isUnfollowed) {
		PublicHistoryMsgActivity.getPtrFrame(activity).cN();
		
		PublicHistoryMsgActivity.setNextSkip(activity, nextMsgId);
		PublicHistoryMsgActivity.setUnfollowed(activity, isUnfollowed);
		
		PublicHistoryMsgActivity.getMessageAdapter(activity).addMessages(chatMsgsList);
		
		//check if load more.
		if (PublicHistoryMsgActivity.getNextSkip(activity) == 0) {
			// The skip read back here is the nextMsgId stored just above. A value of 0 calls
			// triggerShowEmpty; any other value calls showTip(true, "").
			PublicHistoryMsgActivity.triggerShowEmpty(activity);
		} else {
			PublicHistoryMsgActivity.showTip(activity, true, "");
		}
		
		// Emptiness is judged by the adapter's total after the append, not by this page alone. A
		// page of zero messages added to earlier rows still leaves the list visible.
		if (PublicHistoryMsgActivity.getMessageAdapter(activity).getCount() == 0) {
			PublicHistoryMsgActivity.getPtrFrame(activity).setVisibility(View.GONE);
			activity.showEmptyView();
		} else {
			activity.showLoading(false);
		}
	}

}
