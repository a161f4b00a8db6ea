/*
 * Decides, per logged-in user, which bundled skin a game should get and applies it. tryAutoSwitch
 * and switchSkinByGameId map a game id to a skin type through getSkinTypeForGame, and applySkin
 * gets the skin file from getSkinDir. getSkinDir copies a matching asset into a directory named
 * after the skin type, then hands its path to CacheManager. Preferences keyed by user name record
 * that a game's automatic switch has happened, and hold a pending game id and union name while the
 * app is in the background. The current skin is read back from SkinStorage's stored path: its
 * parent directory name is the skin type and its file name is the skin id.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.syvitia.util.ContextUtil;
import com.syvitia.util.FileUtils;
import com.syvitia.app.common.util.CachePaths;
import com.syvitia.skin.core.callback.SkinCallback;
import com.syvitia.skin.core.manager.CacheManager;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.union.UnionHelper;
import com.syvitia.util3.PreferenceUtil;
import com.syvitia.skin.core.storage.SkinStorage;

import java.io.File;
import java.io.InputStream;

/**
 * 皮肤相关
 */
public final class SkinSwitcher {

    /**
     * 判断gameId是否第一次,是的话(如果当前APP位于前台则返回true以便直接修改皮肤,否则保存数据为了下次打开APP时修改皮肤).
     *
     * @param context  上下文
     * @param gameId   游戏id
     * @param unionId 公会名称
     * @return true APP位于前台,可直接应用皮肤 false 不需要切换或APP位于后台等待下次打开时应用皮肤
     */
    public static boolean tryAutoSwitch(Context context, long gameId,
                                                     String unionId) {
        try {
            // -1 means the game has no skin, so nothing is recorded and false is returned.
            int skinId = getSkinTypeForGame(gameId);
            if (skinId != -1) {
                AccountInfo loginAccount = ImCore.getInstance().getLoginAccount();
                // The key joins user name and game id, so each user gets one automatic switch per
                // game. A null account throws here, lands in the catch and yields false.
                String autoSwitchKey = getAutoSwitchKey(gameId, loginAccount.getUserName());
                if (!PreferenceUtil.getBoolean(context, autoSwitchKey, false)) {
                    // 数据标识1次游戏1次皮肤
                    PreferenceUtil.putBoolean(context, autoSwitchKey, true);
                    // 如果APP在后台则不应用皮肤等待回到前台时再应用皮肤
                    if (ContextUtil.isAppForeground(context)) {
                        // The flag is already stored before this return, so a second call for the
                        // same user and game returns false.
                        return true;
                    } else {
                        // These user-specific values are read back by getPendingGameId and
                        // getPendingUnionName. Nothing in this class clears them.
                        PreferenceUtil.putLong(context, "skin_pending_game_id_" + loginAccount.getUserName(), gameId);
                        PreferenceUtil.putString(context, "skin_pending_union_name_" + loginAccount.getUserName(), unionId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For example, user "amy" and game 6 give "skin_has_auto_switch_amy_6".
     */
    private static String getAutoSwitchKey(long gameId, String loginAccountName) {
        return "skin_has_auto_switch_" + loginAccountName + "_"
                + gameId;
    }

    /**
     * Returns 0 when nothing is pending, when there is no account or when the lookup throws.
     */
    public static long getPendingGameId(Context context) {
        try {
            AccountInfo loginAccount = ImCore.getInstance().getLoginAccount();
            if (loginAccount != null) {
                return PreferenceUtil.getLong(context, "skin_pending_game_id_"
                        + loginAccount.getUserName(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike getPendingGameId there is no null check, so a null account throws and the catch
     * returns null.
     */
    public static String getPendingUnionName(Context context) {
        try {
            AccountInfo loginAccount = ImCore.getInstance().getLoginAccount();
            return PreferenceUtil.getString(context, "skin_pending_union_name_"
                    + loginAccount.getUserName(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a path of the form root/skinType/skinName, so ".../1001/5" yields 1001. An empty or
     * default path, or a non-numeric parent name, falls through to 1000.
     */
    public static int getCurrentSkinId(Context context) {
        try {
            String skinPath = getCurrentSkinPath(context);
            if (!TextUtils.isEmpty(skinPath)) {
                File skinDirFile = new File(skinPath);
                return Integer.valueOf(skinDirFile.getParentFile().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 默认皮肤
        return 1000;
    }

    /**
     * 获取当前皮肤的皮肤类型ID和皮肤ID,默认皮肤返回null.
     *
     * @param context 上下文
     * @return [皮肤类型ID, 皮肤ID]
     */
    public static int[] getCurrentSkinIds(Context context) {
        // For example, ".../1002/7" gives [1002, 7]. Callers must handle null, which means the
        // default skin or a failed lookup.
        int[] ids = null;
        try {
            String skinPath = getCurrentSkinPath(context);
            if (!TextUtils.isEmpty(skinPath)) {
                File skinDirFile = new File(skinPath);
                final String fileName = skinDirFile.getName();
                skinDirFile = skinDirFile.getParentFile();
                ids = new int[2];
                ids[0] = Integer.valueOf(skinDirFile.getName());
                ids[1] = Integer.valueOf(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    private static String getCurrentSkinPath(Context context) {
        String skinPath = null;
        try {
            AccountInfo loginAccount = ImCore.getInstance().getLoginAccount();
            skinPath = SkinStorage.getSkinPath(context, loginAccount.getUserName());
            // The stored marker for the default skin becomes null, so callers treat the default
            // skin and a missing skin the same way.
            if ("app_skin_default".equals(skinPath)) {
                skinPath = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skinPath;
    }

    /**
     * 根据游戏Id切换皮肤.
     *
     * @param context  上下文
     * @param gameId     游戏Id
     * @param callback 切换皮肤的回调
     */
    public static void switchSkinByGameId(final Context context, long gameId, 
                                   final SkinCallback callback) {
        try {
            // No auto-switch flag is checked here. applySkin marks the game as switched once it
            // applies a skin.
            int skinId = getSkinTypeForGame(gameId);
            if (skinId != -1) {
                applySkin(context, skinId, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否开启了新皮肤.
     *
     * @param context 上下文.
     * @return 返回是否开启了皮肤.
     */
    public static boolean hasNewThemeFlag(Context context) {
        try {
            // Defaults to true when nothing is stored. False comes only from a failed lookup, such
            // as a null account.
            return PreferenceUtil.getBoolean(context,
                    "skin_theme_new_flag_" + ImCore.getInstance().getLoginAccount().getUserName(), true);
        } catch (Exception e) {

        }
        return false;
    }

    public static int getSkinTypeForGame(long gameId) {
        // Lords is checked first, so a game matching both unions gets 1001.
        return UnionHelper.isLordsUnion(gameId) ? 1001 :
                UnionHelper.isKingdomsUnion(gameId) ? 1002 : -1;
    }

    /**
     * 应用皮肤,如果用户已经应用了此皮肤则不会再应用.
     *
     * @param context 上下文
     * @param skinId    皮肤类型Id
     */
    static void applySkin(Context context, int skinId, SkinCallback callback) {
        // The default-skin branch clears only when a skin is active. Otherwise the callback is
        // never called.
        boolean hasSkin = CacheManager.getInstance().hasSkin();
        if (skinId == 1000) {// switch to default skin
            if (hasSkin) {
                String userName = ImCore.getInstance().getLoginAccount().getUserName();
                CacheManager.getInstance().clearSkin(userName);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } else {
            int currentSkinId = getCurrentSkinId(context);
            // If the requested type is already current, nothing happens and the callback is not
            // called.
            if (currentSkinId != skinId || currentSkinId == -1) {
                // Null means no asset matched the type or the copy failed.
                File skinDir = getSkinDir(context, skinId);
                if (skinDir != null) {
                    AccountInfo loginAccount = ImCore.getInstance().getLoginAccount();
                    String userName = loginAccount.getUserName();
                    CacheManager.getInstance().setSkin(userName,
                            skinDir.getAbsolutePath(), callback);

                    // 皮肤对应的游戏Id
                    long gameId = 0L;
                    // Maps the skin type back to its game, so a manual switch also sets that
                    // game's auto-switch flag and stops tryAutoSwitch from firing later. Other
                    // types leave gameId at 0.
                    switch (skinId) {
                        case 1001:
                            gameId = 6L;
                            break;
                        case 1002:
                            gameId = 3L;
                            break;
                    }

                    String autoSwitchKey = getAutoSwitchKey(gameId, userName);
                    PreferenceUtil.putBoolean(context, autoSwitchKey, true);
                } else if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    /**
     * 获取皮肤类型对应的皮肤文件,必要时从assets中解压.
     */
    public static File getSkinDir(Context context, int skinId) {
        String prefix = null;
        if (skinId == 1001) {
            prefix = "lords_skin";
        } else if (skinId == 1002) {
            prefix = "kingdoms_skin";
        }
        // For example, skin 1001 resolves to root/1001. Types other than 1001 and 1002 leave
        // prefix null, so extractSkinAsset returns null.
        File skinRoot = new File(CachePaths.getRootDir(), String.valueOf(skinId));
        skinRoot = extractSkinAsset(context, "skin", prefix, skinRoot);
        return skinRoot;
    }

    /**
     * 从assets中找到以fileName开头的皮肤文件并复制到skinDirectory,已存在则直接返回.
     */
    public static File extractSkinAsset(Context context, 
                                            String skinAssetsDirectory, String fileName,
                                            File skinDirectory) {
        File ret = null;
        InputStream is = null;
        if (fileName != null) {
            AssetManager assetManager = context.getAssets();
            try {
                String rootFileName = null;
                // The first listed name that starts with the prefix wins, in the order the listing
                // returns.
                String[] assetsFileNames = assetManager.list(skinAssetsDirectory);
                for (String name : assetsFileNames) {
                    if (name.startsWith(fileName)) {
                        rootFileName = name;
                        break;
                    }
                }
                if (rootFileName != null) {
                    String skinName = rootFileName;
                    // For example, "lords_skin-5.zip" gives index just after '-' and endIndex at
                    // '.', so skinName is "5". A name without '-' gives index 0 and keeps
                    // everything before the extension.
                    int index = skinName.indexOf("-") + 1;
                    int endIndex = skinName.lastIndexOf(".");
                    if (endIndex == -1) {
                        endIndex = skinName.length();
                    }
                    skinName = skinName.substring(index, endIndex);
                    File skinRoot = new File(skinDirectory, skinName);
                    // An existing file is reused without copying again. Otherwise the whole type
                    // directory is emptied first, so only one skin file per type remains.
                    if (!skinRoot.exists()) {
                        FileUtils.clearDir(skinDirectory);
                        FileUtils.createFile(skinRoot, false);
                        try {
                            is = assetManager.open(skinAssetsDirectory + "/" + rootFileName);
                            FileUtils.copyStream(is, skinRoot);
                        } catch (Exception e) {
                            // The partial file is removed so a later call does not reuse it as
                            // complete. The rethrow reaches the outer catch, so ret stays null.
                            skinRoot.delete();
                            throw e;
                        }
                        ret = skinRoot;
                    } else {
                        ret = skinRoot;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the failed copy and the case where no asset
                // matched.
                FileUtils.close(is);
            }
        }
        return ret;
    }

}
