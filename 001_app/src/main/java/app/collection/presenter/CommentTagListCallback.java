/*
 * Handles a user tag list reply for CollectionTagPresenter. Errors are shown as a short toast and
 * a null response is ignored. Otherwise the tag strings are pushed to the view, but only when the
 * tag list captured at request time was empty.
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

public class CommentTagListCallback extends CacheHolder<GetUserTagListResponse> {

    /**
     * The tags already available when the request was made; only their count is read.
     */
    public final List initialTags;
    public final CollectionTagPresenter presenter;

    public CommentTagListCallback(CollectionTagPresenter presenter, RefTracker tracker, List initialTags) {
        super(tracker);
        this.presenter = presenter;
        this.initialTags = initialTags;
    }

    @Override
    public void onEvent2(int errCode, GetUserTagListResponse response) {
        // The message text comes from ErrorMessages for this code, and the view is not notified.
        if (errCode != 0) {
            ToastUtil.showShort(ErrorMessages.get(errCode));
            return;
        }
        if (response == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        // Each entry's pcBuff string becomes one tag, in server order; the list is built even when
        // it is not delivered.
        for (SKBuiltinString_t item : response.ptTagList) {
            tags.add(item.pcBuff);
        }
        // Only push server tags when no local tags were shown
        if (initialTags.size() == 0) {
            CollectionTagPresenter.getView(presenter).onTagsLoaded(tags);
        }
    }
}
