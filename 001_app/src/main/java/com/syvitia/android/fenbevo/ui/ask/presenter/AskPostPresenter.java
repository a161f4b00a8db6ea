/*
 * Publishes a question, a message or a reply in the ask module, first uploading any images picked
 * in MediaPicker. submitPoints resets the per-post state, compresses each pick into the images
 * cache, registers imageCallback and starts one upload per image. imageCallback collects the
 * returned URLs and retries failures; once every image is in, it rebuilds imageList in pick order
 * and calls submit, which sends the request matching askType. Without images, or when offline,
 * submitPoints calls submit directly. The class also stores a chosen topic id and name in
 * preferences and maps language keys to display names.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.request.AskPostRequest;
import com.syvitia.android.im.core.response.AskPostResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.fenbevo.ui.ask.contract.UserPointsView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.misc.MiscCallbackAdapter;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.ask.AskManager$1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 问答 - 发布问题.
 */
public final class AskPostPresenter extends PresenterDelegate implements UserPointsView {

    UserPointsCallback view;
    /**
     * Maps each compressed cache path to the picked file's path; its key set is the set of uploads
     * that must finish before submit runs.
     */
    Map<String, String> localPaths = new HashMap<>();
    /**
     * Counts failed uploads per compressed path; a missing key means no failure yet.
     */
    Map<String, Integer> uploadRetries = new HashMap<>();
    /**
     * Uploaded URLs per compressed path; submit is triggered when its size reaches that of
     * localPaths.
     */
    Map<String, AskImg> uploadedImages = new HashMap<>();

    // 记录上传localPaths顺序.
    Vector<String> imageOrder = new Vector<>();
    /**
     * Name passed as the target of postAsk and sendComment, and echoed to the view when a question
     * cannot be sent.
     */
    String topic;
    private String title;
    private String lang;
    long iPrivacyFlag;

    private long rewardPoints;
    private ArrayList<Long> topicIds = new ArrayList<>();
    ArrayList<AskImg> imageList = new ArrayList<>();
    /**
     * Selects what submit sends: 1 a question, 2 a reply, 3 a message; any other value sends
     * nothing and calls nothing on the view.
     */
    int askType;

    public AskPostPresenter(UserPointsCallback view) {
        this.view = view;
        // Resets the shared picker when the presenter is created; submitPoints later reads its
        // items.
        MediaPicker.getInstance().reset();
    }

    @Override
    public final void submitPoints(int askType, String topicName, String content, long topicId, long rewardPoints, boolean privacy, String pcLang) {
        this.askType = askType;
        topic = topicName;
        // Clears everything from the previous submit so one presenter can post several times; the
        // offline branch below keeps these empty values, including the title and reward points.
        imageOrder.clear();
        localPaths.clear();
        uploadRetries.clear();
        uploadedImages.clear();
        title = "";
        topicIds.clear();
        this.rewardPoints = 0;
        imageList.clear();

        // 离线状态不压缩图片直接发送请求.
        if (!isReadyToUse(false)) {
            submit();
        } else {
            // 先压缩图片上传到服务器.
            for (MediaItem mediaItem : MediaPicker.getInstance().items) {
                if (mediaItem != null && !TextUtils.isEmpty(mediaItem.path)) {
                    // substring keeps the separator, so "/a/b/x.jpg" gives "/x.jpg", whose name is
                    // prefixed with the pick's index in the cache dir. A path with no separator gives
                    // -1, and substring then throws StringIndexOutOfBoundsException.
                    int posSp = mediaItem.path.lastIndexOf(File.separator);
                    String fName = mediaItem.path.substring(posSp);
                    // Names are prefixed with the number of images accepted so far: the second
                    // accepted pick of /sd/DCIM/x.jpg becomes <cache dir>/1_x.jpg. A pick whose
                    // compression returns null is skipped, and the post goes on without it.
                    String compressed = FileStorage.compressImage(mediaItem.path, FileStorage.getImagesCacheDir() + File.separator + imageOrder.size() + "_" + fName.substring(1));
                    if (compressed != null) {
                        // Each pick gets its own cache path, so localPaths and imageOrder hold one
                        // entry per pick.
                        localPaths.put(compressed, mediaItem.path);
                        imageOrder.add(compressed);
                    }
                }
            }
            iPrivacyFlag = privacy ? 1 : 0;
            topicIds.add(topicId);
            this.rewardPoints = rewardPoints;
            title = content;
            lang = pcLang;
            // No image survived compression, so the post is sent at once without waiting on the
            // listener.
            if (localPaths.size() == 0) {
                submit();
            } else {
                // The listener is registered before any upload starts so no result is missed; it
                // is removed again when all images are in or when one image gives up.
                CoreModuleHolder.getInstance().getAskManager().addListener(imageCallback);
                // 上传所有待发布问题的图片.
                for (Map.Entry<String, String> entry : localPaths.entrySet()) {
                    String compressed = entry.getKey();
                    String localPath = entry.getValue();
                    CoreModuleHolder.getInstance().getAskManager().shareAsk(compressed, localPath);
                }
            }
        }
    }

    private void submit() {
        if (askType == 1) {
            // 提交问题.
            if (!isReadyToUse(false)) {
                if (view != null) view.onPointsSubmitted(-65534, topic, iPrivacyFlag, 0);
                return;
            }
            AskManager manager = CoreModuleHolder.getInstance().getAskManager();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object reObj) {
                    AskPostResponse postResponse = (AskPostResponse) reObj;
                    if (view != null) {
                        view.onPointsSubmitted(errCode, postResponse.llId, postResponse.iPrivacyFlag, postResponse.iRewardPoints);
                    }
                }
            };
            // The request is filled field by field; content stays null and the text goes in as the
            // title.
            AskPostRequest request = new AskPostRequest();
            request.iPrivacyFlag = iPrivacyFlag;
            request.iRewardPoints = rewardPoints;
            request.tContent.pcTitle = title;
            request.tContent.pcContent = null;
            request.pcAskLang = lang;
            if (imageList != null) {
                request.tContent.iImgCount = imageList.size();
                if (request.tContent.iImgCount > 0) {
                    // imageList is already in pick order, so ptImgList keeps that order.
                    request.tContent.ptImgList = new AskImg[request.tContent.iImgCount];
                    for (int i = 0; i < request.tContent.iImgCount; i++) {
                        request.tContent.ptImgList[i] = imageList.get(i);
                    }
                }
            } else {
                request.tContent.iImgCount = 0;
            }
            if (topicIds != null) {
                request.iTopicCount = topicIds.size();
                if (request.iTopicCount > 0) {
                    // submitPoints adds exactly one id on the online path, so this array normally
                    // has a single element.
                    request.piTopicList = new long[request.iTopicCount];
                    for (int i = 0; i < request.iTopicCount; i++) {
                        request.piTopicList[i] = topicIds.get(i);
                    }
                }
            } else {
                request.iTopicCount = 0;
            }
            // Sent through ApiManager directly with NetCmd.MM_AskPost; AskManager$1 receives the
            // manager and the callback that reports llId, privacy flag and reward points to the
            // view.
            ApiManager.getInstance().sendRequest(NetCmd.MM_AskPost, request, new AskManager$1(manager, callback));
        } else if (askType == 3) {
            // 提交留言.
            if (!isReadyToUse(false)) {
                if (view != null) view.onPointsSubmitFailed(-65534);
                return;
            }
            CoreModuleHolder.getInstance().getAskManager().postAsk(topic, iPrivacyFlag, null, title, imageList, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object reObj) {
                    if (view != null) view.onPointsSubmitFailed(errCode);
                }
            });
        } else if (askType == 2) {
            // 发送答复.
            if (!isReadyToUse(false)) {
                if (view != null) view.onPointsLoadFailed(-65534);
                return;
            }
            // 0 and 2L are passed as they stand; the two nulls fill the parameters between the
            // privacy flag and the text.
            CoreModuleHolder.getInstance().getAskManager().sendComment(topic, 0, 2L, iPrivacyFlag, null, null, title, imageList, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object reObj) {
                    if (view != null) view.onPointsLoadFailed(errCode);
                }
            });
        }
    }

    @Override
    public final String getUserName() {
        SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE);
        // Returns the saved topic name, or an empty string if setPointsUser never saved one.
        return sharedPreferences != null ? sharedPreferences.getString("ask_topic_name_key", "") : null;
    }

    @Override
    public final long getUserId() {
        SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE);
        // 0 when no topic id has been saved.
        return sharedPreferences != null ? sharedPreferences.getLong("ask_topic_id_key", 0) : 0;
    }

    @Override
    public final void setPointsUser(long userId, String userName) {
        // Both values go to the same preferences file that getUserName and getUserId read; apply
        // writes them asynchronously.
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE).edit();
        editor.putLong("ask_topic_id_key", userId);
        editor.putString("ask_topic_name_key", userName);
        editor.apply();
    }

    @Override
    public final String getSessionKey() {
        return LanguageUtil.getLanguage(getAppContext());
    }

    @Override
    public final String getPointsText(String sessionKey) {
        // Looks the key up in the language_key array and returns the entry at the same index in
        // language_value; e.g. a key equal to keys[2] returns values[2]. An empty or unknown key,
        // or an index past the end of values, returns an empty string.
        String langValue = "";
        if (!TextUtils.isEmpty(sessionKey)) {
            Resources resources = getAppContext().getResources();
            String[] values = resources.getStringArray(R.array.language_value);
            String[] keys = resources.getStringArray(R.array.language_key);
            int index = -1;
            for (int i = 0; i < keys.length; i++) {
                if (sessionKey.equals(keys[i])) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && index < values.length) {
                langValue = values[index];
            }
        }
        return langValue;
    }

    @Override
    public final void refreshPoints() {
        CoreModuleHolder.getInstance().getPointsManager().getUserPoints(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                GetUserPointsResponse pointsResponse = (GetUserPointsResponse) reObj;
                // Failures are dropped; the view hears only about successful loads.
                if(errCode == 0){
                    view.onPointsLoaded(pointsResponse);
                }
            }
        });
    }

    @Override
    public final boolean isPointsLoading() {
        // Reports whether the current account is blacklisted.
        return CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed();
    }

    /**
     * Upload listener that submitPoints registers on AskManager. Results are matched by compressed
     * path, and results for paths not in localPaths are ignored.
     */
    private MiscCallbackAdapter imageCallback = new MiscCallbackAdapter() {
        @Override
        public void onResult(int iErrCode, String sessionID, String strLocalPath, String pcBigImgUrl, String pcSmallImgUrl) {
            if (localPaths.containsKey(strLocalPath)) {
                if (iErrCode == 0) {
                    AskImg img = new AskImg();
                    img.pcBigImgUrl = pcBigImgUrl;
                    img.pcSmallImgUrl = pcSmallImgUrl;
                    uploadedImages.put(strLocalPath, img);
                    // remove sessionID.
                    AskManager manager = CoreModuleHolder.getInstance().getAskManager();
                    // Once its upload has succeeded, the session id is removed from the manager's
                    // sessionIds map.
                    if (!TextUtils.isEmpty(sessionID)&& manager.sessionIds.containsKey(sessionID)) {
                        manager.sessionIds.remove(sessionID);
                    }
                } else {
                    // Retry trace: the first failure stores 1 and re-uploads; failures seen with
                    // count 1 or 2 re-upload and raise it to 2 and 3; the failure seen with count
                    // 3 gives up, so each image gets at most four attempts.
                    if (uploadRetries.containsKey(strLocalPath)) {
                        // retry 3 times.
                        Integer times = uploadRetries.get(strLocalPath);
                        if (times >= 3) {
                            // Giving up unregisters the listener and reports -178 through the
                            // callback that matches askType; results for the other images are no
                            // longer received.
                            CoreModuleHolder.getInstance().getAskManager().removeListener(this);
                            // 图片上传失败.
                            if (view != null) {
                                if (askType == 1) {
                                    view.onPointsSubmitted(-178, topic, iPrivacyFlag, 0);
                                } else if (askType == 2) {
                                    view.onPointsLoadFailed(-178);
                                } else if (askType == 3) {
                                    view.onPointsSubmitFailed(-178);
                                }
                            }
                            return;
                        }
                        // retry.
                        CoreModuleHolder.getInstance().getAskManager().shareAsk(strLocalPath, localPaths.get(strLocalPath));
                        Integer newTimes = times + 1;
                        uploadRetries.put(strLocalPath, newTimes);
                    } else {
                        uploadRetries.put(strLocalPath, 1);
                        // retry.
                        CoreModuleHolder.getInstance().getAskManager().shareAsk(strLocalPath, localPaths.get(strLocalPath));
                    }
                }

                // Runs after every matched result and fires only once every compressed path has an
                // uploaded image, whatever order the results arrived in.
                if (imageOrder != null && uploadedImages.size() == localPaths.size()) {
                    // 按原来图片的顺序放入imageList发送到服务器.
                    CoreModuleHolder.getInstance().getAskManager().removeListener(this);
                    // HashMap iteration does not follow pick order, so imageOrder rebuilds the
                    // list in the order the images were picked.
                    for (String localPath : imageOrder) {
                        imageList.add(uploadedImages.get(localPath));
                    }
                    submit();
                }
            }
        }
    };
}
