/*
 * Delegate that toggles a loading state. Its callback receives the raw task info response, the
 * task item list or an empty notice.
 */
package app.game.points.mvp;

import com.syvitia.android.im.core.response.GetUserTaskInfoResp;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;
import app.points.GameTaskItem;

public interface TaskInfoView extends ActivityDelegate {

    void setLoading(boolean isLoad);

    interface TaskInfoCallback {
        void onTaskInfo(GetUserTaskInfoResp taskInfoResp);

        void onTaskList(List<GameTaskItem> list);

        void onEmpty();
    }
}
