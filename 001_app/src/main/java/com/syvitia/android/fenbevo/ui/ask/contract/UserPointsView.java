package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * Pairs with UserPointsCallback. Success and failure arrive through separate methods. Each takes
 * an int named sessionKey where other callbacks here take an errorCode. Points are a long in
 * submitPoints but arrive as the String currentPoints in onPointsSubmitted.
 */
public interface UserPointsView extends ActivityPresenter{

    /**
     * 是否正在加载
     * @return status
     */
    boolean isPointsLoading();

    /**
     * 获取用户名
     * @return Username
     */
    String getUserName();

    /**
     * 获取用户ID
     */
    long getUserId();

    /**
     * 获取会话密钥
     */
    String getSessionKey();

    /**
     * 刷新积分
     */
    void refreshPoints();

    /**
     * Submit the user points
     */
    void submitPoints(int type, String userName, String content, long askId, long points, boolean anonymous, String extra);

    /**
     * 获取积分文本
     */
    String getPointsText(String iPlusMinus);

    /**
     * Show points
     */
    void setPointsUser(long recordId, String userName);

    /**
     * Callback for UserPointsPresenter
     */
    interface UserPointsCallback{
        /**
         * When the points submitted
         */
        void onPointsSubmitted(int sessionKey, String currentPoints, long succesCnt, long iTotalNumPeople);

        /**
         * When the points loaded
         * @param response 权限返回
         */
        void onPointsLoaded(GetUserPointsResponse response);

        /**
         * When points submitted failed
         */
        void onPointsSubmitFailed(int sessionKey);

        /**
         * When points loaded failed
         */
        void onPointsLoadFailed(int sessionKey);

    }

}
