package app.skin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.util.Collection;

/**
 * Helpers of the skin loader: the empty check of the skin attribute lists, and the loading of a
 * skin APK's Resources.
 */
public final class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * Opens the skin APK at skinPath with its own AssetManager (addAssetPath), with the app's display
	 * metrics and configuration. Its package name, under which getIdentifier finds the skin's
	 * resources, is appended to packageNameHolder. Returns null when the file is missing or is no
	 * package.
	 */
	public static Resources loadSkinResources(Context context, String skinPath, StringBuilder packageNameHolder) {
		if (skinPath == null || !new File(skinPath).isFile()) {
			return null;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPath, 0);
			if (info == null) {
				return null;
			}
			AssetManager assetManager = AssetManager.class.newInstance();
			AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, skinPath);
			Resources appResources = context.getResources();
			Resources resources = new Resources(assetManager, appResources.getDisplayMetrics(),
					appResources.getConfiguration());
			packageNameHolder.append(info.packageName);
			return resources;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
