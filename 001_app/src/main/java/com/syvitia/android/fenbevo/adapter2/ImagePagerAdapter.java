/*
 * Shows a list of local image files as swipeable pages, with one inflated layout per page. The
 * paths are copied when the adapter is built. Each page is inflated and loaded when the pager asks
 * for it, and removed when the pager discards it. The layout view itself is the key handed back to
 * the pager, which is why isViewFromObject compares the two by identity.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    private final DisplayImageOptions imageOptions;
    private List<String>      imagePaths = new ArrayList<String>();
    private LayoutInflater    inflater;

    public ImagePagerAdapter(Activity activity, List<String> imagePaths) {
        this.inflater = LayoutInflater.from(activity);
        // Copied, so later changes to the caller's list do not change the page count or the paths.
        this.imagePaths.addAll(imagePaths);
        this.imageOptions = ImageOptions.buildOptions(true,
                                                              R.drawable.image_loading);
    }

    @Override
    public final int getCount() {
        return imagePaths.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.view_pager_image_item, view, false);
        ImageView imageView = ViewHolders.findView(imageLayout, R.id.image);
        String path = imagePaths.get(position);
        ImageLoader.getInstance().displayImage("file://" + path, imageView, imageOptions);
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
