package app.ui.callbacks;

import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;

import c.j_2;
import c.q;

public class LocationTaskContinuation implements j_2<Void, Void>
{
    public final CitySelectActivity activity;

    public LocationTaskContinuation(final CitySelectActivity citySelectActivity)
    {
        this.activity = citySelectActivity;
    }

    /**
     * Ignores the finished task's result and refreshes the location text. Returns null because the
     * continuation yields Void.
     */
    @Override
    public Void then(final q<Void> task) throws Exception
    {
        CitySelectActivity.runUpdateLocationText(activity);
        return null;
    }
}
