/*
 * Removes every element equal to any moment in the given batch from the adapter's momentList when
 * run; a null or empty batch is skipped.
 */
package app.moment.row;

import java.util.List;

public class RemoveMomentsTask implements Runnable  {
    private final MomentAdapter adapter;
    private final List removedMoments;

    public RemoveMomentsTask(MomentAdapter adapter, List removedMoments)
    {
        this.adapter = adapter;
        this.removedMoments = removedMoments;
    }

    @Override
    public void run()
    {
        if (removedMoments != null && !removedMoments.isEmpty()) {
            adapter.momentList.removeAll(removedMoments);
        }
    }
}
