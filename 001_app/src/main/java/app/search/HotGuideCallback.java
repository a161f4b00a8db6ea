/*
 * Turns a hot-search response into a list of guide words and caches them in preferences as JSON,
 * together with the fetch time; a non-zero error code, or a query type other than 2, yields null.
 */
package app.search;

import app.db.convert.AbstractResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetHotSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class HotGuideCallback extends AbstractResultCallback<GetHotSearchResponse, List<String>> {
    public final SearchModule searchModule;

    public HotGuideCallback(SearchModule searchModule, CacheHolder cb) {
        super(cb);
        this.searchModule = searchModule;
    }

    @Override
    public List<String> transform(int errCode, String errMsg, int request_id, GetHotSearchResponse response) {
        if(errCode == 0) {
            ArrayList<String> guides = new ArrayList<>();
            // Only query type 2 reads ptGuideWordList; any other type falls through to null and
            // leaves the preferences untouched.
            if(response.iQueryType == 2) {
                for(SKBuiltinString_t word: response.ptGuideWordList) {
                    guides.add(word.pcBuff);
                }
                // 更新本地配置
                PrefsConfig config = MingleConfig.getInstance();
                // An empty list keeps the earlier cached words, but the timestamp below is still
                // written, so an empty reply still counts as a fresh fetch.
                if(guides.size() > 0) {
                    config.putString2("key_search_hot", new Gson().toJson(guides));
                    config.applyChanges();
                }
                config.putLong2("key_search_hot_lasttime", System.currentTimeMillis());
                config.applyChanges();
                return guides;
            }
        }
        return null;
    }
}
