/*
 * Keeps the local store of public users in two greenDAO tables: user rows and their per-language
 * attribute rows. It also holds an in-memory map keyed by user name, which is reloaded from the
 * database whenever it is empty or marked dirty. Server sync items are decoded into rows and
 * applied in batch. The flag, type and disabled lookups read the database directly, while the
 * cache getters go through ensureCacheLoaded under cacheLock. markCacheDirty also queues a
 * RefreshNotifier; updateUserFlags only sets the flag. Profile, add and report actions send
 * requests through ApiManager, and their callbacks write results back here.
 */
package app.login2;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.PubUserAttrByLang;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.AddPubUserRequest;
import com.syvitia.android.im.core.request.GetPubUserProfileRequest;
import com.syvitia.android.im.core.request.ReportPubUserRequest;
import com.syvitia.android.im.core.response.ReportPubUserResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.model.PubUserAttrLang;
import com.syvitia.im.core.dao.model.PubUserInfo;

import app.resources.strings.CoreProvider;
import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreHolder;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.xml.XmlParser;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PubUserModule extends CallbackPresenter {
    /**
     * Guards userCache. The cache getters and the reload inside ensureCacheLoaded synchronize on
     * it.
     */
    public final Object cacheLock = new Object();
    /**
     * Volatile so that a write from another thread, such as a network callback, is seen by the
     * unsynchronized first check in ensureCacheLoaded.
     */
    public volatile boolean cacheDirty = false;
    /**
     * Keyed by pcUserName in query order. Reloads clear and refill this same map object; it is
     * only replaced if it is found null.
     */
    public LinkedHashMap<String, PubUserInfo> userCache = new LinkedHashMap<>();

    public PubUserModule() {
    }

    /**
     * Static bridge used by the callback classes in this package to reach this module's user DAO.
     */
    public static PubUserInfoDao userInfoDaoFor(PubUserModule owner) {
        return owner.getUserInfoDao();
    }

    public static PubUserAttrLangDao userAttrLangDaoFor(PubUserModule owner) {
        return owner.getUserAttrLangDao();
    }

    /**
     * Deletes user rows and language rows whose name is in the list, as two separate deletes.
     * Entities already held in greenDAO's identity scope stay attached. The cache flag is not
     * touched here; applyCmdItems marks it dirty afterwards.
     */
    public final void deleteUsersByName(List<String> userNames) {
        QueryBuilder<PubUserInfo> queryBuilder = getUserInfoDao().queryBuilder();
        queryBuilder.where(PubUserInfoDao.Properties.PcUserName.in(userNames));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        QueryBuilder<PubUserAttrLang> queryBuilder2 = getUserAttrLangDao().queryBuilder();
        queryBuilder2.where(PubUserAttrLangDao.Properties.PcUserName.in(userNames));
        queryBuilder2.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Builds a new map from every user row with a non-null name. A null result list gives an empty
     * map and null entries are skipped. If two rows share a name, the later one wins.
     */
    public final LinkedHashMap<String, PubUserInfo> loadUsersFromDb() {
        QueryBuilder<PubUserInfo> builder = getUserInfoDao().queryBuilder();
        builder.where(PubUserInfoDao.Properties.PcUserName.isNotNull());
        List<PubUserInfo> rows = builder.list();
        LinkedHashMap<String, PubUserInfo> map = new LinkedHashMap<>();
        if (rows == null) {
            return map;
        }

        for (PubUserInfo userInfo : rows) {
            if (userInfo == null) {
                continue;
            }

            map.put(userInfo.getPcUserName(), userInfo);
        }

        return map;
    }

    /**
     * Copies the wire attribute into a new unsaved row, plus one language row per ptAttrList
     * entry, each tagged with the same user name. A null name returns null with a log line, and
     * callers skip such items. The game SDK params are set only when the buffer string is
     * non-null, so otherwise the row keeps its default.
     */
    public static PubUserInfo toPubUserInfo(PubUserAttr pubUserAttr) {
        if (pubUserAttr.pcUserName == null) {
            LogUtils.errorLink("PubUserModule toPubUserInfo pcUserName = null");
            return null;
        } else {
            PubUserInfo row = new PubUserInfo();
            row.setPcUserName(pubUserAttr.pcUserName);
            row.setPcBigImgUrl(pubUserAttr.pcBigHeadImgUrl);
            row.setPcSmallImgUrl(pubUserAttr.pcSmallHeadImgUrl);
            row.setIFlags(pubUserAttr.iFlags);
            row.setPcBGImgUrl(pubUserAttr.pcBGImgUrl);
            row.setIDisabled(pubUserAttr.iDisabled);
            row.setPcMenu(pubUserAttr.pcMenu);
            row.setIPubUserType(pubUserAttr.iPubUserType);
            row.setIGameBelongId(pubUserAttr.iGameBelongId);
            String params = pubUserAttr.tGongLveSDKParams.pcBuff;
            if (params != null) {
                row.setGameSDKParams(params);
            }

            List<PubUserAttrLang> langRows = new ArrayList<>();
            for (PubUserAttrByLang attrByLang : pubUserAttr.ptAttrList) {
                PubUserAttrLang lang = new PubUserAttrLang();
                lang.setPcUserName(pubUserAttr.pcUserName);
                lang.setPcNickName(attrByLang.pcNickName);
                lang.setPcIntroduce(attrByLang.pcIntroduce);
                lang.setPcLanguage(attrByLang.pcLanguage);
                langRows.add(lang);
            }
            row.setPubUserAttrLangList(langRows);
            return row;
        }
    }

    public static void removeUser(PubUserModule owner, PubUserInfo userInfo) {
        owner.removeUserRecords(userInfo);
    }

    /**
     * Returns a copy of the cached users taken under the lock after any needed reload. Later
     * reloads do not change the returned list.
     */
    public ArrayList<PubUserInfo> getAllCachedUsers() {
        synchronized (cacheLock) {
            ensureCacheLoaded();
            return new ArrayList<>(userCache.values());
        }
    }

    /**
     * Looked up through the account manager's current DAO session on every call rather than held
     * in a field.
     */
    public final PubUserInfoDao getUserInfoDao() {
        return CoreHolder.getOrCreate().getAccountManager().getDaoSession().getPubUserInfoDao();
    }

    public final PubUserAttrLangDao getUserAttrLangDao() {
        return CoreHolder.getOrCreate().getAccountManager().getDaoSession().getPubUserAttrLangDao();
    }

    /**
     * Applies a batch of server sync items. Each buffer is decoded to PubUserAttr by the native
     * helper and converted to a row. iDeleteFlag 1 queues the row and its language rows for
     * insert-or-replace, 2 queues the name for deletion, and any other value is ignored. A null or
     * empty list returns before touching the database. The result is 0 on every path.
     */
    public int applyCmdItems(List<CmdItem> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }

        List<PubUserInfo> inserts = new ArrayList<>();
        List<String> deleteNames = new ArrayList<>();
        List<PubUserAttrLang> langList = new ArrayList<>();
        for (CmdItem item : list) {
            byte[] buffer = item.tCmdBuf.pcBuff;
            PubUserAttr attr = (PubUserAttr) JavaCallCHelper.BufferToObject("PubUserAttr", buffer);
            PubUserInfo pubUser = toPubUserInfo(attr);
            if (pubUser == null) {
                continue;
            }

            // The local delete variable serves as the comparison value, first 1 and then 2. For
            // example, an item with iDeleteFlag 2 fails the first test, delete becomes 2, and its
            // name is queued for deletion.
            int deleteFlag = attr.iDeleteFlag;
            int delete = 1;
            if (delete == deleteFlag) {
                inserts.add(pubUser);
                langList.addAll(pubUser.getPubUserAttrLangList());
            } else {
                delete = 2;
                if (delete == deleteFlag) {
                    String userName = pubUser.getPcUserName();
                    deleteNames.add(userName);
                }
            }
        }

        // Inserts run before deletes, so a name seen with flag 1 and again with flag 2 in the same
        // batch ends up deleted. Each of the three writes is its own transaction.
        getUserInfoDao().insertOrReplaceInTx(inserts);
        getUserAttrLangDao().insertOrReplaceInTx(langList);
        deleteUsersByName(deleteNames);
        // The dirty flag and the recent-chat refresh come only after all database writes in the
        // batch.
        markCacheDirty();
        CoreProvider.getInstance().getRecentChatManager().refresh();
        return 0;
    }

    /**
     * Queries the database directly, bypassing the cache. unique() returns null when no row
     * matches, and greenDAO throws if more than one row matches.
     */
    public PubUserInfo findUserInfo(String userName) {
        WhereCondition condition = PubUserInfoDao.Properties.PcUserName.eq(userName);
        QueryBuilder<PubUserInfo> builder = getUserInfoDao().queryBuilder();
        builder.where(condition);
        return builder.build().unique();
    }

    public boolean hasPubUserType(String userName) {
        PubUserInfo pubUserInfo = findUserInfo(userName);
        boolean match;
        if (pubUserInfo == null) {
            match = false;
        } else {
            // Tests bit 0 of iPubUserType. For example, type 3 (binary 11) matches and type 2
            // (binary 10) does not. A missing user gives false.
            long mask = pubUserInfo.getIPubUserType().longValue();
            match = (1L & mask) != 0;
        }

        return match;
    }

    /**
     * The lookup happens under cacheLock after a possible reload, so a dirty cache is refreshed
     * before it is read.
     */
    public PubUserInfo getCachedUserInfo(String userName) {
        synchronized (cacheLock) {
            ensureCacheLoaded();
            return userCache.get(userName);
        }
    }

    public boolean hasCachedUser(String userName) {
        return getCachedUserInfo(userName) != null;
    }

    /**
     * Reloads the map when it is empty or dirty. The first check is unsynchronized; the second,
     * under cacheLock, repeats it so that only one thread reloads. An empty table keeps the map
     * empty, so the reload runs again on every call.
     */
    public final void ensureCacheLoaded() {
        if (userCache == null) {
            userCache = new LinkedHashMap<>();
        }

        int size = userCache.size();
        if (size == 0 || cacheDirty) {
            synchronized (cacheLock) {
                if (userCache.size() == 0 || cacheDirty) {
                    // Loading comes before clear, so a query that throws leaves the old entries in
                    // place.
                    LinkedHashMap<String, PubUserInfo> fresh = loadUsersFromDb();
                    userCache.clear();
                    userCache.putAll(fresh);
                    cacheDirty = false;
                }
            }
        }
    }

    /**
     * True only when the stored iDisabled is exactly 1. Any other value, or a missing user, gives
     * false. Reads the database, not the cache.
     */
    public boolean isUserDisabled(String userName) {
        PubUserInfo userInfo = findUserInfo(userName);
        boolean blocked = false;
        if (userInfo != null) {
            long disabledFlag = userInfo.getIDisabled().longValue();
            if (disabledFlag == 1L) {
                blocked = true;
            }
        }

        return blocked;
    }

    /**
     * Sets the dirty flag so the next cache read reloads. It then queues a RefreshNotifier, whose
     * listener step calls onGroupClear.
     */
    public void markCacheDirty() {
        cacheDirty = true;
        RefreshNotifier notifier = new RefreshNotifier(this);
        addCallback(notifier);
    }

    /**
     * A null or empty name fails at once with code -2 and sends no request. Otherwise
     * PubUserProfileCallback converts the reply and stores it only for users already cached.
     */
    public void requestUserProfile(String userName, CacheHolder<PubUserInfo> callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onEvent2(-2, null);
            return;
        }
        GetPubUserProfileRequest profileRequest = new GetPubUserProfileRequest();
        profileRequest.pcUserName = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPubUserProfile, profileRequest, new PubUserProfileCallback(this, callback));
    }

    /**
     * Sends iOpCode 0 when directSave is true and 1 otherwise. The same flag tells
     * AddPubUserCallback whether to update the stored row or delete the user's rows after a
     * successful reply.
     */
    public void addPubUser(PubUserInfo userInfo, boolean directSave, CacheHolder<Integer> callback) {
        AddPubUserRequest addRequest = new AddPubUserRequest();
        addRequest.pcUserName = userInfo.getPcUserName();
        addRequest.iOpCode = directSave ? 0L : 1L;
        AddPubUserCallback responseCallback = new AddPubUserCallback(this, callback, directSave, userInfo);
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddPubUser, addRequest, responseCallback);
    }

    /**
     * Passes true to ConvertUtil.setFlag when newValue is non-zero and false when it is 0, then
     * writes the row back. A missing user is ignored. Only the dirty flag is set here, so no
     * RefreshNotifier is queued.
     */
    public void updateUserFlags(String userName, long flagMask, long newValue) {
        PubUserInfo userInfo = findUserInfo(userName);
        if (userInfo != null) {
            long newFlags;
            long flags = userInfo.getIFlags();
            if (newValue == 0L) {
                newFlags = ConvertUtil.setFlag(flags, flagMask, false);
            } else {
                newFlags = ConvertUtil.setFlag(flags, flagMask, true);
            }

            userInfo.setIFlags(newFlags);
            getUserInfoDao().insertOrReplace(userInfo);
            cacheDirty = true;
        }
    }

    /**
     * Deletes the user row and its language rows by name, as two separate deletes. It leaves the
     * cache flag alone, so callers such as AddPubUserCallback mark the cache dirty themselves.
     */
    public final void removeUserRecords(PubUserInfo userInfo) {
        String userName = userInfo.getPcUserName();
        QueryBuilder<PubUserInfo> builder = getUserInfoDao().queryBuilder();
        WhereCondition condition = PubUserInfoDao.Properties.PcUserName.eq(userName);
        builder.where(condition);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        QueryBuilder<PubUserAttrLang> langBuilder = getUserAttrLangDao().queryBuilder();
        WhereCondition langCondition = PubUserAttrLangDao.Properties.PcUserName.eq(userName);
        langBuilder.where(langCondition);
        langBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * pictures must be non-null, since its length is read first. Each picture becomes one string
     * entry, and iImgCount equals the array length. IdentityResultCallback passes the reply to the
     * caller.
     */
    public void reportPubUser(String userName, int reason, String description, String[] pictures, CacheHolder<ReportPubUserResponse> callback) {
        ReportPubUserRequest reportRequest = new ReportPubUserRequest();
        reportRequest.iImgCount = pictures.length;
        reportRequest.pcDescription = description;
        reportRequest.pcUserName = userName;
        reportRequest.iReason = reason;
        reportRequest.ptImgList = new SKBuiltinString_t[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            reportRequest.ptImgList[i] = new SKBuiltinString_t();
            reportRequest.ptImgList[i].pcBuff = pictures[i];
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportPubUser, reportRequest, new IdentityResultCallback<ReportPubUserResponse>(callback));
    }

    /**
     * Scans the XML with a pull parser and returns the username attribute of a msg tag, matched
     * ignoring case. Empty input, no such tag or an early parse error give null. The loop runs to
     * the end of the document, so with several msg tags the last one wins. An error after a msg
     * tag still returns the name found so far.
     */
    public String parseUserNameFromXml(String xml) {
        boolean valid = !TextUtils.isEmpty(xml);
        if (!valid) {
            return null;
        }

        String userName = null;

        Closeable closable = null;
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes());
            closable = stream;

            XmlParser parser = new XmlParser();
            parser.setInput(stream, "UTF-8");
            int eventType = parser.getEventType();
            // 1: end of document, 2: start tag
            while (eventType != 1) {
                if (eventType == 2) {
                    String tagName = parser.getName();
                    boolean shouldCheck = !TextUtils.isEmpty(tagName);
                    if (shouldCheck && tagName.equalsIgnoreCase("msg")) {
                        userName = parser.getAttributeValue("", "username");
                    }
                }
                eventType = parser.next();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Object[] args = new Object[]{e.getMessage()};
            String message = String.format("PubUserModule getUserNameByXml %s", args);
            LogUtils.errorLink(message);
        } finally {
            // Closes the stream on every path, including after a parse error.
            FileUtils.close(closable);
        }

        return userName;
    }
}
