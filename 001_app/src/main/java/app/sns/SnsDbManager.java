package app.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsActionGroup;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentTranslation;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.moment.MomentXmlUtil;
import com.syvitia.im.core.util.ValueUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreHolder;

/**
 * The moment store of SnsManager: the moment tables of MomentDataManager under the names that
 * SnsManager and its tasks use, plus the queries only they make.
 */
public class SnsDbManager extends MomentDataManager {

    // ─── Moments ───────────────────────────────────────────────────────────────

    public Moment getMoment(String momentId) {
        return getMoment(momentId, true);
    }

    public Moment getMomentById(String momentId) {
        return getMoment(momentId, true);
    }

    public Moment getMomentByMomentId(String momentId, boolean fillDetails) {
        return getMoment(momentId, fillDetails);
    }

    public Moment findMoment(String momentId, boolean fillDetails) {
        return getMoment(momentId, fillDetails);
    }

    public Moment getMomentByServerId(String momentId) {
        return getMoment(momentId, true);
    }

    /** The moment with its medias, likers and translation, as the detail screen shows it. */
    public Moment loadMomentById(String momentId) {
        return getMomentFull(momentId);
    }

    public Moment queryMoment(String momentId) {
        return getMomentWithMedias(momentId);
    }

    /** The stored row as it is, without filling in details; null when there is none. */
    public Moment getUnknownMomentByMomentId(String momentId) {
        return getMoment(momentId, false);
    }

    public boolean existsMoment(String momentId) {
        return hasMoment(momentId);
    }

    public Moment toMoment(SnsObject snsObject, int aType) {
        return buildMoment(snsObject, aType);
    }

    public Moment buildMomentFromGroup(SnsActionGroup group, String xml, MomentCommentMine commentMine) {
        return buildMomentFromAction(group, xml, commentMine);
    }

    public List<Moment> prepareMoments(List<Moment> moments) {
        return fillMomentList(moments);
    }

    public List<Moment> getMomentsByStatus(int status) {
        return queryMomentsByStatus(status);
    }

    public void updateMomentById(Moment moment) {
        updateMoment(moment);
    }

    public void updateMoments(List<Moment> moments) {
        saveMoments(moments);
    }

    public void replaceMoments(List<Moment> moments) {
        saveMoments(moments);
    }

    /** Keeps the local fields of the stored copy that the server object does not carry. */
    public void mergeMoment(Moment moment, Moment oldMoment) {
        if (moment == null || oldMoment == null) {
            return;
        }
        moment.setClientId(oldMoment.getClientId());
        moment.setReadCount(oldMoment.getReadCount());
        moment.setNetwork(oldMoment.getNetwork());
    }

    public void updateMomentSendStatus(String clientId, int status, long timestamp) {
        updateMomentByClientId(clientId, status, timestamp);
    }

    public void updateMomentByClientIdFields(String clientId, String momentId, int status, long timestamp) {
        updateMomentByClientIdAndMomentId(clientId, momentId, status, timestamp);
    }

    public void updateStatusById(String momentId, int status) {
        updateMomentStatus(momentId, status);
    }

    public void updateCommentCount(String momentId, int commentCount) {
        updateMomentCommentCount(momentId, commentCount);
    }

    public void updateLikeState(String momentId, int likeCount, int likeFlag) {
        updateMomentLike(momentId, likeCount, likeFlag);
    }

    /** One more send attempt of the moment with this client id. */
    public void incrementReadCount(String clientId) {
        Moment moment = getMomentByClientId(clientId);
        if (moment != null) {
            moment.setReadCount((moment.getReadCount() == null ? 0 : moment.getReadCount()) + 1);
            updateMoment(moment);
        }
    }

    /** The current user's own copies with this client id. */
    public List<Moment> getSelfMomentsByClientId(String clientId) {
        return getMomentsByClientIdForUser(clientId);
    }

    public void deleteMomentCompletely(Moment moment) {
        deleteMomentData(moment);
    }

    public void removeLocalMoment(Moment moment) {
        if (moment != null) {
            deleteMomentByClientId(moment.getClientId());
        }
    }

    public void removeMomentById(String momentId) {
        deleteMomentAll(momentId);
    }

    public void clearMomentData(String momentId) {
        deleteMomentWithComments(momentId);
    }

    public void removeInvalidMoments(List<Moment> moments) {
        deleteMoments(moments);
    }

    public void deleteMomentsByUnion(String unionId, boolean hasMedia) {
        deleteUnionMoments(unionId, hasMedia);
    }

    /** Deletes the moment's local media files (the rows stay). */
    public void deleteMomentFiles(Moment moment) {
        if (moment == null) {
            return;
        }
        MomentUtils.deleteMomentFilesAsync(CoreHolder.getOrCreate().getFileStore(),
                getMomentMedias(moment.getMomentId()), getMomentVideo(moment.getMomentId()));
    }

    public void deleteActivityByActivityId(String activityId) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        deleteMoments(getMomentDao().queryBuilder().where(MomentDao.Properties.ActivityId.eq(activityId)).list());
    }

    /** Moments of one union whose timestamp lies in [from, to]. */
    public List<Moment> getUnionMomentsByTime(long from, long to, String unionId) {
        return momentsInWindow(from, to).where(MomentDao.Properties.UnionId.eq(unionId)).list();
    }

    /** Moments of one user whose timestamp lies in [from, to]. */
    public List<Moment> getUserMomentsByTime(long from, long to, String userName) {
        return momentsInWindow(from, to).where(MomentDao.Properties.UserName.eq(userName)).list();
    }

    /** Moments of one activity whose timestamp lies in [from, to]. */
    public List<Moment> getMomentsByTimeRangeAndActivity(long from, long to, String activityId) {
        return momentsInWindow(from, to).where(MomentDao.Properties.ActivityId.eq(activityId)).list();
    }

    /** Moments of one source type (0: the home timeline) whose timestamp lies in [from, to]. */
    public List<Moment> getMomentsInRange(long from, long to, long sourceType) {
        return momentsInWindow(from, to).where(MomentDao.Properties.IMomentType.eq(sourceType)).list();
    }

    private QueryBuilder<Moment> momentsInWindow(long from, long to) {
        return getMomentDao().queryBuilder().where(MomentDao.Properties.Timestamp.between(from, to));
    }

    public List<Moment> getTimelineMoments(int pageSize) {
        return queryHomeMoments(null, pageSize);
    }

    public List<Moment> getTimelineMomentsFrom(String beforeId, int pageSize) {
        return queryHomeMoments(beforeId, pageSize);
    }

    public List<Moment> getSourceMoments(int pageSize) {
        return getSourceMomentsFrom(null, pageSize);
    }

    /** The personal feed's moments before beforeId (all when it is empty), newest first. */
    public List<Moment> getSourceMomentsFrom(String beforeId, int pageSize) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                .where(MomentDao.Properties.Status.notEq(16), MomentDao.Properties.UnionId.eq(0));
        if (!TextUtils.isEmpty(beforeId)) {
            builder.where(MomentDao.Properties.MomentId.lt(beforeId));
        }
        return fillMomentList(builder.orderDesc(MomentDao.Properties.MomentId).limit(pageSize).list());
    }

    /** Count of the current user's moments still waiting for review (status 15) in a union, or in all when 0. */
    public long countPendingReviewMoments(long unionId) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder().where(MomentDao.Properties.Status.eq(15));
        if (unionId != 0L) {
            builder.where(MomentDao.Properties.UnionId.eq(String.valueOf(unionId)));
        }
        return builder.count();
    }

    public String getUnreadMomentCount(long iType) {
        return getUnreadCount(iType);
    }

    public void setUnreadMomentUsername(String userName, String tagId) {
        setUnreadFlag(userName, tagId);
    }

    public int getUnreadCount(String unionId, String typeKey, int personalFlag) {
        return getUnreadNewCount(unionId, typeKey, personalFlag);
    }

    public void setUnreadCount(int count, String unionId, String typeKey, int personalFlag) {
        setUnreadNewCount(count, unionId, typeKey, personalFlag);
    }

    public String getUnreadCountByKey(String accountUserName, String itemKey) {
        return getSettingValue(accountUserName, itemKey);
    }

    /** Appends a local show type to the moment's comma separated list, once. */
    public void appendLocalshowType(Moment moment, String showType) {
        if (moment == null || TextUtils.isEmpty(showType)) {
            return;
        }
        String types = moment.getLocalshowType();
        if (TextUtils.isEmpty(types)) {
            moment.setLocalshowType(showType);
        } else if (!("," + types + ",").contains("," + showType + ",")) {
            moment.setLocalshowType(types + "," + showType);
        } else {
            return;
        }
        updateMoment(moment);
    }

    public void initMomentDetails(Moment moment, AccountInfo accountInfo, boolean bindReferMoment) {
        if (moment == null) {
            return;
        }
        List<Moment> one = new ArrayList<>();
        one.add(moment);
        fillMomentDetails(one, true, true, bindReferMoment);
    }

    // ─── Moments waiting to be resent ──────────────────────────────────────────

    public ArrayDeque<Moment> getPendingMoments() {
        return getMoments();
    }

    public void setPendingMoments(List<Moment> moments) {
        resetMoments(moments);
    }

    public Moment findPendingMomentByClientId(String clientId) {
        return findMomentByClientId(clientId);
    }

    public void removeFromPending(Moment moment) {
        removeMoment(moment);
    }

    public void recordFailedMoment(Moment moment) {
        addFirstMoment(moment);
    }

    // ─── Server objects ────────────────────────────────────────────────────────

    public void saveSingleObject(SnsObject snsObject, int aType) {
        saveSnsObject(snsObject, aType);
    }

    /** Saves the server object; the local fields of the previous row, when given, are kept. */
    public void saveSnsObject(SnsObject snsObject, int aType, Moment previous) {
        saveSnsObject(snsObject, aType);
        if (previous != null) {
            Moment saved = getMoment(snsObject.llId, false);
            if (saved != null) {
                mergeMoment(saved, previous);
                updateMoment(saved);
            }
        }
    }

    public void insertSnsObject(SnsObject snsObject, int aType) {
        saveSnsObject(snsObject, aType);
    }

    public String saveObjects(List<SnsObject> snsObjects, int aType, Object unused) {
        return saveSnsObjects(snsObjects, aType);
    }

    public ArrayList<Moment> saveSnsObjectList(List<SnsObject> snsObjects, int aType, int momentType) {
        return saveSnsObjectsWithType(snsObjects, aType, momentType);
    }

    public ArrayList<Moment> saveUserObjects(List<SnsObject> snsObjects, int aType, int momentType) {
        return saveSnsObjectsWithType(snsObjects, aType, momentType);
    }

    // ─── Medias and videos ─────────────────────────────────────────────────────

    public List<MomentMedia> getMediasByMomentId(String momentId) {
        return getMomentMedias(momentId);
    }

    public MomentMedia getMediaByClientId(String clientId) {
        return getMomentMediaByMediaId(clientId);
    }

    public void insertMomentMedia(MomentMedia media) {
        saveMomentMedia(media);
    }

    public void saveMedia(MomentMedia media) {
        updateMomentMedia(media);
    }

    public void replaceMomentMedia(MomentMedia media) {
        getMomentMediaDao().insertOrReplace(media);
    }

    public void updateMomentMediaStatus(String mediaId, int status) {
        updateMediaStatus(mediaId, status);
    }

    public void deleteMediaByMomentId(String momentId) {
        deleteMomentMedias(momentId);
    }

    public void deleteMediaById(String mediaId) {
        MomentMedia media = getMomentMediaByMediaId(mediaId);
        if (media != null) {
            getMomentMediaDao().delete(media);
        }
    }

    public MomentVideo getMomentVideoByMomentId(String momentId) {
        return getMomentVideo(momentId);
    }

    /** A moment's video is uploaded under the moment id. */
    public MomentVideo getVideoByClientMediaId(String momentId) {
        return getMomentVideo(momentId);
    }

    public MomentVideo getMomentVideoByTranscodeUrl(String transcodeUrl) {
        if (TextUtils.isEmpty(transcodeUrl)) {
            return null;
        }
        List<MomentVideo> videos = getMomentVideoDao().queryBuilder()
                .where(MomentVideoDao.Properties.TranscodeUrl.eq(transcodeUrl)).list();
        return videos.isEmpty() ? null : videos.get(0);
    }

    public void saveVideo(MomentVideo video) {
        updateMomentVideo(video);
    }

    public boolean updateVideoUrls(String momentId, String transcodeUrl, String url, String thumbUrl) {
        return updateMomentVideoUrls(momentId, transcodeUrl, url, thumbUrl);
    }

    public boolean updateVideoStatus(String momentId, int status) {
        return updateMomentVideoStatus(momentId, status);
    }

    /** Records the start of an upload: its size and start time, read back by the upload report. */
    public void saveUploadProgress(String clientId, long startMillis, long totalLength) {
        getWebproxyUploadimgDao().insertOrReplace(new WebproxyUploadimg(null, clientId, 0, startMillis, totalLength));
    }

    public WebproxyUploadimg getWebproxyUploadimgByClientId(String clientId) {
        return getUploadImg(clientId);
    }

    public void deleteWebproxyUploadimg(String clientId) {
        getWebproxyUploadimgDao().queryBuilder().where(WebproxyUploadimgDao.Properties.ClientId.eq(clientId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getWebproxyUploadimgDao().detachAll();
    }

    // ─── Comments ──────────────────────────────────────────────────────────────

    public MomentComment getComment(String momentId, long commentId) {
        return getCommentById(momentId, commentId);
    }

    public MomentComment getLikeComment(String momentId, String userName) {
        return getLikerComment(momentId, userName);
    }

    public MomentComment findLikeComment(String momentId, String userName) {
        return getLikerComment(momentId, userName);
    }

    public MomentComment findCommentByUserName(String momentId, String userName) {
        return getCommentByUser(momentId, userName);
    }

    public MomentComment getCommentByClientMediaId(String clientId) {
        return getCommentByClientId(clientId);
    }

    public void deleteLikeComment(String momentId, String userName) {
        deleteCommentsByUser(momentId, userName);
    }

    public void deleteComment(String clientId, String momentId) {
        deleteCommentByClientIds(clientId, momentId);
    }

    /** Deletes the comment with this comment id on the moment. */
    public void deleteComment(String momentId, long commentId) {
        MomentComment comment = getCommentById(momentId, commentId);
        if (comment != null) {
            getMomentCommentDao().delete(comment);
        }
    }

    public MomentComment buildComment(String momentId, String unionId, SnsCommentInfo commentInfo, int saveSource) {
        return buildCommentWithSource(momentId, unionId, commentInfo, saveSource);
    }

    public MomentComment toMomentComment(String momentId, String unionId, SnsCommentInfo commentInfo, int saveSource) {
        return buildCommentWithSource(momentId, unionId, commentInfo, saveSource);
    }

    public void deleteCommentsByMomentId(String momentId) {
        deleteCommentsByMoment(momentId);
    }

    public void clearComments(String momentId) {
        deleteCommentsByMoment(momentId);
    }

    /** Drops the cached comment entities of the moment, so the next read comes from the table. */
    public void clearCommentCache(String momentId) {
        getMomentCommentDao().detachAll();
    }

    /** Deletes the comment whose moment id and comment id, joined, make commentKey. */
    public void deleteCommentById(String commentKey) {
        for (MomentComment comment : getMomentCommentDao().loadAll()) {
            if (commentKey.equals(comment.getMomentId() + comment.getCommentId())) {
                getMomentCommentDao().delete(comment);
            }
        }
    }

    /** Deletes the replies to one comment of a moment. */
    public void deleteCommentReplies(String momentId, long commentId) {
        getMomentCommentDao().queryBuilder().where(MomentCommentDao.Properties.MomentId.eq(momentId),
                MomentCommentDao.Properties.ReplyId.eq(commentId)).buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentCommentDao().detachAll();
    }

    public void saveCommentState(MomentComment comment) {
        saveCommentByClientId(comment);
    }

    public void updateCommentPic(MomentComment comment) {
        updateComment(comment);
    }

    // ─── The user's own activity entries ───────────────────────────────────────

    /**
     * Builds the user's activity entry from a synced action group: the object's moment and, when
     * there is one, the moment it refers to, are read from their XML.
     */
    public MomentCommentMine buildCommentMine(SnsActionGroup group, int status) {
        Moment newObj = MomentXmlUtil.parseMoment(ValueUtils.decodeUtf8(group.tObjectDesc.pcBuff, ""));
        Moment oldObj = null;
        if (group.tReferObject.tObjectDesc.pcBuff != null) {
            oldObj = MomentXmlUtil.parseMoment(ValueUtils.decodeUtf8(group.tReferObject.tObjectDesc.pcBuff, ""));
        }
        return buildCommentMine(group.llId,
                newObj == null ? null : newObj.getFirstImageSmallUrl(), newObj == null ? null : newObj.getContent(),
                newObj == null ? null : newObj.getUserName(), newObj == null ? null : newObj.getNickName(),
                oldObj == null ? null : oldObj.getMomentId(), oldObj == null ? null : oldObj.getFirstImageSmallUrl(),
                oldObj == null ? null : oldObj.getContent(), oldObj == null ? null : oldObj.getUserName(),
                oldObj == null ? null : oldObj.getNickName(), group, status);
    }

    public List<MomentCommentMine> getCommentMinesByStatus(int status) {
        return getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.Status.eq(status)).list();
    }

    public void saveCommentMine(MomentCommentMine commentMine) {
        getMomentCommentMineDao().insertOrReplace(commentMine);
    }

    public void deleteCommentMine(String clientId) {
        deleteCommentMineByClientId(clientId);
    }

    public void deleteCommentMineById(long commentId) {
        getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.CommentId.eq(commentId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentCommentMineDao().detachAll();
    }

    public boolean hasLikeCommentMine(String userName, int type, String momentId) {
        return getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.UserName.eq(userName),
                MomentCommentMineDao.Properties.Type.eq(type), MomentCommentMineDao.Properties.MomentId.eq(momentId))
                .count() > 0;
    }

    /** Count of stored entries of this user, type and time with this client id; 0 when it is new. */
    public long findCommentMine(String userName, int type, long timestamp, String clientId) {
        return getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.UserName.eq(userName),
                MomentCommentMineDao.Properties.Type.eq(type), MomentCommentMineDao.Properties.Timestamp.eq(timestamp),
                MomentCommentMineDao.Properties.PcClientId.eq(clientId)).count();
    }

    // ─── Translations ──────────────────────────────────────────────────────────

    /** Stores a translation under its key, in the table and in the cache. */
    public void saveTranslation(String key, String translation) {
        if (TextUtils.isEmpty(key) || translation == null) {
            return;
        }
        getMomentTranslationDao().queryBuilder().where(MomentTranslationDao.Properties.Transid.eq(key))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentTranslationDao().insert(new MomentTranslation(null, key, translation, System.currentTimeMillis()));
        putTranslationCache(key, translation);
    }

    public void removeTranslationCache(String key) {
        removeTranslation(key);
    }

    public void clearCachedValue(String key) {
        removeTranslation(key);
    }

    /** Marks the photo as the top photo, once. */
    public void saveTopPhoto(String imgPath) {
        if (!TextUtils.isEmpty(imgPath) && !hasTopPhoto(imgPath)) {
            getMomentTopPhotoDao().insert(new com.syvitia.im.core.dao.model.MomentTopPhoto(null, imgPath, System.currentTimeMillis()));
        }
    }
}
