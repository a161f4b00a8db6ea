/*
 * Adapts a contact-search response into a SearchState by passing the error code, the original
 * keyword, the search type and the paging window (skip, count) to the static SearchModule.search.
 * errMsg and request_id are ignored.
 */
package app.search;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.SearchContactResponse;
import com.syvitia.im.core.module.search.NetSearchType;

public class SearchContactCallback extends AbstractResultCallback<SearchContactResponse, SearchState> {

    public final String keyword;
    public final NetSearchType type;
    public final int skip;
    public final int count;
    public final SearchModule searchModule;


    public SearchContactCallback(SearchModule searchModule, CacheHolder cb, String keyword, NetSearchType type, int skip, int count) {
        super(cb);
        this.searchModule = searchModule;
        this.keyword = keyword;
        this.type = type;
        this.skip = skip;
        this.count = count;
    }

    /**
     * The error code is forwarded unchecked, so failure handling rests in SearchModule.search.
     */
    @Override
    public SearchState transform(int errCode, String errMsg, int request_id, SearchContactResponse response) {
        return SearchModule.search(errCode, keyword, type, skip, count, response);
    }
}
