package core.lib.theme.base.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;

/**
 * The skinned colours and images under the names their callers use: every call goes to the app's
 * SkinManager, which reads the resource from the current skin package.
 */
public final class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    private static SkinManager skin() {
        return SkinManager.getInstance();
    }

    public int getColor(int colorId) {
        return skin().getColor(colorId);
    }

    public Drawable getDrawable(int drawableId) {
        return skin().getDrawable(drawableId);
    }

    /** The drawable tinted with the skin's colour (state list) tintId. */
    public Drawable getTintedDrawable(int drawableId, int tintId) {
        return skin().getDrawableWithTint(drawableId, tintId);
    }

    public Drawable getSvgDrawable(int drawableId, int tintId) {
        return getTintedDrawable(drawableId, tintId);
    }

    public Drawable getSkinDrawable(int drawableId, int tintId) {
        return getTintedDrawable(drawableId, tintId);
    }

    /** The resource id to set on a view: the skin's resources are looked up by the same id. */
    public int getSkinResId(int resId) {
        return resId;
    }

    /** Tints the image a view already shows. */
    public void tintView(View view, int tintId) {
        skin().applyImageTint(view, tintId);
    }

    public void setTint(View view, int tintId) {
        tintView(view, tintId);
    }

    public void tintImage(View view, int tintId) {
        tintView(view, tintId);
    }

    /** Sets the image and tints it. */
    public void loadDrawable(View view, int drawableId, int tintId) {
        skin().setImageSkin(view, drawableId, tintId);
    }

    public void loadTintedSvg(View view, int drawableId, int tintId) {
        loadDrawable(view, drawableId, tintId);
    }

    public void setSvgImage(View view, int drawableId, int tintId) {
        loadDrawable(view, drawableId, tintId);
    }

    public void addListener(SkinChangeListener listener) {
        skin().addSkinChangeListener(listener);
    }

    public void addOnSkinChangedListener(SkinChangeListener listener) {
        addListener(listener);
    }
}
