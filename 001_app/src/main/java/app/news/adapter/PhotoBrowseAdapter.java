/*
 * Pages through news photos: addPhotos appends to the list and calls notifyDataSetChanged,
 * getCount reports the list size, and a(container, position) builds one page. Each page inflates
 * item_photo_browse, sets its PhotoView to fit-center and gives the photo URL, the view and the
 * page's progress bar to ImageShow's a. The inflated root is added to the container and returned
 * as the page object, so a(view, object) matches a page by equality and a(container, position,
 * object) removes that same view.
 */
package app.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.news.model.NewsPhotoItem;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import a.b.i.m.s;
import app.ui.util.ViewUtils;
import uk.co.senab.photoview.PhotoView;

public class PhotoBrowseAdapter extends s {

    private LayoutInflater inflater;

    private Activity activity;
    private List<NewsPhotoItem> photos = new ArrayList<>();

    public PhotoBrowseAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public void addPhotos(List<NewsPhotoItem> photos) {
        this.photos.addAll(photos);
        this.notifyDataSetChanged();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    public List<NewsPhotoItem> getPhotos() {
        // Returns the backing list itself, so edits made through it skip notifyDataSetChanged.
        return photos;
    }

    @Override
    public boolean a(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View root = this.inflater.inflate(R.layout.item_photo_browse, container, false);

        PhotoView imageView = root.findViewById(R.id.iv_photo);
        CircularProgressBar circularProgressBar = root.findViewById(R.id.loading_progress);
        ViewUtils.setHardwareLayer(imageView, false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A position outside the list still gets an empty page rather than an exception.
        if (position >= 0 && position < getCount()) {
            String imgUrl = photos.get(position).url;



            ImageShow.getInstance().a(activity, imgUrl,
                            imageView, "", circularProgressBar);


        }

        container.addView(root, 0);
        return root;
    }
}
