/*
 * Decides which skin file to load, tracks per-user skin choices and offers helpers that attach
 * skin attributes to views. Each skin has a folder under the chat storage skin dir. Store skins
 * are copied from the assets folder skin into a file named by their version; other skins use a
 * file named 2. Switching a skin ends in applySkinInternal, which saves the outgoing id as
 * previous before SkinManager loads the new file. Most stored values are keyed by the current user
 * name.
 */
package app.skin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.util.FileUtils;
import app.skin.callback.SkinLoadCallback;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinResources;
import app.resources4.AttrIds;
import com.syvitia.android.fenbevo.ui.widget.span.ColorClickableSpan;
import newskin.attr.SkinItem;
import newskin.config.SkinConfig;
import app.skin.core.SkinManager;
import com.syvitia.util3.PreferenceUtil;
import app.ui.dialog.DialogFactory;

import java.io.File;
import java.io.InputStream;

public class SkinUtils {
    /**
     * Sets the current user's pending game id to 0, the value getPendingGameId treats as none. An
     * empty user name leaves it untouched.
     */
    public static void clearPendingGameId(Context context) {
        try {
            String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                PreferenceUtil.putLong(context, "skin_pending_game_id_" + userName, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the per-user pending game id. An empty user name or any exception gives 0.
     */
    public static long getPendingGameId(Context context) {
        try {
            String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                return PreferenceUtil.getLong(context, "skin_pending_game_id_" + userName, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Per-user union name stored beside the pending game id. It is null when unset, when the user
     * name is empty or on error.
     */
    public static String getPendingUnionName(Context context) {
        try {
            String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                return PreferenceUtil.getString(context, "skin_pending_union_name_" + userName, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when it switched to skin 1000001. Nothing happens on API 28 or lower, or
     * when the stored night setting is 2 or 3. Under system dark mode the switch happens when the
     * current skin id is not 1000001 or no skin name is set. Otherwise, with applyPrevious set, a
     * current skin of 1000001 gives way to the saved previous skin.
     */
    public static boolean tryEnableNightMode(Context context, boolean applyPrevious) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return false;
        }
        int storedMode = getNightModeSetting();
        if (storedMode == 3 || storedMode == 2) {
            return false;
        }
        boolean darkMode = isDarkMode(context);
        if (darkMode) {
            // switch to the dark skin while the system is in night mode
            if (!isDefaultSkin(context) || TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkinName())) {
                applySkin(context, 1000001);

                // The first-show flag is written and committed before the delayed dialog, so the
                // tip is offered only once for this key. The dialog is posted 600 ms later on the
                // UI thread.
                if (!MingleConfig.getInstance().getBoolean("key_skin_night_first_show", false)) {
                    MingleConfig.getInstance().putBoolean2("key_skin_night_first_show", true);
                    MingleConfig.getInstance().commitChanges();
                    Task.delay(600L).continueWith(task -> {
                        DialogFactory.createMessageResSingleButtonDialog(context, R.string.my_darkmode_txt_enabletips, R.string.btn_ok, null).show();
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                }
                return true;
            }
        } else {
            if (applyPrevious && isDefaultSkin(context)) {
                applyPreviousSkin(context);
            }
        }
        return false;
    }

    /**
     * Masks the night bits of uiMode, so both NIGHT_UNDEFINED and NIGHT_NO count as light.
     */
    public static boolean isDarkMode(Context context) {
        int uiModeManager = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return uiModeManager == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * A game without a mapped skin gives -1 and is skipped without calling the callback.
     * Exceptions are printed and swallowed.
     */
    public static void applySkinForGame(Context context, long gameId, SkinLoadCallback skinLoadCallback) {
        try {
            int skinId = getSkinId(gameId);
            if (skinId != -1) {
                applySkinInternal(context, skinId, skinLoadCallback, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-user, per-game flag key: user u1 and game 5 give skin_has_auto_switch_u1_5.
     * applySkinInternal sets it true when it starts a load.
     */
    public static String buildAutoSwitchKey(long gameId, String userName) {
        return "skin_has_auto_switch_" + userName + "_" + gameId;
    }

    public static String getAutoSwitchAgentId(long gameId) {
        return SkinTheme.getAutoSwitchAgentId(gameId);
    }

    // get skin id by game id
    public static int getSkinId(long gameId) {
        return SkinTheme.getSkinId(gameId);
    }

    /**
     * The user name is appended with no separator, so user u1 reads key_skin_night_setu1,
     * defaulting to 0.
     */
    public static int getNightModeSetting() {
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        return MingleConfig.getInstance().getInt("key_skin_night_set" + userName, 0);
    }

    public static void saveNightModeSetting(int mode) {
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        MingleConfig.getInstance().putInt2("key_skin_night_set" + userName, mode);
        MingleConfig.getInstance().commitChanges();
    }

    // get current skin id
    public static int getCurrentSkinId(Context context) {
        try {
            // The id is the name of the folder holding the saved skin file: a path ending in 42/3
            // gives 42. No path, or a name that is not a number, gives 1000000.
            String path = getCurrentSkinPath(context);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                String fileName = file.getParentFile().getName();
                return Integer.valueOf(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1000000;
    }

    /**
     * True only for skin 1000001, the id tryEnableNightMode applies.
     */
    public static boolean isDefaultSkin(Context context) {
        return getCurrentSkinId(context) == 1000001;
    }

    /**
     * A stored 0 or 1000001, or nothing stored, yields 1000000, so the previous skin is never
     * 1000001.
     */
    public static int getPreviousSkinId() {
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        int skinId = MingleConfig.getInstance().getInt("skin_previous" + userName, 1000000);
        if (skinId == 1000001 || skinId == 0) {
            skinId = 1000000;
        }
        return skinId;
    }

    public static void savePreviousSkinId(int skinId) {
        MingleConfig config = MingleConfig.getInstance();
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        config.putInt2("skin_previous" + userName, skinId);
        config.commitChanges();
    }

    public static String getSkinName(Context context, int skinId) {
        return SkinTheme.getSkinName(context, skinId);
    }

    /**
     * Forced, so the previous skin reloads even when it is already current.
     */
    public static void applyPreviousSkin(Context context) {
        applySkinInternal(context, getPreviousSkinId(), null, true);
    }

    public static void applySkin(Context context, int skinId) {
        applySkinInternal(context, skinId, null, true);
    }

    /**
     * Id 1000000 is handled apart. It acts only when a skin is applied: it resets SkinManager for
     * the user, saves 1000000 as previous and reports success; otherwise it returns with no
     * callback. Other ids return silently when already current unless force is set. The current id
     * is saved as previous unless it is 1000001, so leaving night mode can restore it.
     */
    public static void applySkinInternal(Context context, int skinId, SkinLoadCallback skinLoadCallback, boolean force) {
        boolean skinLoaded = isSkinLoaded();
        if (skinId == 1000000) {
            if (skinLoaded) {
                String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
                SkinManager.getInstance().saveAndApplySkin(userName);
                savePreviousSkinId(1000000);
                if (skinLoadCallback != null) {
                    skinLoadCallback.onSuccess();
                }
            }
            return;
        }

        int currentSkinId = SkinUtils.getCurrentSkinId(context);
        // check whether to reapply skin
        if (currentSkinId == skinId && currentSkinId != -1 && !force) {
            return;
        }

        if (currentSkinId != 1000001) {
            savePreviousSkinId(currentSkinId);
        }

        File file;
        // A non-empty store prefix marks a skin bundled in assets. getSkinFile never returns null,
        // so only a failed asset extraction reaches onFailure; a downloaded file that is absent
        // still goes to the loader.
        if (!TextUtils.isEmpty(SkinTheme.getStoreSkinPrefix(skinId))) {
            file = getStoreSkinFile(context, skinId);
        } else {
            file = getSkinFile(skinId);
        }

        if (file != null) {
            String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
            SkinManager.getInstance().loadSkinAsyncWithType(userName, file.getAbsolutePath(), skinLoadCallback);
            // The flag is written right after the load is requested, whatever its outcome.
            PreferenceUtil.putBoolean(context,
                    buildAutoSwitchKey(SkinTheme.getGameId(skinId), userName), true);
        } else {
            if (skinLoadCallback != null) {
                skinLoadCallback.onFailure();
            }
        }
    }

    /**
     * Splits the saved path into {folder id, file name}: a path ending in 42/3 gives {42, 3}. With
     * no path the result is null. The array exists before parsing, so a part that is not a number
     * leaves that slot and later ones at 0, for example {42, 0}.
     */
    public static int[] getCurrentSkinIds(Context context) {
        int[] ids = null;
        try {
            String path = getCurrentSkinPath(context);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                String fileName = file.getName();
                File parentFile = file.getParentFile();
                ids = new int[2];
                ids[0] = Integer.valueOf(parentFile.getName());
                ids[1] = Integer.valueOf(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Null for an empty user name, for the saved value app_skin_default, or on any exception, so
     * callers see one form of no skin.
     */
    public static String getCurrentSkinPath(Context context) {
        try {
            String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
            if (TextUtils.isEmpty(userName)) {
                return null;
            }
            String path = SkinConfig.getSkinPath(context, userName);
            if ("app_skin_default".equals(path)) {
                return null;
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloaded skins always use a file named 2 in the skin's folder, for example the folder 42
     * holds 42/2.
     */
    public static File getSkinFile(long skinId) {
        return new File(getSkinDir(skinId), String.valueOf(2));
    }

    public static File getStoreSkinFile(Context context, int skinId) {
        return extractSkinFromAssets(context, "skin", SkinTheme.getStoreSkinPrefix(skinId), getSkinDir(skinId));
    }

    /**
     * Picks the first listed asset in dir whose name starts with prefix. It takes the text between
     * the first '-' and the last '.' as the version and returns target/version. For example
     * ocean-7.skin gives 7, ocean-7 gives 7 and ocean.skin gives 0. It returns null for a null
     * prefix, no match or any failure.
     */
    public static File extractSkinFromAssets(Context context, String dir, String prefix, File target) {
        if (prefix == null) {
            return null;
        }

        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            String[] list = assetManager.list(dir);
            String fileName = null;
            for (String item : list) {
                if (item.startsWith(prefix)) {
                    fileName = item;
                    break;
                }
            }

            if (fileName == null) {
                return null;
            }

            // the version is the part between '-' and the extension
            String version = "0";
            int start = fileName.indexOf("-");
            if (start != -1) {
                int end = fileName.lastIndexOf('.');
                if (end == -1) {
                    end = fileName.length();
                }
                version = fileName.substring(start + 1, end);
            }

            File file = new File(target, version);
            if (!file.exists()) {
                // When that version's file is absent, the whole target folder is removed first,
                // dropping older versions, before the asset is copied in.
                FileUtils.deleteFileOrDir(target, true);
                FileUtils.getValidFile(file);

                inputStream = assetManager.open(dir + "/" + fileName);
                FileUtils.writeStreamToFile(inputStream, file);
            }

            return file;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.close(inputStream);
        }
    }

    public static File getSkinDir(long iSkinId) {
        return new File(ChatStorageUtil.getSkinDir(), String.valueOf(iSkinId));
    }

    /**
     * Loads the saved skin of the current account, or resets to no skin when its file is missing.
     */
    public static void loadCurrentSkin(Context context) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        SkinManager skinManager = SkinManager.getInstance();
        if (accountInfo != null) {
            String userName = accountInfo.getUserName();
            if (SkinUtils.ensureSkinFileExists(context, userName)) {
                skinManager.load(userName);
            } else {
                skinManager.saveAndApplySkin(null);
            }
        } else {
            // No account is handled like a missing skin file.
            skinManager.saveAndApplySkin(null);
        }
    }

    /**
     * True when the saved skin's file can be found. Store skins are re-extracted from assets,
     * which may write the file; a version name that is not numeric is printed but still counts as
     * found. Other skins need the file named 2 in their folder. No saved path, or a folder id of
     * 0, gives false.
     */
    public static boolean ensureSkinFileExists(Context context, String userName) {
        int[] ids = getCurrentSkinIds(context);
        if (ids != null) {
            int currentSkinId = ids[0];
            if (currentSkinId != 0) {
                if (!TextUtils.isEmpty(SkinTheme.getStoreSkinPrefix(currentSkinId))) {
                    File storeSkinFile = SkinUtils.getStoreSkinFile(context, currentSkinId);
                    if (storeSkinFile != null && storeSkinFile.exists()) {
                        try {
                            // point the saved skin path at the bundled file when its version differs
                            if (ids[1] != Integer.valueOf(storeSkinFile.getName()).intValue()) {
                                SkinConfig.saveSkinPath(context, userName, storeSkinFile.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } else if (getSkinFile(currentSkinId).exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    // The views' skin: each view's SkinItem comes from the SkinViewFactory (a skinned activity)
    // that inflated it; the setters below change one attribute of it and apply it at once.

    public static boolean isSkinLoaded() {
        // Reflects SkinManager's applied state; applySkinInternal uses it to decide whether a
        // reset to 1000000 is needed.
        return SkinManager.getInstance().isSkinApplied();
    }

    /** The context as a SkinViewFactory, or null when it is none. */
    public static SkinViewFactory asSkinContext(Context context) {
        return context instanceof SkinViewFactory ? (SkinViewFactory) context : null;
    }

    /** The view's skin item from the factory, made when the view has none yet; null without a factory. */
    public static SkinItem skinView(View view, SkinViewFactory factory) {
        if (view == null || factory == null) {
            return null;
        }
        SkinItem item = factory.findSkinItem(view);
        return item != null ? item : factory.createSkinItem(view, null, false);
    }

    /**
     * Null for a null view, or when the view's context is not a SkinViewFactory.
     */
    public static SkinItem getViewSkin(View view) {
        return view == null ? null : skinView(view, asSkinContext(view.getContext()));
    }

    /** Inflates the stub; the skinned inflater of its context skins what it holds. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inflateStub(ViewStub stub) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) stub.inflate();
    }

    /**
     * Every setter below ignores a null item, so getViewSkin's result can be passed straight in.
     * The Opt forms hand the apply choice to setAttrRef instead of calling update.
     */
    public static void setSrcSkin(SkinItem item, int resId) {
        if (item != null) {
            item.update(android.R.attr.src, resId);
        }
    }

    public static void setSrcSkinOpt(SkinItem item, int resId, boolean apply) {
        if (item != null) {
            item.setAttrRef(android.R.attr.src, resId, apply);
        }
    }

    public static void setBackgroundSkin(SkinItem item, int resId) {
        if (item != null) {
            item.update(android.R.attr.background, resId);
        }
    }

    public static void setBackgroundSkinOpt(SkinItem item, int resId, boolean apply) {
        if (item != null) {
            item.setAttrRef(android.R.attr.background, resId, apply);
        }
    }

    public static void setTextColorSkinOpt(SkinItem item, int colorRes, boolean apply) {
        if (item != null) {
            item.setAttrRef(android.R.attr.textColor, colorRes, apply);
        }
    }

    public static void setTintSkinOpt(SkinItem item, int colorRes, boolean apply) {
        if (item != null) {
            item.setAttrRef(AttrIds.skinImageTint, colorRes, apply);
        }
    }

    public static void setTextColorSkin(SkinItem item, int colorRes) {
        if (item != null) {
            item.update(android.R.attr.textColor, colorRes);
        }
    }

    public static void setTintSkin(SkinItem item, int colorRes) {
        if (item != null) {
            item.update(AttrIds.skinImageTint, colorRes);
        }
    }

    /** The text colour through the view's skin, or straight from the resources without one. */
    public static void setTextColorRes(TextView view, int colorRes) {
        SkinItem item = getViewSkin(view);
        if (item != null) {
            setTextColorSkin(item, colorRes);
        } else {
            view.setTextColor(view.getResources().getColorStateList(colorRes));
        }
    }

    /** Applies the view's skin again, e.g. to the spans of text set after inflation. */
    public static void applySkin(View view) {
        SkinItem item = getViewSkin(view);
        if (item != null) {
            item.apply();
        }
    }

    /**
     * Both text variants reapply the whole skin item, not only text attributes.
     */
    public static void applyTextSkin(View view) {
        applySkin(view);
    }

    public static void applyTextColorSkin(View view) {
        applySkin(view);
    }

    /** Colours the text's clickable spans with the colour value. */
    public static void setSpannedColor(TextView view, int color) {
        // Only Spannable text is touched; plain text does nothing. The view is invalidated because
        // writing a span's field does not redraw it.
        CharSequence text = view == null ? null : view.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            for (ColorClickableSpan span : spannable.getSpans(0, spannable.length(), ColorClickableSpan.class)) {
                span.mColor = color;
            }
            view.invalidate();
        }
    }

    /** Colours the text's clickable spans with the skin's colour colorRes. */
    public static void applyTextSpanSkin(TextView view, int colorRes, SkinResources resources) {
        // Resolves the colour once from the given resources and writes it into the spans. Null
        // resources change nothing.
        if (resources != null) {
            setSpannedColor(view, resources.getColor(colorRes));
        }
    }

    /** Gives the text's links the colour colorRes through the view's skin item. */
    public static void applyTextSpanSkin(TextView view, int colorRes, SkinViewFactory factory) {
        // Records the link colour on the skin item instead, which needs a factory to find or
        // create that item.
        SkinItem item = skinView(view, factory);
        if (item != null) {
            item.update(AttrIds.skinTextLinkColor, colorRes);
        }
    }

    // The night mode under the names the settings screens use.

    public static boolean isNightSkin(Context context) {
        // Both names read the system night flag, not which skin is applied.
        return isDarkMode(context);
    }

    public static boolean isNightMode(Context context) {
        return isDarkMode(context);
    }

    /**
     * Same stored per-user value as getNightModeSetting; tryEnableNightMode skips its work on 2 or
     * 3.
     */
    public static int getDarkModeOption() {
        return getNightModeSetting();
    }

    public static void setDarkModeOption(int mode) {
        saveNightModeSetting(mode);
    }

    public static void applyNightSkin(Context context, int skinId) {
        // Goes through applySkin, so the load is forced like every Context applySkin call.
        applySkin(context, skinId);
    }

    /** Back to the built-in skin (id 1000000). */
    public static void restoreDefaultSkin(Context context) {
        applySkin(context, 1000000);
    }

    public static void resetSkin(Context context) {
        restoreDefaultSkin(context);
    }
}
