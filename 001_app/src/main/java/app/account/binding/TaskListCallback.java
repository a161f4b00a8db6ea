/*
 * Builds the task list shown by TaskListPresenter's view from a task info response, and reports
 * onEmpty when the request fails.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetUserTaskInfoResp;

import app.listener.CacheHolder;
import app.points.GameTaskItem;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class TaskListCallback extends CacheHolder<GetUserTaskInfoResp> {
    private final TaskListPresenter presenter;

    public TaskListCallback(TaskListPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserTaskInfoResp response) {
        if (errCode == 0) {
            // The raw response goes to the view before the list is built.
            presenter.view.onTaskInfo(response);
            List<GameTaskItem> list = new ArrayList<>();
            // Groups are joined in a fixed order: one-time tasks as type 1, then daily as 0, then
            // weekly as 2. A null or empty group adds nothing.
            list.addAll(presenter.buildTaskItems(response.ptOnceTaskInfoList, 1, response));
            list.addAll(presenter.buildTaskItems(response.ptDailyTaskInfoList, 0, response));
            list.addAll(presenter.buildTaskItems(response.ptWeekTaskInfoList, 2, response));
            if (presenter.view != null) {
                presenter.view.onTaskList(list);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onEmpty();
            }
        }
    }
}
