/*
 * Declares a presenter for group activity statistics, with counts of activities, members and
 * guilds, and a callback that receives a status and the stat info.
 */
package group.activity.contract;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface GroupActivityStatView extends ActivityDelegate {

	interface GroupActivityStatCallback {

		void onStatLoaded(int status, GroupActivityStatInfo stats);

	}

	GroupActivityStatInfo getStatInfo();

	String getUnionName();

	void updateStat(long activities, long members,long guilds);

	boolean isMember(long memberCount);

}
