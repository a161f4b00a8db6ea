/*
 * Presenter behind one activity's detail screen. Each of the six action methods follows the same
 * path: an empty activity id reports onEmptyActivityId and stops, isReadyToUse(false) must hold or
 * onInvalidActivity is reported, and only then is a request sent. The request goes either through
 * ActivityModule or directly through ApiManager with a module-bound callback. Every result is
 * forwarded to the listener only when it is not null, and every ResultCallback is tied to
 * getApiRecycler(). onActivityReady separately keeps sendMomentEnabled in step with the moment
 * module.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.EnterActivityGroupRequest;
import com.syvitia.android.im.core.request.GetActivityInfoRequest;
import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityDetailView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.EnterActivityGroupCallback;
import com.syvitia.im.core.module.activities.GetActivityInfoCallback;

import org.greenrobot.eventbus.EventBus;

public final class ActivityDetailPresenter extends PresenterDelegate implements ActivityDetailView {

    /**
     * Every callback null-checks this before use, so a null listener means results are simply
     * dropped.
     */
    ActivityDetailListener listener;
    /**
     * This stays false until the moment check callback registered in onActivityReady first
     * delivers a result.
     */
    public boolean sendMomentEnabled;

    public ActivityDetailPresenter(ActivityDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Success needs all of code 0, a non-null response and a non-null ptMemberList. Any other
     * case, including code 0 with no member list, is reported through onLoadFailed(code).
     */
    public void loadActivityInfo(final String activityId, long roomId) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    GetActivityInfoResponse response = (GetActivityInfoResponse) data;
                    if (code == 0 && response != null && response.ptMemberList != null) {
                        if (listener != null) {
                            listener.onActivityInfoLoaded(response);

                            // The ActivitiesEvent with action 2000 and this id is posted to the
                            // default EventBus only after a successful load, and only when a
                            // listener is present.
                            ActivitiesEvent event= new ActivitiesEvent();
                            event.action = 2000;
                            event.activitiesID = activityId;
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoadFailed(code);
                        }
                    }

                }
            };
            GetActivityInfoRequest request = new GetActivityInfoRequest();
            request.llActivityId = activityId;
            request.iChatRoomId = roomId;
            // The request is sent directly with MM_GetActivityInfo, and GetActivityInfoCallback is
            // given the module, the result callback and the activity id.
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityInfo, request, new GetActivityInfoCallback(module, callback, activityId));
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    /**
     * Static, with no empty-id or readiness check: a room counts as an activity group exactly when
     * the chat room module returns union info for it.
     */
    public static boolean isActivityGroup(long roomId) {
        return CoreModuleHolder.getInstance().getChatRoomModule().getUnionInfo(roomId) != null;
    }

    public void enterActivityGroup(String activityId, long roomId) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    // data is unboxed to long for onEnterSuccess, so on code 0 the module has to
                    // deliver a non-null Long.
                    Long response = (Long) data;
                    if (code == 0) {
                        if (listener != null) {
                            listener.onEnterSuccess(response);
                        }
                    } else {
                        if (listener != null) {
                            listener.onEnterFailed(code);
                        }
                    }
                }
            };
            EnterActivityGroupRequest request = new EnterActivityGroupRequest();
            request.llActivityId = activityId;
            request.iChatRoomId = roomId;
            // Like loadActivityInfo, this bypasses the module's own methods and sends
            // MM_EnterActivityGroup through ApiManager, with the module and callback wrapped in
            // EnterActivityGroupCallback.
            ApiManager.getInstance().sendRequest(NetCmd.MM_EnterActivityGroup, request, new EnterActivityGroupCallback(module, callback));
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    public void updateActivityStatus(String activityId, long roomId) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
            // This is the same module call that GroupActivityPresenter.updateActivity uses. Here
            // the title and introduction are null, both times are 0 and the seventh argument is 2L
            // instead of 1L, and the listener receives the raw code whatever it is.
            module.updateGroupActivity(activityId, null, null, 0L, 0L, 1L, 2L, roomId, 0, false, null, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    if (listener != null) {
                        listener.onStatusUpdated(code);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    public void submitActivityReply(String activityId, long roomId, String extInfo) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            CoreModuleHolder.getInstance().getActivityModule();
            // applyActivity is called statically. Sending a reply passes 1L with the extInfo,
            // whereas cancelActivityEnroll passes 2L with a null extInfo.
            ActivityModule.applyActivity(activityId, 1L, roomId, extInfo, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    if (listener != null) {
                        listener.onReplySent(code);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    public void deleteActivityReply(String activityId, long roomId, String extInfo) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            CoreModuleHolder.getInstance().getActivityModule();
            // Unlike the other calls, this one takes the room id before the activity id. The given
            // extInfo is sent as the user's new extension info for the activity.
            ActivityModule.updateUserActivityExtInfo(roomId, activityId, extInfo, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    if (listener != null) {
                        listener.onReplyDeleted(code);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    public void cancelActivityEnroll(String activityId, long roomId) {
        if (TextUtils.isEmpty(activityId)) {
            if (listener != null) {
                listener.onEmptyActivityId();
            }
            return;
        }
        if (isReadyToUse(false)) {
            CoreModuleHolder.getInstance().getActivityModule();
            // The same static applyActivity call as submitActivityReply, but with 2L and no
            // extension info.
            ActivityModule.applyActivity(activityId, 2L, roomId, null, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    if (listener != null) {
                        listener.onEnrollCancelled(code);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onInvalidActivity();
            }
        }
    }

    @Override
    public void onActivityReady() {
        // Only isSendMoment is kept from each check result; the activity id and isSuccess values
        // it arrives with are ignored.
        super.registerModule(CoreModuleHolder.getInstance().getMomentModule(), new MomentCallbackAdapter() {
            @Override
            public void onMomentCheckResult(String activityId, boolean isSuccess, boolean isSendMoment) {
                sendMomentEnabled = isSendMoment;
            }
        }, 0);
    }
}
