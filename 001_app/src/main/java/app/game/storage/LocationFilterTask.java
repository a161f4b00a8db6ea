/*
 * Delivers one LocationInfo to every callback in module.mCallbacks and unregisters each callback
 * whose onLocation returns false, so a callback stays subscribed only while it keeps returning
 * true.
 */
package app.game.storage;

import com.syvitia.im.core.module.system.model.LocationInfo;

import java.util.Iterator;
import java.util.concurrent.Callable;

public class LocationFilterTask implements Callable<Void> {

    public final LocationModule module;
    public final LocationInfo location;

    public LocationFilterTask(LocationModule module, LocationInfo location) {
        this.module = module;
        this.location = location;
    }

    @Override
    public Void call() throws Exception {
        Iterator<LocationModule.LocationCallback> iterator = module.mCallbacks.iterator();
        while (iterator.hasNext()) {
            LocationModule.LocationCallback callback = iterator.next();
            // Null entries are skipped but left in place. Removal goes through the iterator so the
            // list can change while it is walked.
            if (callback != null && !callback.onLocation(location)) {
                iterator.remove();
            }
        }
        return null;
    }
}
