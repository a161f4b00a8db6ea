package app.sns.longtext.media.upload;

import android.net.Uri;

import app.sns.longtext.media.MediaUploader;
import app.moment.publish.MomentPublishPresenter;
import app.presenter.upload.UploadManager;

import bolts.Task;

import com.syvitia.im.core.dao.model.MomentMedia;

import f.a.a.b.h_2;

import java.io.File;

public class MomentMediaUploader extends MomentPublishPresenter implements MediaUploader {

	/**
	 * Kept from the constructor; nothing in this class reads it.
	 */
	public MediaUploader.MediaListener mediaListener;

	public MomentMediaUploader(MomentPublishPresenter.PublishView view, MediaUploader.MediaListener listener) {
		super(view);
		this.mediaListener = listener;
	}

	public void cancelUpload(Uri mediaUri) {
		// A null URI is ignored rather than passed to the manager.
		if (mediaUri == null) {
			return;
		}
		UploadManager.getInstance().cancel(mediaUri.toString());
	}

	public void uploadMedia(MomentMedia momentMedia, h_2.a_2 listener) {
		// Null media starts nothing, and the listener is never called.
		if (momentMedia == null) {
			return;
		}
		// Processing and the upload call both run off the calling thread; the returned Task is not
		// kept.
		Task.callInBackground(() -> {
			// Processing runs before the URI is built, so the path read next is the one
			// processMedia leaves in momentMedia.
			MomentPublishPresenter.processMedia(momentMedia, false);
			// This string is both the upload key and the URI the callback reports; cancelUpload
			// needs the same value.
			Uri mediaUri = Uri.parse("file://" + momentMedia.getFilePath());
			UploadManager.getInstance().upload(
					mediaUri.toString(),
					new File(momentMedia.getFilePath()),
					3,
					new MediaUploadCallback(MomentMediaUploader.this, listener, mediaUri)
			);
			// The Callable needs a return value; the result is not used.
			return null;
		});
	}

}
