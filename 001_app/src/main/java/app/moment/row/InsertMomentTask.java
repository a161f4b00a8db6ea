/*
 * Inserts one moment into the adapter's momentList at a fixed index when run.
 */
package app.moment.row;

import com.syvitia.im.core.dao.model.Moment;

public class InsertMomentTask implements Runnable {
    private final MomentAdapter adapter;
    private final int index;
    private final Moment newMoment ;

    public InsertMomentTask(MomentAdapter adapter,int  index, Moment  newMoment)
    {
        this.adapter = adapter;
        this.index = index;
        this.newMoment = newMoment;
    }

    @Override
    public void run()
    {
        // The index must be 0..size: 0 prepends, size appends, and later entries shift right.
        adapter.momentList.add(index,newMoment);
    }
}
