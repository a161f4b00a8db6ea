/*
 * Manages sticker packs for the current account: greenDAO tables of pack rows, item rows and
 * recently used items, the pack files unpacked under the native sticker path, and the lists
 * fetched from the server. Server entries become pack rows through convertDecal or convertMyDecal
 * and are written by saveSticker, which keeps each stored pack's state, sort, import time and,
 * unless told otherwise, hidden flag. importStickerFiles turns a pack's source folder into item
 * rows and marks the pack with state 5. Store counters and the last check time are kept in
 * MingleConfig; checkUpdateIfNeeded asks again once an hour has passed.
 */
package com.syvitia.im.core.module.sticker;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GetDecalsListInfoResp;
import com.syvitia.android.im.core.model.GetMyDecalsListResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.CheckDecalsTaskProgressReq;
import com.syvitia.android.im.core.request.GetDecalsListInfoRequest;
import com.syvitia.android.im.core.request.GetMyDecalsListRequest;
import com.syvitia.android.im.core.request.UpdateDecalsInfoRequest;
import com.syvitia.android.im.core.response.CheckDecalsTaskProgressResp;
import com.syvitia.android.im.core.response.GetDecalsListInfoResponse;
import com.syvitia.android.im.core.response.GetMyDecalsListResponse;
import com.syvitia.android.im.core.response.UpdateDecalsInfoResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback2.ContactCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.StickerRecentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.module.sticker.model.StickerStats;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ZipUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Extends ListenerModule; its listeners receive the outcome of updateDecalsInfo as ContactCallback
 * events.
 */
public class StickerManager extends ListenerModule {

    private static final String TAG = "StickerMng";

    /**
     * Values of the STATE column: 2 is set on packs converted from server lists and on paused
     * packs by resetDownloadingState, 3 is the paused state that method clears, and 5 is set once
     * a pack's files are imported into item rows.
     */
    public static final int EMOTICON_NOT        = 2;
    public static final int EMOTICON_PAUSE      = 3;
    public static final int EMOTICON_STATUS     = 5;

    /**
     * Bit tested in the first listed item's iReserve to tell the one-item store update check reply
     * apart from a normal listing page.
     */
    public static final long STORE_FINISHED_FLAG    = 1;

    /**
     * Format value stored for packs whose status carries flag 4L; other packs get format 0.
     */
    public static final int FORMAT_GIF  = 1;

    //解析内置表情包
    public final boolean initBuiltinSticker(Context context, int verCode){
        // Returns true without touching anything when the 1001 source folder exists, this
        // account's 8bit flag is set and the installed version code equals verCode. Otherwise it
        // unpacks the bundled asset, rewrites the pack row and its items, and sets the flag.
        // Returns false when there is no current account or when unpacking fails.
        boolean success;
        AccountInfo account = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if(account == null){
            success = false;
        }
        else {
            // The flag key embeds the user name, so the check is kept per account.
            boolean imported8bit = MingleConfig.getInstance().getBoolean("emoji_" + account.getUserName() + "_8bits", false);
            int versionCode = AppUtil.getVersionCode(getAppContext());
            String path = StoragePaths.getStickerNativePath() + File.separator + 1001 + "/source";
            // Example: folder present, flag true, installed version 120 and verCode 120 give true
            // at once; any call with a different verCode goes on to reimport.
            if (new File(path).exists() && imported8bit && versionCode == verCode) {
                success = true;
            }
            else {
                // 重新导入内置表情包
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
                // The bundled zip replaces the 1001 folder; the row and items are rewritten only
                // when that succeeds.
                boolean result = copyAndUnzipAsset(context, "emoji/1001.zip", 1001);
                if (result) {
                    StickerInfo info = new StickerInfo();
                    info.setStickId(1001L);
                    info.setName("8bit");
                    info.setDisplayName("Level Up!");
                    info.setState(EMOTICON_STATUS);
                    info.setCount(24);
                    info.setUrl("http://cdn.example/GameIM/Emoji/SysEmoji/1463466723");
                    info.setIconPath("http://cdn.example/GameIM/Emoji/profileimg/1463462607");
                    info.setImportTime(System.currentTimeMillis());
                    info.setSource(0);
                    info.setStatus(63L);
                    info.setSize(0);
                    info.setAuthor("");
                    info.setDesc("There's no level requirement to use these stickers! Collect the set and share them with your friends!");
                    info.setVersion("1");
                    info.setLimitTime("0");
                    // Format and type come from the status mask 63 with the same flag tests used
                    // for server packs: format 1 when flag 4L is present, type 0 when flag 16L is
                    // present.
                    info.setFormat(ValueUtils.hasFlag(63L, 4L) ? 1 : 0);
                    info.setType(ValueUtils.hasFlag(63L, 16L) ? 0 : 1);
                    info.setCreatetime(1463462608L);
                    info.setCoverMd5("http://cdn.example/GameIM/Emoji/bannerimg/1463466723");
                    info.setPcEmojiIconUrlPrefix("http://cdn.example/GameIM/Emoji/emoji_icon/");
                    info.setIsMine(1);
                    info.setIconInactiveUrl("http://cdn.example/GameIM/Emoji/emoji_icon_unchosen/8bit");
                    info.setIconActiveUrl("http://cdn.example/GameIM/Emoji/emoji_icon_chosen/8bit");
                    info.setRemark("<reservedecals url_listThumb=\"http://cdn.example/GameIM/Emoji/profileimg/1463466723\" size_listThumb=\"0\" ></reservedecals>");
                    info.setThumbs("e7a080e6f5eae2a7721815579879efec,82985aff76ea641f9c15ef857981d58c,b674bd467d553cbedbcb108f3a69590a,1c0d7dff4912147b89691caa5625ad80,470edaefd82d04a98b033f1cd961d98a,751bf55a9653a463cabb051dace56748,207a8950283d6a96946afafd3f04a436,4a1d487764b24a81c530a72d472e9310,1ac428f039bffc37b637d775f1ae3733,ea0af58a931747782c18d1eb202d3dfa,4df0c2ec950b9c6f146fa0f91707aaa3,480128062ecce8524712ef050c95bc28,ee5d383033f64f6ac8704540df7affc8,24f396d5e660df2813ca55e71476be56,a2a43759bcc990970d15dae376435602,bc0e2fe9d99ac94e58b9172770511fad,b2d42c0e917c928a0476271c133993ee,96e9653c90bf3de7cf2020e869ce862e,bd64db728c520b888f063effc26203c5,f23e6a5b9c896c7804ea8fea98f6b069,2da2e8bb047dd810c6a179dcccd20ba9,43b271dfad19396cf0d6f48ea530fff9,9b17a3374aa1975033cb7128d8336254,bc2591c4e667d1a23117a041231f96f8");
                    // The old row is deleted before saveSticker, so saveSticker finds no stored
                    // row and keeps this pack's own state, sort, import time and hidden flag
                    // instead of copying the old ones over.
                    core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder().where(StickerInfoDao.Properties.StickId.eq(Long.valueOf(1001))).buildDelete().executeDeleteWithoutDetachingEntities();
                    // Old item rows are cleared because the insertOrReplace in importStickerFiles
                    // only replaces rows with matching keys, so items absent from the new zip
                    // would otherwise stay.
                    deleteStickerItemsByGroup(1001);
                    saveSticker(info, false);
                    // Builds the item rows from the unpacked source folder and sets the stored row
                    // to state 5 with a fresh import time.
                    importStickerFiles(info);
                    // Written only after the rows are in place; a failed unzip returns false above
                    // without setting it.
                    MingleConfig.getInstance().putBoolean2("emoji_" + accountInfo.getUserName() + "_8bits", true);
                    MingleConfig.getInstance().commit();
                    success = true;
                }
                else {
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Copies the asset zip to the download folder as 1001.zip, moves any existing 1001 folder
     * aside to 1001_old, unzips into 1001 and removes 1001_old in finally. Returns true whenever
     * no exception was thrown; any exception is printed and gives false.
     */
    private static boolean copyAndUnzipAsset(Context context, String assetsZipName, long id) {
        InputStream inputStream = null;
        boolean result = false;
        File destDir2 = null;
        try {
            // Creates the download folder when it is missing so the zip can be written into it.
            File destDir = new File(StoragePaths.getStickerDownloadPath());
            if(!destDir.exists()) {
                destDir.mkdirs();
            }
            File destFile = new File(destDir, "1001.zip");
            inputStream = context.getAssets().open(assetsZipName);
            FileUtils.writeStreamToFile(inputStream, destFile);

            File destDir1 = new File(StoragePaths.getStickerNativePath());
            if(destDir1.exists()) {
                destDir1.mkdirs();
            }
            File destDir3 = new File(StoragePaths.getStickerNativePath(), "1001");
            destDir2 = new File(StoragePaths.getStickerNativePath(), "1001_old");
            if (destFile.exists()) {
                if(destDir3.exists()){
                    // Renaming frees the 1001 name for the fresh unzip; the delete that follows
                    // clears 1001 if the rename did not move it.
                    destDir3.renameTo(destDir2);
                }
                FileUtils.deleteFileOrDir(destDir3, false);
                ZipUtil.unzip(destFile, destDir3);
            }
            result = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(inputStream);
            // Once destDir2 is set, the moved-aside folder is deleted on success and on failure
            // alike, for example after a failed unzip.
            if (destDir2 != null) {
                FileUtils.deleteFileOrDir(destDir2, false);
            }
        }
        return result;
    }

    //查询最近表情数量
    public final long getRecentCount(){
        // Counts every row in the recent table.
        return core.getSystemModule().sysModule.getDaoSet().stickerRecentDao.queryBuilder().buildCount().count();
    }

    //查询最近使用的表情
    public final List<StickerRecent> getRecentStickers(int size){
        QueryBuilder<StickerRecent> stickerItemBuilder = core.getSystemModule().sysModule.getDaoSet().stickerRecentDao.queryBuilder();
        stickerItemBuilder.orderDesc(StickerRecentDao.Properties.Id);
        stickerItemBuilder.limit(24);
        List<StickerRecent> recentList = stickerItemBuilder.build().list();
        // When a full 24 rows came back, every row with an Id below the 24th one's is deleted.
        // Example: ids 1 to 30 return ids 30 down to 7, and ids 1 to 6 are removed.
        if (recentList != null && recentList.size() == 24) {
            stickerItemBuilder.where(StickerRecentDao.Properties.Id.lt(recentList.get(23).getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        return recentList;
    }

    //删除指定md5的最近表情
    public final void deleteRecentByMd5(String md5){
        // Removes every recent row with this md5; an md5 that is not stored deletes nothing.
        core.getSystemModule().sysModule.getDaoSet().stickerRecentDao.queryBuilder().where(StickerRecentDao.Properties.EmojiMd5.eq(md5)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //保存最近使用
    public final void saveRecent(StickerRecent recent){
        // Inserts the row, or replaces the stored row with the same key.
        core.getSystemModule().sysModule.getDaoSet().stickerRecentDao.insertOrReplace(recent);
    }

    //通过表情的md5查询
    public final StickerItem getStickerItemByMd5(String md5){
        // unique() yields null when no item has this md5 and throws when greenDAO finds more than
        // one, for example if two packs share an item md5.
        return core.getSystemModule().sysModule.getDaoSet().stickerItemDao.queryBuilder().where(StickerItemDao.Properties.Md5.eq(md5)).build().unique();
    }

    //通过分组取表情
    public final List<StickerItem> getStickerItemsByGroup(Long groupId){
        // Empty list when the pack has no item rows.
        return core.getSystemModule().sysModule.getDaoSet().stickerItemDao.queryBuilder().where(StickerItemDao.Properties.GroupId.eq(groupId)).build().list();
    }

    public final void deleteStickerItemsByGroup(long groupId){
        // Deletes the pack's item rows only; the pack row itself stays.
        core.getSystemModule().sysModule.getDaoSet().stickerItemDao.queryBuilder().where(StickerItemDao.Properties.GroupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //重置商店列表中的表情的状态
    public final int resetStoreStickers(){

        // Lookup and deletes run in one transaction, so the packs and their items are removed
        // together or not at all.
        core.getSystemModule().sysModule.getDaoSet().runInTx(new Runnable() {
            @Override
            public void run() {
                //删除这些表情及其表情项
                List<StickerInfo> importList = getImportedNotMineStickers();
                StickerItemDao stickerItemDao = core.getSystemModule().sysModule.getDaoSet().stickerItemDao;
                for (int i = 0; i < importList.size(); i++) {
                    // Item rows go first, one delete per pack, then the pack rows in a single
                    // batch.
                    stickerItemDao.queryBuilder().where(StickerItemDao.Properties.GroupId.eq(importList.get(i).getStickId())).buildDelete().executeDeleteWithoutDetachingEntities();
                }

                core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.deleteInTx(importList);
            }
        });

        // Runs after the deletes, so IS_FROMSTORE is cleared only on the rows that remain, such as
        // the user's packs and packs in state 5; the returned number is what that update reports.
        ContentValues values = new ContentValues();
        values.put("IS_FROMSTORE", 0);
        return core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.update(values, "IS_FROMSTORE = ?", new String[]{"1"});
    }

    //显示的表情
    public final List<StickerDetailInfo> getVisibleStickers(){
        // Loads every pack ordered by StickId descending and keeps those with IsHide 0; the filter
        // runs in memory on the wrapped rows.
        QueryBuilder<StickerInfo> stickerInfoBuilder = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder();
        stickerInfoBuilder.orderDesc(StickerInfoDao.Properties.StickId);
        List<StickerInfo> tempstickerList = stickerInfoBuilder.build().list();
        List<StickerDetailInfo> returnlist = new ArrayList<>();
        for(int i = 0; i < tempstickerList.size(); i++) {
            StickerDetailInfo stickerDetailInfo = new StickerDetailInfo(tempstickerList.get(i));
            if (stickerDetailInfo.getIsHide() == 0) {
                returnlist.add(stickerDetailInfo);
            }
        }
        return returnlist;
    }

    /**
     * 通过url获取父表情
     * @param url 表情的url
     */
    public final StickerDetailInfo getStickerByUrl(String url) {
        // Returns null when no pack has this url; unique() throws when more than one does.
        StickerInfo stickerInfo = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder().where(StickerInfoDao.Properties.Url.eq(url)).build().unique();
        if(stickerInfo != null){
            return new StickerDetailInfo(stickerInfo);
        }
        else {
            return null;
        }
    }

    //通过父表情的Id获取表情
    public final StickerDetailInfo getStickerById(Long stickId){
        // Same lookup as getStickerInfo, wrapped in a StickerDetailInfo.
        StickerInfo stickerInfo = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder().where(StickerInfoDao.Properties.StickId.eq(stickId)).build().unique();
        if(stickerInfo != null){
            return new StickerDetailInfo(stickerInfo);
        }
        else {
            return null;
        }
    }

    //获取用户的表情
    public final List<StickerDetailInfo> getMineStickers() {
        // Only IsMine 1 packs; ascending Sort decides the order and descending ImportTime breaks
        // ties, so among equal sort values the latest import comes first.
        QueryBuilder<StickerInfo> stickerInfoBuilder = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder();
        stickerInfoBuilder.where(StickerInfoDao.Properties.IsMine.eq(1));
        stickerInfoBuilder.orderAsc(StickerInfoDao.Properties.Sort);
        stickerInfoBuilder.orderDesc(StickerInfoDao.Properties.ImportTime);
        List<StickerInfo> tempstickerList = stickerInfoBuilder.build().list();
        List<StickerDetailInfo> returnlist = new ArrayList<>();
        for(int i = 0; i < tempstickerList.size(); i++) {
            StickerDetailInfo stickerDetailInfo = new StickerDetailInfo(tempstickerList.get(i));
            returnlist.add(stickerDetailInfo);
        }
        return returnlist;
    }

    //按状态条件获取非用户的表情
    public final List<StickerInfo> getImportedNotMineStickers() {
        QueryBuilder<StickerInfo> stickerInfoBuilder = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder();
        // Packs with IsMine 0 and a state other than 5 (EMOTICON_STATUS); resetStoreStickers
        // deletes exactly these.
        stickerInfoBuilder.where(StickerInfoDao.Properties.IsMine.eq(0), StickerInfoDao.Properties.State.notEq(5));
        stickerInfoBuilder.orderAsc(StickerInfoDao.Properties.Sort);
        return stickerInfoBuilder.build().list();
    }

    public final List<StickerDetailInfo> getStickersByState(int state){
        // Same ordering as getMineStickers, filtered by the given STATE value such as
        // EMOTICON_PAUSE.
        List<StickerInfo> tempstickerList = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder()
                .where(StickerInfoDao.Properties.State.eq(state))
                .orderAsc(StickerInfoDao.Properties.Sort).orderDesc(StickerInfoDao.Properties.ImportTime)
                .build().list();
        List<StickerDetailInfo> returnlist = new ArrayList<>();
        for(int i = 0; i < tempstickerList.size(); i++) {
            StickerDetailInfo stickerDetailInfo = new StickerDetailInfo(tempstickerList.get(i));
            returnlist.add(stickerDetailInfo);
        }
        return returnlist;
    }

    //更新状态
    public final void updateStickers(List<StickerInfo> targetlist){
        // Writes the full rows of the given packs in one transaction.
        core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.updateInTx(targetlist);
    }

    //导入表情文件
    public final boolean importStickerFiles(StickerInfo stickerInfo) {
        LogUtils.debug(TAG, "imported start");
        // Returns false and writes nothing when <native>/<stickId>/source is missing. Otherwise
        // each non-empty file name there, in sorted order, becomes an item whose file path points
        // into source and whose thumb path names the same file in icon, without checking that the
        // icon file exists.
        List<StickerItem> sources2bInsert = new ArrayList<StickerItem>();
        boolean isImportDone = false;
        File emojiNativeDir = new File(StoragePaths.getStickerNativePath(), String.valueOf(stickerInfo.getStickId()));
        File imgDir = new File(emojiNativeDir, "/source");
        if(imgDir.exists()) {
            File imgSmDir = new File(emojiNativeDir, "/icon");
            String[] names = imgDir.list();
            Arrays.sort(names);
            for (String emojiName : names) {
                if (!TextUtils.isEmpty(emojiName)) {
                    StickerItem item = new StickerItem();
                    File fileBig = new File(imgDir, emojiName);
                    File fileSmall = new File(imgSmDir, emojiName);
                    // The item's md5 is the lowercase hex MD5 digest of the source file.
                    String md5 = FileUtils.readFileToString(fileBig);
                    item.setMd5(md5);
                    item.setName(emojiName);
                    item.setFilePath(fileBig.getAbsolutePath());
                    item.setThumbPath(fileSmall.getAbsolutePath());
                    item.setGroupId(stickerInfo.getStickId());
                    sources2bInsert.add(item);
                }
            }
            // All items go in one transaction and replace rows with equal keys; the pack row is
            // updated only after this.
            core.getSystemModule().sysModule.getDaoSet().stickerItemDao.insertOrReplaceInTx(sources2bInsert);
            long stickId = stickerInfo.getStickId();
            long importTime = System.currentTimeMillis();
            // A stickId of 0 skips the state update, although the items above are already stored
            // under group 0.
            if (stickId != 0) {
                StickerInfoDao stickerInfoDao = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao;
                StickerInfo emoticon = stickerInfoDao.queryBuilder()
                                                .where(StickerInfoDao.Properties.StickId.eq(stickId))
                                                .build().unique();
                if (emoticon != null) {
                    // The stored row gets state 5 and the new import time; the passed stickerInfo
                    // object keeps its own values.
                    emoticon.setState(EMOTICON_STATUS);
                    emoticon.setImportTime(importTime);
                    stickerInfoDao.update(emoticon);
                }
            }
            LogUtils.debug(TAG, "imported finish");
            isImportDone = true;
        }
        return isImportDone;
    }

    //更新表情/装饰图标的状态
    public final void updateStickerStatus(long stickerid, int state, long status) {
        // An id of 0 is ignored; unlike updateStickerState, the import time is left as it was.
        if (stickerid != 0) {
            StickerInfo emoticon = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder()
                                                .where(StickerInfoDao.Properties.StickId.eq(stickerid))
                                                .build().unique();

            if (emoticon != null) {
                emoticon.setState(state);
                emoticon.setStatus(status);
                core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.update(emoticon);
            }
        }
    }

    //更新表情状态并记录导入时间
    public final void updateStickerState(long stickerid, int state) {
        // No zero check here, and a missing row is ignored. Setting the import time to now moves
        // the pack ahead among equal sort values in getMineStickers and getStickersByState.
        StickerInfoDao stickerInfoDao = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao;
        StickerInfo emoticon = stickerInfoDao.queryBuilder()
                                            .where(StickerInfoDao.Properties.StickId.eq(stickerid))
                                            .build().unique();
        if (emoticon != null) {
            emoticon.setState(state);
            emoticon.setImportTime(System.currentTimeMillis());
            stickerInfoDao.update(emoticon);
        }
    }

    //重置暂停的表情状态
    public final boolean resetDownloadingState(){
        // Every row in state 3 (EMOTICON_PAUSE) is set to 2; returns true when the update reports
        // a non-zero count, false when no row was paused.
        ContentValues values = new ContentValues();
        values.put("STATE", 2);
        return core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.update(values, "STATE=?", new String[]{EMOTICON_PAUSE + ""}) != 0;
    }

    //保存表情信息，保留本地已有的状态、排序和导入时间
    public final void saveSticker(StickerInfo newsticker, boolean resetHide) {
        // Example: a stored pack with state 5, sort 3 and IsHide 1 is saved from a server record
        // in state 2; the row keeps state 5, sort 3 and its import time, and keeps IsHide 1 only
        // when resetHide is false.
        StickerInfoDao stickerInfoDao = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao;
        StickerInfo oldsticker = stickerInfoDao.queryBuilder().where(StickerInfoDao.Properties.StickId.eq(newsticker.getStickId())).build().unique();
        if (oldsticker != null) {
            newsticker.setState(oldsticker.getState());
            newsticker.setSort(oldsticker.getSort());
            newsticker.setImportTime(oldsticker.getImportTime());
            if (!resetHide) {
                newsticker.setIsHide(oldsticker.getIsHide());
            }
        }

        if (newsticker.getSource() != 0
                && (oldsticker == null || (oldsticker.getStatus() & 2L) != 0)
                && (newsticker.getStatus() & 2L) == 0) {
            newsticker.getSource().intValue();
        }

        // insertOrReplace writes every column of newsticker, so any field not copied above comes
        // from the new object.
        stickerInfoDao.insertOrReplace(newsticker);
    }

    /**
     * Changes the given objects only and stores nothing: a pack still in state 5 whose source
     * folder is missing is set to 2 (EMOTICON_NOT). Returns the same list it was given.
     */
    public static List<StickerDetailInfo> fixStickerStates(List<StickerDetailInfo> stickerlist){
        for (StickerInfo stickerInfo : stickerlist) {
            String stickerPath = StoragePaths.getStickerNativePath() + File.separator + stickerInfo.getStickId() + File.separator + "source";
            if (!new File(stickerPath).exists() && stickerInfo.getState() == StickerManager.EMOTICON_STATUS) {
                stickerInfo.setState(StickerManager.EMOTICON_NOT);
            }
        }
        return stickerlist;
    }

    /**
     * 从服务器获取表情/装饰图标列表
     */
    public final void getDecalsList(int start, int count, long reserve, final ResultCallback<StickerStats> callback) {
        // With no current account nothing is sent and the callback is never called.
        GetDecalsListInfoRequest request = new GetDecalsListInfoRequest();
        AccountInfo info = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (info != null) {
            request.pcUserName = info.getUserName();
            request.iStartIdx = start;
            request.iCountPerReq = count;
            request.iReserve = reserve;

            ApiManager.getInstance().sendRequest(NetCmd.MM_GetDecalsListInfo, request, new TransferCallback<GetDecalsListInfoResponse, StickerStats>(callback) {

                @Override
                protected StickerStats transfer(int err, String errmsg, int cmdKey, GetDecalsListInfoResponse resp) {
                    // A successful reply is mapped to its item count, the start index and the
                    // total count; any error gives null.
                    StickerStats result = null;
                    if (err == 0) {
                        result = new StickerStats();
                        result.offsetBytes = resp.iEmojiItemCount;
                        result.iSkipCount = start;
                        result.sizeBytes = resp.iTotalCount;
                    }
                    return result;
                }

                @Override
                public void onResponse(int err, String errmsg, int cmdKey, final GetDecalsListInfoResponse resp) {
                    if (err == 0) {
                        // A one-item reply whose item carries STORE_FINISHED_FLAG is handled as
                        // the update check from checkUpdateIfNeeded and touches only the mall
                        // counters and the check time.
                        if (1 == resp.iEmojiItemCount && ValueUtils.hasFlag(resp.ptEmojiItem[0].iReserve, STORE_FINISHED_FLAG)) {
                            // Example: stored total 40, reply total 43 and a new create time give
                            // new count 3 and total 43; an unchanged create time leaves all three
                            // values as they were.
                            if (getMallNewTime() != resp.ptEmojiItem[0].iCreateTime) {//有更新
                                setMallNewTime(resp.ptEmojiItem[0].iCreateTime);
                                setMallNewCount((int) (resp.iTotalCount - getMallTotalCount()));
                                setMallTotalCount((int) (resp.iTotalCount));
                            }

                            // Stored in seconds, the unit checkUpdateIfNeeded compares with; this
                            // is the only place it is written.
                            MingleConfig.getInstance().putLong2("sticker_checkupdate_time", (System.currentTimeMillis() / 1000));
                            MingleConfig.getInstance().commit();
                        } else {
                            if (start == 0) {
                                // A first page starts by deleting the IsMine 0 packs not in state
                                // 5 together with their items and clearing IS_FROMSTORE on the
                                // rest, so the listing rebuilds the store flags from scratch.
                                resetStoreStickers();
                            }

                            for (GetDecalsListInfoResp decalsInfo : resp.ptEmojiItem) {
                                StickerDetailInfo sd = convertDecal(decalsInfo);

                                // convertDecal gives null for an empty name, and packs without
                                // thumbnails are skipped as well.
                                if (sd != null) {
                                    StringBuilder sb = new StringBuilder();
                                    if (decalsInfo.iCountOfMD5B > 0) {
                                        for (SKBuiltinString_t thumb : decalsInfo.ptEmojiMD5B) {
                                            sb.append(thumb.pcBuff).append(",");
                                        }
                                        // Drops the trailing comma: thumbs a, b and c become
                                        // "a,b,c".
                                        sb.deleteCharAt(sb.length() - 1);
                                        sd.setThumbs(sb.toString());
                                        sd.setIsFromstore(1);
                                        sd.setIsHide(0);

                                        // resetHide true makes a listed pack visible even if it
                                        // was hidden locally, which also undoes an earlier first
                                        // page's hiding pass for packs listed on later pages.
                                        saveSticker(sd, true);
                                    }
                                }
                            }

                            // Runs after the save loop: the packs the first page no longer lists
                            // are hidden from the store (IsHide 1). Id 1001 is always added to the
                            // listed ids, so the built-in pack is kept even when the server omits it.
                            if (start == 0) {
                                List<Long> idList = new ArrayList<>();
                                boolean has1001 = false;
                                for (long i = 0; i < resp.iEmojiItemCount; i++) {
                                    idList.add(resp.ptEmojiItem[(int) i].iID);
                                    if (resp.ptEmojiItem[(int) i].iID == 1001L) {
                                        has1001 = true;
                                    }
                                }
                                if (!has1001) {
                                    idList.add(1001L);
                                }

                                StickerInfoDao tempDao = core.getSystemModule().sysModule.getDaoSet().stickerInfoDao;
                                // notIn matches every stored pack, the user's own included, whose
                                // id is not on this page; they are hidden in memory, then written
                                // in one transaction.
                                List<StickerInfo> stickerInfoList = tempDao.queryBuilder().where(StickerInfoDao.Properties.StickId.notIn(idList)).build().list();

                                for (int i = 0; i < stickerInfoList.size(); i++) {
                                    StickerInfo stickerInfo = stickerInfoList.get(i);
                                    stickerInfo.setIsHide(1);
                                }
                                tempDao.updateInTx(stickerInfoList);
                            }
                        }
                    }

                    // Reached on every reply, error or not, after the local tables have been
                    // updated.
                    super.onResponse(err, errmsg, cmdKey, resp);
                }
            });
        }
    }

    /**
     * 装饰图标
     * 从服务器获取表情/装饰图标列表
     */
    public final void getMyDecalsList(int start, int count, final ResultCallback<StickerStats> callback) {
        // Uses core.getCurrentAccount; with no account nothing is sent and the callback is not
        // called.
        final AccountInfo info = core.getCurrentAccount();
        if (info != null) {
            GetMyDecalsListRequest request = new GetMyDecalsListRequest();
            request.iStartIdx = start;
            request.iCountPerReq = (long) count;
            request.pcUserName = info.getUserName();
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetMyDecalsList, request, new TransferCallback<GetMyDecalsListResponse, StickerStats>(callback) {
                @Override
                protected StickerStats transfer(int err, String errmsg, int cmdKey, GetMyDecalsListResponse resp) {
                    // Same mapping as in getDecalsList: item count, start index and total count,
                    // or null on error.
                    StickerStats result = null;
                    if(err == 0){
                        result = new StickerStats();
                        result.offsetBytes = resp.iEmojiItemCount;
                        result.iSkipCount = start;
                        result.sizeBytes = resp.iTotalCount;
                    }
                    return result;
                }

                @Override
                public void onResponse(int err, String errmsg, int cmdKey, final GetMyDecalsListResponse resp) {
                    // No reset or hiding pass here: each owned pack with a name and thumbnails is
                    // saved with IsMine 1, and resetHide false keeps a local hidden flag.
                    if(err == 0){
                        for (GetMyDecalsListResp decalsInfo : resp.ptEmojiItem) {
                            StickerInfo sd = convertMyDecal(decalsInfo);
                            if (sd != null) {
                                StringBuilder sb = new StringBuilder();
                                if(decalsInfo.iCountOfMD5B > 0){
                                    for (SKBuiltinString_t thumb : decalsInfo.ptEmojiMD5B) {
                                        sb.append(thumb.pcBuff).append(",");
                                    }
                                    sb.deleteCharAt(sb.length() - 1);
                                    sd.setThumbs(sb.toString());
                                    sd.setIsMine(1);
                                    saveSticker(sd, false);
                                }
                            }
                        }
                    }

                    super.onResponse(err, errmsg, cmdKey, resp);
                }
            });

        }
    }

    /**
     *  装饰图标
     *  更新装饰图信息
     */
    public final void updateDecalsInfo(long iEmojiID, long iStatus, int iSource){
        // Sends the pack's new status and source; the reply's iEmojiID, not the argument, picks
        // the row updated afterwards.
        UpdateDecalsInfoRequest request = new UpdateDecalsInfoRequest();
        request.iEmojiID = iEmojiID;
        request.iSource = iSource;
        request.iStatus = iStatus;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateDecalsInfo, request, new ResponseCallback<UpdateDecalsInfoResponse>() {
            @Override
            public void onResponse(final int code, final String msg, int cmdKey, final UpdateDecalsInfoResponse body) {
                if(code == 0){
                    // Format, IsMine and type are derived again from the returned status mask:
                    // FORMAT_GIF when flag 4L is present, IsMine 1 when flag 1L is present, type 0
                    // when flag 16L is present, otherwise 0, 0 and 1.
                    StickerInfo sticker = getStickerById(body.iEmojiID);
                    if(sticker != null){
                        sticker.setFormat(ValueUtils.hasFlag(body.iStatus, 4L) ? FORMAT_GIF : 0);
                        sticker.setIsMine(ValueUtils.hasFlag(body.iStatus, 1L) ? 1 : 0);
                        sticker.setType(ValueUtils.hasFlag(body.iStatus, 16L) ? 0 : 1); //16无需要 值为1
                        // resetHide false keeps the stored state, sort, import time and hidden
                        // flag of the row just read.
                        saveSticker(sticker, false);
                    }
                }

                // Listeners hear about every reply: onContactSync on success, onContactUpdate with
                // the code and message otherwise; each listener is cast to ContactCallback.
                dispatchToListeners(new AsyncCallbackTask() {

                    @Override
                    public void notifyListener(CallbackMarker listener) throws Exception {
                        if (code == 0) {
                            ((ContactCallback) listener).onContactSync();
                        } else {
                            ((ContactCallback) listener).onContactUpdate(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     *  将服务器返回的数据转为本地数据
     */
    public static StickerDetailInfo convertMyDecal(GetMyDecalsListResp decals){
        // Returns null when pcName is empty; otherwise a new pack object in state 2 that is not
        // stored here. Callers save it through saveSticker, which swaps in the stored state when
        // the pack already exists.
        StickerDetailInfo result = null;
        if(!TextUtils.isEmpty(decals.pcName)){
            result = new StickerDetailInfo();
            result.setStickId(decals.iID);
            result.setName(decals.pcName);
            result.setDisplayName(decals.pcDepict);
            result.setCount((int)decals.iCountOfMD5B);
            result.setDesc(decals.pcDetailDepict);
            result.setFormat(ValueUtils.hasFlag(decals.iStatus, 4L) ? FORMAT_GIF : 0);
            result.setUrl(decals.pcURL);
            result.setCondition("");
            result.setType(ValueUtils.hasFlag(decals.iStatus, 16L) ? 0 : 1);
            result.setAuthor(decals.pcAuthorName);
            result.setSize((int)decals.iPkgSize);
            result.setPrice(0.0);
            result.setLimitTime(decals.pcTimeLimit);
            result.setSource((int)decals.iSource);
            result.setVersion(decals.pcPkgVersion);
            result.setCreatetime(decals.iCreateTime);
            result.setStatus(decals.iStatus);

            result.setState(2);
            result.setPcEmojiIconUrlPrefix(decals.pcEmojiIconUrlPrefix);
            result.thumbsLoaded = false;
            result.setCoverMd5(decals.pcURL_background);
            result.setIconActiveUrl(decals.pcIconChosenUrl);
            result.setIconInactiveUrl(decals.pcIconUnChosenUrl);

            try {
                // Price stays 0.0 when pcPrice does not parse: "1.99" gives 1.99, while an empty
                // or non-numeric value is logged and ignored.
                result.setPrice(Double.parseDouble(decals.pcPrice));
            } catch (Exception e) {
                LogUtils.debug(TAG, "cast emoticonBatch.strPrice to float fail! str:" + decals.pcPrice);
            }

            result.setRemark(decals.pcReserve);

            // The icon path is the url_listThumb value parsed out of the pcReserve markup.
            result.thumbInfo = StickerDetailInfo.parseReserveDecals(decals.pcReserve);
            result.setIconPath(result.thumbInfo.get("url_listThumb"));
        }
        return result;
    }

    /**
     *  将服务器返回的数据转为本地数据
     */
    public static StickerDetailInfo convertDecal(GetDecalsListInfoResp decals){
        // Same field mapping as convertMyDecal, for entries of the store listing instead of the
        // user's own list.
        StickerDetailInfo result = null;
        if(!TextUtils.isEmpty(decals.pcName)){
            result = new StickerDetailInfo();
            result.setStickId(decals.iID);
            result.setName(decals.pcName);
            result.setDisplayName(decals.pcDepict);
            result.setCount((int)decals.iCountOfMD5B);
            result.setDesc(decals.pcDetailDepict);
            result.setFormat(ValueUtils.hasFlag(decals.iStatus, 4L) ? FORMAT_GIF : 0);
            result.setUrl(decals.pcURL);
            result.setCondition("");
            result.setType(ValueUtils.hasFlag(decals.iStatus, 16L) ? 0 : 1);
            result.setAuthor(decals.pcAuthorName);
            result.setSize((int)decals.iPkgSize);
            result.setPrice(0.0);
            result.setLimitTime(decals.pcTimeLimit);
            result.setSource((int)decals.iSource);
            result.setVersion(decals.pcPkgVersion);
            result.setCreatetime(decals.iCreateTime);
            result.setStatus(decals.iStatus);

            result.setState(2);
            result.setPcEmojiIconUrlPrefix(decals.pcEmojiIconUrlPrefix);
            result.thumbsLoaded = false;
            result.setCoverMd5(decals.pcURL_background);
            result.setIconActiveUrl(decals.pcIconChosenUrl);
            result.setIconInactiveUrl(decals.pcIconUnChosenUrl);

            try {
                // Same fallback to 0.0 as in convertMyDecal when the price text does not parse.
                result.setPrice(Double.parseDouble(decals.pcPrice));
            } catch (Exception e) {
                LogUtils.debug(TAG, "cast emoticonBatch.strPrice to float fail! str:" + decals.pcPrice);
            }

            result.setRemark(decals.pcReserve);

            result.thumbInfo = StickerDetailInfo.parseReserveDecals(decals.pcReserve);
            result.setIconPath(result.thumbInfo.get("url_listThumb"));
        }
        return result;
    }

    /**
     * 检查表情/装饰图标更新
     */
    public final void checkUpdateIfNeeded(){
        // The stored time is in seconds. Example: last check 1000 and now 4600 give 3600, so a
        // request goes out; at 4599 nothing is sent. With no stored time the default 0 makes the
        // first call ask.
        long lastCheckTime = MingleConfig.getInstance().getLong("sticker_checkupdate_time", 0L);
        if((System.currentTimeMillis() / 1000) - lastCheckTime >= 60 * 60){ //1小时检查一次
            // Start 0, count 1, reserve 1 and no callback; a reply whose single item carries
            // STORE_FINISHED_FLAG takes the store-check branch in getDecalsList, any other reply
            // is handled as a normal first page.
            getDecalsList(0, 1, 1, null);
        }
    }

    /**
     * 获取表情商店最新的表情数量
     */
    public static int getMallNewCount(){
        // Defaults to 0 until setMallNewCount writes it; these counters all live in MingleConfig,
        // and each setter commits at once.
        return MingleConfig.getInstance().getInt("emoticon_mall_new_count", 0);
    }

    /**
     * 设置表情商店最新的表情数量
     */
    public static void setMallNewCount(int newcount){
        MingleConfig.getInstance().putInt2("emoticon_mall_new_count", newcount);
        MingleConfig.getInstance().commit();
    }

    /**
     * 设置表情商店的表情总数
     */
    public static void setMallTotalCount(int newcount){
        MingleConfig.getInstance().putInt2("emoticon_mall_total_count", newcount);
        MingleConfig.getInstance().commit();
    }

    /**
     * 获取表情商店的表情总数
     */
    public static int getMallTotalCount(){
        return MingleConfig.getInstance().getInt("emoticon_mall_total_count", 0);
    }

    /**
     * 获取表情商店最新的表情时间
     */
    public static long getMallNewTime(){
        // Shares its key with setMallNewTime; 0 until that is first called.
        return MingleConfig.getInstance().getLong("moticon_mall_new_time", 0L);
    }

    /**
     * 设置表情商店最新的表情时间
     */
    public static void setMallNewTime(long time){
        MingleConfig.getInstance().putLong2("moticon_mall_new_time", time);
        MingleConfig.getInstance().commit();
    }

    // MM_CheckDecalsTaskProgress
    public static int checkDecalsTaskProgress(long emojiId, ResultCallback<CheckDecalsTaskProgressResp> callback) {
        CheckDecalsTaskProgressReq request = new CheckDecalsTaskProgressReq();
        request.iEmojiID = emojiId;

        // Returns whatever ApiManager.sendRequest returns for this request.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_CheckDecalsTaskProgress, request, new IdentityCallback<>(callback));
    }

    /** The stored row of the sticker with this id, or null. */
    public final StickerInfo getStickerInfo(long stickId) {
        return core.getSystemModule().sysModule.getDaoSet().stickerInfoDao.queryBuilder().where(StickerInfoDao.Properties.StickId.eq(stickId)).build().unique();
    }

    /** Stores the sort order the caller set on each sticker (rows matched by id). */
    public final void updateStickerSort(List<? extends StickerInfo> stickers) {
        // The copy only widens the element type; updateInTx then writes whole rows, so every field
        // set on these objects is stored, not just the sort.
        updateStickers(new ArrayList<StickerInfo>(stickers));
    }
}
