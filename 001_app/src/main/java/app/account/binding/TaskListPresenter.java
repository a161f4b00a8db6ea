/*
 * Requests user task info and converts each task group into GameTaskItem rows for display.
 * setLoading starts the request, and TaskListCallback calls buildTaskItems once per group, so each
 * group gets its own first and last markers and its own reset time.
 */
package app.account.binding;

import com.syvitia.android.im.core.model.TaskInfo;
import com.syvitia.android.im.core.response.GetUserTaskInfoResp;

import app.game.points.mvp.TaskInfoView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.points.GameTaskItem;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

public class TaskListPresenter extends ActivityDelegateImpl implements TaskInfoView {
    public TaskInfoView.TaskInfoCallback view;

    public TaskListPresenter(TaskInfoView.TaskInfoCallback view) {
        this.view = view;
    }

    @Override
    public void setLoading(boolean isShow) {
        // The request is sent whatever isShow is, always with the value 7.
        CoreProvider.getInstance().getPointsModule().getUserTaskInfo(7, new TaskListCallback(this, getRouter()));
    }

    /**
     * 构建任务列表
     *
     * @param tasks 任务集合
     * @param type  任务类型
     */
    public final List<GameTaskItem> buildTaskItems(TaskInfo[] tasks, int type, GetUserTaskInfoResp response) {
        List<GameTaskItem> list = new ArrayList();
        // Null or empty input yields an empty list, never null.
        if (tasks == null || tasks.length <= 0)
            return list;
        for (int i = 0; i < tasks.length; i++) {
            GameTaskItem ti = new GameTaskItem();
            // Within one group the first item is flagged isFirst and the last isLast; a single
            // task gets both flags.
            if (i == 0) {
                ti.isFirst = true;
            } else {
                ti.isFirst = false;
            }
            if (i == tasks.length - 1) {
                ti.isLast = true;
            } else {
                ti.isLast = false;
            }

            ti.thumb = tasks[i].pcTaskImgUrl;
            ti.title = tasks[i].pcTaskDesc;
            ti.label = tasks[i].pcPointDesc;
            // TaskInfo fields are copied as they stand, including iRewardType into startTime and
            // iSignDays into endTime.
            ti.startTime = tasks[i].iRewardType;
            ti.showType = tasks[i].iShowType;
            ti.itemViewType = type;
            ti.endTime = tasks[i].iSignDays;
            ti.isFinish = tasks[i].iIsFinish;
            ti.tagId = tasks[i].llTagId;
            ti.gameId = tasks[i].iGameId;
            ti.desc = tasks[i].pcProcessDesc;
            // Daily items end at iSysTime plus iLeftLenForResetTimer, for example 1000 + 500 =
            // 1500. Weekly items use the week timer instead, and type 1 leaves lastTime at its
            // default.
            if (type == 0) {
                ti.lastTime = response.iSysTime + response.iLeftLenForResetTimer;
            } else if (type == 2) {
                ti.lastTime = response.iSysTime + response.iLeftLenForResetWeekTimer;
            }
            list.add(ti);
        }
        return list;
    }
}
