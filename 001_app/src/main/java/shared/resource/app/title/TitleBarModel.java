package shared.resource.app.title;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import common.framework.theme.skin.item.LikeIndicator;
import shared.framework.skin.engine.callback.PostStatus;

/**
 * The skin host of one screen: it keeps a binding per skinned view (title bar, empty view, ...)
 * and paints them again when the skin changes, until release().
 */
public class TitleBarModel implements PostStatus {
    public final Context context;
    public final List<LikeIndicator> items = new ArrayList<>();

    public TitleBarModel(Context context) {
        this.context = context;
    }

    public static TitleBarModel create(Context context) {
        return new TitleBarModel(context);
    }

    @Override
    public LikeIndicator getSkinView(View view) {
        for (LikeIndicator item : items) {
            if (item.getView() == view) {
                return item;
            }
        }
        LikeIndicator item = new LikeIndicator(view);
        items.add(item);
        return item;
    }

    public void onSkinChanged() {
        for (LikeIndicator item : new ArrayList<>(items)) {
            item.apply();
        }
    }

    public void release() {
        items.clear();
    }
}
