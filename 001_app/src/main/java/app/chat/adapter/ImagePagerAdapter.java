/*
 * Pages through local image files, one page per path, loading each through ImageShow with a
 * placeholder from the skin. The path list is copied into a new list at construction, so later
 * changes to the caller's list do not reach the pager. Each page view is inflated on
 * instantiateItem, returned as the page key, and removed again in destroyItem.
 */
package app.chat.adapter;

import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public final RequestOptions displayOptions;
    public List<String> imagePaths = new ArrayList<>();
    public LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, List<String> imagePaths) {
        this.inflater = LayoutInflater.from(activity);
        this.imagePaths.addAll(imagePaths);
        // Built once so every page shares the same placeholder options.
        displayOptions =  RequestOptionsFactory.withDrawable(true, SkinManager.getPlaceholder(activity));
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.view_pager_image_item, view, false);
        GlideImageView imageView = ViewFinder.findView(imageLayout, R.id.image);
        String uri = imagePaths.get(position);
        ImageShow.getInstance().displayImageWithOptions(imageView.getContext(), "file://" + uri, imageView, displayOptions);
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
