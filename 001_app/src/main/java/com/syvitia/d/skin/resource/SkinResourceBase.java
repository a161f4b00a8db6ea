/*
 * Holds the default and skin Resources and answers lookups by name: an app resource id is turned
 * into its entry name and looked up in the skin package, and the default resource is used when the
 * skin lacks it. loadSkin builds the skin Resources from an APK path on a background thread; back
 * on the main thread it swaps them in and reports through onSkinLoaded and the listener. init must
 * be called first, because the lookups read defaultResources.
 */
package com.syvitia.d.skin.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.listener.SkinLoadListener;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 皮肤基础管理器
 */
public class SkinResourceBase
        implements SkinResourceAccess {

    protected Context mContext;
    /**
     * This holds the skin Resources while a skin is loaded, defaultResources after
     * changeSkinToDefault, and null after a failed load.
     */
    Resources mResources;
    Resources defaultResources;
    boolean useDefault = true;

    @Override
    public final boolean isSkinApplied() {
        // Returns true only after a successful load that has not since been undone by
        // changeSkinToDefault or a failed load.
        return !useDefault && mResources != defaultResources;
    }

    public final void init(Context context) {
        mContext = context.getApplicationContext();
        mResources = mContext.getResources();
        defaultResources = mResources;
    }
    
    public final void loadSkin(final String skinPath, final SkinLoadListener listener, final Object... vars) {
        new AsyncTask<Void, Void, Resources>() {
            String loadedPackageName;

            @Override
            protected Resources doInBackground(Void... params) {
                Resources resources = null;

                try {
                    String path = skinPath;
                    File file = new File(path);
                    // A missing file yields null, which onPostExecute reports as a failure.
                    if (!file.exists()) {
                        return null;
                    }
                    PackageManager mPm = mContext.getPackageManager();
                    PackageInfo mInfo = mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    // getPackageArchiveInfo returns null for a file that is not a readable APK;
                    // the resulting NullPointerException is caught below, so that case also yields
                    // null.
                    loadedPackageName = mInfo.packageName;
                    // 反射构造 AssetManager
                    AssetManager assetManager = AssetManager.class.newInstance();
                    // addAssetPath is not public API, so it is called reflectively to point the
                    // new AssetManager at the skin APK.
                    Method addAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
                    addAssetPathMethod.invoke(assetManager, path);
                    // 根据当前的分辨率，创建 Resources
                    Resources superRes = mContext.getResources();
                    // Reusing the app's display metrics and configuration makes skin resources
                    // resolve for the same density and locale.
                    resources = new Resources(assetManager, superRes.getDisplayMetrics(),
                            superRes.getConfiguration());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return resources;
            }

            @Override
            protected final void onPreExecute() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            protected final void onPostExecute(Resources result) {
                // This runs on the main thread; mResources takes the result even when it is null,
                // so lookups fall back to the defaults after a failure.
                mResources = result;
                if (result != null) {
                    // The package name and flag are set before onSkinLoaded and onSuccess run, so
                    // listeners that read resources already see the new skin.
                    skinPackageName = loadedPackageName;
                    useDefault = false;
                    onSkinLoaded(skinPath, true, vars);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    onSkinLoaded(skinPath, false, vars);
                    useDefault = true;
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }
        }.execute();
    }

    /**
     * Hook for subclasses, called on the main thread with the vars given to loadSkin; SkinManager
     * uses it to record the path.
     */
    protected void onSkinLoaded(String skinPath, boolean loadSuccess, Object[] args) {
    }

    String skinPackageName;


    @Override
    public final int getColor(int resId) {
        if (resId == 0) {
            return 0;
        }
        if (mResources != null && !useDefault) {
            // The lookup goes by entry name: if the app id names a color "title_text", the skin
            // package's color of that name is used.
            String resName = defaultResources.getResourceEntryName(resId);
            try {
                int trueResId = mResources.getIdentifier(resName, "color", skinPackageName);
                // If the skin has no such color, getIdentifier gives 0 and getColor(0) throws
                // NotFoundException, which falls through to the default color.
                return mResources.getColor(trueResId);
            } catch (Resources.NotFoundException e) {
            }
        }
        return defaultResources.getColor(resId);
    }

    @Override
    public final Drawable getDrawable(int resId) {
        if (resId == 0) {
            return null;
        }

        if (mResources != null && !useDefault) {
            String resName = defaultResources.getResourceEntryName(resId);
            try {
                int trueResId = mResources.getIdentifier(resName, "drawable", skinPackageName);
                if (trueResId != 0) {
                    // The one-argument getDrawable is deprecated from API 22 (LOLLIPOP_MR1); the
                    // two-argument form takes a theme, which is passed as null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        return mResources.getDrawable(trueResId);
                    } else {
                        return mResources.getDrawable(trueResId, null);
                    }
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return defaultResources.getDrawable(resId);
    }

    @Override
    public final ColorStateList getColorStateList(int resId) {
        return resolveColorStateList(resId, null);
    }

    private ColorStateList resolveColorStateList(int resId, Resources.Theme theme) {
        if (resId == 0) {
            return null;
        }
        boolean useSkin = mResources != null && !useDefault;
        String resName = defaultResources.getResourceEntryName(resId);

        ColorStateList colorList;

        try {
            if (useSkin) {
                int skinId = mResources.getIdentifier(resName, "color", skinPackageName);
                // A skin without a color of this name falls back to the default state list.
                if (skinId == 0) {
                    colorList = defaultResources.getColorStateList(resId);
                } else {
                    colorList = mResources.getColorStateList(skinId);
                }
            } else {
                colorList = defaultResources.getColorStateList(resId);
            }
        } catch (Resources.NotFoundException e) {
            // If loading the state list fails, the default color is wrapped as a single-state
            // list; if the default color is missing as well, its NotFoundException propagates to
            // the caller.
            return ColorStateList.valueOf(defaultResources.getColor(resId));
        }

        return colorList;
    }

    @Override
    public final int getDimensionPixelSize(int resId) {
        if (resId == 0) {
            return 0;
        }
        if (mResources != null && !useDefault) {
            String resName = defaultResources.getResourceEntryName(resId);
            try {
                int trueResId = mResources.getIdentifier(resName, "dimen", skinPackageName);
                // Zero means the skin defines no dimen of this name, so the default dimension is
                // returned.
                if (trueResId != 0) {
                    return mResources.getDimensionPixelSize(trueResId);
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return defaultResources.getDimensionPixelSize(resId);
    }

    @Override
    public final boolean getBoolean(int resId) {
        // Bool resources use the same name mapping, and a missing skin value falls back to the
        // default.
        if (mResources != null && !useDefault) {
            String resName = defaultResources.getResourceEntryName(resId);
            try {
                int trueResId = mResources.getIdentifier(resName, "bool", skinPackageName);
                if (trueResId != 0) {
                    return mResources.getBoolean(trueResId);
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return defaultResources.getBoolean(resId);
    }

}
