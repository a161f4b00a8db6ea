/*
 * Backs the activity template and publishing screen. It keeps the room id, the activity id being
 * edited and a send-moment flag. It loads templates on a background thread and delivers them on
 * the UI thread, decides whether the current user manages the room, and creates or updates
 * activities through the activities module. Callback classes read its fields through the static
 * accessors and report to the view given at construction. setRoomId, and setActivityId for
 * updates, must be called before publishing, because the requests read the stored values.
 */
package app.group.activity.presenter;

import android.content.Context;

import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import app.chat.room.MomentUtils;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import app.chatroom.union.UnionModule;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import bolts.Task;
import group.activity.contract.ActivityTemplateView;

public class ActivityTemplatePresenter extends ActivityDelegateImpl implements ActivityTemplateView {


    public Context mContext;
    public ActivityTemplateCallback view;
    /**
     * False until a MomentToggleListener registered by clearRecent copies in the SNS flag.
     */
    public boolean sendMoment;
    /**
     * 0 until setRoomId is called; every room-based request and check reads it.
     */
    public long mRoomId;
    public String activityId;

    public ActivityTemplatePresenter(Context context, ActivityTemplateCallback view) {
        this.mContext = context;
        this.view = view;
    }

    /**
     * Reads from the context given at construction; the post callbacks use it for the moment text.
     */
    public final String getString(int resId) {
        return mContext.getString(resId);
    }

    public static ActivityTemplateCallback getViewOf(ActivityTemplatePresenter presenter) {
        return presenter.view;
    }

    public static Context getContextOf(ActivityTemplatePresenter presenter) {
        return presenter.mContext;
    }

    public static long getPresenterRoomId(ActivityTemplatePresenter presenter) {
        return presenter.mRoomId;
    }

    public static String getActivityId(ActivityTemplatePresenter presenter) {
        return presenter.activityId;
    }

    public static boolean setSendMoment(ActivityTemplatePresenter presenter, boolean sendMoment) {
        presenter.sendMoment = sendMoment;
        return sendMoment;
    }

    public static String getStringOf(ActivityTemplatePresenter presenter, int resId) {
        return presenter.getString(resId);
    }

    @Override
    public void clearRecent() {
        // Registers a MomentToggleListener with the SNS module through addRequest; later flag
        // changes update sendMoment.
        addRequest(CoreProvider.getInstance().getSnsModule(), new MomentToggleListener(this));
    }

    @Override
    public void loadTemplates() {
        // LocalTemplateLoader runs on a background thread, and TemplateLoadContinuation hands its
        // list to the view on the UI thread.
        Task.callInBackground(new LocalTemplateLoader(this)).continueWith(new TemplateLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean hasLocalTemplate() {
        // The union is looked up by the room id converted to a string.
        return MomentUtils.findUnion(String.valueOf(getRoomId())) != null;
    }

    @Override
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public boolean isRoomAdmin() {

        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        GameRoomModule gameRoomModule = CoreProvider.getInstance().getGameRoomModule();
        long roomId=getRoomId();
        // A cached game room decides by its manager check. Otherwise the union module decides, and
        // a room known to neither returns false. Example: an uncached room that has a union
        // returns isMemberManager for the current user name.
        if (gameRoomModule.isRoomCached(roomId)) {
            return gameRoomModule.isManagerOf(roomId,userName);
        } else {
            UnionModule unionModule = CoreProvider.getInstance().getUnionModule();
            if (unionModule.hasUnion(roomId)) {
                return unionModule.isMemberManager(roomId, userName);
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isSendMoment() {
        return sendMoment;
    }

    @Override
    public void publishTemplate(ActivitiesTemplate template, int type, boolean postMoment, String text) {
        // The template's active time is divided by 1000 before sending, so 90000 becomes 90, while
        // the remind time goes unchanged. The callback keeps the template so it can read its
        // send-moment flag when the result arrives.
        CoreProvider.getInstance().getActivitiesModule().updateActivity(activityId, template.getActiveTitle(), template.getActiveDiscription()
                , template.getActiveTime() / 1000, template.getRemindTime(), 1L, 1L, mRoomId, type, postMoment, text
                , new ActivityUpdateCallback(this, getRouter(), template));
    }

    @Override
    public void createActivity(String title, String discription, long beginTime, long endTime, boolean postMoment, int type, boolean pushSwitch, String text) {
        // postMoment is not passed to the module; ActivityPostCallback keeps it and uses it to
        // decide whether to post a moment after success.
        CoreProvider.getInstance().getActivitiesModule().createActivity(mRoomId, title, discription, beginTime, endTime, pushSwitch, text, type, new ActivityPostCallback(this, getRouter(), postMoment));
    }

    @Override
    public void deleteTemplate(ActivitiesTemplate template) {
        CoreProvider.getInstance().getActivitiesModule().deleteTemplate(template);
    }

    @Override
    public void addTemplate(ActivitiesTemplate template) {
        CoreProvider.getInstance().getActivitiesModule().insertTemplate(template);
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }
}
