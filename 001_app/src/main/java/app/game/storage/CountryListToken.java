/*
 * Captures the generic type ArrayList<Country> so Gson can deserialize the country JSON into a
 * typed list; CountryRepo creates one and calls getType.
 */
package app.game.storage;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.system.model.Country;

import java.util.ArrayList;

public class CountryListToken extends TypeToken<ArrayList<Country>> {
    public final CountryRepo repo;

    public CountryListToken(CountryRepo repo) {
        super();
        this.repo = repo;
    }
}
