/*
 * Runs after the background template load and hands the loaded list to the presenter's view, if
 * one is set.
 */
package app.group.activity.presenter;

import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

public class TemplateLoadContinuation implements Continuation<List<ActivitiesTemplate>, Object> {

	public final ActivityTemplatePresenter presenter;

	public TemplateLoadContinuation(ActivityTemplatePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object then(Task<List<ActivitiesTemplate>> task) throws Exception {
		if(ActivityTemplatePresenter.getViewOf(presenter) != null) {
			// A load that failed has no result, so the view receives null in that case.
			ActivityTemplatePresenter.getViewOf(presenter).onTemplatesLoaded(task.getResult());
		}
		return null;
	}
}
