/*
 * Handles a user tag list reply for CollectionTagPresenter2.getTags. Errors are shown as a short
 * toast and a null response is ignored. Otherwise the server tags are pushed to the view, but only
 * if the cached list that getTags returned was empty.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetUserTagListResponse;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class TagListCallback extends CacheHolder<GetUserTagListResponse> {

    public final CollectionTagPresenter2 presenter;
    /**
     * The cached list that getTags returned to its caller; only its size decides whether
     * onTagsLoaded runs.
     */
    public final List initialTags;

    public TagListCallback(CollectionTagPresenter2 presenter, RefTracker tracker, List initialTags) {
        super(tracker);
        this.presenter = presenter;
        this.initialTags = initialTags;
    }

    @Override
    public void onEvent2(int errCode, GetUserTagListResponse response) {
        if (errCode != 0) {
            ToastUtil.showShort(ErrorMessages.get(errCode));
            return;
        }
        if (response == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        // The tag list is built before the size check, so when the cache is non-empty the list is
        // built and then discarded.
        for (SKBuiltinString_t item : response.ptTagList) {
            tags.add(item.pcBuff);
        }
        // Only push server tags when no local tags were shown
        if (initialTags.size() == 0) {
            CollectionTagPresenter2.getView(presenter).onTagsLoaded(tags);
        }
    }
}
