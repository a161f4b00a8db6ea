/*
 * Coordinates writing and posting a moment for the composer screen. onActivityReady registers with
 * the SNS module to relay moment status changes and to track isSyncing. prepareAndSubmit runs on a
 * background task: it copies or compresses the pictures and the video into working paths, writes
 * the new file details to the moment DB, then posts through postMomentFromDb. fetchUserGameInfo,
 * the submit path and the task classes in this package report to one listener, which the
 * PublishCallback constructor can adapt. The static helpers reach the SNS module, account and
 * moment DB through CoreModuleHolder, so the tasks can use them without an instance.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.graphics.Point;
import android.os.Environment;
import android.text.Spannable;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import bolts.Task;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public final class MomentPublisher extends PresenterDelegate {
    /**
     * Stays false until onActivityReady has registered the callback that updates it.
     */
    public boolean isSyncing = false;
    /**
     * Package-visible so GameTagsTask and MomentSubmitTask can report through it. It may be null,
     * and every call site here checks for that first.
     */
    MomentListener listener;



    /**
     * Extends SubmitCallback so submitMoment can pass this same listener to the static
     * prepareAndSubmit.
     */
    public interface MomentListener extends SubmitCallback {
        void onMomentStatusChanged(boolean preparing, int error, Moment moment);

        void onMomentSaved(Moment moment, boolean success);

        void onUserGameLoaded(UserGameInfo userGameInfo);

        void onTagLoaded(GameTags gameTags);
    }

    /**
     * Kept separate from MomentListener so prepareAndSubmit can be called statically with a
     * callback that needs no publisher.
     */
    public interface SubmitCallback {
        /**
         * success is the postMomentFromDb result, and originalSizeChanged is true when any
         * processed picture measured differently from its stored size. mediaPath is the copied
         * video path, or null when there was no video or the copy failed.
         */
        void onMomentPrepared(boolean success, boolean originalSizeChanged, String momentId, List<MomentMedia> photos, String mediaPath);
    }

    public MomentPublisher(MomentListener listener) {
        this.listener = listener;
    }

    /**
     * What the composer screen listens to: the local save, the result of a share and the first
     * game tag of the user's game (id, tag JSON, icon).
     */
    public interface PublishCallback {
        void onMomentSaved(Moment moment, boolean success);

        void onMomentShared(boolean success, int errorCode, Moment moment);

        void onGameTagLoaded(String tagId, String tagJson, String tagIcon);
    }

    /** Hands the saves and loaded tags that the tasks report to the composer's callback. */
    public MomentPublisher(final PublishCallback callback) {
        // Only saves and tag loads reach the PublishCallback. Status changes, user games and
        // prepare results are dropped, and onMomentShared is never called from here. The callback
        // must be non-null, or the first forwarded event throws.
        this(new MomentListener() {
            @Override
            public void onMomentSaved(Moment moment, boolean success) {
                callback.onMomentSaved(moment, success);
            }

            @Override
            public void onTagLoaded(GameTags gameTags) {
                callback.onGameTagLoaded(gameTags.getTagId(), gameTags.getTagContent(), gameTags.getTagIcon());
            }

            @Override
            public void onMomentStatusChanged(boolean preparing, int error, Moment moment) {
            }

            @Override
            public void onUserGameLoaded(UserGameInfo userGameInfo) {
            }

            @Override
            public void onMomentPrepared(boolean success, boolean originalSizeChanged, String momentId, List<MomentMedia> photos, String mediaPath) {
            }
        });
    }

    @Override
    public void onActivityReady() {
        // Status changes are only relayed after this registration, so a listener gets none before
        // onActivityReady runs.
        super.registerModule(getSnsManager(), new MomentCallbackAdapter() {
            @Override
            public void onMomentStatusChanged(boolean preparing, int error, Moment moment) {
                if (listener != null) {
                    listener.onMomentStatusChanged(preparing, error, moment);
                }
            }

            @Override
            public void onSyncStateChanged(String tag, boolean finished, boolean syncing) {
                // Only the syncing flag is kept. The tag and finished arguments are ignored.
                isSyncing = syncing;
            }
        }, 0);
    }

    public static SnsModule getSnsManager() {
        return CoreModuleHolder.getInstance().getSnsModule();
    }

    public static AccountInfo getAccountInfo() {
        return CoreModuleHolder.getInstance().getAccountInfo();
    }

    public static boolean isAccountEnabled() {
        return CoreModuleHolder.getInstance().getAccountManager().hasIdentityFlag();
    }

    /**
     * Whether a new post may offer a points reward: the points are the signed-in account's, so
     * the reward row is offered only while an account is logged in.
     */
    public static boolean isRewardEnabled() {
        return MomentUtils.isLogined();
    }

    /**
     * Child rows (video, media, activities) are deleted before the moment row. All of them are
     * keyed by the same id, which MomentSubmitTask sets as both client id and moment id.
     */
    public static void clearMomentData(String strMomentId) {
        // delete moment video
        getSnsManager().momentDb.deleteMomentVideo(strMomentId);
        // delete moment medias
        getSnsManager().momentDb.deleteMomentMedias(strMomentId);
        // delete moment activities
        getSnsManager().momentDb.deleteMomentActivities(strMomentId);
        // delete Moment
        getSnsManager().momentDb.deleteMomentByClientId(strMomentId);
    }

    /**
     * Any exception while building or saving the video row is logged and turned into false instead
     * of being thrown. The clientId argument is used as the row's moment id.
     */
    static boolean saveMomentVideo(String clientId, String videoPath, long videoDuration) {

        boolean ret = false;
        try {
            MomentVideo mv = MomentUtils.createMomentVideo(clientId, videoPath, videoDuration);
            getSnsManager().momentDb.saveMomentVideo(mv);
            ret = true;
        } catch (Exception e) {
            LogUtils.error("sz[TLL]",
                    "dbSaveMomentVideoDB_exception:" + e.getMessage());
            ret = false;
        }
        return ret;
    }



    /**
     * Does nothing unless isReadyToUse(false) passes. The server response only decides whether to
     * look further: a null response or iCount of 0 reports nothing. The game actually reported is
     * read from the local DAO.
     */
    public void fetchUserGameInfo(final String userName) {
        if (isReadyToUse(false)) {

            CoreModuleHolder.getInstance().getAccountManager().getUserGames(userName, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int retCode, Object object) {
                    GetUserGamesResponse resp = (GetUserGamesResponse) object;
                    if (resp != null && resp.iCount > 0) {
                        AccountManager2 accountManager = CoreModuleHolder.getInstance().getAccountManager();
                        List<UserGameInfo> tagList;
                        // An empty userName skips the query, so nothing is reported even after a
                        // successful fetch.
                        if (TextUtils.isEmpty(userName)) {
                            tagList = null;
                        } else {
                            // The query keeps this user's rows whose IGameBeloneId is above 0 and
                            // sorts them newest JoinTime first. Taking index 0 below therefore
                            // reports the most recently joined game.
                            WhereCondition userNameCondition = UserGameInfoDao.Properties.UserName.eq(userName);
                            WhereCondition belongIdCondition = UserGameInfoDao.Properties.IGameBeloneId.gt(0);
                            tagList = accountManager.getUserGameInfoDao().queryBuilder()
                                    .where(userNameCondition, belongIdCondition)
                                    .orderDesc(UserGameInfoDao.Properties.JoinTime).build().list();
                        }
                        if (null != tagList && tagList.size() > 0) {
                            //handle callback
                            if (listener != null) {
                                listener.onUserGameLoaded(tagList.get(0));
                            }
                        }
                    }
                }


            });
        }
    }


    /**
     * Uses the publisher's own listener as the SubmitCallback, so onMomentPrepared arrives through
     * MomentListener.
     */
    public void submitMoment(Moment moment) {
        prepareAndSubmit(moment, listener);
    }

    /**
     * prepare moment
     * 1. copy or compress images and video to temp storage
     * 2. update db
     * 3. post the moment
     *
     * @param moment
     */
    public static void prepareAndSubmit(Moment moment, final SubmitCallback callback) {
        // doInBackground runs on a bolts background task and its Boolean result is passed to
        // onPostResult, which calls the callback. The moment is handed in as the ResultTask
        // parameter, so onPostResult can read its client id from param.
        Task.callInBackground(new ResultTask(moment) {

            // Set once any picture's measured size differs from the width and height it carried,
            // and never reset within the run.
            boolean mIsOverrideOringinSize = false;
            // Stays null unless the video copy below succeeds.
            String videoPath;
            List<MomentMedia> photos;

            @Override
            protected void onPostResult(Object object) {
                Boolean result = (Boolean) object;
                if (callback != null) {
                    callback.onMomentPrepared(result, mIsOverrideOringinSize,
                            ((Moment) param).getClientId(), photos, videoPath);
                }
            }

            @Override
            protected Object doInBackground(Object object) {
                Moment moment = (Moment) object;

                // Holds the moment's own media list, so the path, type and size changes below are
                // made on the same objects the callback receives.
                photos = moment.medias;
                if (photos != null && photos.size() > 0) {
                    int size = photos.size();
                    for (int i = 0; i < size; i++) {
                        MomentMedia photo = photos.get(i);
                        // Only type 6 or 2 entries that have a file path are processed, and only
                        // while external storage is mounted. Every other entry keeps its fields
                        // and is not marked isUpdate.
                        if ((photo.getType() == 6 || photo.getType() == 2)
                                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                                && !TextUtils.isEmpty(photo.getFilePath())) {
                            LogUtils.debug("sz[TLL]", "submitMoment_qualityType:" + photo.getQualityType());
                            // With no EXIF rotation, urlBig is set to the original path before any
                            // copy. A rotated picture keeps whatever urlBig it had.
                            int rotate = ImgToolKit.readExifRotation(photo.getFilePath());
                            if (rotate == 0) {
                                photo.setUrlBig(photo.getFilePath());
                            }

                            // The format check re-types the entry. Format 1 becomes type 6 with
                            // quality 0, so it always takes the plain-copy branch below; anything
                            // else becomes type 2.
                            if (FileStorage.getImageFormat(photo.getFilePath()) == 1) {
                                photo.setType(6);
                                photo.setQualityType(0);
                            } else {
                                photo.setType(2);
                            }

                            String filePath = null;

                            // Quality 1 or type 6 copies into the temp dir under the media id. A
                            // rotated type 2 picture is rescaled and saved with its rotation by
                            // loadScaledAndSave instead. For example, type 2, quality 1 and
                            // rotation 90 goes through loadScaledAndSave, while type 6 with
                            // rotation 90 is copied as is. Other qualities are compressed, passing
                            // whether quality is 0.
                            if (photo.getQualityType() == 1 || photo.getType() == 6) {
                                filePath = FileStorage.getTempDir() + File.separator + photo.getMediaId();
                                if ((photo.getType() != 6 && rotate != 0 ? ImgToolKit.loadScaledAndSave(rotate, photo.getFilePath(), filePath) : FileUtils.copyFileByPath(photo.getFilePath(), filePath))) {
                                    photo.setFilePath(filePath);
                                } else {
                                    // A failed copy or rescale leaves filePath null, so the entry
                                    // keeps its original path and is not written to the DB.
                                    filePath = null;
                                }
                            } else {
                                filePath = FileStorage.compressImageToTempDir(photo.getFilePath(), photo.getMediaId(), photo.getQualityType() == 0);
                            }


                            if (!TextUtils.isEmpty(filePath)) {
                                photo.setFilePath(filePath);
                                // Size is measured from the new file. For example, a stored
                                // 4000x3000 that compresses to 1280x960 overwrites both values and
                                // sets the size-changed flag.
                                Point imgSize = ImgToolKit.getImageSize(filePath);
                                int w2 = imgSize.x;
                                int h2 = imgSize.y;
                                if (w2 != photo.getWidth() || h2 != photo.getHeigth()) {
                                    mIsOverrideOringinSize = true;
                                    photo.setWidth(imgSize.x);
                                    photo.setHeigth(imgSize.y);
                                }
                                photo.isUpdate = true;
                            }
                        }

                    }

                    //update DB
                    MomentDataManager mMomentDataManager = getSnsManager().momentDb;
                    // The DB write is done in a second pass after every file is processed, and
                    // only for entries marked isUpdate.
                    for (int i = 0; i < size; ++i) {
                        MomentMedia photo = photos.get(i);
                        if (photo.isUpdate) {
                            mMomentDataManager.updateMediaFileInfo(photo.getMediaId(), photo.getFilePath(),
                                    photo.getUrlBig(), photo.getType(), photo.getQualityType(),
                                    photo.getWidth(), photo.getHeigth());
                        }
                    }
                }
                // The video is copied to a path derived from the moment id. If the copy fails, the
                // video row keeps its old path and videoPath stays null.
                if (moment.isExistVideo()) {
                    MomentVideo video = moment.momentVideo;
                    String strNewPath = MomentUtils.getVideoFilePath(moment.getMomentId());
                    boolean result = FileUtils.copyFileByPath(video.getFilepath(), strNewPath);
                    if (result) {
                        videoPath = strNewPath;
                        video.setFilepath(strNewPath);
                        getSnsManager().momentDb.updateMomentVideo(video);
                    }
                }



                // Posting happens even when some media or the video failed to copy. The callback's
                // success reflects only this call.
                return postMomentFromDb(moment.getClientId());
            }
        });
    }

    /**
     * Re-reads the moment from the DB by client id, so it posts the stored row rather than the
     * caller's object. It returns true only when uploadMomentMedia returns 0.
     */
    static boolean postMomentFromDb(String strClientMsgId) {
        MomentDataManager mMomentDbManager = getSnsManager().momentDb;
        int result = -1;
        SnsModule mSnsManager = getSnsManager();
        // An empty id skips everything and returns false.
        if (!TextUtils.isEmpty(strClientMsgId)) {
            Moment moment = mMomentDbManager.getMomentByClientId(strClientMsgId);
            // A missing row, or one with status 16, is logged and not posted.
            if (moment == null || moment.getStatus() == 16) {
                LogUtils.errorLink("snsPostByDBExist moment is deleted! strClientMsgId:" + strClientMsgId);
            } else if (!MomentUtils.isLogined()) {
                mMomentDbManager.updateMomentByClientId(moment.getClientId(), 15, System.currentTimeMillis() / 1000);
            } else {
                // The stored row is set to status 11 first, and the moment id is removed from
                // pending before the upload starts.
                mMomentDbManager.updateMomentByClientId(moment.getClientId(), 11, System.currentTimeMillis() / 1000);

                mSnsManager.removeFromPending(moment.getMomentId());


                // Any moment found by findMomentByClientId is passed to removeMoment before
                // upload. The reloaded object is then given a fresh timestamp and status 11 to
                // match the row.
                Moment old = mMomentDbManager.findMomentByClientId(moment.getClientId());
                if (old != null) {
                    mMomentDbManager.removeMoment(old);
                }

                moment.setTimestamp(System.currentTimeMillis() / 1000);
                moment.setStatus(11);

                result = mSnsManager.uploadMomentMedia(moment);
            }
        }

        return result == 0;
    }


    public static boolean isSnsBlocked(long id) {
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(id);
    }

    public static void blockSns(long id) {
        CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(id);
    }


    /**
     * Filled by the composer and read by MomentSubmitTask. An empty clientId means a new moment,
     * and an empty unionId or forwardMomentId is stored as "0".
     */
    public static final class PublishParams {
        public String clientId;
        public String forwardMomentId;
        public String content;
        public String unionId;
        public HtmlBean htmlBean;
        public String momentUrl;
        public String videoPath;
        /**
         * Passed to saveMomentVideo, where it widens to long.
         */
        public int videoDuration;

        public String newsObj;
        public String liveObj;
        public String activityTitle;
        public long activityBeginTime;
        public String activityId;
        public Spannable activityKeyword;
        public int type;
        public int viewPrice;
        public NearLocationBean location;
        public boolean hasGameTags;

        /**
         * May be null or empty, in which case no mention arrays are set.
         */
        public List<GroupAtMemberBean> atUsers;
        public List<String> tagNames;
        public List<String> tagIcons;
        /**
         * When hasGameTags is set, tagIds must be non-null. tagNames, tagIcons and tagContents are
         * indexed in parallel with it and need at least as many entries.
         */
        public List<String> tagIds;
        public List<String> tagContents;

    }
}
