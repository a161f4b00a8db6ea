/*
 * Removes the entry at a fixed position from the adapter's momentList when run, shifting later
 * entries down.
 */
package app.moment.row;

public class RemoveMomentAtTask  implements Runnable  {
    private final MomentAdapter adapter;
    private final int index;

    public RemoveMomentAtTask(MomentAdapter adapter,int  index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void run()
    {
        adapter.momentList.remove(index);
    }
}
