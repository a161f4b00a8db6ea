/*
 * Manages the local skin table and its sync with the server. checkUpdate compares the server
 * list's modification time with the stored per-user time. If the server time is newer, fetchSkins
 * runs SkinListCallback, whose parseSkins merges server data with local rows and rewrites the
 * table, and SkinLoadCallback then computes the red-dot flag. markRead and updateVersion patch
 * single rows with raw SQL.
 */
package app.skin2;

import android.text.TextUtils;

import app.chat.room.ConvertUtil;
import app.chat.room.Md5Util;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.presenter.CallbackPresenter;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.NewSkin;
import com.syvitia.android.im.core.request.GetSkinLastModTimeRequest;
import com.syvitia.android.im.core.request.NewIncSkinUseCountRequest;
import com.syvitia.android.im.core.request.NewSkinRequest;
import com.syvitia.android.im.core.response.GetSkinLastModTimeResponse;
import com.syvitia.android.im.core.response.NewSkinResponse;
import com.syvitia.im.core.dao.SkinInfoNewDao;
import com.syvitia.im.core.dao.model.SkinInfoNew;

import org.greenrobot.greendao.query.QueryBuilder;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SkinRepository extends CallbackPresenter {

    public final SkinInfoNewDao getSkinDao() {
        return host.getDbManager().getSysDao().getSkinInfoNewDao();
    }

    public void clearSkins() {
        // This bulk delete skips detaching cached entities, so entity objects already loaded keep
        // their state.
        getSkinDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<SkinInfoNew> loadAllSkins() {
        QueryBuilder<SkinInfoNew> q = getSkinDao().queryBuilder();
        q.orderDesc(SkinInfoNewDao.Properties.ISortVar);
        return q.list();
    }

    public void checkUpdate(final int skinId, final CacheHolder<Boolean> callback) {
        GetSkinLastModTimeRequest req = new GetSkinLastModTimeRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetListModTime, req,
                ((ResponseListener<GetSkinLastModTimeResponse>)
                        (errCode, errMsg, request_id, resp) -> {
                    // A failed request leaves the callback uncalled.
                    if(errCode == 0) {
                        MingleConfig config = MingleConfig.getInstance();
                        String userName = host.getCurrentAccount().getUserName();
                        long lastModTime = config.getLong("key_skin_load_last_time" + userName, 0L);
                        // A stored 0 means no time is recorded yet. In that case, or when the
                        // server time is not newer, the server time is saved and the stored read
                        // flag decides the answer, defaulting to no red dot. Example: stored 500
                        // and server 400 means no fetch; stored 400 and server 500 means a
                        // refetch.
                        if(lastModTime == 0 || lastModTime >= resp.iLastModTime) {
                            config.putLong2("key_skin_load_last_time" + userName, resp.iLastModTime);
                            config.applyChanges();
                            callback.onEvent2(errCode, !config.getBoolean("key_skin_dravavik_read" + userName, true));
                        } else {
                            // 服务器皮肤有变化, 重新拉取列表
                            fetchSkins(new SkinLoadCallback(this, callback.getStore(), skinId,
                                    config, userName, resp, callback));
                        }
                    }
        }));
    }

    public void markRead(long skinId) {
        String t = SkinInfoNewDao.TABLENAME;
        final String isNew = SkinInfoNewDao.Properties.IsNewSkin.columnName;
        final String hasUpdate = SkinInfoNewDao.Properties.HasUpdate.columnName;
        final String skinIdColumn = SkinInfoNewDao.Properties.ISkinId.columnName;
        // skinId is a long, so the concatenation inserts only digits; zeroing both flags clears
        // the red dot for that skin.
        getSkinDao().executeUpdate(
                "update "+t+" set "+isNew+"=0 , "+hasUpdate+"=0 where "+skinIdColumn+"="+skinId);
    }

    public void reportUse(Long id) {
        NewIncSkinUseCountRequest request = new NewIncSkinUseCountRequest();
        request.iSkinId = id;
        // No listener is given, so the server's reply is not observed.
        ApiManager.getInstance().sendRequest(NetCmd.MM_NewUseSkin, request, null);
    }

    public void updateVersion(long skinId, String skinVersion) {
        String t = SkinInfoNewDao.TABLENAME;
        final String version = SkinInfoNewDao.Properties.ISkinVersion.columnName;
        final String skinIdColumn = SkinInfoNewDao.Properties.ISkinId.columnName;
        // 转义单引号, 防止拼接SQL被注入
        String escaped = skinVersion == null ? null : skinVersion.replace("'", "''");
        getSkinDao().executeUpdate(
                "update "+t+" set "+version+"='"+escaped+"' where "+skinIdColumn+"="+skinId);
    }

    public SkinInfoNew findById(Long id) {
        QueryBuilder<SkinInfoNew> q = getSkinDao().queryBuilder();
        q.where(SkinInfoNewDao.Properties.ISkinId.eq(id));
        List<SkinInfoNew> list = q.list();
        // If the id repeats, only the first match is returned; no match gives null.
        if(!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public int fetchSkins(CacheHolder<List<SkinInfoNew>> callback) {
        NewSkinRequest request = new NewSkinRequest();
        // Returns the request id from sendRequest; the given callback receives the parsed list
        // through SkinListCallback.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_NewSkin, request,
                new SkinListCallback(this, callback));
    }

    public final List<SkinInfoNew> parseSkins(NewSkinResponse response) {
        // Local rows are read before any delete so old flags and versions can be carried into the
        // new rows.
        List<SkinInfoNew> localSkins = loadAllSkins();
        Map<Long, SkinInfoNew> localSkinMap = new ArrayMap<>();
        for(SkinInfoNew s : localSkins) {
            localSkinMap.put(s.getISkinId(), s);
        }
        // 合并本地数据
        List<SkinInfoNew> skins = new ArrayList();
        // A zero or negative count wipes the table and returns an empty list. A positive count
        // whose entries all lack a package URL leaves the table untouched and still returns an
        // empty list.
        if(response.iCount > 0) {
            Gson gson = new Gson();
            for(NewSkin skin : response.ptList) {
                SkinInfoNew skinInfo = toSkinInfo(localSkinMap, gson, skin);
                if(skinInfo != null) {
                    skins.add(skinInfo);
                }
            }
            // 保存
            if(skins.size() > 0) {
                // Delete-then-insert keeps only skins the server still lists; local rows missing
                // from the response are dropped.
                clearSkins();
                getSkinDao().insertOrReplaceInTx(skins);
            }
        } else {
            clearSkins();
        }
        return skins;
    }

    public final SkinInfoNew toSkinInfo(Map<Long, SkinInfoNew> localSkinMap, Gson gson, NewSkin skin) {
        // Entries without a package URL are skipped, so the caller must handle null.
        if(TextUtils.isEmpty(skin.pcPkgUrl)) return null;

        final int hasUpdate = 1;
        final int new_skin = 1;
        final SkinInfoNew skinInfo  = new SkinInfoNew();
        skinInfo.setISkinId(skin.iSkinId);
        skinInfo.setIPkgSize(skin.iPkgSize);
        skinInfo.setDefaultName(skin.pcDefault);
        skinInfo.setIAttrCount(ConvertUtil.toInt(skin.iAttrCount));
        skinInfo.setISortVar((int) skin.iSortVar);
        // Attributes are stored as a JSON string. A serialization failure leaves the field unset
        // instead of dropping the skin, and a skin with no attributes stores an empty string.
        if(skin.iAttrCount > 0) {
            List attrs = Arrays.asList(skin.ptAttrList);
            try {
                skinInfo.setPtAttrList(gson.toJson(attrs));
            } catch (Exception e) { /**/ }
        } else {
            skinInfo.setPtAttrList("");
        }

        // The MD5 of the package URL serves as the skin's newest version marker, so any URL change
        // counts as an update.
        String md5 = Md5Util.md5String(skin.pcPkgUrl);
        if(localSkinMap.containsKey(skinInfo.getISkinId())) {
            // A changed hash sets hasUpdate but leaves isNewSkin at the entity default; an
            // unchanged hash copies both flags from the old row.
            SkinInfoNew old = localSkinMap.get(skinInfo.getISkinId());
            // 检查更新
            if(!md5.equals(old.getISkinNewVersion())) {
                // 有更新
                skinInfo.setHasUpdate(hasUpdate);
            } else {
                // 无更新
                skinInfo.setIsNewSkin(old.getIsNewSkin());
                skinInfo.setHasUpdate(old.getHasUpdate());
            }
            // 不更新版本号
            skinInfo.setISkinVersion(old.getISkinVersion());
            skinInfo.setISkinNewVersion(md5);
        } else {
            // 本地没有此皮肤, 本地已有皮肤时才标记为新皮肤
            skinInfo.setIsNewSkin(localSkinMap.size() > 0 ? new_skin : 0);
            // Example: on a first sync with an empty table every skin gets isNewSkin 0, so no red
            // dots appear; ids first seen on a later sync get 1.
            skinInfo.setISkinNewVersion(md5);
        }

        skinInfo.setPcPkgUrl(skin.pcPkgUrl);
        skinInfo.setPcCoverUrl(skin.pcCoverUrl);
        skinInfo.setPtPreviewUrl(skin.pcPreviewUrl);
        return skinInfo;
    }
}
