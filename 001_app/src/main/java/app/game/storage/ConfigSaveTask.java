/*
 * Background job that writes the outcome of an update check into MingleConfig and returns true.
 * Title, content, new version, url and type are stored only when the installed version code is
 * below newVersion. The check time and the auth background image list are stored every time.
 * commitChanges is called once, after all the puts.
 */
package app.game.storage;

import android.content.Context;

import com.syvitia.android.im.core.model.AuthBgImg;

import com.syvitia.util2.AppUtil;
import app.util.TimeUtils;

import java.util.concurrent.Callable;

public class ConfigSaveTask implements Callable<Boolean> {
    public final UpdateManager manager;

    public final Context context;
    public final long newVersion;
    public final String title;
    public final String content;
    public final String url;
    public final int updateType;
    public final AuthBgImg[] authBgImgs;

    public ConfigSaveTask(UpdateManager manager, Context context, long newVersion, String title, String content, String url, int updateType, AuthBgImg[] authBgImgs) {
        this.manager = manager;
        this.context = context;
        this.newVersion = newVersion;
        this.title = title;
        this.content = content;
        this.url = url;
        this.updateType = updateType;
        this.authBgImgs = authBgImgs;
    }

    @Override
    public Boolean call() throws Exception {
        MingleConfig config = MingleConfig.getInstance();

        long version = AppUtil.getVersionCode(context);
        // E.g. installed 120 with newVersion 125 stores the offer; installed 125 leaves any
        // earlier stored offer as it was.
        if (version < newVersion) {
            config.putString2("app_update_title", title);
            config.putString2("app_update_content", content);
            config.putLong2("app_update_new_version_long", newVersion);
            config.putString2("app_update_url", url);
            config.putInt2("app_update_type", updateType);
        }
        config.putLong2("app_update_checktime", TimeUtils.currentSeconds());
        UpdateManager.applyAuthBgImgs(manager, authBgImgs, config);
        config.commitChanges();

        return true;
    }
}
