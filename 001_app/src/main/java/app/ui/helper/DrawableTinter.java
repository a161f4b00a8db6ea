/*
 * Static helpers that tint drawables and ImageView images, and set view backgrounds. Every tinting
 * path ends in tintDrawable or tintDrawableWithColor. These wrap the drawable for tinting (by
 * reflection on API 23, through DrawableCompat elsewhere), then apply an optional tint mode and
 * the tint. The ImageView helpers first mutate the view's current image, tint it, then set the
 * returned drawable back on the view. The setTinted* methods load an image resource first, so the
 * tint always acts on the new image. The methods after the last section comment only forward to
 * the ones above under other names.
 */
package app.ui.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;

import app.skin.callback.SkinViewFactory;
import app.resources4.DrawableIds;
import app.skin.SkinUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DrawableTinter {

    /**
     * Gives the view the default item selector as its background; a null view does nothing. If the
     * view's context implements SkinViewFactory, the background is set through SkinUtils on the
     * view returned by skinView. Any other context loads the selector with ContextCompat and sets
     * it directly.
     */
    public static void applySkinDefaultSelector(View view) {
        if (view == null) return;
        if (view.getContext() instanceof SkinViewFactory) {
            SkinUtils.setBackgroundSkinOpt(SkinUtils.skinView(view, (SkinViewFactory) view.getContext()), DrawableIds.skinning_default_item_selector, true);
        } else {
            setBackgroundCompat(view, ContextCompat.getDrawable(view.getContext(), DrawableIds.skinning_default_item_selector));
        }

    }

    /**
     * 对drawable进行颜色渲染.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode tintMode) {
        // Android 6.0 上通过反射调用 DrawableCompatLollipop.wrapForTinting 包装
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

            Method method = null;
            Drawable wrapDrawable = null;
            try {
                method = Class.forName("android.support.v4.graphics.drawable.DrawableCompatLollipop").getMethod("wrapForTinting", Drawable.class);
                wrapDrawable = (Drawable) method.invoke(null, drawable);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // wrapDrawable stays null when any reflective step fails or wrapForTinting returns
            // null. Failures are only printed, and the original unwrapped drawable goes on to be
            // tinted.
            if (wrapDrawable != null) {
                drawable = wrapDrawable;
            }

        } else {
            // DrawableCompat.wrap may return a different object than it was given, so the result
            // replaces drawable and callers must use the returned value.
            drawable = DrawableCompat.wrap(drawable);
        }
        // A null mode leaves the drawable's tint mode as it is. The ImageView helpers and
        // getTintedDrawable always pass null.
        if (tintMode != null) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
        // A tint list lets the color follow the drawable's state, such as pressed or selected,
        // unlike the single color set by tintDrawableWithColor.
        DrawableCompat.setTintList(drawable, colorStateList);

        return drawable;
    }

    /**
     * 根据颜色值对drawable进行染色.
     */
    public static Drawable tintDrawableWithColor(Drawable drawable, int color, PorterDuff.Mode tintMode) {
        // Android 6.0 上通过反射调用 DrawableCompatLollipop.wrapForTinting 包装
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

            // Same wrapping as tintDrawable; only the final call differs, giving one color to
            // every state.
            Method method = null;
            Drawable wrapDrawable = null;
            try {
                method = Class.forName("android.support.v4.graphics.drawable.DrawableCompatLollipop").getMethod("wrapForTinting", Drawable.class);
                wrapDrawable = (Drawable) method.invoke(null, drawable);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (wrapDrawable != null) {
                drawable = wrapDrawable;
            }

        } else {
            drawable = DrawableCompat.wrap(drawable);
        }
        if (tintMode != null) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 根据资源对drawable进行染色.
     */
    public static void tintImageViewWithResColor(View view, int color) {
        // Does nothing unless the view is a non-null ImageView that already holds a drawable.
        if (view == null || !(view instanceof ImageView))
            return;
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable = drawable.mutate();
        // color is a color resource id here and is resolved to a color value before tinting;
        // tintImageViewWithColor takes the value itself.
        drawable = tintDrawableWithColor(drawable, view.getContext().getResources()
                .getColor(color), null);
        // The returned drawable must be set back because wrapping may have produced a new object.
        imageView.setImageDrawable(drawable);
    }

    /**
     * 根据颜色值对drawable进行染色.
     */
    public static void tintImageViewWithColor(View view, int color) {
        if (view == null || !(view instanceof ImageView))
            return;
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;
        drawable = drawable.mutate();
        drawable = tintDrawableWithColor(drawable, color, null);
        imageView.setImageDrawable(drawable);
    }

    /**
     * 根据colorStateList对drawable进行染色.
     */
    public static void tintImageViewWithColorState(View view, int color) {
        if (view == null || !(view instanceof ImageView))
            return;
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;
        drawable = drawable.mutate();
        // The int parameter is a color-state-list resource id resolved by AppCompatResources, so
        // the image's tint changes with the view's state.
        drawable = tintDrawable(drawable, AppCompatResources.getColorStateList(view.getContext(), color), null);
        imageView.setImageDrawable(drawable);
    }

    /**
     * 获取渲染过的drawable.
     */
    public static Drawable getTintedDrawable(Context context, int imgRes, int color) {
        // Returns null when the resource yields no drawable. Otherwise the mutated drawable is
        // tinted with the color resource, so other users of the same image keep their look.
        Drawable drawable = AppCompatResources.getDrawable(context, imgRes);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable = tintDrawableWithColor(drawable, context.getResources()
                .getColor(color), null);
        return drawable;
    }

    /**
     * 对ImageView设置默认图片,并且使用颜色资源id对图片进行染色.
     */
    public static void setTintedImageResource(View view, int imgRes, int color) {
        if (view == null || !(view instanceof ImageView)) return;
        ImageView imageView = (ImageView) view;
        // The image is set before tinting because tintImageViewWithResColor reads whatever
        // drawable the view currently holds.
        imageView.setImageResource(imgRes);
        tintImageViewWithResColor(view, color);
    }

    /**
     * 对ImageView设置默认图片,并且使用颜色值对图片进行染色.
     */
    public static void setTintedImageResourceColor(View view, int imgRes, int color) {
        if (view == null || !(view instanceof ImageView)) return;
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(imgRes);
        tintImageViewWithColor(view, color);
    }

    /**
     * 对ImageView设置默认图片,并且使用ColorState对图片进行染色.
     */
    public static void setTintedImageResourceState(View view, int imgRes, int color) {
        if (view == null || !(view instanceof ImageView)) return;
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(imgRes);
        tintImageViewWithColorState(view, color);
    }


    /**
     * setBackgroundCompat.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {

        // setBackground exists from API 16 (JELLY_BEAN); older versions use the deprecated
        // setBackgroundDrawable, hence the warning suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    // The names some callers use for the calls above.

    public static void applyItemBackground(View view) {
        applySkinDefaultSelector(view);
    }

    public static void applySvgSkin(View view) {
        applySkinDefaultSelector(view);
    }

    public static void applySvg(View view) {
        applySkinDefaultSelector(view);
    }

    public static void applyTo(View view) {
        applySkinDefaultSelector(view);
    }

    public static void applyStyle(View view) {
        applySkinDefaultSelector(view);
    }

    public static void applySkinning(View view) {
        applySkinDefaultSelector(view);
    }

    /**
     * Overload of tintDrawable that takes one color value instead of a ColorStateList; the
     * caller's tintMode is passed on unchanged.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, PorterDuff.Mode tintMode) {
        return tintDrawableWithColor(drawable, color, tintMode);
    }

    public static void setTint(View view, int color) {
        tintImageViewWithColor(view, color);
    }

    /**
     * colorRes is a color resource id, not a color value.
     */
    public static Drawable loadDrawable(Context context, int imgRes, int colorRes) {
        return getTintedDrawable(context, imgRes, colorRes);
    }

    public static void setSvgImageColorRes(View view, int imgRes, int colorRes) {
        setTintedImageResource(view, imgRes, colorRes);
    }

    public static void tintSvg(View view, int imgRes, int colorRes) {
        setTintedImageResource(view, imgRes, colorRes);
    }

    public static void loadSvg(View view, int imgRes, int colorRes) {
        setTintedImageResource(view, imgRes, colorRes);
    }

    /**
     * Unlike setSvgImageColorRes, color here is a color value, not a resource id.
     */
    public static void setSvgImage(View view, int imgRes, int color) {
        setTintedImageResourceColor(view, imgRes, color);
    }

    public static void setSvg(View view, int imgRes, int color) {
        setTintedImageResourceColor(view, imgRes, color);
    }

    public static void setBackground(View view, Drawable background) {
        setBackgroundCompat(view, background);
    }

    public static void setViewBackground(View view, Drawable background) {
        setBackgroundCompat(view, background);
    }
}
