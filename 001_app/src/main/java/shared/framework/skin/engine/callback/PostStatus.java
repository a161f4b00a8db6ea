package shared.framework.skin.engine.callback;

import android.view.View;

import common.framework.theme.skin.item.LikeIndicator;

/**
 * A skin host: a screen (or its title bar model) that keeps the skin bindings of its views, so they
 * are painted again when the skin changes.
 */
public interface PostStatus {
    /** The binding of this view, created and kept by the host on first use. */
    LikeIndicator getSkinView(View view);
}
