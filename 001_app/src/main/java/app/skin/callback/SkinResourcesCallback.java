/*
 * Single-method callback that receives a SkinResources instance once it is ready.
 */
package app.skin.callback;

import app.skin.core.SkinResources;

public interface SkinResourcesCallback {
	void onResourcesReady(SkinResources skinResources);
}
