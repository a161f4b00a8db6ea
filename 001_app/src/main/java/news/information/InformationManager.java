/*
 * Client-side gateway for news information. Its request methods fill a request object and send it
 * through ApiManager with a handler, most of them passing the reply to the caller's CacheHolder.
 * Some handlers call back in: TimeLineHandler stores the first timeline page with saveObjects, and
 * MentionMsgHandler rebuilds the two mention lists. CommentHandler and UnreadMentionCountCallback
 * push ListenerTasks to registered MiscListeners through notifyCallbacks. Cached timeline rows are
 * read back by loadSavedObjects, and small values such as unread counts go to the NEWS shared
 * preferences.
 */
package news.information;

import org.greenrobot.greendao.AbstractDao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.request.GetInfoMentionMsgReq;
import com.syvitia.android.im.core.request.GetInfoSpecifyCommentReq;
import com.syvitia.android.im.core.request.GetInfoSpecifyReplyCommentReq;
import com.syvitia.android.im.core.request.GetInformationCommentsReq;
import com.syvitia.android.im.core.request.GetInformationModulesReq;
import com.syvitia.android.im.core.request.GetInformationReplyCommentsReq;
import com.syvitia.android.im.core.request.GetUnReadInfoMentionCountReq;
import com.syvitia.android.im.core.request.InformationCommentReq;
import com.syvitia.android.im.core.request.InformationDetailReq;
import com.syvitia.android.im.core.request.InformationOpReq;
import com.syvitia.android.im.core.request.InformationTimeLineReq;
import com.syvitia.android.im.core.response.GetInfoMentionMsgResp;
import com.syvitia.android.im.core.response.GetInformationCommentsResp;
import com.syvitia.android.im.core.response.GetInformationReplyCommentsResp;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.im.core.dao.InformationObjectEntityDao;
import com.syvitia.im.core.dao.model.InformationObjectEntity;
import com.syvitia.android.im.core.model.InformationCover;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.resources.strings.ExtendedCoreFacade;
import app.listener.CacheHolder;
import app.listener.misc.MiscListener;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.presenter.CallbackPresenter;
import app.task.listener.ListenerTask;
import com.syvitia.util2.LogUtils;

public class InformationManager extends CallbackPresenter<MiscListener> {
    /**
     * Writes one value into the NEWS preferences file (mode 0, private) and returns the result of
     * commit, which writes synchronously. The runtime type of defValue picks the branch: String,
     * Integer, Boolean, Long, Float, or a Set on API level 11 or higher. Any other type, including
     * null, puts nothing but still commits. The Set is cast unchecked and handed to putStringSet,
     * which expects strings.
     */
    public static boolean putPreference(Context context, String key, Object defValue) {
        SharedPreferences pref = context.getSharedPreferences("NEWS", 0);
        SharedPreferences.Editor editor = pref.edit();
        if (defValue instanceof String) {
            editor.putString(key, String.valueOf(defValue));
            LogUtils.debug("REGESTER New Signature wrote", "Sucess");
        } else if (defValue instanceof Integer) {
            editor.putInt(key, ((Integer) defValue).intValue());
        } else if (defValue instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) defValue).booleanValue());
        } else if (defValue instanceof Long) {
            editor.putLong(key, ((Long) defValue).longValue());
        } else if (defValue instanceof Float) {
            editor.putFloat(key, ((Float) defValue).floatValue());
        } else if (defValue instanceof Set && 11 <= Build.VERSION.SDK_INT) {
            editor.putStringSet(key, (Set) defValue);
        }
        return editor.commit();
    }

    /**
     * Filled by MentionMsgHandler for mention type 1; each successful reply of that type clears
     * and refills it.
     */
    public List<MentionMsgBean> mentionMsgs = new ArrayList<MentionMsgBean>();
    /**
     * Same as mentionMsgs, but for mention type 2.
     */
    public List<MentionMsgBean> otherMentionMsgs = new ArrayList<MentionMsgBean>();
    /**
     * Sent as pcLang by loadTimeline; it stays null until a caller assigns this public field.
     */
    public String language;
    /**
     * Shared by saveObjects and loadSavedObjects to turn cover and tag arrays into JSON strings
     * and back.
     */
    public Gson gson;

    public InformationManager() {
        this.gson = new Gson();
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * Same as queryTimeline using the stored language. pageNo is sent as the timeline type, which
     * also decides what TimeLineHandler caches.
     */
    public void loadTimeline(int pageNo, long gameId, long moduleId, long skip, long take, String pcGetInfoUserName, CacheHolder<InformationTimeLineResp> callback) {
        this.queryTimeline(pageNo, gameId, moduleId, skip, take, pcGetInfoUserName, this.language, callback);
    }

    /**
     * iType is also given to MentionMsgHandler, so a type 1 reply refills mentionMsgs and a type 2
     * reply refills otherMentionMsgs.
     */
    public void getMentionMsgsByType(long iType, long iMentionMaxSeq,
                                     CacheHolder<GetInfoMentionMsgResp> callback) {
        GetInfoMentionMsgReq request = new GetInfoMentionMsgReq();
        request.iMentionMaxSeq = iMentionMaxSeq;
        request.iMentionType = iType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoMentionMsg, request, new MentionMsgHandler(this, callback, iType));
    }

    public void getInformationModules(CacheHolder<List<InformationModule>> callback) {
        GetInformationModulesReq request = new GetInformationModulesReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationModules, request, new InformationModulesHandler(this, callback));
    }

    /**
     * Sends iAddScanCount 0 and iOpType 3; the handler reduces the reply to its tObject or null.
     */
    public void getInformationDetail(String infoId, CacheHolder<InformationObject> callback) {
        InformationDetailReq req = new InformationDetailReq();
        req.llInfoId = infoId;
        req.iAddScanCount = 0;
        req.iOpType = 3;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationDetail, req, new InformationDetailHandler(this, callback));
    }

    /**
     * Comments and reply comments use a plain IdentityResultCallback, so the caller receives the
     * whole response object.
     */
    public void getInformationComments(String infoId, long iSkip, long iTake, long iInfoType, CacheHolder<GetInformationCommentsResp> callback) {
        GetInformationCommentsReq req = new GetInformationCommentsReq();
        req.llInfoId = infoId;
        req.iSkip = iSkip;
        req.iTake = iTake;
        req.iInfoType = iInfoType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInformationComments, req, new IdentityResultCallback<GetInformationCommentsResp>(callback));
    }

    public void getReplyComments(String infoId, long iCommentId, long iSkip, long iTake, CacheHolder<GetInformationReplyCommentsResp> callback) {
        GetInformationReplyCommentsReq req = new GetInformationReplyCommentsReq();
        req.llInfoId = infoId;
        req.iCommentId = iCommentId;
        req.iSkip = iSkip;
        req.iTake = iTake;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInformationReplyComments, req, new IdentityResultCallback<GetInformationReplyCommentsResp>(callback));
    }

    public void getSpecifyComment(String infoId, long commentId, CacheHolder<InformationComment> callback) {
        GetInfoSpecifyCommentReq req = new GetInfoSpecifyCommentReq();
        req.llInfoId = infoId;
        req.iCommentId = commentId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoSpecifyComment, req, new CommentDetailHandler(this, callback));
    }

    public void getReplyComment(String infoId, long ireplyCommentId, long iReplyId, CacheHolder<InformationReplyCommentInfo> callback) {
        GetInfoSpecifyReplyCommentReq req = new GetInfoSpecifyReplyCommentReq();
        req.llInfoId = infoId;
        req.iCommentId = ireplyCommentId;
        req.iReplyCommentId = iReplyId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoSpecifyReplyComment, req, new ReplyCommentDetailHandler(this, callback));
    }

    /**
     * Takes no callback; the result reaches MiscListeners only through UnreadMentionCountTask, and
     * only when the reply succeeds with a list.
     */
    public void requestUnreadMentionCount() {
        GetUnReadInfoMentionCountReq req = new GetUnReadInfoMentionCountReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUnReadInfoMentionCount, req, new UnreadMentionCountCallback(this));
    }

    /**
     * skip goes to TimeLineHandler as well as into the request, because a skip of 0 is what makes
     * the handler replace the cached rows.
     */
    public void queryTimeline(int timelineType, long gameId, long moduleId, long skip, long take, String username, String language, CacheHolder<InformationTimeLineResp> callback) {
        InformationTimeLineReq request = new InformationTimeLineReq();
        request.iTimeLineType = timelineType;
        request.iGameId = gameId;
        request.iModuleId = moduleId;
        request.iSkip = skip;
        request.iTake = take;
        request.pcUserName = username;
        request.pcLang = language;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationTimeLine, request, new TimeLineHandler(this, callback, timelineType, skip));
    }

    /**
     * Replaces the cached rows for one show type with objs. Every existing row of that type is
     * deleted first. Then one entity per object is inserted in a single transaction, with its
     * array position as IIndex, which loadSavedObjects sorts by. objs must not be null because its
     * length is read; an empty array leaves the show type with no rows.
     */
    public final void saveObjects(InformationObject[] objs, int type) {
        List<InformationObjectEntity> arr = new ArrayList<>();
        AbstractDao dao = host.getDaoManager().getSysDao().getInformationObjectEntityDao();
        // executeDeleteWithoutDetachingEntities removes the rows in the database without clearing
        // greenDAO's identity scope.
        dao.queryBuilder().where(InformationObjectEntityDao.Properties.ShowType.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        for (int i = 0; i < objs.length; ++i) {
            InformationObjectEntity entity = new InformationObjectEntity();
            InformationObject info = objs[i];
            entity.setShowType(type);
            entity.setLlId(info.llId);
            entity.setICreateTime(info.iCreateTime);
            entity.setIGameId(info.iGameId);
            entity.setIIdentityFlag(info.iIdentityFlag);
            // Position in the received array; the third object gets 2, so reading back in IIndex
            // order restores the original order.
            entity.setIIndex(i);

            entity.setILikeFlag(info.iLikeFlag);
            entity.setPcTitle(info.pcTitle);
            entity.setIObjectType(info.iObjectType);
            entity.setPcObjectDesc(info.pcObjectDesc);

            entity.setPtCoverList(gson.toJson(info.ptCoverList));
            entity.setPcLang(info.pcLang);
            entity.setIModuleId(info.iModuleId);
            entity.setITotalLikeCount(info.iTotalLikeCount);
            // Widened from the object's int field; loadSavedObjects narrows it back to int.
            entity.setITotalCommentCount((long) info.iTotalCommentCount);
            entity.setIScannedCount(info.iScannedCount);
            entity.setPtTagList(gson.toJson(info.ptTagList));
            entity.setIRecommendFlag(info.iRecommendFlag);
            arr.add(entity);
        }
        dao.insertOrReplaceInTx(arr);

    }

    /**
     * Reads a long from the NEWS preferences. Any exception, such as the key holding a value of
     * another type, is printed, and defValue is returned instead.
     */
    public static long getLongPreference(Context context, String key, long defValue) {
        try {
            SharedPreferences pref = context.getSharedPreferences("NEWS", 0);
            return pref.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * The static helpers from here to submitCountTask give the handler classes access to this
     * manager; each one makes a single call or field read on the manager it is given.
     */
    public static void forwardSaveObjects(InformationManager manager, InformationObject[] objects, int showType) {
        manager.saveObjects(objects, showType);
    }

    public static Context getContext(InformationManager manager) {
        return manager.getContext();
    }

    /**
     * Returns the same getContext() result as getContext; UnreadMentionCountTask uses both.
     */
    public static Context getAppContext(InformationManager manager) {
        return manager.getContext();
    }

    public static List getMentionMsgs(InformationManager manager) {
        return manager.mentionMsgs;
    }

    public static List getOtherMentionMsgs(InformationManager manager) {
        return manager.otherMentionMsgs;
    }

    /**
     * submitTask and submitCountTask both pass the task to notifyCallbacks, which is how
     * CommentCountUpdater and UnreadMentionCountTask reach MiscListeners.
     */
    public static void submitTask(InformationManager manager, ListenerTask task) {
        manager.notifyCallbacks(task);
    }

    public static void submitCountTask(InformationManager manager, ListenerTask task) {
        manager.notifyCallbacks(task);
    }

    /**
     * toggleFavorite, like, dislike, cancelVote and report send operateInfo op codes 1, 2, 3, 4
     * and 5 respectively.
     */
    public void toggleFavorite(String infoId, long commentId, CacheHolder<InformationOpResp> callback) {
        operateInfo(infoId, commentId, 1, 0, 0, callback);
    }

    /**
     * iReplyId is sent as the request's iCommentId, and commentId as its iReplyCommentId.
     */
    public void like(String infoId, long iReplyId, long commentId, CacheHolder<InformationOpResp> callback) {
        operateInfo(infoId, iReplyId, 2, commentId, 0, callback);
    }

    public void dislike(String infoId, CacheHolder<InformationOpResp> callback) {
        operateInfo(infoId, 0, 3, 0, 0, callback);
    }

    public void cancelVote(String infoId, long commentId, CacheHolder<InformationOpResp> callback) {
        operateInfo(infoId, commentId, 4, 0, 0, callback);
    }

    /**
     * comment, replyComment, removeComment and fetchCommentDetail send comment types 1 to 4
     * through postComment; only type 1 also makes CommentHandler queue a comment-count update.
     */
    public void comment(String infoId, String content, CacheHolder<InformationCommentResp> callback) {
        postComment(infoId, 0, 1, content, null, callback);
    }

    public void replyComment(String infoId, long commentId, String content, String withUser, CacheHolder<InformationCommentResp> callback) {
        postComment(infoId, commentId, 2, content, withUser, callback);
    }

    /**
     * Sends only the info id, with comment id 0 and no content or user name.
     */
    public void removeComment(String infoId, CacheHolder<InformationCommentResp> callback) {
        postComment(infoId, 0, 3, null, null, callback);
    }

    public void fetchCommentDetail(String infoId, long iReplyId, CacheHolder<InformationCommentResp> callback) {
        postComment(infoId, iReplyId, 4, null, null, callback);
    }

    /**
     * iReportId travels in iReplyCommentId, the same field that carries a reply id for the other
     * operations.
     */
    public void report(String infoId, long commentId, long iReportId, long iReportReason, CacheHolder<InformationOpResp> callback) {
        operateInfo(infoId, commentId, 5, iReportId, iReportReason, callback);
    }

    /**
     * Builds the shared operation request with pcClientId always null, and returns the full
     * InformationOpResp through IdentityResultCallback.
     */
    public final void operateInfo(String infoId, long commentId, long iOp, long iReportId, long iReportReason, CacheHolder<InformationOpResp> callback) {
        InformationOpReq req = new InformationOpReq();
        req.llInfoId = infoId;
        req.iCommentId = commentId;
        req.iOpType = iOp;
        req.iReplyCommentId = iReportId;
        req.pcClientId = null;
        req.iReportReason = iReportReason;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationOp, req, new IdentityResultCallback<InformationOpResp>(callback));
    }

    /**
     * iOp becomes both the request's comment type and CommentHandler's type, so the handler knows
     * which kind of comment call the reply belongs to.
     */
    public final void postComment(String infoId, long commetId, long iOp, String content, String name, CacheHolder<InformationCommentResp> callback) {
        InformationCommentReq req = new InformationCommentReq();
        req.llInfoId = infoId;
        req.iCommentId = commetId;
        req.iCommentType = iOp;
        req.pcCommnectContent = content;
        req.pcWithUserName = name;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationComment, req, new CommentHandler(this, callback, iOp));
    }

    /**
     * Returns the live field, so its contents change whenever MentionMsgHandler refills it.
     */
    public List<MentionMsgBean> getMentionMsgList() {
        return mentionMsgs;
    }

    public List<MentionMsgBean> getOtherMentionMsgList() {
        return otherMentionMsgs;
    }

    @Override
    public void attach(ExtendedCoreFacade facade) {
        super.attach(facade);
    }

    /** The objects saveObjects last stored with this show type, in the order they were saved. */
    public final List<InformationObject> loadSavedObjects(int showType) {
        AbstractDao dao = host.getDaoManager().getSysDao().getInformationObjectEntityDao();
        List<InformationObjectEntity> rows = dao.queryBuilder()
                .where(InformationObjectEntityDao.Properties.ShowType.eq(showType))
                .orderAsc(InformationObjectEntityDao.Properties.IIndex).list();
        List<InformationObject> objs = new ArrayList<>();
        for (InformationObjectEntity entity : rows) {
            InformationObject obj = new InformationObject();
            obj.llId = entity.getLlId();
            // Numeric columns read as null become 0 through longOf, so unboxing a missing value
            // cannot throw here.
            obj.iCreateTime = longOf(entity.getICreateTime());
            obj.iGameId = longOf(entity.getIGameId());
            obj.iIdentityFlag = longOf(entity.getIIdentityFlag());
            obj.iLikeFlag = longOf(entity.getILikeFlag());
            obj.pcTitle = entity.getPcTitle();
            obj.iObjectType = longOf(entity.getIObjectType());
            obj.pcObjectDesc = entity.getPcObjectDesc();
            // Covers and tags are decoded from the JSON that saveObjects wrote; a null column
            // makes Gson return null, leaving the array null.
            obj.ptCoverList = gson.fromJson(entity.getPtCoverList(), InformationCover[].class);
            obj.pcLang = entity.getPcLang();
            obj.iModuleId = longOf(entity.getIModuleId());
            obj.iTotalLikeCount = longOf(entity.getITotalLikeCount());
            // Stored as long but narrowed back to int to match the object's field.
            obj.iTotalCommentCount = (int) longOf(entity.getITotalCommentCount());
            obj.iScannedCount = longOf(entity.getIScannedCount());
            obj.ptTagList = gson.fromJson(entity.getPtTagList(), SKBuiltinString_t[].class);
            obj.iRecommendFlag = longOf(entity.getIRecommendFlag());
            objs.add(obj);
        }
        return objs;
    }

    /**
     * Maps a null column value to 0 so unboxing cannot throw.
     */
    private static long longOf(Long value) {
        return value != null ? value : 0L;
    }
}
