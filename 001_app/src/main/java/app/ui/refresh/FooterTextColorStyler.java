/*
 * Skin attribute binder that, when applied, sets a load-more footer's text to the t5 color looked
 * up in the supplied skin resources; views of any other type are ignored.
 */
package app.ui.refresh;

import android.view.View;

import app.resources4.AppResourceIds;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import app.skin.core.SkinResources;

import in.srain.cube.views.loadmore.LoadMoreFooterView;

import java.util.List;

public final class FooterTextColorStyler extends BubbleStyleBinder {

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources resources) {
        if (view instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) view)
                    .setTextColor(resources
                            .getColor(AppResourceIds.t5));
        }
    }
}
