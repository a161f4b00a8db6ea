/*
 * Replaces the locally stored tags with the server's list: on a successful non-null reply all tags
 * are cleared, then each returned string is saved in reply order.
 */
package app.collection;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetUserTagListResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取标签列表
 */
public class UserTagListCallback extends IdentityResultCallback<GetUserTagListResponse> {
    
    private final CollectionModule module;

    public UserTagListCallback(CollectionModule module, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.module = module;
    }

    @Override
    public GetUserTagListResponse transform(int errorCode, String errorMsg, int seq, GetUserTagListResponse resp) {
        if (errorCode == 0 && resp != null) {
            // Clearing comes first, so an empty tag list leaves no tags stored, while a failed
            // reply keeps the old ones.
            module.clearTags();
            List<String> tags = new ArrayList<>();
            for (SKBuiltinString_t tag : resp.ptTagList) {
                tags.add(tag.pcBuff);
            }
            module.saveTags(tags);
        }
        super.transform(errorCode, errorMsg, seq, resp);
        return resp;
    }
}
