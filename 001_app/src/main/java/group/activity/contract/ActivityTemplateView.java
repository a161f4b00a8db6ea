/*
 * Declares the template presenter's operations and the callback that receives loaded templates and
 * the result of posting an activity.
 */
package group.activity.contract;

import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface ActivityTemplateView extends ActivityDelegate {

	interface ActivityTemplateCallback {

		void onTemplatesLoaded(List<ActivitiesTemplate> templates);

		/**
		 * activityId can be null; ActivityUpdateCallback passes null when no response arrived.
		 */
		void onPostResult(int result, String activityId);
	}

	void loadTemplates();

	boolean hasLocalTemplate();

	void setActivityId(String activityId);

	boolean isRoomAdmin();

	boolean isSendMoment();

	/**
	 * ActivityTemplatePresenter names the last three parameters type, postMoment and text, and
	 * sends them in that order.
	 */
	void publishTemplate(ActivitiesTemplate template, int remindType, boolean pushSwitch, String remindTime);

	void createActivity(String title, String discription, long beginTime, long endTime, boolean postMoment, int remindType, boolean pushSwitch, String remindTime);

	void deleteTemplate(ActivitiesTemplate template);

	void addTemplate(ActivitiesTemplate template);

	long getRoomId();

	void setRoomId(long roomId);

}
