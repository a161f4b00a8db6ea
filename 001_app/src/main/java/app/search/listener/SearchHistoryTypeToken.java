/*
 * Gson TypeToken for a List of String. It is built with the search main activity, which it keeps
 * in a field.
 */
package app.search.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;

import java.util.List;

public class SearchHistoryTypeToken extends TypeToken<List<String>> {

    private final SearchMainActivity searchActivity;


    public SearchHistoryTypeToken(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
