/*
 * Replaces the whole contents of the adapter's momentList with a new batch when run.
 */
package app.moment.row;

import java.util.List;

public class ReplaceMomentsTask implements Runnable {
    private final MomentAdapter adapter;
    private final List newMoments;

    public ReplaceMomentsTask(MomentAdapter adapter, List newMoments)
    {
        this.adapter = adapter;
        this.newMoments = newMoments;
    }
    @Override
    public void run()
    {
        // Clearing comes first, so a null or empty batch leaves the list empty.
        adapter.momentList.clear();
        if (newMoments != null && !newMoments.isEmpty()) {
            adapter.momentList.addAll(newMoments);
        }
    }
}
