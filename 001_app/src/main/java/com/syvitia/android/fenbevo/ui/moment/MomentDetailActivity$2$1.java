package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.app.framework.util.ClipboardUtils;

/**
 * Handles the long-press text menu. Index 0 copies the moment text and index 1 toggles
 * translation, except in the author's copy/cancel menu, where it is cancel.
 */
final class MomentDetailActivity$2$1 implements android.widget.AdapterView.OnItemClickListener {

    final MomentDetailActivity$2 parent;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            ClipboardUtils.copyText(parent.activity, parent.activity.contentText.getText().toString());
        } else
        if (position == 1 && !parent.activity.moment.getUserName().equals(parent.activity.selfAccount.getUserName())) {
            parent.activity.toggleTranslation();
        }
    }

    MomentDetailActivity$2$1(MomentDetailActivity$2 owner) {
        parent = owner;
    }
}
