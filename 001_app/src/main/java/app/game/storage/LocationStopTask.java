/*
 * Stops location updates for the module: first the Google updates, then it makes sure the location
 * manager exists before removing the module from it as a listener.
 */
package app.game.storage;

public class LocationStopTask implements Runnable {

    public final LocationModule module;

    public LocationStopTask(LocationModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        LocationModule.accessStopGoogleUpdates(module);
        LocationModule.accessEnsureLocationManager(module);
        LocationModule.accessLocationManager(module).removeUpdates(module);
    }
}
