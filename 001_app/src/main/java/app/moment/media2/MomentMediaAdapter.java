/*
 * Lays out the image and video thumbnails of one moment in a RecyclerView and wires each thumbnail
 * to its listeners. setMomentLayout supplies the moment and the size limits, which bind reads back
 * through the static accessors. bind sizes each thumbnail by the item count, tags the view with
 * its MomentMedia and starts the image load. AvatarLoadListener, MediaClickListener and
 * MediaLongClickListener reach the moment, the listeners and the shared BlurLoader through the
 * holder's adapter field. Whether a moment is set decides what a tap does: with one, the action
 * listener handles open or unlock, and without one, the photo browser opens.
 */
package app.moment.media2;

import album.media.BlurLoader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.List;

public class MomentMediaAdapter extends BaseListAdapter<MomentMedia, RecyclerView.ViewHolder> {

    /**
     * The media rows call the first four. The hosts implement it under further names, declared
     * here as well; each method a host does not implement does nothing.
     */
    public interface MediaActionListener {
        /**
         * Defaults to false, so with a host that does not override it, every long press that
         * passes MediaLongClickListener's checks reaches onMediaAction.
         */
        default boolean isMediaCached(MomentMedia item) {
            return false;
        }

        default void onMediaAction(Moment moment, MomentMedia media, MomentVideo video) {
        }

        default void onMediaNeedsUnlock(Moment moment, int index) {
        }

        default void onMomentOpen(Moment moment) {
        }

        default boolean canPlayMedia(MomentMedia media) {
            return false;
        }

        default void onVideoEvent(Moment moment, MomentMedia media, MomentVideo video) {
        }

        default void onMediaUpdated(Moment moment, MomentMedia media, MomentVideo video) {
        }

        default void onMomentChanged(Moment moment, int flags) {
        }

        default void onMomentDeleted(Moment moment) {
        }
    }

    /**
     * Called by MediaClickListener just before it opens the photo browser.
     */
    public interface PreviewLoadingListener {
        void showLoading();
    }

    /**
     * Null means taps open the photo browser; non-null makes taps and long presses follow the
     * moment's view flag.
     */
    public Moment mMoment;
    /**
     * When true, every thumbnail is a mediumSize square, whatever the item count.
     */
    public boolean readOnly = false;
    public int itemWidth;
    public int mediumSize;
    public int smallSize;
    public int maxSize;
    /**
     * bind also overwrites maxSize and maxHeight for any video item, and the new values stay in
     * place for rows bound later.
     */
    public int maxHeight;
    /**
     * Compared with the pixel width of a single landscape item to choose between itemWidth and
     * maxSize as its target width.
     */
    public int imageRatio;
    public MediaActionListener actionListener;
    public PreviewLoadingListener loadingListener;

    /**
     * Starts null; AvatarLoadListener creates it on the first blurred load, and every row then
     * shares it.
     */
    public BlurLoader imageLoader;

    public MomentMediaAdapter(final Context pContext) {
        super(pContext);
    }

    /**
     * getMediaList, getMediaItems and getMediaEntries all return the same live items list, just as
     * the three context accessors all return mContext.
     */
    public static List<MomentMedia> getMediaList(MomentMediaAdapter adapter) {
        return adapter.items;
    }

    public static int getMediumSize(MomentMediaAdapter adapter) {
        return adapter.mediumSize;
    }

    public static BlurLoader getImageLoader(MomentMediaAdapter adapter) {
        return adapter.imageLoader;
    }

    public static Context getHostContext(MomentMediaAdapter adapter) {
        return adapter.mContext;
    }

    public static MediaActionListener getActionListener(MomentMediaAdapter adapter) {
        return adapter.actionListener;
    }

    public static PreviewLoadingListener getLoadingListener(MomentMediaAdapter adapter) {
        return adapter.loadingListener;
    }

    public static List<MomentMedia> getMediaItems(MomentMediaAdapter adapter) {
        return adapter.items;
    }

    public static List<MomentMedia> getMediaEntries(MomentMediaAdapter adapter) {
        return adapter.items;
    }

    public static Context getBrowseContext(MomentMediaAdapter adapter) {
        return adapter.mContext;
    }

    public static int getSmallSize(MomentMediaAdapter adapter) {
        return adapter.smallSize;
    }

    public static int getItemWidth(MomentMediaAdapter adapter) {
        return adapter.itemWidth;
    }

    public static int getMaxSize(MomentMediaAdapter adapter) {
        return adapter.maxSize;
    }

    public static int getMaxHeight(MomentMediaAdapter adapter) {
        return adapter.maxHeight;
    }

    public static boolean isReadOnly(MomentMediaAdapter adapter) {
        return adapter.readOnly;
    }

    public static int getImageRatio(MomentMediaAdapter adapter) {
        return adapter.imageRatio;
    }

    public static Moment getMoment(MomentMediaAdapter adapter) {
        return adapter.mMoment;
    }

    public static Context getViewContext(MomentMediaAdapter adapter) {
        return adapter.mContext;
    }

    public static BlurLoader setImageLoader(MomentMediaAdapter adapter, BlurLoader loader) {
        adapter.imageLoader = loader;
        return loader;
    }

    public static int setMaxHeight(MomentMediaAdapter adapter, int maxHeight) {
        adapter.maxHeight = maxHeight;
        return maxHeight;
    }

    public static int setMaxSize(MomentMediaAdapter adapter, int maxSize) {
        adapter.maxSize = maxSize;
        return maxSize;
    }

    /**
     * Call before the rows bind: every size bind uses comes from these fields, which are zero
     * until set.
     */
    public void setMomentLayout(Moment moment, int ratio, int itemWidth, int mediumSize, int smallSize, int maxSize, int maxHeight ) {
        mMoment = moment;
        imageRatio = ratio;
        this.itemWidth = itemWidth;
        this.mediumSize = mediumSize;
        this.smallSize = smallSize;
        this.maxSize = maxSize;
        this.maxHeight = maxHeight;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setActionListener(MediaActionListener listener) {
        actionListener = listener;
    }

    /**
     * Stores the PreviewLoadingListener that MediaClickListener shows before it opens the photo
     * browser.
     */
    public void setOnItemClickListener(PreviewLoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_timeline_image, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        viewHolder.bind(position);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the listeners built in bind reach this adapter's state through the static
         * accessors.
         */
        final MomentMediaAdapter adapter = MomentMediaAdapter.this;
        public AvatarImageView avatarView;
        public GlideImageView gifView;
        public AvatarImageView playView;

        public MediaViewHolder(View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.media_img);
            gifView = (GlideImageView) itemView.findViewById(R.id.gif_iv);
            playView = (AvatarImageView) itemView.findViewById(R.id.iv_play);
        }

        public void bind(int position) {
            // imageCount is the size of the whole list and selects the sizing case below.
            int imageCount = getItemCount();
            MomentMedia mMedia = getMediaList(MomentMediaAdapter.this).get(position);
            // A null entry returns early and leaves the holder's views as an earlier bind left
            // them.
            if (mMedia == null) {
                return;
            }
            // The id is overwritten with the position; MediaClickListener reports this value as
            // the unlock index. mediaCount is read by the blur.
            mMedia.setId((long) position);
            mMedia.mediaCount = imageCount;
            mMedia.mediumSize = getMediumSize(MomentMediaAdapter.this);
            mMedia.smallSize = getSmallSize(MomentMediaAdapter.this);

            String imgUrl = mMedia.imgShowUrl;
            avatarView.setMyTag(mMedia);

            if (mMedia.getType() == 2) {
                playView.setVisibility(View.VISIBLE);

                // videos get a 16:9 frame of the item width
                mMedia.setWidth(getItemWidth(MomentMediaAdapter.this));
                // Integer division truncates first: an itemWidth of 1000 gives 1000 / 16 = 62,
                // then 62 * 9 = 558, not 562.
                mMedia.setHeigth(getItemWidth(MomentMediaAdapter.this) / 16 * 9);
                // The adapter's limits are reset to the video frame, so for a single video the
                // landscape branch of case 1 leaves a 1000 x 558 frame as it is unless it is under
                // smallSize.
                setMaxSize(MomentMediaAdapter.this, getItemWidth(MomentMediaAdapter.this));
                setMaxHeight(MomentMediaAdapter.this, getItemWidth(MomentMediaAdapter.this) / 16 * 9);
            } else {
                playView.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
            if (isReadOnly(MomentMediaAdapter.this)) {
                params.width = getMediumSize(MomentMediaAdapter.this);
                params.height = getMediumSize(MomentMediaAdapter.this);
            } else {
                switch (imageCount) {
                    case 1: {
                        // a single item keeps its aspect ratio within the size limits
                        int w = mMedia.getWidth();
                        int h = mMedia.getHeigth();

                        if (w < h) {
                            if (h > getMaxHeight(MomentMediaAdapter.this)) {
                                // Example: 300 x 1200 with maxHeight 600 becomes 150 x 600, and
                                // with smallSize 200 the width is then raised to 200.
                                w = w * getMaxHeight(MomentMediaAdapter.this) / h;
                                h = getMaxHeight(MomentMediaAdapter.this);
                                if (w < getSmallSize(MomentMediaAdapter.this)) {
                                    w = getSmallSize(MomentMediaAdapter.this);
                                }
                            } else if (h < getSmallSize(MomentMediaAdapter.this)) {
                                // A portrait image shorter than smallSize becomes a smallSize
                                // square.
                                w = getSmallSize(MomentMediaAdapter.this);
                                h = getSmallSize(MomentMediaAdapter.this);
                            }
                        } else if (h < w) {
                            if (w > getMaxSize(MomentMediaAdapter.this)) {
                                // Example with maxSize 800, itemWidth 1000 and imageRatio 1500:
                                // 2000 x 1000 has w >= 1500 and becomes 1000 x 500, while 1200 x
                                // 600 is below 1500 and becomes 800 x 400.
                                if (w >= (imageRatio * 1.0)){
                                    h = h * getItemWidth(MomentMediaAdapter.this) / w;
                                    w = getItemWidth(MomentMediaAdapter.this);
                                } else {
                                    h = h * getMaxSize(MomentMediaAdapter.this) / w;
                                    w = getMaxSize(MomentMediaAdapter.this);
                                }
                                // Scaling can leave a wide image too short, so its height is
                                // raised to smallSize.
                                if (h < getSmallSize(MomentMediaAdapter.this)) {
                                    h = getSmallSize(MomentMediaAdapter.this);
                                }
                            } else if (w < getSmallSize(MomentMediaAdapter.this)) {
                                w = getSmallSize(MomentMediaAdapter.this);
                                h = getSmallSize(MomentMediaAdapter.this);
                            }
                        } else if (w == h) {
                            // Square images are clamped between smallSize and maxSize.
                            if (w > getMaxSize(MomentMediaAdapter.this)) {
                                w = getMaxSize(MomentMediaAdapter.this);
                                h = getMaxSize(MomentMediaAdapter.this);
                            } else if (w < getSmallSize(MomentMediaAdapter.this)) {
                                w = getSmallSize(MomentMediaAdapter.this);
                                h = getSmallSize(MomentMediaAdapter.this);
                            }
                        }
                        params.width = w;
                        params.height = h;
                        break;
                    }
                    // Two or four items get mediumSize squares; three items, and any count from
                    // five up, including counts above 9, get smallSize squares.
                    case 2:
                    case 4:
                        params.width = getMediumSize(MomentMediaAdapter.this);
                        params.height = getMediumSize(MomentMediaAdapter.this);
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        params.width = getSmallSize(MomentMediaAdapter.this);
                        params.height = getSmallSize(MomentMediaAdapter.this);
                        break;
                    default:
                        params.width = getSmallSize(MomentMediaAdapter.this);
                        params.height = getSmallSize(MomentMediaAdapter.this);
                        break;
                }
            }
            // Requests a new layout so the changed width and height take effect.
            itemView.requestLayout();
            // The gif badge shows only for type 6.
            gifView.setVisibility(mMedia.getType() == 6 ? View.VISIBLE : View.GONE);

            // New listeners are built on every bind so that MediaClickListener carries this bind's
            // position.
            avatarView.setOnAvatarListener(new AvatarLoadListener(this));
            avatarView.setOnClickListener(new MediaClickListener(this, position));
            avatarView.setOnLongClickListener(new MediaLongClickListener(this));

            // The load starts last, once the tag and the avatar listener are in place;
            // AvatarLoadListener and both click listeners read that tag back from the view.
            avatarView.setAvatarOther(imgUrl);
        }

    }
}
