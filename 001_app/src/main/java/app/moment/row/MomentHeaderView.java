package app.moment.row;

import android.content.Context;
import android.view.View;

import app.moment.feed.holder.MomentPostHolder;

/**
 * This holder keeps the adapter, reports a count of zero, and does nothing on bind or recycle.
 */
public class MomentHeaderView extends MomentPostHolder {

    private final MomentAdapter adapter;

    public MomentHeaderView(MomentAdapter adapter,Context context, View v) {
        super(context, v);
        this.adapter = adapter;
    }

    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void onRecycleView() {

    }
}
