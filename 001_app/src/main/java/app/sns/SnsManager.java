package app.sns;

import android.content.Context;
import com.syvitia.im.core.module.sns.MomentDataManager;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsAction;
import com.syvitia.android.im.core.model.SnsActionGroup;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsGroup;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.model.SnsObjectOp;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteActivity;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteComment;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.request.ContentSyncRequest;
import com.syvitia.android.im.core.request.CreateTranscoderJobRequest;
import com.syvitia.android.im.core.request.GetLatestTopGamerReq;
import com.syvitia.android.im.core.request.GetNewContentCommentRequest;
import com.syvitia.android.im.core.request.GetNewContentNearByCommentRequest;
import com.syvitia.android.im.core.request.GetRecommendSnsReq;
import com.syvitia.android.im.core.request.GetRecommendTopGamerRequest;
import com.syvitia.android.im.core.request.GetTopGamerListReq;
import com.syvitia.android.im.core.request.NewContentDetailRequest;
import com.syvitia.android.im.core.request.RecommendTopGamerByGameIdRequest;
import com.syvitia.android.im.core.request.RecommendTopGamerReq;
import com.syvitia.android.im.core.request.SnsActivityPageRequest;
import com.syvitia.android.im.core.request.SnsCommentRequest;
import com.syvitia.android.im.core.request.SnsObjectOpRequest;
import com.syvitia.android.im.core.request.SnsPostRequest;
import com.syvitia.android.im.core.request.SnsSearchTagRequest;
import com.syvitia.android.im.core.request.SnsTagPageByHotnessRequest;
import com.syvitia.android.im.core.request.SnsTimeLineRequest;
import com.syvitia.android.im.core.request.SnsUserPageRequest;
import com.syvitia.android.im.core.response.ContentSyncResponse;
import com.syvitia.android.im.core.response.GetLatestTopGamerResp;
import com.syvitia.android.im.core.response.GetNewContentCommentResponse;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.android.im.core.response.GetRecommendTopGamerResponse;
import com.syvitia.android.im.core.response.GetTopGamerListResp;
import com.syvitia.android.im.core.response.RecommendTopGamerByGameIdResponse;
import com.syvitia.android.im.core.response.SnsActivityPageResponse;
import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.im.core.response.SnsTimeLineResponse;
import com.syvitia.android.im.core.response.SnsUserPageResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;
import com.syvitia.im.core.listener.sns.UpVideoStatus;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;
import com.syvitia.im.core.module.sns.model.N2ASNSPost;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.module.sns.model.SNSActivityPageData;
import com.syvitia.im.core.module.sns.model.SNSComment;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.module.sns.model.SNSUserPageData;
import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;
import com.syvitia.im.core.module.sns.model.SnsUserPageResult;
import com.syvitia.im.core.module.sns.model.Transcoderjob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.db.convert.IdentityResultCallback;
import app.listener.Listener;
import app.game.storage.MingleConfig;
import app.game.storage.WebProxyManager;
import app.im.sync.SyncFactory;
import app.listener.CacheHolder;
import app.listener.sns.SnsListener;
import app.moment.xml.MomentXmlUtil;
import app.net.api.ApiManager;
import app.parse.util.ChatStorageUtil;
import app.presenter.CallbackPresenter;
import app.presenter.upload.UploadManager;
import app.resources.strings.ExtendedCoreFacade;
import app.task.listener.ListenerTask;
import app.resources.strings.CoreProvider;
import sns.callback.ContentDetailListener;
import com.syvitia.im.core.thread.ThreadManager;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import media.compress.VideoCompressUtils;

public class SnsManager extends CallbackPresenter<SnsListener> {
    /**
     * Shared by every submitCallable call. Because obtainExecutor builds it with
     * newSingleThreadExecutor, post, comment, upload, timeline and detail tasks run one after
     * another in submission order, never in parallel. volatile makes a replacement built by
     * obtainExecutor visible to the unlocked first check in other threads.
     */
    public static volatile ExecutorService executor;
    /**
     * Retry ceiling used by resendQueuedMoments: 6 in release builds, 2 otherwise. A moment whose
     * resend fails is marked status 13 once its stored read count plus one reaches this value. For
     * example, in release a moment with read count 5 that fails again is given up, since 5 + 1 =
     * 6.
     */
    public static final int maxRetryCount = AppDebugFlags.release ? 6 : 2;
    public static final long resendDelay = AppDebugFlags.release ? 50L : 130L;
    public static int errorCodeNoNet = -1000002;
    /**
     * Opened lazily as "sns_pref" by whichever of getSnsCount, isSnsSavedToday, saveSnsCount or
     * saveFollowSaveTime runs first. Every key written there ends with the current account's user
     * name, so the counts of different accounts on one device stay apart.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Moments whose post request is in flight. addPendingMoment refuses a second entry with the
     * same moment id, and postMoment and resendMomentByClientId take entries out through
     * removePendingMoment. The list is created on first use and has no locking of its own.
     */
    public List<Moment> pendingMoments;
    public String sessionKey;
    /**
     * Written only through setSyncingOf and read only through isSyncingOf; nothing in this class
     * checks it before starting a sync.
     */
    public boolean isSyncing = false;
    public String lastPostId = null;
    public String lastUserName = null;
    public String lastTimelineId = null;
    /**
     * The one store every method here reads and writes; storeOf, getStore and both getMomentStore
     * methods all hand out this same instance.
     */
    public MomentDataManager momentStore = new MomentDataManager();

    /**
     * Returns the shared executor. A fresh single-thread executor is created when none exists yet
     * or when the old one has been shut down, so a shutdown does not leave submitCallable without
     * a worker.
     */
    public static ExecutorService obtainExecutor() {
        // Double-checked: the unlocked test avoids taking the class lock on every call. The second
        // test inside the lock stops two threads that both saw null from each creating an
        // executor, which would lose one of them.
        if (executor == null || executor.isShutdown()) {
            synchronized (SnsManager.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public static MomentDataManager storeOf(SnsManager manager) {
        return manager.momentStore;
    }

    /**
     * Like the other static listener helpers below, including attachListener, this only forwards
     * the task to attach; the different names change nothing about delivery.
     */
    public static void postListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void queueListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void dispatchListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void deliverListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void sendListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void forwardListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void relayListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    /**
     * Returns the text of a tag for one language, or null. Both arguments must be non-empty, and
     * the JSON must hold a "content" array. Any parse failure, missing key or wrong type is caught
     * and yields null. Example: {"gameid":"0","content":[{"language":"en","content":"Hi"}]} asked
     * for "fr" passes the game check and falls back to "Hi" through getContentByLanguage.
     */
    public static String getGameTagContent(String dbContent, String language) {
        if (!TextUtils.isEmpty(dbContent) && !TextUtils.isEmpty(language)) {
            try {
                JsonObject root = new JsonParser().parse(dbContent).getAsJsonObject();
                if (root.get("gameid") != null) {
                    String gameid = root.get("gameid").getAsString();
                    // A tag tied to a game, meaning a gameid that is neither empty nor "0", is not
                    // localized here and gives null; a missing gameid key skips this check.
                    if (!TextUtils.isEmpty(gameid) && !gameid.equals("0")) {
                        return null;
                    }
                }
                return getContentByLanguage(root.get("content").getAsJsonArray(), language);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Gson-based counterpart of getContentByLanguage that returns the whole matching entry instead
     * of its text. Null or empty input gives null, as does a bean with no content entries.
     * Malformed JSON is logged and yields null, since the fallback is only filled inside the loop
     * that the exception skips.
     */
    public static GameTagBean.Content pickLocalizedTag(String tagJson) {
        boolean empty = TextUtils.isEmpty(tagJson);
        GameTagBean.Content dbLanTag = null;
        if (empty) {
            return null;
        }
        try {
            GameTagBean gameTagBean = new Gson().fromJson(tagJson, GameTagBean.class);
            if (gameTagBean == null || gameTagBean.content == null || gameTagBean.content.length == 0) {
                return null;
            }
            String myLan = MingleConfig.getLanguageCode();
            // The first entry whose language equals the app language, ignoring case, is returned
            // at once. Otherwise the loop remembers a fallback and keeps looking for an exact
            // match.
            for (int i = 0; i < gameTagBean.content.length; i++) {
                GameTagBean.Content dbContent = gameTagBean.content[i];
                if (myLan.equalsIgnoreCase(dbContent.language)) {
                    return dbContent;
                }
                // && binds tighter than ||, so this reads: no fallback yet, and either an empty
                // language or "en". Only the first such entry is kept. Example: entries en, "" and
                // de with app language fr give the en entry. With app language de, the loop
                // returns the de entry before finishing.
                if (dbLanTag == null && TextUtils.isEmpty(dbContent.language)
                        || dbLanTag == null && dbContent.language.equals("en")) {
                    dbLanTag = dbContent;
                }
            }
        } catch (JsonSyntaxException ex) {
            LogUtils.error("SnsModule", ex.getMessage());
        }
        // no match for the current language: fall back to the untagged or English entry
        return dbLanTag;
    }

    /**
     * Same as getGameTagContent with the app's current language code, so tags bound to a game
     * still give null.
     */
    public static String getLocalizedTagContent(String tagJson) {
        return getGameTagContent(tagJson, MingleConfig.getLanguageCode());
    }

    // removes stored tags with the same type and content
    public void saveGameTag(int iTagType, String tagContent) {
        // Empty content does nothing, so callers may pass the null that a failed localization
        // produces.
        if (!TextUtils.isEmpty(tagContent)) {
            org.greenrobot.greendao.query.QueryBuilder<GameTags> bdTags = getGameTagsDao().queryBuilder();
            bdTags.where(GameTagsDao.Properties.TagType.eq(Integer.valueOf(iTagType)),
                    new org.greenrobot.greendao.query.WhereCondition[]{GameTagsDao.Properties.TagContent.eq(tagContent)});
            // All rows matching both conditions are removed in one statement. greenDAO's
            // executeDeleteWithoutDetachingEntities leaves already loaded entities in the session
            // cache, so objects held elsewhere keep their values.
            bdTags.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Failure is reported asynchronously through a MomentNotify task rather than by calling
     * listeners here.
     */
    public final void notifyMomentPostFail(Moment moment) {
        attach(new MomentNotify(this, moment));
    }

    public void setLastUserName(String lastUserName) {
        this.lastUserName = lastUserName;
    }

    /**
     * Defaults are filled in first so the stored row carries them; the moment's activity list is
     * saved right after the moment, in a second call.
     */
    public void saveMoment(Moment moment) {
        MomentUtils.fillMomentDefaults(moment);
        momentStore.saveMoment(moment);
        momentStore.saveMomentActivities(moment.momentActivities);
    }

    /**
     * Resends a stored moment found by client id and returns sendMoment's result, or -1. Empty
     * ids, unknown moments and moments at status 16 give -1 and are only logged. When no user is
     * logged in, the row is set to status 15 with the current time. Status 15 is what
     * flushPendingMoments picks up when resendPendingSns runs.
     */
    public int resendMomentByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return -1;
        }
        Moment moment = momentStore.getMomentByClientId(clientId);
        if (moment != null && moment.getStatus().intValue() != 16) {
            if (!MomentUtils.isLogined()) {
                momentStore.updateMomentByClientId(moment.getClientId(), 15, TimeUtils.currentSeconds());
                return -1;
            }
            // Status 11 and a fresh timestamp are stored before sending, and the same values are
            // set on the object below so the in-memory copy agrees with the row. The fresh
            // timestamp also restarts the 480-second window that a later resendMoment measures
            // from.
            momentStore.updateMomentByClientId(moment.getClientId(), 11, TimeUtils.currentSeconds());
            // Without this, the moment's id could still be in pendingMoments from an earlier
            // attempt. addPendingMoment in postMoment would then refuse it and the resend would
            // end with -1.
            removePendingMoment(moment.getMomentId());
            // Any copy the store still holds for this client id is dropped through removeMoment
            // before sending. This is the same call resendQueuedMoments makes after popping a
            // moment from the store's queue.
            Moment pendingMoment = momentStore.findMomentByClientId(moment.getClientId());
            if (pendingMoment != null) {
                momentStore.removeMoment(pendingMoment);
            }
            moment.setTimestamp(TimeUtils.currentSeconds());
            moment.setStatus(11);
            return sendMoment(moment);
        }
        LogUtils.errorLink("snsPostByDBExist moment is deleted! strClientMsgId:" + clientId);
        return -1;
    }

    /**
     * Sends a moment in up to three steps. It returns 0 when uploads were started; -1 for a null
     * moment, a failed media upload or any video exception; or postMoment's result. Media not yet
     * at status 12 are uploaded, and a video not yet sent is compressed when large and then
     * uploaded. If anything was uploaded, the moment is stored as status 11 and left for the
     * upload results arriving in onSnsUpload. postMoment runs now only when nothing needed
     * uploading.
     */
    public final int sendMoment(Moment moment) {
        if (moment == null) {
            return -1;
        }
        // 1 means nothing had to be uploaded. Every upload started below sets it to 0, and only a
        // 1 at the end lets the post go out now.
        int mediaReady = 1;
        List<MomentMedia> mediaList = momentStore.getMomentMedias(moment.getMomentId());
        int result;
        if (mediaList != null && !mediaList.isEmpty()) {
            result = 0;
            for (MomentMedia media : mediaList) {
                // Media already at status 12 and media without a client id are skipped. Example:
                // three images, two at 12 and one at 11, start one upload, so mediaReady becomes 0
                // and the post waits.
                if (12 != media.getStatus().intValue() && !TextUtils.isEmpty(media.getClientId())) {
                    if (uploadMedia(media) != 0) {
                        mediaReady = 0;
                        result = -1;
                        continue;
                    }
                    mediaReady = 0;
                }
            }
            // The stored media list is attached to the moment only when no upload was started,
            // just before postMoment uses the moment.
            if (mediaReady != 0) {
                moment.medias = mediaList;
            }
        } else {
            result = 0;
        }
        MomentVideo video = momentStore.getMomentVideo(moment.getMomentId());
        if (video != null && !video.isSendOK()) {
            try {
                // videos over 10 MB are compressed before upload
                if (video.getMaxlen() > 10485760L) {
                    // Listeners get START_COMPRESSION before compression and COMPRESSION_COMPLETE
                    // after it, even when compression returns no path. In that case the original
                    // file and record are uploaded unchanged.
                    notifyVideoStatus(UpVideoStatus.START_COMPRESSION, 0, moment.getMomentId(), null);
                    String compressedPath = VideoCompressUtils.compressVideo(getContext(), video.getFilepath());
                    if (!TextUtils.isEmpty(compressedPath)) {
                        // The uncompressed file is deleted through deleteTempFile. A new video
                        // record for the compressed file, keeping the original play length,
                        // replaces it in the store before the upload.
                        ChatStorageUtil.deleteTempFile(video.getFilepath());
                        video = MomentUtils.createMomentVideo(moment.getMomentId(), compressedPath,
                                video.getPlaylength().longValue());
                        getStore().saveMomentVideo(video);
                    }
                    notifyVideoStatus(UpVideoStatus.COMPRESSION_COMPLETE, 0, moment.getMomentId(), null);
                }
                // Any exception from compression or upload returns -1 right away, skipping the
                // status update and notifyMomentUpdate below, so the moment keeps whatever status
                // it had.
                uploadVideo(video);
                mediaReady = 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        // When uploads are pending, status 11 is written with the moment's existing timestamp and
        // no post request is made now.
        if (mediaReady != 0) {
            result = postMoment(moment);
        } else {
            moment.setStatus(11);
            momentStore.updateMomentByClientId(moment.getClientId(), moment.getStatus(), moment.getTimestamp());
        }
        // Listeners hear about the moment on every path that reaches here, whether it was posted,
        // failed or is waiting for uploads.
        notifyMomentUpdate(moment.getClientId());
        return result;
    }

    /**
     * Decodes a comment's image JSON into a CommentPicBean. Any exception is printed and gives
     * null, which uploadCommentPic treats as no picture.
     */
    public CommentPicBean parseCommentPic(String picJson) {
        CommentPicBean picBean;
        try {
            picBean = new Gson().fromJson(picJson, CommentPicBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            picBean = null;
        }
        return picBean;
    }

    /**
     * Retries a moment only within 480 seconds of its timestamp. Example: timestamp 1000 and now
     * 1400 gives 1480 > 1400, so sendMoment runs if a user is logged in. At now 1500 the window is
     * over, and the row becomes status 13 with its old timestamp. A logged-out user inside the
     * window gets -1 with no status change.
     */
    public final int resendMoment(Moment moment) {
        long overSecond = moment.getTimestamp() + 480L;
        long nowSecond = TimeUtils.currentSeconds();
        int result = -1;
        if (overSecond > nowSecond) {
            if (MomentUtils.isLogined()) {
                result = sendMoment(moment);
            }
        } else {
            MomentUtils.logDebug("SnsModule", "resend sns moment timeout! clientMsgID:" + moment.getClientId());
            momentStore.updateMomentByClientId(moment.getClientId(), 13, moment.getTimestamp());
        }
        return result;
    }

    /**
     * Gives a locally created tag its server id. All three strings must be non-empty, and tagId
     * must not be "0". It looks for rows of type 0 with tag id "0" that are in use and hold the
     * given content. When any exist, all of them are deleted and the first is written back with
     * the new id and content by insertOrReplace, so duplicates collapse into one row.
     */
    public final void updateGameTagId(String tagContent, String tagId, String newContent) {
        if (!TextUtils.isEmpty(tagContent) && !TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(newContent)
                && !tagId.equals("0")) {
            org.greenrobot.greendao.query.QueryBuilder<GameTags> bdTags = getGameTagsDao().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition typeCondition = GameTagsDao.Properties.TagType.eq(0);
            org.greenrobot.greendao.query.WhereCondition contentCondition = GameTagsDao.Properties.TagContent.eq(tagContent);
            org.greenrobot.greendao.query.WhereCondition idCondition = GameTagsDao.Properties.TagId.eq("0");
            org.greenrobot.greendao.query.WhereCondition usedCondition = GameTagsDao.Properties.Isuse.eq(1);
            bdTags.where(typeCondition, new org.greenrobot.greendao.query.WhereCondition[]{contentCondition, idCondition, usedCondition});
            List<GameTags> tagsList = bdTags.build().list();
            if (tagsList != null && !tagsList.isEmpty()) {
                GameTags gameTags = tagsList.get(0);
                bdTags.where(typeCondition, new org.greenrobot.greendao.query.WhereCondition[]{contentCondition, idCondition, usedCondition});
                bdTags.buildDelete().executeDeleteWithoutDetachingEntities();
                gameTags.setTagId(tagId);
                gameTags.setTagContent(newContent);
                getGameTagsDao().insertOrReplace(gameTags);
            }
        }
    }

    /**
     * Sends one moment's post request and returns 0, 207 or a failure code. A null moment, or one
     * whose id is already in pendingMoments, gives -1 at once. An empty post XML stores status 13
     * and reports failure. A stored row already at status 16 has its data deleted, and nothing is
     * sent.
     */
    public final int postMoment(Moment moment) {
        int result = -1;
        if (moment == null) {
            return -1;
        }
        if (!addPendingMoment(moment)) {
            return -1;
        }
        String momentXml = MomentXmlUtil.buildPostXml(moment);
        if (TextUtils.isEmpty(momentXml)) {
            momentStore.updateMomentByClientId(moment.getClientId(), 13, TimeUtils.currentSeconds());
            notifyMomentPostFail(moment);
            return -1;
        }
        Moment storedMoment = momentStore.getMomentByClientId(moment.getClientId());
        if (storedMoment != null && storedMoment.getStatus().intValue() == 16) {
            momentStore.deleteMomentData(storedMoment);
            return -1;
        }
        // A logged-out user never reaches requestSnsPost, so result stays -1 and the failure path
        // below runs.
        if (MomentUtils.isLogined()) {
            result = requestSnsPost(moment, momentXml);
        }
        // On success the method returns before the final store update, leaving the status 11 and
        // send time that requestSnsPost wrote. The in-memory moment is updated to match for
        // listeners.
        if (result == 0) {
            moment.setStatus(11);
            notifyMomentUpdate(moment.getClientId());
            return result;
        } else {
            // 207 comes from requestSnsPost when checkMomentPendingSend found several rows for
            // this client id. No request was sent, and the status and the pending list are left as
            // they are.
            if (207 == result) {
                return result;
            }
            // mapErrorCode turns the failure code into the stored status. The pending entry is
            // removed so a later resend is not refused by addPendingMoment.
            moment.setStatus(MomentUtils.mapErrorCode(result));
            removePendingMoment(moment.getMomentId());
            notifyMomentPostFail(moment);
        }
        momentStore.updateMomentByClientId(moment.getClientId(), moment.getStatus(), TimeUtils.currentSeconds());
        return result;
    }

    /**
     * Submits a GameTagUpdateTask to ThreadManager rather than to the shared executor, so it does
     * not wait behind post or upload tasks.
     */
    public void updateGameTagAsync(String tagContent, String tagId, String newContent) {
        ThreadManager.submit(new GameTagUpdateTask(this, tagId, tagContent, newContent));
    }

    /**
     * Returns the store's countPendingReviewMoments for the object id.
     */
    public long getSnsSyncKeyLong(long iObjectID) {
        return momentStore.countPendingReviewMoments(iObjectID);
    }

    /**
     * Returns the store's getUnreadCount for the object id; requestUserPage reads the same value
     * with id 0.
     */
    public String getSnsSyncKeyString(long iObjectID) {
        return momentStore.getUnreadCount(iObjectID);
    }

    /**
     * Stored under the user name followed by "sns_sync_key_first" and committed at once. Both
     * content sync handlers call it only when the request key was 0 and the server returned a
     * non-zero key, so it records the key handed out by a sync started from scratch.
     */
    public final void saveFirstSyncKey(long keyValue) {
        String userName = host.getCommandQueue().getUserName();
        MingleConfig.getInstance().putLong2(userName + "sns_sync_key_first", keyValue);
        MingleConfig.getInstance().commitChanges();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public MomentDataManager getStore() {
        return momentStore;
    }

    public String getLastPostId() {
        return lastPostId;
    }

    public String getLastUserName() {
        return lastUserName;
    }

    /**
     * Looked up on every call through the account manager's current DAO session, so after an
     * account switch, tag queries go to the new account's session.
     */
    public final GameTagsDao getGameTagsDao() {
        return host.getAccountManager().getDaoSession().getGameTagsDao();
    }

    /**
     * Returns at most 10 tags that are in use, newest first by Time.
     */
    public List<GameTags> queryActiveGameTags() {
        org.greenrobot.greendao.query.QueryBuilder<GameTags> bdTags = getGameTagsDao().queryBuilder();
        org.greenrobot.greendao.Property isuseProperty = GameTagsDao.Properties.Isuse;
        Integer used = 1;
        bdTags.where(isuseProperty.eq(used), new org.greenrobot.greendao.query.WhereCondition[]{GameTagsDao.Properties.Isuse.eq(used)});
        bdTags.orderDesc(GameTagsDao.Properties.Time);
        bdTags.limit(10);
        return bdTags.list();
    }

    /**
     * Returns the number of moments counted for the current user, or 0 without an account or user
     * name. The stored value is not checked against the date here; saveSnsCount restarts it at 1
     * on the first save of a new day.
     */
    public int getSnsCount() {
        if (sharedPreferences == null) {
            sharedPreferences = getContext().getSharedPreferences("sns_pref", Context.MODE_PRIVATE);
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return 0;
        }
        if (accountInfo.getUserName() == null) {
            return 0;
        }
        return sharedPreferences.getInt("sns_count_" + accountInfo.getUserName(), 0);
    }

    /**
     * YEAR and DAY_OF_YEAR of now and of the saved time are compared, using the default Calendar.
     */
    public boolean isSnsSavedToday() {
        long currentMillis = TimeUtils.currentMillis();
        if (this.sharedPreferences == null) {
            this.sharedPreferences = getContext().getSharedPreferences("sns_pref", Context.MODE_PRIVATE);
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return false;
        }
        if (accountInfo.getUserName() == null) {
            return false;
        }
        // 0 means the epoch, which never falls on the current day, so a user who never saved gets
        // false.
        long lastSaveMillis = this.sharedPreferences.getLong("sns_save_time_" + accountInfo.getUserName(), 0L);
        Date currentDay = new Date(currentMillis);
        Date saveDay = new Date(lastSaveMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDay);
        int currentDays = calendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(saveDay);
        // Same year and same day of the year. The year check matters because day numbers repeat.
        // Example: saved on day 365 of one year and now day 1 of the next gives false, as does day
        // 40 of two different years.
        return currentYear == calendar.get(Calendar.YEAR) && currentDays - calendar.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * Same effect as runSnsSync: a SnsRefreshNotify task is queued through attach.
     */
    public void refreshSnsData() {
        runSnsSync();
    }

    public final void runSnsSync() {
        attach(new SnsRefreshNotify(this));
    }

    /**
     * Does nothing while logged out. Otherwise it retries queued moments, then comments, then
     * delete operations, each reading the statuses its own queries select.
     */
    public void resendPendingSns() {
        if (!MomentUtils.isLogined()) {
            return;
        }
        flushPendingMoments();
        resendPendingComments();
        resendPendingOps();
    }

    /**
     * Retries comments at status 15 and returns the result of the last one sent, or 0 if none was
     * sent. A comment within 480 seconds of its timestamp is sent again through sendComment. An
     * older one is set to status 13, and a MomentQueryCallable with a CommentTypeNotify is
     * dispatched. Example: two comments, the first failing with -1 and the second sent with 0,
     * return 0.
     */
    public final int resendPendingComments() {
        List<MomentComment> comments = momentStore.getCommentsByStatus(15);
        if (comments != null && !comments.isEmpty()) {
            int result = 0;
            for (int i = 0; i < comments.size(); i++) {
                MomentComment comment = comments.get(i);
                if (comment.getTimestamp() + 480L > TimeUtils.currentSeconds()) {
                    MomentUtils.logDebug("SnsModule", "resend sns comment clientMsgID:" + comment.getClientId());
                    result = sendComment(comment);
                } else {
                    MomentUtils.logDebug("SnsModule", "resend sns comment timeout! clientMsgID:" + comment.getClientId());
                    momentStore.updateCommentStatus(comment.getClientId(), 13);
                    dispatchTask(new MomentQueryCallable(this, comment), new CommentTypeNotify(this, comment));
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Records when an upload began and its total length under the client message id. It is
     * synchronized like onSnsUpload, so a start record and an upload result never run at the same
     * time on one manager.
     */
    public synchronized void beginSnsUpload(String pcClientMsgId, long nTotalLen) {
        MomentUtils.logDebug("SnsModule", "N2A_Begin_Upload_pcClientMsgId:" + pcClientMsgId + ",nTotalLen:" + nTotalLen);
        momentStore.saveUploadProgress(pcClientMsgId, TimeUtils.currentMillis(), nTotalLen);
    }

    /**
     * Moments left at status 15, such as those saved while logged out, are handed to resetMoments,
     * and then resendQueuedMoments drains the store's moment queue.
     */
    public final void flushPendingMoments() {
        List<Moment> sendingMomentList = momentStore.queryMomentsByStatus(15);
        if (sendingMomentList != null && !sendingMomentList.isEmpty()) {
            momentStore.resetMoments(sendingMomentList);
            resendQueuedMoments();
        }
    }

    /**
     * Requests a timeline page below llMaxId. The first-page hash, minimum filter id and last
     * request time are always sent empty or zero, and llMaxId and iFlags travel with the
     * TimelineCallback for its answer.
     */
    public int requestTimeLine(String llMaxId, long iFlags) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        SnsTimeLineRequest req = new SnsTimeLineRequest();
        req.pcFirstPageMd5 = "";
        req.llMaxId = llMaxId;
        req.llMinFilterId = "0";
        req.iLastRequestTime = 0L;
        req.iFlags = iFlags;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsTimeLine, req, new TimelineCallback(this, llMaxId, iFlags));
    }

    /**
     * Re-sends delete requests for everything left at status 16. Own moments are sent as op 1, but
     * only when the moment id differs from the client id or does not start with the current user
     * id. A moment whose id equals its client id and starts with the user id is skipped.
     */
    public final void resendPendingOps() {
        List<Moment> deletedList = momentStore.queryMomentsByStatus(16);
        if (deletedList != null && !deletedList.isEmpty()) {
            AccountInfo info = host.getAccountInfo();
            int userId = host.getCommandQueue().getCurrentUserId();
            String userName = info.getUserName();
            for (Moment moment : deletedList) {
                if (moment.getUserName().equals(userName) && (!moment.getMomentId().equals(moment.getClientId())
                        || !moment.getMomentId().startsWith(String.valueOf(userId)))) {
                    LogUtils.error("SnsModule",
                            "resendOpt_SNSObjectOpt_momentId:" + moment.getMomentId() + ",clientId:"
                            + moment.getClientId() + ",userId:" + userId);
                    requestSnsObjectOp(moment.getMomentId(), 1, 0L, "", 0L);
                }
            }
        }
        List<MomentComment> deletedCommentList = momentStore.getCommentsByStatus(16);
        if (deletedCommentList != null && !deletedCommentList.isEmpty()) {
            for (MomentComment comment : deletedCommentList) {
                // Only comments without a client id are re-sent here: type 2 as op 4 and type 1 as
                // op 5. Both go through requestObjectOpt, which reaches deleteComment with an
                // empty client id and so always makes the request.
                if (!TextUtils.isEmpty(comment.getClientId())) {
                    continue;
                }
                if (2 == comment.getType().intValue()) {
                    requestObjectOpt(comment.getMomentId(), 4, comment.getCommentId().longValue());
                    continue;
                }
                if (1 == comment.getType().intValue()) {
                    requestObjectOpt(comment.getMomentId(), 5, comment.getCommentId().longValue());
                }
            }
        }
        List<MomentCommentMine> deletedCommentMineList = momentStore.getCommentMinesByStatus(16);
        if (deletedCommentMineList != null && !deletedCommentMineList.isEmpty()) {
            for (MomentCommentMine commentMine : deletedCommentMineList) {
                // For activity entries the rule is reversed: entries without a client id are
                // skipped. Entries tied to a union (unionId neither "0" nor empty) use delete type
                // 0; all others use 1.
                if (TextUtils.isEmpty(commentMine.getClientId())) {
                    continue;
                }
                if (!"0".equals(commentMine.getUnionId()) && !TextUtils.isEmpty(commentMine.getUnionId())) {
                    // When deleteActivity finds the entry by this pc client id still at status 16,
                    // none of its status branches match and the request is sent.
                    deleteActivity(commentMine.getMomentId(), 6, commentMine.getCommentId().longValue(),
                            commentMine.getPcClientId(), 0L);
                    continue;
                }
                deleteActivity(commentMine.getMomentId(), 6, commentMine.getCommentId().longValue(),
                        commentMine.getPcClientId(), 1L);
            }
        }
    }

    /**
     * Queues a FlagNotify carrying the room or user name and both flags; syncRoomState is its
     * caller here.
     */
    public final void queueSyncResult(String pcUserName, boolean isPrivate, boolean patch) {
        attach(new FlagNotify(this, pcUserName, isPrivate, patch));
    }

    /**
     * Stores the current time under "follow_save_time_" plus the user name. apply writes
     * asynchronously, and nothing is written without an account or user name.
     */
    public void saveFollowSaveTime() {
        if (sharedPreferences == null) {
            sharedPreferences = getContext().getSharedPreferences("sns_pref", Context.MODE_PRIVATE);
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (accountInfo.getUserName() == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("follow_save_time_" + accountInfo.getUserName(), TimeUtils.currentMillis());
        editor.apply();
    }

    /**
     * Handles a post answer when several rows for the current user share one client id. The first
     * row that isMomentHidden accepts is set to status 16 with the server's moment id and a fresh
     * time. A delete request is then sent for that id, the moment queue is drained and a
     * KeyValueRefreshNotifier is queued. It returns true whenever duplicates exist, even if no row
     * was hidden, and false for zero or one row.
     */
    public final boolean checkMomentRepeatBySendOk(String clientId, String momentId) {
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(momentId)) {
            List<Moment> sendingMoments = momentStore.getMomentsByClientIdForUser(clientId);
            if (sendingMoments != null && !sendingMoments.isEmpty() && sendingMoments.size() != 1) {
                LogUtils.error("SnsModule", "checkMomentRepeatBySendOK_clientId:" + clientId);
                for (Moment moment : sendingMoments) {
                    LogUtils.error("SnsModule", "checkMomentRepeatBySendOK_momentId:" + moment.getMomentId());
                    if (!MomentUtils.isMomentHidden(moment)) {
                        continue;
                    }
                    moment.setStatus(16);
                    moment.setMomentId(momentId);
                    moment.setTimestamp(TimeUtils.currentSeconds());
                    momentStore.updateMoment(moment);
                    requestSnsObjectOp(momentId, 1, 0L, "", 0L);
                    resendQueuedMoments();
                    attach(new KeyValueRefreshNotifier(this, clientId));
                    break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Counts one more moment for today. Example: count 3 last saved today becomes 4; count 3 saved
     * yesterday restarts at 1. The save time is rewritten on each call, which is what makes the
     * next isSnsSavedToday true.
     */
    public void saveSnsCount() {
        if (sharedPreferences == null) {
            sharedPreferences = getContext().getSharedPreferences("sns_pref", Context.MODE_PRIVATE);
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (accountInfo.getUserName() == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isSnsSavedToday()) {
            editor.putInt("sns_count_" + accountInfo.getUserName(), getSnsCount() + 1);
        } else {
            editor.putInt("sns_count_" + accountInfo.getUserName(), 1);
        }
        editor.putLong("sns_save_time_" + accountInfo.getUserName(), TimeUtils.currentMillis());
        editor.apply();
    }

    /**
     * Reads a value from the store's settings by key and cache key.
     */
    public String findCachedValue(String key, String cacheKey) {
        return momentStore.getSettingValue(key, cacheKey);
    }

    /**
     * Drains the store's moment queue, resending each eligible moment and collecting the client
     * ids that were sent. The network type is read once before the loop. Popped moments that are
     * null, at status 16, or need a higher network value than the current one are dropped from the
     * queue without being sent.
     */
    public final void resendQueuedMoments() {
        if (momentStore.getMoments() != null && !momentStore.getMoments().isEmpty()) {
            int networkType = DeviceUtils.getNetworkType2(getContext());
            // Sized to the queue length at the start, which bounds the number of successes; unused
            // slots are cut off by Arrays.copyOf at the end. Example: five queued and two sent
            // gives an array of two ids.
            String[] retryClientIds = new String[momentStore.getMoments().size()];
            int successCount = 0;
            while (!momentStore.getMoments().isEmpty()) {
                Moment pending = momentStore.getMoments().pop();
                if (pending != null && pending.getStatus().intValue() != 16
                        && networkType >= pending.getNetwork().intValue()) {
                    // The read count is raised before each attempt, so every try counts toward
                    // maxRetryCount.
                    momentStore.incrementReadCount(pending.getClientId());
                    momentStore.removeMoment(pending);
                    int nRet = resendMoment(pending);
                    if (nRet == 0) {
                        retryClientIds[successCount] = pending.getClientId();
                        successCount++;
                        continue;
                    }
                    // Only negative results count as failures; a positive code such as 207 is
                    // neither collected nor marked. Example in a debug build: read count 1 plus
                    // one reaches maxRetryCount 2, so the row becomes status 13 with its old
                    // timestamp.
                    if (nRet < 0 && maxRetryCount <= pending.getReadCount().intValue() + 1) {
                        momentStore.updateMomentByClientId(pending.getClientId(), 13, pending.getTimestamp());
                    }
                }
            }
            if (successCount > 0) {
                // Successful ids go out together in one ClientIdsNotify through
                // resendMomentsByIds.
                resendMomentsByIds(Arrays.copyOf(retryClientIds, successCount));
            }
        }
    }

    /**
     * Writes through momentStore.saveTranslation; updateCacheBinding below uses
     * putTranslationCache instead.
     */
    public void updateCacheEntry(String cacheKey, String type) {
        momentStore.saveTranslation(cacheKey, type);
    }

    /**
     * The request carries no fields; the answer goes to TopGamerCallback.
     */
    public int requestRecommendTopGamerList() {
        RecommendTopGamerReq req = new RecommendTopGamerReq();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_RecommendTopGamer, req, new TopGamerCallback(this));
    }

    public void updateCacheBinding(String cacheKey, String type) {
        momentStore.putTranslationCache(cacheKey, type);
    }

    /**
     * Calls each listener directly on the calling thread, unlike the notifications queued through
     * attach.
     */
    public void notifyReplyResult(String clientMsgId, String pcClientMediaID, boolean success) {
        for (SnsListener sl : getCallbacks()) {
            sl.onSnsReplyResult(clientMsgId, pcClientMediaID, success);
        }
    }

    /**
     * Submitted to ThreadManager rather than to the shared executor. sendCommentRequest calls it
     * instead of sending when a comment still has an image to upload.
     */
    public final void queueCommentUpload(MomentComment momentComment) {
        ThreadManager.submit(new CommentPicUploadTask(this, momentComment));
    }

    /**
     * Starts server-side transcoding of an uploaded video and returns true when sendRequest
     * returned 0. An empty url gives false before any notification. The url's host is stripped to
     * get the object name, START_TRANSCODING is sent, and the answer goes to a TranscodeCallback
     * tied to the moment. receiveTranscoderJob later finds the video by the job's input object
     * name.
     */
    public final boolean createTranscoderJob(String momentId, String url) {
        boolean empty = TextUtils.isEmpty(url);
        if (empty) {
            return false;
        }
        MomentUtils.logDebug("SnsModule", "snsCreateTranscoderJobRequest -> videoUrl : " + url);
        String objectName = MomentUtils.stripUrlHost(url);
        CreateTranscoderJobRequest req = new CreateTranscoderJobRequest();
        req.pcInputObjectName = objectName;
        notifyVideoStatus(UpVideoStatus.START_TRANSCODING, 0, momentId, null);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_CreateTranscoderJob, req,
                new TranscodeCallback(this, momentId)) == 0;
    }

    /**
     * Checks for several rows of the current user with one client id before a post. The first
     * hidden row found is deleted with its data, and a KeyValueNotifier is queued. It returns true
     * whenever duplicates exist, which requestSnsPost turns into 207 without sending.
     */
    public final boolean checkMomentPendingSend(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }
        List<Moment> pendingRetryMoments = momentStore.getMomentsByClientIdForUser(clientId);
        if (pendingRetryMoments != null && !pendingRetryMoments.isEmpty() && pendingRetryMoments.size() != 1) {
            LogUtils.error("SnsModule", "checkMomentRepeatBySending_clientId:" + clientId);
            for (Moment moment : pendingRetryMoments) {
                LogUtils.error("SnsModule", "checkMomentRepeatBySending_momentId:" + moment.getMomentId());
                if (MomentUtils.isMomentHidden(moment)) {
                    momentStore.deleteMomentData(moment);
                    attach(new KeyValueNotifier(this, clientId));
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sends a comment or like, updates local counts, and returns the request result or -1. A like
     * is type 1, or type 7 with iAwardLike 1. The result only decides the status: 11 when the
     * request went out, 15 otherwise, so resendPendingComments retries it. Local counts are raised
     * either way.
     */
    public int sendComment(MomentComment comment) {
        int type = comment.getType();
        int result = -1;
        // Before a like goes out, any like row of the same user on this moment is deleted, so a
        // repeated like does not leave two rows. Without a current account, nothing is sent.
        if (1 == type || comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1) {
            AccountInfo accountInfo = host.getCommandQueue().getCurrentAccount();
            if (accountInfo == null) {
                return -1;
            }
            if (momentStore.getLikerComment(comment.getMomentId(), accountInfo.getUserName()) != null) {
                momentStore.deleteCommentsByUser(comment.getMomentId(), accountInfo.getUserName());
            }
        }
        if (MomentUtils.isLogined()) {
            result = sendCommentRequest(comment, true);
        }
        if (result == 0) {
            comment.setStatus(11);
        } else {
            comment.setStatus(15);
        }
        Moment moment = momentStore.getMoment(comment.getMomentId(), false);
        if (moment != null) {
            // Only non-like comments enter here, and only type 2 changes anything. Other types
            // just keep the status set above in memory.
            if (1 != comment.getType().intValue()
                    && (comment.getType().intValue() != 7 || comment.getIAwardLike().intValue() != 1)) {
                if (2 == comment.getType().intValue()) {
                    // A reply (reply id above 0) is added as a SnsReplyCommentInfo to the JSON
                    // reply list kept on this comment. Its total reply count rises by one before
                    // it is saved. Malformed stored JSON is logged, and the comment is not saved.
                    if (comment.getReplyId() > 0L) {
                        new MomentComment();
                        SnsReplyCommentInfo replyInfo = new SnsReplyCommentInfo();
                        replyInfo.iReplyCommentId = comment.getReplyId();
                        replyInfo.pcContent = comment.getContent();
                        replyInfo.pcUserName = comment.getUserName();
                        replyInfo.pcNickName = comment.getNickName();
                        replyInfo.pcWithNickname = comment.getReplyNickName();
                        replyInfo.pcWithUsername = comment.getReplyUserName();
                        replyInfo.iCreateTime = comment.getTimestamp();
                        List replyList = new ArrayList<>();
                        try {
                            Gson gson = new Gson();
                            // An empty stored list starts from a new ArrayList; a non-empty one is
                            // parsed by Gson with the type token.
                            if (!TextUtils.isEmpty(comment.getPtReplyList())) {
                                replyList = (List) gson.fromJson(comment.getPtReplyList(),
                                        new ReplyCommentListTypeToken(this).getType());
                            }
                            replyList.add(replyInfo);
                            comment.setPtReplyList(gson.toJson(replyList));
                            comment.setITotalReplyCount(comment.getITotalReplyCount() + 1L);
                            momentStore.saveComment(comment);
                        } catch (JsonSyntaxException e) {
                            LogUtils.error("SnsModule", e.getMessage());
                        }
                    } else {
                        // A top-level comment raises the moment's comment count by the number of
                        // rows saveCommentByClientId reports.
                        int savedCount = momentStore.saveCommentByClientId(comment);
                        momentStore.updateMomentCommentCount(moment.getMomentId(),
                                moment.getCommentCount().intValue() + savedCount);
                    }
                }
            } else {
                // For a like, the like count rises by the number of rows saveCommentByClientId
                // reports, and the like flag is set before the moment is written back.
                int savedCount = momentStore.saveCommentByClientId(comment);
                moment.setLikeCount(moment.getLikeCount().intValue() + savedCount);
                moment.setLikeFlag(1);
                moment.getIAwardFlag().intValue();
                momentStore.updateMoment(moment);
            }
        }
        return result;
    }

    public String getTranslationCache(String cacheKey) {
        return momentStore.getTranslationCache(cacheKey);
    }

    /**
     * Starts the upload of a comment's picture and returns 0, or -1 when pcImg does not parse. The
     * upload id is the client id plus "_comment", which onSnsUpload recognizes and strips to route
     * the result to the comment path. Example: client id "abc" uploads as "abc_comment" and comes
     * back as "abc".
     */
    public final int uploadCommentPic(MomentComment comment) {
        CommentPicBean cpb = null;
        try {
            cpb = parseCommentPic(comment.getPcImg());
        } catch (Exception ignored) {
        }
        if (cpb != null) {
            String sourceFilePath = cpb.url;
            MomentUtils.logDebug("SnsModule", "snsUploadMedia filePath:" + cpb.thumburl + ",sourceFilePath:" + sourceFilePath);
            String strClientMsgId = comment.getClientId() + "_comment";
            // Type 2 is used when the bean's type is missing or not a number.
            int mediaType = 2;
            try {
                mediaType = Integer.parseInt(cpb.type);
            } catch (Exception ignored) {
            }
            Log.i("N2A_SNSUpload", "N2A_SNSUploadStart -- pcClientMsgId = " + strClientMsgId);
            WebProxyManager.uploadImage(strClientMsgId, cpb.thumburl, sourceFilePath, null, mediaType,
                    cpb.qualityType.intValue());
            return 0;
        }
        return -1;
    }

    /**
     * Same store call as removeTranslationCache.
     */
    public void clearCachedValue(String cacheKey) {
        momentStore.removeTranslation(cacheKey);
    }

    /**
     * The answer is passed unchanged to the caller's holder through IdentityResultCallback.
     */
    public void requestRecommendTopGamerByGame(long iGameId, CacheHolder<RecommendTopGamerByGameIdResponse> callback) {
        RecommendTopGamerByGameIdRequest req = new RecommendTopGamerByGameIdRequest();
        req.iGameId = iGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_RecommendTopGamerByGameId, req, new IdentityResultCallback(callback));
    }

    /**
     * Private means the user has no unions and no game rooms. The room's local moments are deleted
     * first, then FlagNotify is queued with the room id as text.
     */
    public void syncRoomState(long iRoomId, boolean isPatch) {
        List<UnionInfo> unionInfoList = CoreProvider.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameRoomInfoList = CoreProvider.getInstance().getDeviceInfo().getGameRoomInfo();
        boolean isPrivate = unionInfoList.isEmpty() && gameRoomInfoList.isEmpty();
        momentStore.deleteUnionMoments(String.valueOf(iRoomId), true);
        queueSyncResult(String.valueOf(iRoomId), isPrivate, isPatch);
    }

    /**
     * Detail request without a listener.
     */
    public int fetchMomentDetail(String momentId) {
        return requestNewContentDetail(momentId, null);
    }

    /**
     * Reads the upload record and then deletes it, so each record is handed out once.
     */
    public WebproxyUploadimg popUploadImage(String momentId) {
        WebproxyUploadimg webproxyUploadimg = momentStore.getUploadImg(momentId);
        momentStore.deleteWebproxyUploadimg(momentId);
        return webproxyUploadimg;
    }

    /**
     * Queues one ClientIdsNotify carrying all the given client ids.
     */
    public final void resendMomentsByIds(String[] clientIdsToResend) {
        attach(new ClientIdsNotify(this, clientIdsToResend));
    }

    /**
     * Init flag 1 writes "<user>sns_sync_key_more"; any other flag writes
     * "<user>sns_sync_user_key_more". Both content sync handlers call it only with a non-zero flag
     * and a non-zero key.
     */
    public final void saveSyncKeyMore(String strSyncKey, int iInitFlag) {
        String userName = host.getCommandQueue().getUserName();
        if (iInitFlag == 1) {
            MingleConfig.getInstance().putString2(userName + "sns_sync_key_more", strSyncKey);
        } else {
            MingleConfig.getInstance().putString2(userName + "sns_sync_user_key_more", strSyncKey);
        }
        MingleConfig.getInstance().commitChanges();
    }

    public void saveLastTimelineId(String timelineId) {
        setLastTimelineId(timelineId);
    }

    public void updateStatusById(String id, int status) {
        momentStore.updateMomentStatus(id, status);
    }

    /**
     * Filters a page of server objects against moments the user deleted locally. For each object,
     * the moment XML is read from tContentEx for type 13 and from tObjectDesc otherwise, the same
     * split requestSnsPost uses when sending. An own moment that findMomentIndex matches among
     * status-16 rows gets its delete request sent again and is returned for removal. Null comes
     * back when there is no user name or no status-16 row; callers treat null as nothing to
     * remove.
     */
    public final List<SnsObject> removeExistingMoments(List<SnsObject> snsObjects) {
        String userName = host.getCommandQueue().getCurrentAccount().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        List<Moment> sendingMomentList = momentStore.queryMomentsByStatus(16);
        if (sendingMomentList != null && sendingMomentList.size() != 0) {
            List<SnsObject> removeSnsObjectList = new ArrayList<>();
            int iSize = snsObjects.size();
            for (int i = 0; i < iSize; i++) {
                SnsObject snsObject = snsObjects.get(i);
                Moment updateMoment;
                if (snsObject.iSnsObjectType == 13L) {
                    updateMoment = MomentXmlUtil.parseMoment(ConvertUtil.bytesToString(snsObject.tContentEx.pcBuff, ""),
                            snsObject.iSnsObjectType);
                } else {
                    updateMoment = MomentXmlUtil.parseMoment(ConvertUtil.bytesToString(snsObject.tObjectDesc.pcBuff, ""),
                            snsObject.iSnsObjectType);
                }
                if (updateMoment != null) {
                    int nRet = MomentUtils.findMomentIndex(updateMoment.getMomentId(), updateMoment.getClientId(),
                            sendingMomentList);
                    if (userName.equals(updateMoment.getUserName()) && nRet != -1) {
                        // When the match result is 2, the local row found by client id also gets
                        // the server's moment id and is stored again at status 16 with the current
                        // time.
                        if (nRet == 2) {
                            Moment existMoment = momentStore.getMomentByClientId(updateMoment.getClientId());
                            if (existMoment != null) {
                                existMoment.setStatus(16);
                                existMoment.setMomentId(updateMoment.getMomentId());
                                momentStore.updateMomentByClientIdAndMomentId(existMoment.getClientId(),
                                        existMoment.getMomentId(), existMoment.getStatus().intValue(),
                                        TimeUtils.currentSeconds());
                            }
                        }
                        MomentUtils.logDebug("SnsModule", "checkExistDeleteMoment_SNSObjectOpt:" + snsObject.llId);
                        requestSnsObjectOp(snsObject.llId, 1, 0L, "", 0L);
                        removeSnsObjectList.add(snsObject);
                    }
                }
            }
            return removeSnsObjectList;
        }
        return null;
    }

    public final void notifyMomentUpdate(String clientId) {
        attach(new SnsIdNotify(this, clientId));
    }

    /**
     * Stores each action group of a sync as a MomentCommentMine row and returns the rows saved in
     * a normal sync. Each buffer is decoded through JavaCallCHelper, and the moment text comes
     * from tObjectDesc or, when that is empty, from tContentEx. If the moment is not stored yet
     * and text exists, the moment is built and saved so the row has a moment to point to.
     */
    public final List<MomentCommentMine> syncActionGroups(List<CmdItem> items, boolean isNormal) {
        List<MomentCommentMine> commentMineList = new ArrayList<>();
        for (CmdItem item : items) {
            SnsActionGroup group = (SnsActionGroup) JavaCallCHelper.BufferToObject("SnsActionGroup",
                    item.tCmdBuf.pcBuff);
            String objectDesc = ConvertUtil.bytesToString(group.tObjectDesc.pcBuff, "");
            if (TextUtils.isEmpty(objectDesc)) {
                objectDesc = ConvertUtil.bytesToString(group.tContentEx.pcBuff, "");
            }
            LogUtils.debug("SnsModule", "syncSnsActionGroup type:" + group.tCurrentAction.iType);
            MomentCommentMine commentMine = momentStore.buildCommentMine(group, 4);
            commentMine.setICmdSeq(item.iCmdSeq);
            if (!momentStore.hasMoment(commentMine.getMomentId()) && !TextUtils.isEmpty(objectDesc)) {
                Moment moment = momentStore.buildMomentFromAction(group, objectDesc, commentMine);
                if (moment != null) {
                    ArrayList<Moment> listMoment = new ArrayList<>();
                    listMoment.add(moment);
                    momentStore.saveMoments(listMoment);
                }
            }
            String unionId = commentMine.getUnionId();
            // 0 for a union (room) action, 1 for a personal one
            int personalFlag;
            if (!TextUtils.isEmpty(unionId) && !"0".equals(unionId)) {
                personalFlag = 0;
            } else {
                personalFlag = 1;
            }
            // Rows missing the user name, type, timestamp or pc client id are only logged, and are
            // neither saved nor counted.
            if (commentMine.getUserName() != null && commentMine.getType() != null
                    && commentMine.getTimestamp() != null && commentMine.getPcClientId() != null) {
                // A type 1 row that already exists for this user and moment is skipped entirely,
                // so it is not stored or counted twice.
                if (commentMine.getType().intValue() == 1 && momentStore.hasLikeCommentMine(commentMine.getUserName(),
                        commentMine.getType(), commentMine.getMomentId())) {
                    continue;
                }
                // Unread counts rise only in a normal sync, and only for rows that findCommentMine
                // does not already know (it returns 0). A sync with a non-zero init flag never
                // raises counts.
                if (isNormal && momentStore.findCommentMine(commentMine.getUserName(), commentMine.getType().intValue(),
                        commentMine.getTimestamp().longValue(), commentMine.getPcClientId()) == 0L) {
                    // Maps the row type to the notice type: 1, 4, 6 and 7 keep their value, and
                    // anything else becomes 2. Example: type 5 gives notice 2; type 7 keeps the
                    // starting value 7.
                    int type = commentMine.getType();
                    int noticeType = 7;
                    if (type == 1) {
                        noticeType = 1;
                    } else if (commentMine.getType().intValue() != 7) {
                        if (commentMine.getType().intValue() == 6) {
                            noticeType = 6;
                        } else if (commentMine.getType().intValue() == 4) {
                            noticeType = 4;
                        } else {
                            noticeType = 2;
                        }
                    }
                    String typeKey = String.valueOf(noticeType);
                    // Read-modify-write of the count for this union, notice type and personal
                    // flag. Example: a stored count of 3 becomes 4, and the security manager's
                    // notifyListeners then gets the notice type.
                    int unreadCount = momentStore.getUnreadNewCount(unionId, typeKey, personalFlag) + 1;
                    momentStore.setUnreadNewCount(unreadCount, unionId, typeKey, personalFlag);
                    host.getSecurityManager().notifyListeners(noticeType, "", "", 0);
                }
                // Saved in both normal and init syncs; only the normal ones are returned to the
                // caller.
                momentStore.saveCommentMine(commentMine);
                if (isNormal) {
                    commentMineList.add(commentMine);
                }
                continue;
            }
            LogUtils.errorLink("syncSnsActionGroup Server Exception Id = " + group.llId + "  ClientId = " + group.pcClientId);
        }
        return commentMineList;
    }

    /**
     * Marks a server tag list as in use and stores it. For a tag with a server id, the localized
     * text is worked out from its JSON so saveGameTag can delete older rows holding that text. A
     * tag without a server id deletes rows holding its raw content. If localization fails the text
     * stays null and nothing is deleted. The whole list is then written in one insertOrReplaceInTx
     * transaction.
     */
    public void resolveGameTags(List<GameTags> ptTagList) {
        if (ptTagList == null) {
            return;
        }
        String language = MingleConfig.getLanguageCode();
        JsonParser parser = new JsonParser();
        for (GameTags gameTags : ptTagList) {
            String context = null;
            if (!TextUtils.isEmpty(gameTags.getTagId()) && !gameTags.getTagId().equals("0")) {
                try {
                    context = getContentByLanguage(
                            parser.parse(gameTags.getTagContent()).getAsJsonObject().get("content").getAsJsonArray(),
                            language);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                context = gameTags.getTagContent();
            }
            saveGameTag(gameTags.getTagType(), context);
            gameTags.setIsuse(1);
        }
        getGameTagsDao().insertOrReplaceInTx(ptTagList);
    }

    /**
     * Passes each id to momentStore.saveTopPhoto; a null or empty list does nothing.
     */
    public void deleteCacheIds(List<String> list) {
        if (list != null && list.size() != 0) {
            int iSize = list.size();
            for (int i = 0; i < iSize; i++) {
                String momentId = list.get(i);
                momentStore.saveTopPhoto(momentId);
            }
        }
    }

    /**
     * Handles a transcoding result message. The XML is read into a Transcoderjob, and the video is
     * found by its input object name; no match ends here. State 1 reports TRANSCODING_COMPLETE
     * with ret 0 and hands the output url to onSnsUpload as a video result. Any other state, for a
     * moment that exists and is not at status 16, is reported with ret 2 and the state as text.
     * That state is also written into the moment's media count field and passed to onSnsUpload as
     * the result code, with no url.
     */
    public void receiveTranscoderJob(String msgXml) {
        if (TextUtils.isEmpty(msgXml)) {
            return;
        }
        Transcoderjob transcoderjob = new Transcoderjob();
        MomentXmlUtil.submitTranscoderjob(msgXml, transcoderjob);
        MomentVideo momentVideo = momentStore.getMomentVideoByTranscodeUrl(transcoderjob.inputobjectname);
        if (momentVideo == null) {
            return;
        }
        LogUtils.debug("SnsModule", "receiveTranscoderjobMessage msgXml " + msgXml);
        if (transcoderjob.state == 1) {
            notifyVideoStatus(UpVideoStatus.TRANSCODING_COMPLETE, 0, momentVideo.getMomentid(), null);
            onSnsUpload(0, momentVideo.getMomentid(), null, transcoderjob.outputurl, null, 4);
        } else {
            Moment updateMoment = momentStore.getMomentById(momentVideo.getMomentid());
            if (updateMoment != null && updateMoment.getStatus().intValue() != 16) {
                notifyVideoStatus(UpVideoStatus.TRANSCODING_COMPLETE, 2, momentVideo.getMomentid(),
                        String.valueOf(transcoderjob.state));
                updateMoment.setMediaCount(transcoderjob.state);
                momentStore.updateMoment(updateMoment);
                onSnsUpload(transcoderjob.state, momentVideo.getMomentid(), null, null, null, 4);
            }
        }
    }

    /**
     * Adds the moment unless one with the same non-empty moment id is already pending, and returns
     * whether it was added. Example: with "m1" pending, adding another "m1" returns false. Entries
     * with an empty id never block anything.
     */
    public final boolean addPendingMoment(Moment sendingMoment) {
        if (pendingMoments == null) {
            pendingMoments = new ArrayList<>();
        }
        boolean canAdd = true;
        for (int i = 0, size = pendingMoments.size(); i < size; i++) {
            Moment moment = pendingMoments.get(i);
            if (!TextUtils.isEmpty(moment.getMomentId()) && moment.getMomentId().equals(sendingMoment.getMomentId())) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            pendingMoments.add(sendingMoment);
        }
        return canAdd;
    }

    /**
     * Same request as requestNewContentDetail, but answered through ContentDetailRetryCallback
     * instead of ContentDetailCallback.
     */
    public int fetchNewContentDetail(String momentId) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        NewContentDetailRequest req = new NewContentDetailRequest();
        req.llId = momentId;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentDetail, req,
                new ContentDetailRetryCallback(this, momentId));
    }

    /**
     * Each command buffer is decoded into a SnsObject and stored through handleSnsObject, in list
     * order.
     */
    public final void handleSnsObjects(List<CmdItem> ptList) {
        for (CmdItem item : ptList) {
            handleSnsObject((SnsObject) JavaCallCHelper.BufferToObject("SnsObject", item.tCmdBuf.pcBuff));
        }
    }

    /**
     * Removes only the first entry with this id and stops; a null list or an empty id does
     * nothing.
     */
    public final void removePendingMoment(String momentId) {
        if (pendingMoments != null && !TextUtils.isEmpty(momentId)) {
            int size = pendingMoments.size();
            for (int i = 0; i < size; i++) {
                if (momentId.equals(pendingMoments.get(i).getMomentId())) {
                    pendingMoments.remove(i);
                    return;
                }
            }
        }
    }

    public void requestLatestTopGamer(CacheHolder<GetLatestTopGamerResp> callback) {
        GetLatestTopGamerReq req = new GetLatestTopGamerReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLatestTopGamer, req, new IdentityResultCallback(callback));
    }

    /**
     * Stores the moment only when no row with its id exists, so an existing row is never
     * overwritten here.
     */
    public void saveMomentIfAbsent(Moment moment) {
        if (moment == null) {
            return;
        }
        if (momentStore.getMomentById(moment.getMomentId()) == null) {
            ArrayList<Moment> listMoment = new ArrayList<>();
            listMoment.add(moment);
            momentStore.saveMoments(listMoment);
        }
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    // deletes the moment with its media, removing local files kept in the temp folder
    public void deleteMomentFiles(Moment moment) {
        if (moment == null) {
            return;
        }
        String momentId = moment.getMomentId();
        // Status 16 is written first, so the moment is already marked while its media are being
        // removed.
        momentStore.updateMomentStatus(momentId, 16);
        List<MomentMedia> mediaList = momentStore.getMomentMedias(momentId);
        if (mediaList != null && mediaList.size() > 0) {
            String dirPath = ChatStorageUtil.getTempDir();
            for (MomentMedia media : mediaList) {
                // A file is deleted only when it exists and its path contains the temp folder
                // path; files elsewhere stay on disk. Every media row for the moment is deleted
                // after the loop regardless.
                if (FileUtils.fileExistsPath(media.getFilePath()) && media.getFilePath().contains(dirPath)) {
                    FileUtils.delete(media.getFilePath());
                }
            }
        }
        momentStore.deleteMomentMedias(momentId);
        MomentVideo momentVideo = momentStore.getMomentVideo(momentId);
        if (momentVideo != null) {
            String dirPath = ChatStorageUtil.getTempDir();
            // The video file and its thumbnail follow the same temp folder rule.
            if (FileUtils.fileExistsPath(momentVideo.getFilepath()) && momentVideo.getFilepath().contains(dirPath)) {
                FileUtils.delete(momentVideo.getFilepath());
            }
            if (FileUtils.fileExistsPath(momentVideo.getThumbpath()) && momentVideo.getThumbpath().contains(dirPath)) {
                FileUtils.delete(momentVideo.getThumbpath());
            }
        }
    }

    public void setLastPostId(String lastPostId) {
        this.lastPostId = lastPostId;
    }

    /**
     * Like the other static methods ending in Of, this takes the manager as its first argument and
     * calls the instance method of the matching name.
     */
    public static void removePendingMomentOf(SnsManager manager, String momentId) {
        manager.removePendingMoment(momentId);
    }

    public static void resendQueuedMomentsOf(SnsManager manager) {
        manager.resendQueuedMoments();
    }

    public static boolean isSyncingOf(SnsManager manager) {
        return manager.isSyncing;
    }

    public static ExtendedCoreFacade hostOf(SnsManager manager) {
        return manager.host;
    }

    /**
     * The Future returned by submit is dropped, so a task's result, and any exception it throws,
     * is kept inside that Future and never reaches the caller.
     */
    public static <TResult> void submitCallable(Callable<TResult> callable) {
        obtainExecutor().submit(callable);
    }

    /**
     * Marks the media status 11 and starts the image upload with the media id as client message
     * id. The result returns through onSnsUpload with that id and goes to submitMediaUpload. It
     * always returns 0, since the upload result arrives later.
     */
    public final int uploadMedia(MomentMedia media) {
        momentStore.updateMediaStatus(media.getMediaId(), 11);
        String urlBig = media.getUrlBig();
        MomentUtils.logDebug("SnsModule", "snsUploadMedia filePath:" + media.getFilePath() + ",sourceFilePath:" + urlBig);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadStart -- pcClientMsgId = " + media.getMediaId());
        WebProxyManager.uploadImage(media.getMediaId(), media.getFilePath(), urlBig, null, media.getType().intValue(),
                media.getQualityType().intValue());
        return 0;
    }

    /**
     * Deletes a single media item. An unknown id is logged and gives 0, and status 11 gives -1.
     * Status 13 or 15 removes its row and files and returns 0 without a request. Status 12, 0, 5
     * or 4 is marked 16 and its files deleted before the request; any other status sends the
     * request with no local change. The request's result is returned.
     */
    public final int deleteMedia(String mediaId, int opType, long commentId) {
        MomentMedia media = momentStore.getMomentMediaByMediaId(mediaId);
        if (media == null) {
            LogUtils.errorLink("snsObjectOptDelMedia msg not found! strMediaID:" + mediaId);
            return 0;
        }
        if (11 == media.getStatus().intValue()) {
            return -1;
        }
        if (13 != media.getStatus().intValue() && 15 != media.getStatus().intValue()) {
            if (12 == media.getStatus().intValue() || media.getStatus().intValue() == 0
                    || 5 == media.getStatus().intValue() || 4 == media.getStatus().intValue()) {
                media.setStatus(16);
                momentStore.saveMomentMedia(media);
                ArrayList<MomentMedia> mediaList = new ArrayList<>();
                mediaList.add(media);
                MomentUtils.deleteMomentFilesAsync(host.getFileStore(), mediaList, null);
            }
            MomentUtils.logDebug("SnsModule", "snsObjectOptDelMedia_SNSObjectOpt:" + mediaId);
            return requestSnsObjectOp(mediaId, opType, commentId, "", 0L);
        }
        momentStore.deleteMediaById(mediaId);
        ArrayList<MomentMedia> mediaList = new ArrayList<>();
        mediaList.add(media);
        MomentUtils.deleteMomentFilesAsync(host.getFileStore(), mediaList, null);
        return 0;
    }

    public static int postMomentOf(SnsManager manager, Moment moment) {
        return manager.postMoment(moment);
    }

    public static boolean checkMomentRepeatBySendOkOf(SnsManager manager, String clientId, String momentId) {
        return manager.checkMomentRepeatBySendOk(clientId, momentId);
    }

    /**
     * Runs a VideoUploadTask for the upload result on the shared executor.
     */
    public final void submitVideoUpload(SNSUploadBean bean) {
        submitCallable(new VideoUploadTask(this, this, bean));
    }

    /**
     * Builds the media through MomentUtils and saves it before returning, so the caller's media
     * already has a stored row.
     */
    public MomentMedia createMomentMedia(String momentId, int index, String filePath, int mediaType, int width,
            int height, int qualityType) {
        MomentMedia media = MomentUtils.createMomentMedia(momentId, index, filePath, mediaType, width, height, qualityType);
        momentStore.saveMomentMedia(media);
        return media;
    }

    /**
     * Requests one activity page below llMaxId; the activity and max ids travel with
     * SnsActivityPageTask for the answer.
     */
    public int requestActivityPage(String llActivityId, String llMaxId, CacheHolder<SnsActivityPageResult> callback) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        SnsActivityPageRequest req = new SnsActivityPageRequest();
        req.llMaxId = llMaxId;
        req.llActivityId = llActivityId;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SnsActivityPage, req,
                new SnsActivityPageTask(this, callback, llActivityId, llMaxId));
    }

    public static int sendCommentRequestOf(SnsManager manager, MomentComment comment, boolean uploadPic) {
        return manager.sendCommentRequest(comment, uploadPic);
    }

    public static boolean checkMomentPendingSendOf(SnsManager manager, String clientId) {
        return manager.checkMomentPendingSend(clientId);
    }

    /**
     * Logs every video status change, with an empty text in place of a null message, then queues
     * an UpVideoStatusNotify.
     */
    public final void notifyVideoStatus(UpVideoStatus status, int ret, String momentId, String errorMsg) {
        MomentUtils.logDebug("SnsModule",
                new StringBuilder().append("UpVideoStatus : ").append(status.toString()).append(" ret : ").append(ret)
                .append(" momentId : ").append(momentId).append(" errorMsg : ")
                .append(TextUtils.isEmpty(errorMsg) ? "" : errorMsg)
                .toString());
        attach(new UpVideoStatusNotify(this, status, ret, momentId, errorMsg));
    }

    public static void handlePostResultOf(SnsManager manager, int iRet, String strClientId, SnsObject snsObject,
            String errorMsg) {
        manager.handlePostResult(iRet, strClientId, snsObject, errorMsg);
    }

    /**
     * Splits a sync response into sns objects and action groups and stores both. The next sync key
     * is saved as well. Listeners are told the outcome through SnsListNotifier. 207 is handled
     * as success.
     */
    public void handleContentSync(int iRet, ContentSyncResponse response, SyncKey requestKey) {
        List commentMineList = new ArrayList<>();
        boolean isNormal = false;
        int actionGroupSize;
        int iInitFlag;
        // On a failed call nothing is stored and the notifier still runs with zero sizes; response
        // is still read for its continue flag below.
        if (iRet != 0 && iRet != 207) {
            isNormal = false;
            actionGroupSize = 0;
            iInitFlag = 0;
        } else {
            List<CmdItem> objectItems = new ArrayList<>();
            List<CmdItem> actionItems = new ArrayList<>();
            // cmd 45 carries sns objects, cmd 46 carries action groups
            for (CmdItem item : response.tCmdList.ptList) {
                int iCmdId = item.iCmdId;
                if (iCmdId == 45) {
                    objectItems.add(item);
                } else if (iCmdId == 46) {
                    actionItems.add(item);
                }
            }
            long initFlag = response.iInitFlag;
            iInitFlag = (int) initFlag;
            // Init flag 0 marks a normal sync. Only then are sync keys saved through SyncFactory
            // and unread counts raised in syncActionGroups.
            if (initFlag == 0L) {
                isNormal = true;
            }
            actionGroupSize = actionItems.size();
            // Objects are stored before action groups, so syncActionGroups can find moments that
            // this batch brought.
            handleSnsObjects(objectItems);
            SyncKey nextKey = (SyncKey) JavaCallCHelper.BufferToObject("SyncKey", response.tKeyBuf.pcBuff);
            long nextKeyValue = getSyncKeyValue(nextKey);
            if (AppDebugFlags.debug) {
                LogUtils.info("SnsSync",
                        "syncKeyResponse,iInitFlag:" + iInitFlag + ",nextKey:" + nextKeyValue + ",actionGroupSize: "
                        + actionGroupSize + ",requestKey:" + getSyncKeyValue(requestKey) + ","
                        + ConvertUtil.hasFlag(256L, response.iContinueFlag));
            }
            if (iInitFlag == 0) {
                SyncFactory.saveSyncKeys(nextKey);
                // The first key is recorded only when the request started from key 0.
                if (getSyncKeyValue(requestKey) == 0L && nextKeyValue != 0L) {
                    saveFirstSyncKey(nextKeyValue);
                }
            } else if (nextKeyValue != 0L) {
                saveSyncKeyMore(String.valueOf(nextKeyValue), iInitFlag);
            }
            List<MomentCommentMine> syncedMines = syncActionGroups(actionItems, isNormal);
            if (syncedMines != null && !syncedMines.isEmpty()) {
                commentMineList.addAll(syncedMines);
            }
        }
        // More data is pending when bit 256 of the continue flag is set; handleContentSyncResponse
        // below uses a different rule.
        boolean hasMore = ConvertUtil.hasFlag(256L, response.iContinueFlag);
        attach(new SnsListNotifier(this, iRet, actionGroupSize, iInitFlag, isNormal, hasMore, commentMineList));
    }

    public void updateMomentMedia(MomentMedia media) {
        momentStore.replaceMomentMedia(media);
    }

    public static void notifyVideoStatusOf(SnsManager manager, UpVideoStatus status, int ret, String momentId,
            String errorMsg) {
        manager.notifyVideoStatus(status, ret, momentId, errorMsg);
    }

    /**
     * Builds and sends the post request. It returns sendRequest's result, -1 for empty XML, or 207
     * without sending when checkMomentPendingSend found duplicate rows. Type 13 moments carry
     * their XML in tContentEx and all others in tObjectDesc, each with its byte length set.
     */
    public final int requestSnsPost(Moment moment, String momentXml) {
        if (TextUtils.isEmpty(momentXml)) {
            return -1;
        }
        String clientId = moment.getClientId();
        if (checkMomentPendingSend(clientId)) {
            return 207;
        }
        String[] atUserArr = moment.atUserArr;
        SnsPostRequest req = new SnsPostRequest();
        if (moment.getType().intValue() == 13) {
            req.tContentEx.pcBuff = momentXml.getBytes();
            SKBuiltinBuffer_t tContentEx = req.tContentEx;
            tContentEx.iLen = tContentEx.pcBuff.length;
        } else {
            req.tObjectDesc.pcBuff = momentXml.getBytes();
            SKBuiltinBuffer_t tObjectDesc = req.tObjectDesc;
            tObjectDesc.iLen = tObjectDesc.pcBuff.length;
        }
        int groupIndex = 0;
        // Mentioned users become the with-user list; a null or empty array sends none.
        if (atUserArr != null && atUserArr.length > 0) {
            int length = atUserArr.length;
            req.iWithUserListCount = length;
            SKBuiltinString_t[] withUserList = new SKBuiltinString_t[length];
            for (int i = 0; i < length; i++) {
                withUserList[i] = new SKBuiltinString_t();
                withUserList[i].pcBuff = atUserArr[i];
            }
            req.ptWithUserList = withUserList;
        }
        req.iViewPrice = moment.getIViewPrice().intValue();
        req.llReferId = moment.getIReferId();
        req.pcClientId = clientId;
        req.iPrivacy = moment.getPrivacy().intValue();
        // A negative game id is sent as 0. Example: -5 becomes 0, while 7 stays 7.
        req.iGameId = moment.getIGameId().intValue() < 0 ? 0L : moment.getIGameId().intValue();
        req.pcTitle = moment.getPcTitle();
        req.iObjectSource = moment.getEnSnsObjectSource().intValue();
        req.iSnsObjectType = moment.getType().intValue();
        req.iCommentFlag = moment.getICommentFlag().intValue();
        // Tag ids and tag JSON are stored joined by one separator, are split the same way, and
        // pair up by index. A tag with id "0" sends its JSON; others send an empty buffer.
        // Example: ids "0" and "123" send the first tag's JSON and an empty string. The room id is
        // set only when there are no tags.
        if (moment.getITagCount().intValue() > 0) {
            String[] tagIds = moment.getPllTagId().split("\u2465");
            String[] tagJsons = moment.getPcTagJson().split("\u2465");
            SKBuiltinString_t[] tags = new SKBuiltinString_t[tagIds.length];
            for (int i = 0; i < tagIds.length; i++) {
                tags[i] = new SKBuiltinString_t();
                if ("0".equals(tagIds[i])) {
                    tags[i].pcBuff = tagJsons[i];
                } else {
                    tags[i].pcBuff = "";
                }
            }
            req.iTagCount = moment.getITagCount().intValue();
            req.pllTagId = tagIds;
            req.ptTag = tags;
        } else if (!TextUtils.isEmpty(moment.getUnionId())) {
            req.iRoomId = ConvertUtil.toLong(moment.getUnionId());
        }
        if (!TextUtils.isEmpty(moment.getActivityId())) {
            req.llActivityId = moment.getActivityId();
        }
        if (!TextUtils.isEmpty(moment.getGroupId())) {
            // Group ids are split on carriage returns, with one SnsGroup per part.
            String[] groupIds = moment.getGroupId().split("\r");
            if (groupIds.length > 0) {
                SnsGroup[] groups = new SnsGroup[groupIds.length];
                for (; groupIndex < groupIds.length; groupIndex++) {
                    SnsGroup group = new SnsGroup();
                    group.llGroupId = groupIds[groupIndex];
                    groups[groupIndex] = group;
                }
                req.iGroupCount = groups.length;
                req.ptGroupIds = groups;
            }
        }
        LogUtils.error("SnsModule", "snsPostRequest.llReferId:" + req.llReferId);
        // Stored as sending before the request goes out: the answer is handled on another thread,
        // may come before sendRequest returns, and stores the outcome.
        momentStore.updateMomentByClientId(clientId, 11, TimeUtils.currentSeconds());
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsPost, req, new SnsPostCallback(this, clientId));
    }

    public static boolean createTranscoderJobOf(SnsManager manager, String momentId, String url) {
        return manager.createTranscoderJob(momentId, url);
    }

    /**
     * Routes a delete or unlike by op type. Op 1 finds the moment by id, then by client id, and
     * deletes it. When neither exists, the id is taken as a media id for deleteMedia. Ops 4 and 5
     * go to deleteComment with an empty client id, so its request is always sent. Any other op
     * returns 0 without doing anything.
     */
    public int requestObjectOpt(String momentId, int opType, long commentId) {
        if (1 == opType) {
            Moment moment = momentStore.getMomentById(momentId);
            Moment targetMoment = moment == null ? momentStore.getMomentByClientId(momentId) : moment;
            if (targetMoment != null) {
                return deleteMoment(targetMoment, targetMoment.getMomentId(), opType, commentId);
            }
            LogUtils.error("SnsModule",
                    "snsObjectOpt moment is null,momentId:" + momentId + ",operatorType:" + opType + ",commentId:"
                    + commentId);
            return deleteMedia(momentId, opType, commentId);
        }
        if (4 != opType && 5 != opType) {
            return 0;
        }
        return deleteComment(momentId, opType, commentId, "", null);
    }

    public static void attachListener(SnsManager manager, ListenerTask<SnsListener> listener) {
        manager.attach(listener);
    }

    public static void handleDetailResponseOf(SnsManager manager, int mRet, String errorMsg, String strId,
            SnsObject mSnsObject, long lastTime, ContentDetailListener notifyListener) {
        manager.handleDetailResponse(mRet, errorMsg, strId, mSnsObject, lastTime, notifyListener);
    }

    public void setLastTimelineId(String lastTimelineId) {
        this.lastTimelineId = lastTimelineId;
    }

    public static void handleSnsObjectDetailOf(SnsManager manager, int iRet, String errorMsg, String strId,
            SnsObject snsObject, long lastTime) {
        manager.handleSnsObjectDetail(iRet, errorMsg, strId, snsObject, lastTime);
    }

    public static void handleTimeLineOf(SnsManager manager, int iRet, String errorMsg, String strReqMaxId,
            SnsTimeLineResponse response, long iFlags) {
        manager.handleTimeLine(iRet, errorMsg, strReqMaxId, response, iFlags);
    }

    public static SnsUserPageResult handleUserPageOf(SnsManager manager, String userName, String strMaxId, int iCode,
            String errorMsg, int iType, SnsUserPageResponse response) {
        return manager.handleUserPage(userName, strMaxId, iCode, errorMsg, iType, response);
    }

    public static SnsActivityPageResult handleActivityPageOf(SnsManager manager, String activityId, String strMaxId,
            int iCode, SnsActivityPageResponse response) {
        return manager.handleActivityPage(activityId, strMaxId, iCode, response);
    }

    public static int uploadCommentPicOf(SnsManager manager, MomentComment comment) {
        return manager.uploadCommentPic(comment);
    }

    public static void handleCommentResultOf(SnsManager manager, int iRet, String strClientMsgId, String strMomentId,
            int iType, SnsObject snsObject, long iCommentId, MomentComment comment) {
        manager.handleCommentResult(iRet, strClientMsgId, strMomentId, iType, snsObject, iCommentId, comment);
    }

    public static void updateGameTagIdOf(SnsManager manager, String tagContent, String tagId, String newContent) {
        manager.updateGameTagId(tagContent, tagId, newContent);
    }

    public static void handleTopGamersOf(SnsManager manager, int iVersion, String sessionKey, TopGamer[] topGamers) {
        manager.handleTopGamers(iVersion, sessionKey, topGamers);
    }

    /**
     * Sets the flag and returns the value just set.
     */
    public static boolean setSyncingOf(SnsManager manager, boolean isSyncing) {
        manager.isSyncing = isSyncing;
        return isSyncing;
    }

    public static void notifyMomentSavedOf(SnsManager manager, Collection listeners, boolean state, int ret,
            Moment moment, String atUser) {
        manager.notifyMomentSaved(listeners, state, ret, moment, atUser);
    }

    public static List removeExistingMomentsOf(SnsManager manager, List snsObjects) {
        return manager.removeExistingMoments(snsObjects);
    }

    /**
     * Entry point for upload results, synchronized on the manager. It wraps the result in an
     * SNSUploadBean and routes it in one of three ways. Media type 4 goes to the video task. An id
     * containing "_comment" at a position above 0 goes to the comment task with the suffix cut
     * off. Anything else goes to the media task. All three tasks run on the shared executor.
     */
    public synchronized void onSnsUpload(int iRet, String clientMediaID, String strOrgUrl, String strUrl,
            String strThumbUrl, int mediaType) {
        MomentUtils.logDebug("SnsModule",
                "N2A_SNS_Upload clientMediaID:" + clientMediaID + ",iRet:" + iRet + ",strUrl:" + strUrl);
        SNSUploadBean bean = new SNSUploadBean();
        bean.iRet = iRet;
        bean.clientMediaID = clientMediaID;
        bean.strOrgUrl = strOrgUrl;
        bean.strUrl = strUrl;
        bean.strThumbUrl = strThumbUrl;
        if (mediaType == 4) {
            submitVideoUpload(bean);
        } else if (!TextUtils.isEmpty(clientMediaID) && clientMediaID.indexOf("_comment") > 0) {
            bean.clientMediaID = clientMediaID.substring(0, clientMediaID.indexOf("_comment"));
            submitCommentUpload(bean);
        } else {
            submitMediaUpload(bean);
        }
    }

    public final void submitMediaUpload(SNSUploadBean bean) {
        submitCallable(new MediaUploadTask(this, this, bean));
    }

    /**
     * Sends one object operation and returns sendRequest's result, or -1 while logged out. Op 6
     * carries a SnsObjectOpDeleteActivity with the client id and delete type. Op 4 carries a
     * SnsObjectOpDeleteComment with the comment id and client id. Other ops have no extra buffer.
     * The answer goes to LikeOpCallback with all the ids.
     */
    public int requestSnsObjectOp(String llId, int opType, long iCommentId, String pcClientId, long iDelType) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        LogUtils.error("SnsModule",
                "requestSnsObjectOpt_momentId:" + llId + ",opType:" + opType + ",commentId:" + iCommentId
                + ",delType:" + iDelType);
        SnsObjectOpRequest req = new SnsObjectOpRequest();
        SnsObjectOp[] opList = new SnsObjectOp[1];
        SnsObjectOp element = new SnsObjectOp();
        element.llId = llId;
        element.iOpType = opType;
        if (opType == 6) {
            SnsObjectOpDeleteActivity exValue = new SnsObjectOpDeleteActivity();
            exValue.pcClientId = pcClientId;
            exValue.iType = iDelType;
            element.tExt.pcBuff = JavaCallCHelper.ObjectToBuffer("SnsObjectOpDeleteActivity", exValue);
            SKBuiltinBuffer_t tExt = element.tExt;
            tExt.iLen = tExt.pcBuff.length;
        } else if (opType == 4) {
            SnsObjectOpDeleteComment exObjectOp = new SnsObjectOpDeleteComment();
            // The comment id is narrowed to int, so values above the int range wrap around.
            exObjectOp.iCommentId = (int) iCommentId;
            exObjectOp.pcClientId = pcClientId;
            element.tExt.pcBuff = JavaCallCHelper.ObjectToBuffer("SnsObjectOpDeleteComment", exObjectOp);
            SKBuiltinBuffer_t tExt = element.tExt;
            tExt.iLen = tExt.pcBuff.length;
        }
        opList[0] = element;
        req.ptOpList = opList;
        req.iOpCount = req.ptOpList.length;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectOp, req,
                new LikeOpCallback(this, llId, opType, iCommentId, pcClientId));
    }

    /**
     * Wraps the post answer and hands it to a PostTask on the shared executor.
     */
    public final void handlePostResult(int iRet, String strClientId, SnsObject snsObject, String errorMsg) {
        N2ASNSPost post = new N2ASNSPost();
        post.iRet = iRet;
        post.strClientId = strClientId;
        post.snsObject = snsObject;
        post.errorMsg = errorMsg;
        submitCallable(new PostTask(this, this, post, snsObject));
    }

    public void requestRecommendTopGamerByUser(String pcToUserName, CacheHolder<GetRecommendTopGamerResponse> callback) {
        GetRecommendTopGamerRequest req = new GetRecommendTopGamerRequest();
        req.pcToUserName = pcToUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetRecommendTopGamer, req, new IdentityResultCallback(callback));
    }

    /**
     * Converts the answer into an N2ASNSTimeLine and processes it through a SnsTimelineTask on the
     * shared executor, keeping iFlags for it.
     */
    public final void handleTimeLine(int iRet, String errorMsg, String strReqMaxId, SnsTimeLineResponse response,
            long iFlags) {
        MomentUtils.logDebug("SnsModule", "N2A_SNS_TimeLine_strReqMaxId:" + strReqMaxId + ",iRet:" + iRet);
        N2ASNSTimeLine timeLine = N2ASNSTimeLine.createSNSTimeLine(iRet, errorMsg, strReqMaxId, response);
        submitCallable(new SnsTimelineTask(this, this, timeLine, iFlags));
    }

    /**
     * Stores a user or room page and returns a summary. A page is a refresh when its max id is
     * empty or "0". On success (0 or 207), local moments in a time window are replaced by the
     * page. The window's upper bound is the time of the max-id moment and its lower bound is the
     * page's earliest time; a refresh uses 0 up to Long.MAX_VALUE minus 1. Names containing "@"
     * are room pages stored through saveObjects; others are user pages stored through
     * saveSnsObjectsWithType.
     */
    public final SnsUserPageResult handleUserPage(String userName, String strMaxId, int iCode, String errorMsg,
            int iType, SnsUserPageResponse response) {
        MomentUtils.logDebug("SnsModule", "N2A_SNS_UserPage");
        SNSUserPageData userPageData = SNSUserPageData.createSNSUserPage(iCode, errorMsg, userName, strMaxId, response);
        boolean empty = TextUtils.isEmpty(userPageData.llMaxId);
        boolean isRefresh;
        if (!empty && !userPageData.llMaxId.equals("0")) {
            isRefresh = false;
        } else {
            isRefresh = true;
        }
        int mRetCode = userPageData.mRetCode;
        if (mRetCode != 0 && 207 != mRetCode) {
            LogUtils.error("SnsModule", "N2A_SNS_UserPage_Failure_code:" + userPageData.mRetCode);
        } else {
            // Long.MAX_VALUE minus 1. It is kept when the max-id moment is not stored, so the
            // window then has no upper limit in practice.
            long iNewContentTime = 9223372036854775806L;
            if (!isRefresh) {
                Moment findMoment = momentStore.getMomentById(userPageData.llMaxId);
                if (findMoment != null) {
                    iNewContentTime = findMoment.getTimestamp();
                }
                // A stored moment with timestamp 0 uses the page's request time instead.
                if (0L == iNewContentTime) {
                    iNewContentTime = userPageData.iNewRequestTime;
                }
            }
            long earliestTime;
            if (!isRefresh) {
                earliestTime = userPageData.getEarliestTime();
            } else {
                earliestTime = 0L;
            }
            String unionName = MomentUtils.stripChatRoomSuffix(userPageData.strUserName);
            // 207 with zero objects clears the local moments under the stripped name, unless iType
            // is 3.
            if (207 == userPageData.mRetCode && userPageData.iObjectTotalCount == 0) {
                if (iType != 3) {
                    momentStore.deleteUnionMoments(unionName, false);
                }
            } else {
                if (!TextUtils.isEmpty(userName) && userName.contains("@")) {
                    List<Moment> oldMomentList = momentStore.getUnionMomentsByTime(earliestTime, iNewContentTime, unionName);
                    List<SnsObject> snsObjectList = userPageData.getSnsObjList();
                    // Own moments deleted locally are removed from the page first, so they are not
                    // stored again.
                    List<SnsObject> removeSnsObjectList = removeExistingMoments(snsObjectList);
                    if (removeSnsObjectList != null && removeSnsObjectList.size() > 0) {
                        snsObjectList.removeAll(removeSnsObjectList);
                    }
                    // iType 3 keeps the old moments in the window and only adds the page.
                    if (iType != 3) {
                        momentStore.deleteMoments(oldMomentList);
                    }
                    momentStore.saveObjects(snsObjectList, 5, null);
                } else {
                    List<Moment> oldMomentList = momentStore.getUserMomentsByTime(earliestTime, iNewContentTime, userName);
                    List<SnsObject> snsObjectList = userPageData.getSnsObjList();
                    List<SnsObject> removeSnsObjectList = removeExistingMoments(snsObjectList);
                    if (removeSnsObjectList != null && removeSnsObjectList.size() > 0) {
                        snsObjectList.removeAll(removeSnsObjectList);
                    }
                    if (iType != 3) {
                        momentStore.deleteMoments(oldMomentList);
                    }
                    momentStore.saveSnsObjectsWithType(snsObjectList, 5, 4);
                }
                // Setting the code to 0 here makes isAllData false and isSuccess true in the
                // result, even when the server answered 207. Example: 207 with 5 objects gives
                // isAllData false.
                userPageData.mRetCode = 0;
            }
        }
        SnsUserPageResult momentResult = new SnsUserPageResult();
        momentResult.iCode = iCode;
        int resultCode = userPageData.mRetCode;
        momentResult.isSuccess = resultCode == 0 || 207 == resultCode;
        momentResult.userName = userName;
        momentResult.strMaxId = strMaxId;
        momentResult.isRefresh = isRefresh;
        momentResult.iTotalCount = userPageData.iObjectTotalCount;
        momentResult.isAllData = 207 == userPageData.mRetCode;
        momentResult.iType = iType;
        return momentResult;
    }

    /**
     * An empty moment id is sent as "0"; isReset travels with GetCommentTask for the answer.
     */
    public int requestComments(String llId, long iSkip, int iType, boolean isReset, long iHotSkip, long iHotTake,
            long iTake, CacheHolder<GetCommentResult> callback) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        GetNewContentCommentRequest req = new GetNewContentCommentRequest();
        req.iType = iType;
        if (!TextUtils.isEmpty(llId)) {
            req.llId = llId;
        } else {
            req.llId = "0";
        }
        req.iSkip = iSkip;
        req.iHotSkip = iHotSkip;
        req.iHotTake = iHotTake;
        req.iTake = iTake;
        LogUtils.debugLink("N2A_SNS_GetComment_Ret start iSkip " + iSkip);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentCommentList, req,
                new GetCommentTask(this, callback, isReset));
    }

    /**
     * The answer goes to RecommendSnsCallback with the caller's holder of a moment list.
     */
    public void requestRecommendSns(long iGameId, int iType, CacheHolder<List<Moment>> callback) {
        GetRecommendSnsReq req = new GetRecommendSnsReq();
        req.iGameId = iGameId;
        req.iType = iType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetRecommendSns, req, new RecommendSnsCallback(this, callback));
    }

    public void requestTopGamerList(long iGameId, long iSkip, int iTake, CacheHolder<GetTopGamerListResp> callback) {
        GetTopGamerListReq req = new GetTopGamerListReq();
        req.iSkip = iSkip;
        req.iTake = iTake;
        req.iGameId = iGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetTopGamerList, req, new IdentityResultCallback(callback));
    }

    /**
     * Same flow as handleUserPage, for an activity. Failure is decided by iCode, while the empty
     * case and the result flags read the page data's mRetCode. The window ends at the max-id
     * moment's time when that moment is stored, with no request-time fallback. Old moments in the
     * window are always deleted, with no iType exception.
     */
    public final SnsActivityPageResult handleActivityPage(String activityId, String strMaxId, int iCode,
            SnsActivityPageResponse response) {
        MomentUtils.logDebug("SnsModule", "N2A_SNS_ActivityPage");
        SNSActivityPageData activityPageData = SNSActivityPageData.createSNSActivityPage(iCode, activityId, strMaxId,
                response);
        boolean empty = TextUtils.isEmpty(strMaxId);
        boolean isRefresh;
        if (!empty && !strMaxId.equals("0")) {
            isRefresh = false;
        } else {
            isRefresh = true;
        }
        if (iCode != 0 && 207 != iCode) {
            LogUtils.error("SnsModule", "N2A_SNS_ActivityPage_Failure_code:" + activityPageData.mRetCode);
        } else {
            long iNewContentTime = 9223372036854775806L;
            if (!isRefresh) {
                Moment findMoment = momentStore.getMomentById(strMaxId);
                if (findMoment != null) {
                    iNewContentTime = findMoment.getTimestamp();
                }
            }
            long iNewContentTimeOne = !isRefresh ? activityPageData.getEarliestTime() : 0L;
            // 207 with zero objects deletes all local moments of the activity.
            if (207 == activityPageData.mRetCode && activityPageData.iObjectTotalCount == 0) {
                momentStore.deleteActivityByActivityId(activityId);
            } else {
                List<Moment> oldMomentList = momentStore.getMomentsByTimeRangeAndActivity(iNewContentTimeOne,
                        iNewContentTime, activityId);
                List<SnsObject> snsObjectList = activityPageData.getSnsObjList();
                List<SnsObject> removeSnsObjectList = removeExistingMoments(snsObjectList);
                if (removeSnsObjectList != null && removeSnsObjectList.size() > 0) {
                    snsObjectList.removeAll(removeSnsObjectList);
                }
                momentStore.deleteMoments(oldMomentList);
                momentStore.saveObjects(snsObjectList, 5, null);
                activityPageData.mRetCode = 0;
            }
        }
        SnsActivityPageResult momentResult = new SnsActivityPageResult();
        momentResult.iCode = iCode;
        momentResult.activityId = activityId;
        momentResult.strMaxId = strMaxId;
        momentResult.isRefresh = isRefresh;
        momentResult.iTotalCount = activityPageData.iObjectTotalCount;
        momentResult.isAllData = 207 == activityPageData.mRetCode;
        int mRetCode = activityPageData.mRetCode;
        momentResult.isSuccess = !(mRetCode != 0 && 207 != mRetCode);
        return momentResult;
    }

    /**
     * Wraps the comment answer and hands it to a SnsCommentTask on the shared executor.
     */
    public final void handleCommentResult(int iRet, String strClientMsgId, String strMomentId, int iType,
            SnsObject snsObject, long iCommentId, MomentComment comment) {
        MomentUtils.logDebug("SnsModule", "N2A_SNS_Comment");
        SNSComment snsComment = new SNSComment();
        snsComment.iRet = iRet;
        snsComment.strClientMsgId = strClientMsgId;
        snsComment.strMomentId = strMomentId;
        snsComment.iType = iType;
        snsComment.snsObject = snsObject;
        snsComment.iCommentId = iCommentId;
        snsComment.comment = comment;
        submitCallable(new SnsCommentTask(this, this, snsComment));
    }

    /**
     * Stores a page of comments and returns a GetCommentResult. 207 means all data: isAllData true
     * and isRefresh false. The result starts as failed and is marked a success only for 0 or 207
     * when the moment is stored locally. A null response returns the failed defaults, with
     * momentId unset.
     */
    public GetCommentResult handleCommentListResponse(boolean isReset, int iRet, GetNewContentCommentResponse response) {
        GetCommentResult commentResult = new GetCommentResult();
        commentResult.iRet = iRet;
        commentResult.isAllData = 207 == iRet;
        commentResult.isRefresh = !commentResult.isAllData;
        commentResult.isSuccess = false;
        commentResult.iOpType = 2L;
        if (response == null) {
            return commentResult;
        }
        String llId = response.llId;
        if (llId != null) {
            commentResult.momentId = llId;
        } else {
            commentResult.momentId = "0";
        }
        commentResult.iNextSkip = response.iNextSkip;
        commentResult.iHotNextSkip = response.iNextHotSkip;
        commentResult.resultCommentCount = (int) response.iCommentCount;
        commentResult.resultHotCommentCount = (int) response.iHotCommentCount;
        commentResult.totalHotCount = response.iTotalHotCommentCount;
        commentResult.totalNormalCount = response.iTotalCommentCount;
        commentResult.iTotalAward = response.iTotalAward;
        MomentUtils.logDebug("SnsModule",
                "N2A_SNS_GetComment_Ret:" + iRet + ",isAllData:" + commentResult.isAllData + ",NextSkip:"
                + response.iNextSkip);
        if (iRet == 0 || 207 == iRet) {
            Moment moment = momentStore.getMomentById(response.llId);
            if (moment == null) {
                return commentResult;
            }
            // A reset deletes the moment's stored comments and comment cache before the new page
            // is inserted, so only this page remains.
            if (isReset) {
                momentStore.deleteCommentsByMoment(commentResult.momentId);
                momentStore.clearCommentCache(moment.getMomentId());
            }
            String unionId = moment.getUnionId();
            if (response.ptHotCommentList != null) {
                // The loop runs for the count the response reports, not for the array length, so
                // the array must hold at least that many entries. Example: iHotCommentCount 3
                // reads indices 0 to 2. Normal comments below follow the same rule.
                int hotCount = commentResult.resultHotCommentCount;
                List<MomentComment> hotComments = new ArrayList<>();
                for (int i = 0; i < hotCount; i++) {
                    SnsCommentInfo commentInfo = response.ptHotCommentList[i];
                    MomentComment comment = momentStore.buildCommentWithSource(moment.getMomentId(), unionId, commentInfo, 1);
                    momentStore.insertComment(comment);
                    hotComments.add(comment);
                }
                commentResult.ptHotCommentList = hotComments;
            }
            if (response.ptCommentList != null) {
                int commentCount = commentResult.resultCommentCount;
                List<MomentComment> comments = new ArrayList<>();
                for (int i = 0; i < commentCount; i++) {
                    SnsCommentInfo commentInfo = response.ptCommentList[i];
                    MomentComment comment = momentStore.buildCommentWithSource(moment.getMomentId(), unionId, commentInfo, 1);
                    momentStore.insertComment(comment);
                    comments.add(comment);
                }
                commentResult.ptCommentList = comments;
            }
            commentResult.isSuccess = true;
        }
        return commentResult;
    }

    /**
     * Logs every answer. An op 6 answer without a client id stops here; all others are wrapped and
     * handed to a SnsObjectOptTask on the shared executor.
     */
    public void handleObjectOptResponse(int iRet, String strId, int iOpType, long nDelId, String pcClientId) {
        LogUtils.error("SnsModule",
                "N2A_SNS_ObjectOpt_strId:" + strId + ",iRet:" + iRet + ",iOpType:" + iOpType + ",nDelId:" + nDelId
                + ",pcClientId:" + pcClientId);
        if (iOpType == 6 && TextUtils.isEmpty(pcClientId)) {
            return;
        }
        SNSObjectOpt snsObjectOpt = new SNSObjectOpt();
        snsObjectOpt.iRet = iRet;
        snsObjectOpt.strId = strId;
        snsObjectOpt.iOpType = iOpType;
        snsObjectOpt.nDelId = nDelId;
        snsObjectOpt.pcClientId = pcClientId;
        submitCallable(new SnsObjectOptTask(this, this, snsObjectOpt, iOpType));
    }

    /**
     * Requests one content sync page for a room. The sync key holds a single pair with key 9 and
     * the given value, serialized through JavaCallCHelper into the request buffer. Init flag 3 and
     * selector 256 are fixed. The key object travels with ContentSyncCallback.
     */
    public void requestContentSync(int iType, long keyValue, long iRoomId, CacheHolder<ContentSyncResponse> callback) {
        ContentSyncRequest req = new ContentSyncRequest();
        req.iInitFlag = 3L;
        req.iSelector = 256L;
        req.iRoomId = iRoomId;
        req.iType = iType;
        SyncKey syncKey = new SyncKey();
        syncKey.iKeyCount = 1L;
        syncKey.ptKey = new KeyVal[1];
        syncKey.ptKey[0] = new KeyVal();
        KeyVal[] ptKey = syncKey.ptKey;
        ptKey[0].iKey = 9L;
        ptKey[0].iVal = keyValue;
        byte[] keyBuffer = JavaCallCHelper.ObjectToBuffer("SyncKey", syncKey);
        SKBuiltinBuffer_t tKeyBuf = req.tKeyBuf;
        tKeyBuf.iLen = keyBuffer.length;
        tKeyBuf.pcBuff = keyBuffer;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ContentSync, req, new ContentSyncCallback(this, callback, syncKey));
    }

    /**
     * Same processing as handleContentSync, but it returns the next sync key (null on failure). It
     * also treats more data as pending whenever any action group arrived, rather than reading the
     * continue flag. Listeners get a SnsListRefreshNotifier.
     */
    public SyncKey handleContentSyncResponse(int iRet, ContentSyncResponse response, SyncKey requestKey) {
        List commentMineList = new ArrayList<>();
        SyncKey nextKey;
        int iInitFlag;
        boolean isNormal;
        int actionGroupSize;
        if (iRet != 0 && iRet != 207) {
            nextKey = null;
            iInitFlag = 0;
            isNormal = false;
            actionGroupSize = 0;
        } else {
            List<CmdItem> objectItems = new ArrayList<>();
            List<CmdItem> actionItems = new ArrayList<>();
            // cmd 45 carries sns objects, cmd 46 carries action groups
            for (CmdItem item : response.tCmdList.ptList) {
                int iCmdId = item.iCmdId;
                if (iCmdId == 45) {
                    objectItems.add(item);
                } else if (iCmdId == 46) {
                    actionItems.add(item);
                }
            }
            long initFlag = response.iInitFlag;
            iInitFlag = (int) initFlag;
            if (initFlag == 0L) {
                isNormal = true;
            } else {
                isNormal = false;
            }
            actionGroupSize = actionItems.size();
            handleSnsObjects(objectItems);
            nextKey = (SyncKey) JavaCallCHelper.BufferToObject("SyncKey", response.tKeyBuf.pcBuff);
            long nextKeyValue = getSyncKeyValue(nextKey);
            if (AppDebugFlags.debug) {
                LogUtils.info("SnsSync",
                        "syncKeyResponse,iInitFlag:" + iInitFlag + ",nextKey:" + nextKeyValue + ",actionGroupSize: "
                        + actionGroupSize + ",requestKey:" + getSyncKeyValue(requestKey) + ","
                        + ConvertUtil.hasFlag(256L, response.iContinueFlag));
            }
            if (iInitFlag == 0) {
                SyncFactory.saveSyncKeys(nextKey);
                if (getSyncKeyValue(requestKey) == 0L && nextKeyValue != 0L) {
                    saveFirstSyncKey(nextKeyValue);
                }
            } else if (nextKeyValue != 0L) {
                saveSyncKeyMore(String.valueOf(nextKeyValue), iInitFlag);
            }
            List<MomentCommentMine> syncedMines = syncActionGroups(actionItems, isNormal);
            if (syncedMines != null && !syncedMines.isEmpty()) {
                commentMineList.addAll(syncedMines);
            }
        }
        attach(new SnsListRefreshNotifier(this, iRet, actionGroupSize, iInitFlag, isNormal, actionGroupSize > 0,
                commentMineList));
        return nextKey;
    }

    public final void handleSnsObjectDetail(int iRet, String errorMsg, String strId, SnsObject snsObject,
            long lastTime) {
        handleDetailResponse(iRet, errorMsg, strId, snsObject, lastTime, null);
    }

    public final void handleDetailResponse(int mRet, String errorMsg, String strId, SnsObject mSnsObject,
            long lastTime, ContentDetailListener mNotifyListener) {
        N2ASNSDetail n2aSnsDetail = new N2ASNSDetail();
        n2aSnsDetail.mRet = mRet;
        n2aSnsDetail.mErrorMsg = errorMsg;
        n2aSnsDetail.strId = strId;
        n2aSnsDetail.mSnsObject = mSnsObject;
        submitCallable(new MomentDetailFetch(this, this, n2aSnsDetail, mNotifyListener));
    }

    /**
     * Returns the value of the first key pair, or 0 for a null key, no pairs or a null first pair.
     * Example: the key built by requestContentSync with value 500 gives 500.
     */
    public static long getSyncKeyValue(SyncKey key) {
        if (key != null) {
            KeyVal[] ptKey = key.ptKey;
            if (ptKey.length > 0 && ptKey[0] != null) {
                return ptKey[0].iVal;
            }
        }
        return 0L;
    }

    public final void submitCommentUpload(SNSUploadBean bean) {
        submitCallable(new CommentImageUpload(this, this, bean));
    }

    /**
     * Calls each listener directly, with one send time shared by all of them. On success, the
     * moment's video temp file is deleted.
     */
    public final void notifyMomentSaved(Collection<Listener> listeners, boolean state, int ret, Moment moment,
            String atUser) {
        long sendTime = System.currentTimeMillis();
        for (SnsListener sl : (Collection<SnsListener>) (Collection) listeners) {
            sl.onSnsMomentSaved(state, ret, moment, sendTime, atUser);
        }
        if (state) {
            MomentVideo video = momentStore.getMomentVideo(moment.getMomentId());
            if (video != null) {
                ChatStorageUtil.deleteTempFile(video.getFilepath());
            }
        }
    }

    /**
     * Starts the video upload. Status 11 and the current time are stored first. A thumbnail that
     * exists locally but has no url yet is uploaded as type 13. A video that already has a url
     * skips the file upload: UP_LOAD_COMPLETE is reported and transcoding starts at once.
     */
    public final void uploadVideo(MomentVideo video) {
        video.setStatus(11);
        video.setTimestamp(TimeUtils.currentSeconds());
        momentStore.updateMomentVideo(video);
        if (FileUtils.fileExistsPath(video.getThumbpath()) && TextUtils.isEmpty(video.getThumburl())) {
            MomentUtils.logDebug("SnsModule", "snsUploadVideo_thumbByStart");
            Log.i("N2A_SNSUpload",
                    "N2A_SNSUploadVideo_thumbStart -- Thumbpath = " + video.getThumbpath() + "momentId:"
                    + video.getMomentid());
            UploadManager.getInstance().upload(video.getMomentid(), new File(video.getThumbpath()), 13,
                    new VideoThumbListener(this));
        }
        if (!TextUtils.isEmpty(video.getUrl())) {
            notifyVideoStatus(UpVideoStatus.UP_LOAD_COMPLETE, 0, video.getMomentid(), null);
            createTranscoderJob(video.getMomentid(), video.getUrl());
        } else {
            MomentUtils.logDebug("SnsModule", "snsUploadVideo_videoByStart");
            Log.i("N2A_SNSUpload",
                    "N2A_SNSUploadVideoStart -- Filepath = " + video.getFilepath() + "momentId:" + video.getMomentid());
            // A missing file is reported as an upload result of -100001 through onSnsUpload with
            // media type 4, so it takes the same path as a video upload answer.
            if (!TextUtils.isEmpty(video.getFilepath()) && FileUtils.fileExistsPath(video.getFilepath())) {
                notifyVideoStatus(UpVideoStatus.START_UP_LOAD, 0, video.getMomentid(), null);
                UploadManager.getInstance().upload(video.getMomentid(), new File(video.getFilepath()), 15,
                        new VideoUploadListener(this));
            } else {
                onSnsUpload(-100001, video.getMomentid(), null, null, null, 4);
            }
        }
    }

    /**
     * Returns -1 while logged out. The listener may be null, as fetchMomentDetail passes it.
     */
    public int requestNewContentDetail(String momentId, ContentDetailListener notifyListener) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        NewContentDetailRequest req = new NewContentDetailRequest();
        req.llId = momentId;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentDetail, req,
                new ContentDetailCallback(this, momentId, notifyListener));
    }

    /**
     * Requests a user page. When a user name is given and the unread value for id 0 is not empty,
     * the unread flag is reset for llMaxId. This happens before the login check, so it runs even
     * while logged out. The reply time is sent only for iType 1.
     */
    public int requestUserPage(String pcUsername, String llMaxId, int iType, long iReplyTime,
            CacheHolder<SnsUserPageResult> callback) {
        String unreadCount = momentStore.getUnreadCount(0L);
        if (!TextUtils.isEmpty(pcUsername) && !TextUtils.isEmpty(unreadCount)) {
            momentStore.setUnreadFlag(null, llMaxId);
        }
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        SnsUserPageRequest req = new SnsUserPageRequest();
        req.pcFirstPageMd5 = "";
        req.pcUsername = pcUsername;
        req.llMaxId = llMaxId;
        req.llMinFilterId = "0";
        if (iType == 1) {
            req.iReplyTime = iReplyTime;
        }
        req.iLastRequestTime = 0L;
        req.iSource = 0L;
        req.iType = iType;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsUserPage, req,
                new SnsUserPageTask(this, callback, pcUsername, llMaxId, iType));
    }

    /**
     * Sends a comment request and returns its result, 0 when an image upload was queued instead,
     * or -1 for null. With an image, uploadPic true and status 11, 13 or 15, nothing is sent now;
     * the image goes to queueCommentUpload. An award like (type 7 with iAwardLike 1) is sent as
     * type 1.
     */
    public final int sendCommentRequest(MomentComment comment, boolean uploadPic) {
        if (comment == null) {
            return -1;
        }
        if (!TextUtils.isEmpty(comment.getPcImg()) && uploadPic && (comment.getStatus().intValue() == 11
                || comment.getStatus().intValue() == 13 || comment.getStatus().intValue() == 15)) {
            queueCommentUpload(comment);
            return 0;
        }
        SnsCommentRequest req = new SnsCommentRequest();
        if (comment.getAtUser() != null) {
            String[] atUsers = comment.atUsers;
            if (atUsers.length > 0) {
                int length = atUsers.length;
                SKBuiltinString_t[] withUserList = new SKBuiltinString_t[length];
                for (int i = 0; i < length; i++) {
                    SKBuiltinString_t withUser = new SKBuiltinString_t();
                    withUser.pcBuff = comment.atUsers[i];
                    withUserList[i] = withUser;
                }
                req.ptWithUserList = withUserList;
                req.iWithUserListCount = withUserList.length;
            }
        }
        SnsAction action = new SnsAction();
        action.pcFromUsername = comment.getUserName();
        action.pcFromNickname = comment.getNickName();
        action.iReplyCommentId = comment.getReplyId().intValue();
        action.pcToUsername = comment.getReplyUserName();
        action.pcToNickname = comment.getReplyNickName();
        if (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1) {
            action.iType = 1L;
        } else {
            action.iType = comment.getType().intValue();
        }
        action.iSource = 0L;
        action.iCreateTime = comment.getTimestamp();
        action.pcContent = comment.getContent();
        action.iCommentId = comment.getCommentId().intValue();
        action.cIsNotRichText = 0;
        action.pcImg = comment.getPcImg();
        SnsActionGroup group = new SnsActionGroup();
        group.llId = comment.getMomentId();
        group.llParentId = "0";
        group.pcClientId = comment.getClientId();
        group.tCurrentAction = action;
        req.tAction = group;
        req.pcClientId = comment.getClientId();
        String clientId = comment.getClientId();
        String momentId = comment.getMomentId();
        int type = comment.getType();
        return ApiManager.getInstance()
                .sendRequest(NetCmd.MM_MMSnsComment, req, new SnsCommentCallback(this, comment, type, clientId, momentId));
    }

    /**
     * Like sendCommentRequest, but with no image upload step and no client id on the request
     * itself. The award count is added, and the raw answer is handed to the caller's holder.
     */
    public int requestComment(MomentComment comment, CacheHolder<SnsCommentResponse> callback) {
        SnsCommentRequest req = new SnsCommentRequest();
        if (comment.getAtUser() != null) {
            String[] atUsers = comment.atUsers;
            if (atUsers.length > 0) {
                int length = atUsers.length;
                SKBuiltinString_t[] withUserList = new SKBuiltinString_t[length];
                for (int i = 0; i < length; i++) {
                    SKBuiltinString_t withUser = new SKBuiltinString_t();
                    withUser.pcBuff = comment.atUsers[i];
                    withUserList[i] = withUser;
                }
                req.ptWithUserList = withUserList;
                req.iWithUserListCount = withUserList.length;
            }
        }
        SnsAction action = new SnsAction();
        action.pcFromUsername = comment.getUserName();
        action.pcFromNickname = comment.getNickName();
        action.iReplyCommentId = comment.getReplyId().intValue();
        action.pcToUsername = comment.getReplyUserName();
        action.pcToNickname = comment.getReplyNickName();
        if (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1) {
            action.iType = 1L;
        } else {
            action.iType = comment.getType().intValue();
        }
        action.iSource = 0L;
        action.iCreateTime = comment.getTimestamp();
        action.pcContent = comment.getContent();
        action.iCommentId = comment.getCommentId().intValue();
        action.cIsNotRichText = 0;
        action.pcImg = comment.getPcImg();
        action.iAwardCount = comment.getIAwardCount().intValue();
        SnsActionGroup group = new SnsActionGroup();
        group.llId = comment.getMomentId();
        group.llParentId = "0";
        group.pcClientId = comment.getClientId();
        group.tCurrentAction = action;
        req.tAction = group;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, req, new IdentityResultCallback(callback));
    }

    /**
     * Deletes a moment. A moment already at 16, or a hidden one, has its local data deleted and
     * gives 0 with no request. For status 12, 0, 5 or 4, the files, comments and media are removed
     * and the moment is stored as 16 before the request. Other statuses send the request without
     * local cleanup. The request's result is returned.
     */
    public final int deleteMoment(Moment moment, String momentId, int opType, long commentId) {
        if (16 != moment.getStatus().intValue() && !MomentUtils.isMomentHidden(moment)) {
            if (12 == moment.getStatus().intValue() || moment.getStatus().intValue() == 0
                    || 5 == moment.getStatus().intValue() || 4 == moment.getStatus().intValue()) {
                List<MomentMedia> mediaList = momentStore.getMomentMedias(moment.getMomentId());
                MomentVideo video = momentStore.getMomentVideo(moment.getMomentId());
                MomentUtils.deleteMomentFilesAsync(host.getFileStore(), mediaList, video);
                momentStore.deleteCommentsByMoment(moment.getMomentId());
                momentStore.deleteMomentMedias(moment.getMomentId());
                moment.setStatus(16);
                momentStore.saveMoment(moment);
            }
            LogUtils.error("SnsModule", "snsObjectOptDelMoment_SNSObjectOpt:" + momentId);
            return requestSnsObjectOp(momentId, opType, commentId, "", 0L);
        }
        momentStore.deleteMomentData(moment);
        return 0;
    }

    /**
     * Applies a comment-level delete or like change locally and then sends it. The moment is found
     * by id, then by client id; none gives -1. The request goes out only when clientId is empty;
     * otherwise the change stays local and 0 is returned.
     */
    public int deleteComment(String momentId, int opType, long commentId, String clientId,
            SnsReplyCommentInfo replyInfo) {
        MomentDataManager momentStore = this.momentStore;
        Integer zero = 0;
        Moment moment = momentStore.getMoment(momentId, false);
        if (moment == null) {
            moment = this.momentStore.getMomentByClientId(momentId);
        }
        if (moment == null) {
            return -1;
        }
        if (4 == opType) {
            MomentComment comment = this.momentStore.getCommentById(momentId, commentId);
            if (comment == null) {
                LogUtils.error("SnsModule", "snsObjectOptDelComment");
                return 0;
            }
            // The row key is the moment id followed by the comment id as text. Example: moment
            // "m1" and comment 42 give "m142". The comment count drops by one unless the comment
            // was already at 16.
            this.momentStore.deleteCommentById(moment.getMomentId() + comment.getCommentId());
            if (16 != comment.getStatus().intValue()) {
                this.momentStore.updateMomentCommentCount(moment.getMomentId(), moment.getCommentCount().intValue() - 1);
            }
            // Status 13 or 15 also deletes the comment by client id and returns 0 with no request.
            if (13 == comment.getStatus().intValue() || 15 == comment.getStatus().intValue()) {
                this.momentStore.deleteCommentByClientId(comment.getClientId());
                return 0;
            }
            if (12 == comment.getStatus().intValue() || comment.getStatus().intValue() == 0
                    || 5 == comment.getStatus().intValue() || 4 == comment.getStatus().intValue()
                    || 11 == comment.getStatus().intValue()) {
                comment.setStatus(16);
                this.momentStore.insertComment(comment);
            }
        } else if (5 == opType) {
            // Op 5 undoes a like: the moment's like count drops by one and its flag is cleared
            // before the user's like row is looked at.
            moment.setLikeCount(moment.getLikeCount().intValue() - 1);
            moment.setLikeFlag(zero);
            moment.getIAwardFlag().intValue();
            this.momentStore.updateMoment(moment);
            AccountInfo accountInfo = host.getCommandQueue().getCurrentAccount();
            if (accountInfo == null) {
                return -1;
            }
            MomentComment comment = this.momentStore.getLikerComment(momentId, accountInfo.getUserName());
            if (comment != null) {
                // A like row at 11 gives -1. At 13 or 15, a type 7 row is kept as status 12 with
                // its award like cleared, other rows are deleted, and 0 is returned without a
                // request. Otherwise an award like only loses its like flag, and other rows are
                // marked 16.
                if (11 == comment.getStatus().intValue()) {
                    return -1;
                }
                if (13 == comment.getStatus().intValue() || 15 == comment.getStatus().intValue()) {
                    if (comment.getType().intValue() == 7) {
                        comment.setStatus(12);
                        comment.setIAwardLike(zero);
                        this.momentStore.saveCommentByClientId(comment);
                    } else {
                        this.momentStore.deleteCommentsByUser(comment.getMomentId(), accountInfo.getUserName());
                    }
                    return 0;
                }
                if (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1) {
                    comment.setIAwardLike(zero);
                } else {
                    comment.setStatus(16);
                }
                this.momentStore.updateComment(comment);
            }
            MomentUtils.logDebug("SnsModule", "snsObjectOptDelComment_cancel like_strId:" + momentId);
        } else if (7 == opType) {
            // Op 7 removes the given reply from the comment's stored reply list; a comment without
            // a reply list ends with 0 and no request.
            MomentComment comment = this.momentStore.getCommentById(momentId, commentId);
            if (comment == null || TextUtils.isEmpty(comment.getPtReplyList())) {
                return 0;
            }
            try {
                Gson gson = new Gson();
                List replyList = (List) gson.fromJson(comment.getPtReplyList(),
                        new ReplyCommentListTypeTokenAlt(this).getType());
                replyList.remove(replyInfo);
                comment.setPtReplyList(gson.toJson(replyList));
            } catch (JsonSyntaxException e) {
                LogUtils.error("SnsModule", e.getMessage());
            }
            if (12 == comment.getStatus().intValue() || comment.getStatus().intValue() == 0
                    || 5 == comment.getStatus().intValue() || 4 == comment.getStatus().intValue()
                    || 11 == comment.getStatus().intValue()) {
                comment.setStatus(16);
                this.momentStore.insertComment(comment);
            }
        } else if (9 == opType) {
            // Ops 9 and 8 clear or set the comment's own like flag and move its like total down or
            // up by one. Like op 7, they need a stored reply list, or they end with 0 and no
            // request.
            MomentComment comment = this.momentStore.getCommentById(momentId, commentId);
            if (comment == null || TextUtils.isEmpty(comment.getPtReplyList())) {
                return 0;
            }
            comment.setILikeFlag(0L);
            comment.setITotalLikeCount(comment.getITotalLikeCount() - 1L);
            if (12 == comment.getStatus().intValue() || comment.getStatus().intValue() == 0
                    || 5 == comment.getStatus().intValue() || 4 == comment.getStatus().intValue()
                    || 11 == comment.getStatus().intValue()) {
                comment.setStatus(16);
                this.momentStore.insertComment(comment);
            }
        } else if (8 == opType) {
            MomentComment comment = this.momentStore.getCommentById(momentId, commentId);
            if (comment == null || TextUtils.isEmpty(comment.getPtReplyList())) {
                return 0;
            }
            comment.setILikeFlag(1L);
            comment.setITotalLikeCount(comment.getITotalLikeCount() + 1L);
            if (12 == comment.getStatus().intValue() || comment.getStatus().intValue() == 0
                    || 5 == comment.getStatus().intValue() || 4 == comment.getStatus().intValue()
                    || 11 == comment.getStatus().intValue()) {
                comment.setStatus(16);
                this.momentStore.insertComment(comment);
            }
        }
        if (TextUtils.isEmpty(clientId)) {
            return requestSnsObjectOp(momentId, opType, commentId, clientId, 0L);
        }
        return 0;
    }

    /**
     * Only op 6 is handled. An entry at 11 returns -1, an entry at 13 or 15 is deleted locally
     * without a request, and 12, 0, 5 or 4 is marked 16 before sending. Without a client id the
     * local entry is removed by commentId.
     */
    public int deleteActivity(String momentId, int opType, long commentId, String clientId, long iDelType) {
        if (opType != 6) {
            return -1;
        }
        if (!TextUtils.isEmpty(clientId)) {
            MomentCommentMine commentMine = momentStore.getCommentMineByClientId(clientId);
            if (commentMine == null) {
                return 0;
            }
            if (11 == commentMine.getStatus().intValue()) {
                return -1;
            }
            if (13 == commentMine.getStatus().intValue() || 15 == commentMine.getStatus().intValue()) {
                momentStore.deleteCommentMineByClientId(clientId);
                return 0;
            }
            if (12 == commentMine.getStatus().intValue() || commentMine.getStatus().intValue() == 0
                    || 5 == commentMine.getStatus().intValue() || 4 == commentMine.getStatus().intValue()) {
                momentStore.updateCommentMineStatus(clientId, 16);
            }
        } else {
            momentStore.deleteCommentMineById(commentId);
        }
        // Every path that did not return above, including the path without a client id, ends in
        // the request. Status 16 entries reach it unchanged.
        return requestSnsObjectOp(momentId, opType, commentId, clientId, iDelType);
    }

    /**
     * Stores a synced object only when its id is not known yet. The object is saved, the unread
     * flag is set for its user and room, and a moment is built, given local show type 2 and
     * updated. A push-show flag of 1 also hands the moment to the security manager.
     */
    public final void handleSnsObject(SnsObject object) {
        if (momentStore.getUnknownMomentByMomentId(object.llId) == null) {
            momentStore.saveSnsObject(object, 5);
            momentStore.setUnreadFlag(object.pcUsername, String.valueOf(object.iRoomId));
            Moment saveMoment = momentStore.buildMoment(object, 5);
            momentStore.appendLocalshowType(saveMoment, String.valueOf(2));
            momentStore.updateMoment(saveMoment);
            if (object.iIsPushShow == 1L) {
                CoreProvider.getInstance().getSecurityManager().dispatchMoment(saveMoment);
            }
        }
    }

    public void removeTranslationCache(String cacheKey) {
        momentStore.removeTranslation(cacheKey);
    }

    /**
     * Uses sort type 2 and reorders the arguments for requestTagPageByHotnessWithType.
     */
    public int requestTagPageByHotness(int iSkip, String pcLang, String llTagId, String pcUserName, long iGameId,
            CacheHolder<GameTagHotnessMomentBean> callback) {
        return requestTagPageByHotnessWithType(2, pcLang, iSkip, llTagId, pcUserName, iGameId, callback);
    }

    public int requestTagPageByHotnessWithType(int iSortType, String pcLang, int iSkip, String llTagId,
            String pcUserName, long iGameId, CacheHolder<GameTagHotnessMomentBean> callback) {
        if (!MomentUtils.isLogined()) {
            return -1;
        }
        SnsTagPageByHotnessRequest req = new SnsTagPageByHotnessRequest();
        req.iSkip = iSkip;
        req.llTagId = llTagId;
        req.iGameId = iGameId;
        req.iSortType = iSortType;
        req.pcLang = pcLang;
        // The user name is sent only when non-empty; it also travels with GameTagHotnessTask.
        if (!TextUtils.isEmpty(pcUserName)) {
            req.pcUserName = pcUserName;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SnsTagPageByHotness, req,
                new GameTagHotnessTask(this, callback, pcUserName));
    }

    /**
     * Always returns 0, whatever sendRequest returns; iSkip travels with GameTagSearchCallback.
     */
    public int searchGameTags(String key, long iSkip, int iTake, long iGameId, CacheHolder<GameTagsWrapper> cacheHolder) {
        SnsSearchTagRequest req = new SnsSearchTagRequest();
        req.pcKeyword = key;
        req.iSkip = iSkip;
        req.iTake = iTake;
        req.iGameBelongId = iGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SnsSearchTag, req, new GameTagSearchCallback(this, cacheHolder, iSkip));
        return 0;
    }

    /**
     * Returns the content of the entry whose language matches, ignoring case; otherwise the first
     * entry with an empty or "en" language; otherwise null. Any exception, such as an entry
     * without a "language" key or a null language argument, is printed and gives null. This is
     * because content is only set by the matching entry that ends the loop. Example: entries de
     * and en asked for "fr" give the en text.
     */
    public static String getContentByLanguage(JsonArray contentArray, String language) {
        String content = null;
        try {
            int size = contentArray.size();
            String engContext = null;
            for (int i = 0; i < size; i++) {
                JsonObject cObj = contentArray.get(i).getAsJsonObject();
                String dbLanContext = cObj.get("language").getAsString();
                if (language.equalsIgnoreCase(dbLanContext)) {
                    content = cObj.get("content").getAsString();
                    break;
                }
                if (engContext == null && TextUtils.isEmpty(dbLanContext)
                        || engContext == null && dbLanContext.equals("en")) {
                    engContext = cObj.get("content").getAsString();
                }
            }
            // no match for the requested language: fall back to the untagged or English entry
            if (content == null) {
                content = engContext;
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Hands the top gamer list, version and session key to a TopGamerTask on the shared executor.
     */
    public final void handleTopGamers(int iVersion, String sessionKey, TopGamer[] topGamers) {
        submitCallable(new TopGamerTask(this, this, topGamers, iVersion, sessionKey));
    }

    /**
     * Any serialization error gives an empty string instead of null.
     */
    public String commentPicToJson(CommentPicBean bean) {
        String picBean;
        try {
            picBean = new Gson().toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
            picBean = "";
        }
        return picBean;
    }

    /**
     * The answer goes to NewCommentCallback with the comment and moment ids.
     */
    public void requestNearByComments(String momentId, long commentId, int iAfterTake, int iBeforeTake,
            CacheHolder<GetNewContentNearByCommentResponse> callback) {
        GetNewContentNearByCommentRequest req = new GetNewContentNearByCommentRequest();
        req.llId = momentId;
        req.iCommentId = commentId;
        req.iBeforeTake = iBeforeTake;
        req.iAfterTake = iAfterTake;
        ApiManager.getInstance()
                .sendRequest(NetCmd.MM_GetNewContentNearByCommentList, req, new NewCommentCallback(this, callback, commentId, momentId));
    }

    /**
     * Same request as requestComments, but without the login check and with the raw answer handed
     * to the holder.
     */
    public void requestCommentList(String momentId, long iSkip, int iType, boolean isReset, long iHotSkip,
            long iHotTake, long iTake, CacheHolder<GetNewContentCommentResponse> callback) {
        GetNewContentCommentRequest req = new GetNewContentCommentRequest();
        if (!TextUtils.isEmpty(momentId)) {
            req.llId = momentId;
        } else {
            req.llId = "0";
        }
        req.iType = iType;
        req.iSkip = iSkip;
        req.iHotSkip = iHotSkip;
        req.iHotTake = iHotTake;
        req.iTake = iTake;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentCommentList, req, new IdentityResultCallback(callback));
    }

    /**
     * Builds a moment for each object and fills in its details for the current account; nothing is
     * saved to the store here.
     */
    public List<Moment> convertToMoments(SnsObject[] ptObjectList) {
        List<Moment> momentList = new ArrayList<>();
        AccountInfo info = CoreProvider.getInstance().getAccountInfo();
        for (int i = 0; i < ptObjectList.length; i++) {
            Moment moment = momentStore.buildMoment(ptObjectList[i], 5);
            momentStore.initMomentDetails(moment, info, false);
            momentList.add(moment);
        }
        return momentList;
    }

    public static MomentDataManager getMomentStore(SnsManager owner) {
        return owner.momentStore;
    }

    public MomentDataManager getMomentStore() {
        return momentStore;
    }

    /** The union or game room that the last batch of joined rooms brought first. */
    public String latestGroupId;

    public void setLatestGroup(String groupId) {
        this.latestGroupId = groupId;
    }

    /** Clears the count of unread moment notices of the main timeline (union "0"). */
    public void clearUnreadMomentNotice() {
        // These five values are exactly the notice types syncActionGroups can raise; each is reset
        // with personal flag 1.
        for (int noticeType : new int[]{1, 2, 4, 6, 7}) {
            momentStore.setUnreadNewCount(0, "0", String.valueOf(noticeType), 1);
        }
    }

    /** The number of comments of the moment held in the store. */
    public int getCommentCount(String momentId) {
        // Counts the rows in the store, which can differ from getCommentTotal's server figure when
        // only some comment pages were loaded.
        List<MomentComment> comments = momentStore.getMomentComments(momentId);
        return comments == null ? 0 : comments.size();
    }

    /** The moment's comment count as the server last reported it (0 for a moment not stored). */
    public int getCommentTotal(String momentId) {
        // Looked up by moment id, then by client id, as deleteComment does.
        Moment moment = momentStore.getMoment(momentId, false);
        if (moment == null) {
            moment = momentStore.getMomentByClientId(momentId);
        }
        return moment == null || moment.getCommentCount() == null ? 0 : moment.getCommentCount().intValue();
    }

    /**
     * Tells the listeners that a moment is gone once its deletion went through (by server id, or
     * by client id while it has none); nothing is sent otherwise.
     */
    public void notifyListeners(String momentId, String clientId, boolean deleted) {
        if (!deleted) {
            return;
        }
        // Falls back to the client id when no server id is given.
        String id = TextUtils.isEmpty(momentId) ? clientId : momentId;
        for (SnsListener sl : getCallbacks()) {
            sl.onSnsPostDeleted(id);
        }
    }
}
