/*
 * Pages through a list of moment photos in a ViewPager, showing one zoomable PhotoView per page.
 * setPhotos copies the given list into the adapter's own list and refreshes. instantiateItem
 * inflates a page, starts loading its URL with a progress ring and returns the page view itself as
 * the page key. isViewFromObject compares against that key, and destroyItem removes it.
 */
package app.moment.media2;

import android.support.v4.view.PagerAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowseAdapter extends PagerAdapter {

    public List<MomentPhoto> photos = new ArrayList<>();
    public LayoutInflater inflater;
    public Activity activity;

    public PhotoBrowseAdapter(Activity activity) {
        super();

        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    /**
     * Returns the adapter's live list; changing it directly skips notifyDataSetChanged.
     */
    public List<MomentPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MomentPhoto> photos) {
        // Clearing first replaces the contents instead of appending, and the caller's list object
        // is not kept.
        this.photos.clear();
        this.photos.addAll(photos);
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_photo_page, container, false);

        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
        CircularProgressBar progressBar = (CircularProgressBar) imageLayout.findViewById(R.id.loading_progress);

        ViewUtils.setHardwareLayer(imageView, false);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // An out-of-range position still gets an empty page, so the pager always has a view to
        // add.
        if (position >= 0 && position < getCount()) {
            MomentPhoto photoImg = photos.get(position);
            String url = photoImg.getUrl();
            ImageShow.getInstance().displayImageWithProgress(activity, url, imageView, "", progressBar);
        }

        container.addView(imageLayout, 0);

        return imageLayout;
    }

}
