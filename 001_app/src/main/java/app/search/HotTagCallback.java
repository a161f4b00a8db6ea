/*
 * Builds SearchTagMode entries tagged with the constructor's type from a hot-search response.
 * Query type 2 takes the guide words; any other type takes the hot words, stamps each with the
 * current time and passes the list to SearchModule.replaceHistoryTags. A non-zero error code
 * returns null.
 */
package app.search;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetHotSearchResponse;
import com.syvitia.im.core.dao.model.SearchTagMode;

import java.util.ArrayList;
import java.util.List;

public class HotTagCallback extends AbstractResultCallback<GetHotSearchResponse, List<SearchTagMode>> {
    public final int type;
    public final SearchModule searchModule;

    public HotTagCallback(SearchModule searchModule, CacheHolder cb, int tagType) {
        super(cb);
        this.searchModule = searchModule;
        this.type = tagType;
    }

    @Override
    public List<SearchTagMode> transform(int errCode, String errMsg, int request_id, GetHotSearchResponse response) {
        if(errCode == 0) {
            ArrayList<SearchTagMode> tags = new ArrayList<>();
            // Guide-word tags get no update time and are not passed to the search module.
            if(response.iQueryType == 2) {
                for(SKBuiltinString_t word: response.ptGuideWordList) {
                    SearchTagMode mode = new SearchTagMode();
                    mode.setContent(word.pcBuff);
                    mode.setType(type);
                    tags.add(mode);
                }
            } else {
                for(SKBuiltinString_t word: response.ptHotWordList) {
                    SearchTagMode mode = new SearchTagMode();
                    mode.setContent(word.pcBuff);
                    mode.setType(type);
                    // The clock is read per item, so entries in one batch may carry slightly
                    // different times.
                    mode.setUpdateTime(System.currentTimeMillis());
                    tags.add(mode);
                }
                searchModule.replaceHistoryTags(tags);
            }
            return tags;
        }
        return null;
    }
}
