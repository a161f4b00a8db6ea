/*
 * Click listener for a view tagged with a Moment. When the tag is set and MomentUtils reports the
 * moment as not removable, it opens that moment through openMoment; otherwise the click does
 * nothing.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.util.MomentUtils;

 final class MomentDetailActivity$23$1 implements View.OnClickListener {
    final MomentDetailActivity$23 outer;

    MomentDetailActivity$23$1(MomentDetailActivity$23 o) {
        this.outer = o;
    }

    @Override
    public void onClick(View v) {
        Moment item = (Moment) v.getTag();
        if (item != null) {
            if (!MomentUtils.isMomentRemovable(item)) {
                MomentDetailActivity.openMoment(outer.activity, item);
            }
        }
    }
}
