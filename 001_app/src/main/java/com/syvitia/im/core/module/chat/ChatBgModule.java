/*
 * Keeps a local table of chat backgrounds in step with scene lists that come back in a
 * GetChatSceneListRespone, and sets contact flag bits through FriendModule. requestChatSceneList
 * passes a list request to JavaCallC. N2A_GetChatSceneList runs a background task that maps each
 * ChatSceneInfo to a ChatBg row. When the list version changed, that task first drops rows from
 * older versions, then saves the batch and tells listeners through onDataChanged or onError. The
 * static helpers reach the DAO through CoreModuleHolder, not the module's core field, so they can
 * be called without an instance.
 */
package com.syvitia.im.core.module.chat;

import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.ChatSceneInfo;
import com.syvitia.android.im.msg.GetChatSceneListRespone;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ContactCallback;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.dao.ChatBgDao;
import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.moment.MomentXmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class ChatBgModule extends ListenerModule {

    /**
     * The DAO is looked up through the system module's chat database session on every call; no
     * reference is kept in the module.
     */
    public final ChatBgDao getChatBgDao() {
        return core.getSystemModule().chatDbModule.getDaoSession().chatBgDao;
    }

    /**
     * 更新联系人状态
     * @param contactUid 联系人、群、公众号 id
     * @param status 联系人状态
     */
    public final void updateContactStatus (String contactUid, boolean status) {
        FriendModule friendModule = core.getContactListModule();
        // Public-account ids get bit 1 on their public-user record; every other id gets bit 16 in
        // its user flags. status is passed through unchanged in both cases.
        if (ContactLookup.isPublicName(contactUid)) {
            friendModule.updatePubUserContact(contactUid, 1L, status);
        } else {
            friendModule.updateUserFlags(contactUid, 16L, status);
        }
    }

    public final void clearChatFlag(String chatId, boolean status) {
        FriendModule friendModule = core.getContactListModule();
        // Passes false for flag 64 on the chat id.
        friendModule.updateUserFlags(chatId, 64L, false);
    }


    public final ArrayList<ChatBg> getChatBgList(){
        ArrayList<ChatBg> rest = new ArrayList<>();
        // Reads every row, with no filter and no ordering.
        List<ChatBg> list = getChatBgDao().queryBuilder()
                .build().list();
        // A non-empty result is returned as the DAO's own list object. A null or empty result
        // gives a new empty list, so callers never get null.
        if (list != null && list.size() > 0) {
            rest = (ArrayList<ChatBg>) list;
        }
        return rest;
    }

    /**
     * Rows are keyed by id, which N2A_GetChatSceneList fills from the scene id. An empty table
     * gives an empty map.
     */
    public final HashMap<Long, ChatBg> getChatBgMap(){
        HashMap<Long, ChatBg> map = new HashMap<Long, ChatBg>();
        List<ChatBg> list = getChatBgDao().queryBuilder()
                .build().list();
        if (list != null && list.size() > 0) {
            for (ChatBg chatBg : list) {
                // If two rows share an id, the later one in query order wins.
                map.put(chatBg.getId(), chatBg);
            }
        }
        return map;
    }

    /**
     * Deletes every row whose version differs from nNewVer. For example, nNewVer 7 removes rows
     * tagged 5 or 6 and keeps rows tagged 7. Entities already loaded in the DAO session are not
     * detached.
     */
    public static void deleteChatBgByVersion(int nNewVer){
        CoreModuleHolder.getInstance().getSystemModule().chatDbModule.getDaoSession().chatBgDao.queryBuilder()
                .where(ChatBgDao.Properties.Version.notEq(nNewVer))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void saveChatBgList(ArrayList<ChatBg> chatBgList){
        // Writes the whole list in one transaction. A row whose key already exists is replaced, so
        // a scene sent again overwrites its row instead of adding a second one.
        CoreModuleHolder.getInstance().getSystemModule().chatDbModule.getDaoSession().chatBgDao.insertOrReplaceInTx(chatBgList);
    }



    public static void requestChatSceneList(int iUserTag, int nVer, int nIndex) {
        // Forwards iUserTag and nVer to native code, with a fixed third argument of 20.
        JavaCallC.GetChatSceneList(iUserTag, nVer, 20);
    }

    /**
     * M => UI: 获取聊天背景列表
     */
    public final void N2A_GetChatSceneList(final GetChatSceneListRespone response) {
        // The database work runs in the Callable given to dispatchTask. The continuation below
        // receives the listener as a CallbackMarker and casts it to ContactCallback.
        dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A nonzero nRetCode skips all database work; the continuation then reports that
                // code as an error.
                if(response.nRetCode == 0) {
                    HashMap<Long, ChatBg> oldMap = new HashMap<Long, ChatBg>();
                    // Only when iVerUpdate is 1 are the old rows read into oldMap and the rows
                    // from other versions deleted. The read must come before the delete, or the
                    // paths of deleted rows could not be carried over below. With any other value,
                    // oldMap stays empty and rows are only replaced by id.
                    if (1 == response.iVerUpdate) {
                        oldMap = getChatBgMap();
                        deleteChatBgByVersion(response.iNewListVersion);
                    }
                    ArrayList<ChatBg> chatBgList = new ArrayList<ChatBg>();
                    for (ChatSceneInfo chatSceneInfo : response.infoList) {

                        // The per-field dumps run only in debug builds. The two font-color log
                        // lines below run in every build.
                        if(AppConfig.debug) {
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcName:" + chatSceneInfo.pcName);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcDepict:" + chatSceneInfo.pcDepict);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcURL_one:" + chatSceneInfo.pcURL_one);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcURL_oneThumb:" + chatSceneInfo.pcURL_oneThumb);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iStatus:" + chatSceneInfo.iStatus);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iSource:" + chatSceneInfo.iSource);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType1:" + chatSceneInfo.uType1);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType2:" + chatSceneInfo.uType2);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType3:" + chatSceneInfo.uType3);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType4:" + chatSceneInfo.uType4);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType5:" + chatSceneInfo.uType5);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType6:" + chatSceneInfo.uType6);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcReserve:" + chatSceneInfo.pcReserve);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iReserve:" + chatSceneInfo.iReserve);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.ibsceneID:" + chatSceneInfo.ibsceneID);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iCreateTime:" + chatSceneInfo.iCreateTime);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iPkgSize:" + chatSceneInfo.iPkgSize);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tDetailDepict:" + chatSceneInfo.tDetailDepict);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tAuthorName:" + chatSceneInfo.tAuthorName);
                            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tTimeLimit:" + chatSceneInfo.tTimeLimit);
                        }

                        StringBuilder strFontColor1 = new StringBuilder();
                        StringBuilder strFontColor2 = new StringBuilder();
                        // The two builders start empty and hold whatever parseReserveScene appends
                        // from pcReserve. Their text becomes font_color1 and font_color2.
                        MomentXmlUtil.parseReserveScene(chatSceneInfo.pcReserve, strFontColor1, strFontColor2);
                        LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.strFontColor1:" + strFontColor1);
                        LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.strFontColor2:" + strFontColor2);

                        ChatBg chatBg = new ChatBg();
                        // The scene id, widened to long, becomes the row key, so the same scene id
                        // in a later reply replaces this row.
                        chatBg.setId((long) chatSceneInfo.ibsceneID);
                        chatBg.setName(chatSceneInfo.pcName);
                        chatBg.setDisc(chatSceneInfo.pcDepict);
                        chatBg.setOrg_url(chatSceneInfo.pcURL_one);
                        chatBg.setThumb_url(chatSceneInfo.pcURL_oneThumb);
                        chatBg.setStatus((long) chatSceneInfo.iStatus);
                        chatBg.setSource(chatSceneInfo.iSource);
                        chatBg.setCreate_time(chatSceneInfo.iCreateTime);
                        chatBg.setAuthor(chatSceneInfo.tAuthorName);
                        chatBg.setTime_limit(chatSceneInfo.tTimeLimit);
                        chatBg.setType1(chatSceneInfo.uType1);
                        chatBg.setType2(chatSceneInfo.uType2);
                        chatBg.setType3(chatSceneInfo.uType3);
                        chatBg.setType4(chatSceneInfo.uType4);
                        chatBg.setType5(chatSceneInfo.uType5);
                        chatBg.setType6(chatSceneInfo.uType6);
                        chatBg.setFont_color1(strFontColor1.toString());
                        chatBg.setFont_color2(strFontColor2.toString());
                        // Every row from this reply is tagged with the new list version, which the
                        // next version-based delete compares against.
                        chatBg.setVersion(response.iNewListVersion);

                        // org_path is not part of the server data. Without copying it from the old
                        // row with the same id, the replace would store the new row with no local
                        // path.
                        ChatBg oldChatBg = oldMap.get(chatBg.getId());
                        if(oldChatBg != null){
                            chatBg.setOrg_path(oldChatBg.getOrg_path());
                        }
                        chatBgList.add(chatBg);
                    }
                    // All rows from this reply are saved in one transaction; an empty infoList
                    // passes an empty list.
                    saveChatBgList(chatBgList);
                }
                return null;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object object, CallbackMarker callbackMarker) throws Exception {
                ContactCallback callback = (ContactCallback) callbackMarker;
                // This repeats the task's check: code 0 reports onDataChanged, and any other code
                // goes to onError with the response's error message.
                if(response.nRetCode == 0) {
                    callback.onDataChanged();
                }else{
                    callback.onError(response.nRetCode, response.getErrMsg());
                }
            }
        });
    }


}
