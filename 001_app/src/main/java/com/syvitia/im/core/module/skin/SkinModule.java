/*
 * Keeps a local table of skins in step with the server. getAllSkins sends the skin request,
 * SkinSyncTransferCallback passes a successful response to syncSkins, which rebuilds the rows, and
 * loadAllSkins reads them back. syncSkins keeps each skin's installed version and records the
 * server's latest one in the new-version column, so a caller can compare the two and later record
 * an install with updateSkinVersion.
 */
package com.syvitia.im.core.module.skin;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.Skin;
import com.syvitia.android.im.core.model.SkinVersion;
import com.syvitia.android.im.core.response.SkinResponse;
import com.syvitia.im.core.dao.SkinInfoDao;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.SkinRequest;
import com.syvitia.im.core.callback.ResultCallback;

import app.net.api.ApiManager;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SkinModule extends ListenerModule {
    private SkinInfoDao getSkinInfoDao() {
        return this.core.getSystemModule().sysDaoSession.skinInfoDao;
    }

    public final List<SkinInfo> loadAllSkins() {
        return getSkinInfoDao().queryBuilder().build().list();
    }

    private void deleteAllSkins() {
        getSkinInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Sets the installed version of one skin with an UPDATE statement built from the DAO's table
     * and column names; both values are longs, so they are appended as bare numbers.
     */
    public final void updateSkinVersion(long skinId, long version) {
        StringBuilder sql = new StringBuilder();
        sql.append("update ");
        sql.append(SkinInfoDao.TABLENAME);
        sql.append(" set ");
        sql.append(SkinInfoDao.Properties.ISkinVersion.columnName).append("=").append(version);
        sql.append(" where ");
        sql.append(SkinInfoDao.Properties.ISkinId.columnName).append("=").append(skinId);
        getSkinInfoDao().update(sql.toString());
    }

    /**
     * Builds a fresh row for each server skin whose latest version is above zero and replaces the
     * whole table with those rows. Skins at version zero or less are dropped, and the built rows
     * are returned whether or not anything was written.
     */
    List<SkinInfo> syncSkins(SkinResponse resp) {
        List<SkinInfo> list = loadAllSkins();
        // Index of the current rows by skin id; it is used only to carry over each skin's
        // installed version.
        Map<Long, SkinInfo> map = new ArrayMap<>();
        for (SkinInfo ext : list) {
            map.put(ext.getISkinId(), ext);
        }
        list = new ArrayList();
        // With a count of zero or less, the table is emptied and an empty list is returned. With a
        // positive count, the loop walks the whole ptList array rather than iCount entries.
        if (resp.iCount > 0) {
            Gson g = new Gson();
            Skin[] skins = resp.ptList;
            int skinCount = skins.length;

            for (int i = 0; i < skinCount; ++i) {
                Skin elem = skins[i];
                SkinVersion version = elem.tLatestForApp;
                if (version.iSkinVersion > 0) {
                    SkinInfo info = new SkinInfo();
                    info.setISkinId(elem.iSkinId);
                    info.setIGameId(ValueUtils.parseInt(elem.iGameId));
                    info.setIAttrCount(ValueUtils.parseInt(elem.iAttrCount));
                    // Attributes are stored as one JSON string; with no attributes the column is
                    // set to an empty string instead of being left null.
                    if (elem.iAttrCount > 0) {
                        List attrList = Arrays.asList(elem.ptAttrList);

                        try {
                            info.setPtAttrList(g.toJson(attrList));
                        } catch (Exception e) {
                            ;
                        }
                    } else {
                        info.setPtAttrList("");
                    }

                    // Keep the locally installed version, only record the newer one
                    if (map.containsKey(info.getISkinId())) {
                        // For a stored skin 7 at version 3 and a server version of 5, the row
                        // keeps 3 here and gets 5 as its new version; a skin new to this device
                        // starts with both at 5.
                        info.setISkinVersion(map.get(info.getISkinId()).getISkinVersion());
                        info.setISkinNewVersion(ValueUtils.parseInt(version.iSkinVersion));
                    } else {
                        info.setISkinVersion(ValueUtils.parseInt(version.iSkinVersion));
                        info.setISkinNewVersion(ValueUtils.parseInt(version.iSkinVersion));
                    }

                    info.setPcPkgUrl(version.pcPkgUrl);
                    info.setPcCoverUrl(version.pcCoverUrl);
                    info.setIPreviewCount(ValueUtils.parseInt(version.iPreviewCount));
                    if (version.iPreviewCount > 0) {
                        SKBuiltinString_t[] previewList = version.ptPreviewList;
                        // Only each preview entry's pcBuff string is kept, and the strings are
                        // saved as a JSON array.
                        List previewSet = new ArrayList();
                        SKBuiltinString_t[] pcBuff = previewList;
                        int previewCount = previewList.length;

                        for (int j = 0; j < previewCount; ++j) {
                            SKBuiltinString_t s = pcBuff[j];
                            previewSet.add(s.pcBuff);
                        }

                        try {
                            info.setPtPreviewList(g.toJson(previewSet));
                        } catch (Exception e) {
                            ;
                        }
                    } else {
                        info.setPtPreviewList("");
                    }

                    info.setIAppVersion(ValueUtils.parseInt(version.iAppVersion));
                    list.add(info);
                }
            }

            // If every entry was filtered out, the old rows stay untouched even though the server
            // sent a positive count.
            if (list.size() > 0) {
                this.deleteAllSkins();
                getSkinInfoDao().insertOrReplaceInTx(list);
            }
        } else {
            this.deleteAllSkins();
        }

        return list;
    }

    /**
     * Fetches the server's skin list; on success the local table is replaced (syncSkins) before
     * the callback gets the stored rows.
     */
    public final void getAllSkins(ResultCallback callback) {
        ApiManager.getInstance().sendRequest(NetCmd.MM_Skin, new SkinRequest(),
                new SkinSyncTransferCallback(this, callback));
    }
}
