/*
 * Process-wide skin service: a lazily created singleton SkinResourceHolder that installs the skin
 * inflater factory, starts asynchronous skin loads, records the chosen skin through SkinConfig,
 * and tells observers and listeners when the skin changes. injectInflater clears LayoutInflater's
 * private mFactorySet flag by reflection so a factory can be set again, then installs a
 * SkinViewRegistry bound to this instance. loadSkinAsync either resets to the built-in skin or
 * passes a skin path to loadSkinInBackground, whose task later calls onSkinLoadFinished here. The
 * tint helpers wrap drawables and apply a ColorStateList resolved from the active skin.
 */
package app.skin.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.LayoutInflaterCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

import app.skin.callback.SkinChangeListener;
import app.skin.callback.SkinLoadCallback;
import app.skin.callback.SkinObservable;
import newskin.config.SkinConfig;
import com.syvitia.skinlib.core.theme.SkinObserver;

public class SkinManager extends SkinResourceHolder implements SkinObservable, SkinResourcesProvider  {

    /**
     * Double-checked locking singleton; volatile so other threads see a fully built instance.
     */
    public static volatile SkinManager instance;
	/**
	 * Reflective handle to LayoutInflater.mFactorySet, looked up once and then reused.
	 */
	public static volatile Field factorySetField;

	public String currentSkinName;

    /**
     * Null until the first addSkinChangeListener call; notifySkinChanged handles the null case.
     */
    public List<SkinChangeListener> skinChangeListeners;

    /**
     * Returns null if the field lookup or write fails, so the caller gets no delegate. Clearing
     * mFactorySet avoids the exception LayoutInflater throws when a factory is set twice. A
     * failure in setFactory is only printed, and the delegate is still returned.
     */
    public static SkinLayoutInflaterDelegate injectInflater(LayoutInflater layoutInflater) {
		SkinLayoutInflaterDelegate delegate;
		try {
			if(factorySetField == null) {
				factorySetField = LayoutInflater.class.getDeclaredField("mFactorySet");
				factorySetField.setAccessible(true);
			}
			factorySetField.setBoolean(layoutInflater, false);
			delegate = new SkinViewRegistry(layoutInflater.getContext(),layoutInflater);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}

		try {
			delegate.setSkinResources(getInstance());
			LayoutInflaterCompat.setFactory(layoutInflater, delegate);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	    return delegate;
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }

        return instance;
    }


	/**
	 * Wraps the drawable for tinting, then sets the optional mode and the tint list. On API 23 (M)
	 * it calls DrawableCompatLollipop.wrapForTinting by reflection and keeps the original drawable
	 * if that fails; other levels use DrawableCompat.wrap. Callers pass a mutated drawable so the
	 * tint does not spread to other users of the same constant state.
	 */
	public final Drawable tintDrawable(Drawable drawable, ColorStateList colors, PorterDuff.Mode tintMode){
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
			Drawable injected = null;
			try {
				// hook 反射得到的drawable
				injected = (Drawable) Class.forName("android.support.v4.graphics.drawable.DrawableCompatLollipop").getMethod("wrapForTinting", Drawable.class).invoke(null, drawable);
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}

			if (injected !=  null) drawable = injected;
		} else {
			drawable = DrawableCompat.wrap(drawable);
		}

		if (tintMode != null) {
			DrawableCompat.setTintMode(drawable, tintMode);
		}
		DrawableCompat.setTintList(drawable, colors);
		return drawable;
	}

   /**
     * set the background skin for the view
     *
     * @param view the target view
     * @param skinId  the background skin id
     */
    public void setBackgroundSkin(View view, int skinId) {
		if (view == null)
			return;
		// Views without a background are left alone; the existing background is tinted, not
		// replaced.
		Drawable background = view.getBackground();
		if (background == null)
			return;

		background = background.mutate();
		getSkinResources();
		background = tintDrawable(background, getColorStateList(skinId), null);

		// setBackground exists from API 16; older levels use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
    }

	/**
	 * Returns the active skin's drawable, mutated and tinted with tintId's color list, or null
	 * when getDrawable yields none.
	 */
	public Drawable getDrawableWithTint(int drawableId, int tintId){
		Drawable drawable = getDrawable(drawableId);
		if(drawable == null)
			return null;
		SkinResources skinResources = getSkinResources();
		ColorStateList colorStateList = getColorStateList(tintId);

		return tintDrawable(drawable.mutate(), colorStateList, null);

	}


	/**
	 * Does nothing unless the view is an ImageView with a drawable; that drawable is mutated,
	 * tinted and set back.
	 */
	public void applyImageTint(View imageView, int tintId) {
		if (imageView != null && imageView instanceof ImageView) {
			ImageView image = (ImageView) imageView;
			Drawable drawable = image.getDrawable();
			if(drawable == null){
				return;
			}
			SkinResources skinResources = getSkinResources();
			ColorStateList colorStateList = getColorStateList(tintId);

			image.setImageDrawable(tintDrawable(drawable.mutate(), colorStateList, null));
		}
	}

	/**
	 * set the image resource and applyImageTint
	 *
	 * @param imageView the target view
	 * @param imgResId the resId of image resource
	 * @param tintId   the imageview tint res id
	 */
	public void setImageSkin(View imageView, int imgResId, int tintId) {
		if (imageView != null && imageView instanceof ImageView) {
			((ImageView) imageView).setImageResource(imgResId);
			applyImageTint(imageView, tintId);
		}
	}

    /**
     * just like {@link #loadSkinAsync(String, SkinLoadCallback)}, only not set callback
     *
     * @param skinName the skin apk's name
     */
    public void load(String skinName) {
    	loadSkinAsync(skinName , null);
    }

	/**
	 * get the current skin name
	 */
	public String getCurrentSkinName() {
		return currentSkinName;
	}

	/**
	 * notify skin change listener
	 */
	public void notifySkinChanged() {
		// Observers are iterated over a copy, so one may add or remove itself during onSkinInit.
		if (observers != null) {
			for (SkinObserver observer : new LinkedList<SkinObserver>(observers)) {
				observer.onSkinInit();
			}
		}
		if (skinChangeListeners == null) {
			return;
		}
		for (SkinChangeListener skinChangeListener : skinChangeListeners) {
			skinChangeListener.onSkinChanged();
		}

		System.gc();
	}

    /**
     * For the built-in skin name nothing loads: an active package skin is reset and saved,
     * otherwise the call does nothing and the callback is never called. Other names are mapped to
     * a file path by SkinConfig and loaded in the background.
     */
    public void loadSkinAsync(final String skinName, final SkinLoadCallback callback) {
		if(SkinConfig.isDefaultSkin(mContext, skinName)) {
			if(isSkinApplied()) {
				saveAndApplySkin(skinName);
			}
			return;
		}

		String skinPkgPath = SkinConfig.getSkinPath(mContext, skinName);
		loadSkinAsyncWithType(skinName, skinPkgPath, callback);
    }

	public void loadSkinAsyncWithType(String skinName, String skinPkgPath, SkinLoadCallback callback) {
		loadSkinInBackground(skinPkgPath, callback, skinName);
	}

	/**
	 * args[0] must be the skin name String, since loadSkinAsyncWithType passes it as the only
	 * vararg. Both outcomes save the path and set currentSkinName to it, which getSkinPath
	 * returns. Listeners are told only when the flag is true, which SkinLoadTask passes only after
	 * Resources loaded.
	 */
	@Override
	public void onSkinLoadFinished(String skinPackageName, boolean isBuiltInSkin, Object[] args) {

		String skinName = (String) args[0];
		//保存配置，包括了自定义皮肤和内置皮肤
		SkinConfig.saveSkinPath(mContext, skinName, skinPackageName);
		currentSkinName = skinPackageName;

		if (isBuiltInSkin){
			notifySkinChanged();
		}
	}

	/**
	 * Switches back to the app's own Resources, saves the constant "app_skin_default" as the path,
	 * and notifies observers and listeners.
	 */
	public void saveAndApplySkin(String skinName) {
		resetToDefault();
		//保存配置，包括了自定义皮肤和内置皮肤
		SkinConfig.saveSkinPath(mContext, skinName, "app_skin_default");
        notifySkinChanged();
	}

    /**
     * A listener that is already registered, by equals, is not added twice.
     */
    public void addSkinChangeListener(SkinChangeListener listener) {
        if (skinChangeListeners == null) {
            skinChangeListeners = new LinkedList<SkinChangeListener>();
        }
        if (!skinChangeListeners.contains(listener)) {
            skinChangeListeners.add(listener);
        }
    }

	/**
     * remove the SkinChangeListener
     *
     * @param listener the listener to remove
     */
    public void removeSkinChangeListener(SkinChangeListener listener) {
        if (skinChangeListeners == null) {
            return;
        }

		skinChangeListeners.remove(listener);
    }

	@Override
	public SkinResources getSkinResources() {
		return this;
	}

	/** Path of the loaded skin package; null while the built-in skin is used. */
	public String getSkinPath() {
		return isSkinApplied() ? currentSkinName : null;
	}

	/** False while the system runs in night mode (the dark theme), else true. */
	public boolean isLightTheme() {
		if (mContext == null) {
			return true;
		}
		int night = mContext.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
		return night != android.content.res.Configuration.UI_MODE_NIGHT_YES;
	}

	/**
	 * Screens that follow the skin (BaseActivity adds itself while it lives); notifySkinChanged
	 * tells each of them.
	 */
	public List<SkinObserver> observers;

	/**
	 * Returns the same singleton as getInstance, typed as SkinResources.
	 */
	public static SkinResources getDefault() {
		return getInstance();
	}

	/**
	 * Reads the flag alone; unlike isSkinApplied, it does not compare the Resources objects.
	 */
	public boolean isDefaultSkin() {
		return useDefaultSkin;
	}
}
