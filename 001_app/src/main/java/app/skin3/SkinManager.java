/*
 * Configures the image loader at start-up and hands out the placeholder and expression icon
 * drawables. Contexts that are SkinViewFactory instances get skinned versions; other contexts get
 * plain resources. Both placeholders are cached in static fields shared by every caller, and a
 * skin change replaces the skinned one and raises isUpdate until the next getPlaceholder call.
 */
package app.skin3;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import app.resources4.AppResourceIds;
import app.resources4.DrawableIds;
import app.skin.callback.SkinViewFactory;
import app.ui.helper.DrawableTinter;

public class SkinManager {
    public static Drawable placeholderDrawable;
    public static Drawable defaultDrawable;
    public static boolean isUpdate;

    public static void init(Application application) {
        // The memory cache size is computed from a 10 MiB (10,485,760 byte) argument, and 200 MiB
        // (209,715,200 bytes) goes to the loader along with the images cache directory.
        int imageMaxSize = ImageShow.calculateMemoryCacheSize(application, 10 * 1024 * 1024);
        ImageShow.getInstance().init(ChatStorageUtil.getImagesCacheDir(), imageMaxSize, 200 * 1024 * 1024);

        // Reload the skinned placeholder whenever the skin changes
        app.skin.core.SkinManager.getInstance().addSkinChangeListener(() -> {
            isUpdate = true;
            placeholderDrawable = app.skin.core.SkinManager.getInstance().getDrawable(DrawableIds.skinning_placeholder);
        });

        PlaceholderProvider placeholderProvider = new PlaceholderProvider();
        ImageShow.getInstance().setDrawableProvider(placeholderProvider);
    }

    public static Drawable getPlaceholder(Context context) {
        Drawable drawable;
        if (context instanceof SkinViewFactory) {
            if (placeholderDrawable == null) {
                placeholderDrawable = app.skin.core.SkinManager.getInstance().getDrawable(DrawableIds.skinning_placeholder);
            }
            drawable = placeholderDrawable;
        } else {
            if (defaultDrawable == null) {
                // Loaded from the first non-skinned context, then returned for all later ones.
                defaultDrawable = android.support.v4.content.ContextCompat.getDrawable(context, DrawableIds.skinning_placeholder);
            }
            drawable = defaultDrawable;
        }
        isUpdate = false;
        return drawable;
    }

    public static Drawable getExpressionIcon(Context context) {
        if (context instanceof SkinViewFactory) {
            // Tinted with colour c8 on each call; unlike the placeholder, this result is not
            // cached.
            return app.skin.core.SkinManager.getInstance().getDrawableWithTint(DrawableIds.svg_atom_expression, AppResourceIds.c8);
        } else {
            return DrawableTinter.getTintedDrawable(context, DrawableIds.svg_atom_expression, AppResourceIds.c8);
        }
    }
}
