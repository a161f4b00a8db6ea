/*
 * Handles a location request that timed out: it cancels its own pending post on the module's
 * handler, dispatches a null location and then schedules the updates to stop.
 */
package app.game.storage;

public class LocationTimeoutTask implements Runnable {

    public final LocationModule module;

    public LocationTimeoutTask(LocationModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        LocationModule.accessHandler(module).removeCallbacks(this);

        LocationModule.accessDispatchLocation(module, null);
        LocationModule.accessScheduleStopUpdates(module);
    }
}
