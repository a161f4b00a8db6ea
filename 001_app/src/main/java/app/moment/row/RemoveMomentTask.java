/*
 * Removes one moment from the adapter's momentList by equality rather than by position when run.
 */
package app.moment.row;

import com.syvitia.im.core.dao.model.Moment;

public class RemoveMomentTask implements Runnable {
    private final MomentAdapter adapter;
    private final Moment moment;

    public RemoveMomentTask(MomentAdapter adapter, Moment  moment)
    {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void run()
    {
        if(moment == null){
            return;
        }
        // Drops only the first equal element; a moment not in the list changes nothing.
        adapter.momentList.remove(moment);
    }
}
