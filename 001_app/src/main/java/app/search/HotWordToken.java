/*
 * A Gson TypeToken capturing List<String>; the search module field is only stored.
 */
package app.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HotWordToken extends TypeToken<List<String>> {
    public final SearchModule searchModule;

    public HotWordToken(SearchModule searchModule) {
        this.searchModule = searchModule;
    }
}
