/*
 * Callback run on each listener registered with SkinManager once notifySkinChanged fires.
 */
package app.skin.callback;

public interface SkinChangeListener {
	void onSkinChanged();
}
