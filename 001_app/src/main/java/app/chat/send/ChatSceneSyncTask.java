/*
 * Applies a scene list response to the local background table. On a zero return code, every scene
 * becomes a ChatBg at the new list version, and all of them are saved in one batch. When the
 * response signals a version update, stored rows are read first and then the rows of other
 * versions are deleted.
 */
package app.chat.send;

import com.syvitia.android.im.msg.ChatSceneInfo;
import com.syvitia.android.im.msg.GetChatSceneListRespone;
import com.syvitia.im.core.dao.model.ChatBg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class ChatSceneSyncTask implements Callable<Boolean> {
    public final ChatBgManager manager;
    public final GetChatSceneListRespone response;

    public ChatSceneSyncTask(ChatBgManager manager, GetChatSceneListRespone response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public Boolean call() throws Exception {
        HashMap<Long, ChatBg> map;
        if (response.nRetCode == 0) {
            map = new HashMap<>();
            // Reading the map before the delete is what keeps local paths from rows of older
            // versions; swapping the two calls would lose them. When iVerUpdate is not 1, the map
            // stays empty and no path is carried over.
            if (1 == response.iVerUpdate) {
                map = manager.getChatBgMap();
                manager.removeOldVersions(response.iNewListVersion);
            }
            ArrayList<ChatBg> chatBgs = new ArrayList<>();
            for (ChatSceneInfo scene : response.infoList) {
                ChatBg bg = ChatBgManager.toChatBg(scene, response.iNewListVersion);
                ChatBg existing = map.get(bg.getId());
                // keep the local file path of a background that was already stored
                if (existing != null) bg.setOrg_path(existing.getOrg_path());
                chatBgs.add(bg);
            }
            manager.saveChatBgs(chatBgs);
        }
        // Returns null on every path, and ChatSceneSyncCallback looks only at the response.
        return null;
    }
}
