/*
 * Reports one article view and its viewing time, from the author, article and viewTime passed to
 * the constructor. It adds the current user id and device IP, both read when the body is built.
 * action is always viewTime; the view, like and comment constants are not read anywhere in this
 * class. Upload is always allowed, and both callbacks are empty.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.DeviceUtil;

/**
 * 游戏文章浏览信息上传
 * 
 */
public final class GameArticleReport extends ReportUploader {
    /** 基本信息信息 */
    private final String type = "GameArticleEvent";
    private final String ACTION_VIEW = "view";
    private final String likeAction = "like";
    private final String commentAction = "comment";
    private final String viewTimeAction = "viewTime";
    private final String osName = "android";

    private String authorId;
    private String articleId;
    private String action = viewTimeAction;
    private long viewTime;


   

    @Override
    protected String buildBody(Context context) {
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        // userId comes from the account module when the body is built, not when the report is
        // created, so switching accounts between the two changes it.
        int userId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        buff.append("userId=");
        buff.append(userId);
        buff.append(";");

        buff.append("authorId=");
        buff.append(authorId);
        buff.append(";");

        buff.append("articleId=");
        buff.append(articleId);
        buff.append(";");

        buff.append("action=");
        buff.append(action);
        buff.append(";");

        buff.append("os=");
        buff.append(osName);
        buff.append(";");

        // Only strIP is taken from the network info, read at build time.
        DeviceUtil.NetInfo netInfo = DeviceUtil.getNetworkInfo(context);
        buff.append("ip=");
        buff.append(netInfo.strIP);
        buff.append(";");

        buff.append("viewTime=");
        buff.append(viewTime);
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }


    public GameArticleReport(String authorId,String articleId,long viewTime){
        this.authorId = authorId;
        this.articleId = articleId;
        this.viewTime = viewTime;
        // This sets action to the same value as its initializer; the class exposes no way to
        // change it.
        this.action = viewTimeAction;
    }

    @Override
    protected void onSuccess(Context context) {
    }

    @Override
    public void onError(Context context, String error) {
    }
}
