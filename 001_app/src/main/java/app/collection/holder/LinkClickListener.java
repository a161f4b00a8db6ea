/*
 * Opens the in-app browser for a tapped link row, choosing the URL by collection type.
 */
package app.collection.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.dao.model.CollectionItem;

import album.media.ChatTextHelper;

public class LinkClickListener implements View.OnClickListener {

    public final TextHolder holder;
    public final CollectionItem item;

    public LinkClickListener(TextHolder holder, CollectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Types 0 and 4 open the text content only when it is an HTTP URL, types 8 and 9 open the
        // stored link URL, and any other type does nothing; the title argument is passed empty.
        if (item.getICollectionType() == 0 || item.getICollectionType() == 4) {
            String txt = item.getTxtContent();
            if (ChatTextHelper.isHttpUrl(txt)) {
                BrowserWebActivity.startBrowser(holder.mContext, "", item.getTxtContent());
            }
        } else if (item.getICollectionType() == 9 || item.getICollectionType() == 8) {
            BrowserWebActivity.startBrowser(holder.mContext, "", item.getLinkUrl());
        }
    }

}
