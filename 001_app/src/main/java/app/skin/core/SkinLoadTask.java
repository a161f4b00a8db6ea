/*
 * Loads a skin package's Resources off the main thread and hands the result to its
 * SkinResourceHolder. doInBackground only loads and records the package name. onPostExecute, on
 * the main thread, sets the package name and default flag, swaps the active Resources (to null on
 * failure), then calls onSkinLoadFinished and the callback.
 */
package app.skin.core;

import android.content.res.Resources;
import android.os.AsyncTask;

import app.skin.callback.SkinLoadCallback;
import app.skin.util.CollectionUtils;

public class SkinLoadTask extends AsyncTask<Void, Void, Resources> {

	public final SkinResourceHolder owner;
	public final SkinLoadCallback callback;
	/**
	 * Passed unchanged to onSkinLoadFinished; SkinManager reads args[0] as the skin name.
	 */
	public final Object[] skinArgs;

	/**
	 * Receives skinPkgPath from loadSkinInBackground, and is also what onSkinLoadFinished gets as
	 * skinPackageName.
	 */
	public final String skinPackageName;

	private String loadedPackageName;

	public SkinLoadTask(SkinResourceHolder skinResourceHolder, SkinLoadCallback skinLoadCallback, String skinPackage, Object[] args) {
		owner = skinResourceHolder;
		callback = skinLoadCallback;
		skinPackageName = skinPackage;
		skinArgs = args;
	}

	@Override
	public void onPreExecute() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public Resources doInBackground(Void... params) {
		StringBuilder packageNameHolder = new StringBuilder();
		Resources resources = CollectionUtils.loadSkinResources(owner.mContext, skinPackageName, packageNameHolder);

		// The package name is kept here; onPostExecute sets it and the flag on the main thread,
		// together with the Resources.
		if (resources != null) {
			loadedPackageName = packageNameHolder.toString();
		}

		return resources;
	}

	@Override
	public void onPostExecute(Resources skinResources) {
		if (skinResources != null) {
			owner.setSkinPackageName(loadedPackageName);
			owner.setUseDefaultSkin(false);
		}
		owner.setActiveResources(skinResources);

		if (skinResources != null) {
			owner.onSkinLoadFinished(skinPackageName, true, skinArgs);

			if (callback != null) {
				callback.onSuccess();
			}
		} else {
			owner.onSkinLoadFinished(skinPackageName, false, skinArgs);
			owner.setUseDefaultSkin(true);

			if (callback != null) {
				callback.onFailure();
			}
		}
	}
}
