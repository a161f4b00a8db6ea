/*
 * Result listener task that hands a successful update check to a DefaultCallback through onRecord,
 * with version, url, force flag, title, content and grade flag. UpdateManager.onUpdateResponse
 * pairs it with ConfigSaveTask in dispatchTask. notifyListener does not look at its Boolean
 * argument.
 */
package app.game.storage;

import app.callback.stub.DefaultCallback;
import app.task.listener.ResultListenerTask;

public class UpdateInfoTask extends ResultListenerTask<Boolean, DefaultCallback> {
    public final UpdateManager manager;

    public final long newVersion;
    public final String url;
    public final int forceFlag;
    public final String title;
    public final String content;

    public final long gradeFlag;

    public UpdateInfoTask(UpdateManager manager, long newVersion, String url, int forceFlag, String title, String content, long gradeFlag) {
        this.manager = manager;
        this.newVersion = newVersion;
        this.url = url;
        this.forceFlag = forceFlag;
        this.title = title;
        this.content = content;
        this.gradeFlag = gradeFlag;
    }

    @Override
    public void notifyListener(Boolean aBoolean, DefaultCallback defaultCallback) throws Exception {
        defaultCallback.onRecord(newVersion, url, forceFlag, title, content, gradeFlag);
    }
}
