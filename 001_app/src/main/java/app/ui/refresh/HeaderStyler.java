/*
 * Skin attribute binder that rebuilds a pull-to-refresh frame's header style each time it is
 * applied; RefreshStyles.setupHeader registers it with themeMode 1.
 */
package app.ui.refresh;

import android.view.View;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import app.skin.core.SkinResources;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public final class HeaderStyler extends BubbleStyleBinder {

    /**
     * Only the value 1 makes buildHeaderStyle read colors from the active skin; any other value
     * gets the shared non-skinned style.
     */
    public final int themeMode;

    public HeaderStyler(int themeMode) {
        this.themeMode = themeMode;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources resources) {
        if (view instanceof PtrClassicFrameLayout) {
            ((PtrClassicFrameLayout) view)
                    .setHeaderStyle(RefreshStyles.buildHeaderStyle(view
                            .getResources(), themeMode == 1));
        }
    }
}
