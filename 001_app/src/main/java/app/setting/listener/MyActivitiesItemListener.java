/*
 * Routes the three per-item buttons of MyActivitiesAdapter on MyActivitiesActivity. Each first
 * asks the presenter whether the item's chat room is still valid. If it is, the handler opens the
 * posts page, the post composer or the activity detail; if not, it shows the dissolved-room
 * dialog. The position argument is not used.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;
import com.syvitia.android.fenbevo.ui.sns.ActivitiesPageActivity;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import app.analytics2.IGGAgent;
import app.sns.add.listener.SnsAddNavigator;
import app.ui.adapter.MyActivitiesAdapter;

public class MyActivitiesItemListener implements MyActivitiesAdapter.ActivityActionListener {
    private final MyActivitiesActivity activity;

    public MyActivitiesItemListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPostsClick(MyActivitiesInfo info, int position) {
        if (activity.getPresenter().isChatRoomValid(info.getIChatRoomId())) {
            // The posts page gets the room id as a string, plus the activity id, topic and begin
            // time of the item.
            ActivitiesPageActivity.start(activity, String.valueOf(info.getIChatRoomId()),
                    info.getLlActivityId(), info.getTTopic(), info.getIBeginTime());
        } else {
            MyActivitiesActivity.showDissolvedDialogFor(activity);
        }
    }

    @Override
    public void onPublishPostsClick(MyActivitiesInfo info, int position) {
        if (activity.getPresenter().isChatRoomValid(info.getIChatRoomId())) {
            IGGAgent.getInstance().onEvent("04020254");
            // Only publishing logs an analytics event, and only after the room check passes; -1
            // and true are handed to SnsAddNavigator unchanged.
            SnsAddNavigator.openActivityPost(activity, -1, String.valueOf(info.getIChatRoomId()),
                    info.getLlActivityId(), info.getTTopic(), info.getIBeginTime(), true);
        } else {
            MyActivitiesActivity.showDissolvedDialogFor(activity);
        }
    }

    @Override
    public void onDetailClick(MyActivitiesInfo info, int position) {
        if (activity.getPresenter().isChatRoomValid(info.getIChatRoomId())) {
            // The detail screen receives the room id unconverted, unlike the two string-based
            // calls above.
            UnionAcitiviesDetailActivity.start(activity, info.getLlActivityId(), info.getIChatRoomId(), false);
        } else {
            MyActivitiesActivity.showDissolvedDialogFor(activity);
        }
    }
}
