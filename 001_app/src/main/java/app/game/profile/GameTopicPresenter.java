/*
 * Sets a game community topic, optionally with an icon image. setTopic stores the topic values in
 * fields that callback classes read through the static accessors. It then either sends the topic
 * request at once or, for a local image path, compresses and uploads the image on a background
 * task. sendTopicRequest hands the values to the community core along with a TopicPublishCallback.
 */
package app.game.profile;

import bolts.Task;

import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.TopicSetView;
import photo.union.upload.UnionPhotoApi;
import app.util.FileUtils;

public class GameTopicPresenter extends ActivityDelegateImpl implements TopicSetView {

    public TopicSetView.TopicSetListener presenter;
    /**
     * These four fields hold the last values given to setTopic, and clearFields resets them.
     */
    public long gameBelongId;
    public String topicId;
    public String topicName;
    public String topicDesc;

    public GameTopicPresenter(TopicSetView.TopicSetListener presenter) {
        this.presenter = presenter;
    }

    // 供回调类访问的方法
    public static long getGameBelongId(GameTopicPresenter owner) {
        return owner.gameBelongId;
    }

    public static String getTopicId(GameTopicPresenter owner) {
        return owner.topicId;
    }

    public static String getTopicName(GameTopicPresenter owner) {
        return owner.topicName;
    }

    public static String getTopicDesc(GameTopicPresenter owner) {
        return owner.topicDesc;
    }

    public static void resetFields(GameTopicPresenter owner) {
        owner.clearFields();
    }

    public static TopicSetView.TopicSetListener getPresenter(GameTopicPresenter owner) {
        return owner.presenter;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getCommunityCore(), new GameNameListenerImpl(this));
    }

    /**
     * A static entry point that forwards straight to sendTopicRequest with the values given.
     */
    public static void requestTopic(GameTopicPresenter owner, long iGameBelongId, String sCloseTopicId, String sCloseTopicName, String sCloseTopicDesc, String sCloseTopicIconPic) {
        owner.sendTopicRequest(iGameBelongId, sCloseTopicId, sCloseTopicName, sCloseTopicDesc, sCloseTopicIconPic);
    }

    @Override
    public void setTopic(final long iGameBelongId, final String sCloseTopicId, final String sCloseTopicName, String sCloseTopicDesc, String sCloseTopicIconPic) {
        gameBelongId = iGameBelongId;
        topicId = sCloseTopicId;
        topicName = sCloseTopicName;
        topicDesc = sCloseTopicDesc;
        // An empty icon, or one that is already an http or https URL, needs no upload, so the
        // request goes out now with the value unchanged.
        if(TextUtils.isEmpty(sCloseTopicIconPic)) {
            // 没有图片，直接请求
            sendTopicRequest(iGameBelongId, sCloseTopicId, sCloseTopicName, sCloseTopicDesc, sCloseTopicIconPic);
        } else if(sCloseTopicIconPic.startsWith("http://") || sCloseTopicIconPic.startsWith("https://")) {
            // 图片已上传，直接请求
            sendTopicRequest(iGameBelongId, sCloseTopicId, sCloseTopicName, sCloseTopicDesc, sCloseTopicIconPic);
        } else {
            // 压缩并上传图片
            bolts.Task.callInBackground(() -> {
                // The local image is compressed into a new file named from the current time; if
                // compression yields no existing file, the original path is uploaded instead.
                String photoPath = ChatStorageUtil.getImagePath(String.valueOf(System.currentTimeMillis()), 0);
                String compressedPath = ChatStorageUtil.compressAndSaveImage(sCloseTopicIconPic, photoPath, false);
                String uploadPath = sCloseTopicIconPic;
                if (!TextUtils.isEmpty(compressedPath) && FileUtils.fileExistsPath(compressedPath)) {
                    uploadPath = compressedPath;
                }
                // This path ends after the upload call: setTopic itself sends no topic request
                // here, and the fields set above remain for other code to read.
                UnionPhotoApi.uploadUnionPhotoWithoutUrl(17,iGameBelongId, uploadPath);
                return null;
            });
        }
    }

    /**
     * Resets the stored topic state to zero and nulls.
     */
    public final void clearFields() {
        gameBelongId = 0;
        topicId = null;
        topicName = null;
        topicDesc = null;
    }

    public final void sendTopicRequest(long iGameBelongId, String sCloseTopicId, String sCloseTopicName, String sCloseTopicDesc, String sCloseTopicIconPic) {
        CoreProvider.getInstance().getCommunityCore().setTopic(iGameBelongId, sCloseTopicId, sCloseTopicName, sCloseTopicDesc, sCloseTopicIconPic, new TopicPublishCallback(this, getRouter(), sCloseTopicName, sCloseTopicDesc, sCloseTopicIconPic));
    }

}
