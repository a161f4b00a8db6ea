/*
 * Appends a batch of moments to the end of the adapter's shared momentList when run; a null or
 * empty batch leaves the list untouched.
 */
package app.moment.row;

import java.util.List;

public class AddMomentsTask implements Runnable {

    private final MomentAdapter adapter;
    private final List addedMoments;

    public AddMomentsTask(MomentAdapter adapter, List addedMoments)
    {
        this.adapter = adapter;
        this.addedMoments = addedMoments;
    }

    @Override
    public void run()
    {
        if (addedMoments != null && !addedMoments.isEmpty()) {
            adapter.momentList.addAll(addedMoments);
        }
    }
}
