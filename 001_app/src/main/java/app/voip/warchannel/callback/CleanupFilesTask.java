/*
 * Rebuilds the war voice small float window when run as a Callable. Any window already showing is
 * removed first. A new one is then created for the presenter's channel id if that id is non-empty,
 * and created again if otherPath is non-empty. The task always returns null.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.assist.floatwindow.WarVoiceFloatManager;

import java.util.concurrent.Callable;

public class CleanupFilesTask implements Callable<Void> {
    public final WarChannelPresenter presenter;
    /**
     * Only checked for emptiness; the window creation below still uses the presenter's channel id,
     * not this path.
     */
    public final String otherPath;

    public CleanupFilesTask(WarChannelPresenter presenter, String otherPath) {
        this.presenter = presenter;
        this.otherPath = otherPath;
    }

    @Override
    public Void call() throws Exception {
        if (WarVoiceFloatManager.hasSmallWindow()) {
            WarVoiceFloatManager.removeSmallWindow(WarChannelPresenter.getAppContext(presenter));
        }
        if (!TextUtils.isEmpty(WarChannelPresenter.getChannelIdOf(presenter))) {
            WarVoiceFloatManager.createSmallWindow(WarChannelPresenter.getAppContext(presenter), WarChannelPresenter.getChannelIdOf(presenter));
        }
        if (!TextUtils.isEmpty(otherPath)) {
            WarVoiceFloatManager.createSmallWindow(WarChannelPresenter.getAppContext(presenter), WarChannelPresenter.getChannelIdOf(presenter));
        }
        return null;
    }
}
