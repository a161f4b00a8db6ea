/*
 * Marks an activity delegate that uploads media for long-text posts.
 */
package app.sns.longtext.media;

import app.lifecycle.delegate.ActivityDelegate;

public interface MediaUploader extends ActivityDelegate {

	/**
	 * Declares no methods; it only serves as a type for the listener stored by uploaders.
	 */
	interface MediaListener {

	}

}
