/*
 * Interface through which the framework reaches app services. It covers login state and logout,
 * starting, stopping, initializing and releasing the service, and opening web pages, URLs,
 * follower lists and live rooms. It also covers sending messages, sharing a history video,
 * choosing a game, user notifications, localized text, and the enter, exit and show callbacks for
 * an Activity or Fragment. The declarations here fix only the signatures. initialize and release
 * take a BaseActivity, and showDialog takes a FragmentActivity.
 */
package com.syvitia.app.framework.lm.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.syvitia.app.framework.lm.ui.BaseActivity;

/**
 * Service 封装接口
 */
public interface ServiceFacade {

    void updateLiveTime(String time);

    void setAccount(Context context, String account);

    boolean isLoggedIn();

    /*
     * 登出
     */
    void logout();

    void openWebPage(Context context, String title, String url, boolean showTitle);

    void setDebugMode(boolean debug);

    /*
     * 初始化Service
     */
    void initialize(BaseActivity baseActivity);

    void showDialog(FragmentActivity baseActivity,String content);

    /*
     * 释放Service
     */
    void release(BaseActivity baseActivity);

    /**
     * 停止服务
     */
    void stopService(Context context);

    /*
     * 启动Service
     */
    void startService(Context context);

    void openFollowerList(Context context, String userName, long count);

    void openFollowingList(Context context, String userName, long count);

    void sendMessage(Context context, int messageType, int chatType, String targetId, String content,
                     String targetNickname, String targetAvatar, boolean isOwnerAvatar, long ownerId, String ownerNickname);

    void shareHistoryVideo(Activity activity_requested, int event_id, String source_id, int event_from, String source, String nickname, String send_type,
                          int type, int status, String oldGroupId, int callType, String is1V1, long source_flag, String sub_event_type, String is_break_offer);

    void showLiveRoom(Activity activity_requested, String targetId);

    String getLocalizedText(int stringId);

    void onLiveClosed(Activity activity_requested, int index);

    String getIggId(Context context);

    boolean canNavigate(Activity activity);

    void openUrl(Activity activity_requested, String url);

    /**
     * The request code is passed with the requesting Activity so that the caller can tell its own
     * result apart.
     */
    void selectGame(Activity activity_requested, int requestCode);

    /**
     * 被踢下线后确认
     */
    void onKickOutConfirmed(Context context);

    /**
     * 通知消息
     */
    void notifyUser(Context context, String title, String text);

    /**
     * Activity/Fragment回调
     */
    void onEnter(Activity activity);

    /**
     * Activity/Fragment回调
     */
    void onExit(Activity activity);

    /**
     * Activity/Fragment回调
     */
    void onShow(Activity activity);

}
