/*
 * On each skin change, gives the SkinItem callback, when one was supplied, the AppResourceIds.t1
 * text color, then reapplies the skin text color to the CommonL10 view.
 */
package app.ui.listener2;

import com.pelvobex.appres.view.CommonL10;

import newskin.attr.SkinItem;
import app.skin.callback.SkinChangeListener;
import app.resources4.AppResourceIds;
import app.skin.SkinUtils;

public class SkinDismissListener implements SkinChangeListener {

    public final SkinItem callback;
    public final CommonL10 view;

    public SkinDismissListener(CommonL10 view, SkinItem callback) {
        this.view = view;
        this.callback = callback;

    }

    @Override
    public void onSkinChanged() {
        if (this.callback != null) {
            SkinUtils.setTextColorSkin(this.callback, AppResourceIds.t1);
        }
        SkinUtils.applyTextColorSkin(this.view);
    }
}
