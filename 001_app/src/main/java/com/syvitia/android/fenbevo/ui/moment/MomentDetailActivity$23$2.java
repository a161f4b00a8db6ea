/*
 * Click listener for a view tagged with a Moment. For a tagged moment that is not removable, it
 * starts MomentDetailActivity directly with that moment's id. It uses the same fixed arguments 3,
 * false, 4 and false as MomentDetailActivity$16's onMomentMoved.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.util.MomentUtils;

 final class MomentDetailActivity$23$2 implements View.OnClickListener {
    final MomentDetailActivity$23 outer;

    MomentDetailActivity$23$2(MomentDetailActivity$23 o) {
        this.outer = o;
    }

    @Override
    public void onClick(View v) {
        Moment item = (Moment) v.getTag();
        if (item != null) {
            if (!MomentUtils.isMomentRemovable(item)) {
                MomentDetailActivity.start(outer.activity, 3,
                        item.getMomentId(), false,
                        4, false);
            }
        }
    }
}
