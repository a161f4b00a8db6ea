/*
 * Keeps the current account's sticker and custom-emoji data in step across local greenDAO tables,
 * files on disk and server requests. Query methods read and write four tables (custom emoji,
 * sticker groups, sticker items, recent stickers) through the host's account manager. Fetch and
 * opt methods fill request objects and send them through ApiManager, each with a callback object
 * that is given this manager. Installing a group follows a fixed order: unzip into the native
 * sticker folder named by the group id, save the group row, then importStickerFiles builds one
 * item per source file and saveStickerItems moves the group to state 5 with the current time.
 * Server responses become StickerBean objects in state 2, and saveSticker carries over a stored
 * row's state, sort and import time, so a refresh keeps a local install state; MingleConfig
 * preferences hold the per-user collection time, mall counters and the built-in group's installed
 * flag.
 */
package app.sticker;

import bolts.Task;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GetDecalsListInfoResp;
import com.syvitia.android.im.core.model.GetMyDecalsListResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.CheckDecalsTaskProgressReq;
import com.syvitia.android.im.core.request.CustomImgGetRequest;
import com.syvitia.android.im.core.request.CustomImgOptRequest;
import com.syvitia.android.im.core.request.GetDecalsListInfoRequest;
import com.syvitia.android.im.core.request.GetMyDecalsListRequest;
import com.syvitia.android.im.core.request.ReportDecalsTaskProgressReq;
import com.syvitia.android.im.core.request.UpdateDecalsInfoRequest;
import com.syvitia.android.im.core.response.CheckDecalsTaskProgressResp;
import com.syvitia.im.core.dao.CustomEmojiDao;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.StickerRecentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CustomEmoji;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;

import app.chat.msgxml.XmlUtil;
import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.game.storage.WebProxyManager;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.parse.util.ChatStorageUtil;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.sticker.model.ListPageInfo;
import app.sticker.model.ListPageResult;
import app.sticker.model.StickerBean;
import app.task.listener.ListenerTask;
import com.syvitia.util2.AppUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.util.ZipUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for custom emoji, sticker groups, sticker items and recent stickers, plus their server
 * requests. All DAOs are reached through host.getAccountManager(), so rows belong to the current
 * account's session. Group state values used here: 5 after items are imported, 2 for groups built
 * from server data, and state 3 is moved back to 2 by resetDownloadingStickers.
 */
public class StickerManager extends CallbackPresenter
{
    // ─── Accessors for the callback classes ─────────────────────────────────────

    /** Attaches a callback to the given manager. */
    public static void dispatchEvent(StickerManager manager, ListenerTask callback)
    {
        manager.attach(callback);
    }

    /** Attaches a callback to the given manager. */
    public static void notifyEvent(StickerManager manager, ListenerTask callback)
    {
        // Identical to dispatchEvent; both names lead to the same attach call on the given
        // manager.
        manager.attach(callback);
    }

    /**
     * coreOf, coreFor, coreFrom and coreIn all return the same host field, the facade whose
     * account manager supplies every DAO used in this class.
     */
    public static ExtendedCoreFacade coreOf(StickerManager manager) {
        return manager.host;
    }

    public static ExtendedCoreFacade coreFor(StickerManager manager) {
        return manager.host;
    }

    public static ExtendedCoreFacade coreFrom(StickerManager manager) {
        return manager.host;
    }

    public static ExtendedCoreFacade coreIn(StickerManager manager) {
        return manager.host;
    }

    // ─── Custom Emoji (收藏表情) ────────────────────────────────────────────────

    /** Returns custom emoji entries ordered by update time. */
    public List<CustomEmoji> listCustomEmojis() {
        CustomEmojiDao dao = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao();
        QueryBuilder<CustomEmoji> qb = dao.queryBuilder();
        // Ascending order puts the oldest update time first and the newest last;
        // fetchCustomEmojiPage depends on this when it takes the last element as the newest entry.
        qb.orderAsc(CustomEmojiDao.Properties.UpdateTime);
        return qb.list();
    }

    /**
     * Fetches the paginated collection list from the server.
     */
    public void fetchCustomEmojiPage(int page, CacheHolder<ListPageInfo> cb) {
        CustomImgGetRequest req = new CustomImgGetRequest();
        AccountInfo account = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        // Without a current account the method returns before sending anything, so cb is never
        // called.
        if (account == null) return;
        List<CustomEmoji> localEntries = listCustomEmojis();
        long newestTime = 0;
        if (localEntries != null && !localEntries.isEmpty()) {
            // The last element is the newest one because listCustomEmojis sorts by update time
            // ascending.
            CustomEmoji newest = localEntries.get(localEntries.size() - 1);
            newestTime = newest != null ? newest.getUpdateTime() : 0;
        }
        // When local rows exist, the stored per-user time (key prefix followed by the user name,
        // default 0) replaces the table value; with no rows the stored time is reset to 0 and the
        // request goes out with 0. Example: three local rows and a stored value of 500 give
        // iNewestTime 500.
        if (localEntries != null && localEntries.size() > 0) {
            newestTime = MingleConfig
                    .getInstance().getLong("key_collection_last_time" + account.getUserName(), 0);
        } else {
            saveCollectionLastTime(0);
        }
        req.pcUserName   = account.getUserName();
        req.iNewestTime  = newestTime;
        // page is sent as the skip count and is also handed to CustomEmojiListCallback, so the
        // callback knows which page a response belongs to.
        req.iSkip        = page;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CustomImgGet, req, new CustomEmojiListCallback(this, cb, page));
    }

    /** Inserts or replaces a custom emoji entry. */
    public void saveCustomEmoji(CustomEmoji emoji) {
        // A null entry is ignored; otherwise insertOrReplace overwrites any row with the same key.
        if (emoji == null) return;
        host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().insertOrReplace(emoji);
    }

    /** Removes every custom emoji entry. */
    public void clearCustomEmojis() {
        host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().deleteAll();
    }

    /** Removes the custom emoji entries whose customid is in the given list. */
    public void deleteCustomEmojisByIds(SKBuiltinString_t[] ids) {
        // A null array does nothing; each non-empty id then runs its own delete statement, and
        // empty buffers are skipped.
        if (ids == null) return;
        for (int i = 0; i < ids.length; i++) {
            String pcBuff = ids[i].pcBuff;
            if (!TextUtils.isEmpty(pcBuff)) {
                QueryBuilder<CustomEmoji> qb = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().queryBuilder();
                qb.where(CustomEmojiDao.Properties.Customid.eq(pcBuff));
                // executeDeleteWithoutDetachingEntities deletes in SQL without removing matching
                // entities from the session's identity cache.
                qb.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /** Removes the entry with the given customid. */
    public void deleteCustomEmoji(String customid) {
        // An empty or null id returns before any query is built.
        if (TextUtils.isEmpty(customid)) return;
        QueryBuilder<CustomEmoji> qb = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().queryBuilder();
        qb.where(CustomEmojiDao.Properties.Customid.eq(customid));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Returns the custom emoji entry matching the given customid, or null. */
    public CustomEmoji findCustomEmoji(String customid) {
        QueryBuilder<CustomEmoji> qb = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().queryBuilder();
        qb.where(CustomEmojiDao.Properties.Customid.eq(customid));
        // unique returns null when no row matches and throws when more than one row matches.
        return qb.build().unique();
    }

    /** Returns the first custom emoji ordered by update time, or null. */
    public CustomEmoji getLatestCustomEmoji() {
        CustomEmojiDao dao = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao();
        QueryBuilder<CustomEmoji> qb = dao.queryBuilder();
        qb.orderAsc(CustomEmojiDao.Properties.UpdateTime);
        List<CustomEmoji> result = qb.list();
        // The whole table is loaded and the row with the smallest update time is returned; an
        // empty table yields null.
        return result.isEmpty() ? null : result.get(0);
    }

    /** Returns true if an entry with the given customid exists. */
    public boolean hasCustomEmoji(String customid) {
        // An empty id returns false without querying; otherwise every matching row is loaded just
        // to test that at least one exists.
        if (TextUtils.isEmpty(customid)) return false;
        QueryBuilder<CustomEmoji> qb = host.getAccountManager().getCustomEmojiSession().getCustomEmojiDao().queryBuilder();
        qb.where(CustomEmojiDao.Properties.Customid.eq(customid));
        List<CustomEmoji> result = qb.list();
        return result != null && result.size() > 0;
    }

    /**
     * Sends a CustomImgOpt request for a single entry.
     */
    public void optCustomEmoji(int opType, CustomEmoji entry, CacheHolder<CustomEmoji> cb) {
        CustomImgOptRequest req = new CustomImgOptRequest();
        req.iOpt           = opType;
        // Only the id and the operation go into the request; the entry object itself is handed to
        // CustomEmojiAddCallback.
        req.pcCustomImgId  = entry.getCustomid();
        ApiManager.getInstance().sendRequest(NetCmd.MM_CustomImgOpt, req, new CustomEmojiAddCallback(this, cb, entry));
    }

    /**
     * Sends one CustomImgOpt request for a batch of ids, with iCount taken from the array length
     * (three keys give iCount 3); a null array returns without sending or calling cb.
     */
    public void optCustomImgs(int opType, SKBuiltinString_t[] keys, CacheHolder<SKBuiltinString_t[]> cb) {
        if (keys == null) return;
        CustomImgOptRequest req = new CustomImgOptRequest();
        req.iOpt   = opType;
        req.ptList = keys;
        req.iCount = keys.length;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CustomImgOpt, req, new CustomImgListCallback(this, cb));
    }

    /**
     * Sends a CustomImgOpt request with opt 0 for a single image id.
     */
    public void deleteCustomImg(String customImgId, CacheHolder<Void> cb) {
        CustomImgOptRequest req = new CustomImgOptRequest();
        // The operation value 0 is fixed here, unlike optCustomEmoji and optCustomImgs, which take
        // it from the caller.
        req.iOpt           = 0;
        req.pcCustomImgId  = customImgId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CustomImgOpt, req, new CustomEmojiOptCallback(this, cb));
    }

    /**
     * Returns a new CustomEmoji that the parser callback fills in for the given path.
     */
    public CustomEmoji createCustomEmoji(String xmlFilePath) {
        CustomEmoji result = new CustomEmoji();
        // The returned object is the same instance handed to CustomEmojiXmlParser along with the
        // path, so its fields are whatever the parser has set by the time parseXml returns.
        XmlUtil.parseXml(xmlFilePath, new CustomEmojiXmlParser(this, result, xmlFilePath));
        return result;
    }

    public void N2A_MediaUpload(String mediaKey, int mediaType, int mediaFlag, String value1, String value2, String value3) {
        // The arguments are passed to EmojiUpdateRetryCall unchanged.
        attach(new EmojiUpdateRetryCall(this, mediaKey, mediaType, mediaFlag, value1, value2, value3));
    }

    // ─── Stickers / Emoji (表情贴纸) ───────────────────────────────────────────

    /**
     * Returns the sticker groups in the given state ordered by sort, then import time.
     */
    public List<StickerBean> listStickers(int state) {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition where = StickerInfoDao.Properties.State.eq(state);
        QueryBuilder<StickerInfo> qb0 = dao.queryBuilder();
        qb0.where(where);
        // Sort ascending comes first and import time descending breaks ties. Example: two groups
        // with sort 1 imported at times 10 and 20 come back as 20, then 10.
        qb0.orderAsc(StickerInfoDao.Properties.Sort);
        qb0.orderDesc(StickerInfoDao.Properties.ImportTime);
        List<StickerInfo> stickers = qb0.build().list();

        ArrayList<StickerBean> beans = new ArrayList<>();
        int len = stickers.size();
        for (int i=0; i < len; i++)
            beans.add(new StickerBean(stickers.get(i)));
        return beans;
    }

    /**
     * Returns sticker groups with IS_HIDE == 0, ordered by stickId.
     */
    public List<StickerBean> getVisibleStickers() {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        // Highest stickId comes first; every row is loaded and the hide filter is applied in
        // memory, not in the query.
        qb.orderDesc(StickerInfoDao.Properties.StickId);
        List<StickerInfo> stickers = qb.list();
        ArrayList<StickerBean> result = new ArrayList<>();
        int len = stickers.size();
        for (int i = 0; i < len; i++) {
            StickerBean bean = new StickerBean(stickers.get(i));
            // Only a hide value of 0 counts as visible; any other value drops the group.
            if (bean.getIsHide().intValue() == 0) {
                result.add(bean);
            }
        }
        return result;
    }

    /** Returns user-owned sticker groups (IS_MINE=1), ordered by sort, then import time. */
    public List<StickerBean> getMyStickers() {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        // Only rows with IsMine equal to 1 are returned; getStoredStickers reads the rows with 0.
        qb.where(StickerInfoDao.Properties.IsMine.eq(Integer.valueOf(1)));
        qb.orderAsc(StickerInfoDao.Properties.Sort);
        qb.orderDesc(StickerInfoDao.Properties.ImportTime);
        List<StickerInfo> stickers = qb.build().list();
        ArrayList<StickerBean> beans = new ArrayList<>();
        int len = stickers.size();
        for (int i = 0; i < len; i++) {
            beans.add(new StickerBean(stickers.get(i)));
        }
        return beans;
    }

    /**
     * Sets state 2 on every group in state 5 whose source folder is missing.
     */
    public List<StickerBean> resetMissingStickerSources(List<StickerBean> list) {
        // Only the in-memory objects change and nothing is written back, so a caller that wants
        // the reset kept must save the list. The loop reads each StickerBean through its
        // StickerInfo type. Example: a group in state 5 whose <nativeDir>/<stickId>/source folder
        // is gone becomes state 2; a group in state 3 with no folder stays 3.
        for (StickerInfo sticker : list) {
            String path = StickerPaths.getNativeDir() + File.separator + sticker.getStickId() + File.separator + "source";
            if (!new File(path).exists() && sticker.getState().intValue() == 5) {
                sticker.setState(2);
            }
        }
        return list;
    }

    /** Returns the StickerBean with the given stickId, or null. */
    public StickerBean findStickerById(Long stickId) {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition where = StickerInfoDao.Properties.StickId.eq(stickId);
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(where);
        List<StickerInfo> results = qb.build().list();
        StickerInfo sticker = null;
        // If several rows share the id, the first row returned is the one used.
        if (results != null && !results.isEmpty()) {
            sticker = results.get(0);
        }
        return sticker != null ? new StickerBean(sticker) : null;
    }

    /** Returns the StickerBean whose url matches, or null. */
    public StickerBean findStickerByUrl(String url) {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        // The url must match exactly; when several rows share it, the first returned is used.
        WhereCondition where = StickerInfoDao.Properties.Url.eq(url);
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(where);
        List<StickerInfo> results = qb.build().list();
        StickerInfo sticker = null;
        if (results != null && !results.isEmpty()) {
            sticker = results.get(0);
        }
        return sticker != null ? new StickerBean(sticker) : null;
    }

    /**
     * Saves a sticker entity, taking state, sort and import time from an existing row,
     * and also its hide flag unless keepHidden is set.
     */
    public void saveSticker(StickerInfo sticker, boolean keepHidden) {
        // The incoming entity is changed in place before it is saved, so after the call the
        // caller's object carries the stored values.
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition where = StickerInfoDao.Properties.StickId.eq(sticker.getStickId());
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(where);
        List<StickerInfo> existing = qb.build().list();
        StickerInfo prev = null;
        if (existing != null && !existing.isEmpty()) {
            prev = existing.get(0);
        }
        // Example: a stored row in state 5 with sort 3 and a server-built bean in state 2 are
        // saved as state 5 with sort 3, keeping the local install. With keepHidden true the
        // incoming hide flag is kept instead of the stored one. With no stored row the entity is
        // saved exactly as given.
        if (prev != null) {
            sticker.setState(prev.getState());
            sticker.setSort(prev.getSort());
            sticker.setImportTime(prev.getImportTime());
            if (!keepHidden) sticker.setIsHide(prev.getIsHide());
        }
        // The branch is empty; the row is saved whatever these flags say.
        if (sticker.getSource().intValue() != 0 && (prev == null || (prev.getStatus().longValue() & 2L) != 0L)
                && (2L & sticker.getStatus().longValue()) == 0L && sticker.getSource().intValue() != 2) {
        }
        dao.insertOrReplace(sticker);
    }

    /** Deletes a sticker group by its stickId. */
    public void deleteStickerById(long stickId) {
        // Only the group row is removed; its items live in another table and are cleared by
        // deleteStickerItemsByGroup, as installBuiltinEmoji does.
        QueryBuilder<StickerInfo> qb = host.getAccountManager().getStickerSession().getStickerInfoDao().queryBuilder();
        qb.where(StickerInfoDao.Properties.StickId.eq(Long.valueOf(stickId)));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Sets the state and the status of the sticker group with the given stickId.
     */
    public void updateStickerStatus(long stickId, int state, long status) {
        // An id of 0 returns before any query; an id with no matching row also leaves the table
        // untouched.
        if (stickId == 0) return;
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition cond = StickerInfoDao.Properties.StickId.eq(stickId);
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(cond);
        List<StickerInfo> found = qb.build().list();
        StickerInfo target = null;
        if (found != null && !found.isEmpty()) {
            target = found.get(0);
        }
        if (target != null) {
            target.setState(state);
            target.setStatus(status);
            // update writes the whole entity back, so any other field changed on this loaded
            // object in the session is saved too.
            dao.update(target);
        }
    }

    /**
     * Unlike updateStickerStatus and updateStickerImportTime there is no zero-id check, and the
     * import time is set to the current time in milliseconds rather than taken from the caller.
     */
    public void updateStickerState(long stickId, int state) {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition where = StickerInfoDao.Properties.StickId.eq(stickId);
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(where);
        List<StickerInfo> found = qb.build().list();
        StickerInfo target = null;
        if (found != null && !found.isEmpty()) {
            target = found.get(0);
        }
        if (target != null) {
            target.setState(state);
            target.setImportTime(System.currentTimeMillis());
            dao.update(target);
        }
    }

    /**
     * Updates the state and importTime of a sticker group.
     */
    public void updateStickerImportTime(long stickId, int state, long importTime) {
        // Same lookup as updateStickerStatus, but it writes the state with a caller-given import
        // time instead of a status.
        if (stickId == 0) return;
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        WhereCondition where = StickerInfoDao.Properties.StickId.eq(stickId);
        QueryBuilder<StickerInfo> qb = dao.queryBuilder();
        qb.where(where);
        List<StickerInfo> found = qb.build().list();
        StickerInfo target = null;
        if (found != null && !found.isEmpty()) {
            target = found.get(0);
        }
        if (target != null) {
            target.setState(state);
            target.setImportTime(importTime);
            dao.update(target);
        }
    }

    /** Persists a list of StickerInfo entities. */
    public void saveStickerInfos(List<StickerInfo> list) {
        // All entities are updated in one transaction, matched to their rows by key.
        host.getAccountManager().getStickerSession().getStickerInfoDao().updateInTx(list);
    }

    // ─── Sticker Items (表情包) ────────────────────────────────────────────────

    /**
     * Returns all sticker items belonging to the given group.
     */
    public List<StickerItem> getStickerItemsByGroup(Long groupId) {
        StickerItemDao dao = host.getAccountManager().getStickerSession().getStickerItemDao();
        QueryBuilder<StickerItem> qb = dao.queryBuilder();
        // Items are linked by groupId, which importStickerFiles sets to the group's stickId.
        qb.where(StickerItemDao.Properties.GroupId.eq(groupId));
        return qb.list();
    }

    /** Deletes every StickerItem row whose groupId matches. */
    public void deleteStickerItemsByGroup(long groupId) {
        QueryBuilder<StickerItem> qb = host.getAccountManager().getStickerSession().getStickerItemDao().queryBuilder();
        qb.where(StickerItemDao.Properties.GroupId.eq(Long.valueOf(groupId)));
        // Clears only item rows; the group row stays until deleteStickerById removes it.
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Persists a batch of items then updates the corresponding StickerInfo state. */
    public boolean saveStickerItems(List<StickerItem> items, StickerInfo target) {
        // Items are written in one transaction, then the group moves to state 5 with the current
        // time in milliseconds. True is returned whenever nothing throws, even for an empty list.
        host.getAccountManager().getStickerSession().getStickerItemDao().insertOrReplaceInTx(items);
        updateStickerImportTime(target.getStickId().longValue(), 5, System.currentTimeMillis());
        return true;
    }

    /** Returns the StickerItem matching the given MD5, or null. */
    public StickerItem findStickerItemByMd5(String md5) {
        StickerItemDao dao = host.getAccountManager().getStickerSession().getStickerItemDao();
        WhereCondition where = StickerItemDao.Properties.Md5.eq(md5);
        QueryBuilder<StickerItem> qb = dao.queryBuilder();
        qb.where(where);
        // unique returns null when no item has this md5 and throws when more than one does.
        return qb.unique();
    }

    // ─── Sticker Recent (表情最近) ─────────────────────────────────────────────

    /**
     * Reads up to limit recent sticker entries ordered by id.
     * When the limit is reached, the same query deletes entries past the last one returned.
     */
    public List<StickerRecent> getRecentStickersLimited(int limit) {
        StickerRecentDao dao = host.getAccountManager().getStickerSession().getStickerRecentDao();
        QueryBuilder<StickerRecent> qb0 = dao.queryBuilder();
        // Newest entries first by id, so the limit keeps the most recent ones.
        qb0.orderDesc(StickerRecentDao.Properties.Id);
        qb0.limit(limit);
        List<StickerRecent> recent = qb0.list();

        // Trimming happens only when the page is full. Example: limit 20 and ids 120 down to 101
        // returned, so rows with ids below 101 are deleted, leaving at most 20; with 12 rows
        // nothing is deleted.
        if (recent != null && recent.size() == limit) {
            qb0.where(StickerRecentDao.Properties.Id.lt(recent.get(limit - 1).getId()));
            qb0.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        return recent;
    }

    /** Returns the count of recent sticker entries. */
    public long getRecentStickerCount() {
        StickerRecentDao dao = host.getAccountManager().getStickerSession().getStickerRecentDao();
        QueryBuilder<StickerRecent> qb = dao.queryBuilder();
        // Counts every row, with no limit applied.
        return qb.count();
    }

    /** Inserts or replaces a single recent-sticker entry. */
    public void saveRecentSticker(StickerRecent entry) {
        StickerRecentDao dao = host.getAccountManager().getStickerSession().getStickerRecentDao();
        // Replaces a row with the same key, so saving an existing entry again updates it instead
        // of adding a duplicate.
        dao.insertOrReplace(entry);
    }

    /** Removes every recent entry referencing the given MD5. */
    public void deleteRecentStickerByMd5(String md5) {
        QueryBuilder<StickerRecent> qb = host.getAccountManager().getStickerSession().getStickerRecentDao().queryBuilder();
        // Every recent row with this md5 is deleted, however many there are.
        qb.where(StickerRecentDao.Properties.EmojiMd5.eq(md5));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // ─── Sticker Download / Import ──────────────────────────────────────────────

    /**
     * Builds a StickerItem for every file in the group's source folder and saves them.
     */
    public boolean importStickerFiles(StickerInfo sticker) {
        LogUtils.debug("StickerMng", "imported start");
        List<StickerItem> items = new ArrayList<>();
        File baseDir = new File(StickerPaths.getNativeDir(), String.valueOf(sticker.getStickId()));
        // A child name with a leading slash still resolves under baseDir, giving
        // <nativeDir>/<stickId>/source; the icon folder is built the same way.
        File sourceDir = new File(baseDir, "/source");
        // A missing source folder returns false without touching any table.
        if(!sourceDir.exists()) {
            return false;
        } else {
            File thumbDir = new File(baseDir, "/icon");
            String[] fileNames = sourceDir.list();
            // Sorting the names fixes item order, so 01.gif comes before 02.gif whatever order the
            // file system lists them.
            Arrays.sort(fileNames);

            for (String fileName : fileNames) {
                if(!TextUtils.isEmpty(fileName)) {
                    StickerItem item = new StickerItem();
                    File sourceFile = new File(sourceDir, fileName);
                    // The thumbnail path uses the same file name under the icon folder; whether
                    // that file exists is not checked.
                    File thumbFile = new File(thumbDir, fileName);
                    // The md5 field is filled from FileUtils.readText on the source file itself.
                    item.setMd5(FileUtils.readText(sourceFile));
                    item.setName(fileName);
                    item.setFilePath(sourceFile.getAbsolutePath());
                    item.setThumbPath(thumbFile.getAbsolutePath());
                    item.setGroupId(sticker.getStickId());
                    items.add(item);
                }
            }

            // An empty source folder still leads to a save with no items, which moves the group to
            // state 5.
            boolean saved = saveStickerItems(items, sticker);
            LogUtils.debug("StickerMng", "imported finish");
            return saved;
        }
    }

    /**
     * Copies an asset zip into the download folder and unpacks it into the sticker folder,
     * moving an existing folder aside and deleting it afterwards.
     */
    public boolean installZipFromAssets(Context context, String asset_id, long package_id) {
        InputStream ins = null;
        File zipFile = null;
        File dirFile = null;
        File dirFileTmp = null;
        try {
            File cacheDir = new File(StickerPaths.getDownloadDir());
            if(!cacheDir.exists()) {
                // The download folder is created on first use so the zip copy below has somewhere
                // to go.
                cacheDir.mkdirs();
            }

            // The asset is copied to <downloadDir>/<package_id>.zip, for example 1001.zip; this
            // method leaves that zip in place.
            zipFile = new File(cacheDir, package_id + ".zip");
            ins = context.getAssets().open(asset_id);
            FileUtils.writeStreamToFile(ins, zipFile);
            File parent = new File(StickerPaths.getNativeDir());
            if(parent.exists()) {
                parent.mkdirs();
            }

            // The target is <nativeDir>/<package_id>, and an existing copy is first moved aside to
            // <package_id>_old so the new files unpack into an empty folder.
            dirFile = new File(StickerPaths.getNativeDir(), String.valueOf(package_id));
            dirFileTmp = new File(StickerPaths.getNativeDir(), package_id + "_old");
            if(zipFile.exists()) {
                if(dirFile.exists()) {
                    dirFile.renameTo(dirFileTmp);
                }

                // After a successful rename the target no longer exists; the delete clears it when
                // the rename did not happen.
                FileUtils.deleteFile(dirFile);
                ZipUtils.unzipFile(zipFile, dirFile);
            }

            // True means every step finished without throwing.
            return true;
        } catch (Exception e) {
            // Any exception, such as a missing asset or a failed unzip, is printed and reported as
            // false.
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.close(ins);
            // The finally block closes the stream and removes the _old folder on success and
            // failure alike, so the previous contents are gone after either outcome.
            if(dirFileTmp != null) {
                FileUtils.deleteFile(dirFileTmp);
            }

        }
    }

    /** Builds a StickerBean from a GetMyDecalsListResp response. */
    public StickerBean fromMyDecalsResp(GetMyDecalsListResp list) {
        // An empty or null name returns null, so callers must be ready for a null bean.
        if(TextUtils.isEmpty(list.pcName)) {
            return null;
        } else {
            StickerBean sticker = new StickerBean();
            sticker.setStickId(list.iID);
            sticker.setName(list.pcName);
            sticker.setDisplayName(list.pcDepict);
            sticker.setCount((int)list.iCountOfMD5B);
            sticker.setDesc(list.pcDetailDepict);
            // The format and type checks match those in fromDecalsListResp and
            // installBuiltinEmoji, so a group's format and type are derived the same way on every
            // path that builds one.
            sticker.setFormat(ConvertUtil.hasFlag(list.iStatus, 4L) ? 1 : 0);
            sticker.setUrl(list.pcURL);
            // Condition is always empty and state is always 2 for groups built from server data.
            sticker.setCondition("");
            sticker.setType(ConvertUtil.hasFlag(list.iStatus, 16L) ? 0 : 1);
            sticker.setAuthor(list.pcAuthorName);
            sticker.setSize((int)list.iPkgSize);
            // Price starts at 0.0 and changes only when pcPrice parses; a null or non-numeric
            // string such as "free" throws inside the try, is logged, and leaves 0.0.
            sticker.setPrice(0.0);
            sticker.setLimitTime(list.pcTimeLimit);
            sticker.setSource((int)list.iSource);
            sticker.setVersion(list.pcPkgVersion);
            sticker.setCreatetime(list.iCreateTime);
            sticker.setStatus(list.iStatus);
            sticker.setState(2);
            sticker.setPcEmojiIconUrlPrefix(list.pcEmojiIconUrlPrefix);
            sticker.setSelected(false);
            sticker.setCoverMd5(list.pcURL_background);
            sticker.setIconActiveUrl(list.pcIconChosenUrl);
            sticker.setIconInactiveUrl(list.pcIconUnChosenUrl);

            try {
                sticker.setPrice(Double.parseDouble(list.pcPrice));
            } catch (Exception e) {
                LogUtils.debug("StickerMng", "cast emoticonBatch.strPrice to float fail! str:" + list.pcPrice);
            }

            sticker.setRemark(list.pcReserve);
            // Attributes come from the reserve text, and the list-thumbnail icon path is read from
            // its url_listThumb key.
            sticker.attributes = sticker.parseAttributes(list.pcReserve);
            sticker.setIconPath(sticker.attributes.get("url_listThumb"));
            return sticker;
        }
    }

    /** Builds a StickerBean from a GetDecalsListInfoResp response. */
    public StickerBean fromDecalsListResp(GetDecalsListInfoResp info) {
        // Field-for-field the same mapping as fromMyDecalsResp, applied to the store-list
        // response.
        if(TextUtils.isEmpty(info.pcName)) {
            return null;
        } else {
            StickerBean sticker = new StickerBean();
            sticker.setStickId(info.iID);
            sticker.setName(info.pcName);
            sticker.setDisplayName(info.pcDepict);
            sticker.setCount((int)info.iCountOfMD5B);
            sticker.setDesc(info.pcDetailDepict);
            sticker.setFormat(ConvertUtil.hasFlag(info.iStatus, 4L) ? 1 : 0);
            sticker.setUrl(info.pcURL);
            sticker.setCondition("");
            sticker.setType(ConvertUtil.hasFlag(info.iStatus, 16L) ? 0 : 1);
            sticker.setAuthor(info.pcAuthorName);
            sticker.setSize((int)info.iPkgSize);
            sticker.setPrice(0.0);
            sticker.setLimitTime(info.pcTimeLimit);
            sticker.setSource((int)info.iSource);
            sticker.setVersion(info.pcPkgVersion);
            sticker.setCreatetime(info.iCreateTime);
            sticker.setStatus(info.iStatus);
            sticker.setState(2);
            sticker.setPcEmojiIconUrlPrefix(info.pcEmojiIconUrlPrefix);
            sticker.setSelected(false);
            sticker.setCoverMd5(info.pcURL_background);
            sticker.setIconActiveUrl(info.pcIconChosenUrl);
            sticker.setIconInactiveUrl(info.pcIconUnChosenUrl);

            try {
                sticker.setPrice(Double.parseDouble(info.pcPrice));
            } catch (Exception e) {
                LogUtils.debug("StickerMng", "cast emoticonBatch.strPrice to float fail! str:" + info.pcPrice);
            }

            sticker.setRemark(info.pcReserve);
            sticker.attributes = sticker.parseAttributes(info.pcReserve);
            sticker.setIconPath(sticker.attributes.get("url_listThumb"));
            return sticker;
        }
    }

    /** Moves sticker groups in state 3 back to state 2; true if any row changed. */
    public boolean resetDownloadingStickers() {
        int updateCount = 0;
        ContentValues values = new ContentValues();
        // One bulk update sets STATE to 2 on every row whose STATE is 3.
        values.put("STATE", Integer.valueOf(2));

        try {
            // The session here comes from CoreHolder.getOrCreate(), not from host as in the other
            // methods.
            updateCount = CoreHolder.getOrCreate().getAccountManager().getStickerSession().getStickerInfoDao().update(values,
                    "STATE=?", new String[]{String.valueOf(3)});
        } catch (Exception e) {
        }

        // Any exception leaves the count at 0, so failure and "no rows in state 3" both return
        // false.
        return updateCount != 0;
    }

    /** Runs StickerDeleteTask on the sticker session, then clears IS_FROMSTORE; returns the updated row count. */
    public int resetFromStoreFlags() {
        // The transaction covers only StickerDeleteTask; the flag reset after it is a separate
        // update.
        this.host.getAccountManager().getStickerSession().runInTx(new StickerDeleteTask(this));
        ContentValues values = new ContentValues();
        values.put("IS_FROMSTORE", Integer.valueOf(0));
        // Returns how many rows had IS_FROMSTORE 1 and were set to 0.
        return this.host.getAccountManager().getStickerSession().getStickerInfoDao().update(values, "IS_FROMSTORE = ?", new String[]{String.valueOf(1)});
    }

    /**
     * Requests a page of store sticker groups.
     */
    public void fetchDecalsList(int startIndex, int pageSize, long category, CacheHolder<ListPageResult> listener)
    {
        GetDecalsListInfoRequest req = new GetDecalsListInfoRequest();
        AccountInfo account = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        // With no current account nothing is sent and the listener is never called.
        if (account == null) return;
        req.pcUserName    = account.getUserName();
        req.iStartIdx     = startIndex;
        req.iCountPerReq  = pageSize;
        // The category value is sent in the reserve field.
        req.iReserve      = category;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDecalsListInfo, req,
                new DecalsListCallback(this, listener, startIndex));
    }

    /**
     * Requests a page of the user's own sticker groups.
     */
    public void fetchMyDecalsList(int startIndex, int pageSize, CacheHolder<ListPageResult> listener)
    {
        // The account comes from host here, while fetchDecalsList uses CoreProvider's command
        // queue.
        AccountInfo account = host.getAccountInfo();
        // With no account the method returns before building a request, and the listener is never
        // called.
        if (account == null) return;
        GetMyDecalsListRequest req = new GetMyDecalsListRequest();
        req.iStartIdx    = startIndex;
        req.iCountPerReq = pageSize;
        req.pcUserName   = account.getUserName();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMyDecalsList, req,
                new MyDecalsListCallback(this, listener, startIndex));
    }
    
    /**
     * Sends the status and source of a sticker to the server.
     */
    public void updateDecalsInfo(long iEmojiID, long iStatus, int iSource)    {
        UpdateDecalsInfoRequest req = new UpdateDecalsInfoRequest();
        req.iEmojiID   = iEmojiID;
        req.iSource    = iSource;
        req.iStatus    = iStatus;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateDecalsInfo, req,
                new DecalsUpdateCallback(this));
    }

    /**
     * Reports task progress for the given ids; returns -65535 when ids is null.
     */
    public int reportDecalsTaskProgress(int taskType, String[] emojiIds) {
        // A null array returns -65535 without sending; otherwise the value returned by sendRequest
        // is passed back.
        if (emojiIds == null) return -65535;
        ReportDecalsTaskProgressReq req = new ReportDecalsTaskProgressReq();
        req.iTaskType = taskType;
        req.iCount    = emojiIds.length;
        // Each id is wrapped in its own SKBuiltinString_t. Example: {"7","9"} gives iCount 2 and
        // two entries in the same order.
        SKBuiltinString_t[] entries = new SKBuiltinString_t[emojiIds.length];
        for (int i = 0; i < emojiIds.length; i++) {
            SKBuiltinString_t bs = new SKBuiltinString_t();
            bs.pcBuff = emojiIds[i];
            entries[i] = bs;
        }
        req.ptAboutInfoList = entries;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_ReportDecalsTaskProgress, req,
                new TaskProgressListener(this));
    }

    /** Checks the progress of a sticker task. */
    public int checkDecalsTaskProgress(long emojiId, CacheHolder<CheckDecalsTaskProgressResp> cb) {
        CheckDecalsTaskProgressReq req = new CheckDecalsTaskProgressReq();
        req.iEmojiID = emojiId;
        // cb is wrapped in IdentityResultCallback, and sendRequest's result is returned.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_CheckDecalsTaskProgress, req,
                new IdentityResultCallback(cb));
    }

    /**
     * Schedules an update check after a delay, unless not forced and checked within the last hour.
     */
    public void scheduleCheckUpdate(boolean force) {
        if (!force) {
            long lastShown = MingleConfig.getInstance().getLong("sticker_checkupdate_time", 0);
            // Times are in seconds against the stored check time. Example: stored 10000 and now
            // 12000 gives 2000, under 3600, so nothing is scheduled; at 14000 it proceeds.
            if (TimeUtils.currentSeconds() - lastShown < 3600) return;
        }
        // The check runs 50000 ms (50 s) later on the background executor, and checkStickerUpdate
        // repeats the one-hour test when it fires.
        bolts.Task.delay(50000L)
                .continueWith(ignored -> {
                    checkStickerUpdate(force);
                    return null;
                }, bolts.Task.BACKGROUND_EXECUTOR);
    }

    /** Requests the first store page, unless not forced and checked within the last hour. */
    public void checkStickerUpdate(boolean force) {
        if (!force) {
            long lastShown = MingleConfig.getInstance().getLong("sticker_checkupdate_time", 0);
            if (TimeUtils.currentSeconds() - lastShown < 3600) return;
        }
        // Requests the first store page with one entry, category 1 and no listener.
        fetchDecalsList(0, 1, 1, null);
    }

    /**
     * Returns true as soon as the work is scheduled, not when the upload ends; an empty path or
     * param returns false and starts nothing.
     */
    public boolean postProcessSticker(String path, int customImgType, String param) {
        String localPath = path;
        if (TextUtils.isEmpty(localPath)) return false;
        if (TextUtils.isEmpty(param)) return false;
        bolts.Task.callInBackground(() -> {
            // The resolved path is passed to uploadMedia twice, in both path arguments.
            String uriPath = resolveImagePath(localPath, param, customImgType);
            WebProxyManager.uploadMedia(param, customImgType, uriPath, uriPath);
            return null;
        });
        return true;
    }

    /**
     * An empty path returns null; any type other than 17 returns the input unchanged.
     */
    public String resolveImagePath(String rawUri, String uriExt, int type) {
        String imgPath = rawUri;
        if (TextUtils.isEmpty(imgPath)) return null;
        if (type != 17) return imgPath;

        // Type 17 goes through the storage helper; the original path stays if no file results.
        String savedPath = ChatStorageUtil.compressAndSaveImage(imgPath, ChatStorageUtil.getImagePath(uriExt, 0), false);
        // The saved path replaces the input only when it is non-empty and names an existing file.
        if (!TextUtils.isEmpty(savedPath) && FileUtils.fileExistsPath(savedPath)) {
            imgPath = savedPath;
        }
        return imgPath;
    }

    /**
     * The mall counters and time use global keys, while the collection time below is keyed per
     * user; each put is followed by commitChanges.
     */
    public void saveNewCount(int count) {
        MingleConfig.getInstance().putInt2("emoticon_mall_new_count", count);
        MingleConfig.getInstance().commitChanges();
    }

    public int getNewCount() {
        return MingleConfig.getInstance().getInt("emoticon_mall_new_count", 0);
    }

    public void saveTotalCount(int count) {
        MingleConfig.getInstance().putInt2("emoticon_mall_total_count", count);
        MingleConfig.getInstance().commitChanges();
    }

    public int getMoticonMallTotalCount() {
        return MingleConfig.getInstance().getInt("emoticon_mall_total_count", 0);
    }

    public void saveMoticonMallNewTime(long time) {
        MingleConfig.getInstance().putLong2("moticon_mall_new_time", time);
        MingleConfig.getInstance().commitChanges();
    }

    public long getMoticonMallNewTime() {
        return MingleConfig.getInstance().getLong("moticon_mall_new_time", 0);
    }

    public void saveCollectionLastTime(long time) {
        PrefsConfig config = MingleConfig.getInstance();
        // The key is the prefix followed by the command queue's user name, so user u1 writes
        // key_collection_last_time plus u1, the key fetchCustomEmojiPage reads.
        config.putLong2("key_collection_last_time" + CoreProvider.getInstance().getCommandQueue().getUserName(), time);
        config.applyChanges();
    }

    public boolean installBuiltinEmoji(Context context, long iEmojiID, int versionCode) {
        AccountInfo account = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        // The asset path is fixed, while the folder it unpacks into is named by iEmojiID; table
        // rows are written only when the install step returns true.
        boolean installed = installZipFromAssets(context, "emoji/1001.zip", iEmojiID);
        if (installed) {
            StickerInfo sticker = new StickerInfo();
            sticker.setStickId(iEmojiID);
            sticker.setName("8bit");
            sticker.setDisplayName("Level Up!");
            // State 5 and status 63 are set locally instead of coming from a server response.
            sticker.setState(5);
            sticker.setCount(24);
            sticker.setUrl("http://cdn.example/GameIM/Emoji/SysEmoji/1463466723");
            sticker.setIconPath("http://cdn.example/GameIM/Emoji/profileimg/1463462607");
            sticker.setImportTime(System.currentTimeMillis());
            sticker.setSource(0);
            sticker.setStatus(63L);
            sticker.setSize(0);
            sticker.setAuthor("");
            sticker.setDesc("There's no level requirement to use these stickers! Collect the set and share them with your friends!");
            sticker.setVersion("1");
            sticker.setLimitTime("0");
            // Format and type are derived from the fixed status 63 with the same checks used on
            // server responses.
            sticker.setFormat((ConvertUtil.hasFlag(63L, 4L)) ? 1 : 0);
            sticker.setType((!ConvertUtil.hasFlag(63L, 16L)) ? 1 : 0);
            sticker.setCreatetime(1463462608L);
            sticker.setCoverMd5("http://cdn.example/GameIM/Emoji/bannerimg/1463466723");
            sticker.setPcEmojiIconUrlPrefix("http://cdn.example/GameIM/Emoji/emoji_icon/");
            sticker.setIsMine(1);
            sticker.setIconInactiveUrl("http://cdn.example/GameIM/Emoji/emoji_icon_unchosen/8bit");
            sticker.setIconActiveUrl("http://cdn.example/GameIM/Emoji/emoji_icon_chosen/8bit");
            sticker.setRemark("<reservedecals url_listThumb=\"http://cdn.example/GameIM/Emoji/profileimg/1463466723\" size_listThumb=\"0\" ></reservedecals>");
            sticker.setThumbs("e7a080e6f5eae2a7721815579879efec,82985aff76ea641f9c15ef857981d58c,b674bd467d553cbedbcb108f3a69590a,1c0d7dff4912147b89691caa5625ad80,470edaefd82d04a98b033f1cd961d98a,751bf55a9653a463cabb051dace56748,207a8950283d6a96946afafd3f04a436,4a1d487764b24a81c530a72d472e9310,1ac428f039bffc37b637d775f1ae3733,ea0af58a931747782c18d1eb202d3dfa,4df0c2ec950b9c6f146fa0f91707aaa3,480128062ecce8524712ef050c95bc28,ee5d383033f64f6ac8704540df7affc8,24f396d5e660df2813ca55e71476be56,a2a43759bcc990970d15dae376435602,bc0e2fe9d99ac94e58b9172770511fad,b2d42c0e917c928a0476271c133993ee,96e9653c90bf3de7cf2020e869ce862e,bd64db728c520b888f063effc26203c5,f23e6a5b9c896c7804ea8fea98f6b069,2da2e8bb047dd810c6a179dcccd20ba9,43b271dfad19396cf0d6f48ea530fff9,9b17a3374aa1975033cb7128d8336254,bc2591c4e667d1a23117a041231f96f8");
            // The old row and items are removed first, so saveSticker finds no stored row and
            // keeps the fields set above; importStickerFiles then rebuilds items from the unpacked
            // source folder and sets state 5 again with the current time.
            deleteStickerById(iEmojiID);
            deleteStickerItemsByGroup(iEmojiID);
            saveSticker(sticker, false);
            importStickerFiles(sticker);
            // The per-user installed flag is the one ensureBuiltinEmojiInstalled reads before
            // deciding to reinstall.
            MingleConfig.getInstance().putBoolean2("emoji_" + account.getUserName() + "_8bits", true);
            MingleConfig.getInstance().commitChanges();
            return true;
        }
        return false;
    }

    public boolean ensureBuiltinEmojiInstalled(Context context, int iBuiltinEmojiID) {
        AccountInfo account = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        // Without a current account nothing is checked or installed and false is returned.
        if (account == null) return false;
        PrefsConfig config = MingleConfig.getInstance();
        boolean ensured = config.getBoolean("emoji_" + account.getUserName() + "_8bits", false);
        int versionCode = AppUtil.getVersionCode(getContext());
        String path = StickerPaths.getNativeDir() + File.separator + "1001/source";
        boolean flag = new File(path).exists();
        // Reinstall is skipped only when all three hold: <nativeDir>/1001/source exists, the flag
        // is set, and the app version code equals iBuiltinEmojiID. Example: version code 42,
        // iBuiltinEmojiID 42, folder and flag present returns true; any mismatch reinstalls group
        // 1001.
        if (flag && ensured && versionCode == iBuiltinEmojiID) return true;
        return installBuiltinEmoji(context, 1001, iBuiltinEmojiID);
    }

    public List<StickerInfo> getStoredStickers() {
        StickerInfoDao dao = host.getAccountManager().getStickerSession().getStickerInfoDao();
        QueryBuilder<StickerInfo> qb0 = dao.queryBuilder();
        WhereCondition where = StickerInfoDao.Properties.IsMine.eq(Integer.valueOf(0));
        WhereCondition where1 = StickerInfoDao.Properties.State.ge(Integer.valueOf(5));
        // Both conditions are combined with AND, giving groups not marked as the user's own with
        // state 5 or higher, ordered by sort ascending.
        qb0.where(where, new WhereCondition[]{where1});
        qb0.orderAsc(StickerInfoDao.Properties.Sort);
        return qb0.build().list();
    }
}
