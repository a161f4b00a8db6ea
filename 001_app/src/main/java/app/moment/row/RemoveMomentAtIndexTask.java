/*
 * Removes the entry at a fixed position from the adapter's momentList when run.
 */
package app.moment.row;

public class RemoveMomentAtIndexTask implements Runnable  {
    private final MomentAdapter adapter;
    private final int index;

    public RemoveMomentAtIndexTask(MomentAdapter adapter,int  index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void run()
    {
        // The int argument selects remove(int), not remove(Object).
        adapter.momentList.remove(index);
    }
}
