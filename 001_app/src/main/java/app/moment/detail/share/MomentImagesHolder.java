package app.moment.detail.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.android.pelvobex.R;

import app.moment.feed.holder2.MomentViewHolder2;

/**
 * Row holder for a moment with an image grid. Both views are looked up once here and are null if
 * the layout lacks those ids.
 */
public class MomentImagesHolder extends MomentViewHolder2 {

    public RecyclerView imagesRecycler;
    public FrameLayout contentFrame;
    /** The block that holds the image grid; hidden for long texts and for hidden content. */
    public View mediaLayout;

    public MomentImagesHolder(View itemView) {
        super(itemView);

        imagesRecycler = (RecyclerView) itemView.findViewById(R.id.imagesRv);
        contentFrame = (FrameLayout) itemView.findViewById(R.id.frame_content);
        mediaLayout = itemView.findViewById(R.id.layout_media);
    }
}
