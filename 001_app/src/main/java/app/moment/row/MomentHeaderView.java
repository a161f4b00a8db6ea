package app.moment.row;

import android.content.Context;
import android.view.View;

import app.moment.feed.holder.MomentPostHolder;

/**
 * This holder keeps the adapter, inflates nothing into the content slot (layout id 0), and does
 * nothing on bind or recycle.
 */
public class MomentHeaderView extends MomentPostHolder {

    private final MomentAdapter adapter;

    public MomentHeaderView(MomentAdapter adapter,Context context, View v) {
        super(context, v);
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return 0;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindContent() {

    }

    public void onRecycleView() {

    }
}
