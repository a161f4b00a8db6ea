/*
 * Removes a moment at a given position from the adapter's momentList and drops its entry from the
 * presenter's momentCache.
 */
package app.moment.row;

import com.syvitia.im.core.dao.model.Moment;

public class RemoveMomentCacheTask  implements Runnable   {
    private final MomentAdapter adapter;
    private final int index;
    private final Moment moment;


    public RemoveMomentCacheTask(MomentAdapter adapter, int index, Moment moment)
    {
        this.adapter = adapter;
        this.index = index;
        this.moment = moment;
    }

    @Override
    public void run()
    {
        adapter.momentList.remove(index);
        // The key is built from getMomentId() + getType(), so moment must be non-null here.
        adapter.presenter.momentCache.remove(moment.getMomentId() + moment.getType());
    }
}
