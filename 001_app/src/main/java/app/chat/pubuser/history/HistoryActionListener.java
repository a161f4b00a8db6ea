package app.chat.pubuser.history;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class HistoryActionListener implements d_2 {

	public final PublicHistoryMsgActivity activity;
	
	public HistoryActionListener(PublicHistoryMsgActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Every event, whatever it carries, starts the same message load as a pull refresh.
	 */
	@Override
	public void a(a_2 event) {
		PublicHistoryMsgActivity.triggerLoadMessages(activity);
	}

}
