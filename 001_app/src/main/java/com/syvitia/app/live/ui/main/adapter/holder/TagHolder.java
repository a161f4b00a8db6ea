/*
 * Section header holder with a title and a "more" view; only clicks on the more view are reported,
 * as item clicks.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.pelvobex.R;

public final class TagHolder extends BaseHolder<GameLiveTagInfo> implements View.OnClickListener {

    public TextView         titleView;
    public TextView         moreView;
    /**
     * This field hides BaseHolder's position, so onClick reports the value set on this field, not
     * the inherited one.
     */
    public int              position;
    public boolean          showMore;

    public TagHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        moreView = (TextView) itemView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }
}
