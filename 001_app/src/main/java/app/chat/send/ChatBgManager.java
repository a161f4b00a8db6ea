/*
 * Keeps a local table of chat backgrounds in step with the scene list that the native layer
 * returns. requestChatScenes sends the paging request to native code. A response passed to
 * N2A_GetChatSceneList runs ChatSceneSyncTask, which turns each ChatSceneInfo into a row with
 * buildChatBg and saves the batch. ChatSceneSyncCallback then notifies listeners. Every row is
 * stamped with the list version it came from, so removeOldVersions can drop rows from earlier
 * lists. Reads return either a plain list or a map keyed by scene id.
 */
package app.chat.send;

import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.im.msg.ChatSceneInfo;
import com.syvitia.android.im.msg.GetChatSceneListRespone;
import com.syvitia.im.core.dao.ChatBgDao;
import com.syvitia.im.core.dao.model.ChatBg;

import org.greenrobot.greendao.query.QueryBuilder;

import app.resources.strings.CoreHolder;
import app.presenter.CallbackPresenter;
import app.moment.xml.MomentXmlUtil;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatBgManager extends CallbackPresenter {
    /**
     * Same as buildChatBg; ChatSceneSyncTask calls this name.
     */
    public static ChatBg toChatBg(ChatSceneInfo info, int version) {
        return buildChatBg(info, version);
    }

    /**
     * Copies one scene record into a new ChatBg stamped with the given list version. org_path is
     * never set here, so a caller that wants to keep an already stored local file must copy it
     * over from the existing row.
     */
    public static ChatBg buildChatBg(ChatSceneInfo info, int version) {
        // The full field dump runs only when the debug flag is on, while the two font color lines
        // below are logged every time.
        if (AppDebugFlags.debug) {
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcName:" + info.pcName);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcDepict:" + info.pcDepict);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcURL_one:" + info.pcURL_one);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcURL_oneThumb:" + info.pcURL_oneThumb);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iStatus:" + info.iStatus);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iSource:" + info.iSource);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType1:" + info.uType1);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType2:" + info.uType2);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType3:" + info.uType3);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType4:" + info.uType4);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType5:" + info.uType5);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.uType6:" + info.uType6);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.pcReserve:" + info.pcReserve);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iReserve:" + info.iReserve);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.ibsceneID:" + info.ibsceneID);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iCreateTime:" + info.iCreateTime);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.iPkgSize:" + info.iPkgSize);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tDetailDepict:" + info.tDetailDepict);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tAuthorName:" + info.tAuthorName);
            LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.tTimeLimit:" + info.tTimeLimit);
        }
        // parseFontColors writes into these builders from pcReserve, and an empty builder gives ""
        // rather than null in the row.
        StringBuilder fontColor1 = new StringBuilder();
        StringBuilder fontColor2 = new StringBuilder();
        MomentXmlUtil.parseFontColors(info.pcReserve, fontColor1, fontColor2);
        LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.strFontColor1:" + fontColor1);
        LogUtils.debugLink("N2A_GetChatSceneList chatSceneInfo.strFontColor2:" + fontColor2);
        ChatBg bg = new ChatBg();
        // The scene id becomes the row id, which is also the key that getChatBgMap and
        // ChatSceneSyncTask use to match stored rows.
        bg.setId((long)info.ibsceneID);
        bg.setName(info.pcName);
        bg.setDisc(info.pcDepict);
        bg.setOrg_url(info.pcURL_one);
        bg.setThumb_url(info.pcURL_oneThumb);
        bg.setStatus((long)info.iStatus);
        bg.setSource(info.iSource);
        bg.setCreate_time(info.iCreateTime);
        bg.setAuthor(info.tAuthorName);
        bg.setTime_limit(info.tTimeLimit);
        bg.setType1(info.uType1);
        bg.setType2(info.uType2);
        bg.setType3(info.uType3);
        bg.setType4(info.uType4);
        bg.setType5(info.uType5);
        bg.setType6(info.uType6);
        bg.setFont_color1(fontColor1.toString());
        bg.setFont_color2(fontColor2.toString());
        bg.setVersion(version);
        return bg;
    }

    /**
     * Saves the whole batch in one transaction, and a row whose key already exists is replaced
     * instead of added again.
     */
    public void saveChatBgs(ArrayList<ChatBg> list) {
        CoreHolder.getOrCreate().getDbManager().getChatSession().getChatBgDao().insertOrReplaceInTx(list);
    }

    /**
     * Entry point for a scene list response: the task does the database work, then the callback
     * reports to listeners using the same response object.
     */
    public void N2A_GetChatSceneList(final GetChatSceneListRespone respone) {
        dispatchTask(new ChatSceneSyncTask(this, respone), new ChatSceneSyncCallback(this, respone));
    }

    /**
     * Resolved through host on every call; no DAO reference is kept in this class.
     */
    public final ChatBgDao getChatBgDao() {
        return host.getDbManager().getChatSession().getChatBgDao();
    }

    /**
     * Returns every stored background, or a new empty list when the query gives null or nothing,
     * so callers never get null.
     */
    public ArrayList<ChatBg> getChatBgs() {
        ArrayList<ChatBg> out = new ArrayList<>();
        List<ChatBg> list = getChatBgDao().queryBuilder().build().list();
        if (list != null && list.size() > 0) {
            return (ArrayList<ChatBg>) list;
        }
        return out;
    }

    /**
     * Builds an id-to-row lookup from all stored rows; an empty table gives an empty map, and a
     * repeated id would keep the last row seen.
     */
    public HashMap<Long, ChatBg> getChatBgMap() {
        HashMap<Long, ChatBg> map = new HashMap<>();
        List<ChatBg> list = getChatBgDao().queryBuilder().build().list();
        if (list != null && list.size() > 0) {
            for (ChatBg chatBg : list) {
                map.put(chatBg.getId(), chatBg);
            }
        }
        return map;
    }

    /**
     * Only forwards the type and paging values to the native layer; this call stores nothing
     * itself.
     */
    public void requestChatScenes(int type, int offset, int count) {
        JavaCallCHelper.GetChatSceneList(type, offset, count);
    }

    /**
     * Deletes every row whose version differs from the given one, e.g. with version 7, rows
     * stamped 6 or 8 are both removed. Entities already loaded into the session are not detached
     * by this delete.
     */
    public void removeOldVersions(int version) {
        QueryBuilder<ChatBg> builder = CoreHolder.getOrCreate().getDbManager().getChatSession().getChatBgDao().queryBuilder();
        builder.where(ChatBgDao.Properties.Version.notEq(Integer.valueOf(version)));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Passes straight through to the chat settings held by host.
     */
    public void setBgNotify(String s, boolean b) {
        host.getChatSettings().setBgNotify(s, b);
    }

    public void setBgVisible(String s, boolean b) {
        host.getChatSettings().setBgVisible(s, b);
    }

    /**
     * Single-row insert-or-replace, unlike the batched transaction in saveChatBgs.
     */
    public void saveChatBg(ChatBg bg) {
        getChatBgDao().insertOrReplace(bg);
    }
}
