package common.appres.ui.skin;

import app.skin.core.SkinManager;
import common.framework.theme.skin.item.LikeIndicator;

/**
 * Puts colours and images on skin bindings. With skinned true the resource is read from the
 * current skin (and painted again on a skin change), else from the app's own resources. A null
 * binding is ignored.
 */
public class LikeHelper {

    /** True while a skin package is applied. */
    public static boolean isSkinning() {
        return SkinManager.getInstance().isSkinApplied();
    }

    public static void applyTintColor(LikeIndicator indicator, int colorRes, boolean skinned) {
        if (indicator != null) {
            indicator.setTint(colorRes, skinned);
        }
    }

    public static void applyTint(LikeIndicator indicator, int colorRes) {
        applyTintColor(indicator, colorRes, true);
    }

    public static void applyImageRes(LikeIndicator indicator, int drawableRes, boolean skinned) {
        if (indicator != null) {
            indicator.setImage(drawableRes, skinned);
        }
    }

    public static void applyTextColor(LikeIndicator indicator, int colorRes, boolean skinned) {
        if (indicator != null) {
            indicator.setTextColor(colorRes, skinned);
        }
    }
}
