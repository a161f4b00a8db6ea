/*
 * Installs a downloaded skin when a matching parse task arrives. The task must come from
 * SkinDownloadTask with type 1, and its url must equal the skin's package url. The temp file named
 * after the skin id with a .skin suffix is moved into the skin's folder under the name getSkinFile
 * gives. The stored version is then updated and the skin applied by force. context and skinInfo
 * must be set before any matching task arrives.
 */
package app.skin;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SkinInfoNew;

import app.parse.model.ParseTask;
import app.resources.strings.CoreProvider;
import app.sticker.StickerPaths;
import app.chat.room.ConvertUtil;
import app.util.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class SkinDownloadReceiver {

    public Context context;
    public SkinInfoNew skinInfo;

    public void onDestroy() {
        if (k.c.a.e_2.getDefault().xd(this)) {
            k.c.a.e_2.getDefault().Ad(this);
        }
    }

    @k.c.a.k_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParseTask pTask) {
        if (!SkinDownloadTask.class.equals(pTask.parserClass)) {
            return;
        }

        String url = pTask.url;
        if (pTask.type == 1 && !TextUtils.isEmpty(url)) {
            if (url.equals(skinInfo.getPcPkgUrl())) {
                try {
                    File dir = SkinUtils.getSkinDir(ConvertUtil.toInt(skinInfo.getISkinId()));
                    File file = new File(StickerPaths.getSkinTempDir(), skinInfo.getISkinId() + ".skin");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // rename and delete temp file
                    file.renameTo(SkinUtils.getSkinFile(ConvertUtil.toInt(skinInfo.getISkinId())));
                    // Deleting afterwards clears the temp file if the rename left it in place.
                    FileUtils.deleteFile(file);
                    CoreProvider.getInstance().getSkinModule().updateSkinVersion(skinInfo.getISkinId(), skinInfo.getISkinNewVersion());
                    SkinUtils.applySkinInternal(context, ConvertUtil.toInt(skinInfo.getISkinId()), null, true);
                } catch (Exception ignore) {
                }
            }
        }
    }
}
