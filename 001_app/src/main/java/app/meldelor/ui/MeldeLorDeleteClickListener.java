/*
 * Handles a click on an item's delete icon. It reads the row position that
 * MeldeLorTextAdapter.getView stored on the view, removes that item and reports an IGGAgent event.
 * It then passes the same position to the adapter's OnDeleteListener, if one is set.
 */
package app.meldelor.ui;

import app.analytics2.IGGAgent;
import android.view.View;


import com.syvitia.imageshow.GlideImageView;

public class MeldeLorDeleteClickListener implements View.OnClickListener {

    public final MeldeLorTextAdapter adapter;

    public MeldeLorDeleteClickListener(MeldeLorTextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) ((GlideImageView)v).getMyTag();
        adapter.remove(pos);
        IGGAgent.getInstance().onEvent("01030002");
        if (MeldeLorTextAdapter.getListener(adapter) != null) {
            MeldeLorTextAdapter.getListener(adapter).onDelete(pos);
        }
    }
}
