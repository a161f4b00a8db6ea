/*
 * Skin binder that, when applied, calls setTextColorResource on the tab of the view passed to
 * apply, using the skinning_title_tab_selector color state list from the current skin resources.
 */
package app.ui.listener2;

import android.view.View;

import com.pelvobex.appres.view.CommonL7;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import app.skin.core.SkinResources;
import app.resources4.AppResourceIds;

import java.util.List;

public class TabSkinAdapter extends BubbleStyleBinder {
    public final CommonL7 tabView;

    public TabSkinAdapter(CommonL7 tabView) {
        this.tabView = tabView;
    }

    @Override
    public void apply(View v, List<SkinAttr> attrs, SkinResources mgr) {
        // Any failure, including a view that is not a CommonL7, is printed and leaves the tab
        // color unchanged.
        try {
            ((CommonL7) v).tab.setTextColorResource(mgr.getColorStateList(AppResourceIds.skinning_title_tab_selector));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
