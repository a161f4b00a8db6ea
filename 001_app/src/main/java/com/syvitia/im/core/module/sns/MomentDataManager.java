/*
 * Stores and reads the social feed's moments through greenDAO tables reached via the core module's
 * DAO sessions, together with their media, videos, comments, likers, drafts, translations,
 * per-account settings and upload records. It also turns synced server objects into those rows.
 * Server data flows in through buildMoment, buildReferMoment and buildCommentWithSource into
 * saveSnsObjects and saveMoments, which replace a moment's row and its child rows. Reads run the
 * other way: rows are loaded, then fillMomentInfo, fillMediaUrls, fillMomentTranslation and
 * fillCommentInfo add display-only fields that are never written back. One instance shares a queue
 * of pending moments, guarded by synchronized methods, and an in-memory translation cache of 100
 * entries. Unread markers and counters are kept as key/value rows in the settings table, and
 * counter keys are matched by substring.
 */
package com.syvitia.im.core.module.sns;

import app.resources.strings.CoreHolder;
import com.syvitia.im.core.dao.model.MomentTranslation;
import android.content.ContentValues;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.android.im.core.model.SnsActionGroup;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.model.SnsReferObject;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.dao.MomentActivitiesDao;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentDraftDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentMediaDao;
import com.syvitia.im.core.dao.MomentSettingDao;
import com.syvitia.im.core.dao.MomentTopPhotoDao;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentSetting;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;
import com.syvitia.im.core.moment.MomentXmlUtil;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.util.LanguageUtil;
import android.util.LruCache;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no database handle of its own. Each DAO getter asks the core module for the current
 * session on every call, so the tables always come from whatever session core holds at that
 * moment.
 */
public final class MomentDataManager {

    /**
     * getMoments returns this same deque rather than a copy. The synchronized methods therefore
     * guard only their own calls, not what a caller later does with the returned deque.
     */
    private final ArrayDeque<Moment> pendingMoments = new ArrayDeque<>();
    // translations keyed by moment/comment id plus language tag
    LruCache<String, String> translationCache = new LruCache<>(100);

    /**
     * Set once in the constructor. DAO sessions, the current account, contact modules and the file
     * cache are all reached through it.
     */
    ExtendedModuleAccessor core;

    public MomentDataManager() {
        core = CoreModuleHolder.getInstance();
    }

    public final MomentDao getMomentDao() {
        return core.getSystemModule().getSnsDaoSession().momentDao;
    }

    public final MomentMediaDao getMomentMediaDao() {
        return core.getSystemModule().getSnsDaoSession().momentMediaDao;
    }

    public final MomentVideoDao getMomentVideoDao() {
        return core.getSystemModule().getSnsDaoSession().momentVideoDao;
    }

    final MomentActivitiesDao getMomentActivitiesDao() {
        return core.getSystemModule().getSnsDaoSession().momentActivitiesDao;
    }

    public final MomentCommentDao getMomentCommentDao() {
        return core.getSystemModule().getSnsDaoSession().momentCommentDao;
    }

    public final MomentCommentMineDao getMomentCommentMineDao() {
        return core.getSystemModule().getSnsDaoSession().momentCommentMineDao;
    }

    public final MomentTranslationDao getMomentTranslationDao() {
        return core.getSystemModule().getSnsDaoSession().momentTranslationDao;
    }

    private MomentSettingDao getMomentSettingDao() {
        return core.getSystemModule().getSnsDaoSession().momentSettingDao;
    }

    public final MomentCommentDraftDao getMomentCommentDraftDao() {
        return core.getSystemModule().getSnsDaoSession().momentCommentDraftDao;
    }

    /**
     * Top photos are read from the system session's DAO, while every other getter here uses the
     * sns session.
     */
    public final MomentTopPhotoDao getMomentTopPhotoDao() {
        return core.getSystemModule().sysDaoSession.momentTopPhotoDao;
    }

    public final WebproxyUploadimgDao getWebproxyUploadimgDao() {
        return core.getSystemModule().getSnsDaoSession().webproxyUploadimgDao;
    }

    /**
     * Puts the moment at the head of the deque, so iterating from the head meets it before
     * anything added earlier.
     */
    public final synchronized void addFirstMoment(Moment moment) {
        pendingMoments.addFirst(moment);
    }

    // returns the last pending moment with the given client id
    public final synchronized Moment findMomentByClientId(String clientId) {
    	// Stays null when nothing matches, and the loop keeps overwriting it, so the match that
    	// comes latest in iteration order wins.
    	Moment moment = null;
    	Iterator<Moment> iterator = pendingMoments.iterator();
    	while(iterator.hasNext()) {
    		Moment temp = iterator.next();
    		// getClientId() is dereferenced on each queued moment, so every queued moment needs a
    		// client id. A null argument simply matches nothing, because equals(null) is false.
    		if(temp.getClientId().equals(clientId)) {
    			moment = temp;
    		}
    	}
        return moment;
    }

    /**
     * ArrayDeque.remove drops only the first element equal to the argument. The result is false
     * when the moment was not queued.
     */
    public final synchronized boolean removeMoment(Moment moment) {
        return pendingMoments.remove(moment);
    }

    public final synchronized ArrayDeque<Moment> getMoments() {
        return pendingMoments;
    }

    /**
     * Clears and refills in one locked step, keeping the list's order. A null list throws after
     * the clear has already emptied the queue.
     */
    public final synchronized void resetMoments(List<Moment> formattedMoments) {
        pendingMoments.clear();
        pendingMoments.addAll(formattedMoments);
    }

    // bindDetails is accepted but not used
    public final List<Moment> fillMomentDetails(List<Moment> momentList, boolean bindTrans, boolean bindDetails, boolean bindReferMoment) {
        // Each moment is filled in place, and the returned list holds the same objects in the same
        // order.
        int listSize = momentList.size();
        List<Moment> rtnMomentList = new ArrayList<>(listSize);
        // Read once for the whole list. Its user name is taken without a null check at the media
        // step, so a loaded account is required here even though fillMomentInfo itself tolerates a
        // null account.
        AccountInfo accountInfo = core.getAccountInfo();

        for (int i = 0; i < listSize; i++) {
            Moment moment = momentList.get(i);
            // Runs before the translation and media steps. Media url choice depends only on the
            // moment's own fields, not on what fillMomentInfo sets.
            fillMomentInfo(moment, accountInfo);

            if (bindTrans) {
                fillMomentTranslation(moment);
            }

            // Media rows come back ordered by row id, that is, in insertion order. fillMediaUrls
            // then sets each row's display url and large-image flag.
            List<MomentMedia> medias = getMomentMedias(moment.getMomentId());
            fillMediaUrls(accountInfo.getUserName(), moment, medias);
            moment.medias = medias;

            if (bindReferMoment) {
                String referId = moment.getIReferId();
                // Only "0" counts as "no forward" here. A null refer id passes this check and
                // reaches getMomentFull, which returns null for an empty id, so forwardMoment
                // simply stays null.
                if (!"0".equals(referId)) {
                    // getMomentFull fills the referenced moment with its own media, likers and
                    // translation, and follows that moment's own refer id the same way.
                    moment.forwardMoment = getMomentFull(referId);
                }
            }

            rtnMomentList.add(moment);
        }

        return rtnMomentList;
    }

    /**
     * Keeps rows whose union id is not 0, whose status is not 16, and whose moment type is 1, 2 or
     * 3. Rows come newest id first, at most pageSize of them.
     */
    public final List<Moment> queryHomeMoments(String beforeWhichId, int pageSize) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
            .where(
                MomentDao.Properties.Status.notEq(16),
                MomentDao.Properties.UnionId.notEq(0),
                MomentDao.Properties.IMomentType.in(1, 2, 3));
        if (!TextUtils.isEmpty(beforeWhichId)) {
            // For the next page, pass the id of the last row of the previous page. In this
            // descending order that is its smallest id, and only smaller ids follow.
            builder.where(MomentDao.Properties.MomentId.lt(beforeWhichId));
        }
        builder.limit(pageSize);
        return fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), true, true, true);
    }

    public final List<Moment> fillMomentList(List<Moment> momentList) {
        return fillMomentDetails(momentList, true, true, true);
    }

    /**
     * Fixed page of 20 rows with union id 0, types 1 to 4 and status other than 16, newest id
     * first, fully filled.
     */
    public final List<Moment> queryMomentsByType(String beforeId, int type) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
            .where(
                MomentDao.Properties.Status.notEq(16),
                MomentDao.Properties.UnionId.eq(0),
                MomentDao.Properties.IMomentType.in(1,2,3,4));
        if (!TextUtils.isEmpty(beforeId)) {
            builder.where(MomentDao.Properties.MomentId.lt(beforeId));
        }
        builder.limit(20);
        return fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), true, true, true);
    }

    /**
     * Searches moments with union id 0 and status other than 16 whose joined tag-id column
     * contains tagId as a substring.
     */
    public final List<Moment> searchMoments(String tagId, String subTagId, String beforeId, int i) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                .where(
                    MomentDao.Properties.Status.notEq(16),
                    MomentDao.Properties.UnionId.eq(0),
                    MomentDao.Properties.PllTagId.like("%"+tagId+"%"));
        // With both tag ids set, only type 3 rows stay. With just tagId set, only type 1 rows
        // stay. With no tagId, every type stays.
        if(!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(subTagId)) {
            builder.where(MomentDao.Properties.IMomentType.eq(3));
        } else if(!TextUtils.isEmpty(tagId)) {
            builder.where(MomentDao.Properties.IMomentType.eq(1));
        }
        if (!TextUtils.isEmpty(beforeId)) {
            builder.where(MomentDao.Properties.MomentId.lt(beforeId));
        }
        builder.limit(20);

        // With a tagId and no subTagId, the page is ranked by comment count, then like count, then
        // award count, all descending. In every other case it is newest id first. For example,
        // tagId "9" with subTagId "" returns type 1 rows ranked by comments.
        return fillMomentDetails((!TextUtils.isEmpty(tagId) && TextUtils.isEmpty(subTagId)
                ? builder.orderDesc(MomentDao.Properties.CommentCount, MomentDao.Properties.LikeCount, MomentDao.Properties.IAwardCount).build()
                : builder.orderDesc(MomentDao.Properties.MomentId).build()).list(), true, true, true);

    }

    /**
     * Returns the first row with the client id, filled by fillMomentInfo and given its referenced
     * moment. Media are not loaded here; getMomentByIdFull adds them on top.
     */
    public final Moment getMomentByClientId(String clientId) {
        Moment moment = null;
        if (!TextUtils.isEmpty(clientId)) {
            WhereCondition momentIdCondition = MomentDao.Properties.ClientId.eq(clientId);
            List<Moment> momentList = getMomentDao().queryBuilder().where(momentIdCondition).build().list();
            if (momentList != null && momentList.size() > 0) {
                moment = momentList.get(0);
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                this.fillMomentInfo(moment, accountInfo);
                // Unlike fillMomentDetails, this also treats an empty refer id as "no forward",
                // not just "0".
                if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
                    moment.forwardMoment = getMomentFull(moment.getIReferId());
                }
            }
        }
        return moment;
    }

    /**
     * Returns null, not an empty list, for an empty client id. Otherwise it returns every row of
     * that client id owned by the current account's user name.
     */
    public final List<Moment> getMomentsByClientIdForUser(String clientId) {
        List<Moment> momentList = null;
        if (!TextUtils.isEmpty(clientId)) {
            WhereCondition momentIdCondition = MomentDao.Properties.ClientId.eq(clientId);
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            WhereCondition userNameCondition = MomentDao.Properties.UserName.eq(accountInfo.getUserName());
            momentList = getMomentDao().queryBuilder().where(momentIdCondition, userNameCondition).build().list();
        }
        return momentList;
    }

    /**
     * Picks the referenced moment to save alongside a synced forward: the stored copy when one
     * exists, otherwise one built from the embedded refer object. With no refer object, a moment
     * that reports itself as a forward gets refer id "deleted" and nothing is returned.
     */
    private Moment resolveReferMoment(Moment moment, SnsReferObject sr) {
        Moment referMoment = null;
        if (moment != null) {
            if (sr == null) {
                if (moment.isReferMoment()) {
                    moment.setIReferId("deleted");
                }
            } else {
                // The stored copy is loaded with fillDetails true, so fillMomentInfo runs on it.
                // saveMoments then writes it back unchanged apart from display-only fields.
                referMoment = getMoment(sr.llId, true);
                if (referMoment == null) {
                    referMoment = buildReferMoment(sr, 5);
                }
            }
        }
        return referMoment;
    }

    /**
     * Builds an unsaved moment from an embedded refer object. The XML description supplies the
     * body, then the object's own fields override ids, author, counters and flags. It returns null
     * for a null object or unparsable XML.
     */
    public static Moment buildReferMoment(SnsReferObject sr, int aType) {
        Moment moment = null;
        if (sr != null) {
            // Reads exactly iLen elements from the start of the buffer. An iLen larger than the
            // buffer throws here, before any parsing.
            String refMomentXml = new String(sr.tObjectDesc.pcBuff, 0, sr.tObjectDesc.iLen);
            moment = MomentXmlUtil.parseMoment(refMomentXml);

            if (moment != null) {
                moment.setMomentId(sr.llId);
                moment.setUnionId(String.valueOf(sr.iRoomId));
                moment.setActivityId(sr.llActivityId);
                moment.setTimestamp(sr.iCreateTime);
                moment.setUserName(sr.pcUsername);
                moment.setNickName(sr.pcNickname);
                moment.setCommentCount((int) sr.iCommentCount);
                moment.setLikeCount((int) sr.iLikeCount);
                moment.setLikeFlag((int) sr.iLikeFlag);
                // Status 5 is the same value buildMoment gives server rows, and
                // deleteMomentByClientId never removes rows with that status.
                moment.setStatus(5);
                moment.setReadCount((int) sr.iVisitCount);
                moment.setLastCommentTime(sr.iCreateTime);
                moment.setIAwardFlag((int) sr.iAwardFlag);
                moment.setIAwardCount((int) sr.iAwardCount);
                moment.setIIdentityFlag(sr.iIdentityFlag);
                moment.setHeadImgUrl(sr.pcHeadImgUrl);
                moment.setIViewPrice(ValueUtils.parseInt(sr.iViewPrice));
                moment.setICanViewFlag(ValueUtils.parseInt(sr.iCanViewFlag));
                // Refer id "0" means a referenced moment never points further. getMomentFull and
                // saveSnsObjects therefore stop at it.
                moment.setIReferId("0");
                long count = sr.iTagCount;
                String splitChar = "\u2465";
                // Tag ids and tag JSON strings are joined with the separator between entries and
                // none after the last, so three tags give three pieces and two separators. If
                // either array is shorter than count, the loop throws. The exception is logged,
                // ITagCount stays written, and both tag strings stay unset.
                if (count > 0) {
                    try {
                        moment.setITagCount(ValueUtils.parseInt(count));
                        StringBuilder tagIdStrBuf = new StringBuilder();
                        StringBuilder tagJsonStrBuf = new StringBuilder();
                        for (int i = 0; i < count; i++) {
                            if (i == count - 1) {
                                tagIdStrBuf.append(sr.pllTagId[i]);
                                tagJsonStrBuf.append(sr.ptTagJson[i].pcBuff);
                            } else {
                                tagIdStrBuf.append(sr.pllTagId[i]).append(splitChar);
                                tagJsonStrBuf.append(sr.ptTagJson[i].pcBuff).append(splitChar);
                            }
                        }
                        moment.setPllTagId(tagIdStrBuf.toString());
                        moment.setPcTagJson(tagJsonStrBuf.toString());
                    } catch (Exception e) {
                        LogUtils.error("SnsDBMng", "public Moment getReferMoment:" + e);
                    }
                }

            }
        }
        return moment;
    }

    /**
     * Turns one synced server object into an unsaved moment. The steps run in order: XML body,
     * server fields, tag strings, visibility bits, group list, comments, likers and mentioned
     * users. It returns null for a null object or unparsable XML, and the save methods here skip
     * such objects.
     */
    public final Moment buildMoment(SnsObject sns, int aType) {
        Moment moment = null;

        if (sns != null) {
            // Takes the first iLen elements of the description buffer as the moment XML, the same
            // way buildReferMoment does.
            String xml = new String(sns.tObjectDesc.pcBuff, 0, sns.tObjectDesc.iLen);
            moment = MomentXmlUtil.parseMoment(xml);
            if (moment == null) {
                return null;
            }

            moment.setMomentId(sns.llId);
            moment.setUnionId(String.valueOf(sns.iRoomId));
            moment.setActivityId(sns.llActivityId);
            moment.setTimestamp(sns.iCreateTime);
            moment.setUserName(sns.pcUsername);
            moment.setCommentCount((int) sns.iCommentCount);
            moment.setLikeCount((int) sns.iLikeCount);
            moment.setLikeFlag((int) sns.iLikeFlag);
            // Every server-built moment gets status 5, which protects it from
            // deleteMomentByClientId.
            moment.setStatus(5);
            moment.setReadCount((int) sns.iVisitCount);
            moment.setSex((int) sns.iSex);
            moment.setAge((int) sns.iAge);

            // Type 11 moments keep the head image and nickname parsed from their XML instead of
            // taking the server's author fields.
            if (moment.getType() != 11) {
                moment.setHeadImgUrl(sns.pcHeadImgUrl);
                moment.setNickName(sns.pcNickname);
            }

            moment.setLastCommentTime(sns.iLastCommentTime);
            moment.setIAwardFlag((int) sns.iAwardFlag);
            moment.setIAwardCount((int) sns.iAwardCount);
            moment.setIIdentityFlag(sns.iIdentityFlag);
            moment.setIViewPrice(ValueUtils.parseInt(sns.iViewPrice));
            moment.setICanViewFlag(ValueUtils.parseInt(sns.iCanViewFlag));
            // The server's refer id is kept as given. saveSnsObjects treats any non-empty value
            // other than "0" as a forward.
            moment.setIReferId(sns.llReferId);
            long count = sns.iTagCount;
            String splitChar = "\u2465";
            // Same separator join as in buildReferMoment. On failure only ITagCount is set.
            if (count > 0) {
                try {
                    moment.setITagCount(ValueUtils.parseInt(count));
                    StringBuilder tagIdStrBuf = new StringBuilder();
                    StringBuilder tagJsonStrBuf = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        if (i == count - 1) {
                            tagIdStrBuf.append(sns.pllTagId[i]);
                            tagJsonStrBuf.append(sns.ptTagJson[i].pcBuff);
                        } else {
                            tagIdStrBuf.append(sns.pllTagId[i]).append(splitChar);
                            tagJsonStrBuf.append(sns.ptTagJson[i].pcBuff).append(splitChar);
                        }
                    }
                    moment.setPllTagId(tagIdStrBuf.toString());
                    moment.setPcTagJson(tagJsonStrBuf.toString());
                } catch (Exception e) {
                    LogUtils.error("SnsDBMng", "public Moment getMoment:" + e);
                }
            }

            // keep only the group visibility bits (16 and 8) of the extension flags
            long newFlag = 0L;
            // Whatever other bits the server sends, the stored flag ends as 24, 16, 8 or 0,
            // depending on which of hasFlag 16 and hasFlag 8 hold. The union queries below select
            // 24 or 16, so they see only rows where the 16 check held.
            if (ValueUtils.hasFlag(sns.iExtFlag, 16L)
                    && ValueUtils.hasFlag(sns.iExtFlag, 8L)) {
                newFlag = 24L;
            } else if (ValueUtils.hasFlag(sns.iExtFlag, 16L)) {
                newFlag = 16L;
            } else if (ValueUtils.hasFlag(sns.iExtFlag, 8L)) {
                newFlag = 8L;
            }
            moment.setIExtFlag(newFlag);
            String groupId = "";
            // Group entries are joined with carriage returns; fillMomentInfo splits them back into
            // tagIdArray. A null or empty list leaves the group id unset rather than setting it to
            // "".
            if (sns.ptGroupUserList != null && sns.ptGroupUserList.length > 0) {
                int length = sns.ptGroupUserList.length;
                for (int i = 0; i < length; i++) {
                    groupId += sns.ptGroupUserList[i].pcBuff;
                    if (i != length - 1) {
                        groupId += "\r";
                    }
                }
                moment.setGroupId(groupId);
            }
            List<MomentComment> commentList = new ArrayList<>();
            // ptCommentUserList and ptLikeUserList are iterated without null checks, so the server
            // object must carry both arrays, even if empty. Each entry gets a full fillCommentInfo
            // pass while it is built.
            for (SnsCommentInfo commentInfo : sns.ptCommentUserList) {
                commentList.add(buildComment(moment.getMomentId(), moment.getUnionId(), commentInfo));
            }
            moment.comments = commentList;

            List<MomentComment> likerList = new ArrayList<>();
            for (SnsCommentInfo commentInfo : sns.ptLikeUserList) {
                likerList.add(buildComment(moment.getMomentId(), moment.getUnionId(), commentInfo));
            }
            moment.likers =  likerList;

            // Mentions arrive as parallel username and nickname arrays indexed together.
            // joinAtUserPairs packs them into the at-user column, which parseMomentAtUsers reads
            // back in fillMomentInfo.
            if (sns.ptWithUserList != null && sns.ptWithUserList.length > 0) {
                int withCount = sns.ptWithUserList.length;
                String[] atUsers = new String[withCount];
                String[] atNickNames = new String[withCount];

                for (int i = 0; i < withCount; i++) {
                    atUsers[i] = sns.ptWithUserList[i].pcUsername;
                    atNickNames[i] = sns.ptWithUserList[i].pcNickname;
                }
                moment.atUserArr = atUsers;
                moment.atNickNameArr = atNickNames;

                String atRootNodeValue = MomentUtils.joinAtUserPairs(atUsers, atNickNames);
                moment.setAtUser(atRootNodeValue);
            }
        }
        return moment;
    }

    /**
     * Builds a moment for the user's activity list from an action group's XML. Only union id,
     * status 5 and tag strings are set on top of the parsed body. commentMine is dereferenced once
     * the XML parses, so it must be non-null in that case.
     */
    public static Moment buildMomentFromAction(SnsActionGroup actionGroup, String xml, final MomentCommentMine commentMine) {
        Moment moment = null;
        if (actionGroup != null) {
            moment = MomentXmlUtil.parseMoment(xml);
            if (moment != null) {
                moment.setUnionId(commentMine.getUnionId());
                moment.setStatus(5);
                long count = actionGroup.iTagCount;
                if (count > 0) {
                    try {
                        moment.setITagCount(ValueUtils.parseInt(count));
                        StringBuilder tagIdStrBuf = new StringBuilder();
                        StringBuilder tagJsonStrBuf = new StringBuilder();
                        for (int i = 0; i < count; i++) {
                            if (i == count - 1) {
                                tagIdStrBuf.append(actionGroup.pllTagId[i]);
                                tagJsonStrBuf.append(actionGroup.ptTagJson[i].pcBuff);
                            } else {
                                tagIdStrBuf.append(actionGroup.pllTagId[i]).append("\u2465");
                                tagJsonStrBuf.append(actionGroup.ptTagJson[i].pcBuff).append("\u2465");
                            }
                        }
                        moment.setPllTagId(tagIdStrBuf.toString());
                        moment.setPcTagJson(tagJsonStrBuf.toString());
                    } catch (Exception e) {
                        LogUtils.error("SnsDBMng", "public Moment getMoment:" + e);
                    }
                }
            }
        }
        return moment;
    }

    public final boolean hasMoment(String momentId) {
        boolean hasMoment = false;
        if(!TextUtils.isEmpty(momentId)) {
            WhereCondition momentCondition = MomentDao.Properties.MomentId.eq(momentId);
            // Counts instead of loading, so no entity is created or cached. An empty id is
            // reported as absent.
            long count = getMomentDao().queryBuilder().where(momentCondition).buildCount().count();
            if(count > 0) {
                hasMoment = true;
            }
        }
        return hasMoment;
    }

    /**
     * Returns the first row with the id. With fillDetails, fillMomentInfo adds union name, user
     * info, groups, mentions, app info, video and activity; it loads neither media nor comments.
     */
    public final Moment getMoment(String momentId, boolean fillDetails) {
        Moment moment = null;
        if (!TextUtils.isEmpty(momentId)) {
            WhereCondition momentIdCondition = MomentDao.Properties.MomentId.eq(momentId);
            List<Moment> momentList = getMomentDao().queryBuilder().where(momentIdCondition).build().list();
            if (momentList != null && momentList.size() > 0) {
                moment = momentList.get(0);
            }

            if (fillDetails && moment != null) {
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                this.fillMomentInfo(moment, accountInfo);
            }
        }
        return moment;
    }

    /**
     * Adds media and the referenced moment to getMoment's result. getMomentDetail also adds the
     * cached translation, and getMomentFull adds translation and up to 15 likers.
     */
    public final Moment getMomentWithMedias(String momentId) {
        Moment moment = this.getMoment(momentId, true);
        if (moment == null)
            return null;
        AccountInfo accountInfo = core.getAccountInfo();

        List<MomentMedia> medias = getMomentMedias(momentId);
        fillMediaUrls(accountInfo.getUserName(), moment, medias);
        moment.medias = medias;

        if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
            moment.forwardMoment = getMomentFull(moment.getIReferId());
        }
        return moment;
    }

    public final Moment getMomentDetail(String momentId) {
        Moment moment = this.getMoment(momentId, true);
        if (moment == null)
            return null;
        // Translation is applied from the cache before the media are loaded. A cache miss still
        // calls setTranslation, with a null text.
        fillMomentTranslation(moment);

        AccountInfo accountInfo = core.getAccountInfo();
        List<MomentMedia> medias = getMomentMedias(momentId);
        fillMediaUrls(accountInfo.getUserName(), moment, medias);
        moment.medias = medias;

        if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
            moment.forwardMoment = getMomentFull(moment.getIReferId());
        }

        return moment;
    }

    /**
     * Used for every referenced moment, so each level of a forward chain gets media, likers and
     * translation filled the same way.
     */
    public final Moment getMomentFull(String momentId) {
        Moment moment = this.getMoment(momentId, true);
        if (moment == null)
            return null;

        AccountInfo accountInfo = core.getAccountInfo();
        List<MomentMedia> medias = getMomentMedias(momentId);
        fillMediaUrls(accountInfo.getUserName(), moment, medias);
        moment.medias = medias;

        // getLikers reads liker rows (types 1 and 7) with status other than 16, capped at 15, and
        // fills each through fillCommentInfo.
        List<MomentComment> likers = getLikers(momentId, moment.getUnionId(), 15);
        moment.likers = likers;

        fillMomentTranslation(moment);

        if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
            moment.forwardMoment = getMomentFull(moment.getIReferId());
        }
        return moment;
    }

    /**
     * The id is matched against the client id column by getMomentByClientId. Media are then loaded
     * by the found row's moment id, since media rows are keyed by moment id.
     */
    public final Moment getMomentByIdFull(String momentId) {
        if (TextUtils.isEmpty(momentId))
            return null;

        Moment moment = getMomentByClientId(momentId);
        if (moment == null)
            return null;

        AccountInfo accountInfo = core.getAccountInfo();
        List<MomentMedia> medias = getMomentMedias(moment.getMomentId());
        fillMediaUrls(accountInfo.getUserName(), moment, medias);
        moment.medias = medias;

        if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
            moment.forwardMoment = getMomentFull(moment.getIReferId());
        }
        return moment;
    }

    public final List<Moment> queryUnionMoments(String unionId, int limit) {
        if (TextUtils.isEmpty(unionId))
            return null;

        QueryBuilder<Moment> builder = getMomentDao().queryBuilder().where(
            MomentDao.Properties.UnionId.eq(unionId),
            MomentDao.Properties.Status.notEq(16),
            MomentDao.Properties.IExtFlag.in(24,16));
        // The row cap here is always 20, followed by a fill without translation or referenced
        // moments.
        builder.limit(20);
        List<Moment> momentList = fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), false, false, false);

        return momentList;
    }

    public final List<Moment> queryUnionMomentsFromStart(String unionId, int limit, int orderType) {
        return queryUnionMomentsFiltered(unionId, null, limit, orderType);
    }

    /**
     * Union page with the same filter as queryUnionMoments. Each row is filled inline with
     * fillMomentInfo and media only, with no translation and no forward.
     */
    public final List<Moment> queryUnionMomentsFiltered(String unionId, String beforeWhichId, int limit, int orderType) {
        if (TextUtils.isEmpty(unionId)) {
            return null;
        }

        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
            .where(
                MomentDao.Properties.UnionId.eq(unionId),
                MomentDao.Properties.Status.notEq(16),
                MomentDao.Properties.IExtFlag.in(24, 16));

        if (!TextUtils.isEmpty(beforeWhichId)) {
            builder.where(MomentDao.Properties.MomentId.lt(beforeWhichId));
        }
        // A limit of 0 or less leaves the query uncapped.
        if (limit > 0) {
            builder.limit(limit);
        }

        // orderType 1 adds no ORDER BY, so rows come in the order the table returns them. Any
        // other value sorts newest id first.
        List<Moment> rawList = (orderType == 1 ? builder.build() : builder.orderDesc(MomentDao.Properties.MomentId).build()).list();
        List<Moment> formattedList = new ArrayList<>(rawList.size());

        AccountInfo accountInfo = core.getAccountInfo();
        for (Moment rawMoment : rawList) {
            fillMomentInfo(rawMoment, accountInfo);
            List<MomentMedia> medias = getMomentMedias(rawMoment.getMomentId());
            fillMediaUrls(accountInfo.getUserName(), rawMoment, medias);
            rawMoment.medias = medias;

            formattedList.add(rawMoment);
        }

        return formattedList;
    }

    /**
     * Returns raw rows with exactly this status, oldest timestamp first, with no fill step. This
     * suits scanning rows that still need sending.
     */
    public final List<Moment> queryMomentsByStatus(int status) {
        WhereCondition statusCondition = MomentDao.Properties.Status.eq(status);
        return getMomentDao().queryBuilder()
            .where(statusCondition)
            .orderAsc(MomentDao.Properties.Timestamp)
            .build()
            .list();
    }

    /**
     * Sets display-only fields from other tables and parsed columns; nothing is written back. A
     * null moment or a null account leaves the moment untouched.
     */
    public final void fillMomentInfo(Moment moment, AccountInfo accountInfo) {
        if (moment == null || accountInfo == null)
            return;

        UnionInfo unionInfo = MomentUtils.getUnionById(moment.getUnionId());
        if (unionInfo != null) {
            moment.unionName = unionInfo.getPcChatRoomName();
        }

        moment.initUserInfo(accountInfo);

        // Splits the carriage-return joined group id from buildMoment, so "a\rb" gives the two
        // entries a and b.
        if (!TextUtils.isEmpty(moment.getGroupId())) {
            moment.tagIdArray = moment.getGroupId().split("\r");
        }

        MomentUtils.parseMomentAtUsers(moment.getAtUser(), moment);

        // The share info must be a JSON object holding all three keys. A missing key throws
        // JSONException, which is swallowed, so the keys read before it stay set and the app
        // fields can end partly filled.
        if (!TextUtils.isEmpty(moment.getShareAppInfo())) {
            try {
                JSONObject jsonObject = new JSONObject(moment.getShareAppInfo());
                moment.appName = jsonObject.getString("app_name");
                moment.appDownUrl = jsonObject.getString("app_downurl");
                moment.appPackage = jsonObject.getString("app_package");
            } catch (JSONException ignored) {
            }
        }

        if (moment != null) {
            MomentVideo video = getMomentVideo(moment.getMomentId());
            if (video != null) {
                // Local thumbnail path as a file url for a removable moment or for the user's own
                // local file; otherwise the remote thumbnail url.
                video.imgShowUrl = MomentUtils.isMomentRemovable(moment) ?
                    "file://" + video.getThumbpath() :
                        MomentUtils.isOwnLocalFile(accountInfo.getUserName(), moment.getUserName(), video.getThumbpath()) ? "file://" + video.getThumbpath() : video.getThumburl();
                moment.momentVideo = video;
            }
        }

        MomentActivities momentActivities = null;
        String activityId = moment.getActivityId();
        // Activity rows are looked up only for a non-empty activity id other than "0". In that
        // case the field becomes the first matching row or null; otherwise it keeps whatever it
        // held.
        if (!TextUtils.isEmpty(activityId) && !"0".equals(activityId)) {
            String momentId = moment.getMomentId();
            if (!TextUtils.isEmpty(momentId)) {
                WhereCondition momentIdCondition = MomentActivitiesDao.Properties.Momentid.eq(momentId);
                List<MomentActivities> momentActivitiesList = getMomentActivitiesDao().queryBuilder().where(momentIdCondition).build().list();
                if (!momentActivitiesList.isEmpty()) {
                    momentActivities = momentActivitiesList.get(0);
                }
            }
            moment.momentActivities = momentActivities;
        }
    }

    private void fillMomentTranslation(Moment moment) {
        java.util.Locale locale = LanguageUtil.getCurrentLocale();
        String language = LanguageUtil.getLanguageTag(locale);
        // The cache key is the moment id followed by the language tag, so moment "123" under tag
        // "en" is looked up as "123en". Only the in-memory cache is read, never the translation
        // table.
        String momentTranslateId = moment.getMomentId() + language;
        String momentTranslation = translationCache.get(momentTranslateId);
        moment.setTranslation(momentTranslation, !TextUtils.isEmpty(momentTranslation), false);
    }

    /**
     * insertOrReplace works on the table key, the moment id. Child rows such as media and comments
     * are not touched, unlike in saveMoments.
     */
    public final void saveMoment(Moment moment) {
        getMomentDao().insertOrReplace(moment);
    }

    public final synchronized void updateMomentByClientId(String clientId, int status, long timestamp) {
        // Passes a null moment id so the stored moment id of the rows stays as it is.
        updateMomentByClientIdAndMomentId(clientId, null, status, timestamp);
    }

    /**
     * Changes every row with the client id in one column update, and catches and logs any failure
     * instead of throwing. The returned row count is not inspected.
     */
    public final synchronized void updateMomentByClientIdAndMomentId(String clientId, String momentId, int status, long timestamp) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentDao.Properties.Status.columnName, status);
            values.put(MomentDao.Properties.Timestamp.columnName, timestamp);
            // A non-null momentId overwrites the moment id column of every row with this client
            // id, alongside status and timestamp.
            if (momentId != null) {
                values.put(MomentDao.Properties.MomentId.columnName, momentId);
            }
            String[] conditionValues = new String[] { clientId };
            String whereClause = MomentDao.Properties.ClientId.columnName + "=?";
            getMomentDao().update(values, whereClause, conditionValues);
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "updateMomentByClientID_Exception:" + e.getMessage());
        }
    }

    /**
     * Returns true once the update call completes, whether or not a row matched. Only an exception
     * gives false. The count and like updates below follow the same rule.
     */
    public final synchronized boolean updateMomentStatus(String momentId, int newStatus) {
        if (TextUtils.isEmpty(momentId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentDao.Properties.Status.columnName, newStatus);
            String whereClause = MomentDao.Properties.MomentId.columnName + "=?";
            String[] conditionValues = new String[] { momentId };
            getMomentDao().update(values, whereClause, conditionValues);

            return true;
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "updateMomentByMomentID_exception:" + e.getMessage());
        }
        return false;
    }

    public final synchronized boolean updateMomentCommentCount(String momentId, int commentCount) {
        if (TextUtils.isEmpty(momentId)) {
            return false;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(MomentDao.Properties.CommentCount.columnName, commentCount);
            String whereClause = MomentDao.Properties.MomentId.columnName + "=?";
            String[] conditionValues = new String[] { momentId };
            getMomentDao().update(values, whereClause, conditionValues);

            return true;
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "updateMomentByCommentCount_exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * Like count and like flag are written together, so a caller sends both values even when only
     * one changed.
     */
    public final synchronized boolean updateMomentLike(String momentId, int likeCount, int likeFlag) {
        if (TextUtils.isEmpty(momentId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentDao.Properties.LikeCount.columnName, likeCount);
            values.put(MomentDao.Properties.LikeFlag.columnName, likeFlag);
            String whereClause = MomentDao.Properties.MomentId.columnName + "=?";
            String[] conditionValues = new String[] { momentId };
            getMomentDao().update(values, whereClause, conditionValues);
            return true;
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "updateMomentByLikeCount_exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * Skips moments without a moment id. greenDAO's update matches on the entity key, which is the
     * moment id (appendLocalshowType loads by it).
     */
    public final void updateMoment(Moment moment) {
        if (moment != null && !TextUtils.isEmpty(moment.getMomentId())) {
            getMomentDao().update(moment);
        }
    }

    public final void saveSnsObject(SnsObject snsObject, int aType) {
        ArrayList<SnsObject> snsObjectList = new ArrayList<>();
        snsObjectList.add(snsObject);
        // The single object is saved through saveSnsObjects with type 5, so both paths produce
        // identical rows.
        saveSnsObjects(snsObjectList, 5);
    }

    /**
     * Builds moments for objects that are new or changed, adds each referenced moment, and saves
     * all of them in one saveMoments pass. It returns the id of the last moment built, or "" when
     * none was.
     */
    public final String saveSnsObjects(List<SnsObject> snsObjectList, int aType) {
        if (snsObjectList == null || snsObjectList.size() == 0) {
            return "";
        }

        String latestMomentId = "";
        ArrayList<Moment> realReplaceList = new ArrayList<>();

        for (SnsObject snsObject : snsObjectList) {
            boolean exists = hasMoment(snsObject.llId);
            // An object with iNoChange set is skipped only when its row already exists; a missing
            // row is always built. Existence is checked per object, one count query each.
            if (snsObject.iNoChange == 0 || !exists) {
                Moment moment = buildMoment(snsObject, 5);
                if (moment != null) {
                    realReplaceList.add(moment);
                    latestMomentId = moment.getMomentId();
                }

                // For a forward, the embedded refer object is saved as well. When none is
                // embedded, the stored referenced row is deleted by id.
                if (moment != null && !TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
                    if (snsObject.ptReferObject != null && snsObject.ptReferObject.length > 0) {
                        Moment referMoment = resolveReferMoment(moment, snsObject.ptReferObject[0]);
                        if (referMoment != null) {
                            realReplaceList.add(referMoment);
                        }
                    } else {
                        this.deleteMomentById(moment.getIReferId());
                    }
                }
            }
        }

        this.saveMoments(realReplaceList);
        return latestMomentId;
    }

    /**
     * Works like saveSnsObjects, but also stamps each new moment with momentType and returns the
     * built moments in input order. The returned list does not include the referenced moments.
     */
    public final ArrayList<Moment> saveSnsObjectsWithType(List<SnsObject> snsObjectList, int aType, int momentType) {
        ArrayList<Moment> rtnList = new ArrayList<>();

        if (snsObjectList == null || snsObjectList.size() == 0) {
            return rtnList;
        }

        ArrayList<Moment> realReplaceList = new ArrayList<>();
        for (SnsObject snsObject : snsObjectList) {
            boolean exists = hasMoment(snsObject.llId);
            if (snsObject.iNoChange == 0 || !exists) {
                Moment moment = buildMoment(snsObject, 5);
                if (moment == null) {
                    continue;
                }
                // a moment already stored with type 2 keeps that type
                Moment existing = getMoment(moment.getMomentId(), true);
                // The stored row is loaded and filled only to read its type. Any stored type other
                // than 2 is overwritten with momentType.
                if(existing != null && existing.getIMomentType() == 2) {
                    moment.setIMomentType(2);
                } else {
                    moment.setIMomentType(momentType);
                }

                if (moment != null) {
                    rtnList.add(moment);
                    realReplaceList.add(moment);
                    moment.getMomentId();
                }
                if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
                    if (snsObject.ptReferObject != null && snsObject.ptReferObject.length > 0) {
                        Moment referMoment = resolveReferMoment(moment, snsObject.ptReferObject[0]);
                        if (referMoment != null) {
                            realReplaceList.add(referMoment);
                        }
                    } else {
                        this.deleteMomentById(moment.getIReferId());
                    }
                }
            }
        }
        this.saveMoments(realReplaceList);

        return rtnList;
    }

    /**
     * Writes each moment with all its child rows, replacing what is stored for its id: moment row,
     * media, video, comments, likers and activity. One try covers the whole loop, so an exception
     * stops at that moment and the remaining moments are not saved; the error is only logged.
     */
    public final void saveMoments(List<Moment> momentList) {
        if (momentList.isEmpty()) return;
        try {
            for (Moment moment : momentList) {
                deleteMomentById(moment.getMomentId());
                getMomentDao().insertOrReplace(moment);

                // Media and video are deleted and rewritten from the in-memory moment. A moment
                // whose medias list is null or empty ends with no media rows, and a null
                // momentVideo leaves no video row.
                deleteMomentMedias(moment.getMomentId());
                List<MomentMedia> medias = moment.medias;
                if (medias != null && !medias.isEmpty()) {
                    getMomentMediaDao().insertOrReplaceInTx(medias);
                }

                deleteMomentVideo(moment.getMomentId());
                saveMomentVideo(moment.momentVideo);

                // Stored comments are cleared only when new ones arrive, so a moment saved with an
                // empty comment list keeps its stored comments.
                if (moment.comments != null && moment.comments.size() > 0) {
                    deleteCommentsByMoment(moment.getMomentId());
                }
                List<MomentComment> comments = moment.comments;
                if (comments != null && !comments.isEmpty()) {
                    for (MomentComment comment : comments) {
                        if (comment == null) continue;
                        // A reply missing the replied-to nickname gets one in this order: the
                        // contact's remark, the contact's nickname, the nickname on the stored
                        // replied-to comment, and finally the replied-to username.
                        if (comment.getReplyId() != 0L && TextUtils.isEmpty(comment.getReplyNickName())) {
                            UserInfo replyUserInfo = core.getContactListModule().getUserInfo(comment.getReplyUserName());
                            if (replyUserInfo != null) {
                                core.getContactGroupModule();
                                String pcRemarkName = ContactModule.getRemark(replyUserInfo.getUserName());
                                if (!TextUtils.isEmpty(pcRemarkName)) {
                                    comment.setReplyNickName(pcRemarkName);
                                } else {
                                    comment.setReplyNickName(replyUserInfo.getNickName());
                                }
                            } else {
                                MomentComment preComment = getCommentById(comment.getMomentId(), comment.getReplyId());
                                if (preComment != null && !TextUtils.isEmpty(preComment.getNickName())) {
                                    comment.setReplyNickName(preComment.getNickName());
                                } else {
                                    comment.setReplyNickName(comment.getReplyUserName());
                                }
                            }
                        }

                        // Comments are matched by moment id and comment id. A match keeps the
                        // stored row id, so update overwrites that row instead of adding a second
                        // one.
                        MomentComment dbComment = getCommentById(comment.getMomentId(), comment.getCommentId());
                        if (dbComment != null) {
                            comment.setId(dbComment.getId());

                            getMomentCommentDao().update(comment);
                        } else {
                            getMomentCommentDao().insert(comment);
                        }
                    }
                }

                List<MomentComment> likers = moment.likers;
                if (likers != null && !likers.isEmpty()) {
                    for (MomentComment liker : likers) {
                        // Likers are matched per moment and user among types 1 and 7. The stored
                        // type, award count and award-like values replace the incoming ones before
                        // the update.
                        MomentComment dbLiker = getLikerComment(liker.getMomentId(), liker.getUserName());
                        if (dbLiker != null) {
                            liker.setId(dbLiker.getId());
                            liker.setType(dbLiker.getType());
                            liker.setIAwardCount(dbLiker.getIAwardCount());
                            liker.setIAwardLike(dbLiker.getIAwardLike());
                            getMomentCommentDao().update(liker);
                        } else {
                            getMomentCommentDao().insert(liker);
                        }
                    }
                }

                // Keeps one activity row per moment: the old row is deleted, then the moment's
                // current activity is saved if there is one.
                deleteMomentActivities(moment.getMomentId());
                saveMomentActivities(moment.momentActivities);
            }
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "replaceMoments_exception:" + e.toString());
        }
    }

    public final synchronized void deleteMomentData(Moment moment) {
        // Media and video are read before the delete so the async file removal still has their
        // paths. Their rows stay in the tables.
        List<MomentMedia> medias = getMomentMedias(moment.getMomentId());
        MomentVideo video = getMomentVideo(moment.getMomentId());

        // deleteMomentByClientId leaves rows with status 5 or 12 in place, so this removes only
        // local, unsent rows.
        deleteMomentByClientId(moment.getClientId());

        MomentUtils.deleteMediaAsync(core.getDataCenter(), medias, video);
    }

    /**
     * Moments with status 11, 13, 15 or 16 are skipped entirely. For every other moment, its media
     * rows with status 11, 13, 15 or 16 are deleted along with its video, activity and moment row;
     * media rows with other statuses remain.
     */
    public final void deleteMoments(List<Moment> dbMomentList) {
        if (dbMomentList == null || dbMomentList.isEmpty()) return;

        for (Moment moment : dbMomentList) {
            int status = moment.getStatus();

            if (11 != status && 13 != status
                    && 15 != status && 16 != status) {
                String momentId = moment.getMomentId();
                if (!TextUtils.isEmpty(momentId)) {
                    QueryBuilder<MomentMedia> mediaBuilder = getMomentMediaDao().queryBuilder();
                    mediaBuilder.where(
                        MomentMediaDao.Properties.MomentId.eq(momentId),
                        MomentMediaDao.Properties.Status.in(11, 13, 15, 16)
                    );
                    mediaBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                }

                deleteMomentVideo(moment.getMomentId());
                deleteMomentActivities(moment.getMomentId());
                getMomentDao().delete(moment);
            }
        }
    }

    /**
     * Bulk delete by moment id without detaching, so an entity of this moment already held in the
     * DAO's identity scope stays there.
     */
    void deleteMomentById(String momentId) {
        QueryBuilder<Moment> momentBuilder = getMomentDao().queryBuilder();

        momentBuilder.where(
                MomentDao.Properties.MomentId.eq(momentId));
        momentBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Comments go first, then deleteMoments. That means a moment with status 11, 13, 15 or 16
     * loses its comments but keeps its row.
     */
    public final void deleteMomentWithComments(String momentId) {
        if (!TextUtils.isEmpty(momentId)) {
            Moment moment = getMoment(momentId, true);
            if (moment != null) {
                deleteCommentsByMoment(momentId);
                ArrayList<Moment> momentList = new ArrayList<>();
                momentList.add(moment);
                deleteMoments(momentList);
            }
        }
    }

    /**
     * Rows with status 5, which server-built moments carry, and rows with status 12 are excluded
     * from the delete.
     */
    public final void deleteMomentByClientId(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            getMomentDao().queryBuilder()
                .where(
                    MomentDao.Properties.ClientId.eq(clientId),
                    MomentDao.Properties.Status.notEq(5),
                    MomentDao.Properties.Status.notEq(12)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Removes every row tied to the moment in this order, without checking status: comments,
     * media, video, activity, the draft on the moment itself (comment id 0) and finally the
     * moment. Drafts for replies to its comments stay.
     */
    public final void deleteMomentAll(String momentId) {
        deleteCommentsByMoment(momentId);
        deleteMomentMedias(momentId);
        deleteMomentVideo(momentId);
        deleteMomentActivities(momentId);

        deleteCommentDrafts(momentId, 0);
        deleteMomentById(momentId);
    }

    /**
     * Deletes every non-16 moment of the union through deleteMomentAll. With hasMedia, each
     * moment's files are also removed asynchronously and the union's unread counter is reset; for
     * union "42" that counter key is "sns_unread_new_count__42".
     */
    public final void deleteUnionMoments(String unionId, boolean hasMedia) {
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        List<Moment> momentList = null;
        if (!TextUtils.isEmpty(unionId)) {
            WhereCondition unionIdCondition = MomentDao.Properties.UnionId.eq(unionId);
            WhereCondition statusCondition = MomentDao.Properties.Status.notEq(16);
            QueryBuilder<Moment> momentBuilder = getMomentDao().queryBuilder().where(unionIdCondition, statusCondition);
            momentBuilder.orderDesc(MomentDao.Properties.MomentId);
            momentList = momentBuilder.build().list();
        }
        if (momentList == null || momentList.size() == 0) return;

        for (int i = 0, len = momentList.size(); i < len; i++) {
            Moment moment = momentList.get(i);
            if (hasMedia) {
                List<MomentMedia> medias = getMomentMedias(moment.getMomentId());
                MomentVideo video = getMomentVideo(moment.getMomentId());

                MomentUtils.deleteMediaAsync(core.getDataCenter(), medias, video);
                // Runs once per deleted moment with the same arguments, each pass writing 0 again
                // to every counter key containing the union's key.
                setUnreadNewCount(0, unionId, "", 0);
            }
            deleteMomentAll(moment.getMomentId());
        }
    }

    /**
     * The tag id is matched as a substring of the joined tag column, together with an exact moment
     * type. Every match goes through deleteMomentAll regardless of status.
     */
    public final void deleteMomentsByTag(String pllTagId, int type, boolean hasMedia) {
        WhereCondition tagIdCondition = MomentDao.Properties.PllTagId.like("%"+pllTagId+"%");
        WhereCondition typeCondition = MomentDao.Properties.IMomentType.eq(type);
        QueryBuilder<Moment> momentBuilder = getMomentDao().queryBuilder().where(tagIdCondition, typeCondition);
        momentBuilder.orderDesc(MomentDao.Properties.MomentId);
        List<Moment> momentList= momentBuilder.build().list();
        if (momentList == null || momentList.size() == 0) return;

        for (int i = 0, len = momentList.size();i < len; i++) {
            Moment moment = momentList.get(i);
            deleteMomentAll(moment.getMomentId());
        }
    }


    /**
     * Returns null for an empty id, otherwise a possibly empty list ordered by row id.
     */
    public final List<MomentMedia> getMomentMedias(String momentId) {
        List<MomentMedia> momentMediaList = null;
        if (TextUtils.isEmpty(momentId)) {
            return null;
        } else {
            WhereCondition momentIdCondition = MomentMediaDao.Properties.MomentId.eq(momentId);
            momentMediaList = getMomentMediaDao().queryBuilder().orderAsc(MomentMediaDao.Properties.Id).where(momentIdCondition).build().list();
        }
        return momentMediaList;
    }

    /**
     * greenDAO's unique() returns null when no row has the media id and throws when more than one
     * does.
     */
    public final MomentMedia getMomentMediaByMediaId(String mediaId) {
        MomentMedia mediaRtn = null;
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        } else {
            WhereCondition mediaIdCondition = MomentMediaDao.Properties.MediaId.eq(mediaId);
            mediaRtn = getMomentMediaDao().queryBuilder().where(mediaIdCondition).build().unique();
        }
        return mediaRtn;
    }

    /**
     * Chooses what each media shows. A removable moment or the user's own local file shows the
     * local file. Otherwise it shows the big url once isFileReady allows it, preferring a cached
     * "_small" sibling, and else the small url. A file url whose file is gone falls back to the
     * remote urls.
     */
    private void fillMediaUrls(String userName, Moment moment, List<MomentMedia> medias) {
        if (medias == null) {
            return;
        }
        int momentMediaCount = medias.size();
        if (momentMediaCount > 0) {
            FileCache dataCenter = core.getDataCenter();

            for (int i = 0; i < momentMediaCount; i++) {
                MomentMedia media = medias.get(i);

                String imgShowUrl = null;
                boolean isLoadLarge = false;
                if (MomentUtils.isMomentRemovable(moment)) {
                    imgShowUrl = "file://" + media.getFilePath();
                    media.fileType = FileStorage.getImageFormat(media.getFilePath());
                } else if (MomentUtils.isOwnLocalFile(userName,moment.getUserName(),media.getFilePath())){
                    imgShowUrl =  "file://" + media.getFilePath();
                    media.fileType = FileStorage.getImageFormat(media.getFilePath());
                } else {
                    // isFileReady receives the media count of the moment as well as the big url,
                    // so the same file can be judged differently in a one-image and a nine-image
                    // moment.
                    isLoadLarge = MomentUtils.isFileReady(dataCenter, media.getUrlBig(), momentMediaCount);
                    if (isLoadLarge) {
                        imgShowUrl = media.getUrlBig();
                        File bigImgCache = dataCenter.getCacheFile(imgShowUrl);
                        if (bigImgCache != null && bigImgCache.exists()) {
                            media.fileType = FileStorage.getImageFormat(bigImgCache.getAbsolutePath());
                        }
                        if (bigImgCache != null && FileUtils.existsByPath(bigImgCache.getPath() + "_small")) {
                            imgShowUrl = "file://" + bigImgCache.getPath() + "_small";
                        }
                    } else if (dataCenter != null) {
                        imgShowUrl = media.getUrlSmall();
                        File smallImgCache = dataCenter.getCacheFile(imgShowUrl);
                        if (smallImgCache != null && smallImgCache.exists()) {
                            media.fileType = FileStorage.getImageFormat(smallImgCache.getAbsolutePath());
                        }
                    }
                }
                if (imgShowUrl == null) imgShowUrl = "";
                // a local path that no longer exists falls back to the remote urls
                if (imgShowUrl.startsWith("file://")) {
                    // An existing local file always counts as large-image loading. A missing one
                    // repeats the isFileReady check to pick the big or the small remote url.
                    if (FileUtils.existsByPath(imgShowUrl.replace("file://", ""))) {
                        isLoadLarge = true;
                    } else {
                        isLoadLarge = MomentUtils.isFileReady(dataCenter, media.getUrlBig(), momentMediaCount);
                        if (isLoadLarge) {
                            imgShowUrl = media.getUrlBig();
                        } else {
                            imgShowUrl = media.getUrlSmall();
                        }
                    }
                }

                media.imgShowUrl = imgShowUrl;
                media.isLoadLargeImage = isLoadLarge;
                media.isLongImageByVertical = ImgToolKit.isTooTall(media.getWidth(), media.getHeigth());
            }
        }
    }

    public final void saveMomentMedia(MomentMedia momentMedia) {
        getMomentMediaDao().insert(momentMedia);
    }

    public final void updateMomentMedia(MomentMedia momentMedia) {
        if (momentMedia != null) {
            getMomentMediaDao().update(momentMedia);
            getMomentMediaDao().refresh();
        }
    }

    /**
     * The timestamp is stored in seconds, so 12,345,678 ms is stored as 12,345. Errors are printed
     * to the stack trace and not rethrown.
     */
    public final void updateMediaStatus(String mediaId, int status) {
        if (!TextUtils.isEmpty(mediaId)) {
            try {
                ContentValues values = new ContentValues();
                values.put(MomentMediaDao.Properties.Status.columnName, status);
                values.put(MomentMediaDao.Properties.Timestamp.columnName, System.currentTimeMillis() / 1000);

                String whereClause = MomentMediaDao.Properties.MediaId.columnName + "=?";
                String[] conditionValues = new String[] { mediaId };
                getMomentMediaDao().update(values, whereClause, conditionValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false both when no row has the media id (count 0) and on an exception, logging each
     * case separately.
     */
    public final synchronized boolean updateMediaFileInfo(String mediaId, String filePath, String bigUrl, int type, int quality, int width, int height) {
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentMediaDao.Properties.FilePath.columnName, filePath);
            values.put(MomentMediaDao.Properties.UrlBig.columnName, bigUrl);
            values.put(MomentMediaDao.Properties.Type.columnName, type);
            values.put(MomentMediaDao.Properties.QualityType.columnName, quality);
            values.put(MomentMediaDao.Properties.Width.columnName, width);
            values.put(MomentMediaDao.Properties.Heigth.columnName, height);

            String[] conditionValues = new String[] { mediaId };
            String whereClause = MomentMediaDao.Properties.MediaId.columnName + "=?";
            int count = getMomentMediaDao().update(values, whereClause, conditionValues);
            if (count == 0) {
                LogUtils.error("SnsDBMng", "updateMomentMedia11_fail_strMediaID:" + mediaId + ",bigUrl:" + bigUrl);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("SnsDBMng", "updateMomentMedia11_Exception:" + e.getMessage());
            LogUtils.error("SnsDBMng", "updateMomentMedia11_strMediaID:" + mediaId + ",filePath:" + filePath + ",bigUrl:" + bigUrl);
        }
        return false;
    }

    /**
     * Writes status 12 and the current time in seconds together with the three urls. Returns false
     * when no row matched.
     */
    public final synchronized boolean updateMediaUrls(String mediaId, int status, String original, String urlBig, String urlSmall) {
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentMediaDao.Properties.Status.columnName, 12);
            values.put(MomentMediaDao.Properties.Timestamp.columnName, System.currentTimeMillis() / 1000);
            values.put(MomentMediaDao.Properties.UrlOriginal.columnName, original);
            values.put(MomentMediaDao.Properties.UrlBig.columnName, urlBig);
            values.put(MomentMediaDao.Properties.UrlSmall.columnName, urlSmall);

            String[] conditionValues = new String[] { mediaId };
            String whereClause = MomentMediaDao.Properties.MediaId.columnName + "=?";
            int count = getMomentMediaDao().update(values, whereClause, conditionValues);
            if (count == 0) {
                LogUtils.error("SnsDBMng", "updateMomentMedia_fail_strMediaID:" + mediaId + ",bigUrl:" + urlBig);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("SnsDBMng", "updateMomentMedia_Exception:" + e.getMessage());
            LogUtils.error("SnsDBMng", "updateMomentMedia_strMediaID:" + mediaId + ",status:12,bigUrl:" + urlBig + ",thumbUrl:" + urlSmall);
        }
        return false;
    }

    public final void deleteMomentMedias(String momentId) {
        if (!TextUtils.isEmpty(momentId)) {
            WhereCondition momentIdCondition = MomentMediaDao.Properties.MomentId.eq(momentId);
            getMomentMediaDao().queryBuilder().where(momentIdCondition).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public final MomentVideo getMomentVideo(String momentId) {
        MomentVideo video = null;
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        WhereCondition momentIdCondition = MomentVideoDao.Properties.Momentid.eq(momentId);
        // unique() throws when a moment has more than one video row, and returns null when it has
        // none.
        video = getMomentVideoDao().queryBuilder().where(momentIdCondition).build().unique();
        return video;
    }

    public final void saveMomentVideo(MomentVideo video) {
        if (video != null) {
            // insertOrReplace works on the video entity's key; a null video is ignored.
            getMomentVideoDao().insertOrReplace(video);
        }
    }

    public final void updateMomentVideo(MomentVideo video) {
        if (video != null) {
            getMomentVideoDao().update(video);
        }
    }

    /**
     * Time in seconds plus status. Returns false when no video row belongs to the moment.
     */
    public final synchronized boolean updateMomentVideoStatus(String momentId, int status) {
        if (TextUtils.isEmpty(momentId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentVideoDao.Properties.Timestamp.columnName, System.currentTimeMillis() / 1000);
            values.put(MomentVideoDao.Properties.Status.columnName, status);

            String[] conditionValues = new String[] { momentId };
            String whereClause = MomentVideoDao.Properties.Momentid.columnName + "=?";
            int count = getMomentVideoDao().update(values, whereClause, conditionValues);
            if (count == 0) {
                LogUtils.error("SnsDBMng", "updateMomentVideo_fail_momentID:" + momentId);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("SnsDBMng", "updateMomentVideo_Exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * Empty urls are left out of the update, so passing null keeps the stored value. With all
     * three empty, only the timestamp changes.
     */
    public final synchronized boolean updateMomentVideoUrls(String momentId, String transcodeUrl, String url, String thumbnailUrl) {
        if (TextUtils.isEmpty(momentId)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentVideoDao.Properties.Timestamp.columnName, System.currentTimeMillis() / 1000);
            if (!TextUtils.isEmpty(transcodeUrl)) {
                values.put(MomentVideoDao.Properties.TranscodeUrl.columnName, transcodeUrl);
            }
            if (!TextUtils.isEmpty(url)) {
                values.put(MomentVideoDao.Properties.Url.columnName, url);
            }
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                values.put(MomentVideoDao.Properties.Thumburl.columnName, thumbnailUrl);
            }

            String[] conditionValues = new String[] { momentId };
            String whereClause = MomentVideoDao.Properties.Momentid.columnName + "=?";
            int count = getMomentVideoDao().update(values, whereClause, conditionValues);
            if (count == 0) {
                LogUtils.error("SnsDBMng", "updateMomentVideo_fail_momentID:" + momentId + ",VideoUrl:" + url);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("SnsDBMng", "updateMomentVideo_Exception:" + e.getMessage());
            LogUtils.error("SnsDBMng", "updateMomentVideo_momentID:" + momentId + ",VideoUrl:" + url + ",thumbUrl:" + thumbnailUrl);
        }
        return false;
    }

    public final void deleteMomentVideo(String momentId) {
        if (!TextUtils.isEmpty(momentId)) {
            WhereCondition momentIdCondition = MomentVideoDao.Properties.Momentid.eq(momentId);
            getMomentVideoDao().queryBuilder().where(momentIdCondition).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * An empty or "0" activity id returns null, not an empty list. Pages hold 20 rows, newest id
     * first, filled without translation or referenced moments.
     */
    public final List<Moment> queryMomentsByActivity(String activityId, String beforeWhichId, int limit) {
        List<Moment> momentList = null;
        if (TextUtils.isEmpty(activityId) || "0".equals(activityId)) {
            return null;
        } else {
            QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                    .where(MomentDao.Properties.ActivityId.eq(activityId), MomentDao.Properties.Status.notEq(16));
            if (!TextUtils.isEmpty(beforeWhichId)) {
                builder.where(MomentDao.Properties.MomentId.lt(beforeWhichId));
            }
            builder.limit(20);
            momentList = fillMomentDetails(builder.orderDesc(MomentDao.Properties.MomentId).build().list(), false, false, false);
        }
        return momentList;
    }

    public final void saveMomentActivities(MomentActivities momentActivities) {
        if (momentActivities != null) {
            getMomentActivitiesDao().insertOrReplace(momentActivities);
        }
    }

    /**
     * Unlike most deletes here it has no empty-id guard, so the query runs with whatever id it is
     * given.
     */
    public final void deleteMomentActivities(String momentId) {
        WhereCondition momentIdCondition = MomentActivitiesDao.Properties.Momentid.eq(momentId);
        getMomentActivitiesDao().queryBuilder().where(momentIdCondition).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Fills a comment's display fields: cached translation, mentions, author and reply display
     * names, and the picture url. It only reads other tables and the cache; the comment row is not
     * saved.
     */
    public final void fillCommentInfo(MomentComment comment, AccountInfo accountInfo, String unionId) {
        java.util.Locale locale = LanguageUtil.getCurrentLocale();
        String language = LanguageUtil.getLanguageTag(locale);
        // The key is moment id, then comment id, then language tag, so moment "123", comment 7 and
        // "en" give "1237en".
        String momentTranslateId = comment.getMomentId() + comment.getCommentId() + language;
        String commentTranslation = this.translationCache.get(momentTranslateId);
        if (!TextUtils.isEmpty(commentTranslation)) {
            comment.setTranslation(commentTranslation, true, false);
        }

        MomentUtils.parseCommentAtUsers(comment.getAtUser(), comment, unionId);
        UserInfo userInfo = MomentUtils.createUserInfo(accountInfo,
            unionId,
            comment.getUserName(),
            comment.getNickName());
        // The display name falls back from user info, to the stored nickname, to the username.
        if (userInfo != null) {
            comment.setUserInfo(userInfo);
            comment.showNickName = userInfo.getNickName();
        } else {
            comment.showNickName = comment.getNickName();
            if (TextUtils.isEmpty(comment.showNickName)) {
                comment.showNickName = comment.getUserName();
            }
        }
        // Reply names are resolved only when the reply id is above 0, so plain comments keep
        // showReplyNickName unset.
        if (comment.getReplyId() > 0) {
            UserInfo userReplyInfo = MomentUtils.createUserInfo(accountInfo,
                unionId,
                comment.getReplyUserName(),
                comment.getReplyNickName());
            if (userReplyInfo != null) {
                comment.showReplyNickName = userReplyInfo.getNickName();
            } else {
                comment.showReplyNickName = comment.getReplyNickName();
                if (TextUtils.isEmpty(comment.showReplyNickName)) {
                    comment.showReplyNickName = comment.getReplyUserName();
                }
            }
        }

        // Any exception while parsing or locating the picture is swallowed, leaving the picture
        // fields as far as they were set.
        if (!TextUtils.isEmpty(comment.getPcImg())) {
            try {
                CoreModuleHolder.getInstance().getSnsModule();
                CommentPicBean commentPic = SnsModule.parseCommentPic(comment.getPcImg());
                FileCache dataCenter = core.getDataCenter();
                if (commentPic != null) {
                    String imgShowUrl = null;
                    if (MomentUtils.isCommentRemovable(comment)) {
                        imgShowUrl = "file://" + commentPic.thumburl;
                        comment.showUrlFileType = FileStorage.getImageFormat(commentPic.thumburl);
                    } else {
                        // Same choice as fillMediaUrls, with isFileReady told there is one
                        // picture: the big url with its cached "_small" sibling when ready,
                        // otherwise the thumbnail url.
                        if (MomentUtils.isFileReady(dataCenter, commentPic.url, 1)) {
                            imgShowUrl = commentPic.url;
                            File bigImgCache = dataCenter.getCacheFile(imgShowUrl);
                            if (bigImgCache != null && bigImgCache.exists()) {
                                comment.showUrlFileType = FileStorage.getImageFormat(bigImgCache.getAbsolutePath());
                            }
                            if (bigImgCache != null && FileUtils.existsByPath(bigImgCache.getPath() + "_small")) {
                                imgShowUrl = "file://" + bigImgCache.getPath() + "_small";
                            }
                        } else if (dataCenter != null) {
                            imgShowUrl = commentPic.thumburl;
                            File bigImgCache = dataCenter.getCacheFile(imgShowUrl);
                            if (bigImgCache != null && bigImgCache.exists()) {
                                comment.showUrlFileType = FileStorage.getImageFormat(bigImgCache.getAbsolutePath());
                            }
                        }
                    }
                    if (imgShowUrl == null) imgShowUrl = "";
                    if (imgShowUrl.startsWith("file://")) {
                        // A file url whose file is gone falls back to the big url if ready, else
                        // the thumbnail url. It is not checked again after that.
                        if (!FileUtils.existsByPath(imgShowUrl.replace("file://", ""))) {
                            if (MomentUtils.isFileReady(dataCenter, commentPic.url, 1)) {
                                imgShowUrl = commentPic.url;
                            } else {
                                imgShowUrl = commentPic.thumburl;
                            }
                        }
                    }

                    comment.imgShowUrl = imgShowUrl;
                    try {
                        // If any one of type, width or height fails to parse, all three are reset
                        // to type 2 and size 0, even those that parsed.
                        comment.showUrlType = Integer.parseInt(commentPic.type);
                        comment.showUrlWidth = Integer.parseInt(commentPic.width);
                        comment.showUrlHeight = Integer.parseInt(commentPic.height);
                    } catch (Exception e) {
                        comment.showUrlType = 2;
                        comment.showUrlWidth = 0;
                        comment.showUrlHeight = 0;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    private MomentComment buildComment(String momentId, String unionId, SnsCommentInfo commentInfo) {
        // Synced comments are built with save source 0.
        return buildCommentWithSource(momentId, unionId, commentInfo, 0);
    }

    /**
     * Maps a server comment to an unsaved comment with status 12 and fills its display fields
     * through fillCommentInfo. Returns null for a null input.
     */
    public final MomentComment buildCommentWithSource(String momentId, String unionId, SnsCommentInfo commentInfo, int saveSource) {
        MomentComment comment = null;
        if (commentInfo != null) {
            comment = new MomentComment();
            comment.setCommentId((long) commentInfo.iCommentId);
            comment.setUserName(commentInfo.pcUsername);
            comment.setNickName(commentInfo.pcNickname);
            comment.setTimestamp(commentInfo.iCreateTime);
            comment.setContent(commentInfo.pcContent);
            comment.setMomentId(momentId);
            // Reply id 0 means a plain comment. fillCommentInfo resolves reply names only for a
            // reply id above 0.
            comment.setReplyId((long) commentInfo.iReplyCommentId);
            comment.setReplyUserName(commentInfo.pcReplyUsername);
            comment.setReplyNickName(commentInfo.pcReplyNickname);
            comment.setType((int) commentInfo.iType);
            comment.setStatus(12);
            comment.setSaveSource(saveSource);
            comment.setPcHeadImg(commentInfo.pcHeadImg);
            comment.setIAwardCount(ValueUtils.parseInt(commentInfo.iAwardCount));
            comment.setIAwardLike(ValueUtils.parseInt(commentInfo.iAwardLike));
            comment.setPcImg(commentInfo.pcImg);
            comment.setIIdentityFlag(commentInfo.iIdentityFlag);

            if (commentInfo.ptWithList != null && commentInfo.ptWithList.length > 0) {
                int atCount = commentInfo.ptWithList.length;
                String[] atUsers = new String[atCount];
                for (int i = 0; i < atCount; i++) {
                    atUsers[i] = commentInfo.ptWithList[i].pcBuff;
                }
                comment.atUsers = atUsers;

                // ptWithNicknameList is read whenever ptWithList is non-empty, so the two arrays
                // must come together. joinAtUserPairs pairs them by index.
                int atNickCount = commentInfo.ptWithNicknameList.length;
                String[] atNicks = new String[atNickCount];
                for (int i = 0; i < atNickCount; i++) {
                    atNicks[i] = commentInfo.ptWithNicknameList[i].pcBuff;
                }
                comment.atNickNames = atNicks;

                String atRootNodeValue = MomentUtils.joinAtUserPairs(atUsers, atNicks);
                comment.setAtUser(atRootNodeValue);
            }
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            fillCommentInfo(comment, accountInfo, unionId);
        }
        return comment;
    }

    /**
     * The comment is filled only when its moment is stored, because the union id used for name
     * lookups comes from that moment. unique() throws if two rows share the moment id and comment
     * id.
     */
    public final MomentComment getCommentById(String momentId, long commentId) {
        MomentComment comment = null;
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }

        WhereCondition momentIdCondition = MomentCommentDao.Properties.MomentId.eq(momentId);
        WhereCondition commentIdCondition = MomentCommentDao.Properties.CommentId.eq(commentId);
        comment = getMomentCommentDao().queryBuilder().where(momentIdCondition, commentIdCondition).build().unique();
        if (comment != null) {
            Moment moment = getMoment(momentId, true);
            if (moment != null) {
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                this.fillCommentInfo(comment, accountInfo, moment.getUnionId());
            }
        }
        return comment;
    }

    public final MomentComment getCommentByClientId(String clientId) {
        MomentComment comment = null;
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }
        WhereCondition clientIdCondition = MomentCommentDao.Properties.ClientId.eq(clientId);
        // Returns the raw row by client id, with no fill step. unique() throws when two comments
        // share a client id.
        comment = getMomentCommentDao().queryBuilder().where(clientIdCondition).build().unique();
        return comment;
    }

    /**
     * Uses unique() over types 1 and 7, so it throws when the user has both a type 1 and a type 7
     * row on the moment. getCommentByUser takes the first of a list instead.
     */
    public final MomentComment getLikerComment(String momentId, String userName) {
        MomentComment comment = null;

        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(userName)) {
            return null;
        }
        WhereCondition momentIdCondition = MomentCommentDao.Properties.MomentId.eq(momentId);
        WhereCondition userNameCondition = MomentCommentDao.Properties.UserName.eq(userName);
        WhereCondition typeCondition = MomentCommentDao.Properties.Type.in(1,7);

        comment = getMomentCommentDao().queryBuilder()
            .where(momentIdCondition, userNameCondition, typeCondition)
            .build().unique();

        return comment;
    }

    /**
     * Only mentions are parsed, with no union id. Names, translation and picture stay unfilled;
     * callers that need them run fillCommentInfo themselves.
     */
    public final List<MomentComment> getCommentsByStatus(int status) {
        List<MomentComment> list = new ArrayList<>();
        WhereCondition statusCondition = MomentCommentDao.Properties.Status.eq(status);
        List<MomentComment> comments = getMomentCommentDao().queryBuilder().where(statusCondition).orderAsc(MomentCommentDao.Properties.Timestamp).build().list();
        int len = comments.size();
        for (int i = 0; i < len; i++) {
            MomentComment comment = comments.get(i);
            MomentUtils.parseCommentAtUsers(comment.getAtUser(), comment, null);
            list.add(comment);
        }
        return list;
    }

    public final MomentComment getCommentByUser(String momentId, String userName) {
        MomentComment comment = null;

        if (TextUtils.isEmpty(momentId) || TextUtils.isEmpty(userName)) {
            return null;
        }
        WhereCondition momentIdCondition = MomentCommentDao.Properties.MomentId.eq(momentId);
        WhereCondition userNameCondition = MomentCommentDao.Properties.UserName.eq(userName);
        WhereCondition typeCondition = MomentCommentDao.Properties.Type.in(1,7);

        List<MomentComment> likeList = getMomentCommentDao().queryBuilder()
            .where(momentIdCondition, userNameCondition, typeCondition).build().list();

        if (likeList != null && likeList.size() > 0) {
            comment = likeList.get(0);
        }
        return comment;
    }

    public final List<MomentComment> getLikers(String momentId, String unionId, int limit) {
        // Delegates with type 1 and a cap of 15.
        return queryComments(momentId, unionId, 1, 15);
    }

    /**
     * Returns up to limit rows of types 1 and 7 with status other than 16, each filled by
     * fillCommentInfo. A limit of 0 or less means no cap, and an empty moment id gives null.
     */
    public final List<MomentComment> queryComments(String momentId, String unionId, int type, int limit) {
        List<MomentComment> comments = null;
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();

        WhereCondition momentIdCondition = MomentCommentDao.Properties.MomentId.eq(momentId);
        WhereCondition typeCondition = MomentCommentDao.Properties.Type.in(1,7);
        WhereCondition statusCondition = MomentCommentDao.Properties.Status.notEq(16);
        QueryBuilder<MomentComment> builder = getMomentCommentDao().queryBuilder();
        builder.where(momentIdCondition, typeCondition, statusCondition);
        if (limit > 0) {
            builder.limit(limit);
        }
        comments = builder.build().list();
        if(null != comments) {
            int len = comments.size();
            for (int i = 0; i < len; i++) {
                MomentComment comment = comments.get(i);
                fillCommentInfo(comment, accountInfo, unionId);
            }
        }
        return comments;
    }

    /**
     * Writes status 13 on the comment with this client id. Nothing happens when no such comment
     * exists.
     */
    public final void updateCommentStatus(String clientId, int status) {
        if (!TextUtils.isEmpty(clientId)) {
            MomentComment comment = getCommentByClientId(clientId);
            if (comment != null) {
                comment.setStatus(13);
                getMomentCommentDao().update(comment);
            }
        }
    }

    public final void updateComment(MomentComment comment) {
        if (comment != null) {
            getMomentCommentDao().update(comment);
        }
    }

    /**
     * First resolves a missing reply nickname the same way saveMoments does. Then it updates the
     * stored row with the same comment id and moment id, or inserts a new one.
     */
    public final void saveComment(MomentComment comment) {
        if (comment == null) return;
        if (comment.getReplyId() != 0L && TextUtils.isEmpty(comment.getReplyNickName())) {
            UserInfo userInfo = core.getContactListModule().getUserInfo(comment.getReplyUserName());
            if (userInfo != null) {
                core.getContactGroupModule();
                String pcRemarkName = ContactModule.getRemark(userInfo.getUserName());
                if (!TextUtils.isEmpty(pcRemarkName)) {
                    comment.setReplyNickName(pcRemarkName);
                } else {
                    comment.setReplyNickName(userInfo.getNickName());
                }
            } else {
                MomentComment preComment = getCommentById(comment.getMomentId(), comment.getReplyId());
                if (preComment != null && !TextUtils.isEmpty(preComment.getNickName())) {
                    comment.setReplyNickName(preComment.getNickName());
                } else {
                    comment.setReplyNickName(comment.getReplyUserName());
                }
            }
        }
        boolean hasReplace = false;
        // Types 1 and 4 never update: they always go to insertComment, which drops a second type 1
        // entry from the same user on the same moment.
        if (comment.getType() != 1 && comment.getType() != 4) {
            WhereCondition commentIdCondition = MomentCommentDao.Properties.CommentId.eq(comment.getCommentId());
            WhereCondition momentIdCondition = MomentCommentDao.Properties.MomentId.eq(comment.getMomentId());
            MomentComment oldComment = getMomentCommentDao().queryBuilder().where(commentIdCondition, momentIdCondition).build().unique();
            if (oldComment != null) {
                comment.setId(oldComment.getId());
                hasReplace = true;
                getMomentCommentDao().update(comment);
            }
        }

        if (!hasReplace) {
            insertComment(comment);
        }
    }

    // a type 1 entry is inserted only once per user and moment
    public final void insertComment(MomentComment comment) {
        if (comment == null) return;
        // The duplicate check matches types 1 and 7 of that user, so a stored type 7 row also
        // blocks a new type 1.
        if (comment.getType() == 1) {
            MomentComment oldComment = getCommentByUser(comment.getMomentId(), comment.getUserName());
            if (oldComment != null) return;
        }

        getMomentCommentDao().insert(comment);
    }

    /**
     * Returns 0 after updating the row with this client id. Returns 1 when no such row existed and
     * insertComment was called, whether or not it then added a row.
     */
    public final int saveCommentByClientId(MomentComment comment) {
        if (comment == null) return 0;

        WhereCondition clientIdCondition = MomentCommentDao.Properties.ClientId.eq(comment.getClientId());
        MomentComment oldComment = getMomentCommentDao().queryBuilder().where(clientIdCondition).build().unique();
        if (oldComment != null) {
            comment.setId(oldComment.getId());

            getMomentCommentDao().update(comment);

            return 0;
        } else {
            insertComment(comment);
            return 1;
        }
    }

    /**
     * An empty userName widens the delete to every type 1 and 7 row of the moment.
     */
    public final void deleteCommentsByUser(String momentId, String userName) {
        QueryBuilder<MomentComment> builder = getMomentCommentDao().queryBuilder();
        builder.where(MomentCommentDao.Properties.MomentId.eq(momentId),
            MomentCommentDao.Properties.Type.in(1, 7));
        if (!TextUtils.isEmpty(userName)) {
            builder.where(MomentCommentDao.Properties.UserName.eq(userName));
        }
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final void deleteCommentByClientIds(String clientId, String momentId) {
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(momentId)) {
            return;
        }
        QueryBuilder<MomentComment> builder = getMomentCommentDao().queryBuilder();
        builder.where(MomentCommentDao.Properties.MomentId.eq(momentId),
                MomentCommentDao.Properties.ClientId.eq(clientId));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every comment of the moment, whatever its type and status, as part of the full
     * moment deletes.
     */
    public final void deleteCommentsByMoment(String momentId) {
        QueryBuilder<MomentComment> builder = getMomentCommentDao().queryBuilder();
        builder.where(MomentCommentDao.Properties.MomentId.eq(momentId));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final void deleteCommentByClientId(String clientId) {
        WhereCondition clientIdCondition = MomentCommentDao.Properties.ClientId.eq(clientId);
        getMomentCommentDao().queryBuilder().where(clientIdCondition).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The operated moment is rebuilt from the stored XML on every call and filled; it is never
     * saved as a moment row.
     */
    public final MomentCommentMine getCommentMineByClientId(String clientId) {
        MomentCommentMine commentMine = null;
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }
        WhereCondition clientIdCondition = MomentCommentMineDao.Properties.PcClientId.eq(clientId);
        commentMine = getMomentCommentMineDao().queryBuilder().where(clientIdCondition).build().unique();
        if (commentMine != null) {
            Moment moment = MomentXmlUtil.parseMoment(commentMine.getMomentXml());
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            fillMomentInfo(moment, accountInfo);
            MomentUtils.parseMomentAtUsers(commentMine.getMomentAtUser(), moment);
            commentMine.operationMoment = moment;
        }
        return commentMine;
    }

    /**
     * Builds an unsaved entry for the user's activity list from an action group. The current
     * action supplies author, text, time and reply target; the refer action supplies the
     * replied-to text and type. Returns null for a null group.
     */
    public static MomentCommentMine buildCommentMine(
        String momentId,
        String momentUrl,
        String momentContent,
        String momentUserName,
        String momentNickName,
        String extraId,
        String extraUrl,
        String extraContent,
        String extraUserName,
        String extraNickName,
        SnsActionGroup actionGp,
        int type)
    {
        MomentCommentMine comment = null;
        if (actionGp != null) {
            // An undecodable buffer yields "" through decodeUtf8's default. The refer XML is
            // decoded only when its buffer is present and otherwise stays "".
            String xml = ValueUtils.decodeUtf8(actionGp.tObjectDesc.pcBuff, "");
            String refXml = "";
            if(actionGp.tReferObject.tObjectDesc.pcBuff != null) {
                refXml = ValueUtils.decodeUtf8(actionGp.tReferObject.tObjectDesc.pcBuff, "");
            }

            comment = new MomentCommentMine();
            // The comment id depends on the action type: 1 stores -1, 4 takes the refer action's
            // comment id, and any other type takes the current action's.
            if (1L == actionGp.tCurrentAction.iType) {
                comment.setCommentId(-1L);
            } else if (4L == actionGp.tCurrentAction.iType) {
                comment.setCommentId(actionGp.tReferAction.iCommentId);
            } else {
                comment.setCommentId(actionGp.tCurrentAction.iCommentId);
            }
            comment.setUserName(actionGp.tCurrentAction.pcFromUsername);
            comment.setNickName(actionGp.tCurrentAction.pcFromNickname);
            comment.setTimestamp(actionGp.tCurrentAction.iCreateTime);
            comment.setContent(actionGp.tCurrentAction.pcContent);
            comment.setPcCommentImgJson(actionGp.tCurrentAction.pcImgJson);

            // type 6: the action group describes the referring moment, the first moment fields become the refer fields
            if (6L == actionGp.tCurrentAction.iType) {
                // For type 6 the entry's moment fields take the extra arguments and the refer XML.
                // The first five arguments and the group's own XML become the refer fields.
                comment.setMomentId(extraId);
                comment.setMomentUrl(extraUrl);
                comment.setMomentContent(extraContent);
                comment.setMomentUsername(extraUserName);
                comment.setMomentNickname(extraNickName);
                comment.setMomentXml(refXml);

                comment.setReferMomentID(momentId);
                comment.setReferMomentUrl(momentUrl);
                comment.setReferMomentContent(momentContent);
                comment.setReferUserName(momentUserName);
                comment.setReferNickName(momentNickName);
                comment.setReferMomentXML(xml);


                // For type 6 the tags swap the same way: the refer object's tags become the
                // entry's own, and the group's tags become the refer tags.
                long count = actionGp.tReferObject.iTagCount;
                String splitChar = "\u2465";
                if (count > 0) {
                    try {
                        comment.setITagCount(ValueUtils.parseInt(count));
                        StringBuilder tagIdStrBuf = new StringBuilder();
                        StringBuilder tagJsonStrBuf = new StringBuilder();
                        for (int i = 0; i < count; i++) {
                            if (i == count - 1) {
                                tagIdStrBuf.append(actionGp.tReferObject.pllTagId[i]);
                                tagJsonStrBuf.append(actionGp.tReferObject.ptTagJson[i].pcBuff);
                            } else {
                                tagIdStrBuf.append(actionGp.tReferObject.pllTagId[i]).append(splitChar);
                                tagJsonStrBuf.append(actionGp.tReferObject.ptTagJson[i].pcBuff).append(splitChar);
                            }
                        }
                        comment.setPllTagId(tagIdStrBuf.toString());
                        comment.setPcTagJson(tagJsonStrBuf.toString());
                    } catch (Exception e) {
                        LogUtils.error("SnsDBMng", "getMomentCommentMine tag err:" + e);
                    }
                }

                long count2 = actionGp.iTagCount;
                if (count2 > 0) {
                    try {
                        comment.setReferTagCount(ValueUtils.parseInt(count2));
                        StringBuilder tagIdStrBuf = new StringBuilder();
                        StringBuilder tagJsonStrBuf = new StringBuilder();
                        for (int i = 0; i < count2; i++) {
                            if (i == count2 - 1) {
                                tagIdStrBuf.append(actionGp.pllTagId[i]);
                                tagJsonStrBuf.append(actionGp.ptTagJson[i].pcBuff);
                            } else {
                                tagIdStrBuf.append(actionGp.pllTagId[i]).append(splitChar);
                                tagJsonStrBuf.append(actionGp.ptTagJson[i].pcBuff).append(splitChar);
                            }
                        }
                        comment.setReferTagId(tagIdStrBuf.toString());
                        comment.setReferTagJson(tagJsonStrBuf.toString());
                    } catch (Exception e) {
                        LogUtils.error("SnsDBMng", "getMomentCommentMine refertag err:" + e);
                    }
                }
            } else {
                comment.setMomentId(momentId);
                comment.setMomentUrl(momentUrl);
                comment.setMomentContent(momentContent);
                comment.setMomentUsername(momentUserName);
                comment.setMomentNickname(momentNickName);
                comment.setMomentXml(xml);

                // Outside type 6 only the group's own tags are stored. The refer tag fields stay
                // unset.
                long count = actionGp.iTagCount;
                String splitChar = "\u2465";
                if (count > 0) {
                    try {
                        comment.setITagCount(ValueUtils.parseInt(count));
                        StringBuilder tagIdStrBuf = new StringBuilder();
                        StringBuilder tagJsonStrBuf = new StringBuilder();
                        for (int i = 0; i < count; i++) {
                            if (i == count - 1) {
                                tagIdStrBuf.append(actionGp.pllTagId[i]);
                                tagJsonStrBuf.append(actionGp.ptTagJson[i].pcBuff);
                            } else {
                                tagIdStrBuf.append(actionGp.pllTagId[i]).append(splitChar);
                                tagJsonStrBuf.append(actionGp.ptTagJson[i].pcBuff).append(splitChar);
                            }
                        }
                        comment.setPllTagId(tagIdStrBuf.toString());
                        comment.setPcTagJson(tagJsonStrBuf.toString());
                    } catch (Exception e) {
                        LogUtils.error("SnsDBMng", "getMomentCommentMine tag err:" + e);
                    }
                }
            }

            comment.setReplyId(actionGp.tCurrentAction.iReplyCommentId);
            comment.setReplyContent(actionGp.tReferAction.pcContent);
            comment.setReplyType((int) actionGp.tReferAction.iType);
            comment.setReplyUserName(actionGp.tCurrentAction.pcToUsername);
            comment.setReplyNickName(actionGp.tCurrentAction.pcToNickname);
            comment.setType((int) actionGp.tCurrentAction.iType);
            {
                // Every built entry starts at status 4.
                comment.setStatus(4);
            }
            comment.setPcClientId(actionGp.pcClientId);
            comment.setNotifyType((int) actionGp.iGroupType);
            comment.setSex((int) actionGp.tCurrentAction.iSex);
            comment.setAge((int) actionGp.tCurrentAction.iAge);

            comment.setUnionId(String.valueOf(actionGp.iRoomId));
            // When both actions carry an image, the refer action's is kept, because it is written
            // last.
            if (!TextUtils.isEmpty(actionGp.tCurrentAction.pcImg)) {
                comment.setPcImgHead(actionGp.tCurrentAction.pcImg);
            }

            if (!TextUtils.isEmpty(actionGp.tReferAction.pcImg)) {
                comment.setPcImgHead(actionGp.tReferAction.pcImg);
            }

            UnionInfo union = null;
            // Leaves the union name unset when the room id matches no known union.
            union = MomentUtils.getUnionById(String.valueOf(actionGp.iRoomId));
            if (union != null) {
                comment.setUnionName(union.getPcChatRoomName());
            }

            // Mentions in the current action go to the entry's at-user column. Mentions of the
            // moment, from the group's list, go to the moment at-user column; both use the same
            // joinAtUserPairs packing.
            if (actionGp.tCurrentAction.ptWithList != null && actionGp.tCurrentAction.ptWithList.length > 0) {
                String[] atUsers = new String[actionGp.tCurrentAction.ptWithList.length];

                for (int i = 0; i < actionGp.tCurrentAction.ptWithList.length; i++) {
                    atUsers[i] = actionGp.tCurrentAction.ptWithList[i].pcBuff;
                }
                comment.atUsers = atUsers;

                String[] atNickNames = new String[actionGp.tCurrentAction.ptWithNicknameList.length];
                for (int i = 0; i < actionGp.tCurrentAction.ptWithNicknameList.length; i++) {
                    atNickNames[i] = actionGp.tCurrentAction.ptWithNicknameList[i].pcBuff;
                }
                comment.atNickNames = atNickNames;

                String atRootNodeValue = MomentUtils.joinAtUserPairs(atUsers, atNickNames);
                comment.setAtUser(atRootNodeValue);
            }

            if (actionGp.ptWithList != null && actionGp.ptWithList.length > 0) {
                String[] atUsers = new String[actionGp.ptWithList.length];

                for (int i = 0; i < actionGp.ptWithList.length; i++) {
                    atUsers[i] = actionGp.ptWithList[i].pcBuff;
                }
                comment.momentAtUsers = atUsers;

                String[] atNickNames = new String[actionGp.ptWithNicknameList.length];
                for (int i = 0; i < actionGp.ptWithNicknameList.length; i++) {
                    atNickNames[i] = actionGp.ptWithNicknameList[i].pcBuff;
                }
                comment.momentAtNickNames = atNickNames;

                String atRootNodeValue = MomentUtils.joinAtUserPairs(atUsers, atNickNames);
                comment.setMomentAtUser(atRootNodeValue);
            }
        }

        return comment;
    }

    /**
     * Rebuilds the operated moment, and the referenced one when present, from stored XML and tags,
     * fills names and translation, and returns the same entry. A getType of 1 skips the union
     * check. Any other value returns null for an empty, "0" or unknown union id; unparsable moment
     * XML also gives null.
     */
    public final MomentCommentMine fillCommentMineInfo(MomentCommentMine comment, int getType, AccountInfo accountInfo, String language) {
        Moment moment = MomentXmlUtil.parseMoment(comment.getMomentXml());
        if(moment == null) return null;
        String unionId = comment.getUnionId();
        if (getType != 1) {
            if (TextUtils.isEmpty(unionId)
                    ||(!TextUtils.isEmpty(unionId)&& unionId.equals("0"))) {
                return null;
            }

            UnionInfo union = MomentUtils.getUnionById(unionId);
            if (union == null) {
                return null;
            }
            moment.unionName = union.getPcChatRoomName();
        }
        // Tags are copied from the entry because the XML body does not carry them. The union id is
        // set even when the union check was skipped.
        moment.setUnionId(unionId);
        moment.setITagCount(comment.getITagCount());
        moment.setPllTagId(comment.getPllTagId());
        moment.setPcTagJson(comment.getPcTagJson());
        fillMomentInfo(moment, accountInfo);
        MomentUtils.parseMomentAtUsers(comment.getMomentAtUser(), moment);
        comment.operationMoment = moment;

        Moment referMoment = MomentXmlUtil.parseMoment(comment.getReferMomentXML());
        if(referMoment!=null){
            referMoment.setITagCount(comment.getReferTagCount());
            referMoment.setPllTagId(comment.getReferTagId());
            referMoment.setPcTagJson(comment.getReferTagJson());
            fillMomentInfo(referMoment, accountInfo);
            comment.referMoment = referMoment;
        }
        MomentUtils.parseMineCommentAtUsers(comment.getAtUser(), comment);

        MomentUtils.parseMomentCommentAtUsers(comment.getMomentAtUser(), comment);

        // Entry translations are keyed by client id plus language, so "c9" and "en" give "c9en".
        String commentTranslation = this.translationCache.get(comment.getPcClientId() + language);

        if (!TextUtils.isEmpty(commentTranslation)) {
            comment.setTranslation(commentTranslation, true, false);
        }

        UserInfo userInfo = MomentUtils.createUserInfo(accountInfo,
            unionId,
            comment.getUserName(),
            comment.getNickName());
        if (userInfo != null) {
            comment.setUserInfo(userInfo);
            comment.showNickName = userInfo.getNickName();
            comment.showHeadImgUrl = userInfo.getPcSmallHeadImgUrl();
        } else {
            comment.showNickName = comment.getNickName();
        }

        // The final fallback to the username applies whether or not user info was found.
        if (TextUtils.isEmpty(comment.showNickName)) {
            comment.showNickName = comment.getUserName();
        }

        return comment;
    }

    /**
     * Writes status 16 on every entry with this client id; failures are logged.
     */
    public final synchronized void updateCommentMineStatus(String clientId, int status) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MomentCommentMineDao.Properties.Status.columnName, 16);

            String[] conditionValues = new String[] { clientId };
            String whereClause = MomentCommentMineDao.Properties.PcClientId.columnName + "=?";
            getMomentCommentMineDao().update(values, whereClause, conditionValues);
        } catch (Exception e) {
            LogUtils.error("SnsDBMng", "updateCommentMineStatusByPcClientId_exception:" + e.getMessage());
        }
    }

    /**
     * Removes only the exact key given. Moment translations are cached under the moment id plus
     * the language tag.
     */
    public final void removeTranslation(String momentId) {
        this.translationCache.remove(momentId);
    }

    /**
     * Reads the unread marker: iType 0 uses the personal key, any other value the game-tag key.
     * Returns "0" with no account, and getSettingValue also yields "0" when no row exists.
     */
    public final String getUnreadCount(long iType) {
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
        String unreadMomentUserName = null;
        if (accountInfo == null) {
            unreadMomentUserName = "0";
        } else {
            String itemKey = "sns_unread_moment_username";
            if (iType != 0) {
                itemKey = "sns_unread_moment_username_gametag";
            }
            unreadMomentUserName = getSettingValue(accountInfo.getUserName(), itemKey);
        }
        return unreadMomentUserName;
    }

    public final void setUnreadFlag(String strUserNameList, String tagId) {
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            return;
        }
        // No-op when the list is exactly the current user's name. Any tag id other than empty or
        // "0" writes the game-tag key instead.
        if (!TextUtils.isEmpty(strUserNameList) && accountInfo.getUserName().equals(strUserNameList)) {
            return;
        }

        String itemKey = "sns_unread_moment_username";
        if (!TextUtils.isEmpty(tagId) && !"0".equals(tagId)) {
            itemKey = "sns_unread_moment_username_gametag";
        }
        saveSetting(accountInfo.getUserName(), itemKey, strUserNameList);
    }

    public final void clearUnread(String momentId, String tagId) {
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            return;
        }
        String unreadMomentUserName = null;
        if (!TextUtils.isEmpty(unreadMomentUserName) && accountInfo.getUserName().equals(unreadMomentUserName)) {
            return;
        }

        saveSetting(accountInfo.getUserName(), tagId, unreadMomentUserName);
    }

    // unread counters update every setting whose key contains the given key
    private void saveSetting(String accountUserName, String itemkey, String itemvalue) {
        if (TextUtils.isEmpty(accountUserName) || TextUtils.isEmpty(itemkey)) {
            return;
        }
        if (itemkey.contains("sns_unread_new_count")
                || itemkey.contains("sns_unread_user_new_count")){
            QueryBuilder<MomentSetting> momentSettingBuilder = getMomentSettingDao().queryBuilder();
            momentSettingBuilder.where(
                MomentSettingDao.Properties.Accountname.eq(accountUserName),
                MomentSettingDao.Properties.Itemkey.like("%"+itemkey+"%"));
            List<MomentSetting> momentSettings = momentSettingBuilder.build().list();
            if(momentSettings!=null && momentSettings.size()>0) {
                int len = momentSettings.size();
                for (int i = 0; i < len;i++) {
                    MomentSetting tempSetting = momentSettings.get(i);
                    tempSetting.setItemvalue(itemvalue);
                    getMomentSettingDao().update(tempSetting);
                }
                return;
            }
        }
        MomentSetting setting = new MomentSetting();
        setting.setAccountname(accountUserName);
        setting.setItemkey(itemkey);
        setting.setItemvalue(itemvalue);
        getMomentSettingDao().insertOrReplace(setting);
    }

    // unread counters are summed over all matching keys; other settings return the first value
    public final String getSettingValue(String accountUserName, String itemKey) {
        if (TextUtils.isEmpty(accountUserName) || TextUtils.isEmpty(itemKey)) {
            return null;
        }

        QueryBuilder<MomentSetting> momentSettingBuilder = getMomentSettingDao().queryBuilder();
        momentSettingBuilder.where(MomentSettingDao.Properties.Accountname.eq(accountUserName));
        WhereCondition ops = itemKey.contains("sns_unread_new_count")
                || itemKey.contains("sns_unread_user_new_count") ?
                MomentSettingDao.Properties.Itemkey.like("%"+itemKey+"%")
                : MomentSettingDao.Properties.Itemkey.eq(itemKey);

        momentSettingBuilder.where(ops);
        List<MomentSetting> momentSettings = momentSettingBuilder.build().list();
        if(momentSettings!=null && momentSettings.size()>0) {
            String result = "";
            int count = 0;
            for (int i = 0; i < momentSettings.size();i++) {
                MomentSetting tempSetting = momentSettings.get(i);
                // A row counts as a counter only if its key starts with one of the two prefixes.
                // The first other row ends the loop with its own value.
                if (!TextUtils.isEmpty(tempSetting .getItemkey())
                    && (tempSetting.getItemkey().startsWith("sns_unread_new_count")
                        || tempSetting.getItemkey().startsWith("sns_unread_user_new_count"))) {
                    if (!TextUtils.isEmpty(tempSetting.getItemvalue())) {
                        count += ValueUtils.parseInt(tempSetting.getItemvalue());
                    }
                    continue;
                }
                result = tempSetting.getItemvalue();
                return result ;
            }

            return String.valueOf(count);
        }
        return String.valueOf(0);
    }

    /**
     * Key by type: 0 gives "sns_unread_new_count_" plus userId, followed by "_" plus unionId for a
     * union other than "0"; 1 gives "sns_unread_user_new_count_" plus userId; any other type the
     * bare prefix. User "u1" in union "42" reads "sns_unread_new_count_u1_42".
     */
    public final int getUnreadNewCount(String unionId, String userId, int type) {
        int count = 0;
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            return count;
        }

        String unreadMomentUserCount = null;
        String itemType = "sns_unread_new_count";
        if (type == 0) {
            itemType = "sns_unread_new_count_" + userId;
            if (!TextUtils.isEmpty(unionId) && !unionId.equals("0")) {
                itemType = itemType + "_" + unionId;
            }
        } else if (type == 1) {
            itemType = "sns_unread_user_new_count_" + userId;
        }

       try {
          unreadMomentUserCount = getSettingValue(accountInfo.getUserName(), itemType);
          // A null or non-numeric setting throws inside the try and leaves the count at 0.
          count = Integer.parseInt(unreadMomentUserCount);
       } catch (Exception ignored) {
       }
        return count;
    }

    /**
     * Builds the same key as getUnreadNewCount. Saving through saveSetting updates every stored
     * counter whose key contains it.
     */
    public final void setUnreadNewCount(int count, String unionId, String userId, int type) {
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();

        if (accountInfo == null) {
            return;
        }

        String itemType = "sns_unread_new_count";
        if (type == 0) {
            itemType = "sns_unread_new_count_" + userId;
            if (!TextUtils.isEmpty(unionId) && !unionId.equals("0")) {
                itemType = itemType + "_" + unionId;
            }
        } else if (type == 1) {
            itemType = "sns_unread_user_new_count_" + userId;
        }
        saveSetting(accountInfo.getUserName(), itemType, String.valueOf(count));
    }

    /**
     * Comment id 0 is the draft on the moment itself; any other id is the draft for a reply to
     * that comment.
     */
    public final void deleteCommentDrafts(String momentId, long commentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }

        getMomentCommentDraftDao().queryBuilder().where(
                MomentCommentDraftDao.Properties.Momentid.eq(momentId),
                MomentCommentDraftDao.Properties.Commentid.eq(commentId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final boolean hasTopPhoto(String imgPath) {
        if (TextUtils.isEmpty(imgPath) ) {
            return false;
        }

        boolean hasTopPhoto = false;
        WhereCondition imgPathCondition = MomentTopPhotoDao.Properties.ImgPath.eq(imgPath);
        // Counts rows with the exact path instead of loading them.
        long count = getMomentTopPhotoDao().queryBuilder().where(imgPathCondition).buildCount().count();
        if (count > 0) {
            hasTopPhoto = true;
        }
        return hasTopPhoto;
    }


    /**
     * Returns the first upload record of the client id, or null.
     */
    public final WebproxyUploadimg getUploadImg(String clientId) {
        WhereCondition imgClientCondition = WebproxyUploadimgDao.Properties.ClientId.eq(clientId);
        List<WebproxyUploadimg> uploadImgs = getWebproxyUploadimgDao().queryBuilder().where(imgClientCondition).build().list();

        if (uploadImgs != null && !uploadImgs.isEmpty()) {
            return uploadImgs.get(0);
        }
        return null;
    }

    /**
     * Records the start of an upload of the given kind, with the file's size, for the upload
     * report to read back by the client id.
     */
    public final void addUploadImg(String clientId, int type, String filePath) {
        // File.length() returns 0 for a missing file, so the size is 0 then, as it is for a null
        // path.
        long fileSize = filePath == null ? 0L : new java.io.File(filePath).length();
        getWebproxyUploadimgDao().insertOrReplace(new WebproxyUploadimg(null, clientId, type, System.currentTimeMillis(), fileSize));
    }

    /**
     * Sets or clears the unread marker that getUnreadCount reads back: "0" is the personal feed,
     * any other id a union or game tag.
     */
    public final void updateUnreadFlagByTime(String id, boolean unread) {
        AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            return;
        }
        // Only "0" selects the personal key; any other id, including empty, selects the game-tag
        // key. Clearing stores a null value, which getSettingValue then returns as it is.
        String itemKey = "0".equals(id) ? "sns_unread_moment_username" : "sns_unread_moment_username_gametag";
        saveSetting(accountInfo.getUserName(), itemKey, unread ? id : null);
    }

    /**
     * The same unread marker for a game tag's moments; an empty tag is the personal feed.
     */
    public final void updateTagMomentFlag(String tagId, int momentType, boolean unread) {
        updateUnreadFlagByTime(TextUtils.isEmpty(tagId) ? "0" : tagId, unread);
    }

    /**
     * Stores the uploaded video url and thumbnail url of a moment's video; a null one is kept.
     */
    public final boolean updateVideoSnsUrl(String momentId, String url, String thumbUrl) {
        return updateMomentVideoUrls(momentId, null, url, thumbUrl);
    }

    /**
     * Stores the result of a comment picture upload on the comment with that client id: the urls
     * go into its picture JSON with status 12, a failure sets status 13.
     */
    public final void updateCommentUpload(SNSUploadBean bean) {
        MomentComment comment = getCommentByClientId(bean.clientMediaID);
        if (comment == null) {
            return;
        }
        // Success needs iRet 0 and a non-empty url. Only the three urls of the picture JSON
        // change; its other fields round-trip through Gson.
        if (bean.iRet == 0 && !TextUtils.isEmpty(bean.strUrl)) {
            comment.setStatus(12);
            if (!TextUtils.isEmpty(comment.getPcImg())) {
                try {
                    CommentPicBean pic = new com.google.gson.Gson().fromJson(comment.getPcImg(), CommentPicBean.class);
                    if (pic != null) {
                        pic.url = bean.strUrl;
                        pic.thumburl = bean.strThumbUrl;
                        pic.originalurl = bean.strOrgUrl;
                        comment.setPcImg(new com.google.gson.Gson().toJson(pic));
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Picture JSON that fails to parse keeps its old text, while status 12 is
                    // still written.
                    LogUtils.error("SnsDBMng", "updateCommentUpload_pcImg:" + e.getMessage());
                }
            }
        } else {
            comment.setStatus(13);
        }
        // The whole entity is updated by its key, so every field set above is saved at once.
        updateComment(comment);
    }

    /**
     * insertOrReplace works on the entity key, unlike saveComment, which first looks the row up by
     * comment id.
     */
    public final void replaceComment(MomentComment comment) {
        if (comment != null) {
            getMomentCommentDao().insertOrReplace(comment);
        }
    }

    public final void deleteCommentMineByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.PcClientId.eq(clientId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // detachAll drops the entities that the bulk delete leaves in the identity scope, so later
        // loads cannot return the deleted rows from cache.
        getMomentCommentMineDao().detachAll();
    }

    public final String getTranslationCache(String key) {
        return translationCache.get(key);
    }

    public final void putTranslationCache(String key, String translation) {
        if (key != null && translation != null) {
            translationCache.put(key, translation);
        }
    }


    // ─── The queries of SnsManager and its tasks ──────────────────────────────

    public Moment getMoment(String momentId) {
        // Three aliases for the same filled lookup by moment id.
        return getMoment(momentId, true);
    }

    public Moment getMomentById(String momentId) {
        return getMoment(momentId, true);
    }

    public Moment getMomentByServerId(String momentId) {
        return getMoment(momentId, true);
    }

    /** The stored row as it is, without filling in details; null when there is none. */
    public Moment getUnknownMomentByMomentId(String momentId) {
        return getMoment(momentId, false);
    }

    /** Keeps the local fields of the stored copy that the server object does not carry. */
    public void mergeMoment(Moment moment, Moment oldMoment) {
        if (moment == null || oldMoment == null) {
            return;
        }
        // Copies client id, read count and network from the old row; every other field keeps the
        // server value.
        moment.setClientId(oldMoment.getClientId());
        moment.setReadCount(oldMoment.getReadCount());
        moment.setNetwork(oldMoment.getNetwork());
    }

    /** One more send attempt of the moment with this client id. */
    public void incrementReadCount(String clientId) {
        Moment moment = getMomentByClientId(clientId);
        if (moment != null) {
            // A null count is taken as 0, so the first call stores 1. Nothing happens when no row
            // has the client id.
            moment.setReadCount((moment.getReadCount() == null ? 0 : moment.getReadCount()) + 1);
            updateMoment(moment);
        }
    }

    public void removeLocalMoment(Moment moment) {
        if (moment != null) {
            deleteMomentByClientId(moment.getClientId());
        }
    }

    /** Deletes the moment's local media files (the rows stay). */
    public void deleteMomentFiles(Moment moment) {
        if (moment == null) {
            return;
        }
        // Uses the app-level file store rather than core's data center, which deleteMomentData
        // uses.
        app.chat.room.MomentUtils.deleteMomentFilesAsync(CoreHolder.getOrCreate().getFileStore(),
                getMomentMedias(moment.getMomentId()), getMomentVideo(moment.getMomentId()));
    }

    public void deleteActivityByActivityId(String activityId) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        // Goes through deleteMoments, so moments of the activity with status 11, 13, 15 or 16 are
        // kept.
        deleteMoments(getMomentDao().queryBuilder().where(MomentDao.Properties.ActivityId.eq(activityId)).list());
    }

    /** Moments of one union whose timestamp lies in [from, to). */
    public List<Moment> getUnionMomentsByTime(long from, long to, String unionId) {
        return momentsInWindow(from, to).where(MomentDao.Properties.UnionId.eq(unionId)).list();
    }

    /** Moments of one user whose timestamp lies in [from, to). */
    public List<Moment> getUserMomentsByTime(long from, long to, String userName) {
        return momentsInWindow(from, to).where(MomentDao.Properties.UserName.eq(userName)).list();
    }

    /** Moments of one activity whose timestamp lies in [from, to). */
    public List<Moment> getMomentsByTimeRangeAndActivity(long from, long to, String activityId) {
        return momentsInWindow(from, to).where(MomentDao.Properties.ActivityId.eq(activityId)).list();
    }

    /** Moments of one source type (0: the home timeline) whose timestamp lies in [from, to). */
    public List<Moment> getMomentsInRange(long from, long to, long sourceType) {
        return momentsInWindow(from, to).where(MomentDao.Properties.IMomentType.eq(sourceType)).list();
    }

    private QueryBuilder<Moment> momentsInWindow(long from, long to) {
        // Lower bound inclusive (ge), upper bound exclusive (lt): from 100 to 200 takes timestamps
        // 100 up to 199.
        return getMomentDao().queryBuilder().where(MomentDao.Properties.Timestamp.ge(from), MomentDao.Properties.Timestamp.lt(to));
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
        // Unlike queryHomeMoments, there is no type filter here, so every type with union id 0 and
        // status other than 16 is returned, fully filled.
        return fillMomentList(builder.orderDesc(MomentDao.Properties.MomentId).limit(pageSize).list());
    }

    /** Count of the current user's moments still waiting for review (status 15) in a union, or in all when 0. */
    public long countPendingReviewMoments(long unionId) {
        // Rows are selected by status and, when given, union id only. count() runs a count query
        // without loading rows.
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder().where(MomentDao.Properties.Status.eq(15));
        if (unionId != 0L) {
            builder.where(MomentDao.Properties.UnionId.eq(String.valueOf(unionId)));
        }
        return builder.count();
    }

    public void initMomentDetails(Moment moment, AccountInfo accountInfo, boolean bindReferMoment) {
        if (moment == null) {
            return;
        }
        // Reuses fillMomentDetails on a one-element list, so the moment is filled in place.
        // fillMomentDetails reads the account from core itself.
        List<Moment> one = new ArrayList<>();
        one.add(moment);
        fillMomentDetails(one, true, true, bindReferMoment);
    }

    /** Saves the server object; the local fields of the previous row, when given, are kept. */
    public void saveSnsObject(SnsObject snsObject, int aType, Moment previous) {
        // Saves first, then reloads the raw row, copies the previous local fields into it and
        // updates it, so the merge is a second write.
        saveSnsObject(snsObject, aType);
        if (previous != null) {
            Moment saved = getMoment(snsObject.llId, false);
            if (saved != null) {
                mergeMoment(saved, previous);
                updateMoment(saved);
            }
        }
    }

    public String saveObjects(List<SnsObject> snsObjects, int aType, Object unused) {
        return saveSnsObjects(snsObjects, aType);
    }

    public void replaceMomentMedia(MomentMedia media) {
        // insertOrReplace works on the media entity's key, which differs from the media id lookups
        // elsewhere.
        getMomentMediaDao().insertOrReplace(media);
    }

    public void deleteMediaById(String mediaId) {
        // Loads before deleting, so the unique() rule of getMomentMediaByMediaId applies:
        // duplicates of a media id throw.
        MomentMedia media = getMomentMediaByMediaId(mediaId);
        if (media != null) {
            getMomentMediaDao().delete(media);
        }
    }

    public MomentVideo getMomentVideoByTranscodeUrl(String transcodeUrl) {
        if (TextUtils.isEmpty(transcodeUrl)) {
            return null;
        }
        List<MomentVideo> videos = getMomentVideoDao().queryBuilder()
                .where(MomentVideoDao.Properties.TranscodeUrl.eq(transcodeUrl)).list();
        // Takes the first of a list, so duplicate transcode urls do not throw.
        return videos.isEmpty() ? null : videos.get(0);
    }

    /** Records the start of an upload: its size and start time, read back by the upload report. */
    public void saveUploadProgress(String clientId, long startMillis, long totalLength) {
        // Records type 0, whereas addUploadImg records the given type.
        getWebproxyUploadimgDao().insertOrReplace(new WebproxyUploadimg(null, clientId, 0, startMillis, totalLength));
    }

    public void deleteWebproxyUploadimg(String clientId) {
        getWebproxyUploadimgDao().queryBuilder().where(WebproxyUploadimgDao.Properties.ClientId.eq(clientId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Detached for the same reason as in deleteCommentMineByClientId.
        getWebproxyUploadimgDao().detachAll();
    }

    /** Deletes the comment with this comment id on the moment. */
    public void deleteComment(String momentId, long commentId) {
        // getCommentById also fills the comment before it is deleted. A missing moment row only
        // skips the fill, not the delete.
        MomentComment comment = getCommentById(momentId, commentId);
        if (comment != null) {
            getMomentCommentDao().delete(comment);
        }
    }

    /** Drops the cached comment entities of the moment, so the next read comes from the table. */
    public void clearCommentCache(String momentId) {
        getMomentCommentDao().detachAll();
    }

    /** Deletes the comment whose moment id and comment id, joined, make commentKey. */
    public void deleteCommentById(String commentKey) {
        // Loads every stored comment and compares moment id joined with comment id: moment "12"
        // and comment 3 give key "123".
        for (MomentComment comment : getMomentCommentDao().loadAll()) {
            if (commentKey.equals(comment.getMomentId() + comment.getCommentId())) {
                getMomentCommentDao().delete(comment);
            }
        }
    }

    /** Deletes the replies to one comment of a moment. */
    public void deleteCommentReplies(String momentId, long commentId) {
        // Replies are the comments whose reply id equals the given comment id. detachAll then
        // clears cached entities left behind by the bulk delete.
        getMomentCommentDao().queryBuilder().where(MomentCommentDao.Properties.MomentId.eq(momentId),
                MomentCommentDao.Properties.ReplyId.eq(commentId)).buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentCommentDao().detachAll();
    }

    /**
     * Builds the user's activity entry from a synced action group: the object's moment and, when
     * there is one, the moment it refers to, are read from their XML.
     */
    public MomentCommentMine buildCommentMine(SnsActionGroup group, int status) {
        // The object's XML supplies the first moment's url, text and author. The refer object's
        // XML, read only when its buffer is present, supplies the extra fields.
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

    public void deleteCommentMineById(long commentId) {
        getMomentCommentMineDao().queryBuilder().where(MomentCommentMineDao.Properties.CommentId.eq(commentId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentCommentMineDao().detachAll();
    }

    /**
     * count() > 0 answers without loading any entry.
     */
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

    /** Stores a translation under its key, in the table and in the cache. */
    public void saveTranslation(String key, String translation) {
        if (TextUtils.isEmpty(key) || translation == null) {
            return;
        }
        // Deletes any stored row of the key before the insert, so the table keeps one row per key;
        // the cache is updated after.
        getMomentTranslationDao().queryBuilder().where(MomentTranslationDao.Properties.Transid.eq(key))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getMomentTranslationDao().insert(new MomentTranslation(null, key, translation, System.currentTimeMillis()));
        putTranslationCache(key, translation);
    }

    /** Marks the photo as the top photo, once. */
    public void saveTopPhoto(String imgPath) {
        // hasTopPhoto prevents a second row for the same path. The stored time is in milliseconds.
        if (!TextUtils.isEmpty(imgPath) && !hasTopPhoto(imgPath)) {
            getMomentTopPhotoDao().insert(new com.syvitia.im.core.dao.model.MomentTopPhoto(null, imgPath, System.currentTimeMillis()));
        }
    }

    /** Stores whether the current user follows the author of this moment (1) or not (0). */
    public void updateMomentFollowed(String momentId, int followed) {
        // Works on the raw row, so no display fields are filled before the update writes it back.
        Moment moment = getMoment(momentId, false);
        if (moment != null) {
            moment.setIAuthorFollowed((long) followed);
            updateMoment(moment);
        }
    }

    /**
     * Adds a show type (the feed a moment appears in: "5" collected, "7" shared, ...) to the
     * moment's types, which stand side by side without a separator ("23"). The moment's own types
     * are taken, or the stored row's when it carries none, so saving it again keeps the feeds it
     * already showed in. Returns true when the type was there already.
     */
    public final boolean appendLocalshowType(Moment moment, String type) {
        if (moment == null || TextUtils.isEmpty(type)) {
            return false;
        }
        String types = moment.getLocalshowType();
        if (TextUtils.isEmpty(types) && !TextUtils.isEmpty(moment.getMomentId())) {
            // load() looks the moment up by its key, the moment id. A moment not yet stored starts
            // with no types.
            Moment stored = getMomentDao().load(moment.getMomentId());
            if (stored != null) {
                types = stored.getLocalshowType();
            }
        }
        if (TextUtils.isEmpty(types)) {
            moment.setLocalshowType(type);
            return false;
        }
        // Example: stored "23" with type "5" becomes "235" and returns false, while type "3" keeps
        // "23" and returns true.
        if (types.contains(type)) {
            moment.setLocalshowType(types);
            return true;
        }
        // The new value is only set on the moment object; the caller still has to save it.
        moment.setLocalshowType(types + type);
        return false;
    }

    /** Takes every stored moment off the recommended top. */
    public final void clearRecommendTop() {
        // Raw SQL over the whole table. Entities already held in the DAO's identity scope keep
        // their old value until they are loaded again.
        getMomentDao().getDatabase().execSQL("UPDATE " + MomentDao.TABLENAME + " SET "
                + MomentDao.Properties.RecommendTop.columnName + " = 0");
    }

    public final long countMomentsByLocalshowType(String type) {
        // Counted with the same substring match the local show type queries use.
        return getMomentDao().queryBuilder()
                .where(MomentDao.Properties.LocalshowType.like("%" + type + "%"))
                .count();
    }

    /** The oldest stored moments of a feed first, at most limit of them. */
    public final List<Moment> getMomentsByLocalshowType(String type, int limit) {
        return getMomentDao().queryBuilder()
                .where(MomentDao.Properties.LocalshowType.like("%" + type + "%"))
                .orderAsc(MomentDao.Properties.Timestamp)
                .limit(limit)
                .list();
    }

    /** The stored moments of a feed, narrowed to its second type when one is given. */
    public final List<Moment> getMomentsByLocalshowTypes(String type, String secondType) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                .where(MomentDao.Properties.LocalshowType.like("%" + type + "%"));
        if (!TextUtils.isEmpty(secondType)) {
            builder.where(MomentDao.Properties.LocalshowSecondType.eq(secondType));
        }
        return builder.list();
    }

    /** The user's moments of one game still waiting for review (status 15), newest first. */
    public final List<Moment> getPendingReviewMoments(long gameId) {
        // Rows are selected by status 15 and game id only, newest timestamp first.
        return getMomentDao().queryBuilder()
                .where(MomentDao.Properties.Status.eq(15), MomentDao.Properties.IGameId.eq(gameId))
                .orderDesc(MomentDao.Properties.Timestamp)
                .list();
    }

    /**
     * Writes a processed media file's path, big url, type, quality and size onto the stored row
     * with this media id. Nothing is written when no row has that id.
     */
    public final void updateMomentMediaQuality(String mediaId, String filePath, String urlBig, Integer type,
            Integer qualityType, Integer width, Integer height) {
        // Loads the row and updates the entity, unlike updateMediaFileInfo, which writes columns
        // by media id and reports a count.
        MomentMedia media = getMomentMediaByMediaId(mediaId);
        if (media == null) {
            return;
        }
        media.setFilePath(filePath);
        media.setUrlBig(urlBig);
        media.setType(type);
        media.setQualityType(qualityType);
        media.setWidth(width);
        media.setHeigth(height);
        updateMomentMedia(media);
    }

    // ─── The translation store under the names the comment translator calls ───

    /** The translation kept under the key: the cache first, then the table (which refills the cache). */
    public String getText(String key) {
        String text = getTranslationCache(key);
        if (text == null && !TextUtils.isEmpty(key)) {
            // unique() after limit(1) reads at most one row, so duplicate keys cannot make it
            // throw.
            MomentTranslation row = getMomentTranslationDao().queryBuilder()
                    .where(MomentTranslationDao.Properties.Transid.eq(key)).limit(1).unique();
            if (row != null) {
                text = row.getTranslation();
                putTranslationCache(key, text);
            }
        }
        return text;
    }

    public void putText(String key, String translation) {
        // Cache only; the translation table is not written.
        putTranslationCache(key, translation);
    }

    public void putRecord(String key, String translation) {
        // Cache and table both, through saveTranslation.
        saveTranslation(key, translation);
    }

    public void evict(String key) {
        // Cache only, so the table row survives and getText reloads it into the cache on the next
        // call.
        removeTranslation(key);
    }

    /** Drops the translation from the table and the cache. */
    public void remove(String key) {
        // An empty key skips the table delete but still reaches the cache removal.
        if (!TextUtils.isEmpty(key)) {
            getMomentTranslationDao().queryBuilder().where(MomentTranslationDao.Properties.Transid.eq(key))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        removeTranslation(key);
    }

    /** Stores each comment of a page through saveComment. */
    public void saveComments(List<MomentComment> comments) {
        if (comments == null) {
            return;
        }
        for (MomentComment comment : comments) {
            // Each comment gets saveComment's reply-name lookup and its upsert or insert rules,
            // one at a time.
            saveComment(comment);
        }
    }

    /** The draft kept for a moment (commentId 0) or for a reply to one of its comments, or null. */
    public com.syvitia.im.core.dao.model.MomentCommentDraft getCommentDraft(String momentId, long commentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        List<com.syvitia.im.core.dao.model.MomentCommentDraft> list = getMomentCommentDraftDao().queryBuilder()
                .where(MomentCommentDraftDao.Properties.Momentid.eq(momentId),
                        MomentCommentDraftDao.Properties.Commentid.eq(commentId)).build().list();
        // Takes the first of a list, so duplicate drafts do not throw.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Keeps the unsent text with the mentioned users' names (comma-separated). Empty text drops
     * the draft; otherwise the stored draft is updated or a new one is added.
     */
    public void saveCommentDraft(String momentId, long commentId, String content, String[] atUserNames, String[] atNickNames) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            deleteCommentDrafts(momentId, commentId);
            return;
        }
        // Names are joined with commas, so ["a","b"] gives "a,b"; a null array gives "".
        String userNames = atUserNames != null ? TextUtils.join(",", atUserNames) : "";
        String nickNames = atNickNames != null ? TextUtils.join(",", atNickNames) : "";
        com.syvitia.im.core.dao.model.MomentCommentDraft draft = getCommentDraft(momentId, commentId);
        if (draft != null) {
            draft.setContent(content);
            draft.setAtUserName(userNames);
            draft.setAtNickName(nickNames);
            // An updated draft keeps its original timestamp, so deleteExpiredCommentDrafts counts
            // from the draft's creation.
            getMomentCommentDraftDao().update(draft);
        } else {
            draft = new com.syvitia.im.core.dao.model.MomentCommentDraft();
            draft.setFlag(0);
            draft.setMomentid(momentId);
            draft.setCommentid(commentId);
            draft.setContent(content);
            // Draft time is in milliseconds, the unit deleteExpiredCommentDrafts compares against.
            draft.setTimestamp(System.currentTimeMillis());
            draft.setAtUserName(userNames);
            draft.setAtNickName(nickNames);
            getMomentCommentDraftDao().insert(draft);
        }
    }

    /**
     * The stored comments of a moment, oldest first: every type but likes and awards (1 and 7,
     * which getLikers reads), leaving out status 16 as queryComments does.
     */
    public final List<MomentComment> getMomentComments(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        // The raw row is read only for its union id. Without a stored moment, names are filled
        // with a null union id.
        Moment moment = getMoment(momentId, false);
        String unionId = moment != null ? moment.getUnionId() : null;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        List<MomentComment> comments = getMomentCommentDao().queryBuilder()
                .where(MomentCommentDao.Properties.MomentId.eq(momentId),
                        MomentCommentDao.Properties.Type.notIn(1, 7),
                        MomentCommentDao.Properties.Status.notEq(16))
                .orderAsc(MomentCommentDao.Properties.Timestamp).build().list();
        for (MomentComment comment : comments) {
            fillCommentInfo(comment, accountInfo, unionId);
        }
        return comments;
    }

    /**
     * The stored moments of a feed (local show type) newer than sinceTime (0: all), newest first;
     * a game id narrows them to that game.
     */
    public List<Moment> getMomentsByLocalshowTypeAndGame(String type, long sinceTime, Long gameId) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                .where(MomentDao.Properties.LocalshowType.like("%" + type + "%"));
        // A time of 0 or less disables the time filter; gt excludes rows exactly at sinceTime.
        if (sinceTime > 0) {
            builder.where(MomentDao.Properties.Timestamp.gt(sinceTime));
        }
        // A null gameId leaves the game filter off.
        if (gameId != null) {
            builder.where(MomentDao.Properties.IGameId.eq(gameId));
        }
        return builder.orderDesc(MomentDao.Properties.Timestamp).list();
    }

    /** As getMomentsByLocalshowTypeAndGame, for the moments filed under one second type (a game's list). */
    public List<Moment> getMomentsByLocalshowFilter(String type, String secondType, long sinceTime) {
        QueryBuilder<Moment> builder = getMomentDao().queryBuilder()
                .where(MomentDao.Properties.LocalshowType.like("%" + type + "%"),
                        MomentDao.Properties.LocalshowSecondType.eq(secondType));
        if (sinceTime > 0) {
            builder.where(MomentDao.Properties.Timestamp.gt(sinceTime));
        }
        return builder.orderDesc(MomentDao.Properties.Timestamp).list();
    }

    /**
     * One media per photo, in order, every URL variant set to the photo URL. fileType is set only
     * when the file store holds the picture already.
     */
    public List<MomentMedia> toMedias(List<com.syvitia.im.core.dao.model.MomentPhoto> photos, Moment moment) {
        app.listener.FileStore fileStore = CoreHolder.getOrCreate().getFileStore();
        List<MomentMedia> medias = new ArrayList<>();
        for (com.syvitia.im.core.dao.model.MomentPhoto photo : photos) {
            MomentMedia media = new MomentMedia();
            // fileType is set only when the file store holds an existing file for the url. Nothing
            // here is saved, and no moment id is set on the media.
            File file = fileStore.get(photo.getUrl());
            if (file != null && file.exists()) {
                media.fileType = app.parse.util.ChatStorageUtil.getImageFormat(file.getAbsolutePath());
            }
            media.setWidth(photo.getWidth());
            media.setHeigth(photo.getHeight());
            media.imgShowUrl = photo.getUrl();
            media.setUrlOriginal(photo.getUrl());
            media.setUrlBig(photo.getUrl());
            media.setUrlSmall(photo.getUrl());
            // Each media takes the moment's timestamp, so every photo of one moment shares it.
            media.setTimestamp(moment.getTimestamp());
            medias.add(media);
        }
        return medias;
    }

    /** Drops the unsent comment drafts older than 24 hours. */
    public void deleteExpiredCommentDrafts() {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, within int range, subtracted from the current time
        // in milliseconds. Drafts exactly at the cutoff stay, because lt is strict.
        long timestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        getMomentCommentDraftDao().queryBuilder().where(MomentCommentDraftDao.Properties.Timestamp.lt(timestamp))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
