/*
 * Receives the result of a game-tags request and hands the first tag to the publisher's listener
 * through onTagLoaded. This only happens when the request succeeded and returned at least one tag.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;

import java.util.List;

public final class GameTagsTask extends ResultCallback {
    final MomentPublisher publisher;
    public GameTagsTask(MomentPublisher publisher, ApiRecycler recycler) {
        super(recycler);
        this.publisher = publisher;
    }

    @Override
    public void onResult(int retCode, Object object) {
        GameTagsWrapper wrapper = (GameTagsWrapper) object;
        if (retCode == 0) {
            List<GameTags> tagList = wrapper.list;
            // Only index 0 is reported and later tags are ignored. A non-zero code, a null list or
            // an empty list reports nothing.
            if (null != tagList && tagList.size() > 0) {
                //handle callback
                if (publisher.listener != null) {
                    publisher.listener.onTagLoaded(tagList.get(0));
                }
            }
        }
    }
}
