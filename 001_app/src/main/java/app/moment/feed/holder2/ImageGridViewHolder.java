/*
 * Post holder for single- and multi-image moments. It finds the images RecyclerView, its container
 * and the outer layout. bindImages shows the container and lets presenter.bindPhotos fill the list
 * from the moment.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

/**
 * 单图和多图的view
 *
 */
public class ImageGridViewHolder extends MomentPostViewHolder {
    public RecyclerView imageList;
    public LinearLayout imageContainer;
    public View container;

    public ImageGridViewHolder(View view) {
        super(view);
        this.imageList = view.findViewById(R.id.imagesRv);
        this.imageContainer = view.findViewById(R.id.layout_list_imgs);
        this.container = (RelativeLayout) view.findViewById(R.id.rl_layout);
    }

    public void bindImages(Moment entity, MomentItemPresenter presenter) {
        // The container is made visible on every bind, so a holder reused after being hidden shows
        // its images again.
        this.imageContainer.setVisibility(View.VISIBLE);
        presenter.bindPhotos(entity, this.imageList);
    }
}
