/*
 * Presenter for picking activity templates and for creating or editing a group activity in the
 * room set through setRoomId. loadTemplates reads the saved templates on a background thread,
 * rewrites built-in ones into the current language or seeds five on a user's first use, and then
 * shows the list on the UI thread. createActivity builds a PostGroupActivityRequest, and
 * updateActivity goes through the module's updateGroupActivity. Both can post a moment on code 0
 * and report the result through onActivityPosted. mRoomId is read by the create, update, binding
 * and admin calls, so setRoomId has to come before them.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.PostGroupActivityRequest;
import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.GroupActivityView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.PostGroupActivityCallback;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity2.GroupActivityPresenter
 * @Description: 创建/编辑群活动任务
 */
public final class GroupActivityPresenter extends PresenterDelegate implements GroupActivityView {

    /**
     * Used for string and array resources, including from the background thread in loadTemplates,
     * and for the moment text in the result callbacks.
     */
    Context mContext;
    /**
     * May be null, in which case template lists and post results are not delivered.
     */
    GroupActivityTemplateListener view;
    /**
     * Stays 0 until setRoomId is called.
     */
    long mRoomId;
    /**
     * Holds the activity id given to setActivityName. updateActivity sends it as the activity to
     * change and also uses it for the moment and the reported result.
     */
    String activityName;
    /**
     * This stays false until the moment module's check callback from onActivityReady delivers a
     * value.
     */
    boolean sendMomentEnabled;

    public GroupActivityPresenter(Context context, GroupActivityTemplateListener view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void loadTemplates() {
        // The template work runs off the main thread through Bolts, and the continuation below
        // delivers the result on Task.UI_THREAD_EXECUTOR.
        Task.callInBackground(new Callable<List<ActivitiesTemplate>>() {
            @Override
            public List<ActivitiesTemplate> call() throws Exception {
                List<ActivitiesTemplate> listTemp = CoreModuleHolder.getInstance().getActivityModule().getActivityTemplates();
                List<ActivitiesTemplate> list = new ArrayList<ActivitiesTemplate>();
                // With no current user name, none of the branches run and the view is shown an
                // empty list.
                String curUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                if (curUserName != null) {
                    String languageCode = MingleConfig.getLanguageCode();
                    // Both arrays are indexed by the template's 1-based number minus one, so the
                    // titles and contents must stay in the same order.
                    String[] titles = mContext.getResources().getStringArray(R.array.local_templete_titles);
                    String[] contents = mContext.getResources().getStringArray(R.array.local_templete_contents);
                    // There are three outcomes here: saved templates are localized and returned,
                    // or none are saved and this user was never seeded so five are created, or
                    // none are saved after seeding so the list stays empty.
                    if (listTemp != null && listTemp.size() > 0) {
                        boolean isChanged = false;
                        for (ActivitiesTemplate templates : listTemp) {
                            if (!TextUtils.isEmpty(templates.getLocalInfo())) {
                                // 本地模板信息格式："序号,语言"，语言变化时按当前语言重新取标题和内容
                                String[] local = templates.getLocalInfo().split(",");
                                // Worked example: local info "3,en" with current code "fr" takes
                                // titles[2] and contents[2] and stores "3,fr". With current code
                                // "en", the template is kept as it is.
                                int localTitle = ValueUtils.parseInt(local[0]);
                                if (local[1].equals(languageCode)) {
                                    list.add(templates);
                                } else {
                                    templates.setActiveTitle(titles[(localTitle - 1)]);
                                    templates.setActiveDiscription(contents[(localTitle - 1)]);
                                    templates.setLocalInfo(String.format("%s,%s", localTitle, languageCode));
                                    list.add(templates);

                                    isChanged = true;
                                }
                            } else {
                                // User-made templates have no local info and pass through
                                // untouched.
                                list.add(templates);
                            }
                        }
                        // The whole list is saved back only when at least one built-in template
                        // was rewritten into the new language.
                        if (isChanged) {
                            CoreModuleHolder.getInstance().getActivityModule().saveTemplates(list);
                        }
                    }
                    else if (!MingleConfig.getInstance().getBoolean("inited_active_templete_" + curUserName, false)){
                        if (mContext != null) {
                            int[] remindTime = mContext.getResources().getIntArray(R.array.remind_time_list);
                            // The five defaults take the first five titles and contents, no
                            // moment, and the third entry of remind_time_list as reminder. Their
                            // local info runs from "1,code" to "5,code".
                            for (int i = 0; i < 5; i++) {
                                ActivitiesTemplate templates = new ActivitiesTemplate();
                                templates.setActiveTitle(titles[i]);
                                templates.setActiveDiscription(contents[i]);
                                templates.setIsSendMoment(false);
                                templates.setRemindTime((long) remindTime[2]);
                                templates.setLocalInfo(String.format("%s,%s", i + 1, languageCode));
                                list.add(templates);
                            }
                            CoreModuleHolder.getInstance().getActivityModule().saveTemplates(list);
                            // The flag is set and committed only after the seeded templates have
                            // been saved.
                            MingleConfig.getInstance().putBoolean("inited_active_templete_" + curUserName, true);
                            MingleConfig.getInstance().commit();
                        }
                    }
                }
                return list;
            }
        }).continueWith(new Continuation<List<ActivitiesTemplate>, Object>() {
            @Override
            public Object then(Task<List<ActivitiesTemplate>> task) throws Exception {
                if (view != null) {
                    view.showTemplates(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void setRoomId(long id) {
        mRoomId = id;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setActivityName(String activityId) {
        activityName = activityId;
    }

    @Override
    public void deleteTemplate(ActivitiesTemplate templates) {
        CoreModuleHolder.getInstance().getActivityModule().deleteTemplate(templates);
    }

    @Override
    public void saveTemplate(ActivitiesTemplate templates) {
        CoreModuleHolder.getInstance().getActivityModule().saveTemplate(templates);
    }

    @Override
    public void updateActivity(final ActivitiesTemplate templates, int remindTime, boolean isExt, String extContent) {
        // The reminder time sent comes from the template, not from the remindTime argument, and
        // the active time is divided by 1000 (90000 becomes 90). This call passes 1L where
        // updateActivityStatus passes 2L.
        CoreModuleHolder.getInstance().getActivityModule().updateGroupActivity(activityName,
                templates.getActiveTitle(), templates.getActiveDiscription(), templates.getActiveTime() / 1000, templates.getRemindTime(), 1L, 1L, mRoomId, 0, isExt, extContent,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int code, Object data) {
                        UpdateGroupActivityResponse response = (UpdateGroupActivityResponse) data;

                        // A moment is created only when the template asks for one and the update
                        // returned code 0. The room id goes in as a string and the stored activity
                        // id as the activity.
                        if (templates.getIsSendMoment() && code == 0) {
                            CoreModuleHolder.getInstance().getMomentModule().createActivityMoment(mRoomId + "", activityName, mContext.getString(R.string.group_activity_postscontent));
                        }
                        if (view != null) {
                            // The view gets the activity id only when a response object arrived,
                            // and null otherwise, whatever the code.
                            if (response != null) {
                                view.onActivityPosted(code, activityName);
                            } else {
                                view.onActivityPosted(code, null);
                            }
                        }
                    }
                });
    }

    @Override
    public void createActivity(String title, String content, long beginTime, long remindTime,
                               final boolean isSendMoment, int applyLimit, boolean isExt, String extContent) {
        ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
        // The request and PostGroupActivityCallback use the room id as it was at call time, while
        // the moment in the result callback reads mRoomId again when the result arrives.
        long roomId = mRoomId;
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object data) {
                // The result data is taken as the new activity's id string, which goes both to the
                // moment and to onActivityPosted.
                String result = (String) data;

                if (code == 0 && isSendMoment) {
                    CoreModuleHolder.getInstance().getMomentModule().createActivityMoment(mRoomId + "", result, mContext.getString(R.string.group_activity_postscontent));
                }
                if (view != null) {
                    view.onActivityPosted(code, result);
                }
            }
        };
        PostGroupActivityRequest request = new PostGroupActivityRequest();
        request.iActivityType = 1L;
        request.iBeginTime = beginTime;
        request.iRemindTime = remindTime;
        request.tTopic = new SKBuiltinString_t();
        request.tTopic.pcBuff = title;
        request.tIntroduce = new SKBuiltinString_t();
        request.tIntroduce.pcBuff = content;
        request.iChatRoomId = roomId;
        request.iApplyLimitCount = applyLimit;
        // With the extension off, only iExtFlag 0 is set, and tExtContent is left unset.
        if (isExt) {
            request.iExtFlag = 1L;
            request.tExtContent = new SKBuiltinString_t();
            request.tExtContent.pcBuff = extContent;
        } else {
            request.iExtFlag = 0L;
        }
        // PostGroupActivityCallback receives the same room, times, texts and extension values that
        // were put into the request.
        ApiManager.getInstance().sendRequest(NetCmd.MM_PostGroupActivity, request,
                new PostGroupActivityCallback(module, callback, roomId, beginTime, content, title, remindTime, isExt, extContent));
    }

    @Override
    public boolean isRoomBound() {
        // The room counts as bound when MomentUtils finds a union under the room id's string form.
        return MomentUtils.getUnionById(String.valueOf(mRoomId)) != null;
    }

    @Override
    public boolean isAdmin() {
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        boolean isAdmin = false;
        GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
        long groupId = mRoomId;
        UnionModule unionModule = null;
        // A game room takes precedence: its admin list decides and the union is never checked. For
        // any other room, only a union owner counts, and a room that is neither always gives
        // false.
        if (gameRoomModule.hasGameRoom(groupId)) {
            isAdmin = gameRoomModule.isAdmin(groupId, userName);
        } else {
            unionModule = CoreModuleHolder.getInstance().getUnionModule();
            if (unionModule.hasUnion(groupId)) {
                isAdmin = unionModule.isUnionOwner(groupId, userName);
            }
        }
        return isAdmin;
    }

    @Override
    public boolean isSendMoment() {
        return sendMomentEnabled;
    }

    @Override
    public void onActivityReady() {
        // This is the same registration as in ActivityDetailPresenter. Only isSendMoment is
        // stored, and it backs isSendMoment().
        super.registerModule(CoreModuleHolder.getInstance().getMomentModule(), new MomentCallbackAdapter() {
            @Override
            public void onMomentCheckResult(String activityId, boolean isSuccess, boolean isSendMoment) {
                sendMomentEnabled = isSendMoment;
            }
        }, 0);
    }
}
