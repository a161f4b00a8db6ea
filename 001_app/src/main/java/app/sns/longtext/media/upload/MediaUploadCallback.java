/*
 * Adapts UploadManager callbacks for one media file to the listener it was given. Every callback
 * reports against the same mediaUri, so the listener can tell concurrent uploads apart. Completion
 * and media completion both pass a URL with two zero arguments, errors pass the message, and
 * progress is turned into a whole percentage first. The uploader reference is stored but never
 * read here.
 */
package app.sns.longtext.media.upload;

import android.net.Uri;

import app.chat.room.ConvertUtil;
import app.presenter.upload.UploadListener;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.core.model.MediaInfo;

import f.a.a.b.h_2;

import java.text.DecimalFormat;

public class MediaUploadCallback implements UploadListener {

	public final MomentMediaUploader uploader;
	public final h_2.a_2 listener;
	public final Uri mediaUri;

	public MediaUploadCallback(MomentMediaUploader uploader, h_2.a_2 listener, Uri mediaUri) {
		this.uploader = uploader;
		this.listener = listener;
		this.mediaUri = mediaUri;
	}

	@Override
	public void onUploadComplete(String key, String url) {
		// The key argument is ignored; mediaUri identifies the file instead.
		listener.a(mediaUri, url, 0, 0);
	}

	@Override
	public void onUploadError(String key, int errorInfo, String message) {
		// Only the message reaches the listener; errorInfo is dropped.
		listener.a(mediaUri, message);
	}

	@Override
	public void onUploadProgress(String key, long bytesTransferred, long totalBytes) {
		LogUtils.debugLink("progressChanged bytesCurrent " + bytesTransferred + " bytesTotal " + totalBytes);
		// The percentage is rounded by DecimalFormat "0" and then parsed back to int. For example,
		// 512 of 2048 bytes gives 0.25 * 100 = 25.0, which becomes "25" and then 25. DecimalFormat
		// rounds half-even, so 2.5 gives 2.
		int progress = ConvertUtil.toInt(new DecimalFormat("0").format(1.0 * bytesTransferred / totalBytes * 1.0 * 100));
		listener.a(mediaUri, progress);
	}

	@Override
	public void onMediaComplete(String key, MediaInfo mediaInfo) {
		// Here the URL comes from mediaInfo.pcMediaUrl rather than from a url argument.
		listener.a(mediaUri, mediaInfo.pcMediaUrl, 0, 0);
	}

}
