/*
 * A moment list adapter that changes only how base holders are bound. It wires the click listeners
 * first, then passes the moment to dataLoader along with listMode, a fixed true flag and whether
 * the moment counts as a sub-post.
 */
package app.moment.feed.adapter;

import android.content.Context;

import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.holder2.MomentPostViewHolder;

public class CompactMomentAdapter extends MomentListAdapter {

    public CompactMomentAdapter(Context context, int styleId, String styleName,
                                boolean accessible) {
        super(context, styleId, styleName, accessible);
    }

    @Override
    public void bindBaseHolder(MomentPostViewHolder postVh, Moment mMoment, int position) {
        bindClickListener(postVh, mMoment, position);

        // The sub-post flag is true only for status 13 or 15. Because getStatus() is unboxed here,
        // a null status would throw.
        final boolean isMaSubPost = mMoment.getStatus().intValue() ==
                13 ||
                mMoment.getStatus().intValue() == 15;
        dataLoader.
                bindMoment(mMoment, position, postVh, isMaSubPost, listMode, true);
    }
}
