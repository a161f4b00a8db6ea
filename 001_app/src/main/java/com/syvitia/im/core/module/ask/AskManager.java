/*
 * Each public load or send method builds a request, sends it through the ApiManager singleton
 * under its NetCmd id, and hands the reply to a callback that may first mirror the result into
 * local greenDAO tables before passing it on. The cached tables hold asks, elite asks, the user's
 * asks and comments, user counters, topics per language, languages and received comment notices.
 * They are reached through the DAO session of the system module's ask database, and the query
 * methods rebuild display objects from the JSON strings stored there. For the paged lists, only a
 * request for the start of the list (skip 0, or sequence -1 for user pages) rewrites the cached
 * copy. Upload session ids live in the shared sessionIds map that links shareAsk to
 * notifyUrlReady, and comment notices parsed from XML also raise the recent-message entry for chat
 * type 4.
 */
package com.syvitia.im.core.module.ask;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleAskInfo;
import com.syvitia.android.im.core.model.TopicNameItem;
import com.syvitia.android.im.core.model.UserAskCommentInfo;
import com.syvitia.android.im.core.request.AskCommentRequest;
import com.syvitia.android.im.core.request.AskEliteLineRequest;
import com.syvitia.android.im.core.request.AskExPostRequest;
import com.syvitia.android.im.core.request.AskLineRequest;
import com.syvitia.android.im.core.request.AskObjectOpRequest;
import com.syvitia.android.im.core.request.AskSearchRequest;
import com.syvitia.android.im.core.request.AskTopicInfoRequest;
import com.syvitia.android.im.core.request.AskUserPageRequest;
import com.syvitia.android.im.core.request.GetAskCommentPageRequest;
import com.syvitia.android.im.core.request.GetAskReplyCommentPageRequest;
import com.syvitia.android.im.core.response.AskCommentResponse;
import com.syvitia.android.im.core.response.AskEliteLineResponse;
import com.syvitia.android.im.core.response.AskExPostResponse;
import com.syvitia.android.im.core.response.AskLineResponse;
import com.syvitia.android.im.core.response.AskObjectOpResponse;
import com.syvitia.android.im.core.response.AskPostResponse;
import com.syvitia.android.im.core.response.AskSearchResponse;
import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.android.im.core.response.AskUserPageResponse;
import com.syvitia.android.im.core.response.GetAskCommentPageResponse;
import com.syvitia.android.im.core.response.GetAskReplyCommentPageResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.misc.MiscCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.UserAskEntityDao;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;
import com.syvitia.im.core.dao.model.AskLanguageEntity;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UserAskEntity;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.TimeUtil;
import com.syvitia.util2.xml.XmlAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Ask模块
 */
public class AskManager extends ListenerModule<MiscCallbackAdapter> {

    /**
     * 用户所有提问
     */
    public final void loadUserPage(final String userName, final long selector, final long sequence, final ResultCallback<MyAskAndReplyBean> callback) {
        // The sequence is narrowed to int for the request, while the original long is kept for
        // buildUserPageBean, which compares it with -1 to decide whether to rewrite the cache.
        AskUserPageRequest req = new AskUserPageRequest();
        req.iSelector = selector;
        req.iSequence = (int) sequence;
        req.pcUserName = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskUserPage, req, new TransferCallback(callback) {
            @Override
            protected final Object transfer(int resultCode, String message, int responseCmdId, Object rspObj) {
                AskUserPageResponse rsp = (AskUserPageResponse)rspObj;
                return resultCode == 0 && rsp != null ? AskManager.this.buildUserPageBean(userName, selector, sequence, rsp) : null;
            }
        });
    }

    /**
     * Copies the paging and counter fields, then decodes each command item: id 1 holds a
     * SimpleAskInfo buffer and becomes a type-2 row, id 2 holds a UserAskCommentInfo buffer and
     * becomes a type-3 row, and null items and other ids are skipped. The decoded objects are also
     * attached to each entity, so callers need not parse the JSON columns again.
     */
    private MyAskAndReplyBean buildUserPageBean(String userName, long selector, long sequence, AskUserPageResponse rsp) {
        MyAskAndReplyBean bean = new MyAskAndReplyBean();
        bean.setiContinue(rsp.iContinue);
        bean.setiNewSequence(rsp.iNewSequence);
        bean.setiSelector(rsp.iSelector);
        bean.setiFoucsCount(rsp.iFoucsCount);
        bean.setiTotalAskCount(rsp.iTotalAskCount);
        bean.setiTotalCommentCount(rsp.iTotalCommentCount);
        bean.setiTotalLikedCount(rsp.iTotalLikedCount);
        List<MyAskEntity> myAskEntities = new ArrayList<>();
        if (rsp != null && rsp.tCmdList != null && rsp.tCmdList.ptList != null) {
            for (CmdItem item : rsp.tCmdList.ptList) {
                if (item != null) {
                    if (item.iCmdId == 1) {
                        // The type name passed to BufferToObject has to match the cast that
                        // follows for this command id.
                        SimpleAskInfo askInfo = (SimpleAskInfo)JavaCallC.BufferToObject("SimpleAskInfo", item.tCmdBuf.pcBuff);
                        MyAskEntity entity = new MyAskEntity();
                        entity.setLlId(askInfo.llId);
                        entity.setUserName(userName);
                        // Content, extra contents and comments are kept as Gson JSON strings;
                        // queryMyAsks parses them back into AskContent, AskContent[] and
                        // AskCommentInfo.
                        entity.setTContent(new Gson().toJson(askInfo.tContent));
                        entity.setICreateTime(askInfo.iCreateTime);
                        entity.setITotalCommentCount(askInfo.iTotalCommentCount);
                        entity.setIContentExCount(askInfo.iContentExCount);
                        entity.setPtContentExList(new Gson().toJson(askInfo.ptContentExList));
                        entity.setITopicCount(askInfo.iTopicCount);
                        if (askInfo.ptTopicList != null) {
                            entity.setPtTopicList(joinTopicIds(askInfo.ptTopicList));
                        }
                        entity.setINewCommentCount(askInfo.iNewCommentCount);
                        // Ask rows get type 2 and comment rows type 3; these are the values
                        // matched against the selector when cached rows are deleted below and when
                        // queryMyAsks filters.
                        entity.setIType(2);
                        entity.topicArray = askInfo.ptTopicList;
                        entity.askContentArray = askInfo.ptContentExList;
                        entity.askContentBean = askInfo.tContent;
                        myAskEntities.add(entity);
                    } else if (item.iCmdId == 2) {
                        UserAskCommentInfo commentInfo = (UserAskCommentInfo)JavaCallC.BufferToObject("UserAskCommentInfo", item.tCmdBuf.pcBuff);
                        MyAskEntity entity = new MyAskEntity();
                        entity.setUserName(userName);
                        entity.setPtCommentJson(new Gson().toJson(commentInfo.tCommentInfo));
                        if (commentInfo.ptTopicList != null) {
                            entity.setPtTopicList(joinTopicIds(commentInfo.ptTopicList));
                        }
                        entity.setLlId(commentInfo.llId);
                        entity.setITopicCount(commentInfo.iTopicCount);
                        entity.setTContent(new Gson().toJson(commentInfo.tContent));
                        entity.setIType(3);
                        entity.topicArray = commentInfo.ptTopicList;
                        entity.askCommentBean = commentInfo.tCommentInfo;
                        entity.askContentBean = commentInfo.tContent;
                        myAskEntities.add(entity);
                    }
                }
            }
            bean.setAskInfos(myAskEntities);
            // Only sequence -1 rewrites the cache; later pages reach the caller but are not
            // stored. Selector 1 clears the whole table, rows of every user included, while any
            // other selector removes only this user's rows whose type equals the selector; for
            // example, selector 3 drops the user's comment rows before the new ones are inserted.
            if (sequence == -1) {
                if (selector == 1L) {
                    getMyAskDao().deleteAll();
                } else {
                    getMyAskDao().queryBuilder().where(MyAskEntityDao.Properties.IType.eq(selector), MyAskEntityDao.Properties.UserName.eq(userName)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                getMyAskDao().insertOrReplaceInTx(myAskEntities);
                // A fresh counter row is built from the response and also attached to the bean, so
                // the caller sees the same numbers that were stored.
                UserAskEntity entity = new UserAskEntity();
                entity.setIFoucsCount(rsp.iFoucsCount);
                entity.setITotalAskCount(rsp.iTotalAskCount);
                entity.setITotalCommentCount(rsp.iTotalCommentCount);
                entity.setITotalLikedCount(rsp.iTotalLikedCount);
                // The counters are stored under userName.
                // queryMyAsks reads them back by the name it is given.
                entity.setPcUserName(userName);
                getUserAskDao().insertOrReplaceInTx(new UserAskEntity[]{ entity });
                bean.setUserAskEntity(entity);
            }
        }
        // When the command list is missing, the bean still carries the counters but has no ask
        // list, and nothing is written to the database.
        return bean;
    }

    /**
     * 话题订阅
     */
    public final void sendFocusOps(int opType, List<AskFocusOpItem> topicOpList, ResultCallback<AskObjectOpResponse> callback) {
        // Only the focus list carries targets here; the ask, comment and topic ids go out as null
        // or zero.
        sendObjectOp(opType, null, 0L, 0L, 0L, 0, topicOpList, callback);
    }

    /**
     * 标注最佳
     */
    public final void markBestAnswer(String llId, long commentId, ResultCallback<AskObjectOpResponse> callback) {
        // Operation type 1 is the case applyObjectOpResult answers by flagging the cached comment
        // notices of that ask.
        sendObjectOp(1, llId, commentId, 0L, 0L, 0, null, callback);
    }

    /**
     * Ask对象操作
     */
    public final void sendObjectOp(int opType, String llId, long commentId, long replyCommentId,
            long topicId, int reportReason, List<AskFocusOpItem> topicOpList, ResultCallback<AskObjectOpResponse> callback) {
        AskObjectOpRequest req = new AskObjectOpRequest();
        req.iOpType = opType;
        req.llId = llId;
        req.iTopicId = topicId;
        req.iCommentId = commentId;
        req.iReplyCommentId = replyCommentId;
        // The client id is "#", the op type, "#", then the string from
        // TimeUtil.getDateTimeMinutes; op 5, for example, gives "#5#" followed by that string.
        req.pcClientId = "#" + opType + "#" + TimeUtil.getDateTimeMinutes();
        req.iReportReason = reportReason;
        // A null or empty list leaves ptFocusOpList and iFocusOpCount at their defaults; otherwise
        // the count equals the copied array length.
        if (topicOpList != null && topicOpList.size() > 0) {
            int size = topicOpList.size();
            req.ptFocusOpList = topicOpList.toArray(new AskFocusOpItem[size]);
            req.iFocusOpCount = size;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskObjectOp, req, new IdentityCallback(callback) {
            @Override
            public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
                AskObjectOpResponse rsp = (AskObjectOpResponse)result;
                // Error code -351 is treated like 0 here, so the local cache is updated for it as
                // well; the response is forwarded whatever the code.
                if (errCode == 0 || errCode == -351) {
                    AskManager.this.applyObjectOpResult(rsp);
                }
                super.onResponse(errCode, errMsg, responseCmdId, rsp);
            }
        });
    }

    /**
     * Reads the op type from the response: 1 sets bBestAnswer on every cached comment notice of
     * that ask, 5 and 6 set or clear the topic's focus flag, and any other type changes nothing
     * locally.
     */
    private void applyObjectOpResult(AskObjectOpResponse rsp) {
        if (rsp == null) {
            return;
        }
        switch ((int) rsp.iOpType) {
            case 1:
                if (rsp != null) {
                    AskBeCommentedEntityDao dao = getBeCommentedDao();
                    List<AskBeCommentedEntity> entities = dao.queryBuilder().where(AskBeCommentedEntityDao.Properties.LlId.eq(rsp.llId)).build().list();
                    if (entities != null && entities.size() > 0) {
                        for (AskBeCommentedEntity entity : entities) {
                            if (entity != null) {
                                entity.setBBestAnswer(true);
                            }
                        }
                        // The flags are changed on the loaded objects, and this single transaction
                        // writes them back; without it the change would not reach the database.
                        dao.insertOrReplaceInTx(entities);
                    }
                }
                break;
            case 5:
                setTopicFocus(rsp, true);
                break;
            case 6:
                setTopicFocus(rsp, false);
                break;
            default:
                break;
        }
    }

    private void setTopicFocus(AskObjectOpResponse rsp, boolean bFocus) {
        AskTopicEntityDao dao = getTopicDao();
        // Matches on topic id alone, so every language row of that topic gets the new flag; when
        // no row matches, an empty list is written.
        List<AskTopicEntity> entities = dao.queryBuilder().where(AskTopicEntityDao.Properties.ITopicId.eq(rsp.iTopicId)).build().list();
        if (entities != null) {
            for (AskTopicEntity entity : entities) {
                entity.setCFoucs(bFocus);
            }
            dao.insertOrReplaceInTx(entities);
        }
    }

    /**
     * 获取问题列表
     */
    public final void loadLine(final int lineSort, int seq, int size, ResultCallback<AskLineResponse> callback) {
        // Always asks for 20 items, with topic id 0 and a null language.
        loadLineFiltered(lineSort, seq, 20, 0L, null, callback);
    }

    public final void loadLineFiltered(final int lineSort, final int seq, int size, long topicId, String lang, ResultCallback<AskLineResponse> callback) {
        AskLineRequest req = new AskLineRequest();
        req.iSortType = lineSort;
        req.iSkip = seq;
        req.iTake = size;
        // The topic id travels in the request's iGameId field.
        req.iGameId = topicId;
        req.pcLang = lang;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskLine, req, new IdentityCallback(callback) {
            @Override
            public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
                AskLineResponse rsp = (AskLineResponse)result;
                if (errCode == 0 && rsp != null) {
                    // Only the reply for skip 0 replaces the cached ask list, and saveAskInfos
                    // clears that list first, so fetching later pages leaves the cached first page
                    // as it is.
                    if (seq == 0) {
                        saveAskInfos(rsp.ptList);
                    }
                }
                super.onResponse(errCode, errMsg, responseCmdId, rsp);
            }
        });
    }

    /**
     * 获取LineSort配置文件
     */
    public final int getSortId() {
        // Sort id 1 is returned when nothing was saved.
        SharedPreferences sp = getAppContext().getSharedPreferences("ask_sort_pref_name", Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getInt("ask_sort_id_key", 1);
        }
        return 1;
    }

    /**
     * 获取精选问题
     */
    public final void loadEliteLine(final int eliteLineSort, final int seq, final int size, ResultCallback<AskEliteLineResponse> callback) {
        AskEliteLineRequest req = new AskEliteLineRequest();
        req.iSkip = seq;
        req.iSortType = eliteLineSort;
        req.iTake = size;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskEliteLine, req, new IdentityCallback(callback) {
            @Override
            public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
                AskEliteLineResponse rsp = (AskEliteLineResponse)result;
                // Only skip 0 is cached, and the page size is passed on as saveEliteInfos' type
                // argument: with size 1 the rows are merged into the table, and with any other
                // size the table is cleared first; size 20, for example, replaces the cached elite
                // list with these 20 items.
                if (errCode == 0 && seq == 0 && rsp != null) {
                    saveEliteInfos(rsp.ptList, size);
                }
                super.onResponse(errCode, errMsg, responseCmdId, rsp);
            }
        });
    }

    private void saveEliteInfos(AskInfo[] ptList, int type) {
        // A null or empty list returns before any delete, so an empty first page keeps the old
        // elite cache.
        if (ptList == null || ptList.length == 0) {
            return;
        }
        AskEliteEntityDao dao = getEliteDao();
        if (type != 1) {
            dao.deleteAll();
        }
        dao.insertOrReplaceInTx(toEliteEntities(ptList));
    }

    /**
     * Returns null for a null array and skips null entries. Only the first comment is kept, as
     * JSON, and only when iCommentCount is above 0; topics become the comma-separated id string.
     */
    public static ArrayList<AskEliteEntity> toEliteEntities(AskInfo[] list) {
        if (list == null) {
            return null;
        }
        ArrayList<AskEliteEntity> entityList = new ArrayList<>();
        for (AskInfo info : list) {
            if (info != null) {
                AskEliteEntity entity = new AskEliteEntity();
                entity.setLlId(info.llId);
                entity.setTContent(new Gson().toJson(info.tContent));
                if (info.iCommentCount > 0) {
                    entity.setTComment(new Gson().toJson(info.ptCommentList[0]));
                }
                entity.setPcUserName(info.pcUserName);
                entity.setPcNickName(info.pcNickName);
                entity.setICreateTime(info.iCreateTime);
                entity.setITotalCommentCount(info.iTotalCommentCount);
                entity.setIContentExCount(info.iContentExCount);
                entity.setPtContentExList(new Gson().toJson(info.ptContentExList));
                entity.setIPrivacyFlag(info.iPrivacyFlag);
                entity.setIRewardPoints(info.iRewardPoints);
                entity.setITopicCount(info.iTopicCount);
                if (info.ptTopicList != null) {
                    entity.setPtTopicList(joinTopicIds(info.ptTopicList));
                }
                entityList.add(entity);
            }
        }
        return entityList;
    }

    /**
     * Package-private, so AskManager$3 can call it. It clears the whole ask table before
     * inserting, so the table ends up holding only the given asks; a null or empty array leaves
     * the cache untouched.
     */
    void saveAskInfos(AskInfo[] infos) {
        if (infos == null || infos.length == 0) {
            return;
        }
        AskEntityDao dao = getAskDao();
        dao.deleteAll();
        ArrayList<AskEntity> list = new ArrayList<>();
        for (AskInfo info : infos) {
            AskEntity entity = new AskEntity();
            entity.setLlId(info.llId);
            entity.setTContent(new Gson().toJson(info.tContent));
            entity.setPtCommentJson(new Gson().toJson(info.ptCommentList));
            entity.setPcUserName(info.pcUserName);
            entity.setPcNickName(info.pcNickName);
            entity.setICreateTime(info.iCreateTime);
            entity.setITotalCommentCount(info.iTotalCommentCount);
            entity.setIContentExCount(info.iContentExCount);
            entity.setPtContentExList(new Gson().toJson(info.ptContentExList));
            entity.setIPrivacyFlag(info.iPrivacyFlag);
            entity.setIRewardPoints(info.iRewardPoints);
            entity.setITopicCount(info.iTopicCount);
            entity.setICommentCount(info.iCommentCount);
            entity.setIIdentityFlag(info.iIdentityFlag);
            // Topic ids are stored and topic names cached only when the count is positive and the
            // array is present; this is what lets queryTopics later resolve the ids to names.
            if (info.iTopicCount > 0 && info.ptTopicList != null) {
                entity.setPtTopicList(joinTopicIds(info.ptTopicList));
                saveTopics(info.ptTopicList);
            }
            list.add(entity);
        }
        dao.insertOrReplaceInTx(list);
    }

    /**
     * Builds the comma-separated id list stored in the entities; for example, ids 12, 34, 56 give
     * "12,34,56". Null entries are skipped, but the separator depends on the index, so a null last
     * entry leaves a trailing comma: 12, null gives "12,". The array must not be null; the callers
     * skip a null one.
     */
    private static String joinTopicIds(AskTopicInfo[] topics) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < topics.length; i++) {
            AskTopicInfo topic = topics[i];
            if (topic != null) {
                sb.append(topic.iTopicId);
                if (i != topics.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes one row per topic and localized name. A topic whose ptList is null gives no rows.
     */
    private void saveTopics(AskTopicInfo[] ptTopicList) {
        if (ptTopicList == null || ptTopicList.length == 0) {
            return;
        }
        ArrayList<AskTopicEntity> entities = new ArrayList<>();
        for (AskTopicInfo info : ptTopicList) {
            if (info.ptList == null) {
                continue;
            }
            for (TopicNameItem nameItem : info.ptList) {
                // Each row copies the topic-wide fields (id, focus, image) together with the name
                // for one language; a nonzero cFoucs byte becomes true.
                AskTopicEntity entity = new AskTopicEntity();
                entity.setITopicId(info.iTopicId);
                entity.setCFoucs(info.cFoucs != 0);
                entity.setPcLang(nameItem.pcLang);
                entity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                entity.setPcTopicName(nameItem.pcTopicName);
                entities.add(entity);
            }
        }
        getTopicDao().insertOrReplaceInTx(entities);
    }

    /**
     * 发表评论
     */
    public static void sendComment(String llId, long iCommentId, long iCommentType, long iPrivacyFlag, String imgUrl, String pics, String pcContent, List<AskImg> form, ResultCallback<AskCommentResponse> callback) {
        // Static: it needs no manager instance and caches nothing, and the reply goes straight
        // through IdentityCallback to the caller. The title and client id are sent as null.
        AskCommentRequest req = new AskCommentRequest();
        req.iCommentId = iCommentId;
        req.iCommentType = iCommentType;
        req.iPrivacyFlag = iPrivacyFlag;
        req.llId = llId;
        req.tCommentContent.pcTitle = null;
        req.pcClientId = null;
        req.tCommentContent.pcContent = pcContent;
        // The image count mirrors the list size and the array is filled in list order; a null list
        // sends count 0 and no array, and an empty list also gives count 0 with no array.
        if (form != null) {
            req.tCommentContent.iImgCount = form.size();
            if (req.tCommentContent.iImgCount > 0) {
                req.tCommentContent.ptImgList = new AskImg[req.tCommentContent.iImgCount];
                for (int i = 0; i < req.tCommentContent.iImgCount; i++) {
                    req.tCommentContent.ptImgList[i] = form.get(i);
                }
            }
        } else {
            req.tCommentContent.iImgCount = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskComment, req, new IdentityCallback(callback));
    }

    /**
     * 发表问题
     */
    public static void postAsk(String llId, long iPrivacyFlag, String imgUrl, String pcContent, List<AskImg> form, ResultCallback<AskExPostResponse> callback) {
        // Packs the content the same way as sendComment but sends it under MM_AskExPost; nothing
        // in the reply is cached here.
        AskExPostRequest req = new AskExPostRequest();
        req.iPrivacyFlag = iPrivacyFlag;
        req.llId = llId;
        req.tContent.pcTitle = null;
        req.tContent.pcContent = pcContent;
        if (form != null) {
            req.tContent.iImgCount = form.size();
            if (req.tContent.iImgCount > 0) {
                req.tContent.ptImgList = new AskImg[req.tContent.iImgCount];
                for (int i = 0; i < req.tContent.iImgCount; i++) {
                    req.tContent.ptImgList[i] = form.get(i);
                }
            }
        } else {
            req.tContent.iImgCount = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskExPost, req, new IdentityCallback(callback));
    }

    /**
     * 搜索问题
     */
    public static void search(String keyword, int skip, int take, ResultCallback<AskSearchResponse> callback) {
        AskSearchRequest req = new AskSearchRequest();
        req.iSkip = skip;
        req.iTake = take;
        // The keyword is wrapped in the request's built-in string field, and skip and take page
        // the results.
        req.tKeyWord.pcBuff = keyword;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskSearch, req, new IdentityCallback(callback));
    }

    /**
     * Each DAO getter fetches its DAO from the ask database session at call time instead of
     * keeping a reference.
     */
    public final AskTopicEntityDao getTopicDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getAskTopicDao();
    }

    public final AskEntityDao getAskDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getAskDao();
    }

    private UserAskEntityDao getUserAskDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getUserAskDao();
    }

    /**
     * 获取话题信息
     */
    public final void loadTopicInfo(final String userName, final long selector, ResultCallback<AskTopicInfoResponse> callback) {
        AskTopicInfoRequest req = new AskTopicInfoRequest();
        req.pcUserName = userName;
        req.iSelector = selector;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskTopicInfo, req, new IdentityCallback(callback) {
            @Override
            public final void onResponse(int errCode, String errMsg, int responseCmdId, Object result) {
                AskTopicInfoResponse rsp = (AskTopicInfoResponse)result;
                // The cache is touched only on error code 0: selector 1 or 2 stores the returned
                // topics, selector 4 updates the language focus flags, and other selectors only
                // forward the response.
                if (errCode == 0) {
                    if (selector == 1 || selector == 2) {
                        AskManager.this.saveTopicInfos(rsp);
                    } else if (selector == 4) {
                        AskManager.this.applyFocusLangs(rsp);
                    }
                }
                super.onResponse(errCode, errMsg, responseCmdId, rsp);
            }
        });
    }

    /**
     * For each topic, writes one row tagged with the app's current language code and pcTopicName,
     * plus one row for each localized name in ptList; a topic with two names, for example, gives
     * three rows, the last two tagged with their own codes. A null or empty topic list writes
     * nothing.
     */
    private void saveTopicInfos(AskTopicInfoResponse rsp) {
        if (rsp == null || rsp.ptTopicList == null || rsp.ptTopicList.length == 0) {
            return;
        }
        List<AskTopicEntity> entities = new ArrayList<>();
        String defaultLang = MingleConfig.getLanguageCode();
        for (AskTopicInfo info : rsp.ptTopicList) {
            AskTopicEntity entity = new AskTopicEntity();
            entity.setITopicId(info.iTopicId);
            entity.setCFoucs(info.cFoucs != 0);
            entity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
            entity.setPcTopicName(info.pcTopicName);
            entity.setPcLang(defaultLang);
            entities.add(entity);
            if (info.ptList != null && info.ptList.length > 0) {
                for (TopicNameItem nameItem : info.ptList) {
                    AskTopicEntity subEntity = new AskTopicEntity();
                    subEntity.setITopicId(info.iTopicId);
                    subEntity.setCFoucs(info.cFoucs != 0);
                    subEntity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                    subEntity.setPcTopicName(nameItem.pcTopicName);
                    subEntity.setPcLang(nameItem.pcLang);
                    entities.add(subEntity);
                }
            }
        }
        getTopicDao().insertOrReplaceInTx(entities);
    }

    /**
     * 上传文件
     */
    public Map<String, String> sessionIds = new android.support.v4.util.ArrayMap<>();
    /**
     * A path already in the map reuses its session id, so repeat uploads of the same file report
     * under the first id; a new path gets "#", the path, "#" and the TimeUtil string as its id.
     */
    public final void shareAsk(String msgPath, String fileType) {
        String sessionId = null;
        if (sessionIds.containsValue(msgPath)) {
            Iterator<String> iterator = sessionIds.keySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // If the scan finds no key mapping to the path, an empty session id is used.
                    sessionId = "";
                    break;
                }
                String key = iterator.next();
                if (sessionIds.get(key).equals(msgPath)) {
                    sessionId = key;
                    break;
                }
            }
        } else {
            sessionId = "#" + msgPath + "#" + TimeUtil.getDateTimeMinutes();
            sessionIds.put(sessionId, msgPath);
        }
        WebProxyManager.uploadImage(sessionId, msgPath, fileType, null, 2, 2);
    }

    /**
     * 文件地址返回后通知监听者
     */
    public final void notifyUrlReady(final int status, final String sessionId, final String strUrl, final String strPicUrl) {
        // Session ids not present in sessionIds are ignored; known ones are reported together with
        // the file path they were registered under.
        if (sessionIds.containsKey(sessionId)) {
            final String msgPath = sessionIds.get(sessionId);
            // Listeners are reached through dispatchToListeners with an AsyncCallbackTask, and
            // each one is cast to MiscCallbackAdapter.
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public final void notifyListener(CallbackMarker listener) throws Exception {
                    ((MiscCallbackAdapter)listener).onResult(status, sessionId, msgPath, strUrl, strPicUrl);
                }
            });
        }
    }

    public final AskBeCommentedEntityDao getBeCommentedDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getAskBeCommentedDao();
    }

    /**
     * True when at least one cached comment notice has both this ask id and this comment id;
     * parseAskXml uses it to skip duplicates.
     */
    public final boolean isCommented(String llId, long commentId) {
        WhereCondition llIdCondition = AskBeCommentedEntityDao.Properties.LlId.eq(llId);
        WhereCondition commentIdCondition = AskBeCommentedEntityDao.Properties.LCommentId.eq(commentId);
        List<AskBeCommentedEntity> entities = getBeCommentedDao().queryBuilder()
                .where(llIdCondition, commentIdCondition)
                .build()
                .list();
        return entities != null && entities.size() != 0;
    }

    public final void parseAskXml(String msgPath) {
        if (TextUtils.isEmpty(msgPath)) {
            return;
        }
        XmlParser.parseXml(msgPath, new XmlTagHandler() {
            @Override
            public final void onParserStartTag(XmlAttributes attributes) {
                super.onParserStartTag(attributes);
                String tag = attributes.getName();
                AskBeCommentedEntity entity = new AskBeCommentedEntity();
                // Only start tags named askmsg, in any letter case, produce a notice; the entity
                // built for other tags is discarded.
                if (!TextUtils.isEmpty(tag) && "askmsg".equalsIgnoreCase(tag)) {
                    String llId = attributes.getAttributeValue("", "id");
                    entity.setLlId(llId);
                    entity.setStrTitle(attributes.getAttributeValue("", "content"));
                    // The commentid, privacyflag, commenttime and bestcommentid values go through
                    // Long.parseLong, which throws NumberFormatException when a value is null or
                    // not a number.
                    long commentId = Long.parseLong(attributes.getAttributeValue("", "commentid"));
                    entity.setLCommentId(commentId);
                    entity.setStrCommentUserName(attributes.getAttributeValue("", "commentusername"));
                    entity.setStrCommentNickName(attributes.getAttributeValue("", "commentnickname"));
                    entity.setStrComment(attributes.getAttributeValue("", "commentcontent"));
                    entity.setIPrivacyFlag(Long.parseLong(attributes.getAttributeValue("", "privacyflag")));
                    entity.setPcCommentSmallHeadImg(attributes.getAttributeValue("", "smallheadimg"));
                    String commentTime = attributes.getAttributeValue("", "commenttime");
                    entity.setLCommentTime(Long.parseLong(commentTime));
                    long bestCommentId = Long.parseLong(attributes.getAttributeValue("", "bestcommentid"));
                    // Any nonzero bestcommentid sets bBestAnswer: 0 gives false, and 17, for
                    // example, gives true.
                    entity.setBBestAnswer(bestCommentId != 0);
                    // The duplicate check keeps a re-parsed message from being stored twice and
                    // from raising the new-message count again.
                    if (!isCommented(llId, commentId)) {
                        getBeCommentedDao().insertOrReplaceInTx(new AskBeCommentedEntity[] { entity });
                        RecentMsgModule recentMsgModule = core.getRecentMsgModule();
                        long timeStamp = ValueUtils.parseLong(commentTime);
                        // All ask notices share the one recent-message entry of chat type 4. It is
                        // created when absent, its new count grows by one per stored notice, its
                        // content is cleared, and its timestamp is set to the comment time; three
                        // new comments, for example, raise a count of 0 to 3.
                        RecentMsg recentMsg = recentMsgModule.getRecentMsgByChatType(4);
                        if (recentMsg == null) {
                            recentMsg = new RecentMsg();
                        }
                        recentMsg.setNewCount(recentMsg.getNewCount() + 1);
                        recentMsg.setContent("");
                        recentMsg.setTimeStamp(timeStamp);
                        recentMsg.setChatType(4);
                        recentMsgModule.getRecentMsgDao().insertOrReplace(recentMsg);
                        recentMsgModule.refreshRecentMsgs(false);
                    }
                }
            }
        });
    }

    /**
     * Ask的语言设置列表
     */
    public final void saveLanguages(List<AskLanguageEntity> langList) {
        // The old rows are read before deleteAll, because their focus flags are copied onto the
        // incoming entries with the same strLangKey; a language missing from the old list keeps
        // the focus flag it arrived with.
        List<AskLanguageEntity> entityArray = getLanguageDao().loadAll();
        AskLanguageEntityDao languageEntityDao = getLanguageDao();
        languageEntityDao.deleteAll();
        for (AskLanguageEntity entity : langList) {
            if (entity != null) {
                for (AskLanguageEntity oldEntity : entityArray) {
                    if (entity.getStrLangKey().equals(oldEntity.getStrLangKey())) {
                        entity.setBFocus(oldEntity.getBFocus());
                        break;
                    }
                }
            }
        }
        languageEntityDao.insertOrReplaceInTx(langList);
    }

    private AskLanguageEntityDao getLanguageDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getAskLanguageDao();
    }

    public final List<AskLanguageEntity> loadLanguages() {
        return getLanguageDao().loadAll();
    }

    /**
     * A zero iFocusLangCount returns early and leaves every flag as it was. Otherwise each cached
     * language is focused exactly when its key appears in ptFocusLangList and unfocused when it
     * does not, and all rows are rewritten; for example, keys A, B and C with the list [B] leave
     * only B focused.
     */
    public final void applyFocusLangs(AskTopicInfoResponse res) {
        if (res == null || res.iFocusLangCount == 0) {
            return;
        }
        List<AskLanguageEntity> entityArray = getLanguageDao().loadAll();
        for (AskLanguageEntity entity : entityArray) {
            if (entity != null) {
                boolean bnext = false;
                for (SKBuiltinString_t value : res.ptFocusLangList) {
                    if (entity.getStrLangKey().equals(value.pcBuff)) {
                        bnext = true;
                        break;
                    }
                }
                if (bnext) {
                    entity.setBFocus(true);
                } else {
                    entity.setBFocus(false);
                }
            }
        }
        getLanguageDao().insertOrReplaceInTx(entityArray);
    }

    /**
     * 获取Ask精选列表
     */
    public final List<AskEliteEntity> loadElites() {
        // Returns the cached elite rows as saveEliteInfos wrote them; the JSON columns are not
        // parsed here.
        return getEliteDao().loadAll();
    }

    private AskEliteEntityDao getEliteDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getAskEliteDao();
    }

    /**
     * Ask详情-评论列表
     */
    public static void loadAskComments(final String llID, long sequence, ResultCallback<GetAskCommentPageResponse> callback) {
        // Static and uncached: the reply goes straight to the caller's callback, and the sequence
        // is sent as the skip count.
        GetAskCommentPageRequest req = new GetAskCommentPageRequest();
        req.llId = llID;
        req.iSkip = sequence;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskCommentPage, req, new IdentityCallback(callback));
    }

    /**
     * Ask详情-回复评论列表
     */
    public static void loadReplyComments(final String llID, long commentId, long sequence, ResultCallback<GetAskReplyCommentPageResponse> callback) {
        // Pages the replies under one comment of the ask, again sending the sequence as the skip
        // count; nothing is cached.
        GetAskReplyCommentPageRequest req = new GetAskReplyCommentPageRequest();
        req.llId = llID;
        req.iCommentId = commentId;
        req.iSkip = sequence;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskReplyCommentPage, req, new IdentityCallback(callback));
    }

    public final MyAskEntityDao getMyAskDao() {
        return core.getSystemModule().askDbModule.getDaoSession().getMyAskDao();
    }

    /**
     * 用户所有提问
     */
    public final MyAskAndReplyBean queryMyAsks(String username, int selector) {
        MyAskAndReplyBean bean = new MyAskAndReplyBean();
        // The bean reports new sequence -1 and continue 0 whatever the cache holds, and echoes the
        // selector.
        bean.setiNewSequence(-1L);
        bean.setiContinue(0L);
        bean.setiSelector(selector);
        // greenDAO's unique() expects at most one counter row per user name; when there is none,
        // the bean's counter entity is null.
        UserAskEntity enetity = getUserAskDao().queryBuilder().where(UserAskEntityDao.Properties.PcUserName.eq(username)).build().unique();
        List<MyAskEntity> myAskEntities;
        // Selector 1 returns every cached row, whatever its user or type, which matches
        // buildUserPageBean clearing the whole table for selector 1; other selectors filter on
        // type and user.
        if (selector == 1) {
            myAskEntities = getMyAskDao().queryBuilder().build().list();
        } else {
            myAskEntities = getMyAskDao().queryBuilder()
                    .where(MyAskEntityDao.Properties.IType.eq(selector), MyAskEntityDao.Properties.UserName.eq(username))
                    .build()
                    .list();
        }
        // Rebuilds the transient fields from the JSON columns; an empty column is skipped and
        // leaves its field as loaded.
        for (MyAskEntity entity : myAskEntities) {
            if (entity != null) {
                String json = entity.getTContent();
                if (!TextUtils.isEmpty(json)) {
                    entity.askContentBean = new Gson().fromJson(json, AskContent.class);
                }
                json = entity.getPtTopicList();
                if (!TextUtils.isEmpty(json)) {
                    // Ids are resolved through queryTopics in the current language, so a topic
                    // with no cached row in that language is missing from topicArray.
                    List<AskTopicInfo> topicInfos = queryTopics(json);
                    entity.topicArray = topicInfos.toArray(new AskTopicInfo[topicInfos.size()]);
                }
                json = entity.getPtContentExList();
                if (!TextUtils.isEmpty(json)) {
                    entity.askContentArray = new Gson().fromJson(json, AskContent[].class);
                }
                json = entity.getPtCommentJson();
                if (!TextUtils.isEmpty(json)) {
                    entity.askCommentBean = new Gson().fromJson(json, AskCommentInfo.class);
                }
            }
        }
        bean.setAskInfos(myAskEntities);
        bean.setUserAskEntity(enetity);
        return bean;
    }

    /**
     * Called from AskManager$1 after a successful post. It stores the new ask as a type-2 row
     * under the account module's user name, so the row shows up in queryMyAsks for selector 2; the
     * topic ids are joined with commas, and {4, 9}, for example, gives "4,9".
     */
    void savePostResult(AskPostResponse rsp) {
        if (rsp != null) {
            MyAskEntity myAskEntity = new MyAskEntity();
            myAskEntity.setLlId(rsp.llId);
            myAskEntity.setUserName(CoreModuleHolder.getInstance().getAccountModule().getUserName());
            myAskEntity.setICreateTime(rsp.iCreateTime);
            myAskEntity.setTContent(new Gson().toJson(rsp.tContent));
            myAskEntity.setITopicCount(rsp.iTopicCount);
            myAskEntity.setIType(2);
            if (rsp.piTopicList != null && rsp.piTopicList.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < rsp.piTopicList.length; i++) {
                    sb.append(rsp.piTopicList[i]);
                    if (i != rsp.piTopicList.length - 1) {
                        sb.append(",");
                    }
                }
                myAskEntity.setPtTopicList(sb.toString());
            }
            getMyAskDao().insertOrReplaceInTx(new MyAskEntity[]{ myAskEntity });
        }
    }

    public final List<AskTopicInfo> queryTopics(String ids) {
        String defaultLang = MingleConfig.getLanguageCode();
        List<Long> topicIds = new ArrayList<>();
        // Blank pieces are skipped, so a trailing comma from joinTopicIds is tolerated: "12,"
        // gives [12]. A piece that is not a number makes Long.parseLong throw.
        for (String id : ids.split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                topicIds.add(Long.parseLong(id.trim()));
            }
        }
        // Only rows in the current language code match, so each result carries that language's
        // name along with id, focus and image.
        List<AskTopicEntity> entities = getTopicDao().queryBuilder()
                .where(AskTopicEntityDao.Properties.PcLang.eq(defaultLang),
                        AskTopicEntityDao.Properties.ITopicId.in(topicIds)).build().list();
        List<AskTopicInfo> topicList = new ArrayList<>();
        for (AskTopicEntity entity : entities) {
            AskTopicInfo info = new AskTopicInfo();
            info.iTopicId = entity.getITopicId();
            // cFoucs is rebuilt as byte 1 for focused and 0 otherwise, the inverse of the nonzero
            // test used when saving.
            info.cFoucs = entity.getCFoucs() ? Byte.valueOf("1") : Byte.valueOf("0");
            info.pcSmallGameHeadImg = entity.getPcSmallGameHeadImg();
            info.pcTopicName = entity.getPcTopicName();
            topicList.add(info);
        }
        return topicList;
    }
}
