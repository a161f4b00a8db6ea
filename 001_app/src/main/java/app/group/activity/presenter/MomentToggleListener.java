/*
 * Copies the isWork value of SNS flag changes into the presenter's sendMoment; the room id and
 * locked flag are ignored.
 */
package app.group.activity.presenter;

import app.listener.sns.SnsListenerImpl;

public class MomentToggleListener extends SnsListenerImpl {

	public final ActivityTemplatePresenter presenter;

	public MomentToggleListener(ActivityTemplatePresenter presenter) {
		this.presenter = presenter;

	}

	@Override
	public void onSnsFlagChanged(String roomId, boolean locked, boolean isWork) {
		ActivityTemplatePresenter.setSendMoment(presenter, isWork);
	}
}
