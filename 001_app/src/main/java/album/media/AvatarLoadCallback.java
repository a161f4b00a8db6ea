/*
 * Finishes a group-avatar build on the UI thread. It takes the file produced by the background
 * task and reports a task error to the crash reporter. Otherwise it shows the file in the view and
 * passes its absolute path to the listener. The view is only updated if its default tag still
 * equals the file path that was set when the load began.
 */
package album.media;

import android.content.Context;

import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;

import bolts.Continuation;
import bolts.Task;

import java.io.File;

import org.acra.ACRA;

public final class AvatarLoadCallback implements Continuation<File, Void> {

    public final GlideImageView view;
    public final AvatarLoader.AvatarLoadListener listener;

    public AvatarLoadCallback(GlideImageView view, AvatarLoader.AvatarLoadListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public Void then(Task<File> task) throws RuntimeException {
        // A failed build is reported and then dropped, so neither the view nor the listener hears
        // about it.
        if (task.getError() != null) {
            ACRA.getErrorReporter().handleException(task.getError());
            return null;
        }
        Context appContext = CoreProvider.getInstance().getAppContext();
        File out = task.getResult();
        // Results that fail the file check end here as well, so the listener is not called for
        // them.
        if (FileUtils.isInvalidFile(out)) {
            return null;
        }
        // A mismatched tag means the view was given another load after this one started; showing
        // this file would overwrite that newer image.
        if (view != null && out.getPath().equals(ViewTags.getDefaultTag(view).toString())) {
            ImageShow.getInstance().displayImage(appContext, "file://" + out, view, AvatarLoader.getAvatarOptions(appContext));
        }
        if (listener != null) {
            listener.onLoaded(out.getAbsolutePath());
        }
        return null;
    }
}
