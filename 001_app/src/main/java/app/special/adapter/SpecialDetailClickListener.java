/*
 * Opens the detail screen of the special item captured when its row was bound.
 */
package app.special.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.pelvobex.appres.base.BaseActivity;

public class SpecialDetailClickListener implements View.OnClickListener {

    public final SpecialAdapter adapter;
    public final SpecialInfoObject specialInfo;

    public SpecialDetailClickListener(SpecialAdapter adapter, SpecialInfoObject specialInfo) {
        this.adapter = adapter;
        this.specialInfo = specialInfo;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the adapter's context is a BaseActivity. The detail
        // screen starts with the item's llId only when canProceed(true) returns true.
        if (((BaseActivity) SpecialAdapter.contextOf(adapter)).canProceed(true)) {
            SpecialDetailActivity.start(SpecialAdapter.contextForDetail(adapter), specialInfo.llId);
        }
    }
}
