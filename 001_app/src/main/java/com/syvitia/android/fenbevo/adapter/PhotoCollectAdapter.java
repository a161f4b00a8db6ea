/*
 * Shows chat messages' media as a grid of square thumbnails. Each image is loaded by Universal
 * Image Loader from either a remote URL or a local file path, with display options chosen to match
 * the source.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PhotoCollectAdapter extends SimpleListAdapter<ChatMsg> {
    /**
     * Thumbnail side length in pixels, fixed when the adapter is built.
     */
    private int width;

    /**
     * On a 1080-pixel-wide screen the side is (1080 - 20) / 3 = 353, because integer division
     * drops the remainder.
     */
    public PhotoCollectAdapter(Context context) {
        super(context);
        this.mContext = context;
        // three square thumbnails per row
        this.width = (ScreenUtil.getScreenWidth() - 20) / 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_photo_collect, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            // The size is set only when a row is first inflated; recycled rows keep it, since
            // width never changes after construction.
            holder.imageView.getLayoutParams().height = this.width;
            holder.imageView.getLayoutParams().width = this.width;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMsg chatMsg = this.items.get(position);
        String path = ChatMsgHelper.getMediaPath(chatMsg);
        DisplayImageOptions options;
        if (!TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))) {
            options = ImageOptions.getRemoteOptions();
        } else {
            path = "file://" + path;
            options = ImageOptions.getLocalImageOptions();
        }
        ImageLoader.getInstance().displayImage(path, holder.imageView, options);
        return convertView;
    }

    private final class ViewHolder {
        public ImageView imageView;
    }
}
