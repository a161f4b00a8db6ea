/*
 * Presenter for the moment-publishing screen, made mostly of thin wrappers over SnsManager and its
 * MomentDataManager store for saving, reading and deleting moments, media, videos and drafts.
 * Publishing follows two paths: submitMoment hands PublishParams to MomentComposeTask through
 * TaskExecutor, and publishMoment sends a Moment to MomentPrepareTask on a bolts background thread
 * with the view as callback. processMedia and syncMedia prepare local images for upload by copying
 * or re-encoding them into the temp directory, updating their dimensions and flagging changed
 * items so they are written back to the store. The static accessors let those task classes reach
 * presenter state and helpers.
 */
package app.moment.publish;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.chat.room.LogHelper;
import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.skin3.SkinManager;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.task.async.TaskExecutor;
import app.ui.util.LanguageUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.List;

public class MomentPublishPresenter extends ActivityDelegateImpl {

    /**
     * Receives game details, save notices, publish results and media-submission results.
     */
    public PublishView view;
    /**
     * Submission flag, set through setSubmitting and read through isSubmitting.
     */
    public boolean submitting = false;

    public void publishMoment(Moment moment) {
        // Uses the view as the PublishCallback for the background preparation.
        dispatchMoment(moment, view);
    }

    public static boolean isValidTag(String tag) {
        // True only when resendMomentByClientId returns 0 for the given value.
        return getManager().resendMomentByClientId(tag) == 0;
    }

    /**
     * Prepares one image item for upload and returns true only when its stored width or height was
     * replaced. Items of other types, or any item while external storage is unmounted or its path
     * is empty, are returned unchanged with false. Example: a type 2 item with quality type 1 and
     * EXIF rotation 90 is rotated into tempDir/mediaId, keeps its old urlBig and becomes type 2
     * with the new path.
     */
    public static boolean processMedia(MomentMedia item, boolean changed) {
        int type = item.getType();
        boolean sizeChanged = false;
        if (type == 6 || type == 2) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !TextUtils.isEmpty(item.getFilePath())) {
                LogUtils.debug("sz[TLL]", "submitMoment_qualityType:" + item.getQualityType());
                int imageRotation = ImageTool.readExifRotation(item.getFilePath());
                // The original path serves as the large image URL only when no rotation is needed;
                // rotated images keep their existing urlBig.
                if (imageRotation == 0) {
                    item.setUrlBig(item.getFilePath());
                }
                // Format 1 forces type 6 and quality 0; any other format becomes type 2.
                if (ChatStorageUtil.getImageFormat(item.getFilePath()) == 1) {
                    item.setType(6);
                    item.setQualityType(0);

                } else {
                    item.setType(2);
                }
                String filePath;
                // Non-6 items whose quality type is not 1 are re-encoded by saveToTempImage, with
                // the last argument true for quality 0; every type 6 item and every quality 1 item
                // goes to the copy branch below.
                if (item.getQualityType() != 1 && item.getType() != 6) {
                    filePath = ChatStorageUtil.saveToTempImage(item.getFilePath(), item.getMediaId(), item.getQualityType() == 0);
                } else {
                    filePath = ChatStorageUtil.getTempDir() + File.separator + item.getMediaId();
                    boolean bCopy;
                    // Only type 2 images with a rotation are rotated while copying; type 6 files
                    // are always copied byte for byte.
                    if (item.getType() != 6 && imageRotation != 0) {
                        bCopy = ImageTool.convertFile(imageRotation, item.getFilePath(), filePath);
                    } else {
                        bCopy = FileUtils.copyFileContentsPath(item.getFilePath(), filePath);
                    }
                    if (bCopy) {
                        item.setFilePath(filePath);
                    } else {
                        // A failed copy leaves the item's path and size untouched and leaves it
                        // unflagged.
                        filePath = null;
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    item.setFilePath(filePath);
                    // Dimensions are read back from the new file only when requested; a null size
                    // keeps the old values.
                    if (changed) {
                        Point p = ImageTool.readImageSize(filePath);
                        if (p != null) {
                            int width = p.x;
                            int height = p.y;
                            if (width != item.getWidth() || height != item.getHeigth()) {
                                item.setWidth(width);
                                item.setHeigth(height);
                                sizeChanged = true;
                            }
                        }
                    }
                    // Marks the item for writing back to the store whether or not its size
                    // changed.
                    item.isUpdate = true;
                }
            }
        }
        return sizeChanged;
    }

    /**
     * Runs processMedia on every item, always asking for dimension checks; changed only decides
     * whether flagged items are written to the store. The |= keeps each item processed even after
     * one reports a size change, and the result is true if any item's size changed. A null or
     * empty list returns false.
     */
    public static boolean syncMedia(List<MomentMedia> media, boolean changed) {
        boolean result = false;
        if (media != null && media.size() > 0) {
            for (int i = 0, len = media.size(); i < len; i++) {
                result |= processMedia(media.get(i), true);
            }
            if (changed) {
                MomentDataManager snsDbManager = getManager().getStore();
                for (int i = 0, len = media.size(); i < len; i++) {
                    MomentMedia mediaItem = media.get(i);
                    if (mediaItem.isUpdate) {
                        snsDbManager.updateMomentMediaQuality(mediaItem.getMediaId(), mediaItem.getFilePath(),
                                mediaItem.getUrlBig(), mediaItem.getType(), mediaItem.getQualityType(),
                                mediaItem.getWidth(), mediaItem.getHeigth());
                    }
                }
            }
        }

        return result;
    }

    public interface PublishCallback {
        void onMediaSubmitted(boolean error, boolean hasChanged, String clientId, List<MomentMedia> medias, String errMsg);

    }

    /**
     * Registers a PublishCallbackAdapter for this presenter with SnsManager through addRequest.
     */
    @Override
    public void clearRecent() {
        addRequest(getManager(), new PublishCallbackAdapter(this));
    }

    /**
     * The view also acts as the PublishCallback for media submission.
     */
    public interface PublishView extends PublishCallback {

        void onGameDetail(int error, GameDetailInfo detail);

        void onMomentSaved(Moment moment, boolean isEvent);

        void onPublishResult(boolean declare, int error, Moment moment, String status);
    }

    public MomentPublishPresenter(PublishView view) {
        this.view = view;

    }

    public static SnsManager getManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    public static void removeTagIds(List<String> tagIds) {
        getManager().deleteCacheIds(tagIds);
    }

    /**
     * Deletes only the media rows for the moment; the moment record itself stays.
     */
    public final void removeMoment(String momentId) {
        MomentDataManager snsDbManager = getManager().getStore();
        snsDbManager.deleteMomentMedias(momentId);
    }

    public static void removeTags(List tags) {
        removeTagIds(tags);
    }

    public void loadGameDetail(long gameId) {
        CoreProvider.getInstance().getCommunityCore().getGameProfile(gameId,
                new GameProfileTask(this, getRouter()));
    }

    /**
     * Passes momentId to SnsManager.setLastUserName.
     */
    public void cancelUpload(String momentId) {
        getManager().setLastUserName(momentId);
    }


    public Moment getMomentById(String momentId) {
        return getManager().getStore().getMomentDetail(momentId);
    }

    public boolean isUserBlacklisted() {
        return CoreProvider.getInstance().getUserInfo().isBlackListed();
    }

    public boolean canPublish() {
        return CoreProvider.getInstance().getGameManager().canPublish();
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Deletes the video, media and activity rows keyed by the client id before the moment row
     * itself.
     */
    public void deleteMoment(String pClientId) {
        MomentDataManager snsDbManager = getManager().getStore();
        snsDbManager.deleteMomentVideo(pClientId);
        snsDbManager.deleteMomentMedias(pClientId);
        snsDbManager.deleteMomentActivities(pClientId);
        snsDbManager.deleteMomentByClientId(pClientId);
    }

    public NewGameCategoryInfo getGameCategory(long gameId) {
        // The category lookup uses the language key of the app context.
        String sLang = LanguageUtils.getLanguageKey(getAppContext());
        return CoreProvider.getInstance().getGameAssistantModule().findNewGameCategory(gameId, sLang);
    }

    public static void dispatchMoment(final Moment moment, final PublishCallback celler) {
        // Static so any PublishCallback can receive the result; the work runs on the bolts
        // background executor, not TaskExecutor.
        Task.callInBackground(new MomentPrepareTask(moment, celler));
    }

    public void deleteDraft(String momentId) {
        // Passes momentId to SnsManager.setLastPostId.
        getManager().setLastPostId(momentId);
    }

    /**
     * Builds the video record and stores it; any exception is logged and turned into false.
     */
    public final boolean saveVideo(String momentId, String timelineId, long selectDraftId) {
        try {
            MomentVideo momentVideo = MomentUtils.createMomentVideo(momentId, timelineId, selectDraftId);
            getManager().getStore().updateMomentVideo(momentVideo);
            return true;
        } catch (Exception e) {
            LogUtils.error("sz[TLL]", "dbSaveMomentVideoDB_exception:" + LogHelper.getStackTraceString(e));
            return false;
        }
    }

    public void updateDraft(String momentId){
        // Passes momentId to SnsManager.setLastTimelineId.
        getManager().setLastTimelineId(momentId);
    }

    public final Moment getMoment(String clientId) {
        return getManager().getStore().getMomentByClientId(clientId);
    }

    public final void saveMoment(Moment moment) {
        getManager().saveMoment(moment);
    }

    public final void updateMoment(Moment moment) {
        getManager().getStore().updateMoment(moment);
    }

    /**
     * Field bag holding everything the publish screen collected, handed as a whole to
     * MomentComposeTask by submitMoment.
     */
    public static class PublishParams {
        public int iCommentFlag;
        public String clientId;
        public long sendTime;
        public String location;
        public List<String> atUserNames;
        public List<String> atUserIds;
        public List<String> mentions;
        public List<String> topics;
        public int privacy;
        public String locationName;
        public List<GroupAtMemberBean> groupAtMembers;
        public String content;
        public HtmlBean htmlBean;
        public String photoUrl;
        public String videoUrl;
        public int visibility;
        public String linkUrl;
        public String forwardMomentId;
        public String unionId;
        public String momentUrl;
        public String pcTitle;
        public boolean isPcSync;
        public String text;
        public Spannable spannableText;
        public Integer iGameId;
        public String gameName;
        public NearLocationBean nearLocation;
        public int commentPermission;

    }

    /**
     * The static accessors below expose presenter state to the task classes; the four context
     * getters all return the same app context.
     */
    public static Context getContext(MomentPublishPresenter p) {
        return p.getAppContext();
    }

    public static boolean setSubmitting(MomentPublishPresenter p, boolean s) {
        // Returns the value that was just assigned.
        return p.submitting = s;
    }

    public void showImage(ImageView view, String imageUrl) {
        Context context = view.getContext();
        Drawable placeholder = SkinManager.getPlaceholder(context);
        // The placeholder is set first, so a missing file leaves the view showing it instead of
        // any earlier image.
        view.setImageDrawable(placeholder);
        if (!FileUtils.fileExistsPath(imageUrl)) {
            return;
        }
        // The thumbnail is loaded on a bolts background thread by ThumbnailLoadTask, which
        // receives the presenter, path and view.
        Task.callInBackground(new ThumbnailLoadTask(this, imageUrl, view));
    }

    public void submitMoment(PublishParams params) {
        // Runs on TaskExecutor, unlike dispatchMoment and showImage.
        TaskExecutor.submit(new MomentComposeTask(this, params));
    }

    public static Context getActivityContext(MomentPublishPresenter presenter) {
        return presenter.getAppContext();
    }

    public static Context getHostContext(MomentPublishPresenter presenter) {
        return presenter.getAppContext();
    }

    public final MomentMedia buildMedia(String path, int width, String clientId, int height, int type, int qc, int duration) {
        // Built through MomentUtils, while createMedia below goes through
        // SnsManager.createMomentMedia.
        return MomentUtils.createMomentMedia(path, width, clientId, height, type, qc, duration);
    }

    public static Moment getMomentOf(MomentPublishPresenter presenter, String clientId) {
        return presenter.getMoment(clientId);
    }

    public static void saveMomentOf(MomentPublishPresenter presenter, Moment moment) {
        presenter.saveMoment(moment);
    }

    public void saveMedia(MomentMedia mommentMidia) {
        getManager().getStore().saveMomentMedia(mommentMidia);
    }

    public static void updateMomentOf(MomentPublishPresenter presenter, Moment moment) {
        presenter.updateMoment(moment);
    }

    public static Context getAppContext(MomentPublishPresenter presenter) {
        return presenter.getAppContext();
    }

    public static void removeMomentOf(MomentPublishPresenter presenter, String momentId) {
        presenter.removeMoment(momentId);
    }

    public static MomentMedia createMedia(String path, int width, String clientId, int height, int type, int qc, int duration) {
        return getManager().createMomentMedia(path, width, clientId, height, type, qc, duration);
    }

    public static PublishView getView(MomentPublishPresenter presenter) {
        return presenter.view;
    }

    public static MomentMedia buildMediaOf(MomentPublishPresenter presenter, String path, int width, String clientId, int height, int type, int qc, int duration) {
        return presenter.buildMedia(path, width, clientId, height, type, qc, duration);
    }

    public static boolean saveVideoOf(MomentPublishPresenter presenter, String momentId, String url, long duration) {
        // The url and duration arguments are passed in order as saveVideo's timelineId and
        // selectDraftId.
        return presenter.saveVideo(momentId, url, duration);
    }

    public static MomentMedia createMediaItem(String path, int width, String clientId, int height, int type, int qc, int duration) {
        return createMedia(path, width, clientId, height, type, qc, duration);
    }
}
