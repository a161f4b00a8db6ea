/*
 * Bolts continuation that refreshes the city screen's location text after the previous task. It
 * ignores that task's result and returns null.
 */
package app.ui.callbacks;

import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;

import bolts.Continuation;
import bolts.Task;

public class LocationTaskContinuation implements Continuation<Void, Void>
{
    public final CitySelectActivity activity;

    public LocationTaskContinuation(final CitySelectActivity citySelectActivity)
    {
        this.activity = citySelectActivity;
    }

    @Override
    public Void then(final Task<Void> task) throws Exception
    {
        CitySelectActivity.runUpdateLocationText(activity);
        return null;
    }
}
