/*
 * Keeps a local greenDAO cache for questions, answers, comments, topics and languages in step with
 * the server, and sends the matching network requests. Request methods fill a request object and
 * send it through ApiManager. Some pass a callback class that gets this repository, and those
 * callbacks write results back through the static accessors. The save methods turn server
 * structures into entity rows, storing nested parts as Gson JSON strings or comma-joined id lists.
 * The read methods query those rows and decode the strings back into in-memory fields. Every DAO
 * is reached fresh through host's link session, and the topicKeys map is the only other state kept
 * between calls.
 */
package app.ask2;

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
import com.syvitia.android.im.core.request.AskPostRequest;
import com.syvitia.android.im.core.request.AskSearchRequest;
import com.syvitia.android.im.core.request.AskTopicInfoRequest;
import com.syvitia.android.im.core.request.AskUserPageRequest;
import com.syvitia.android.im.core.request.GetAskCommentPageRequest;
import com.syvitia.android.im.core.request.GetAskProfileRequest;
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
import com.syvitia.android.im.core.response.GetAskProfileResponse;
import com.syvitia.android.im.core.response.GetAskReplyCommentPageResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.UserAskEntityDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;
import com.syvitia.im.core.dao.model.AskLanguageEntity;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.UserAskEntity;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.util.TimeUtils;
import app.resources.strings.ExtendedCoreFacade;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.listener.dummy.DummyListener;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.presenter.CallbackPresenter;
import app.chat.msgxml.XmlUtil;
import app.game.storage.MingleConfig;
import app.game.storage.WebProxyManager;
import app.task.listener.ListenerTask;

import android.support.v4.util.ArrayMap;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds on CallbackPresenter, which provides the host core facade, getContext() and attach().
 * Every DAO and the localized language come from that shared context, so a repository is only
 * usable once host is set.
 */
public class AskRepository extends CallbackPresenter<DummyListener> {
    /**
     * Public and mutable, so other classes can read or change it directly. sendTopicMessage stores
     * generated key to topic name, while hasTopicKey, postTopicTask and removeTopicKey look
     * entries up by key.
     */
    public Map<String, String> topicKeys = new ArrayMap<>();

    // Accessors used by the callback and task classes of this package.
    public static void saveMyAskFromPost(AskRepository repository, AskPostResponse response) {
        repository.saveMyAskFromPost(response);
    }

    public static ExtendedCoreFacade getCoreContext(AskRepository repository) {
        return repository.host;
    }

    public static void replaceAskEntities(AskRepository repository, AskInfo[] infos) {
        repository.replaceAskEntities(infos);
    }

    public static void saveTopicInfoResponse(AskRepository repository, AskTopicInfoResponse response) {
        repository.saveTopicInfoResponse(response);
    }

    public static void handleObjectOpResponse(AskRepository repository, AskObjectOpResponse response) {
        repository.handleObjectOpResponse(response);
    }

    /**
     * iSelector is passed on as parseUserPage's iOpType, so the selector of the page request
     * decides which cached rows a first page replaces.
     */
    public static MyAskAndReplyBean parseUserPage(AskRepository repository, String pcUserName, long iSelector,
            long iSequence, AskUserPageResponse response) {
        return repository.parseUserPage(pcUserName, iSelector, iSequence, response);
    }

    public static AskBeCommentedEntityDao getBeCommentedDao(AskRepository repository) {
        return repository.getBeCommentedDao();
    }

    public static void attach(AskRepository repository, ListenerTask task) {
        repository.attach(task);
    }

    public static void replaceEliteEntities(AskRepository repository, AskInfo[] infos, int nSaveType) {
        repository.replaceEliteEntities(infos, nSaveType);
    }

    /**
     * Returns 1 when nothing has been stored under the key, and also when the preferences object
     * is null.
     */
    public int getAskSortId() {
        SharedPreferences perferences = getContext().getSharedPreferences("ask_sort_pref_name", Context.MODE_PRIVATE);
        if (perferences != null) {
            return perferences.getInt("ask_sort_id_key", 1);
        }
        return 1;
    }

    /**
     * Replaces the whole language table with infoList while keeping each language's focus flag.
     * For example, if the cached "en" row is focused and the new list has "en", the new "en" row
     * becomes focused too. Keys that are not cached yet keep whatever flag the server entity
     * already carries.
     */
    public void saveLanguages(List<AskLanguageEntity> infoList) {
        if (infoList == null) {
            return;
        }

        // The old rows must be read before deleteAll below, because deleteAll would wipe the focus
        // flags this method copies across.
        List<AskLanguageEntity> localList = getLanguageList();
        AskLanguageEntityDao dao = getLanguageDao();
        dao.deleteAll();
        for (AskLanguageEntity entity : infoList) {
            if (entity == null) {
                continue;
            }
            // This is a linear search per entry, so the cost is new count times cached count. It
            // stops at the first cached row with the same language key.
            for (AskLanguageEntity localEntity : localList) {
                if (entity.getStrLangKey().equals(localEntity.getStrLangKey())) {
                    entity.setBFocus(localEntity.getBFocus());
                    break;
                }
            }
        }
        dao.insertOrReplaceInTx(infoList);
    }

    /**
     * For each topic this writes one row named pcTopicName in the client's current language, plus
     * one row for each localized name in ptList. For example, a topic with two ptList items adds
     * three rows, all with the same id, focus flag and head image. An absent or empty topic list
     * writes nothing.
     */
    public final void saveTopicInfoResponse(AskTopicInfoResponse response) {
        if (response == null || response.ptTopicList == null || response.ptTopicList.length == 0) {
            return;
        }

        final ArrayList<AskTopicEntity> array = new ArrayList<>();
        String clientLang = MingleConfig.getLocalizedLanguage();
        for (AskTopicInfo info : response.ptTopicList) {
            AskTopicEntity entity = new AskTopicEntity();
            entity.setITopicId(info.iTopicId);
            // The server's byte flag becomes a boolean, so any non-zero value counts as focused.
            entity.setCFoucs(info.cFoucs != 0);
            entity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
            entity.setPcTopicName(info.pcTopicName);
            entity.setPcLang(clientLang);
            array.add(entity);

            if (info.ptList != null && info.ptList.length > 0) {
                for (TopicNameItem item : info.ptList) {
                    AskTopicEntity mlEntity = new AskTopicEntity();
                    mlEntity.setITopicId(info.iTopicId);
                    mlEntity.setCFoucs(info.cFoucs != 0);
                    mlEntity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                    mlEntity.setPcTopicName(item.pcTopicName);
                    mlEntity.setPcLang(item.pcLang);
                    array.add(mlEntity);
                }
            }
        }
        // All rows go in one transaction, so a failure saves none of the batch. Whether a row
        // replaces an older one depends on the entity's key.
        getTopicDao().insertOrReplaceInTx(array);
    }

    /**
     * Sets the focus flag of every cached language to whether its key appears in ptFocusLangList.
     * For example, a list holding only "en" marks "en" focused and every other language unfocused.
     * It returns early when iFocusLangCount is 0, so a reply with no focused languages leaves the
     * old flags untouched.
     */
    public void updateLanguageFocus(AskTopicInfoResponse response) {
        if (response == null || response.iFocusLangCount == 0) {
            return;
        }

        List<AskLanguageEntity> entities = getLanguageList();
        for (AskLanguageEntity entity : entities) {
            if (entity == null) {
                continue;
            }

            boolean isFound = false;
            for (SKBuiltinString_t focusItem : response.ptFocusLangList) {
                if (entity.getStrLangKey().equals(focusItem.pcBuff)) {
                    isFound = true;
                    break;
                }
            }

            if (isFound) {
                entity.setBFocus(true);
            } else {
                entity.setBFocus(false);
            }
        }
        // The whole list is written back in one transaction, including rows whose flag did not
        // change.
        getLanguageDao().insertOrReplaceInTx(entities);
    }

    /**
     * Marks every cached be-commented row of the ask response.llId as best answer. The match is on
     * the ask id only, so response.iCommentId is not used to pick a single row.
     */
    public final void setBeCommentedBestAnswer(AskObjectOpResponse response) {
        if (response == null) {
            return;
        }

        String llId = response.llId;
        AskBeCommentedEntityDao dao = getBeCommentedDao();
        QueryBuilder builder = dao.queryBuilder();
        builder.where(AskBeCommentedEntityDao.Properties.LlId.eq(llId));
        List<AskBeCommentedEntity> list = builder.list();
        if (list != null && list.size() > 0) {
            for (AskBeCommentedEntity entity : list) {
                if (entity == null) {
                    continue;
                }
                entity.setBBestAnswer(true);
            }
            dao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Turns one page of the user's timeline into a bean, then caches the result when the page is
     * the first one. Each command item with id 1 is decoded as a SimpleAskInfo and becomes a
     * posted-ask row of type 2. Each item with id 2 is decoded as a UserAskCommentInfo and becomes
     * a comment row of type 3. Items with any other id are skipped.
     */
    public final MyAskAndReplyBean parseUserPage(String pcUserName, final long iOpType, long iNewSequence, AskUserPageResponse response) {
        MyAskAndReplyBean bean = new MyAskAndReplyBean();
        // The page counters are copied from the response before its lists are checked, so the
        // returned bean always carries them, even when the command list is absent.
        bean.setiContinue(response.iContinue);
        bean.setiNewSequence(response.iNewSequence);
        bean.setiSelector(response.iSelector);
        bean.setiFoucsCount(response.iFoucsCount);
        bean.setiTotalAskCount(response.iTotalAskCount);
        bean.setiTotalCommentCount(response.iTotalCommentCount);
        bean.setiTotalLikedCount(response.iTotalLikedCount);

        List<MyAskEntity> myEntities = new ArrayList<>();
        if (response == null || response.tCmdList == null || response.tCmdList.ptList == null) {
            return bean;
        }

        for (CmdItem item : response.tCmdList.ptList) {
            if (item == null) {
                continue;
            }
            if (item.iCmdId == 1) {
                // The native helper decodes the command's raw buffer into an object of the named
                // class, and the cast must match the name passed in.
                SimpleAskInfo info = (SimpleAskInfo) JavaCallCHelper.BufferToObject("SimpleAskInfo", item.tCmdBuf.pcBuff);
                MyAskEntity entity = toMyAskEntity(pcUserName, info);
                myEntities.add(entity);
            } else if (item.iCmdId == 2) {
                UserAskCommentInfo commentInfo = (UserAskCommentInfo) JavaCallCHelper.BufferToObject("UserAskCommentInfo", item.tCmdBuf.pcBuff);
                MyAskEntity entity = toMyCommentEntity(pcUserName, commentInfo);
                myEntities.add(entity);
            }
        }
        bean.setAskInfos(myEntities);
        // A sequence of -1 means the first page: the cached entries are replaced.
        if (iNewSequence == -1) {
            // Selector 1 is the combined view, so a first page of it clears the whole table, for
            // every user and type. Other selectors delete only rows of that type belonging to
            // pcUserName.
            if (iOpType == 1) {
                getMyAskDao().deleteAll();
            } else {
                QueryBuilder<MyAskEntity> qb = getMyAskDao().queryBuilder();
                qb.where(MyAskEntityDao.Properties.IType.eq(iOpType), MyAskEntityDao.Properties.UserName.eq(pcUserName));
                // The delete runs as a direct query, so entity objects already loaded elsewhere
                // stay in memory.
                qb.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            // The decoded rows are only stored for the first page. Later pages are returned in the
            // bean but never cached.
            getMyAskDao().insertOrReplaceInTx(myEntities);

            UserAskEntity userAskEntity = new UserAskEntity();
            userAskEntity.setIFoucsCount(response.iFoucsCount);
            userAskEntity.setITotalAskCount(response.iTotalAskCount);
            userAskEntity.setITotalCommentCount(response.iTotalCommentCount);
            userAskEntity.setITotalLikedCount(response.iTotalLikedCount);
            // The counters are stored under the logged-in account's name from the command queue,
            // not pcUserName. So findUserAskEntity(pcUserName) finds this row only when the two
            // names agree.
            userAskEntity.setPcUserName(CoreProvider.getInstance().getCommandQueue().getUserName());
            getUserAskDao().insertOrReplaceInTx(new UserAskEntity[]{userAskEntity});
            bean.setUserAskEntity(userAskEntity);
        }
        return bean;
    }

    /**
     * Reuses the key already mapped to this topic name, or else creates one. For example, topic
     * "faq" gives a key of the form "#faq#" followed by the current date-time string. The key,
     * topic and text are then handed to WebProxyManager.uploadImage.
     */
    public void sendTopicMessage(String topic, String text) {
        String lltopic = "";
        // containsValue and the loop both scan every entry, and the first key whose value equals
        // topic is used.
        boolean found = topicKeys.containsValue(topic);
        if (found) {
            for (String key : topicKeys.keySet()) {
                if (topicKeys.get(key).equals(topic)) {
                    lltopic = key;
                    break;
                }
            }
        } else {
            lltopic = "#" + topic + "#" + TimeUtils.getDateTimeMinutes();
            topicKeys.put(lltopic, topic);
        }
        WebProxyManager.uploadImage(lltopic, topic, text, null, 2, 2);
    }

    /**
     * Does nothing unless topic is present as a key in topicKeys. When it is, the mapped value is
     * passed to the task as lltopic.
     */
    public void postTopicTask(int type, String topic, String text, String imgPath) {
        boolean found = hasTopicKey(topic);
        if (found) {
            String lltopic = topicKeys.get(topic);
            attach(new AskSubmitTask(AskRepository.this, type, topic, lltopic, text, imgPath));
        }
    }

    /**
     * Null or empty topics are ignored. For any other topic, removal only happens when topic is
     * present as a key.
     */
    public void removeTopicKey(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        if (topicKeys.containsKey(topic)) {
            topicKeys.remove(topic);
        }
    }

    public final boolean hasTopicKey(String topic) {
        return topicKeys.containsKey(topic);
    }

    /**
     * 获得所有的多语言列表
     */
    public List<AskLanguageEntity> getLanguageList() {
        return getLanguageDao().loadAll();
    }

    public List<AskEliteEntity> getEliteList() {
        return getEliteDao().loadAll();
    }

    public List<AskEntity> getAskList() {
        return getAskDao().loadAll();
    }

    /**
     * These three wrappers only pick the selector for buildMyAskBean: 3 for comments, 2 for posted
     * asks and 1 for everything cached.
     */
    public MyAskAndReplyBean getMyCommentedAskBean(String pcUserName) {
        return buildMyAskBean(pcUserName, 3);
    }

    public MyAskAndReplyBean getMyPostedAskBean(String pcUserName) {
        return buildMyAskBean(pcUserName, 2);
    }

    public MyAskAndReplyBean getAllMyAskBean(String pcUserName) {
        return buildMyAskBean(pcUserName, 1);
    }

    /**
     * Deletes every be-commented row, whatever ask it belongs to.
     */
    public void clearBeCommentedEntries() {
        getBeCommentedDao().deleteAll();
    }

    /**
     * Each DAO getter looks up the session again on every call and keeps no reference, so the
     * session host returns at call time is the one used.
     */
    public final AskBeCommentedEntityDao getBeCommentedDao() {
        return host.getDbModule().getLinkSession().getAskBeCommentedDao();
    }

    public final AskEliteEntityDao getEliteDao() {
        return host.getDbModule().getLinkSession().getAskEliteDao();
    }

    public final AskEntityDao getAskDao() {
        return host.getDbModule().getLinkSession().getAskDao();
    }

    public final AskLanguageEntityDao getLanguageDao() {
        return host.getDbModule().getLinkSession().getAskLanguageDao();
    }

    public final AskTopicEntityDao getTopicDao() {
        return host.getDbModule().getLinkSession().getAskTopicDao();
    }

    public final MyAskEntityDao getMyAskDao() {
        return host.getDbModule().getLinkSession().getMyAskDao();
    }

    public final UserAskEntityDao getUserAskDao() {
        return host.getDbModule().getLinkSession().getUserAskDao();
    }

    /**
     * Returns each topic row stored for this language, focused or not.
     */
    public List<AskTopicEntity> getTopicsByLang(String lang) {
        QueryBuilder builder = getTopicDao().queryBuilder();
        builder.where(AskTopicEntityDao.Properties.PcLang.eq(lang));
        return builder.list();
    }

    public List<AskTopicEntity> getFocusedTopicsByLang(String lang) {
        QueryBuilder builder = getTopicDao().queryBuilder();
        builder.where(AskTopicEntityDao.Properties.PcLang.eq(lang), AskTopicEntityDao.Properties.CFoucs.eq(true));
        return builder.list();
    }

    /**
     * Ordered by LCommentTime, newest first.
     */
    public List<AskBeCommentedEntity> getBeCommentedList() {
        QueryBuilder builder = getBeCommentedDao().queryBuilder();
        builder.orderDesc(AskBeCommentedEntityDao.Properties.LCommentTime);
        return builder.list();
    }

    /**
     * True only when a row matches both the ask id and the comment id.
     */
    public boolean hasBeCommentedEntry(String llId, long iCommentId) {
        QueryBuilder builder = getBeCommentedDao().queryBuilder();
        builder.where(AskBeCommentedEntityDao.Properties.LlId.eq(llId), AskBeCommentedEntityDao.Properties.LCommentId.eq(iCommentId));
        List<AskBeCommentedEntity> list = builder.list();
        return list != null && list.size() != 0;
    }

    /**
     * Searches posted asks (type 2) only. It returns the first match, or null when there is none.
     */
    public MyAskEntity findMyAskEntity(String llId) {
        QueryBuilder builder = getMyAskDao().queryBuilder();
        builder.where(MyAskEntityDao.Properties.LlId.eq(llId), MyAskEntityDao.Properties.IType.eq(2));
        List<MyAskEntity> list = builder.list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * greenDAO's unique() returns null when no row matches and throws when more than one row does.
     */
    public UserAskEntity findUserAskEntity(String pcUserName) {
        QueryBuilder builder = getUserAskDao().queryBuilder();
        builder.where(UserAskEntityDao.Properties.PcUserName.eq(pcUserName));
        return (UserAskEntity) builder.unique();
    }

    /**
     * Checks across all languages, so a focused row in any language is enough.
     */
    public boolean hasFocusedTopic() {
        QueryBuilder builder = getTopicDao().queryBuilder();
        builder.where(AskTopicEntityDao.Properties.CFoucs.eq(true));
        List<AskTopicEntity> list = builder.list();
        return list != null && list.size() > 0;
    }

    /**
     * A null or empty string is ignored. Otherwise the XML is parsed with an AskXmlParser bound to
     * this repository.
     */
    public void loadUserProfile(final String xml) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }

        XmlUtil.parseXml(xml, new AskXmlParser(this));
    }

    /**
     * iSelector goes both into the request and to AskTopicInfoCallback, so the callback knows
     * which selection the response answers.
     */
    public void requestTopicInfo(String pcUserName, long iSelector, CacheHolder<AskTopicInfoResponse> callback) {
        AskTopicInfoRequest request = new AskTopicInfoRequest();
        request.pcUserName = pcUserName;
        request.iSelector = iSelector;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskTopicInfo, request, new AskTopicInfoCallback(this, callback, iSelector));
    }

    /**
     * Comment pages, reply pages, search, comment posts and extra posts all use
     * IdentityResultCallback. None of them hands this repository to its callback, and this class
     * saves nothing from those responses.
     */
    public void getCommentPage(String llId, long iSkip, CacheHolder<GetAskCommentPageResponse> callback) {
        GetAskCommentPageRequest request = new GetAskCommentPageRequest();
        request.llId = llId;
        request.iSkip = iSkip;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskCommentPage, request, new IdentityResultCallback(callback));
    }

    public void getReplyCommentPage(String llId, long iCommentId, long iSkip,
            CacheHolder<GetAskReplyCommentPageResponse> callback) {
        GetAskReplyCommentPageRequest request = new GetAskReplyCommentPageRequest();
        request.llId = llId;
        request.iCommentId = iCommentId;
        request.iSkip = iSkip;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskReplyCommentPage, request, new IdentityResultCallback(callback));
    }

    public void getAskProfile(String llId, CacheHolder<GetAskProfileResponse> callback) {
        GetAskProfileRequest request = new GetAskProfileRequest();
        request.llId = llId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskProfile, request, new AskProfileCallback(this, callback));
    }

    /**
     * The callback gets the user name, selector and the full long sequence, which parseUserPage
     * needs to decide whether to replace the cache.
     */
    public void getUserPage(String pcUserName, long iSelector, long iSequence, CacheHolder<MyAskAndReplyBean> callback) {
        AskUserPageRequest request = new AskUserPageRequest();
        request.iSelector = iSelector;
        // The request field is an int, so the long is narrowed. -1, which marks the first page,
        // survives the cast unchanged, but values outside the int range wrap.
        request.iSequence = (int) iSequence;
        request.pcUserName = pcUserName;
        ApiManager.getInstance()
                .sendRequest(NetCmd.MM_AskUserPage, request, new AskUserPageCallback(this, callback, pcUserName, iSelector, iSequence));
    }

    public void searchAsk(String pcBuff, int iSkip, int iTake, CacheHolder<AskSearchResponse> callback) {
        AskSearchRequest request = new AskSearchRequest();
        request.iSkip = iSkip;
        request.iTake = iTake;
        // tKeyWord is written in place, so the request must create it when constructed.
        request.tKeyWord.pcBuff = pcBuff;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskSearch, request, new IdentityResultCallback(callback));
    }

    /**
     * The images and topic ids are copied into arrays with explicit counts. For example, topicIds
     * [4, 9] gives iTopicCount 2 and piTopicList {4, 9}. When a list is empty, its count is 0 and
     * its array is left unset.
     */
    public void postAsk(long iPrivacyFlag, long iRewardPoints, String pcTitle, String pcContent, List<AskImg> imgList,
            List<Long> topicIds, String pcAskLang, CacheHolder<AskPostResponse> callback) {
        AskPostRequest request = new AskPostRequest();
        request.iPrivacyFlag = iPrivacyFlag;
        request.iRewardPoints = iRewardPoints;
        AskContent content = request.tContent;
        content.pcTitle = pcTitle;
        content.pcContent = pcContent;
        request.pcAskLang = pcAskLang;
        if (imgList != null) {
            content.iImgCount = imgList.size();
            if (content.iImgCount > 0) {
                content.ptImgList = new AskImg[content.iImgCount];
                for (int i = 0; i < content.iImgCount; i++) {
                    content.ptImgList[i] = imgList.get(i);
                }
            }
        } else {
            content.iImgCount = 0;
        }
        if (topicIds != null) {
            request.iTopicCount = topicIds.size();
            if (request.iTopicCount > 0) {
                request.piTopicList = new long[request.iTopicCount];
                for (int i = 0; i < request.iTopicCount; i++) {
                    // Each Long is unboxed here, so a null id in topicIds would throw.
                    request.piTopicList[i] = topicIds.get(i).longValue();
                }
            }
        } else {
            request.iTopicCount = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskPost, request, new AskPostCallback(this, callback));
    }

    public void postComment(String llId, long iCommentId, String pcBuff, long iCommentType, long iPrivacyFlag,
            String pcClientId, String pcTitle, String pcContent, List<AskImg> imgList,
            CacheHolder<AskCommentResponse> callback) {
        AskCommentRequest request = new AskCommentRequest();
        request.iCommentId = iCommentId;
        request.iCommentType = iCommentType;
        request.iPrivacyFlag = iPrivacyFlag;
        request.llId = llId;
        AskContent content = request.tCommentContent;
        content.pcTitle = pcTitle;
        request.pcClientId = pcClientId;
        content.pcContent = pcContent;
        // The user name is sent as the only entry of the "with" list.
        if (!TextUtils.isEmpty(pcBuff)) {
            request.iWithUserListCount = 1L;
            SKBuiltinString_t[] withUsers = {new SKBuiltinString_t()};
            withUsers[0].pcBuff = pcBuff;
            request.ptWithUserList = withUsers;
        }
        // The image copy works as in postAsk. This method has no topic list.
        if (imgList != null) {
            content.iImgCount = imgList.size();
            if (content.iImgCount > 0) {
                content.ptImgList = new AskImg[content.iImgCount];
                for (int i = 0; i < content.iImgCount; i++) {
                    content.ptImgList[i] = imgList.get(i);
                }
            }
        } else {
            content.iImgCount = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskComment, request, new IdentityResultCallback(callback));
    }

    /**
     * Adds content to the existing ask llId and sends only privacy, title, body and images.
     */
    public void postAskEx(String llId, long iPrivacyFlag, String pcTitle, String pcContent, List<AskImg> imgList,
            CacheHolder<AskExPostResponse> callback) {
        AskExPostRequest request = new AskExPostRequest();
        request.iPrivacyFlag = iPrivacyFlag;
        request.llId = llId;
        AskContent content = request.tContent;
        content.pcTitle = pcTitle;
        content.pcContent = pcContent;
        if (imgList != null) {
            content.iImgCount = imgList.size();
            if (content.iImgCount > 0) {
                content.ptImgList = new AskImg[content.iImgCount];
                for (int i = 0; i < content.iImgCount; i++) {
                    content.ptImgList[i] = imgList.get(i);
                }
            }
        } else {
            content.iImgCount = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskExPost, request, new IdentityResultCallback(callback));
    }

    /**
     * Passes game id 0 and a null language, so the request carries no game or language filter.
     */
    public void getAskLine(int iSortType, int iSkip, int iTake, CacheHolder<AskLineResponse> callback) {
        getAskLine(iSortType, iSkip, iTake, 0L, null, callback);
    }

    public void getAskLine(int iSortType, int iSkip, int iTake, long iGameId, String pcLang,
            CacheHolder<AskLineResponse> callback) {
        AskLineRequest request = new AskLineRequest();
        request.iSortType = iSortType;
        request.iSkip = iSkip;
        request.iTake = iTake;
        request.iGameId = iGameId;
        request.pcLang = pcLang;
        // AskLineCallback gets iSkip, so it can tell a first page from a later one.
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskLine, request, new AskLineCallback(this, callback, iSkip));
    }

    /**
     * Unlike getAskLine, this sets no game or language filter. The callback gets both iSkip and
     * iTake.
     */
    public void getEliteLine(int iSortType, int iSkip, int iTake, CacheHolder<AskEliteLineResponse> callback) {
        AskEliteLineRequest request = new AskEliteLineRequest();
        request.iSkip = iSkip;
        request.iSortType = iSortType;
        request.iTake = iTake;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskEliteLine, request, new AskEliteLineCallback(this, callback, iSkip, iTake));
    }

    /**
     * Each wrapper fixes an op type and zeroes the ids it does not use: 1 best answer, 2 report, 3
     * comment, 4 reply comment and 9 ask. handleObjectOpResponse only acts locally on 1, 5 and 6.
     */
    public void setBestAnswer(String llId, long iCommentId, CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(1, llId, iCommentId, 0L, 0L, 0, null, callback);
    }

    public void reportComment(String llId, long iCommentId, int iReportReason, CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(2, llId, iCommentId, 0L, 0L, iReportReason, null, callback);
    }

    public void sendCommentOp(String llId, long iCommentId, CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(3, llId, iCommentId, 0L, 0L, 0, null, callback);
    }

    public void sendReplyCommentOp(String llId, long iCommentId, long iReplyCommentId,
            CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(4, llId, iCommentId, iReplyCommentId, 0L, 0, null, callback);
    }

    public void sendAskOp(String llId, CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(9, llId, 0L, 0L, 0L, 0, null, callback);
    }

    /**
     * The op type comes from the caller. handleObjectOpResponse treats 5 as focus and 6 as unfocus
     * for the topic id in the response.
     */
    public void sendFocusOp(int iOpType, List<AskFocusOpItem> focusList, CacheHolder<AskObjectOpResponse> callback) {
        sendObjectOp(iOpType, null, 0L, 0L, 0L, 0, focusList, callback);
    }

    public void sendObjectOp(int iOpType, String llId, long iCommentId, long iReplyCommentId, long iTopicId,
            int iReportReason, List<AskFocusOpItem> focusList, CacheHolder<AskObjectOpResponse> callback) {
        AskObjectOpRequest request = new AskObjectOpRequest();
        request.iOpType = iOpType;
        request.llId = llId;
        request.iCommentId = iCommentId;
        request.iReplyCommentId = iReplyCommentId;
        request.iTopicId = iTopicId;
        // The client id joins the op type with the current date-time string, so two ops of the
        // same type sent at the same time string get the same id.
        request.pcClientId = "#" + iOpType + "#" + TimeUtils.getDateTimeMinutes();
        request.iReportReason = iReportReason;
        // The focus array and count are set only for a non-empty list. Otherwise they keep the
        // request's defaults.
        if (focusList != null && focusList.size() > 0) {
            int size = focusList.size();
            request.ptFocusOpList = focusList.toArray(new AskFocusOpItem[size]);
            request.iFocusOpCount = size;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_AskObjectOp, request, new AskObjectOpCallback(this, callback));
    }

    /**
     * Runs after the server confirms an op. Op 1 marks the cached be-commented rows as best
     * answer, and ops 5 and 6 set or clear the topic focus flag. Every other op type leaves the
     * cache unchanged.
     */
    public final void handleObjectOpResponse(AskObjectOpResponse response) {
        if (response == null) {
            return;
        }
        switch ((int) response.iOpType) {
            case 1:
                setBeCommentedBestAnswer(response);
                break;
            case 5:
                updateTopicFocus(response, true);
                break;
            case 6:
                updateTopicFocus(response, false);
                break;
            default:
                break;
        }
    }

    /**
     * Updates every language row of response.iTopicId, because saveTopicInfoResponse stores one
     * row per language under the same id.
     */
    public final void updateTopicFocus(AskObjectOpResponse response, boolean focus) {
        AskTopicEntityDao dao = getTopicDao();
        QueryBuilder<AskTopicEntity> builder = dao.queryBuilder();
        builder.where(AskTopicEntityDao.Properties.ITopicId.eq(response.iTopicId));
        List<AskTopicEntity> list = builder.list();
        if (list != null) {
            for (AskTopicEntity entity : list) {
                entity.setCFoucs(focus);
            }
            dao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Converts each AskInfo to a row, storing the content, comments and extra contents as Gson
     * JSON. Returns null for a null array. Any info that has topics also writes its topic rows
     * through saveTopicEntities, so converting already touches the database.
     */
    public ArrayList<AskEntity> toAskEntities(final AskInfo[] infos) {
        if (infos == null) {
            return null;
        }
        ArrayList<AskEntity> array = new ArrayList<>();
        for (AskInfo info : infos) {
            AskEntity askEntity = new AskEntity();
            askEntity.setLlId(info.llId);
            // A new Gson instance is built for each field. The JSON is decoded again by
            // parseMyAskContent-style readers into the matching classes.
            askEntity.setTContent(new Gson().toJson(info.tContent));
            askEntity.setPtCommentJson(new Gson().toJson(info.ptCommentList));
            askEntity.setPcUserName(info.pcUserName);
            askEntity.setPcNickName(info.pcNickName);
            askEntity.setICreateTime(info.iCreateTime);
            askEntity.setITotalCommentCount(info.iTotalCommentCount);
            askEntity.setIContentExCount(info.iContentExCount);
            askEntity.setPtContentExList(new Gson().toJson(info.ptContentExList));
            askEntity.setIPrivacyFlag(info.iPrivacyFlag);
            askEntity.setIRewardPoints(info.iRewardPoints);
            askEntity.setITopicCount(info.iTopicCount);
            askEntity.setICommentCount(info.iCommentCount);
            askEntity.setIIdentityFlag(info.iIdentityFlag);
            if (info.iTopicCount > 0 && info.ptTopicList != null) {
                askEntity.setPtTopicList(joinTopicIds(info.ptTopicList));
                saveTopicEntities(info.ptTopicList);
            }

            array.add(askEntity);
        }
        return array;
    }

    /**
     * nSaveType 1 adds to the existing elite rows, and any other value clears the table first. A
     * null or empty array returns before the delete, so the old cache stays in place.
     */
    public final void replaceEliteEntities(final AskInfo[] infos, int nSaveType) {
        if (infos == null || infos.length == 0) {
            return;
        }

        final AskEliteEntityDao dao = getEliteDao();
        if (nSaveType != 1) {
            dao.deleteAll();
        }
        dao.insertOrReplaceInTx(toEliteEntities(infos));
    }

    /**
     * Always clears the ask table before inserting, so the table holds only the latest page. An
     * empty or null array leaves the old rows in place.
     */
    public final void replaceAskEntities(final AskInfo[] infos) {
        if (infos == null || infos.length == 0) {
            return;
        }

        final AskEntityDao dao = getAskDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(toAskEntities(infos));
    }

    /**
     * Caches the user's new post as a type 2 row, owned by the current account. Nothing is saved
     * when the response or the account info is missing. The long topic ids are joined with commas,
     * so {4, 9} gives "4,9".
     */
    public final void saveMyAskFromPost(AskPostResponse response) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (response == null || accountInfo == null) {
            return;
        }
        MyAskEntity entity = new MyAskEntity();
        entity.setLlId(response.llId);
        entity.setUserName(accountInfo.getUserName());
        entity.setICreateTime(response.iCreateTime);
        entity.setTContent(new Gson().toJson(response.tContent));
        entity.setITopicCount(response.iTopicCount);
        entity.setIType(2);
        if (response.piTopicList != null && response.piTopicList.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < response.piTopicList.length; i++) {
                sb.append(response.piTopicList[i]);
                if (i < response.piTopicList.length - 1) {
                    sb.append(",");
                }
            }
            entity.setPtTopicList(sb.toString());
        }
        getMyAskDao().insertOrReplaceInTx(new MyAskEntity[]{entity});
    }

    /**
     * Builds a type 2 row and also fills the in-memory topicArray, askContentArray and
     * askContentBean fields from the decoded info. A freshly parsed entity is then ready to use
     * without parseMyAskContent.
     */
    public final MyAskEntity toMyAskEntity(String pcUserName, SimpleAskInfo info) {
        MyAskEntity entity = new MyAskEntity();
        entity.setLlId(info.llId);
        entity.setUserName(pcUserName);
        entity.setTContent(new Gson().toJson(info.tContent));
        entity.setICreateTime(info.iCreateTime);
        entity.setITotalCommentCount(info.iTotalCommentCount);
        entity.setIContentExCount(info.iContentExCount);
        entity.setPtContentExList(new Gson().toJson(info.ptContentExList));
        entity.setITopicCount(info.iTopicCount);
        if (info.ptTopicList != null) {
            entity.setPtTopicList(joinTopicIds(info.ptTopicList));
        }
        entity.setINewCommentCount(info.iNewCommentCount);
        entity.setIType(2);
        entity.topicArray = info.ptTopicList;
        entity.askContentArray = info.ptContentExList;
        entity.askContentBean = info.tContent;
        return entity;
    }

    /**
     * Builds a type 3 row: ptCommentJson holds the user's comment, and tContent holds the content
     * of the ask it belongs to. askContentArray is not filled here.
     */
    public final MyAskEntity toMyCommentEntity(String pcUserName, UserAskCommentInfo info) {
        MyAskEntity entity = new MyAskEntity();
        entity.setUserName(pcUserName);
        entity.setPtCommentJson(new Gson().toJson(info.tCommentInfo));
        if (info.ptTopicList != null) {
            entity.setPtTopicList(joinTopicIds(info.ptTopicList));
        }
        entity.setLlId(info.llId);
        entity.setITopicCount(info.iTopicCount);
        entity.setTContent(new Gson().toJson(info.tContent));
        entity.setIType(3);
        entity.topicArray = info.ptTopicList;
        entity.askCommentBean = info.tCommentInfo;
        entity.askContentBean = info.tContent;
        return entity;
    }

    /**
     * Unlike saveTopicInfoResponse, rows come only from ptList, with no extra client-language row.
     * An info whose ptList is null gives no rows.
     */
    public final void saveTopicEntities(final AskTopicInfo[] infos) {
        if (infos == null || infos.length == 0) {
            return;
        }
        ArrayList<AskTopicEntity> entities = new ArrayList<>();
        for (AskTopicInfo info : infos) {
            if (info.ptList == null) {
                continue;
            }
            for (TopicNameItem item : info.ptList) {
                AskTopicEntity entity = new AskTopicEntity();
                entity.setITopicId(info.iTopicId);
                entity.setCFoucs(info.cFoucs != 0);
                entity.setPcLang(item.pcLang);
                entity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                entity.setPcTopicName(item.pcTopicName);
                entities.add(entity);
            }

        }
        getTopicDao().insertOrReplaceInTx(entities);
    }

    /**
     * Joins the ids in order with commas, so ids 3, 8 and 12 give "3,8,12". Null entries are
     * skipped. The array itself must not be null; the callers skip a null one.
     */
    public final String joinTopicIds(AskTopicInfo[] ptTopicList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ptTopicList.length; i++) {
            AskTopicInfo info = ptTopicList[i];
            if (info == null) {
                continue;
            }
            sb.append(info.iTopicId);
            if (i != ptTopicList.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Like toAskEntities, but it skips null infos, does not save topic rows, and keeps only the
     * first comment. The first comment is read only when iCommentCount is positive, so that count
     * must not exceed the list's length.
     */
    public ArrayList<AskEliteEntity> toEliteEntities(final AskInfo[] infos) {
        if (infos == null) {
            return null;
        }

        ArrayList<AskEliteEntity> array = new ArrayList<>();
        for (AskInfo info : infos) {
            if (info == null) {
                continue;
            }
            AskEliteEntity askEntity = new AskEliteEntity();
            askEntity.setLlId(info.llId);
            askEntity.setTContent(new Gson().toJson(info.tContent));
            if (info.iCommentCount > 0) {
                askEntity.setTComment(new Gson().toJson(info.ptCommentList[0]));
            }
            askEntity.setPcUserName(info.pcUserName);
            askEntity.setPcNickName(info.pcNickName);
            askEntity.setICreateTime(info.iCreateTime);
            askEntity.setITotalCommentCount(info.iTotalCommentCount);
            askEntity.setIContentExCount(info.iContentExCount);
            askEntity.setPtContentExList(new Gson().toJson(info.ptContentExList));
            askEntity.setIPrivacyFlag(info.iPrivacyFlag);
            askEntity.setIRewardPoints(info.iRewardPoints);
            askEntity.setITopicCount(info.iTopicCount);
            if (info.ptTopicList != null) {
                askEntity.setPtTopicList(joinTopicIds(info.ptTopicList));
            }

            array.add(askEntity);
        }
        return array;
    }

    /**
     * Rebuilds a bean from the cache alone, with sequence -1 and continue 0 so it looks like a
     * complete first page. Selector 1 loads every cached row, whatever user or type. Other
     * selectors filter by that type and pcUserName. The user counters may be null when no row
     * exists under pcUserName.
     */
    public final MyAskAndReplyBean buildMyAskBean(String pcUserName, int selector) {
        MyAskAndReplyBean bean = new MyAskAndReplyBean();
        bean.setiNewSequence(-1);
        bean.setiContinue(0);
        bean.setiSelector(selector);
        UserAskEntity entity = findUserAskEntity(pcUserName);
        List<MyAskEntity> list = null;
        if (selector == 1) {
            list = getMyAskDao().queryBuilder().list();
        } else {
            QueryBuilder<MyAskEntity> builder = getMyAskDao().queryBuilder();
            builder.where(MyAskEntityDao.Properties.IType.eq(selector), MyAskEntityDao.Properties.UserName.eq(pcUserName));
            list = builder.list();
        }
        // Each row's JSON strings and topic id list are decoded into its in-memory fields before
        // the list is returned.
        for (MyAskEntity myAskEntity : list) {
            parseMyAskContent(myAskEntity);
        }
        bean.setAskInfos(list);
        bean.setUserAskEntity(entity);
        return bean;
    }

    /**
     * Each non-empty stored string is decoded into its in-memory field, and empty ones leave that
     * field untouched. The topic list is resolved through the topic table, so topics with no row
     * in the current language drop out.
     */
    public final void parseMyAskContent(MyAskEntity myAskEntity) {
        if (myAskEntity == null) {
            return;
        }
        String mycontent = myAskEntity.getTContent();
        if (!TextUtils.isEmpty(mycontent)) {
            myAskEntity.askContentBean = new Gson().fromJson(mycontent, AskContent.class);
        }
        String myTopicList = myAskEntity.getPtTopicList();
        if (!TextUtils.isEmpty(myTopicList)) {
            List<AskTopicInfo> topicEntityList = getTopicInfos(myTopicList);
            myAskEntity.topicArray = topicEntityList.toArray(new AskTopicInfo[topicEntityList.size()]);
        }
        String myContentExList = myAskEntity.getPtContentExList();
        if (!TextUtils.isEmpty(myContentExList)) {
            myAskEntity.askContentArray = new Gson().fromJson(myContentExList, AskContent[].class);
        }

        String myCommentList = myAskEntity.getPtCommentJson();
        if (!TextUtils.isEmpty(myCommentList)) {
            myAskEntity.askCommentBean = new Gson().fromJson(myCommentList, AskCommentInfo.class);
        }
    }

    /**
     * Splits the comma list, for example "3,8,12" into "3", "8" and "12", and queries rows with
     * those ids in the current localized language. Ids without a row in that language give
     * nothing. The result follows the query's order, not necessarily the string's.
     */
    public List<AskTopicInfo> getTopicInfos(String topicList) {
        String lang = MingleConfig.getLocalizedLanguage();
        QueryBuilder<AskTopicEntity> topicQuery = getTopicDao().queryBuilder();
        topicQuery.where(AskTopicEntityDao.Properties.PcLang.eq(lang), AskTopicEntityDao.Properties.ITopicId.in((Object[]) topicList.split(",")));
        List<AskTopicEntity> topicEntityList = topicQuery.list();

        List<AskTopicInfo> topicList2 = new ArrayList<>();
        for (AskTopicEntity entity : topicEntityList) {
            AskTopicInfo topicInfo = toAskTopicInfo(entity);
            topicList2.add(topicInfo);
        }
        return topicList2;
    }

    /**
     * Copies only id, focus, head image and name. The language and localized names stay unset.
     */
    public AskTopicInfo toAskTopicInfo(AskTopicEntity topicEntity) {
        AskTopicInfo info = new AskTopicInfo();
        info.iTopicId = topicEntity.getITopicId();
        // The boolean is turned back into the byte form used by the server structures: 1 for
        // focused and 0 otherwise.
        info.cFoucs = Byte.valueOf(topicEntity.getCFoucs().booleanValue() ? "1" : "0");
        info.pcSmallGameHeadImg = topicEntity.getPcSmallGameHeadImg();
        info.pcTopicName = topicEntity.getPcTopicName();
        return info;
    }
}
