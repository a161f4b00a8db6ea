/*
 * Reads and switches each user's app skin. The current skin is a path stored per user name: its
 * parent directory name is the skin id and its file name is a number. A skin file comes from one
 * of two places: a bundled asset under "skin" whose name starts with the skin's prefix, or a fixed
 * file in the skin's id directory. Preferences record, per user and game, whether an automatic
 * switch was already offered; a background call instead saves the game id and union name as
 * pending values for later reading. Skin id 1000 is the default skin and also the fallback id.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.skin.custom.SkinCustomPath;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.util3.PreferenceUtil;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.io.InputStream;

public final class SkinHelper {

	/**
	 * Prefix for the per-user, per-game flag that marks an automatic switch as already offered;
	 * see buildAutoSwitchKey.
	 */
	private static final String TAG_SKIN_AUTO_SWITCH = "skin_has_auto_switch_";
	/**
	 * Prefix, followed by the user name, for the flag read by isSkinThemeNew, which treats an
	 * unset flag as true.
	 */
	public static final String TAG_SKIN_THEME_NEW_FLAG = "skin_theme_new_flag_";

	/**
	 * 还原存在基线跳变的皮肤
	 * @return true: 当前皮肤文件存在 false: 无当前皮肤或文件不存在
	 */
	public static boolean restoreSkinPath(final Context context, final String userName) {
		// No stored path, the default marker, or non-numeric path parts all give null ids, so the
		// result is false.
		final int[] ids = getCurrentSkinIds(context);
		if (ids != null && ids[0] != 0) {
			// Skins with an asset prefix are extracted again if needed, and the extracted file is
			// named after the asset's build part. Example: stored ids {1001, 5} and extracted file
			// 1001/7 rewrite the stored path to the 7 file.
			if (!TextUtils.isEmpty(SkinTheme.getStoreSkinPrefix(ids[0]))) {
				File skinFile = getStoredSkinFile(context, ids[0]);
				if (skinFile != null && skinFile.exists()) {
					try {
						// If the extracted name is not numeric, the exception branch still returns
						// true because the file exists.
						if (ids[1] != Integer.valueOf(skinFile.getName())) {
							SkinCustomPath.setSkinPath(context, userName, skinFile.getAbsolutePath());
						}
						return true;
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
				}
			} else if(getDefaultSkinFile(ids[0]).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only on the first call for a user and a game mapped to a skin, and only while
	 * the app is in the foreground.
	 */
	public static boolean tryAutoSwitchSkin(final Context context, final long gameId, final String unionName) {
		boolean result = false;
		try {
			if (SkinTheme.getSkinId(gameId) != -1) {
				String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
				if (!TextUtils.isEmpty(userName)) {
					final String key = buildAutoSwitchKey(gameId, userName);
					if (!PreferenceUtil.getBoolean(context, key, false)) {
						// The flag is set before the foreground check, so a background call uses
						// it up and only leaves the pending values.
						PreferenceUtil.putBoolean(context, key, true);
						if (AppUtil.isAppForeground(context)) {
							result = true;
						} else {
							// Pending values are keyed by user name and are not cleared here.
							PreferenceUtil.putLong(context, "skin_pending_game_id_" + userName, gameId);
							PreferenceUtil.putString(context, "skin_pending_union_name_" + userName, unionName);
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}

	private static String buildAutoSwitchKey(long gameId, String userName) {
		return TAG_SKIN_AUTO_SWITCH + userName + "_" + gameId;
	}

	public static long getPendingGameId(Context context) {
		long gameId = 0;
		try {
			String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
			if (!TextUtils.isEmpty(userName)) {
				gameId = PreferenceUtil.getLong(context, "skin_pending_game_id_" + userName, 0L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameId;
	}

	public static String getPendingUnionName(Context context) {
		String unionName = null;
		try {
			String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
			if (!TextUtils.isEmpty(userName)) {
				unionName = PreferenceUtil.getString(context, "skin_pending_union_name_" + userName, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unionName;
	}

	public static int getCurrentSkinId(final Context context) {
		try {
			String skinPath = getCurrentSkinPath(context);
			if (!TextUtils.isEmpty(skinPath)) {
				// The skin id is the parent directory name, so path .../1003/12 gives 1003. A
				// missing path, missing parent or non-numeric name falls back to 1000.
				return Integer.valueOf(new File(skinPath).getParentFile().getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1000;
	}

	// ids[0]: 皮肤ID(父目录名), ids[1]: 皮肤文件名
	private static int[] getCurrentSkinIds(final Context context) {
		// Stays null when there is no path or when either name is not an integer.
		int[] ids = null;
		try {
			String skinPath = getCurrentSkinPath(context);
			if (!TextUtils.isEmpty(skinPath)) {
				File skinFile = new File(skinPath);
				String skin = skinFile.getName();
				skinFile = skinFile.getParentFile();
				ids = new int[2];
				ids[0] = Integer.valueOf(skinFile.getName());
				ids[1] = Integer.valueOf(skin);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ids;
	}

	private static String getCurrentSkinPath(final Context context) {
		String skinPath = null;
		try {
			String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
			if (TextUtils.isEmpty(userName)) {
				return skinPath;
			}
			skinPath = SkinCustomPath.getSkinPath(context, userName);
			// The default marker counts as no custom skin, so callers fall back to the default id.
			if ("app_skin_default".equals(skinPath)) {
				return null;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return skinPath;
	}

	public static void switchSkinById(final Context context, final long gameId, final SkinLoadListener listener) {
		try {
			int skinId = SkinTheme.getSkinId(gameId);
			if (skinId != -1)
				switchSkin(context, skinId, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSkinThemeNew(final Context context) {
		boolean result = false;
		try {
			String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
			// The key is the prefix plus the user name as returned, and any exception yields
			// false.
			result = PreferenceUtil.getBoolean(context, TAG_SKIN_THEME_NEW_FLAG + userName, true);
		} catch (Exception e) {
		}
		return result;
	}

	static void switchSkin(final Context context, final int skinId, final SkinLoadListener listener) {
		// The default branch acts only when some skin is applied; otherwise the listener gets no
		// callback at all.
		boolean isSkinApply = SkinManager.getInstance().isSkinApplied();
		if (skinId == 1000) {
			if(isSkinApply){
				String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
				SkinManager.getInstance().changeSkinToDefault(userName);
				if (null != listener){
					listener.onSuccess();
				}
			}
		} else {
			int oldSkinId = getCurrentSkinId(context);
			// If the requested id equals the current one, nothing happens and the listener is not
			// called.
			if (oldSkinId != skinId || oldSkinId == -1) {
				File file;
				if (!TextUtils.isEmpty(SkinTheme.getStoreSkinPrefix(skinId))) {
					file = getStoredSkinFile(context, skinId);
				} else {
					file = getDefaultSkinFile(skinId);
				}
				// getStoredSkinFile returns null when no asset matches or extraction fails.
				// getDefaultSkinFile never returns null, so for prefix-less skins a missing file
				// is still passed on.
				if (file != null) {
					String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
					SkinManager.getInstance().changeSkinWithCallback(userName, file.getAbsolutePath(), listener);
					// Marks the skin's game as switched for this user, so tryAutoSwitchSkin will
					// not offer it again.
					PreferenceUtil.putBoolean(context, buildAutoSwitchKey(SkinTheme.getGameId(skinId), userName), true);
				} else if (listener != null) {
					listener.onFailure();
				}
			}
		}
	}

	private static File getStoredSkinFile(final Context context, final int skinId) {
		return extractSkinFromAssets(context, "skin", SkinTheme.getStoreSkinPrefix(skinId), getSkinDir(skinId));
	}

	public static File getSkinDir(int skinId) {
		return new File(FileStorage.getSkinDir(), String.valueOf(skinId));
	}

	public static File getDefaultSkinFile(int skinId) {
		// Prefix-less skins use a fixed file name inside their id directory.
		return new File(getSkinDir(skinId), "66");
	}

	public static File extractSkinFromAssets(Context context, String assetFolder, String buildPrefix, File skinDir) {
		File file = null;
		InputStream inputStream = null;
		// With a null prefix the assets are never read and null is returned.
		if (buildPrefix != null) {
			final AssetManager assetManager = context.getAssets();
			try {
				final String[] assetFiles = assetManager.list(assetFolder);
				String buildAssetName = null;
				// The first name that starts with the prefix wins, in the order list returns.
				for (String assetfile : assetFiles) {
					if (assetfile.startsWith(buildPrefix)) {
						buildAssetName = assetfile;
						break;
					}
				}
				if (buildAssetName != null) {
					// The file name is the text between the first '-' and the last '.', so
					// "lord-12.skin" gives "12". With no '-', indexOf gives -1 and the increment
					// makes the name start at 0.
					int buildSeperator = buildAssetName.indexOf("-");
					int lastIndex = buildAssetName.lastIndexOf('.');
					if (lastIndex == -1) {
						lastIndex = buildAssetName.length();
					}
					buildSeperator++;
					final String themeName = buildAssetName.substring(buildSeperator, lastIndex);
					file = new File(skinDir, themeName);
					if (!file.exists()) {
						// When that versioned file is absent, the whole skin directory is cleared
						// first, so only one extracted version stays per skin id.
						FileUtils.deleteFileOrDir(skinDir, true);
						FileUtils.prepareFile(file, false, false);
						inputStream = assetManager.open(assetFolder + "/" + buildAssetName);
						FileUtils.writeStreamToFile(inputStream, file);
					}
				}
			} catch (Exception e) {
				// Any failure while listing, copying or writing returns null, which switchSkin
				// reports as onFailure.
				e.printStackTrace();
				return null;
			} finally {
				FileUtils.close(inputStream);
			}
		}
		return file;
	}

	static PackageInfo getSkinPackageInfo(Context context, File skinFile) {
		try {
			if (skinFile != null && skinFile.exists()) {
				// Parses the skin file as a package archive; a missing file, an unparseable
				// archive or any exception gives null.
				return context.getPackageManager().getPackageArchiveInfo(skinFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
			}
		} catch (Exception e) {
		}
		return null;
	}
}
