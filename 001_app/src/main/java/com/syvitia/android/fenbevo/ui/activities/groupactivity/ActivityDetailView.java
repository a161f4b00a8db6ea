package com.syvitia.android.fenbevo.ui.activities.groupactivity;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityDetailView
 * @Description: 活动详情 presenter
 */
public interface ActivityDetailView extends ActivityPresenter {

    /**
     * Results of detail screen actions. Each action first checks the id and reports
     * onEmptyActivityId if it is empty. It then reports onInvalidActivity when the presenter
     * cannot send. Only after both checks pass does a request go out, and its code arrives through
     * the matching callback.
     */
    interface ActivityDetailListener {

        /**
         * 活动ID为空
         */
        void onEmptyActivityId();

        /**
         * 活动信息加载成功
         * @param response 活动信息
         */
        void onActivityInfoLoaded(GetActivityInfoResponse response);

        /**
         * 当前无法发起请求
         */
        void onInvalidActivity();

        /**
         * 加载活动信息错误
         * @param code 返回code
         */
        void onLoadFailed(int code);

        /**
         * 加入聊天室成功
         * @param chatRoomId 聊天室ID
         */
        void onEnterSuccess(long chatRoomId);

        /**
         * 加入聊天室失败
         * @param code 失败code
         */
        void onEnterFailed(int code);

        /**
         * 更改活动状态结果
         * @param code 返回code
         */
        void onStatusUpdated(int code);

        /**
         * 回复活动信息结果
         * @param code 返回code
         */
        void onReplySent(int code);

        /**
         * 取消报名结果
         * @param code 返回code
         */
        void onEnrollCancelled(int code);

        /**
         * 删除活动回复结果
         * @param code 返回code
         */
        void onReplyDeleted(int code);

    }

}
