/*
 * Carries out the public-user chat actions: it sends text through ChatMessageManager, uploads
 * picked images and then reports their URLs through PubUserModule, and requests message history.
 * Images go through a chain. sendImages asks for temporary upload credentials for each image, and
 * the upload results land in MediaUploadCallback, which fills uploadedUrls and calls
 * sendUploadedImages once every picked image has a URL. Both sides index MediaPicker by position,
 * so the selection must not change while a send is in progress. History events from the chat
 * module reach historyCallback through the listener registered in onActivityReady.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.PubUserChatView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.S3ObjInfo;
import com.syvitia.android.im.core.request.GetAwsTempCredentialsRequest;
import com.syvitia.android.im.core.request.GetPubUserMsgHistoryRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.ChatHistoryCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.PubUserHistoryCallback;
import com.syvitia.im.core.module.upload.AwsUploadRequester;
import com.syvitia.im.core.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PubUserChatPresenter extends PresenterDelegate implements PubUserChatView {

    /* 加载历史记录回调 */
    HistoryCallback historyCallback;
    /* 发送消息动作回调 */
    ActionCallback actionCallback;
    /* 临时缓存上传的图片URL */
    LinkedHashMap<String, String> uploadedUrls;

    /**
     * Each constructor sets only one callback, and the other stays null. The history path checks
     * for null, but sendImages, sendUploadedImages and upload errors call actionCallback directly,
     * so image sending needs the ActionCallback constructor.
     */
    public PubUserChatPresenter(HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    public PubUserChatPresenter(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();

        // The chat module's history events are forwarded only when a HistoryCallback was given. An
        // error status arrives as onHistoryError with the same code.
        super.registerModule(CoreModuleHolder.getInstance().getChatModule(), new ChatHistoryCallback() {

            @Override
            public void onHistoryLoaded(long serverSkip, List<ChatMsg> msgs, boolean hasMore) {
                if (historyCallback != null) {
                    historyCallback.onHistoryLoaded(serverSkip, msgs, hasMore);
                }
            }

            @Override
            public void onHistoryStatus(int errCode) {
                if (historyCallback != null) {
                    historyCallback.onHistoryError(errCode);
                }
            }

        }, 0);
    }

    @Override
    public boolean isFollowing(String publicUserId) {
        return CoreModuleHolder.getInstance().getPubUserModule().hasUserInfo(publicUserId);
    }

    @Override
    public void sendText(String publicUserId, String text, int linkType) {
        CoreModuleHolder.getInstance().getChatModule();
        ChatMessageManager.sendPubUserMessage(publicUserId, text, linkType, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                if (actionCallback != null) {
                    // Error code 0 means success and any other code reports failure. Without an
                    // ActionCallback, nothing is reported.
                    if (errCode != 0) {
                        actionCallback.onSendFailure();
                        return;
                    }
                    actionCallback.onSendSuccess();
                }
            }
        });
    }

    @Override
    public void sendImages(String publicUserId, int linkType, String linkContent) {
        int totalCount = MediaPicker.getInstance().getCount();
        // With nothing picked, failure is reported at once and no upload starts.
        if (totalCount == 0) {
            actionCallback.onSendFailure();
            return;
        }

        boolean hasReported = false;
        // 上传尚未上传过的本地图片
        for (int i = 0; i < totalCount; i++) {
            MediaItem mi = MediaPicker.getInstance().getItem(i);
            // uploadedUrls maps each local path to its remote URL and is kept between calls, so a
            // retry uploads only the images still missing. With three picked and two uploaded by
            // an earlier attempt, only the third is sent, and its callback then finds all three
            // mapped.
            if (uploadedUrls == null || uploadedUrls.get(mi.path) == null) {
                String path = mi.path;
                File file = new File(mi.path);
                // 所有图片上传成功后上报
                MediaUploadCallback uploadCallback = new MediaUploadCallback(this,
                        totalCount, publicUserId, linkType, linkContent);
                // 先申请上传凭证
                List<S3ObjInfo> objList = new ArrayList<>();
                // Each image gets its own one-item credentials request carrying its size and MD5.
                // The credentials callback receives the path, the file and the upload callback,
                // and carries out the upload.
                S3ObjInfo info = new S3ObjInfo();
                info.iMediaType = 3L;
                info.iMediaLen = file.length();
                info.pcMediaMd5 = Md5Utils.md5(file);
                objList.add(info);
                GetAwsTempCredentialsRequest request = new GetAwsTempCredentialsRequest();
                request.iCount = objList.size();
                request.ptS3ObjList = objList.toArray(new S3ObjInfo[objList.size()]);
                ApiManager.getInstance().sendRequest(NetCmd.MM_GetAwsTempCredentials, request,
                        new AwsUploadRequester.CredentialsCallback(path, uploadCallback, file));
                // Marks that at least one upload was started, which leaves the report to
                // MediaUploadCallback.
                hasReported = true;
            }
        }

        // 所有图片已经上传过，直接上报
        if (!hasReported) {
            // Reached only when every picked path already had a URL, so uploadedUrls is non-null
            // here.
            sendUploadedImages(publicUserId, linkType, linkContent);
        }
    }

    /**
     * 上报已上传图片的URL
     */
    void sendUploadedImages(String publicUserId, int linkType, String linkContent) {
        // 按选择顺序收集图片URL
        int totalCount = MediaPicker.getInstance().getCount();
        // The URLs follow the picker's order, not the map's insertion order. A path with no entry
        // leaves null in its slot.
        String[] imageURLs = new String[totalCount];

        for (int i = 0; i < totalCount; i++) {
            MediaItem mi = MediaPicker.getInstance().getItem(i);
            imageURLs[i] = uploadedUrls.get(mi.path);
        }

        // 上报图片消息
        CoreModuleHolder.getInstance().getPubUserModule();
        PubUserModule.reportPubUser(publicUserId, linkType, linkContent, imageURLs,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int errCode, Object o) {
                        // Error code 0 reports success and any other code reports failure.
                        if (errCode == 0) {
                            actionCallback.onSendSuccess();
                        } else {
                            actionCallback.onSendFailure();
                        }
                    }
                });
    }

    @Override
    public void loadHistory(String publicUserId, long skip) {
        ChatMessageManager chatModule = CoreModuleHolder.getInstance().getChatModule();
        GetPubUserMsgHistoryRequest request = new GetPubUserMsgHistoryRequest();
        // skip is passed through as the request's iSkip and the public user's id as pcUserName.
        // The response goes to a PubUserHistoryCallback built on the chat module.
        request.iSkip = skip;
        request.pcUserName = publicUserId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPubUserMsgHistory, request, new PubUserHistoryCallback(chatModule));
    }
}
