package common.framework.theme.skin.item;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.skin.core.SkinManager;

/**
 * The skin binding of one view: it remembers which colour and image resources were put on the view
 * and, for those marked skinned, reads them from the current skin again in apply().
 */
public class LikeIndicator {
    public final View view;
    public int textColorRes;
    public int tintColorRes;
    public int imageRes;
    public int backgroundRes;
    public boolean skinned;

    public LikeIndicator(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The colour of a resource: from the current skin when skinned, else from the app. */
    public int resolveColor(int colorRes, boolean fromSkin) {
        if (fromSkin) {
            return SkinManager.getInstance().getColor(colorRes);
        }
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    public void setTextColor(int colorRes, boolean fromSkin) {
        textColorRes = colorRes;
        skinned |= fromSkin;
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(resolveColor(colorRes, fromSkin));
        }
    }

    public void setTint(int colorRes, boolean fromSkin) {
        tintColorRes = colorRes;
        skinned |= fromSkin;
        int color = resolveColor(colorRes, fromSkin);
        if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public void setImage(int drawableRes, boolean fromSkin) {
        imageRes = drawableRes;
        skinned |= fromSkin;
        if (view instanceof ImageView) {
            if (fromSkin) {
                ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(drawableRes));
            } else {
                ((ImageView) view).setImageResource(drawableRes);
            }
        }
    }

    public void setBackground(int drawableRes, boolean fromSkin) {
        backgroundRes = drawableRes;
        skinned |= fromSkin;
        if (fromSkin) {
            view.setBackground(SkinManager.getInstance().getDrawable(drawableRes));
        } else {
            view.setBackgroundResource(drawableRes);
        }
    }

    /** Paints the skinned resources again from the current skin; unskinned ones stay as set. */
    public void apply() {
        if (!skinned) {
            return;
        }
        if (imageRes != 0) {
            setImage(imageRes, true);
        }
        if (backgroundRes != 0) {
            setBackground(backgroundRes, true);
        }
        if (textColorRes != 0) {
            setTextColor(textColorRes, true);
        }
        if (tintColorRes != 0) {
            setTint(tintColorRes, true);
        }
    }
}
