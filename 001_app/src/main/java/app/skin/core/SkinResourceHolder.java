/*
 * Resolves resources against an optional skin package. Each getter maps the app resource id to its
 * entry name, looks that name up with the same type in the skin's Resources and package, and falls
 * back to the app's own value when the skin is off or lacks it. skinResources holds the app's
 * Resources and mResources the active ones. init must run first, because every getter returns a
 * default while skinResources is null. loadSkinInBackground starts a SkinLoadTask, which later
 * sets the package name, default flag and active Resources.
 */
package app.skin.core;

import com.syvitia.android.pelvobex.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;

import app.skin.callback.SkinLoadCallback;

public class SkinResourceHolder implements SkinResources {

	/**
	 * Package searched by getIdentifier in mResources; set when a load succeeds.
	 */
	public String skinPackage;
	public Context mContext;

	/**
	 * skinResources is the app's Resources set by init; mResources is the active set, equal to
	 * skinResources by default or to the loaded skin's Resources.
	 */
	public Resources skinResources;
	public Resources mResources;

	// 当前是否用的是皮肤一开始的资源
	public boolean useDefaultSkin = true;

	/**
	 * Example: the id for bool/x is looked up as bool "x" in skinPackage. A skin id of 0 or a
	 * NotFoundException falls back to the app value, and resId 0 gives false.
	 */
	public boolean getBoolean(int resId) {
		if (resId != 0 && skinResources != null) {
			if (mResources != null && !useDefaultSkin) {
				String name = skinResources.getResourceEntryName(resId);

				try {
					int skinId = mResources.getIdentifier(name, "bool", skinPackage);
					if (skinId != 0) {
						return mResources.getBoolean(skinId);
					}
				} catch (Resources.NotFoundException e) {
					// means to not changed skin value
				}
			}

			return skinResources.getBoolean(resId);
		}

		return false;
	}

	@Override
	public int getDimensionPixelSize(int resId) {
		int value = 0;
		if (resId != 0 && skinResources != null) {

			if (mResources != null && !useDefaultSkin) {
				String name = skinResources.getResourceEntryName(resId);
				try {
					int skinId = mResources.getIdentifier(name, "dimen", skinPackage);
					if (skinId != 0) {
						return mResources.getDimensionPixelSize(skinId);
					}
				} catch (Resources.NotFoundException e) {
					// means to not changed skin value
				}
			}

			value = skinResources.getDimensionPixelSize(resId);
		}

		return value;
	}

	@Override
	public int getColor(int resId) {
		if (resId != 0 && skinResources != null) {

			// A skin id of 0 is not checked here; getColor(0) throws NotFoundException, which the
			// catch turns into the app value.
			if (mResources != null && !useDefaultSkin) {
				String name = skinResources.getResourceEntryName(resId);
				try {
					int skinId = mResources.getIdentifier(name, "color", skinPackage);
					return mResources.getColor(skinId);
				} catch (Resources.NotFoundException e) {
				}
			}

			return skinResources.getColor(resId);
		}

		return 0;
	}

	@Override
	public ColorStateList getColorStateList(int resId) {
		return resolveColorStateList(resId, null);
	}


	/**
	 * Prefers the skin's color of the same name when a skin is active. When the entry cannot load
	 * as a state list (NotFoundException), it builds a single-color list from the app's color
	 * value.
	 */
	public ColorStateList resolveColorStateList(int resId, Resources.Theme theme) {
		if (resId != 0 && skinResources != null) {
			ColorStateList csl;
			boolean copy = mResources != null && !useDefaultSkin;

			String resName = skinResources.getResourceEntryName(resId);
			try {
				if (copy) {
					int skinId = mResources.getIdentifier(resName, "color", skinPackage);
					if (skinId != 0) {
						csl = mResources.getColorStateList(skinId);
					} else {
						csl = skinResources.getColorStateList(resId);
					}
				} else {
					csl = skinResources.getColorStateList(resId);
				}
			} catch (Resources.NotFoundException e) {
				csl = ColorStateList.valueOf(skinResources.getColor(resId));
			}

			return csl;
		}

		return null;
	}

	@Override
	public boolean isSkinApplied() {
		// Both conditions must hold: the default flag is off and the active Resources differ from
		// the app's. resetToDefault makes both false.
		return !useDefaultSkin && mResources != skinResources;
	}


	/**
	 * Uses the theme-taking getDrawable from LOLLIPOP_MR1 up, with a null theme, and the older
	 * call below that. A NotFoundException gets a second try as a VectorDrawableCompat, which
	 * returns null if it cannot parse the resource.
	 */
	public final Drawable loadDrawable(Resources resources, int resId) {
		Drawable result;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				result = resources.getDrawable(resId, null);
			} else {
				result = resources.getDrawable(resId);
			}
		} catch (Resources.NotFoundException e) {
			result = VectorDrawableCompat.create(resources, resId, null);
		}

		return result;
	}

	/**
	 * A skin drawable that is missing or loads as null falls back to the app's drawable.
	 */
	@Override
	public Drawable getDrawable(int resId) {
		if (resId != 0 && skinResources != null) {
			if (mResources != null && !useDefaultSkin) {

				String name = skinResources.getResourceEntryName(resId);
				try {
					int skinId = mResources.getIdentifier(name, "drawable", skinPackage);
					if (skinId != 0) {
						final Drawable d = loadDrawable(mResources, skinId);
						if (d != null) {
							return d;
						}
					}
				} catch (Resources.NotFoundException e) {
				}
			}

			return loadDrawable(skinResources, resId);
		}
		return null;
	}

	/**
	 * Restore to the default theme
	 */
	public void resetToDefault() {
		useDefaultSkin = true;
		mResources = skinResources;
	}

	/**
	 * Keeps the application context rather than the caller's, and makes the app Resources both the
	 * base and the active set.
	 */
	public void init(Context context) {
		this.mContext = context.getApplicationContext();
		skinResources = this.mContext.getResources();
		mResources = skinResources;
	}

	public void setUseDefaultSkin(boolean defaultResources) {
		useDefaultSkin = defaultResources;
	}

	/**
	 * @param resources Set active resources when load finished
	 */
	public void setActiveResources(Resources resources) {
		mResources = resources;
	}

	public void setSkinPackageName(String skinPackageName) {
		skinPackage = skinPackageName;
	}

	/**
	 * load skin in background
	 *
	 * @param callback callback
	 */
	public void loadSkinInBackground(String skinPkgPath, SkinLoadCallback callback, Object... args) {
		// args reach onSkinLoadFinished unchanged; AsyncTask.execute must be called on the main
		// thread.
		SkinLoadTask task = new SkinLoadTask(this, callback, skinPkgPath, args);
		task.execute();
	}

	/**
	 * SkinLoadTask calls this after swapping Resources; SkinManager overrides it.
	 */
	public void  onSkinLoadFinished(String skinPackageName, boolean success, Object[] args) {
		throw null;
	}

	/**
	 * Dark while the app runs in night mode.
	 */
	@Override
	public boolean isDark() {
		if (mContext == null) {
			return false;
		}
		// Masks uiMode down to its night bits; UI_MODE_NIGHT_UNDEFINED counts as not dark.
		int night = mContext.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
		return night == android.content.res.Configuration.UI_MODE_NIGHT_YES;
	}
}
