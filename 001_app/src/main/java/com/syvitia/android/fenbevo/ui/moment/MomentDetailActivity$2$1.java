package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.app.framework.util.ClipboardUtils;

/**
 * Handles the long-press text menu. Index 0 copies the moment text and index 1 toggles
 * translation.
 */
final class MomentDetailActivity$2$1 implements android.widget.AdapterView.OnItemClickListener {

    final MomentDetailActivity$2 parent;

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (i == 0) {
            ClipboardUtils.copyText(parent.activity, parent.activity.contentText.getText().toString());
        } else
        if (i == 1) {
            parent.activity.toggleTranslation();
        }
    }

    MomentDetailActivity$2$1(MomentDetailActivity$2 paramMomentDetailActivity$2) {
        parent = paramMomentDetailActivity$2;
    }
}
