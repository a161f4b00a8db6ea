/*
 * Keeps the public accounts known to this device in the local database and in a name-keyed memory
 * cache, and runs the network calls about them. Server pushes, profile replies and add or remove
 * replies write the database, then notifyDataChanged sets the dirty flag and tells listeners. The
 * next read through ensureLoaded then rebuilds the cache from the database. queryUserInfo and
 * getPubUserMenu read the database directly instead of the cache. The report and menu-click calls
 * only send a request and pass the outcome to the caller's callback.
 */
package com.syvitia.im.core.module.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.PubUserAttrByLang;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.ClickPubUserMenuRequest;
import com.syvitia.android.im.core.request.GetPubUserProfileRequest;
import com.syvitia.android.im.core.request.ReportPubUserRequest;
import com.syvitia.android.im.core.response.GetPubUserProfileResponse;
import com.syvitia.android.im.core.response.ReportPubUserResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.model.PubUserAttrLang;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.model.PubUserMenu;
import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PubUserModule extends ListenerModule {

    // 同步缓存加载的锁
    public final Object listLock = new Object();
    // cache,pcUserName->PubUserInfo
    private volatile LinkedHashMap<String, PubUserInfo> userInfoMap = new LinkedHashMap<>();
    /**
     * Set by notifyDataChanged after each write and cleared only after a reload, so the next read
     * rebuilds the cache.
     */
    public volatile boolean dirty;

    /**
     * Returns a fresh list, so changes to it don't reach the cache; its order is ascending
     * pcUserName from the load query.
     */
    public final ArrayList<PubUserInfo> getUserInfos() {
        ensureLoaded();
        return new ArrayList<>(userInfoMap.values());
    }

    /**
     * 加载缓存数据
     */
    private void ensureLoaded() {
        if (userInfoMap == null) {
            userInfoMap = new LinkedHashMap<>();
        }
        // The unlocked check lets a warm, clean cache skip the lock. The check repeats inside the
        // lock so that two threads seeing dirty do not both reload. An empty table gives an empty
        // map, so the reload then repeats on every call until a row exists.
        int cacheSize = userInfoMap.size();
        if (cacheSize == 0 || dirty) {
            synchronized (listLock) {
                if (userInfoMap.size() == 0 || dirty) {
                    // The new map replaces the old one whole, so users deleted
                    // from the database also leave the cache.
                    LinkedHashMap<String, PubUserInfo> map = loadUserInfoMap();
                    userInfoMap = map;
                    dirty = false;
                }
            }
        }
    }

    private static LinkedHashMap<String, PubUserInfo> loadUserInfoMap() {
        // Sorted by name so the LinkedHashMap keeps that order; null rows are skipped, and if two
        // rows share a name the later one replaces the earlier in the map.
        List<PubUserInfo> list = getUserInfoDao().queryBuilder().orderAsc(PubUserInfoDao.Properties.PcUserName).build().list();

        LinkedHashMap<String, PubUserInfo> map = new LinkedHashMap<>();
        if (list != null) {
            for (PubUserInfo info : list) {
                if (info != null) {
                    map.put(info.getPcUserName(), info);
                }
            }
        }
        return map;
    }

    /**
     * 从DB查询，返回用户信息
     */
    public static PubUserInfo queryUserInfo(String pcUserName) {
        // Bypasses the cache and returns null when no row has this name.
        return getUserInfoDao().queryBuilder().where(PubUserInfoDao.Properties.PcUserName.eq(pcUserName))
                .build().unique();
    }

    /**
     * 返回缓存数据，指定userName用户信息
     */
    public final PubUserInfo getCachedUserInfo(String userName) {
        // May trigger a full reload from the database if the cache is empty or dirty.
        ensureLoaded();

        return userInfoMap.get(userName);
    }

    public static PubUserInfoDao getUserInfoDao() {
        // Both DAOs are fetched from the system module's DAO set on each call, so this module
        // holds no DAO reference of its own.
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().pubUserInfoDao;
    }

    static PubUserAttrLangDao getUserAttrLangDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().pubUserAttrLangDao;
    }

    public final int handlePushCmds(final List<CmdItem> cmdItems) {
        // Each buffer becomes a PubUserAttr. Flag 1 queues an insert or replace along with its
        // language rows, and flag 2 queues a delete by name; any other flag, or a record without a
        // name, is dropped. Inserts run before deletes, so a name that appears with both flags in
        // one batch ends up deleted. It returns 0 for any input, and null or empty input writes
        // nothing.
        if (cmdItems == null || cmdItems.isEmpty()) {
            return 0;
        }

        final List<PubUserInfo> pubUserInfos = new ArrayList<>();
        final List<String> delPubUserIds = new ArrayList<>();
        final List<PubUserAttrLang> pubUserAttrLangs = new ArrayList<>();
        for (final CmdItem cmdItem : cmdItems) {
            PubUserAttr pubUserAttr = (PubUserAttr) JavaCallC.BufferToObject("PubUserAttr", cmdItem.tCmdBuf.pcBuff);
            final PubUserInfo userInfo = toPubUserInfo(pubUserAttr);
            if (userInfo != null) {
                if (1 == pubUserAttr.iDeleteFlag) {
                    // 添加
                    pubUserInfos.add(userInfo);
                    pubUserAttrLangs.addAll(userInfo.getPubUserAttrLangList());
                } else if (2 == pubUserAttr.iDeleteFlag) {
                    // 删除
                    delPubUserIds.add(userInfo.getPcUserName());
                }
            }
        }
        getUserInfoDao().insertOrReplaceInTx(pubUserInfos);
        getUserAttrLangDao().insertOrReplaceInTx(pubUserAttrLangs);
        getUserInfoDao().queryBuilder().where(PubUserInfoDao.Properties.PcUserName.in(delPubUserIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        getUserAttrLangDao().queryBuilder().where(PubUserAttrLangDao.Properties.PcUserName.in(delPubUserIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        // After the writes, the cache is marked dirty and listeners are told, and the contact
        // module is also flagged to refresh.
        notifyDataChanged();
        core.getContactModule().markNeedRefresh();

        return 0;
    }

    /**
     * PubUserAttr转为PubUserInfo
     */
    public static PubUserInfo toPubUserInfo(PubUserAttr userAttr) {
        // Returns null, after logging, when the record has no pcUserName, since each stored row
        // and each lookup is keyed by that name. Each language entry becomes its own
        // PubUserAttrLang carrying the same pcUserName, which is what the delete-by-name queries
        // match on.
        PubUserInfo userInfo = null;
        if (userAttr.pcUserName == null) {
            LogUtils.errorLink("PubUserModule toPubUserInfo pcUserName = null");
        } else {
            userInfo = new PubUserInfo();
            userInfo.setPcUserName(userAttr.pcUserName);
            userInfo.setPcBigImgUrl(userAttr.pcBigHeadImgUrl);
            userInfo.setPcSmallImgUrl(userAttr.pcSmallHeadImgUrl);
            userInfo.setIFlags(userAttr.iFlags);
            userInfo.setPcBGImgUrl(userAttr.pcBGImgUrl);
            userInfo.setIDisabled(userAttr.iDisabled);
            userInfo.setPcMenu(userAttr.pcMenu);
            userInfo.setIPubUserType(userAttr.iPubUserType);
            userInfo.setIGameBelongId(userAttr.iGameBelongId);
            // Game SDK params stay unset when this buffer is null.
            if (userAttr.tGongLveSDKParams.pcBuff != null) {
                userInfo.setGameSDKParams(new String(userAttr.tGongLveSDKParams.pcBuff));
            }

            List<PubUserAttrLang> userAttrLangs = new ArrayList<>();
            PubUserAttrLang userAttrLang;
            for (PubUserAttrByLang it : userAttr.ptAttrList) {
                userAttrLang = new PubUserAttrLang();
                userAttrLang.setPcUserName(userAttr.pcUserName);
                userAttrLang.setPcNickName(it.pcNickName);
                userAttrLang.setPcIntroduce(it.pcIntroduce);
                userAttrLang.setPcLanguage(it.pcLanguage);
                userAttrLangs.add(userAttrLang);
            }
            userInfo.setPubUserAttrLangList(userAttrLangs);
        }
        return userInfo;
    }

    public final void notifyDataChanged() {
        // Setting dirty first means any cache read after this call reloads from the database. Each
        // registered listener is cast to GroupCallbackAdapter, so it must be one.
        dirty = true;
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker caller) throws Exception {
                ((GroupCallbackAdapter) caller).onDataChanged();
            }
        });
    }

    public final boolean hasUserInfo(String usernamre) {
        // Answers from the cache, so this can trigger a reload.
        return getCachedUserInfo(usernamre) != null;
    }

    public final void getPubUserProfile(String userName, ResultCallback<PubUserInfo> resultCallback) {
        // An empty name returns -2 through the callback at once, and no request is sent. On a
        // successful reply the parsed profile is always handed back. It is saved to the database
        // only when the account is already cached, so fetching a profile refreshes a known account
        // without adding an unknown one.
        if (TextUtils.isEmpty(userName)) {
            resultCallback.onResult(-2, null);
            return;
        }
        GetPubUserProfileRequest request = new GetPubUserProfileRequest();
        request.pcUserName = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPubUserProfile, request, new TransferCallback(resultCallback) {
            @Override
            protected final Object transfer(int retCode, String errorMsg, int responseCmdId, Object response) {
                PubUserInfo userInfo = null;
                GetPubUserProfileResponse pubUserProfileResponse = (GetPubUserProfileResponse) response;
                if (retCode == 0 && pubUserProfileResponse != null && pubUserProfileResponse.tAttr != null) {
                    userInfo = PubUserModule.toPubUserInfo(pubUserProfileResponse.tAttr);
                    if (userInfo != null && userInfo.getPcUserName() != null && hasUserInfo(userInfo.getPcUserName())) {
                        getUserInfoDao().insertOrReplaceInTx(userInfo);
                        getUserAttrLangDao().insertOrReplaceInTx(userInfo.getPubUserAttrLangList());
                        notifyDataChanged();
                    }
                }
                return userInfo;
            }
        });
    }

    /**
     * 获取xml中的用户账号
     */
    public static String getUserNameByXml(String response) {
        // Takes the username attribute from a msg element, matched case-insensitively. The loop
        // walks the whole document, so the last such element wins. Null or empty input, or no msg
        // element, gives null. A parse error is logged, and whatever name was found before it is
        // returned.
        String userName = null;
        if (!TextUtils.isEmpty(response)) {
            ByteArrayInputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(response.getBytes());
                XmlAttributes xml = new XmlAttributes();
                xml.setInput(inputStream, "UTF-8");
                int event = xml.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            String nodeName = xml.getName();
                            if (!TextUtils.isEmpty(nodeName) && nodeName.equalsIgnoreCase("msg")) {
                                userName = xml.getAttributeValue("", "username");
                            }
                            break;
                    }
                    event = xml.next();
                }

            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.errorLink("PubUserModule getUserNameByXml " + e.getMessage());
            } finally {
                FileUtils.close(inputStream);
            }
        }
        return userName;
    }
    /**
     * 举报公众号
     * @param pcUserName 公众账号
     * @param reason    举报原因
     * @param description 描述
     * @param imgList 图片
     */
    public static void reportPubUser(String pcUserName, int reason, String description, String[] imgList, ResultCallback<ReportPubUserResponse> resultCallback) {
        // imgList must not be null. Its length sets both iImgCount and the array size, and each
        // entry is wrapped in its own SKBuiltinString_t; the response goes to the caller through
        // IdentityCallback.
        ReportPubUserRequest request = new ReportPubUserRequest();
        request.iImgCount = imgList.length;
        request.pcDescription = description;
        request.pcUserName = pcUserName;
        request.iReason = reason;
        request.ptImgList = new SKBuiltinString_t[imgList.length];
        for (int i = 0; i < imgList.length; i++) {
            request.ptImgList[i] = new SKBuiltinString_t();
            request.ptImgList[i].pcBuff = imgList[i];
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportPubUser, request, new IdentityCallback<>(resultCallback));
    }
    /**
     * 获取公众账号对应的菜单，没有菜单会返回null
     */
    public static PubUserMenu getPubUserMenu(String pcUserName) {
        // Reads the database rather than the cache, so a menu saved since the last reload is seen.
        // Null comes back when the account is unknown, has no menu, or its menu is not valid JSON.
        PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(pcUserName);
        if (pubUserInfo != null && !TextUtils.isEmpty(pubUserInfo.getPcMenu())) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(pubUserInfo.getPcMenu(), PubUserMenu.class);
            } catch (JsonSyntaxException e) {
                LogUtils.error("getPubUserMenu", e.getMessage());
            }
        }
        return null;
    }
    /**
     * 上报点击公众号某个菜单事件
     * @param pcUserName 公众账号
     * @param menuId 菜单ID
     */
    public static void clickPubUserMenu(String pcUserName, int menuId, ResultCallback<Integer> resultCallback) {
        ClickPubUserMenuRequest request = new ClickPubUserMenuRequest();
        request.iMenuId = menuId;
        request.pcUserName = pcUserName;
        // Nothing is stored locally; the caller's callback gets the outcome through
        // RetCodeCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_ClickPubUserMenu, request, new RetCodeCallback<>(resultCallback));
    }
}
