package core.ui.res.listener;

import android.widget.TextView;

import app.skin.callback.SkinChangeListener;
import core.app.res.ColorRes;
import core.lib.theme.base.manager.ImageLoader2;
import newskin.attr.SkinItem;

/**
 * Paints a text view again when the skin changes: through its skin item when it has one, else
 * with the skin's t1 text colour.
 */
public class ViewSkinListener implements SkinChangeListener {
    public final TextView view;
    public final SkinItem skinItem;

    public ViewSkinListener(TextView view, SkinItem skinItem) {
        this.view = view;
        this.skinItem = skinItem;
    }

    @Override
    public void onSkinChanged() {
        if (skinItem != null) {
            skinItem.apply();
        } else {
            view.setTextColor(ImageLoader2.getInstance().getColor(ColorRes.t1));
        }
    }
}
