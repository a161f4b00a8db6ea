/*
 * Shows game images and video thumbnails in a RecyclerView and sizes each cell's background layout
 * once its bitmap has loaded. Video entries get a visible play button tagged with the video URL,
 * which UrlClickListener opens. Image entries tag their image view with the adapter position and
 * open the photo browser through PhotoOpenClickListener. Both load listeners call applyBitmapSize.
 * The photo listener reads startIndex and images from this adapter, so both must be set before the
 * user taps.
 */
package app.game.profile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.ViewTags;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;

public class GameProfileImageAdapter extends BaseListAdapter<GameImageItem, RecyclerView.ViewHolder> {

    /**
     * Fixed pixel height given to every cell once its bitmap loads.
     */
    public int imageHeight;
    public int minImageWidth;
    public int maxImageWidth;
    /**
     * Subtracted from a tapped image's position to get its index into images; it stays 0 unless
     * set.
     */
    public int startIndex;
    /**
     * The paths passed to the photo browser, set separately from the item list.
     */
    public String[] images;

    public GameProfileImageAdapter(Context context) {
        super(context);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.game_home_img_height);
        minImageWidth = context.getResources().getDimensionPixelSize(R.dimen.game_home_img_width_min);
        // Three quarters of the screen width; on a 1080 px screen this is 810 px.
        maxImageWidth = (int) (DisplayUtils.getScreenWidth() * 0.75);
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public final String[] getImages() {
        return this.images;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView gameImage;
        public PressedImageButton playButton;
        public RelativeLayout bgLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            bgLayout = (RelativeLayout) itemView.findViewById(R.id.bg_layout);
            gameImage = (GlideImageView) itemView.findViewById(R.id.game_img);
            playButton = (PressedImageButton) itemView.findViewById(R.id.play_img);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameImageItem item = getItems().get(position);
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        RelativeLayout layout = imageHolder.bgLayout;

        // A holder may have been bound as either kind before, so each branch resets the play
        // button's visibility and the image's click listener.
        if (item.videoInfo != null) {
            ListenerHolder<Bitmap> listener = new VideoImageLoadListener(this, imageHolder, layout);
            ImageShow.getInstance().displayBitmapWithResource(mContext, item.videoInfo.pcThumb,
                    imageHolder.gameImage, R.color.transparent, listener.getListener());

            // The URL lives in the button's tag rather than in the listener, so UrlClickListener
            // reads whatever this holder was last bound to.
            ViewTags.setDefaultTag(imageHolder.playButton, item.videoInfo.pcVideo);
            imageHolder.playButton.setVisibility(View.VISIBLE);
            imageHolder.playButton.setOnClickListener(new UrlClickListener(this));
            imageHolder.gameImage.setOnClickListener(null);
        } else {
            imageHolder.playButton.setVisibility(View.GONE);
            // Stores the position at bind time for PhotoOpenClickListener to read on tap.
            imageHolder.gameImage.setMyTag(position);

            ListenerHolder<Bitmap> listener = new ImageLoadListener(this, imageHolder, layout);
            ImageShow.getInstance().displayBitmapWithResource(mContext, item.imgUrl, imageHolder.gameImage, R.color.transparent, listener.getListener());
            imageHolder.gameImage.setOnClickListener(new PhotoOpenClickListener(this, imageHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View parentView = mInflater.inflate(R.layout.item_game_profile_img, parent, false);

        return new ImageViewHolder(parentView);
    }

    /**
     * Cells come out in only two widths. With imageHeight 300, a 1600 x 900 bitmap is wider than
     * tall and gets maxImageWidth, while a 900 x 1600 or square bitmap gets minImageWidth; the
     * height is always imageHeight. The layout params object is changed in place.
     */
    public final void applyBitmapSize(View target, Bitmap bitmap) {
        // Nothing changes if the view or the bitmap is missing.
        if (target == null || bitmap == null) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int h = this.imageHeight;
        int w = width * h / height;
        if (width > height) {
            w = maxImageWidth;
        } else {
            w = minImageWidth;
        }

        // The target must already have layout params.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.height = h;
        lp.width = w;
    }
}
