/*
 * Builds a moment that announces an activity in a union's chat room, stores it and posts it,
 * running in the background with the activity id as its parameter. doInBackground looks up the
 * activity detail and the union first. It then fills a Moment and the MomentActivities record
 * attached to it, saves the moment through the SnsManager and hands it to the post step. The
 * result is -1 when either lookup finds nothing and 0 otherwise.
 */
package app.sns;

import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

public class ActivityMomentTask extends SimpleBackgroundTask<String, Integer> {
    public final SnsManager snsManager;
    public final String unionId;
    /**
     * A String.format pattern that receives the union's chat room name as its only argument.
     */
    public final String contentFormat;

    public ActivityMomentTask(SnsManager snsManager, String param, String unionId, String contentFormat) {
        super(param);
        this.snsManager = snsManager;
        this.unionId = unionId;
        this.contentFormat = contentFormat;
    }

    @Override
    public Integer doInBackground(String activityId) {
        ActivitiesDetail dbActivity = CoreProvider.getInstance().getActivitiesModule().getActivityDetail(activityId);
        UnionInfo dbUnion = MomentUtils.findUnion(unionId);
        // Both lookups must succeed before anything is built, so a missing activity or union
        // leaves the store untouched.
        if (dbActivity == null || dbUnion == null) {
            return -1;
        }

        // One generated id serves as both the client id and the moment id, and the activity record
        // links to the moment through that same id.
        String clientMomentId = MomentUtils.generateClientId();

        Moment dbMoment = new Moment();
        dbMoment.setClientId(clientMomentId);
        dbMoment.setMomentId(clientMomentId);
        dbMoment.setUnionId(unionId);
        dbMoment.setContent(String.format(contentFormat, dbUnion.getPcChatRoomName()));
        dbMoment.setType(1);
        dbMoment.setPrivacy(0);
        dbMoment.setActivityId(activityId);

        MomentActivities mActivities = new MomentActivities();
        mActivities.setActivityId(activityId);
        mActivities.setMomentid(dbMoment.getMomentId());
        mActivities.setType(1);
        mActivities.setBeginTime(dbActivity.getIBeginTime());
        mActivities.setTitle(dbActivity.getTTopic());
        dbMoment.momentActivities = mActivities;

        // The moment is saved before it is posted; the returned 0 does not depend on how the post
        // turns out.
        snsManager.saveMoment(dbMoment);

        SnsManager.postMomentOf(snsManager, dbMoment);

        return 0;
    }
}
