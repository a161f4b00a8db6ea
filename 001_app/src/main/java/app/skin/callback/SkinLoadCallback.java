/*
 * Progress hooks SkinLoadTask calls: onStart first, then onSuccess or onFailure on the main
 * thread.
 */
package app.skin.callback;

public interface SkinLoadCallback {

	void onStart();

	void onSuccess();

	void onFailure();
}
