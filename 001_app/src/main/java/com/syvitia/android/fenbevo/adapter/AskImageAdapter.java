/*
 * Shows a question's images as a list of thumbnails loaded with Universal Image Loader. Tapping a
 * thumbnail collects the big and small URLs of every image and opens PhotoBrowserActivity at the
 * tapped index. The inflater, display options and loader are set up once in the constructor and
 * reused for every row.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * @Description 显示问内容的图片列表适配器
 */

public final class AskImageAdapter extends SimpleListAdapter<AskImg> {

    private LayoutInflater inflater3;
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    public AskImageAdapter(Context context) {
        super(context);
        this.inflater3 = LayoutInflater.from(context);
        displayOptions = ImageOptions.getDefaultOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater3.inflate(R.layout.item_ask_pic, parent, false);
        }

        ImageView ivPic = (ImageView) convertView.findViewById(R.id.dynamic_selected_photo_img);

        final AskImg askImg = getItem(position);
        // Only the last position with a null item or an empty small URL is made INVISIBLE, which
        // keeps its space in the layout. Every other row is shown and loaded.
        if (position == getCount() - 1 && (askImg == null || TextUtils.isEmpty(askImg.pcSmallImgUrl))) {
            ivPic.setVisibility(View.INVISIBLE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            // 加载图片
            imageLoader.displayImage(askImg.pcSmallImgUrl, ivPic, displayOptions, new SimpleImageLoadingListener());
            ivPic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // photoCount drops a trailing null item, so 4 items ending in null give 3 URL
                    // pairs. The two arrays stay parallel by index.
                    int photoCount = getCount() - 0;
                    if (photoCount > 0 && getItem(photoCount - 1) == null) {
                        photoCount--;
                    }
                    if (photoCount > 0) {
                        String bigPaths[] = new String[photoCount];
                        String smallPaths[] = new String[photoCount];
                        for (int i = 0; i < photoCount; i++) {
                            AskImg img = getItem(i);
                            bigPaths[i] = img.pcBigImgUrl;
                            smallPaths[i] = img.pcSmallImgUrl;
                        }
                        // position is the tapped row's index, so the browser opens on that image
                        // within the collected arrays.
                        PhotoBrowserActivity.startWithPicType(mContext, position, bigPaths, smallPaths, false,null);
                    }
                }
            });
        }
        return convertView;
    }

}
