/*
 * Receives TagFragment's tag-detail response. Code 0 stores the result in tagsDetail and builds
 * the child pages through showChildTags. Any other code sets a retry listener on the empty view
 * and shows a tip: the network-error tip for -902, the server-error tip for any other code.
 */
package com.belrito.newslibrary.ui;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.bean.RequestResult;
import com.belrito.newslibrary.bean.TagsDetailResult;

import rx.functions.Action1;

final class TagLoadCallback implements Action1<RequestResult<TagsDetailResult>> {
    final TagFragment tagFragment;

    TagLoadCallback(TagFragment tagFragment) {
        this.tagFragment = tagFragment;
    }

    @Override
    public void call(RequestResult<TagsDetailResult> requestResult) {
        // Success depends only on the code. Unlike ExcellentLoadCallback, this callback does not
        // check the result or child tags before handing over to showChildTags.
        if (requestResult.code == 0) {
            tagFragment.tagsDetail = requestResult.result;
            tagFragment.showChildTags();
        } else {
            // The listener removes itself before reloading, so repeated taps during loading do not
            // stack requests.
            tagFragment.emptyView.setTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tagFragment.emptyView.setTipsClickListener(null);
                    tagFragment.emptyView.showLoading();
                    tagFragment.loadTags();
                }
            });
            if (requestResult.code == -902) {
                tagFragment.emptyView.showTipsById(R.string.pm_empty_network_error);
            } else {
                tagFragment.emptyView.showTipsById(R.string.pm_empty_server_error);
            }
        }
    }
}
