/*
 * Fills a moment row's image grid. bindContent takes the moment's media list, or builds and caches
 * one from its photo entries through the row, then shows at most nine of them. It picks the grid's
 * column count from the image count and installs a fresh MomentMediaAdapter sized by the row's
 * measurements. Adapter callbacks go back through an ImageGridListener tied to this holder.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import java.util.List;

import app.moment.media2.MomentMediaAdapter;

public class ImageGridHolder extends MomentPostHolder {
    public RecyclerView imageListView;
    public ImageGridHolder(Context context, View itemView) {
        super(context, itemView);
    }
    @Override
    public void bindViews() {
        this.imageListView = (RecyclerView) findViewById(R.id.imagesRv);
    }
    @Override
    public void bindContent() {
        // Without a moment or the grid view there is nothing to bind, and the view's visibility is
        // left as it was.
        if (moment == null || imageListView == null) {
            return;
        }
        List<MomentMedia> medias = moment.medias;
        if (medias == null || medias.isEmpty()) {
            List<MomentPhoto> photos = moment.mPhotoItems;
            if (photos != null && !photos.isEmpty()) {
                // Photos are converted once and stored on the moment, so later binds of the same
                // moment take the medias path directly.
                medias = row.toMedias(photos, moment);
                moment.medias = medias;
            } else {
                // With neither media nor photos, the grid is hidden, and the visible state is only
                // restored by a later bind that has images.
                imageListView.setVisibility(View.GONE);
                return;
            }
        }
        // at most nine images are shown
        List<MomentMedia> displayList = medias;
        if (medias != null && medias.size() > 9) {
            // subList returns a view backed by moment.medias, so the first nine entries stay
            // shared with the moment rather than copied.
            displayList = moment.medias.subList(0, 9);
        }
        imageListView.setVisibility(View.VISIBLE);
        // One image fills a single column and two or four images use two columns, giving 2x1 or
        // 2x2; any other count uses three, so five images lay out as 3+2.
        int spanCount = 3;
        int imageCount = displayList.size();
        if (imageCount == 1) {
            spanCount = 1;
        } else if (imageCount == 2 || imageCount == 4) {
            spanCount = 2;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        imageListView.setLayoutManager(gridLayoutManager);
        // Scrolling is turned off for the grid itself, so drags are not consumed by this
        // RecyclerView.
        imageListView.setNestedScrollingEnabled(false);
        MomentMediaAdapter mediaAdapter = new MomentMediaAdapter(context);
        mediaAdapter.setMomentLayout(moment, row.screenWidth, row.contentWidth, row.halfImageSize, row.thirdImageSize, row.photoWidth, row.photoHeight);
        imageListView.setAdapter(mediaAdapter);
        mediaAdapter.setItems(displayList);
        // The listener keeps a reference to this holder and reads its position and moment only
        // when a callback fires.
        mediaAdapter.setActionListener(new ImageGridListener(this));
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_imgs;
    }
}
