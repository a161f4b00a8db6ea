/*
 * Receives the parsed skin list after checkUpdate sees a newer server time. It decides whether a
 * red dot is due, stores the server modification time and the read flag under keys suffixed with
 * the user name, then reports the flag to the original Boolean callback.
 */
package app.skin2;

import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.GetSkinLastModTimeResponse;
import com.syvitia.im.core.dao.model.SkinInfoNew;

import java.util.List;

public class SkinLoadCallback extends CacheHolder<List<SkinInfoNew>> {
    public final SkinRepository skinRepository;
    public final int skinId;
    public final CacheHolder callback;
    public final MingleConfig store2;
    public final String userName;
    public final GetSkinLastModTimeResponse response;

    public SkinLoadCallback(SkinRepository skinRepository, RefTracker store,
                            int skinId,
                            MingleConfig store2, String userName, GetSkinLastModTimeResponse response,
                            CacheHolder callback) {
        super(store);
        this.skinRepository = skinRepository;
        this.skinId = skinId;
        this.store2 = store2;
        this.userName = userName;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onEvent2(int errCode, List<SkinInfoNew> skins) {
        // On error nothing is saved and the outer callback is not called.
        if(errCode != 0) return;

        // 检查红点
        boolean newSkin = false, updateSelect = false;
        for(SkinInfoNew s: skins) {
            if(s.getIsNewSkin() == 1) {
                newSkin = true;
            }
            // If several entries share the selected id, the last one decides updateSelect.
            if(skinId == s.getISkinId()) {
                updateSelect = s.getHasUpdate() == 1;
            }
        }
        // Example: one new skin anywhere and no update on the selected skin gives flag true, so
        // read is stored as false.
        boolean flag = newSkin | updateSelect;
        store2.putLong2("key_skin_load_last_time" + userName, response.iLastModTime);
        store2.putBoolean2("key_skin_dravavik_read" + userName, !flag);
        store2.applyChanges();

        callback.onEvent2(errCode, flag);
    }
}
