/*
 * Tap handler for an image row that launches the photo browser at the stored position over the
 * full-size and thumbnail URL lists collected by ImageHolder.
 */
package app.collection.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.util.List;

public class PhotoClickListener implements View.OnClickListener {

    public final ImageHolder holder;
    public final List urlList;
    public final List thumbUrlList;
    public final CollectionItem item;
    public final int position;

    public PhotoClickListener(ImageHolder holder, List urlList, List thumbUrlList, CollectionItem item, int position) {
        this.holder = holder;
        this.urlList = urlList;
        this.thumbUrlList = thumbUrlList;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String[] urlArray = (String[]) urlList.toArray(new String[urlList.size()]);
        String[] thumArray = (String[]) thumbUrlList.toArray(new String[thumbUrlList.size()]);
        // An empty list falls back to a one-entry array holding just this item's URL, so the
        // browser gets at least one page; position is passed unchanged.
        if (urlArray == null || urlArray.length == 0) {
            urlArray = new String[]{item.getFileUrl()};
        }
        if (thumArray == null || thumArray.length == 0) {
            thumArray = new String[]{item.getThumbimgurl()};
        }
        PhotoBrowserActivity.launch(holder.mContext, position, urlArray, thumArray);
    }

}
