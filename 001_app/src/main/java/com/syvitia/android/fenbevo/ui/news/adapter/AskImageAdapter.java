/*
 * Adapter for a question's thumbnail strip: each cell loads the small image. A last item that is
 * null or has no small address is bound invisible. Tapping a thumbnail opens PhotoBrowserActivity
 * at that cell's position, passing the big and small addresses of every image. The click handler
 * leaves out only a null last item from those lists.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 问答图片Adapter
 */
public final class AskImageAdapter extends BaseListAdapter<AskImg, RecyclerView.ViewHolder> {

    /**
     * Loader and default display options are fetched once and reused for every cell.
     */
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private LayoutInflater inflater;

    public AskImageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        displayOptions = ImageOptions.getDefaultOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_ask_pic, parent, false);
        return new AskImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AskImageViewHolder) {
            AskImg item = items.get(position);
            AskImageViewHolder askImageViewHolder = (AskImageViewHolder) holder;
            askImageViewHolder.position = position;
            // Only the last position is hidden this way. With three items and an empty small
            // address on the third, position 2 is bound INVISIBLE, so it still takes up space.
            if (position == getItemCount() - 1 && (item == null || TextUtils.isEmpty(item.pcSmallImgUrl))) {
                askImageViewHolder.imageView.setVisibility(View.INVISIBLE);
            } else {
                askImageViewHolder.imageView.setVisibility(View.VISIBLE);
                // SimpleImageLoadingListener has empty callbacks, so load results are not acted
                // on.
                imageLoader.displayImage(item.pcSmallImgUrl, askImageViewHolder.imageView, displayOptions,
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
            }
        }
    }

    /**
     * 查看大图
     */
    public final class AskImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Updated on each bind; it becomes the browser's starting index.
         */
        int position;
        ImageView imageView;

        public AskImageViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.dynamic_selected_photo_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Counted at click time so the arrays match the adapter's current items.
                    int itemCount = getItemCount();
                    // A null last item, hidden at bind, is left out.
                    if (itemCount > 0 && getItems().get(itemCount - 1) == null) {
                        // With four items and a null fourth, the arrays hold three entries.
                        itemCount--;
                    }
                    if (itemCount > 0) {
                        // The two arrays are parallel: entry i in both comes from item i.
                        final String[] bigUrls = new String[itemCount];
                        final String[] smallUrls = new String[itemCount];
                        for (int i = 0; i < itemCount; ++i) {
                            final AskImg askImg = getItems().get(i);
                            bigUrls[i] = askImg.pcBigImgUrl;
                            smallUrls[i] = askImg.pcSmallImgUrl;
                        }
                        // The tapped cell's position is passed as the index to open.
                        PhotoBrowserActivity.startWithPicType(mContext, position, bigUrls, smallUrls, false, null);
                    }
                }
            });
        }
    }
}
