/*
 * Stores the user's collections of chat messages, moments and resources in a local greenDAO
 * database, and exchanges them with the server. Request methods fill Add, Mod, BatchMod and Get
 * requests and send them through ApiManager with a callback object that receives this module.
 * parseCollectionInfos turns server CollectionInfo records into CollectionBean rows,
 * CollectionItem rows and saved moments, and saveCollectionInfos writes them to the database.
 * Query methods read beans and items back, attach moments and pick preview items for lists and
 * searches. Forwarding methods turn stored data into a ChatMsg, store it and queue it on the task
 * scheduler, using the offline error code when not logged in. Sync figures live in preference keys
 * for each user, and the stored update time only moves forward.
 */
package app.collection;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.model.CollectionChildItem;
import com.syvitia.android.im.core.model.CollectionInfo;
import com.syvitia.android.im.core.model.ModTagItem;
import com.syvitia.android.im.core.model.NewContentItem;
import com.syvitia.android.im.core.model.NewContentSnsComment;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleCollectionInfo;
import com.syvitia.android.im.core.model.SimpleCollectionReq;
import com.syvitia.android.im.core.model.SimpleUserInfo;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.model.SnsReferObject;
import com.syvitia.android.im.core.request.AddCollectionReq;
import com.syvitia.android.im.core.request.BatchGetSimpleCollectionInfoRequest;
import com.syvitia.android.im.core.request.BatchModCollectionReq;
import com.syvitia.android.im.core.request.GetCollectionListReq;
import com.syvitia.android.im.core.request.GetCollectionReq;
import com.syvitia.android.im.core.request.GetUserTagListReq;
import com.syvitia.android.im.core.request.ModCollectionReq;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchGetSimpleCollectionInfoResponse;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.android.im.core.response.GetCollectionResp;
import com.syvitia.android.im.core.response.GetUserTagListResponse;
import com.syvitia.android.im.core.response.ModCollectionResp;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.module.chat.model.ShareMomentBeanForXml;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;

import app.presenter.CallbackPresenter;
import app.presenter.PresenterBase;
import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.XmlUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import com.syvitia.util2.RegexUtil;
import app.resources.strings.ExtendedCoreFacade;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.task.listener.ListenerTask;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.LanguageUtil;
import android.util.LruCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends CallbackPresenter: the inherited host supplies DAO sessions, config, the command queue,
 * the task scheduler and login state, and notifyCallbacks delivers ListenerTask results to
 * listeners.
 */
public class CollectionModule extends CallbackPresenter {
    /**
     * android.util.LruCache counts each entry as one by default, so this map holds at most 100
     * strings and evicts the least recently used one.
     */
    public LruCache<String, String> textCache = new LruCache<>(100);
    /**
     * Shared moment helper: it builds moments from decoded server objects, appends local show
     * types, inserts comments and saves moments. parseNewContent, parseCollectionInfos and
     * updateSimpleCollectionInfos all write through it.
     */
    public MomentDataManager momentHelper = new MomentDataManager();

    /**
     * Profile taken from a CollectionInfo's ptAboutUserList. parseCollectionInfos maps these by
     * user name, so beans and child items can copy the nickname and head image of their source
     * user.
     */
    class SourceUserInfo {
        public String headImg;
        public String nickname;
        public String username;

        public SourceUserInfo(String username, String nickname, String headImg) {
            this.username = username;
            this.nickname = nickname;
            this.headImg = headImg;
        }
    }

    /**
     * Static bridges let callbacks and tasks in this package reach module members through a module
     * reference; each passes its arguments on unchanged.
     */
    public static void callSaveSyncInfo(CollectionModule module, long updateTime, long constSpace, long totalSpace) {
        module.saveSyncInfo(updateTime, constSpace, totalSpace);
    }

    /**
     * coreOf, coreFor, coreIn and coreFrom are interchangeable: all four return the same inherited
     * host.
     */
    public static ExtendedCoreFacade coreOf(CollectionModule module) {
        return module.host;
    }

    public static ExtendedCoreFacade coreFor(CollectionModule module) {
        return module.host;
    }

    public static ExtendedCoreFacade coreIn(CollectionModule module) {
        return module.host;
    }

    public static ExtendedCoreFacade coreFrom(CollectionModule module) {
        return module.host;
    }

    /**
     * dispatchTask and postTask make the same call; both hand the task straight to
     * notifyCallbacks.
     */
    public static void dispatchTask(CollectionModule module, ListenerTask task) {
        module.notifyCallbacks(task);
    }

    public static void postTask(CollectionModule module, ListenerTask task) {
        module.notifyCallbacks(task);
    }

    public static void callShareMoment(CollectionModule module, CollectionBean collectionBean, String forwardTarget) {
        module.shareMoment(collectionBean, forwardTarget);
    }

    /**
     * Returns the last CollectionInfo of the array, or null for null or empty input; see
     * saveCollectionInfos.
     */
    public static CollectionInfo callSaveCollectionInfos(CollectionModule module, CollectionInfo[] collectionInfoArr) {
        return module.saveCollectionInfos(collectionInfoArr);
    }

    public static void callUpdateTag(CollectionModule module, long collectionId, String tagContent) {
        module.updateTag(collectionId, tagContent);
    }

    public static void callDeleteCollection(CollectionModule module, long collectionId) {
        module.deleteCollectionById(collectionId);
    }

    public static void callAppendTags(CollectionModule module, long collectionId, List tags) {
        module.appendTags(collectionId, tags);
    }

    /** True when the text is an http(s) address that the URL check accepts. */
    public static boolean isLinkText(String text) {
        if (!TextUtils.isEmpty(text) && (text.startsWith("http://") || text.startsWith("https://"))) {
            return RegexUtil.isUrl(text);
        }
        return false;
    }

    /**
     * Re-sends an existing message under its own client message id, so no new message is built or
     * stored. It is queued with the sender's result code, or with the offline error code when the
     * group manager reports no login.
     */
    public ChatMsg resendMsg(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return null;
        }
        String userName = host.getCommandQueue().getUserName();
        String accountId = String.valueOf(chatMsg.getAccountId());
        // buildForwardMsg puts the collection id in the account id field. So for collection
        // messages this passes the same value that forwardCollection passes as the third sendMsg
        // argument.
        int enqueueSend = host.getGroupManager().isLogined() ? CoreProvider.getInstance().getTaskScheduler().sendMsg(133, userName, chatMsg.getChatFriend(), accountId, chatMsg.getClientMsgID(), "", 0, "", "") : host.getTaskScheduler().getOfflineErrorCode();
        host.getTaskScheduler().queueMsg(chatMsg, enqueueSend);
        return chatMsg;
    }

    /**
     * Returns the first bean whose MomentId matches, or null. No order is set, so with several
     * matches the pick follows query order.
     */
    public CollectionBean getCollectionByMomentId(String momentId) {
        QueryBuilder<CollectionBean> queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        queryBuilder.where(CollectionBeanDao.Properties.MomentId.eq(momentId));
        List<CollectionBean> list = queryBuilder.build().list();
        if (list.size() > 0) {
            CollectionBean collectionBean = list.get(0);
            if (collectionBean != null) {
                return collectionBean;
            }
        }
        return null;
    }

    /**
     * Forwards a copy of a stored chat message to another conversation under a fresh
     * IGG_COLLECTION key built from the current milliseconds.
     */
    public ChatMsg forwardChatMsg(ChatMsg chatMsg, String forwardTarget) {
        if (chatMsg == null) {
            return null;
        }
        String userName = host.getCommandQueue().getUserName();
        String accountId = String.valueOf(chatMsg.getAccountId());
        String msgKey = ChatMsgUtil.buildMsgKey("IGG_COLLECTION", userName, forwardTarget, TimeUtils.currentMillis());
        // The copy keeps type, file path, length, md5, account id, ext and both reserve strings.
        // The user and nickname pairs that buildForwardMsg writes for type-5 collections are
        // therefore carried over.
        ChatMsg msg = MessageHelper.getInstance().createMsg(msgKey, TimeUtils.currentSeconds(), chatMsg.getMsgType().intValue(), forwardTarget, accountId, chatMsg.getFilePath(), false);
        msg.setLength(chatMsg.getLength());
        msg.setMd5(chatMsg.getMd5());
        msg.setAccountId(chatMsg.getAccountId());
        msg.setExt(chatMsg.getExt());
        msg.setResereStr1(chatMsg.getResereStr1());
        msg.setResereStr2(chatMsg.getResereStr2());
        msg.setCopyEnable(true);
        msg.setGroupMemberName(userName);
        // The copy is stored before sending, so the queued message already exists locally.
        // queueMsg runs whether the send started or the offline code was used.
        host.getConfig().insertMsg(msg, false);
        int enqueueSend;
        if (host.getGroupManager().isLogined()) {
            enqueueSend = CoreProvider.getInstance().getTaskScheduler().sendMsg(133, userName, forwardTarget, accountId, msgKey, "", 0, "", "");
        } else {
            enqueueSend = host.getTaskScheduler().getOfflineErrorCode();
        }
        host.getTaskScheduler().queueMsg(msg, enqueueSend);
        return msg;
    }

    /**
     * Forwards a stored collection to forwardTarget as a chat message. Type-2 collections and
     * collections without items return null before anything is sent. A non-empty clientMsgId is
     * reused as the message key, which lets a caller refer to a message it has already stored.
     */
    public ChatMsg forwardCollection(String clientMsgId, CollectionBean collectionBean, String forwardTarget, boolean useStoredMsg) {
        if (collectionBean == null || collectionBean.getICollectionType().longValue() == 2) {
            return null;
        }
        String userName = host.getCommandQueue().getUserName();
        String msgKey = TextUtils.isEmpty(clientMsgId) ? ChatMsgUtil.buildMsgKey("IGG_COLLECTION", userName, forwardTarget, TimeUtils.currentMillis()) : clientMsgId;
        String collectionId = String.valueOf(collectionBean.getICollectionId());
        // Items come back oldest first, so the message is built from the earliest-created item.
        List<CollectionItem> itemsByCollectionId = getItemsByCollectionId(collectionBean.getICollectionId());
        if (itemsByCollectionId == null || itemsByCollectionId.size() == 0) {
            return null;
        }
        ChatMsg msg;
        CollectionItem collectionItem = itemsByCollectionId.get(0);
        // When useStoredMsg is true, the message comes from config.createMsg and is not saved here.
        // When useStoredMsg is false, it is built from the earliest item and saved before queuing.
        if (useStoredMsg) {
            msg = host.getConfig().getMsgByClientId(forwardTarget, msgKey);
        } else {
            msg = buildForwardMsg(msgKey, collectionBean, forwardTarget, userName, collectionItem);
            host.getConfig().insertMsg(msg, false);
        }
        // Only the stored-message path can produce null here. buildForwardMsg returns null only
        // for type 2, and type 2 was rejected above.
        if (msg == null) {
            return null;
        }
        int enqueueSend;
        if (host.getGroupManager().isLogined()) {
            enqueueSend = CoreProvider.getInstance().getTaskScheduler().sendMsg(133, userName, forwardTarget, collectionId, msgKey, "", 0, "", "");
        } else {
            enqueueSend = host.getTaskScheduler().getOfflineErrorCode();
        }
        host.getTaskScheduler().queueMsg(msg, enqueueSend);
        return msg;
    }

    /**
     * unique() returns null when no bean has this id; greenDAO throws if more than one row
     * matches.
     */
    public CollectionBean getCollectionBean(Long collectionId) {
        QueryBuilder<CollectionBean> queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        queryBuilder.where(CollectionBeanDao.Properties.ICollectionId.eq(collectionId));
        return queryBuilder.build().unique();
    }

    /**
     * Returns only items of collection type 1, and no order is set.
     */
    public List<CollectionItem> getItemsByType(Long collectionId) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.ICollectionType.eq(Integer.valueOf(1)), CollectionItemDao.Properties.ICollectionId.eq(collectionId));
        return queryBuilder.build().list();
    }

    /**
     * The types go into an IN clause, so any number of values works; results are oldest first by
     * create time. The preview builders call this with 1 and 3 to find media items.
     */
    public final List<CollectionItem> getItemsByTypes(Long collectionId, Object... types) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.ICollectionId.eq(collectionId), CollectionItemDao.Properties.ICollectionType.in(types));
        queryBuilder.orderAsc(CollectionItemDao.Properties.ICreateTime);
        return queryBuilder.build().list();
    }

    /** Whether a collected item already holds this GIF (as its file url). */
    public boolean isGifCollected(String gifUrl) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.FileUrl.eq(gifUrl));
        // Counts rows instead of loading them. An item in any collection with exactly this file
        // url counts.
        return queryBuilder.buildCount().count() > 0;
    }

    public CollectionItem getItemById(int id) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.Id.eq(Integer.valueOf(id)));
        return queryBuilder.build().unique();
    }

    /**
     * Oldest first by create time. forwardCollection and the preview builders rely on index 0
     * being the earliest item.
     */
    public List<CollectionItem> getItemsByCollectionId(long collectionId) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.ICollectionId.eq(Long.valueOf(collectionId)));
        queryBuilder.orderAsc(CollectionItemDao.Properties.ICreateTime);
        return queryBuilder.build().list();
    }

    /**
     * The response goes to UserTagListCallback, which gets this module and the holder.
     */
    public void getUserTags(CacheHolder<GetUserTagListResponse> cacheHolder) {
        GetUserTagListReq getUserTagListReq = new GetUserTagListReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserTagList, getUserTagListReq, new UserTagListCallback(this, cacheHolder));
    }

    public List<CollectionTag> getAllTags() {
        return host.getAccountManager().getDaoSession().getCollectionTagDao().loadAll();
    }

    /**
     * saveTags only inserts or replaces, so stored tags that are missing from a new list remain
     * unless this runs first.
     */
    public void clearTags() {
        host.getAccountManager().getDaoSession().getCollectionTagDao().deleteAll();
    }

    /**
     * Null or empty input writes nothing. Each tag becomes a new CollectionTag with only its
     * content set, and all of them are written in one transaction.
     */
    public void saveTags(List<String> tags) {
        if (tags != null && tags.size() != 0) {
            AbstractDao collectionTagDao = host.getAccountManager().getDaoSession().getCollectionTagDao();
            List collectionTags = new ArrayList();
            for (String tag : tags) {
                CollectionTag collectionTag = new CollectionTag();
                collectionTag.setTagContent(tag);
                collectionTags.add(collectionTag);
            }
            collectionTagDao.insertOrReplaceInTx(collectionTags);
        }
    }

    /**
     * Loads the bean's moment by MomentId, then the moment it refers to, into the transient
     * mMoment and sourceMoment fields. mMoment is overwritten even when the lookup returns null.
     * Beans without a MomentId are left untouched.
     */
    public final void attachMoment(CollectionBean collectionBean) {
        if (collectionBean != null && !TextUtils.isEmpty(collectionBean.getMomentId())) {
            Moment moment = CoreProvider.getInstance().getFriendManager().getMomentStore().getMomentByIdFull(collectionBean.getMomentId());
            collectionBean.mMoment = moment;
            if (moment != null && !TextUtils.isEmpty(moment.getIReferId())) {
                Moment sourceMoment = CoreProvider.getInstance().getFriendManager().getMomentStore().getMomentByIdFull(moment.getIReferId());
                collectionBean.mMoment.sourceMoment = sourceMoment;
            }
        }
    }

    /**
     * Lists beans with the newest update first, each with up to two preview items, and drops beans
     * that have no items. Each bean costs two item queries.
     */
    public List<CollectionBean> getCollectionsWithPreview(boolean onlySendable, boolean skipType13) {
        QueryBuilder<CollectionBean> queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        Query<CollectionBean> query;
        if (onlySendable) {
            // When onlySendable is set, type-2 beans are excluded. The list is always sorted newest
            // update first.
            queryBuilder.where(CollectionBeanDao.Properties.ICollectionType.notEq(Integer.valueOf(2)));
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            query = queryBuilder.build();
        } else {
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            query = queryBuilder.build();
        }
        List<CollectionBean> list = query.list();
        List<CollectionBean> result = new ArrayList<>();
        for (CollectionBean collectionBean : list) {
            if (collectionBean != null) {
                List<CollectionItem> mediaItems = getItemsByTypes(collectionBean.getICollectionId(), Integer.valueOf(1), Integer.valueOf(3));
                List<CollectionItem> itemsByCollectionId = getItemsByCollectionId(collectionBean.getICollectionId());
                if (itemsByCollectionId.size() > 0) {
                    // Preview example: items A (text, oldest) and B (image). The first media item,
                    // B, becomes item1, and because it is not the oldest, A becomes item2. If B is
                    // oldest and text C comes next, item1 is B and item2 is C.
                    if (mediaItems.size() > 0) {
                        collectionBean.item1 = mediaItems.get(0);
                    }
                    CollectionItem collectionItem = itemsByCollectionId.get(0);
                    if (collectionBean.item1 == null || collectionBean.item1.getId().equals(collectionItem.getId())) {
                        collectionBean.item1 = itemsByCollectionId.get(0);
                        if (itemsByCollectionId.size() > 1) {
                            collectionBean.item2 = itemsByCollectionId.get(1);
                        }
                    } else {
                        collectionBean.item2 = collectionItem;
                    }
                    // When skipType13 is set, type-13 beans are left out.
                    if (!skipType13 || collectionBean.getICollectionType().longValue() != 13) {
                        result.add(collectionBean);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the same listing and preview rules as getCollectionsWithPreview. In addition, type-11
     * beans are always dropped, moments are attached, and the type 12/13 test below picks one of
     * two disjoint sets.
     */
    public List<CollectionBean> getCollectionsForDisplay(boolean onlySendable, boolean skipType13, boolean onlyType12And13) {
        QueryBuilder<CollectionBean> queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        Query<CollectionBean> query;
        if (onlySendable) {
            queryBuilder.where(CollectionBeanDao.Properties.ICollectionType.notEq(Integer.valueOf(2)));
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            query = queryBuilder.build();
        } else {
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            query = queryBuilder.build();
        }
        List<CollectionBean> list = query.list();
        List<CollectionBean> result = new ArrayList<>();
        new Gson();
        for (CollectionBean collectionBean : list) {
            if (collectionBean != null) {
                List<CollectionItem> mediaItems = getItemsByTypes(collectionBean.getICollectionId(), Integer.valueOf(1), Integer.valueOf(3));
                List<CollectionItem> itemsByCollectionId = getItemsByCollectionId(collectionBean.getICollectionId());
                if (itemsByCollectionId.size() > 0) {
                    if (mediaItems.size() > 0) {
                        collectionBean.item1 = mediaItems.get(0);
                    }
                    CollectionItem collectionItem = itemsByCollectionId.get(0);
                    if (collectionBean.item1 == null || collectionBean.item1.getId().equals(collectionItem.getId())) {
                        collectionBean.item1 = itemsByCollectionId.get(0);
                        if (itemsByCollectionId.size() > 1) {
                            collectionBean.item2 = itemsByCollectionId.get(1);
                        }
                    } else {
                        collectionBean.item2 = collectionItem;
                    }
                    if (!skipType13 || collectionBean.getICollectionType().longValue() != 13) {
                        if (collectionBean.getICollectionType().longValue() != 11) {
                            // attachMoment runs for every bean that reaches here, before the 12/13
                            // test, so beans dropped by that test still have their moment loaded.
                            attachMoment(collectionBean);
                            Moment mMoment = collectionBean.mMoment;
                            if (mMoment != null) {
                                try {
                                    // The translation cache key is the moment id followed by the
                                    // locale's language code; when nothing is cached, the moment's
                                    // translation is cleared. A JsonSyntaxException is swallowed
                                    // here, and the bean still goes on to the listing test.
                                    String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
                                    if (TextUtils.isEmpty(CoreProvider.getInstance().getFriendManager().getTranslationCache(mMoment.getMomentId() + language))) {
                                        collectionBean.mMoment.setTranslation("", false, false);
                                    }
                                } catch (JsonSyntaxException e) {
                                }
                            }
                            // With onlyType12And13, only types 12 and 13 are kept. Without
                            // onlyType12And13, every type except 12 and 13 is kept. Example: with
                            // onlyType12And13 false a type-0 bean is listed and a type-12 bean is
                            // not.
                            if (!onlyType12And13 || collectionBean.getICollectionType().longValue() != 12 && collectionBean.getICollectionType().longValue() != 13) {
                                if (!onlyType12And13 && collectionBean.getICollectionType().longValue() != 12 && collectionBean.getICollectionType().longValue() != 13) {
                                    result.add(collectionBean);
                                }
                            } else {
                                result.add(collectionBean);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Searches collections for a keyword across item text, moment text and tags. The keyword is
     * placed between % wildcards in LIKE patterns, so any % or _ inside it also acts as a
     * wildcard.
     */
    public List<CollectionBean> searchByKeyword(String keyword) {
        QueryBuilder queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.TxtContent.like("%" + keyword + "%"));
        List matchedItems = queryBuilder.build().list();
        AbstractDao momentDao = host.getAccountManager().getSnsDaoSession().getMomentDao();
        WhereCondition contentLike = MomentDao.Properties.Content.like("%" + keyword + "%");
        WhereCondition titleLike = MomentDao.Properties.PcTitle.like("%" + keyword + "%");
        // These XmlContent patterns have no leading %. They match only when the whole XML value
        // starts with the opening tag and ends with the tag name, e.g. "<bold>... key ...</bold>".
        WhereCondition contectLike = MomentDao.Properties.XmlContent.like("<contect>%" + keyword + "%contect>");
        WhereCondition boldLike = MomentDao.Properties.XmlContent.like("<bold>%" + keyword + "%bold>");
        WhereCondition italicLike = MomentDao.Properties.XmlContent.like("<italic>%" + keyword + "%italic>");
        WhereCondition headLike = MomentDao.Properties.XmlContent.like("<head>%" + keyword + "%head>");
        // Only moments whose local show type contains 7 are searched. parseNewContent passes "7"
        // when it appends the show type of refer moments.
        WhereCondition showTypeLike = MomentDao.Properties.LocalshowType.like("%7%");
        Property property = MomentDao.Properties.Type;
        Integer momentType = 13;
        WhereCondition type13Cond = property.eq(momentType);
        WhereCondition notType13Cond = MomentDao.Properties.Type.notEq(momentType);
        WhereCondition contentOrTitle = momentDao.queryBuilder().or(contentLike, titleLike);
        WhereCondition titleOrXml = momentDao.queryBuilder().or(titleLike, contectLike, boldLike, italicLike, headLike);
        QueryBuilder momentQueryBuilder = momentDao.queryBuilder();
        // Moments of types other than 13 match on content or title. Type-13 moments match on title
        // or on one of the four XML tag patterns.
        momentQueryBuilder.where(showTypeLike, contentOrTitle, notType13Cond);
        List otherTypeMoments = momentQueryBuilder.build().list();
        QueryBuilder momentQueryBuilder2 = momentDao.queryBuilder();
        momentQueryBuilder2.where(showTypeLike, titleOrXml, type13Cond);
        List type13Moments = momentQueryBuilder2.build().list();
        List momentIds = new ArrayList();
        for (Moment moment : (List<Moment>) otherTypeMoments) {
            if (moment != null && !TextUtils.isEmpty(moment.getMomentId())) {
                momentIds.add(moment.getMomentId());
            }
        }
        for (Moment moment2 : (List<Moment>) type13Moments) {
            if (moment2 != null && !TextUtils.isEmpty(moment2.getMomentId())) {
                momentIds.add(moment2.getMomentId());
            }
        }
        // Moments whose IReferId points at a matched moment are added too, as long as their show
        // type also contains 7.
        QueryBuilder<Moment> referQueryBuilder = host.getAccountManager().getSnsDaoSession().getMomentDao().queryBuilder();
        referQueryBuilder.where(MomentDao.Properties.IReferId.in(momentIds), MomentDao.Properties.LocalshowType.like("%7%"));
        List<Moment> referringMoments = referQueryBuilder.build().list();
        List referringIds = new ArrayList();
        for (Moment moment3 : referringMoments) {
            if (moment3 != null && !TextUtils.isEmpty(moment3.getMomentId())) {
                referringIds.add(moment3.getMomentId());
            }
        }
        // removeAll followed by addAll keeps each referring id once and moves it to the end of the
        // list.
        if (!referringIds.isEmpty()) {
            momentIds.removeAll(referringIds);
            momentIds.addAll(referringIds);
        }
        AbstractDao collectionBeanDao = host.getAccountManager().getDaoSession().getCollectionBeanDao();
        QueryBuilder beanQueryBuilder = collectionBeanDao.queryBuilder();
        WhereCondition tagLike = CollectionBeanDao.Properties.TagContent.like("%" + keyword + "%");
        List result;
        // The IN clause is used only with a non-empty list; otherwise only the tag condition
        // applies.
        if (!momentIds.isEmpty()) {
            beanQueryBuilder.whereOr(tagLike, CollectionBeanDao.Properties.MomentId.in(momentIds));
            result = beanQueryBuilder.build().list();
        } else {
            beanQueryBuilder.where(tagLike);
            result = beanQueryBuilder.build().list();
        }
        Map beansById = new HashMap();
        for (int i = 0; i < result.size(); i++) {
            CollectionBean collectionBean = (CollectionBean) result.get(i);
            if (collectionBean != null) {
                // A type-12 bean stays only when its moment status is 1 or 5; otherwise it is
                // removed from result in place. A type-12 bean whose moment cannot be loaded is
                // neither removed nor kept in the map.
                if (collectionBean.getICollectionType().longValue() == 12) {
                    attachMoment(collectionBean);
                    Moment mMoment = collectionBean.mMoment;
                    if (mMoment != null) {
                        if (mMoment.getStatus().intValue() != 1 && collectionBean.mMoment.getStatus().intValue() != 5) {
                            result.remove(i);
                            // the next bean has moved to this index
                            i--;
                        } else {
                            beansById.put(collectionBean.getICollectionId(), collectionBean);
                        }
                    }
                } else {
                    beansById.put(collectionBean.getICollectionId(), collectionBean);
                }
            }
        }
        // Next come the beans that own a matched item, but here a type-12 bean needs status 1
        // exactly. The map is keyed by collection id, so a bean matched both ways appears once.
        List collectionIds = new ArrayList();
        for (CollectionItem collectionItem : (List<CollectionItem>) matchedItems) {
            collectionIds.add(collectionItem.getICollectionId());
        }
        if (collectionIds.size() > 0) {
            QueryBuilder idQueryBuilder = collectionBeanDao.queryBuilder();
            idQueryBuilder.where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds));
            result = idQueryBuilder.build().list();
            for (CollectionBean collectionBean2 : (List<CollectionBean>) result) {
                if (collectionBean2 != null) {
                    if (collectionBean2.getICollectionType().longValue() == 12) {
                        attachMoment(collectionBean2);
                        Moment mMoment2 = collectionBean2.mMoment;
                        if (mMoment2 != null && mMoment2.getStatus().intValue() == 1) {
                            beansById.put(collectionBean2.getICollectionId(), collectionBean2);
                        }
                    } else {
                        beansById.put(collectionBean2.getICollectionId(), collectionBean2);
                    }
                }
            }
        }
        // The id list is reused: it is cleared, then filled with the kept bean ids for one final
        // query ordered newest update first. When no bean was kept, the list from the last query
        // run is returned as it is.
        collectionIds.clear();
        if (beansById.size() > 0) {
            collectionIds.addAll(beansById.keySet());
        }
        if (collectionIds.size() > 0) {
            QueryBuilder idQueryBuilder2 = collectionBeanDao.queryBuilder();
            idQueryBuilder2.where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds));
            idQueryBuilder2.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            result = idQueryBuilder2.build().list();
        }
        return result;
    }

    /**
     * A type filter of 12 searches tags directly. Any other value selects items by collection
     * type, with 4 widened to types 9, 8 and 4, and returns their owning beans newest update
     * first. The result is an empty list when nothing matches.
     */
    public List<CollectionBean> searchByTypeFilter(int typeFilter, String keyword) {
        boolean isTagSearch = typeFilter == 12;
        QueryBuilder queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        if (isTagSearch) {
            queryBuilder.where(CollectionBeanDao.Properties.TagContent.like("%" + keyword + "%"));
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            return queryBuilder.build().list();
        }
        QueryBuilder<CollectionItem> itemQueryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        Query<CollectionItem> query;
        if (typeFilter == 4) {
            itemQueryBuilder.where(CollectionItemDao.Properties.ICollectionType.in(Integer.valueOf(9), Integer.valueOf(8), Integer.valueOf(4)));
            itemQueryBuilder.orderDesc(CollectionItemDao.Properties.ICreateTime);
            query = itemQueryBuilder.build();
        } else {
            itemQueryBuilder.where(CollectionItemDao.Properties.ICollectionType.eq(Integer.valueOf(typeFilter)));
            itemQueryBuilder.orderDesc(CollectionItemDao.Properties.ICreateTime);
            query = itemQueryBuilder.build();
        }
        List<CollectionItem> items = query.list();
        // contains keeps each collection id once, in the order the newest items were found.
        List collectionIds = new ArrayList();
        for (CollectionItem collectionItem : items) {
            if (!collectionIds.contains(collectionItem.getICollectionId())) {
                collectionIds.add(collectionItem.getICollectionId());
            }
        }
        if (collectionIds.size() > 0) {
            queryBuilder.where(CollectionBeanDao.Properties.ICollectionId.in(collectionIds));
            queryBuilder.orderDesc(CollectionBeanDao.Properties.IUpdateTime);
            return queryBuilder.build().list();
        }
        return new ArrayList<>();
    }

    /**
     * executeDeleteWithoutDetachingEntities deletes the rows in SQL only. Entities already loaded
     * stay in the session's identity scope.
     */
    public final void deleteItemsByCollectionId(long collectionId) {
        QueryBuilder<CollectionItem> queryBuilder = host.getAccountManager().getDaoSession().getCollectionItemDao().queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.ICollectionId.eq(Long.valueOf(collectionId)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes the bean row and then all of its items. The two deletes are separate statements and
     * share no transaction here.
     */
    public final void deleteCollectionById(long collectionId) {
        QueryBuilder<CollectionBean> queryBuilder = host.getAccountManager().getDaoSession().getCollectionBeanDao().queryBuilder();
        queryBuilder.where(CollectionBeanDao.Properties.ICollectionId.eq(Long.valueOf(collectionId)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        deleteItemsByCollectionId(collectionId);
    }

    /**
     * Replaces every item of the listed collections. Old rows are deleted first, so items absent
     * from the new list disappear, and then the new list is written in one transaction. The delete
     * and the insert are not wrapped together.
     */
    public final void deleteItemsAndSave(List<Long> collectionIds, List<CollectionItem> items) {
        AbstractDao collectionItemDao = host.getAccountManager().getDaoSession().getCollectionItemDao();
        QueryBuilder queryBuilder = collectionItemDao.queryBuilder();
        queryBuilder.where(CollectionItemDao.Properties.ICollectionId.in(collectionIds));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        collectionItemDao.insertOrReplaceInTx(items);
    }

    public void updateCollectionItem(CollectionItem collectionItem) {
        host.getAccountManager().getDaoSession().getCollectionItemDao().insertOrReplace(collectionItem);
    }

    /** Returns true when a single existing bean only had its update time refreshed. */
    public final boolean saveOrReplaceBeans(List<CollectionBean> beans) {
        AbstractDao collectionBeanDao = host.getAccountManager().getDaoSession().getCollectionBeanDao();
        // Example: one incoming bean with id 42 and update time 900, while id 42 is stored with
        // 800. Only the stored copy's time becomes 900, its other fields such as tags and moment
        // id stay, and true makes saveCollectionInfos skip replacing items. Two beans, or one new
        // bean, are written whole and false is returned.
        if (beans.size() == 1) {
            CollectionBean collectionBean = beans.get(0);
            CollectionBean storedBean = getCollectionBean(collectionBean.getICollectionId());
            if (storedBean != null) {
                storedBean.setIUpdateTime(collectionBean.getIUpdateTime());
                collectionBeanDao.insertOrReplace(storedBean);
                return true;
            }
        }
        collectionBeanDao.insertOrReplaceInTx(beans);
        return false;
    }

    public void saveCollectionBean(CollectionBean collectionBean) {
        host.getAccountManager().getDaoSession().getCollectionBeanDao().insertOrReplace(collectionBean);
    }

    /**
     * Wraps an item id with transferred and total byte counts into a CollectionSetTask and
     * delivers it to listeners at once; nothing is stored here.
     */
    public void scheduleSync(int itemId, int transferredBytes, int totalBytes) {
        notifyCallbacks(new CollectionSetTask(this, itemId, transferredBytes, totalBytes));
    }

    /**
     * Hands the beans and the target to a BatchCollectionTask run through PresenterBase.wrapTask.
     */
    public void updateTagsAsync(List<CollectionBean> beans, String forwardTarget) {
        PresenterBase.wrapTask(new BatchCollectionTask(this, beans, forwardTarget));
    }

    /**
     * Null or empty XML is ignored; otherwise the content goes to a MixCollectionXmlHandler bound
     * to this module.
     */
    public void parseCollectionResource(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new MixCollectionXmlHandler(this));
    }

    /**
     * Deletes all beans and items; tags and sync preferences are kept.
     */
    public void clearAllCollections() {
        host.getAccountManager().getDaoSession().getCollectionBeanDao().deleteAll();
        host.getAccountManager().getDaoSession().getCollectionItemDao().deleteAll();
    }

    /**
     * An unknown item id returns without notifying anyone. The path is stored only when errCode is
     * 0, but listeners get a CollectionAddTask with the code and the item either way.
     */
    public void updateDownloadPath(int errCode, String downloadPath, int itemId) {
        CollectionItem item = getItemById(itemId);
        if (item == null) {
            return;
        }
        if (errCode == 0) {
            item.setDownloadPath(downloadPath);
            updateCollectionItem(item);
        }
        notifyCallbacks(new CollectionAddTask(this, errCode, item));
    }

    /**
     * Requests one page with iPageCount 15 and iMinId set to minId, leaving iMaxId at 0.
     * loadCollections passes 0 as minId.
     */
    public void getCollectionList(long lastUpdateTime, long minId, CacheHolder<GetCollectionListResp> cacheHolder) {
        GetCollectionListReq getCollectionListReq = new GetCollectionListReq();
        getCollectionListReq.iMaxId = 0;
        getCollectionListReq.iMinId = minId;
        getCollectionListReq.iPageCount = 15;
        getCollectionListReq.iLastUpdateTime = lastUpdateTime;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCollectionList, getCollectionListReq, new CollectionLoadCallback(this, cacheHolder, lastUpdateTime, cacheHolder));
    }

    /**
     * Keys end in the current user name, so each account has its own figures. An updateTime of 0
     * leaves the stored time alone, while both space values are always written; all changes are
     * committed together.
     */
    public final void saveSyncInfo(long updateTime, long constSpace, long totalSpace) {
        PrefsConfig config = MingleConfig.getInstance();
        String userName = host.getCommandQueue().getUserName();
        if (updateTime != 0L) {
            config.putLong2("collection_update_time" + userName, updateTime);
        }
        config.putLong2("collection_constspace" + userName, constSpace);
        config.putLong2("collection_totalspace" + userName, totalSpace);
        config.commitChanges();
    }

    /**
     * The first-load flag is cleared as soon as the request is sent, before any response arrives,
     * so it stays false even if the request fails.
     */
    public void loadCollections(long lastUpdateTime, CacheHolder<GetCollectionListResp> cacheHolder) {
        LogUtils.debug("CollectionMsgModule", "start load collection msg");
        getCollectionList(lastUpdateTime, 0L, cacheHolder);
        MingleConfig.getInstance().putBoolean2("collection_first_load", false);
        MingleConfig.getInstance().commitChanges();
    }

    /**
     * Builds share beans for the moment and for its source moment, which is null when there is
     * none, and sends the encoded XML to forwardTarget. A JsonSyntaxException ends the share
     * without a message. A bean whose moment cannot be loaded sends nothing.
     */
    public final void shareMoment(CollectionBean collectionBean, String forwardTarget) {
        if (collectionBean != null) {
            attachMoment(collectionBean);
            Moment mMoment = collectionBean.mMoment;
            if (mMoment != null) {
                try {
                    String shareXml = MsgXmlCodec.buildGameMomentXml(buildShareXml(mMoment), buildShareXml(mMoment.sourceMoment));
                    host.getTaskScheduler().sendShareMsg(forwardTarget, false, shareXml, null);
                } catch (JsonSyntaxException e) {
                }
            }
        }
    }

    /**
     * Picks objecttype and thumbnail in a fixed order. An html url gives 15 with the html image;
     * otherwise medias give 1, photos give 1 and a video gives 5. Moment type 12 keeps 2 with the
     * news thumb, 10 and 9 give 5 with a cover, 16 gives 16, and anything else stays 2. Example: a
     * moment with both medias and a video gets 1, because medias are checked first.
     */
    public final ShareMomentBeanForXml buildShareXml(Moment moment) {
        if (moment == null) {
            return null;
        }
        ShareMomentBeanForXml shareMomentBeanForXml = new ShareMomentBeanForXml();
        shareMomentBeanForXml.objecttype = 2;
        if (!TextUtils.isEmpty(moment.getHtmlUrl())) {
            shareMomentBeanForXml.objecttype = 15;
            shareMomentBeanForXml.thumb = moment.getHtmlImage();
        } else {
            List<MomentMedia> medias = moment.medias;
            if (medias != null && medias.size() > 0) {
                shareMomentBeanForXml.objecttype = 1;
                shareMomentBeanForXml.thumb = moment.medias.get(0).imgShowUrl;
            } else {
                List<MomentPhoto> mPhotoItems = moment.mPhotoItems;
                if (mPhotoItems != null && mPhotoItems.size() > 0) {
                    shareMomentBeanForXml.objecttype = 1;
                    shareMomentBeanForXml.thumb = moment.mPhotoItems.get(0).getUrl();
                } else if (moment.isExistVideo()) {
                    shareMomentBeanForXml.objecttype = 5;
                    shareMomentBeanForXml.thumb = moment.momentVideo.imgShowUrl;
                } else if (moment.getType().intValue() == 12) {
                    NewsShareBean newsShareBean = moment.newsShareBean;
                    if (newsShareBean != null) {
                        shareMomentBeanForXml.thumb = newsShareBean.thumb;
                    }
                } else if (moment.getType().intValue() == 10) {
                    shareMomentBeanForXml.objecttype = 5;
                    LiveHistoryShareBean liveHistoryShareBean = moment.liveHistoryShareBean;
                    if (liveHistoryShareBean != null) {
                        shareMomentBeanForXml.thumb = liveHistoryShareBean.videocover;
                    }
                } else if (moment.getType().intValue() == 9) {
                    shareMomentBeanForXml.objecttype = 5;
                    LiveShareBean mLiveShareBean = moment.mLiveShareBean;
                    if (mLiveShareBean != null) {
                        shareMomentBeanForXml.thumb = mLiveShareBean.roomcover;
                    }
                } else if (moment.getType().intValue() == 16) {
                    shareMomentBeanForXml.objecttype = 16;
                }
            }
        }
        // These fields are copied for every object type.
        shareMomentBeanForXml.headImg = moment.showHeadImgUrl;
        shareMomentBeanForXml.snsid = moment.getMomentId();
        shareMomentBeanForXml.title = moment.getPcTitle();
        shareMomentBeanForXml.nickname = moment.showNickName;
        shareMomentBeanForXml.content = moment.getContent();
        shareMomentBeanForXml.iTagCount = moment.getITagCount();
        shareMomentBeanForXml.pcTagJson = moment.getPcTagJson();
        shareMomentBeanForXml.roomShareBean = moment.mChatRoomShareBean;
        return shareMomentBeanForXml;
    }

    /**
     * Turns a collection's type into chat message fields, reading one item. Status 11 is set here,
     * and getCollectionType rejects that status, so a message built this way cannot be collected
     * again. The account id holds the collection id.
     */
    public final ChatMsg buildForwardMsg(String msgKey, CollectionBean collectionBean, String forwardTarget, String senderName, CollectionItem collectionItem) {
        ChatMsg msg = MessageHelper.getInstance().createBasicMsg(msgKey, TimeUtils.currentSeconds(), forwardTarget);
        msg.setAccountId(String.valueOf(collectionBean.getICollectionId()));
        msg.setCopyEnable(true);
        msg.setGroupMemberName(senderName);
        msg.setStatus(Integer.valueOf(11));
        switch (ConvertUtil.toInt(collectionBean.getICollectionType())) {
            // Text types 0 and 6 become message type 1. The link goes into the file path only when
            // a cached page for it has a first image that is neither empty nor the text "null".
            case 0:
            case 6:
                msg.setMsgType(Integer.valueOf(1));
                msg.setContent(collectionItem.getTxtContent());
                if (!TextUtils.isEmpty(collectionItem.getLinkUrl())) {
                    HtmlBean cachedPage = HtmlParser.parseCachedBean(collectionItem.getLinkUrl());
                    if (!(cachedPage == null || TextUtils.isEmpty(cachedPage.firstImgURL) || cachedPage.firstImgURL.equals("null"))) {
                        msg.setFilePath(collectionItem.getLinkUrl());
                    }
                }
                break;
            // Types 1 and 7 become message type 3. A downloaded file, when it exists, serves as
            // both path and md5; otherwise the thumbnail url is the path.
            case 1:
            case 7:
                msg.setMsgType(Integer.valueOf(3));
                if (FileUtils.fileExistsPath(collectionItem.getDownloadPath())) {
                    msg.setMd5(collectionItem.getDownloadPath());
                    msg.setFilePath(collectionItem.getDownloadPath());
                } else {
                    msg.setFilePath(collectionItem.getThumbimgurl());
                }
                msg.setUrl(collectionItem.getFileUrl());
                msg.setOrgImg(collectionItem.getFileUrl());
                msg.setContent(collectionItem.getFileUrl());
                msg.setWidth(collectionItem.getImgWidth());
                msg.setHeight(collectionItem.getImgHeight());
                break;
            // Type 2 cannot be forwarded; forwardCollection filters it out before this point.
            case 2:
                return null;
            case 3:
                msg.setMsgType(Integer.valueOf(5));
                msg.setContent(collectionItem.getThumbimgurl());
                msg.setFilePath(collectionItem.getDownloadPath());
                msg.setUrl(collectionItem.getFileUrl());
                msg.setLength(ConvertUtil.toInt(collectionItem.getLength()));
                msg.setWidth(collectionItem.getImgWidth());
                msg.setHeight(collectionItem.getImgHeight());
                msg.setResereInt1(ConvertUtil.toInt(collectionItem.getLength()));
                break;
            case 4:
                msg.setMsgType(Integer.valueOf(1));
                msg.setContent(collectionItem.getTxtContent());
                msg.setFilePath(collectionItem.getLinkUrl());
                msg.setUrl(collectionItem.getTxtContent());
                break;
            // Type 5 becomes message type 31. Its ext and reserve strings hold user name and
            // nickname pairs joined by ':' for the sender, the bean's source and the item's
            // source.
            case 5:
                msg.setMsgType(Integer.valueOf(31));
                msg.setContent(collectionItem.getTxtContent());
                msg.setLength(ConvertUtil.toInt(collectionItem.getICollectionType()));
                msg.setFilePath(collectionItem.getTxtContent());
                msg.setMd5(collectionItem.getLinkUrl());
                msg.setAccountId(String.valueOf(collectionItem.getICollectionId()));
                msg.setExt(host.getCommandQueue().getUserName() + ":" + host.getCommandQueue().getNickName());
                msg.setResereStr1(collectionBean.getSourceUserName() + ":" + collectionBean.getSourceNickName());
                msg.setResereStr2(collectionItem.getSourceUserName() + ":" + collectionItem.getSourceNickName());
                break;
            // Types 8 and 9 both become message type 1 with a JSON HtmlBean in the file path. The
            // message types 16 and 68 that getCollectionType maps to them are not restored.
            case 8:
            case 9:
                msg.setMsgType(Integer.valueOf(1));
                HtmlBean htmlBean = new HtmlBean();
                htmlBean.firstImgURL = collectionItem.getThumbimgurl();
                htmlBean.desc = collectionItem.getTxtContent();
                htmlBean.title = collectionItem.getTxtContent();
                htmlBean.url = collectionItem.getLinkUrl();
                htmlBean.host = collectionItem.getLinkUrl();
                msg.setFilePath(HtmlParser.toJson2(htmlBean));
                msg.setContent(collectionItem.getLinkUrl());
                msg.setUrl(collectionItem.getLinkUrl());
                break;
            // Other types return a message with only the base fields above set.
            default:
                break;
        }
        return msg;
    }

    /**
     * An empty user name returns at once without sending, so the holder is never called. saveToDb
     * is passed on to GetCollectionCallback.
     */
    public void getCollectionDetail(String userName, boolean saveToDb, long collectionId, CacheHolder<GetCollectionResp> cacheHolder) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        GetCollectionReq getCollectionReq = new GetCollectionReq();
        getCollectionReq.iCollectionId = collectionId;
        getCollectionReq.pcColUserName = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCollection, getCollectionReq, new GetCollectionCallback(this, cacheHolder, saveToDb));
    }

    /**
     * The count comes from the array length, so it matches the list sent; a null array throws a
     * NullPointerException.
     */
    public void getSimpleCollectionInfo(SimpleCollectionReq[] simpleCollectionReqArr, CacheHolder<BatchGetSimpleCollectionInfoResponse> cacheHolder) {
        BatchGetSimpleCollectionInfoRequest batchGetSimpleCollectionInfoRequest = new BatchGetSimpleCollectionInfoRequest();
        batchGetSimpleCollectionInfoRequest.iCount = simpleCollectionReqArr.length;
        batchGetSimpleCollectionInfoRequest.ptList = simpleCollectionReqArr;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchGetSimpleCollectionInfo, batchGetSimpleCollectionInfoRequest, new SimpleCollectionInfoCallback(this, cacheHolder));
    }

    /**
     * Updates like, comment and award counts and the delete flag on collected moments, then saves
     * them. This method loads each bean but does not call attachMoment, so only beans whose
     * transient mMoment is already set are changed. The delete flag becomes the moment status,
     * which searchByKeyword tests for 1 or 5.
     */
    public void updateSimpleCollectionInfos(SimpleCollectionInfo[] simpleCollectionInfoArr) {
        if (simpleCollectionInfoArr != null && simpleCollectionInfoArr.length != 0) {
            AbstractDao collectionBeanDao = host.getAccountManager().getDaoSession().getCollectionBeanDao();
            new Gson();
            for (SimpleCollectionInfo simpleCollectionInfo : simpleCollectionInfoArr) {
                CollectionBean collectionBean = getCollectionBean(Long.valueOf(simpleCollectionInfo.iCollectionId));
                if (collectionBean != null) {
                    Moment mMoment = collectionBean.mMoment;
                    if (mMoment != null) {
                        try {
                            mMoment.setLikeFlag((int) simpleCollectionInfo.iLikeFlag);
                            mMoment.setLikeCount((int) simpleCollectionInfo.iLikeCount);
                            mMoment.setCommentCount(simpleCollectionInfo.iCommentCount);
                            mMoment.setIAwardCount((int) simpleCollectionInfo.iAwardCount);
                            mMoment.setIAwardFlag((int) simpleCollectionInfo.iAwardFlag);
                            mMoment.setStatus((int) simpleCollectionInfo.iDelFlag);
                            collectionBean.mMoment = mMoment;
                            momentHelper.saveMoment(collectionBean.mMoment);
                            if (mMoment.sourceMoment != null) {
                                mMoment.sourceMoment.setCollectMoment(mMoment.sourceMoment);
                                momentHelper.saveMoment(mMoment.sourceMoment);
                            }
                            collectionBean.mMoment.setCollectMoment(mMoment);
                            collectionBeanDao.insertOrReplace(collectionBean);
                        } catch (JsonSyntaxException e) {
                            LogUtils.error("CollectionMsgModule", "BatchGetSimpleCollectionInfoReponse error" + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses source 2 with the bean's user name, type and tags; the resource is the bean encoded as
     * XML.
     */
    public void addSnsCollection(CollectionSnsBean collectionSnsBean, CacheHolder<AddCollectionResp> cacheHolder) {
        AddCollectionReq addCollectionReq = new AddCollectionReq();
        addCollectionReq.iSource = 2;
        addCollectionReq.pcSourceUserName = collectionSnsBean.username;
        addCollectionReq.iCollectionType = collectionSnsBean.type;
        addCollectionReq.pcResource = MsgXmlCodec.buildCollectionXml(collectionSnsBean);
        sendAddRequest(collectionSnsBean.tagList, cacheHolder, addCollectionReq, true);
    }

    /**
     * Uses source 6 and type 13 with no tags or source user; the caller supplies the resource XML.
     */
    public void addSourceCollection(String resourceXml, CacheHolder<AddCollectionResp> cacheHolder) {
        AddCollectionReq addCollectionReq = new AddCollectionReq();
        addCollectionReq.iSource = 6;
        addCollectionReq.pcSourceUserName = null;
        addCollectionReq.iCollectionType = 13;
        addCollectionReq.pcResource = resourceXml;
        sendAddRequest(null, cacheHolder, addCollectionReq, true);
    }

    /**
     * Uses source 5 and type 12, otherwise the same as addSourceCollection. parseCollectionInfos
     * branches on the same source values 2, 4 and 5 when building items.
     */
    public void addTypedCollection(String resourceXml, CacheHolder<AddCollectionResp> cacheHolder) {
        AddCollectionReq addCollectionReq = new AddCollectionReq();
        addCollectionReq.iSource = 5;
        addCollectionReq.pcSourceUserName = null;
        addCollectionReq.iCollectionType = 12;
        addCollectionReq.pcResource = resourceXml;
        sendAddRequest(null, cacheHolder, addCollectionReq, true);
    }

    /** Sends the tag difference: old tags missing from the list are removed, new ones added. */
    public void addTags(long collectionId, List<String> tags, CacheHolder<ModCollectionResp> cacheHolder) {
        // Requires a stored bean for collectionId. The caller's tags list is changed, because tags
        // already stored are removed from it. Example: stored "a,b" with tags [b, c] sends remove
        // a (mod type 1) and add c (mod type 0), and keptTags becomes [b, c] for the callback.
        CollectionBean collectionBean = getCollectionBean(Long.valueOf(collectionId));
        List keptTags = new ArrayList();
        ModCollectionReq modCollectionReq = new ModCollectionReq();
        modCollectionReq.iCollectionId = collectionId;
        modCollectionReq.iCollectionModType = 1;
        List modTagItems = new ArrayList();
        if (!TextUtils.isEmpty(collectionBean.getTagContent())) {
            for (String oldTag : collectionBean.getTagContent().split(",")) {
                if (!tags.contains(oldTag)) {
                    ModTagItem removeTagItem = new ModTagItem();
                    removeTagItem.iTagModType = 1;
                    removeTagItem.pcTag = oldTag;
                    modTagItems.add(removeTagItem);
                } else {
                    keptTags.add(oldTag);
                    tags.remove(oldTag);
                }
            }
        }
        for (String newTag : tags) {
            ModTagItem addTagItem = new ModTagItem();
            addTagItem.iTagModType = 0;
            addTagItem.pcTag = newTag;
            modTagItems.add(addTagItem);
            keptTags.add(newTag);
        }
        modCollectionReq.iModTagListCount = modTagItems.size();
        modCollectionReq.ptModTagList = new ModTagItem[modTagItems.size()];
        modTagItems.toArray(modCollectionReq.ptModTagList);
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, modCollectionReq, new ModifyCollectionCallback(this, cacheHolder, keptTags, collectionId));
    }

    /**
     * Does nothing unless the file url is well formed. The message key combines the source user,
     * the current user, and the item id plus the create time in milliseconds. If reading those
     * throws, the error is logged and the key uses a null user name and 0.
     */
    public void downloadVoice(CollectionItem collectionItem) {
        LogUtils.debug("CollectionMsgModule", "Begin downloadVoice http");
        if (collectionItem != null && RegexUtil.isWellFormedUrl(collectionItem.getFileUrl())) {
            LogUtils.debug("CollectionMsgModule", "downloadVideo HttpToolkit.downloadFile url=" + collectionItem.getFileUrl());
            String userName = null;
            long keyNumber = 0L;
            try {
                userName = host.getCommandQueue().getUserName();
                long createTime = collectionItem.getICreateTime() * 1000L;
                keyNumber = collectionItem.getId() + createTime;
            } catch (Exception e) {
                LogUtils.errorLink(e.getMessage());
            }
            String msgKey = ChatMsgUtil.buildMsgKey("IGG_VOICE", collectionItem.getSourceUserName(), userName, keyNumber);
            String voicePath = FileStorage.getVoiceFilePath(msgKey);
            // The collection type plus 100 is passed as the third argument, so type 2 becomes 102.
            ChatMsgHelper.downloadMedia(collectionItem.getFileUrl(), voicePath, (int) (collectionItem.getICollectionType() + 100L), msgKey,
                    ConvertUtil.toInt(collectionItem.getId()), collectionItem.getSourceUserName(), false);
        }
    }

    /**
     * A null or empty map does nothing and never calls the holder.
     */
    public void addMessagesCollection(String sourceUserName, Map<Integer, ChatMsg> chatMsgs, List<String> tags, boolean isFromChatMessage, CacheHolder<AddCollectionResp> cacheHolder) {
        if (chatMsgs != null && chatMsgs.size() != 0) {
            AddCollectionReq addCollectionReq = new AddCollectionReq();
            addCollectionReq.iSource = isFromChatMessage ? 1 : 0;
            addCollectionReq.pcSourceUserName = sourceUserName;
            int errorCode;
            // A single message from a room chat sends only its server id as the resource.
            // getCollectionType rejects incoming room messages, so only outgoing ones get past the
            // check.
            if (chatMsgs.size() <= 1 && ChatRoomUtils.isRoomId(sourceUserName)) {
                int chatMsgId = (Integer) chatMsgs.keySet().toArray()[0];
                int collectionType = getCollectionType(sourceUserName, chatMsgId, (ChatMsg) chatMsgs.values().toArray()[0]);
                if (collectionType == -1) {
                    cacheHolder.onEvent2(-1000, null);
                    return;
                }
                addCollectionReq.iCollectionType = collectionType;
                addCollectionReq.pcResource = String.valueOf(chatMsgId);
                errorCode = 0;
            } else {
                // Several messages make a type-5 collection. A single message outside a room takes
                // its own type inside the loop.
                if (chatMsgs.size() > 1) {
                    addCollectionReq.iCollectionType = 5;
                }
                StringBuilder stringBuilder = new StringBuilder();
                String userName = host.getCommandQueue().getUserName();
                ArrayList<Integer> rejectedIds = new ArrayList<>();
                errorCode = 0;
                for (Map.Entry<Integer, ChatMsg> entry : chatMsgs.entrySet()) {
                    ChatMsg chatMsg = entry.getValue();
                    int collectionType = getCollectionType(sourceUserName, entry.getKey().intValue(), chatMsg);
                    if (collectionType == -1) {
                        rejectedIds.add(entry.getKey());
                        errorCode = -1000;
                        continue;
                    }
                    // Outside rooms each entry is written as id:user:type, and inside rooms as the
                    // id alone, each followed by a comma. Example: ids 10 and 11 with types 0 and
                    // 1 give "10:u:0,11:u:1," before the final comma is dropped.
                    if (!ChatRoomUtils.isRoomId(sourceUserName)) {
                        String entryUserName = ChatMsgUtil.isOutgoing(chatMsg) ? chatMsg.getChatFriend() : userName;
                        stringBuilder.append(entry.getKey());
                        stringBuilder.append(":" + entryUserName);
                        stringBuilder.append(":" + collectionType);
                        stringBuilder.append(",");
                        if (chatMsgs.size() == 1) {
                            addCollectionReq.iCollectionType = collectionType;
                        }
                        continue;
                    }
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(",");
                }
                // Rejected ids are removed from the caller's map only after the loop, so the map
                // is not changed while it is being iterated. The -1000 code then travels with a
                // partial success.
                for (Integer rejectedId : rejectedIds) {
                    chatMsgs.remove(rejectedId);
                }
                // If every message was rejected, nothing is sent and the holder gets -1000.
                if (stringBuilder.length() <= 0) {
                    cacheHolder.onEvent2(-1000, null);
                    return;
                }
                addCollectionReq.pcResource = stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "").toString();
            }
            // isSingleMsg uses the map size after the rejected entries were removed.
            sendAddRequestWithType(errorCode, tags, cacheHolder, addCollectionReq, chatMsgs.size() == 1);
        }
    }

    public final void sendAddRequest(List<String> tags, CacheHolder<AddCollectionResp> cacheHolder, AddCollectionReq addCollectionReq, boolean isSingleMsg) {
        sendAddRequestWithType(0, tags, cacheHolder, addCollectionReq, isSingleMsg);
    }

    public final void sendAddRequestWithType(int errorCode, List<String> tags, CacheHolder<AddCollectionResp> cacheHolder, AddCollectionReq addCollectionReq, boolean isSingleMsg) {
        // Tags are copied into the request only when present; otherwise iTagCount and ptTagList
        // keep their defaults. The tags list and the error code also go to AddCollectionCallback.
        if (tags != null && tags.size() > 0) {
            addCollectionReq.iTagCount = tags.size();
            addCollectionReq.ptTagList = new SKBuiltinString_t[tags.size()];
            int tagIndex = 0;
            for (String tag : tags) {
                addCollectionReq.ptTagList[tagIndex] = new SKBuiltinString_t();
                addCollectionReq.ptTagList[tagIndex].pcBuff = tag;
                tagIndex++;
            }
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddCollection, addCollectionReq, new AddCollectionCallback(this, cacheHolder, tags, isSingleMsg, errorCode));
    }

    /** Maps a chat message to its collection type, or -1 when it cannot be collected. */
    public final int getCollectionType(String chatId, int serverMsgId, ChatMsg chatMsg) {
        if (chatMsg == null) {
            return -1;
        }
        // Incoming messages in rooms or from public names cannot be collected, and neither can
        // messages with status 11 or 13.
        if ((ChatRoomUtils.isRoomId(chatId) || ContactLookup.isPublicName(chatId)) && !ChatMsgUtil.isOutgoing(chatMsg)) {
            return -1;
        }
        if (chatMsg.getStatus().intValue() == 11 || chatMsg.getStatus().intValue() == 13) {
            return -1;
        }
        int msgType = chatMsg.getMsgType();
        switch (msgType) {
            case 1: {
                if (ContactLookup.isPublicName(chatId)) {
                    // The type decision reads the stored message found by chatId and serverMsgId,
                    // not the chatMsg argument. The ext value 113 (or 114 for images) only turns
                    // into type 6 (or 7) inside a channel chat.
                    ChatMsg findMsg = host.getConfig().getMsgByServerId(chatId, serverMsgId);
                    if (findMsg != null && 113 == ConvertUtil.toInt(findMsg.getExt())) {
                        return 6;
                    }
                }
                // The stored message, not the argument, decides between link and text: a url, or
                // content that passes isLinkText, gives 4; otherwise the result is 0.
                ChatMsg findMsg2 = host.getConfig().getMsgByServerId(chatId, serverMsgId);
                if (findMsg2 != null && (!TextUtils.isEmpty(findMsg2.getUrl()) || isLinkText(findMsg2.getContent()))) {
                    return 4;
                }
                return 0;
            }
            // Message type 2 maps to collection type 2, which buildForwardMsg and
            // forwardCollection refuse to forward.
            case 2:
                return 2;
            case 3: {
                if (ContactLookup.isPublicName(chatId)) {
                    ChatMsg findMsg = host.getConfig().getMsgByServerId(chatId, serverMsgId);
                    if (findMsg != null && 114 == ConvertUtil.toInt(findMsg.getExt())) {
                        return 7;
                    }
                }
                return 1;
            }
            // Message type 5 maps to collection type 3, which buildForwardMsg turns back into
            // message type 5.
            case 5:
                return 3;
            case 16:
                if (!ChatMsgUtil.isDestroyMsg(chatMsg.getDestroyDuration()) && !TextUtils.isEmpty(chatMsg.getUrl())
                        && !chatMsg.getUrl().equals("http://")) {
                    return 8;
                }
                return -1;
            case 68:
                if (!ChatMsgUtil.isDestroyMsg(chatMsg.getDestroyDuration()) && !TextUtils.isEmpty(chatMsg.getUrl())
                        && !chatMsg.getUrl().equals("http://")) {
                    return 9;
                }
                return -1;
            // Message type 84 counts as plain text.
            case 84:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Sends mod type 0 with each id converted to long, and BatchModCollectionCallback gets the
     * response. batchDeleteByIds builds the same request from Integer ids but uses
     * BatchRemoveCallback.
     */
    public void batchDeleteCollections(ArrayList<Long> collectionIds, CacheHolder<BatchModCollectionResp> cacheHolder) {
        BatchModCollectionReq batchModCollectionReq = new BatchModCollectionReq();
        batchModCollectionReq.iCollectionModType = 0;
        batchModCollectionReq.iColIdCount = collectionIds.size();
        batchModCollectionReq.piColIdList = new long[collectionIds.size()];
        int index = 0;
        for (Long collectionId : collectionIds) {
            batchModCollectionReq.piColIdList[index] = ConvertUtil.toLong(collectionId);
            index++;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchModCollection, batchModCollectionReq, new BatchModCollectionCallback(this, cacheHolder));
    }

    /**
     * Mod type 1 adds every tag (iTagModType 0) to every listed collection in one request; no
     * removals are sent.
     */
    public void batchAddTags(ArrayList<Integer> collectionIds, List<String> tags, CacheHolder<BatchModCollectionResp> cacheHolder) {
        BatchModCollectionReq batchModCollectionReq = new BatchModCollectionReq();
        batchModCollectionReq.iCollectionModType = 1;
        batchModCollectionReq.iColIdCount = collectionIds.size();
        batchModCollectionReq.piColIdList = new long[collectionIds.size()];
        int tagIndex = 0;
        // Two counters are used: idIndex indexes the id array and tagIndex indexes the tag array.
        int idIndex = 0;
        for (Integer collectionId : collectionIds) {
            batchModCollectionReq.piColIdList[idIndex] = ConvertUtil.toLong(collectionId);
            idIndex++;
        }
        batchModCollectionReq.iModTagListCount = tags.size();
        batchModCollectionReq.ptModTagList = new ModTagItem[tags.size()];
        for (String tag : tags) {
            batchModCollectionReq.ptModTagList[tagIndex] = new ModTagItem();
            ModTagItem[] ptModTagList = batchModCollectionReq.ptModTagList;
            ptModTagList[tagIndex].pcTag = tag;
            ptModTagList[tagIndex].iTagModType = 0;
            tagIndex++;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchModCollection, batchModCollectionReq, new BatchModifyCallback(this, cacheHolder, tags));
    }

    /**
     * Sends mod type 0 for a single collection, the value the batch delete methods also use, with
     * a RemoveCollectionCallback that carries the id.
     */
    public void modifyCollection(long collectionId, CacheHolder<ModCollectionResp> cacheHolder) {
        ModCollectionReq modCollectionReq = new ModCollectionReq();
        modCollectionReq.iCollectionId = collectionId;
        modCollectionReq.iCollectionModType = 0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, modCollectionReq, new RemoveCollectionCallback(this, cacheHolder, collectionId));
    }

    public final void updateTag(long collectionId, String tagContent) {
        // Precondition: a bean with id collectionId must be stored. The whole tag string is
        // replaced, not merged.
        CollectionBean collectionBean = getCollectionBean(Long.valueOf(collectionId));
        collectionBean.setTagContent(tagContent);
        host.getAccountManager().getDaoSession().getCollectionBeanDao().insertOrReplace(collectionBean);
    }

    public void batchDeleteByIds(ArrayList<Integer> collectionIds, CacheHolder<BatchModCollectionResp> cacheHolder) {
        BatchModCollectionReq batchModCollectionReq = new BatchModCollectionReq();
        batchModCollectionReq.iCollectionModType = 0;
        batchModCollectionReq.iColIdCount = collectionIds.size();
        batchModCollectionReq.piColIdList = new long[collectionIds.size()];
        int index = 0;
        for (Integer collectionId : collectionIds) {
            batchModCollectionReq.piColIdList[index] = ConvertUtil.toLong(collectionId);
            index++;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchModCollection, batchModCollectionReq, new BatchRemoveCallback(this, cacheHolder));
    }

    /**
     * Mod type 3 replaces the content of the collection that owns the item; the item and the new
     * text go to ModCollectionCallback.
     */
    public void modifyItemContent(CollectionItem collectionItem, String newContent, CacheHolder<ModCollectionResp> cacheHolder) {
        ModCollectionReq modCollectionReq = new ModCollectionReq();
        modCollectionReq.iCollectionId = collectionItem.getICollectionId().longValue();
        modCollectionReq.iCollectionModType = 3;
        modCollectionReq.pcModContent = newContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModCollection, modCollectionReq, new ModCollectionCallback(this, cacheHolder, collectionItem, newContent));
    }

    /**
     * Merges tags into the stored tag string: new tags come first in their given order, then
     * stored tags not already among them. Example: stored "a,b" with tags [b, c] gives "b,c,a".
     * Requires a stored bean, and null or empty tags change nothing. The merged list is never
     * empty, so trimming the last comma always finds one.
     */
    public final void appendTags(long collectionId, List<String> tags) {
        if (tags != null && tags.size() != 0) {
            List<String> mergedTags = new ArrayList<>(tags);
            CollectionBean queryCollection = getCollectionBean(Long.valueOf(collectionId));
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(queryCollection.getTagContent())) {
                for (String storedTag : queryCollection.getTagContent().split(",")) {
                    if (!mergedTags.contains(storedTag)) {
                        mergedTags.add(storedTag);
                    }
                }
            }
            for (String tag : mergedTags) {
                stringBuilder.append(tag);
                stringBuilder.append(",");
            }
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
            queryCollection.setTagContent(stringBuilder.toString());
            host.getAccountManager().getDaoSession().getCollectionBeanDao().insertOrReplace(queryCollection);
        }
    }

    /**
     * Handles only refer moments. When the decoded object lists a referred object, the first one
     * becomes a moment with the given show type appended. When it lists none, the referred moment
     * is deleted locally, IReferId becomes "deleted" and null is returned. Null is also returned
     * when decoding or building fails.
     */
    public final Moment parseReferMoment(Moment moment, NewContentItem newContentItem, String localShowType) {
        if (!moment.isReferMoment()) {
            return null;
        }
        SnsObject snsObject = (SnsObject) JavaCallCHelper.BufferToObject("SnsObject", newContentItem.tNewContentBuf.pcBuff);
        if (snsObject == null) {
            return null;
        }
        SnsReferObject[] ptReferObject = snsObject.ptReferObject;
        if (snsObject.iReferObjectCount > 0L && ptReferObject != null && ptReferObject.length > 0) {
            Moment referMoment = MomentDataManager.buildReferMoment(ptReferObject[0], 5);
            if (referMoment != null) {
                momentHelper.appendLocalshowType(referMoment, localShowType);
                return referMoment;
            }
        } else {
            momentHelper.deleteMomentAll(moment.getIReferId());
            moment.setIReferId("deleted");
        }
        return null;
    }

    /**
     * Turns a new-content item into a moment by its iType. Type 1 is a post with its referred
     * post, type 3 an ask entry built by hand as type 101, and type 2 a comment turned into a
     * type-102 moment whose source is its post. Other types, or a comment whose post cannot be
     * built, give null.
     */
    public final Moment parseNewContent(NewContentItem newContentItem) {
        long contentType = newContentItem.iType;
        Moment moment;
        if (contentType == 1L) {
            SnsObject snsObject = (SnsObject) JavaCallCHelper.BufferToObject("SnsObject", newContentItem.tNewContentBuf.pcBuff);
            moment = momentHelper.buildMoment(snsObject, 5);
            Moment referMoment = parseReferMoment(moment, newContentItem, "7");
            if (referMoment != null) {
                moment.sourceMoment = referMoment;
            }
        } else if (contentType == 3L) {
            // For type 3 the momentId combines llId with the current milliseconds, so each parse
            // yields a new id, while clientId keeps llId.
            AskInfo askInfo = (AskInfo) JavaCallCHelper.BufferToObject("AskInfo", newContentItem.tNewContentBuf.pcBuff);
            long currentMillis = TimeUtils.currentMillis();
            moment = new Moment();
            moment.setAddTime(currentMillis);
            moment.setMomentId(askInfo.llId + currentMillis);
            moment.setClientId(askInfo.llId);
            moment.setHeadImgUrl(askInfo.pcSmallHeadImg);
            moment.setUserName(askInfo.pcUserName);
            moment.setNickName(askInfo.pcNickName);
            moment.setTimestamp(askInfo.iCreateTime);
            moment.setCommentCount(askInfo.iTotalCommentCount);
            moment.setContent(askInfo.tContent.pcTitle);
            moment.setIIdentityFlag(askInfo.iIdentityFlag);
            moment.setIViewPrice(ConvertUtil.toInt(askInfo.iRewardPoints));
            moment.setRecommendTop(askInfo.iRecommendTop);
            AskImg[] ptImgList = askInfo.tContent.ptImgList;
            if (ptImgList != null && ptImgList.length > 0) {
                List<MomentMedia> list = new ArrayList<>();
                for (AskImg askImg : ptImgList) {
                    MomentMedia momentMedia = new MomentMedia();
                    momentMedia.setMomentId(moment.getMomentId());
                    momentMedia.setUrlBig(askImg.pcBigImgUrl);
                    momentMedia.setUrlSmall(askImg.pcSmallImgUrl);
                    list.add(momentMedia);
                }
                moment.medias = list;
            }
            // The first topic sets game id and name unless its id is 1000000000 or it has no small
            // game head image. ptTopicList is read without a null check.
            AskTopicInfo[] ptTopicList = askInfo.ptTopicList;
            if (ptTopicList.length > 0) {
                AskTopicInfo askTopicInfo = ptTopicList[0];
                long iTopicId = askTopicInfo.iTopicId;
                if (iTopicId != 1000000000L && askTopicInfo.pcSmallGameHeadImg != null) {
                    moment.setIGameId((int) iTopicId);
                    moment.setGameName(askTopicInfo.pcTopicName);
                }
            }
            moment.setType(101);
        } else {
            if (contentType == 2L) {
                NewContentSnsComment newContentSnsComment = (NewContentSnsComment) JavaCallCHelper.BufferToObject("NewContentSnsComment",
                        newContentItem.tNewContentBuf.pcBuff);
                // The post is stored with show type "5", and the comment is inserted before the
                // type-102 moment is built.
                Moment orgMoment = momentHelper.buildMoment(newContentSnsComment.tOrgSnsObject, 5);
                if (orgMoment != null) {
                    SnsObject tOrgSnsObject = newContentSnsComment.tOrgSnsObject;
                    SnsReferObject[] ptReferObject = tOrgSnsObject.ptReferObject;
                    if (tOrgSnsObject.iReferObjectCount > 0L && ptReferObject != null && ptReferObject.length > 0) {
                        orgMoment.sourceMoment = MomentDataManager.buildReferMoment(ptReferObject[0], 5);
                    }
                    momentHelper.appendLocalshowType(orgMoment, "5");
                    SnsCommentInfo tSnsCommentInfo = newContentSnsComment.tSnsCommentInfo;
                    MomentComment momentComment = momentHelper.buildCommentWithSource(orgMoment.getMomentId(), orgMoment.getUnionId(), tSnsCommentInfo, 1);
                    momentHelper.insertComment(momentComment);
                    moment = new Moment();
                    moment.setAddTime(TimeUtils.currentMillis());
                    moment.setType(102);
                    // The moment id joins the post id with the comment id, so the same comment
                    // always maps to the same id.
                    moment.setMomentId(orgMoment.getMomentId() + tSnsCommentInfo.iCommentId);
                    moment.setClientId(String.valueOf(tSnsCommentInfo.iCommentId));
                    moment.setPrivacy(tSnsCommentInfo.iReplyCommentId);
                    moment.setHeadImgUrl(tSnsCommentInfo.pcHeadImg);
                    moment.setUserName(tSnsCommentInfo.pcUsername);
                    moment.setNickName(tSnsCommentInfo.pcNickname);
                    moment.setTimestamp(tSnsCommentInfo.iCreateTime);
                    moment.setIIdentityFlag(tSnsCommentInfo.iIdentityFlag);
                    moment.setCommentCount(ConvertUtil.toInt(tSnsCommentInfo.iTotalReplyCount));
                    moment.setLikeCount(ConvertUtil.toInt(tSnsCommentInfo.iTotalLikeCount));
                    moment.setLikeFlag(ConvertUtil.toInt(tSnsCommentInfo.iLikeFlag));
                    moment.setContent(tSnsCommentInfo.pcContent);
                    moment.setIGameId(orgMoment.getIGameId());
                    moment.setGameName(orgMoment.getGameName());
                    moment.setSourceId(orgMoment.getMomentId());
                    moment.setPcHeadImgFrameImg(orgMoment.getPcHeadImgFrameImg());
                    long iTagCount = tSnsCommentInfo.iTagCount;
                    // Tag ids and JSON strings are joined with a separator character only when
                    // both arrays match iTagCount; a count of 2 gives id0, separator, id1. Any
                    // exception is logged and the tag fields stay unset.
                    if (iTagCount > 0L) {
                        try {
                            if (tSnsCommentInfo.pllTagId != null && tSnsCommentInfo.ptTagJson != null
                                    && tSnsCommentInfo.pllTagId.length == iTagCount
                                    && tSnsCommentInfo.ptTagJson.length == iTagCount) {
                                moment.setITagCount(ConvertUtil.toInt(iTagCount));
                                StringBuilder tagIdBuilder = new StringBuilder();
                                StringBuilder tagJsonBuilder = new StringBuilder();
                                for (int i = 0; i < iTagCount; i++) {
                                    if (i == iTagCount - 1L) {
                                        tagIdBuilder.append(tSnsCommentInfo.pllTagId[i]);
                                        tagJsonBuilder.append(tSnsCommentInfo.ptTagJson[i].pcBuff);
                                    } else {
                                        tagIdBuilder.append(tSnsCommentInfo.pllTagId[i]);
                                        tagIdBuilder.append("\u2465");
                                        tagJsonBuilder.append(tSnsCommentInfo.ptTagJson[i].pcBuff);
                                        tagJsonBuilder.append("\u2465");
                                    }
                                }
                                moment.setPllTagId(tagIdBuilder.toString());
                                moment.setPcTagJson(tagJsonBuilder.toString());
                            }
                        } catch (Exception e) {
                            LogUtils.error("CollectionMsgModule", "public Moment getReferMoment:" + e);
                        }
                    }
                    // A non-empty image string sets medias to a list of zero or one entries; the
                    // list is empty when parseCommentPic returns null.
                    if (!TextUtils.isEmpty(tSnsCommentInfo.pcImg)) {
                        CommentPicBean commentPicBean = CoreProvider.getInstance().getFriendManager().parseCommentPic(tSnsCommentInfo.pcImg);
                        List<MomentMedia> list = new ArrayList<>();
                        if (commentPicBean != null) {
                            MomentMedia momentMedia = new MomentMedia();
                            momentMedia.setMomentId(moment.getMomentId());
                            momentMedia.setMediaId(moment.getClientId());
                            momentMedia.setType(ConvertUtil.toInt(commentPicBean.type));
                            momentMedia.setQualityType(commentPicBean.qualityType);
                            momentMedia.setUrlBig(commentPicBean.url);
                            momentMedia.setUrlSmall(commentPicBean.thumburl);
                            momentMedia.setUrlOriginal(commentPicBean.originalurl);
                            momentMedia.setIsOriginal(!TextUtils.isEmpty(momentMedia.getUrlOriginal()));
                            momentMedia.setWidth(ConvertUtil.toInt(commentPicBean.width));
                            momentMedia.setHeigth(ConvertUtil.toInt(commentPicBean.height));
                            momentMedia.imgShowUrl = commentPicBean.thumburl;
                            list.add(momentMedia);
                        }
                        moment.medias = list;
                    }
                    moment.sourceMoment = orgMoment;
                    return moment;
                }
            }
            moment = null;
        }
        return moment;
    }

    /**
     * Builds record items with source type 2 from the child items; each child's XML fills its item
     * through CollectionXmlHandler. Nickname and head image come from the user map when the sender
     * is listed there.
     */
    public final void buildRecordItems(long collectionId, Map<String, SourceUserInfo> usersByName, List<CollectionItem> items, CollectionChildItem[] childItems) {
        for (CollectionChildItem collectionChildItem : childItems) {
            CollectionItem collectionItem = new CollectionItem();
            collectionItem.setICollectionType(collectionChildItem.iCollectionType);
            collectionItem.setSourceUserName(collectionChildItem.pcFromUserName);
            collectionItem.setICollectionId(collectionId);
            collectionItem.setICreateTime(collectionChildItem.iCteateTime);
            collectionItem.setSourceType(2);
            SourceUserInfo sourceUserInfo = usersByName.get(collectionChildItem.pcFromUserName);
            if (sourceUserInfo != null) {
                collectionItem.setSourceNickName(sourceUserInfo.nickname);
                collectionItem.setSourceHeadImg(sourceUserInfo.headImg);
            }
            XmlUtil.parseXml(collectionChildItem.pcContent, new CollectionXmlHandler(this, collectionItem));
            items.add(collectionItem);
        }
    }

    /**
     * Same as buildRecordItems, but with source type 4 and CollectionChildXmlHandler, which also
     * receives the child item.
     */
    public final void buildOtherItems(long collectionId, Map<String, SourceUserInfo> usersByName, List<CollectionItem> items, CollectionChildItem[] childItems) {
        for (CollectionChildItem collectionChildItem : childItems) {
            CollectionItem collectionItem = new CollectionItem();
            collectionItem.setICollectionType(collectionChildItem.iCollectionType);
            collectionItem.setSourceUserName(collectionChildItem.pcFromUserName);
            collectionItem.setICollectionId(collectionId);
            collectionItem.setICreateTime(collectionChildItem.iCteateTime);
            collectionItem.setSourceType(4);
            SourceUserInfo sourceUserInfo = usersByName.get(collectionChildItem.pcFromUserName);
            if (sourceUserInfo != null) {
                collectionItem.setSourceNickName(sourceUserInfo.nickname);
                collectionItem.setSourceHeadImg(sourceUserInfo.headImg);
            }
            XmlUtil.parseXml(collectionChildItem.pcContent, new CollectionChildXmlHandler(this, collectionItem, collectionChildItem));
            items.add(collectionItem);
        }
    }

    /**
     * Stores each child's parsed moment as Gson JSON; Gson writes the text "null" when
     * parseNewContent returns null. One Gson instance serves the whole loop.
     */
    public final void buildTypedItems(long collectionId, Map<String, SourceUserInfo> usersByName, List<CollectionItem> items, CollectionChildItem[] childItems) {
        Gson gson = new Gson();
        for (CollectionChildItem collectionChildItem : childItems) {
            CollectionItem collectionItem = new CollectionItem();
            collectionItem.setICollectionType(collectionChildItem.iCollectionType);
            collectionItem.setSourceUserName(collectionChildItem.pcFromUserName);
            collectionItem.setICollectionId(collectionId);
            collectionItem.setICreateTime(collectionChildItem.iCteateTime);
            collectionItem.setSourceType(2);
            collectionItem.setTNewContentItem(gson.toJson(parseNewContent(collectionChildItem.tNewContentItem)));
            SourceUserInfo sourceUserInfo = usersByName.get(collectionChildItem.pcFromUserName);
            if (sourceUserInfo != null) {
                collectionItem.setSourceNickName(sourceUserInfo.nickname);
                collectionItem.setSourceHeadImg(sourceUserInfo.headImg);
            }
            items.add(collectionItem);
        }
    }

    /**
     * Parses and stores a batch. Items are replaced only when saveOrReplaceBeans wrote whole
     * beans, so a lone bean that is already stored keeps its old items. Returns the last info of
     * the array, or null for null or empty input.
     */
    public final CollectionInfo saveCollectionInfos(CollectionInfo[] collectionInfoArr) {
        if (collectionInfoArr == null || collectionInfoArr.length == 0) {
            return null;
        }
        ArrayList<CollectionBean> beans = new ArrayList<>();
        ArrayList<CollectionItem> items = new ArrayList<>();
        HashMap<String, SourceUserInfo> usersByName = new HashMap<>();
        ArrayList<Long> collectionIds = new ArrayList<>();
        parseCollectionInfos(collectionInfoArr, beans, items, usersByName, collectionIds);
        if (!saveOrReplaceBeans(beans)) {
            deleteItemsAndSave(collectionIds, items);
        }
        return collectionInfoArr[collectionInfoArr.length - 1];
    }

    /**
     * Parses one info into items only, since the beans and ids lists are null. Moments of types 12
     * and 13 are still saved, and the stored update time can still advance.
     */
    public List<CollectionItem> toItems(CollectionInfo collectionInfo) {
        ArrayList<CollectionItem> items = new ArrayList<>();
        HashMap<String, SourceUserInfo> usersByName = new HashMap<>();
        parseCollectionInfos(new CollectionInfo[]{collectionInfo}, null, items, usersByName, null);
        return items;
    }

    /**
     * The user map is shared across all infos, so a user listed in an earlier info also resolves
     * for later ones. Beans and ids are added only when collectionIds is not null.
     */
    public final void parseCollectionInfos(CollectionInfo[] collectionInfoArr, List<CollectionBean> beans, List<CollectionItem> items, HashMap<String, SourceUserInfo> usersByName, List<Long> collectionIds) {
        PrefsConfig config = MingleConfig.getInstance();
        long storedUpdateTime = config.getLong("collection_update_time" + CoreProvider.getInstance().getCommandQueue().getUserName(), 0L);
        new Gson();
        for (CollectionInfo collectionInfo : collectionInfoArr) {
            for (SimpleUserInfo simpleUserInfo : collectionInfo.ptAboutUserList) {
                SourceUserInfo userInfo = new SourceUserInfo(simpleUserInfo.pcFromUserName, simpleUserInfo.pcFromNickName, simpleUserInfo.pcSmallHeadImgUrl);
                usersByName.put(simpleUserInfo.pcFromUserName, userInfo);
            }
            SourceUserInfo sourceUserInfo = usersByName.get(collectionInfo.pcSourceUserName);
            CollectionBean collectionBean = new CollectionBean();
            collectionBean.setSourceUserName(collectionInfo.pcSourceUserName);
            if (sourceUserInfo != null) {
                collectionBean.setSourceNickName(sourceUserInfo.nickname);
                collectionBean.setSourceHeadImg(sourceUserInfo.headImg);
            }
            collectionBean.setICollectionId(collectionInfo.iCollectionId);
            collectionBean.setICollectionType(collectionInfo.iCollectionType);
            collectionBean.setICreateTime(collectionInfo.iCreateTime);
            collectionBean.setIUpdateTime(collectionInfo.iUpdateTime);
            collectionBean.setColUserNickName(collectionInfo.pcColUserNickName);
            collectionBean.setIUpdateTime(collectionInfo.iUpdateTime);
            // Types 12 and 13 take their moment from the first child item. Unless the moment is
            // type 101, it and up to two levels of source moments get account info and are saved.
            if (collectionInfo.iCollectionType == 12 || collectionInfo.iCollectionType == 13) {
                AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
                CollectionChildItem[] ptChildItemList = collectionInfo.ptChildItemList;
                Moment moment = ptChildItemList.length > 0 ? parseNewContent(ptChildItemList[0].tNewContentItem) : null;
                if (moment != null) {
                    if (moment.getType().intValue() != 101) {
                        momentHelper.fillMomentInfo(moment, accountInfo);
                        if (moment.sourceMoment != null) {
                            momentHelper.fillMomentInfo(moment.sourceMoment, accountInfo);
                            moment.sourceMoment.setCollectMoment(moment.sourceMoment);
                            momentHelper.saveMoment(moment.sourceMoment);
                            if (moment.sourceMoment.sourceMoment != null) {
                                momentHelper.fillMomentInfo(moment.sourceMoment.sourceMoment, accountInfo);
                                momentHelper.saveMoment(moment.sourceMoment.sourceMoment);
                            }
                        }
                    }
                    collectionBean.setMomentId(moment.getMomentId());
                    collectionBean.mMoment = moment;
                    collectionBean.mMoment.setCollectMoment(moment);
                    momentHelper.saveMoment(collectionBean.mMoment);
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Tags are joined with commas and the trailing comma is removed; with no tags,
            // TagContent is left unset.
            for (SKBuiltinString_t sKBuiltinString_t : collectionInfo.ptTagList) {
                stringBuilder.append(sKBuiltinString_t.pcBuff);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                collectionBean.setTagContent(stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "").toString());
            }
            if (collectionIds != null) {
                beans.add(collectionBean);
            }
            if (collectionIds != null) {
                collectionIds.add(collectionBean.getICollectionId());
            }
            // The per-account update time preference only moves forward.
            if (storedUpdateTime < collectionBean.getIUpdateTime()) {
                storedUpdateTime = collectionBean.getIUpdateTime();
                config.putLong2("collection_update_time" + CoreProvider.getInstance().getCommandQueue().getUserName(), collectionBean.getIUpdateTime());
                config.commitChanges();
            }
            // iSource chooses the item builder: 2 for records, 4 for other items, 5 for typed
            // moments, and any other value for buildTypedItems2.
            long iSource = collectionInfo.iSource;
            if (iSource == 2L) {
                buildRecordItems(collectionInfo.iCollectionId, usersByName, items, collectionInfo.ptChildItemList);
            } else if (iSource == 4L) {
                buildOtherItems(collectionInfo.iCollectionId, usersByName, items, collectionInfo.ptChildItemList);
            } else if (iSource == 5L) {
                buildTypedItems(collectionInfo.iCollectionId, usersByName, items, collectionInfo.ptChildItemList);
            } else {
                buildTypedItems2(collectionInfo.iCollectionId, usersByName, items, collectionInfo.ptChildItemList);
            }
        }
    }

    /**
     * Builds items from chat message content, with source type 1 for room senders and 0 otherwise.
     * Each collection type reads different fields from the parsed message.
     */
    public final void buildTypedItems2(long collectionId, Map<String, SourceUserInfo> usersByName, List<CollectionItem> items, CollectionChildItem[] childItems) {
        for (CollectionChildItem collectionChildItem : childItems) {
            CollectionItem collectionItem = new CollectionItem();
            collectionItem.setICreateTime(collectionChildItem.iCteateTime);
            collectionItem.setICollectionType(collectionChildItem.iCollectionType);
            collectionItem.setSourceUserName(collectionChildItem.pcFromUserName);
            collectionItem.setICollectionId(collectionId);
            collectionItem.setSourceType(ChatRoomUtils.isRoomId(collectionChildItem.pcFromUserName) ? 1 : 0);
            SourceUserInfo sourceUserInfo = usersByName.get(collectionChildItem.pcFromUserName);
            if (sourceUserInfo != null) {
                collectionItem.setSourceNickName(sourceUserInfo.nickname);
                collectionItem.setSourceHeadImg(sourceUserInfo.headImg);
            }
            ChatMsg chatMsg;
            String[] split;
            switch ((int) collectionChildItem.iCollectionType) {
                case 0:
                    collectionItem.setTxtContent(collectionChildItem.pcContent);
                    break;
                // Types 1, 2 and 3 all parse through parseVoiceMsg but read different fields:
                // thumbnail, urls and size for 1, url and length for 2, and thumbnail from content
                // plus length and size for 3.
                case 1:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseVoiceMsg(collectionChildItem.pcContent, chatMsg);
                    collectionItem.setThumbimgurl(chatMsg.getFilePath());
                    collectionItem.setFileUrl(chatMsg.getUrl());
                    collectionItem.setLinkUrl(chatMsg.getOrgImg());
                    collectionItem.setImgHeight(chatMsg.getHeight());
                    collectionItem.setImgWidth(chatMsg.getWidth());
                    break;
                case 2:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseVoiceMsg(collectionChildItem.pcContent, chatMsg);
                    collectionItem.setFileUrl(chatMsg.getUrl());
                    collectionItem.setLength(ConvertUtil.toLong(chatMsg.getLength()));
                    break;
                case 3:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseVoiceMsg(collectionChildItem.pcContent, chatMsg);
                    collectionItem.setFileUrl(chatMsg.getUrl());
                    collectionItem.setThumbimgurl(chatMsg.getContent());
                    collectionItem.setLength(ConvertUtil.toLong(chatMsg.getLength()));
                    collectionItem.setImgHeight(chatMsg.getHeight());
                    collectionItem.setImgWidth(chatMsg.getWidth());
                    break;
                // Type 4 uses the parsed file path as the link and the parsed text as content;
                // without a path, the raw content is kept as text.
                case 4:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseTextMsg(chatMsg, collectionChildItem.pcContent);
                    if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
                        collectionItem.setLinkUrl(chatMsg.getFilePath());
                        collectionItem.setTxtContent(chatMsg.getContent());
                        break;
                    }
                    collectionItem.setTxtContent(collectionChildItem.pcContent);
                    break;
                case 6:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseIndexedMsg(chatMsg, 113, collectionChildItem.pcContent);
                    collectionItem.setTxtContent(chatMsg.getContent());
                    break;
                case 7:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseIndexedMsg(chatMsg, 114, collectionChildItem.pcContent);
                    collectionItem.setThumbimgurl(chatMsg.getFilePath());
                    collectionItem.setFileUrl(chatMsg.getUrl());
                    collectionItem.setImgHeight(chatMsg.getHeight());
                    collectionItem.setImgWidth(chatMsg.getWidth());
                    break;
                // Types 8 and 9 keep as text only the part of the content before the first "|||".
                case 8:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseIndexedMsg(chatMsg, 115, collectionChildItem.pcContent);
                    collectionItem.setLinkUrl(chatMsg.getUrl());
                    split = chatMsg.getContent().split("\\|\\|\\|");
                    if (split.length > 0) {
                        collectionItem.setTxtContent(split[0]);
                    }
                    collectionItem.setThumbimgurl(chatMsg.getFilePath());
                    break;
                case 9:
                    chatMsg = new ChatMsg();
                    MsgXmlCodec.parseJumpMsg(chatMsg, collectionChildItem.pcContent);
                    split = chatMsg.getContent().split("\\|\\|\\|");
                    if (split.length > 0) {
                        collectionItem.setTxtContent(split[0]);
                    }
                    collectionItem.setLinkUrl(chatMsg.getUrl());
                    collectionItem.setThumbimgurl(chatMsg.getFilePath());
                    break;
                // Type 5 and unknown types keep only the base fields set above.
                default:
                    break;
            }
            items.add(collectionItem);
        }
    }
}
