/*
 * Deletes a recording's content URI through a ContentResolver when run as a Callable, so the
 * delete can be submitted to an executor rather than run inline.
 */
package app.screenrecord.ui;

import android.content.ContentResolver;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

import java.util.concurrent.Callable;

public class DeleteRecordingTask implements Callable<Void> {

    public final RecordingSession.DeleteRecordingBroadcastReceiver receiver;
    public final ContentResolver resolver;
    public final Uri uri;

    public DeleteRecordingTask(RecordingSession.DeleteRecordingBroadcastReceiver receiver, ContentResolver resolver, Uri uri) {
        this.receiver = receiver;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Void call() throws Exception {
        // Both selection arguments are null, so the delete targets the URI itself with no extra
        // filter; the returned row count is discarded.
        resolver.delete(uri, null, null);
        return null;
    }

}
